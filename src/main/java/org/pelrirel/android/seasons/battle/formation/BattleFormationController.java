package org.pelrirel.android.seasons.battle.formation;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import org.pelrirel.android.seasons.custom.widget.BattleFormationLayout;
import org.pelrirel.android.seasons.custom.widget.LegionView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.tooltip.dialog.ToastTutorialDialog;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.battle.LegionGridAdapter;
import org.pelrirel.android.seasons.view.battle.SetArmyView;
import org.pelrirel.android.seasons.view.battle.UnitResources;
import org.pelrirel.android.seasons.view.battle.WeatherSlot;
import org.pelrirel.api.seasons.model.BattleLegionResponse;
import org.pelrirel.api.seasons.model.BattleProgressResponse;

/**
 * Guides the army-setup tutorial: three placements, each into a slot chosen by unit type, then the
 * attack button is enabled.
 */
public class BattleFormationController implements BattleFormationLayout.FormationUpdateListener {

    private boolean layoutReady = false;

    /**
     * Holds the view id of the slot to fill (100-based, see setStartIds), 0 when no slot is
     * pointed at, or a button id.
     */
    private int selectedSlot = 0;
    private boolean firstRowPlaced;
    private boolean secondRowPlaced;
    private boolean thirdRowPlaced;
    /**
     * Weak so the controller does not keep a dismissed dialog alive; a cleared reference lets a
     * new hint be shown.
     */
    private WeakReference<ToastTutorialDialog> hintDialog;

    /**
     * Initialization of the frontlines formation for tutorial steps with no listener for the attack button
     * @param fragment selected SetArmyView for touches
     * @param currentStep for knowing what steps under the tutorial is
     */
    public void initFormation(final SetArmyView fragment, final int currentStep) {
        initFormationWithListener(fragment, currentStep, null);
    }

    /**
     * Initialization of the frontlines formation for tutorial steps
     * @param fragment selected SetArmyView for touches
     * @param step for knowing what steps under the tutorial is
     * @param listener for handling the tutorial on the attack button
     */
    public void initFormationWithListener(final SetArmyView fragment, final int step, final View.OnClickListener listener) {
        View view = fragment.getView();
        if (view != null) {
            View button = view.findViewById(R.id.footer_button_attack);
            // Attack stays disabled until all three placements are done, see enableAttackButton.
            button.setEnabled(false);
            if (listener != null) {
                button.setOnClickListener(listener);
            }

            View leftArrow = view.findViewById(R.id.list_left_arrow);
            leftArrow.setEnabled(false);
            // Alpha 0 together with GONE keeps the arrows hidden even if something makes them
            // visible again.
            leftArrow.setAlpha(0f);
            leftArrow.setVisibility(View.GONE);

            View rightArrow = view.findViewById(R.id.list_right_arrow);
            rightArrow.setEnabled(false);
            rightArrow.setAlpha(0f);
            rightArrow.setVisibility(View.GONE);

            BattleFormationLayout formationLayout = (BattleFormationLayout) view.findViewById(R.id.selecdted_army_container);
            formationLayout.setOnFormationItemUpdateListener(this);
            ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
            pager.setActivated(false);

            observeLayout(fragment, pager, formationLayout);

            view.findViewById(R.id.buttons_container).setVisibility(View.GONE);

            // Shows the drag hint only once while the dialog is still held.
            if (hintDialog == null || hintDialog.get() == null) {
                ToastTutorialDialog toast = ToastTutorialDialog.newInstance(fragment.getActivity().getString(R.string.drag_and_drop_troops), step);
                hintDialog = new WeakReference<>(toast);
                toast.show(fragment.getChildFragmentManager(), "woman");
            }

        }
    }

    /**
     * Sets up the formation, with drag events and formation clicks
     *
     * @param fragment the observing fragment for touched
     * @param formationLayout the layout that contains the formationLayout
     */
    private void setupFormation(final SetArmyView fragment, final BattleFormationLayout formationLayout, final ViewPager pager) {
        // Slot view ids start at 100, matching the 101-108 targets and the count + 100 and slotId
        // + 100 checks.
        formationLayout.setStartIds(100);
        // The widget's own touch handling is removed so only the tutorial listeners below act.
        formationLayout.setOnTouchListenerToWidget(null);

        bindDragEvents(fragment, formationLayout, pager);
        bindFormationClicks(fragment, formationLayout, pager);

    }

    /**
     * Observes the layout and sets up the formation and the pager on the next layout pass
     *
     * @param fragment the observing fragment for touched
     * @param formationLayout the layout that contains the formationLayout
     */
    private void observeLayout(final SetArmyView fragment, final ViewPager pager, final BattleFormationLayout formationLayout) {
        View view = fragment.getView();
        if (view != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(
                createLayoutListener(fragment, pager, formationLayout, view, !layoutReady));
        }
    }

    /**
     * Creates the listener for setting up the UI after the view is laid out
     *
     * @param fragment the observing fragment for touched
     * @param formationLayout the layout that contains the formationLayout
     * @param view the area to work on
     * @param setupFormation flag for setting up the formationLayout (only on the first layout)
     * @return the layout listener
     */
    private ViewTreeObserver.OnGlobalLayoutListener createLayoutListener(final SetArmyView fragment, final ViewPager pager,
                                                        final BattleFormationLayout formationLayout,
                                                        final View view,
                                                        final boolean setupFormation) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Set before setupFormation so a later observeLayout call does not bind the
                // formation again.
                layoutReady = true;
                if (setupFormation) {
                    setupFormation(fragment, formationLayout, pager);
                }

                setupPager(fragment, pager);
                bindPagerTouch(fragment, pager);
                // removeOnGlobalLayoutListener exists only from Jelly Bean; older devices need the
                // deprecated name.
                if (DeviceUtils.isJellyBeanOrLater()) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        };
    }

    /**
     * Sets up the page change listener
     *
     * @param fragment the observing fragment for touched
     * @param pager the pager to observe
     */
    private void setupPager(final SetArmyView fragment, final ViewPager pager) {
        int currentPage = pager.getCurrentItem();
        // Each pager page holds five items, so page 2 highlights step 10.
        highlightSlot(fragment, currentPage * 5);
        // A new page listener is added on every call, including after each placement.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                highlightSlot(fragment, position * 5);
                // Touch listeners are bound to the child at the current item, so they are rebound
                // after each page change.
                bindPagerTouch(fragment, pager);
            }

            @Override
            public void onPageScrollStateChanged(int position) {
                // Rebinds once the scroll has settled, when the shown page sits exactly in view.
                if (position == ViewPager.SCROLL_STATE_IDLE) {
                    bindPagerTouch(fragment, pager);
                }
            }
        });
    }

    /**
     * Highlights the selected slot number in the formation layout
     *
     * @param fragment the observing fragment for touched
     * @param newSlotNr the number to be highlighted
     */
    private void highlightSlot(final SetArmyView fragment, final int newSlotNr) {
        fragment.showStep(newSlotNr);
    }

    /**
     * Binds the FormationClickListeners
     *
     * @param fragment the observing fragment for touched
     * @param formationLayout the formationLayout to bind the listeners to
     * @param pager the pager for observing page scrolls
     */
    private void bindFormationClicks(final SetArmyView fragment, final BattleFormationLayout formationLayout, final ViewPager pager) {
        formationLayout.setOnFormationClickListener(new BattleFormationLayout.FormationClickListener() {
            @Override
            public void onFormationClick(View view, BattleLegionResponse legion, int count, int position) {
                switch (position) {
                //clear the slot selection
                case 1:
                case 2:
                case 3:
                case 6:
                    formationLayout.setSelectedPosition(-1, -1);
                    break;
                case 4:
                    // count is the slot index, so with the 100 base it must equal the pointed-at
                    // slot id, e.g. count 6 matches 106.
                    if (selectedSlot == count + 100) {
                        fragment.onFormationClick(view, legion, count, position);
                        if (hintDialog != null && hintDialog.get() != null) {
                            // Dismisses the drag hint once a correct placement is made.
                            hintDialog.get().dismiss();
                        }
                        advanceAfterPlace(fragment, pager);
                    } else {
                        fragment.showToast(R.string.click_where_arrow_is_paonting);
                    }
                    // The selection is cleared whether or not the click matched.
                    formationLayout.setSelectedPosition(-1, -1);
                    break;
                }
            }
        });
    }

    /**
     * Binds DnD events
     * @param fragment the observing fragment for touched
     * @param formationLayout the formationLayout to bind the listeners to
     * @param pager the pager for observing page scrolls
     */
    private void bindDragEvents(final SetArmyView fragment, final BattleFormationLayout formationLayout, final ViewPager pager) {
        formationLayout.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View vh, DragEvent event) {
                switch (event.getAction()) {
                case DragEvent.ACTION_DROP:
                    // Drop coordinates are mapped to the formation child under them; a drop
                    // outside any child places nothing.
                    View view = formationLayout.findChildAt((int) event.getX(), (int) event.getY());
                    if (view != null) {
                        WeatherSlot slot = (WeatherSlot) view.getTag();
                        // Five slots per wave: wave 1, count 2 gives 5 + 2 + 100 = 107.
                        int waveId = slot.getWave() * 5;
                        int slotId = waveId + slot.getCount();
                        slotId += 100;
                        if (selectedSlot == slotId) {
                            if (hintDialog != null && hintDialog.get() != null) {
                                hintDialog.get().dismiss();
                            }
                            fragment.onFormationDrag(vh, event);
                            advanceAfterPlace(fragment, pager);
                        }
                    }
                    // Slot highlights are cleared after every drop, accepted or not.
                    fragment.clearSlotBackgrounds();
                    break;
                default:
                    // Every drag action but DROP is passed through so the fragment can run the
                    // drag itself.
                    fragment.onFormationDrag(vh, event);
                    break;
                }
                // Returning true keeps this listener receiving the rest of the drag events.
                return true;
            }
        });
    }

    /**
     * Binds the PagerTouch
     * @param fragment the observing fragment for touched
     * @param pager the pager for observing page scrolls
     */
    private void bindPagerTouch(final SetArmyView fragment, ViewPager pager) {
        // Picks the pager child laid out closest to the shown position; child order is not page order.
        ViewGroup group = findShownPage(pager);
        if (group != null) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Only the first item of the page can be picked; the others just show the pointing
                // hint.
                if (i == 0) {
                    child.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            boolean result = false;
                            WeatherSlot slot = (WeatherSlot) view.getTag();
                            if (slot != null) {
                                assignUnitType(fragment, slot.getCount());
                                result = fragment.onFormationTouch(view, event);
                            }
                            return result;
                        }
                    });
                } else {
                    child.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            fragment.showToast(R.string.click_where_arrow_is_paonting);
                            return true;
                        }
                    });
                }
            }
        } else if (pager.getCurrentItem() == 0) {
            enableAttackButton(fragment);
        }

        bindAdapterCallback(fragment, pager);
    }

    private static ViewGroup findShownPage(ViewPager pager) {
        View shown = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            int distance = Math.abs(child.getLeft() - pager.getScrollX() - pager.getPaddingLeft());
            if (distance < best) {
                best = distance;
                shown = child;
            }
        }
        return (ViewGroup) shown;
    }

    /**
     * Binds the legion selection callback of the pager adapter
     * @param fragment the observing fragment for touched
     * @param pager the pager for observing page scrolls
     */
    private void bindAdapterCallback(final SetArmyView fragment, ViewPager pager) {
        LegionGridAdapter adapter = (LegionGridAdapter) pager.getAdapter();
        // Once all three placements are done, the adapter callback is not replaced and attack is
        // enabled.
        if (!thirdRowPlaced) {
            adapter.setListener(new LegionGridAdapter.LegionSelectListener() {
                @Override
                public void onLegionSelected(int while_in) {
                    assignUnitType(fragment, while_in);
                    fragment.onLegionSelected(while_in);
                }
            });
        } else {
            enableAttackButton(fragment);
        }
    }

    /**
     * Points the tutorial at the Attack button
     * and sets Button to enabled
     * @param fragment the observing fragment for touched
     */
    private void enableAttackButton(final SetArmyView fragment) {
        highlightSlot(fragment, R.id.footer_button_attack);
        if (fragment.getView() != null) {
            fragment.getView().findViewById(R.id.footer_button_attack).setEnabled(true);
        }
    }

    /**
     * Logic decision to assign every slot with certain type of unit
     * @param fragment the observing fragment for touched
     * @param while_in index of the selected legion in the current list
     */
    private void assignUnitType(final SetArmyView fragment, final int while_in) {
        // After the third placement no further slot is pointed at.
        if (thirdRowPlaced) {
            return;
        }
        if (while_in < 0) return;
        // Out-of-range indexes are ignored so get cannot throw.
        if (fragment.getCurrentList().size() <= while_in) return;

        BattleLegionResponse legion = (BattleLegionResponse) fragment.getCurrentList().get(while_in);

        // Ranged units go to the 106-108 slots, melee units to 101-103; the row done so far picks
        // which one.
        if (legion.getUnitClass().equals("ARCHER") || legion.getUnitClass().equals("SIEGE_ENGINE")) {
            if (!firstRowPlaced) {
                selectedSlot = 106;
            } else if (!secondRowPlaced) {
                selectedSlot = 107;
            } else if (!thirdRowPlaced) {
                selectedSlot = 108;
            }
        }

        if (legion.getUnitClass().equals("INFANTRY") || legion.getUnitClass().equals("CAVALRY")) {
            if (!firstRowPlaced) {
                selectedSlot = 101;
            } else if (!secondRowPlaced) {
                selectedSlot = 102;
            } else if (!thirdRowPlaced) {
                selectedSlot = 103;
            }
        }
        highlightSlot(fragment, selectedSlot);
        //refresh the formation
        if (fragment.getView() != null) {
            ((BattleFormationLayout) fragment.getView().findViewById(R.id.selecdted_army_container)).refreshList();
        }
    }

    /**
     * Moves the tutorial to the next slot
     * @param fragment the observing fragment for touched
     * @param pager the pager for observing page scrolls
     */
    private void advanceAfterPlace(final SetArmyView fragment, final ViewPager pager) {

        // Marks the row as placed only if the slot just filled is that row's target, so rows are
        // completed in order.
        if (!firstRowPlaced && (selectedSlot == 101 || selectedSlot == 106)) {
            firstRowPlaced = true;
        } else if (!secondRowPlaced && (selectedSlot == 102 || selectedSlot == 107)) {
            secondRowPlaced = true;
        } else if (!thirdRowPlaced && (selectedSlot == 103 || selectedSlot == 108)) {
            thirdRowPlaced = true;
        }

        // Cleared until the next unit choice picks a new target slot.
        selectedSlot = 0;
        bindPagerTouch(fragment, pager);

        // Delayed 100 ms so the highlight and pager rebind run after the placement has updated the
        // views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!thirdRowPlaced) {
                    highlightSlot(fragment, selectedSlot);
                    if (fragment.getView() != null) {
                        ((BattleFormationLayout) fragment.getView().findViewById(R.id.selecdted_army_container)).refreshList();
                    }
                    setupPager(fragment, pager);
                } else {
                    enableAttackButton(fragment);
                }
            }
        }, 100);

    }

    @Override
    public void onItemUpdate(View view, BattleLegionResponse unit, int count, int x, int y) {
        LegionView legionView = (LegionView) view;
        // An empty slot resets all images and the count to 0.
        if (unit == null) {
            legionView.setLegionImageResource(0);
            legionView.setRankImageResource(0);
            legionView.setLegionCount(0);
            legionView.setTradition(0);
        } else {
            int legionDrawable = UnitResources.getUnitDrawableForTeam(unit.getUnitType(), UnitResources.Team.BLUE, false, unit.getLevel());
            legionView.setLegionImageResource(legionDrawable);
            legionView.setLegionCount(unit.getUnitCount());
            // Fortifications have no rank icon.
            if (!unit.getUnitClass().equals("FORTIFICATION")) {
                legionView.setRankImageResource(UnitResources.getRankDrawable(unit.getLevel()));
            } else {
                legionView.setRankImageResource(0);
            }
        }
        // Marks the slot the tutorial currently points at, compared by view id.
        if (view.getId() == selectedSlot) {
                legionView.setMarkResource(R.drawable.img_unit_marked_green);

        } else {
            legionView.setMarkResource(0);
        }
    }

    @Override
    public void onItemUpdateWithProgress(View view, BattleLegionResponse legion, int count, int skullCount, int damage, BattleLegionResponse attacker, BattleProgressResponse progress) {
    }
}
