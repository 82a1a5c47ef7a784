/*
 * Drives a guided army-formation step on a SetArmyView. bindFormationView disables the attack
 * button, hides the list arrows and button bar, and shows a drag-and-drop tutorial dialog. On the
 * next global layout it wires drag, click, page and touch listeners. Only the first slot of the
 * current pager page reacts to touches, and a drop or click counts only on the slot matching
 * selectedSlot. selectArmyAt sets selectedSlot when an archer or siege legion is chosen, and
 * resetSelection clears it after an accepted action. Later, resetSelection either enables the
 * attack button or reselects, depending on secondaryPageDone. All listeners share the four fields,
 * and nothing is set up while the screen has no view.
 */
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
 * Registered as the formation layout's item-update listener in bindFormationView, so onItemUpdate
 * draws each slot and its green mark.
 */
public class FormationController implements BattleFormationLayout.FormationUpdateListener {
    /**
     * Weak, so holding it here does not keep the dialog alive. A new dialog is shown only when
     * none is held or the old one was collected, and it is dismissed on the first accepted drop or
     * click.
     */
    private WeakReference<ToastTutorialDialog> dialogRef;
    /**
     * Set on the first global layout pass. Its value at the moment a layout listener is registered
     * decides whether that listener also runs the one-time formation setup.
     */
    private boolean layoutReady = false;
    /**
     * Slot id the tutorial waits for: 0 while nothing is selected, 112 after an archer or siege
     * legion is chosen. A drop or click is accepted only when its computed id plus 100 equals this
     * value, and resetSelection sets it back to 0.
     */
    private int selectedSlot = 0;
    /**
     * Becomes true once a selection that targeted 112 is completed. After that, legion choices are
     * ignored and the paths that would reselect enable the attack button instead.
     */
    private boolean secondaryPageDone = false;

    /**
     * Does nothing if the screen has no view yet. A null click listener leaves the attack button's
     * existing listener in place.
     */
    public void bindFormationView(final SetArmyView screen, int tooltip, View.OnClickListener clickListener) {
        View root = screen.getView();

        if (root != null) {
            View buttonNext = root.findViewById(R.id.footer_button_attack);
            // Stays disabled until enableAttackButton runs.
            buttonNext.setEnabled(false);

            if (clickListener != null) {
                buttonNext.setOnClickListener(clickListener);
            }

            View leftIndicator = root.findViewById(R.id.list_left_arrow);
            leftIndicator.setEnabled(false);
            leftIndicator.setAlpha(0f);
            leftIndicator.setVisibility(View.GONE);

            View rightIndicator = root.findViewById(R.id.list_right_arrow);
            rightIndicator.setEnabled(false);
            rightIndicator.setAlpha(0f);
            rightIndicator.setVisibility(View.GONE);

            BattleFormationLayout layout = (BattleFormationLayout) root.findViewById(R.id.selecdted_army_container);
            layout.setOnFormationItemUpdateListener(this);

            ViewPager pager = (ViewPager) root.findViewById(R.id.pager);
            pager.setActivated(false);

            // Listener wiring is deferred to the next global layout pass, where the pager's page
            // children are read.
            listenForLayout(screen, pager, layout);

            View buttonContainer = root.findViewById(R.id.buttons_container);
            buttonContainer.setVisibility(View.GONE);

            // get() returns null once the dialog has been collected, so this check also covers a
            // dialog dropped from memory.
            if (dialogRef == null || dialogRef.get() == null) {
                ToastTutorialDialog dialog = ToastTutorialDialog.newInstance(screen.getContext().getString(R.string.drag_and_drop_troops), tooltip);
                dialogRef = new WeakReference<>(dialog);
                dialog.show(screen.getFragmentManager(), "woman");
            }
        }
    }

    /**
     * The listener removes itself after one call. Because !layoutReady is captured at
     * registration, only listeners registered before any layout pass run setupFormation and the
     * legion refresh.
     */
    private void listenForLayout(final SetArmyView screen, final ViewPager pager, final BattleFormationLayout layout) {
        final View root = screen.getView();

        if (root != null) {
            root.getViewTreeObserver().addOnGlobalLayoutListener(
                    createLayoutListener(screen, pager, layout, root, !layoutReady));
        }
    }

    /**
     * The returned listener marks the layout ready, optionally sets up the formation, wires page
     * and touch listeners, and then unregisters itself.
     */
    private ViewTreeObserver.OnGlobalLayoutListener createLayoutListener(final SetArmyView screen, final ViewPager pager, final BattleFormationLayout layout, final View root, final boolean setup) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutReady = true;

                if (setup) {
                    setupFormation(screen, layout, pager);

                    // Refresh list
                    layout.updateLegions(screen.getFormationSlots());
                }

                attachPageListener(screen, pager);
                setupTouchListeners(screen, pager);

                // removeOnGlobalLayoutListener exists only from API 16; older platforms need the
                // deprecated removeGlobalOnLayoutListener.
                if (DeviceUtils.isJellyBeanOrLater()) {
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        };
    }

    /**
     * Selects index page × 5 for the current page (page 2 gives 10). On every later page change it
     * does the same for the new page and rewires touch listeners to that page's children.
     */
    private void attachPageListener(final SetArmyView screen, final ViewPager pager) {
        scrollToPage(screen, pager.getCurrentItem() * 5);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                scrollToPage(screen, position * 5);
                setupTouchListeners(screen, pager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void scrollToPage(SetArmyView screen, int id) {
        screen.onLegionSelected(id);
    }

    /**
     * Passes 100 as the start id, the same base that the click and drop checks add to their
     * computed ids. It clears any widget touch listener before installing drag and click handling.
     */
    private void setupFormation(SetArmyView screen, BattleFormationLayout layout, ViewPager pager) {
        layout.setStartIds(100);
        layout.setOnTouchListenerToWidget(null);

        setupDragListener(screen, layout, pager);
        setupFormationClicks(screen, layout, pager);
    }

    /**
     * Uses the pager's current page index as a child index to find the page view. Every child
     * except the first consumes its touch and shows a hint toast. If that page view is missing
     * while on page 0, the attack button is enabled. The adapter listener is revisited on every
     * call.
     */
    private void setupTouchListeners(final SetArmyView screen, ViewPager pager) {
        ViewGroup viewGroup = (ViewGroup) pager.getChildAt(pager.getCurrentItem());

        if (viewGroup != null) {

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);

                if (i == 0) {
                    child.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent ev) {
                            // A child without a WeatherSlot tag returns false and leaves the event
                            // to other handlers. Otherwise the slot's count selects the legion,
                            // then the screen handles the touch and decides whether it is
                            // consumed.
                            boolean stop = false;
                            WeatherSlot weatherSlot = (WeatherSlot) v.getTag();

                            if (weatherSlot != null) {
                                selectArmyAt(screen, weatherSlot.getCount());
                                stop = screen.onFormationTouch(v, ev);
                            }

                            return stop;
                        }
                    });
                } else {
                    // Disable clicks on other slots
                    child.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent ev) {
                            screen.showToast(R.string.click_where_arrow_is_paonting);
                            return true;
                        }
                    });
                }
            }
        } else if (pager.getCurrentItem() == 0) {
            enableAttackButton(screen);
        }

        setupPageAdapter(screen, pager);
    }

    /**
     * Until the secondary page is done, taps in the legion grid go through selectArmyAt before the
     * screen is told. After that no new listener is set and the attack button is enabled.
     */
    private void setupPageAdapter(final SetArmyView screen, ViewPager pager) {
        LegionGridAdapter adapter = (LegionGridAdapter) pager.getAdapter();

        if (!secondaryPageDone) {
            adapter.setListener(new LegionGridAdapter.LegionSelectListener() {
                @Override
                public void onLegionSelected(int position) {
                    FormationController.this.selectArmyAt(screen, position);
                    screen.onLegionSelected(position);
                }
            });
        } else {
            enableAttackButton(screen);
        }
    }

    /**
     * Enables the button only while the screen still has a view.
     */
    private void enableAttackButton(SetArmyView screen) {
        scrollToPage(screen, R.id.footer_button_attack);

        if (screen.getView() != null) {
            screen.getView().findViewById(R.id.footer_button_attack).setEnabled(true);
        }
    }

    /**
     * Positions 1, 2, 3 and 6 only clear the highlight; other positions outside 1–4 and 6 do
     * nothing.
     */
    private void setupFormationClicks(final SetArmyView screen, final BattleFormationLayout layout, final ViewPager pager) {

        layout.setOnFormationClickListener(new BattleFormationLayout.FormationClickListener() {
            @Override
            public void onFormationClick(View v, BattleLegionResponse battleLegionResponse, int wave, int pos) {
                switch (pos) {
                    case 1:
                    case 2:
                    case 3:
                    case 6:
                        layout.setSelectedPosition(-1, -1);
                        break;
                    case 4:
                        // Wave 12 gives 12 + 100 = 112, matching an archer or siege selection. An
                        // accepted click is forwarded, dismisses the tutorial dialog and resets
                        // the selection; a rejected one shows the pointing hint. The highlight is
                        // cleared either way.
                        if (selectedSlot == wave + 100) {
                            screen.onFormationClick(v, battleLegionResponse, wave, pos);

                            if (dialogRef != null && dialogRef.get() != null) {
                                dialogRef.get().dismiss();
                            }

                            resetSelection(screen, pager);
                        } else {
                            screen.showToastText(screen.getString(R.string.click_where_arrow_is_paonting));
                        }

                        layout.setSelectedPosition(-1, -1);
                        break;
                }
            }
        });
    }



    /**
     * Returns true for every event so the layout keeps receiving the drag. Every action except the
     * drop goes straight to the screen.
     */
    private void setupDragListener(final SetArmyView screen, final BattleFormationLayout layout, final ViewPager pager) {

        layout.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent ev) {

                switch (ev.getAction()) {
                    case DragEvent.ACTION_DROP:
                        // The drop target's id is wave × 5 + count: wave 2, count 2 gives 12, and
                        // 12 + 100 = 112. Only a drop on that target is forwarded and resets the
                        // selection; other drops are swallowed.
                        View child = layout.findChildAt((int) ev.getX(), (int) ev.getY());

                        if (child != null) {
                            WeatherSlot slot = (WeatherSlot) child.getTag();
                            int id = slot.getWave() * 5 + slot.getCount();

                            if (selectedSlot == id + 100) {

                                if (dialogRef != null && dialogRef.get() != null) {
                                    dialogRef.get().dismiss();
                                }

                                screen.onFormationDrag(v, ev);
                                resetSelection(screen, pager);
                            }
                        }

                        // Runs for every drop, accepted or not, including drops that hit no child.
                        screen.clearSlotBackgrounds();
                        break;
                    default:
                        screen.onFormationDrag(v, ev);
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Finishing a selection that targeted 112 marks the secondary page done before selectedSlot
     * returns to 0. Touch listeners are rewired at once; the rest runs 100 ms later on the calling
     * thread's Looper, which no-argument Handler requires.
     */
    private void resetSelection(final SetArmyView screen, final ViewPager pager) {
        if (!secondaryPageDone && selectedSlot == 112) {
            secondaryPageDone = true;
        }

        selectedSlot = 0;
        setupTouchListeners(screen, pager);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (secondaryPageDone) {
                    enableAttackButton(screen);
                } else {
                    // selectedSlot is read when the runnable runs, not when it was posted, so a
                    // selection made during the delay is what gets passed.
                    scrollToPage(screen, selectedSlot);

                    if (screen.getView() != null) {
                        ((BattleFormationLayout) screen.getView().findViewById(R.id.selecdted_army_container)).refreshList();
                    }

                    attachPageListener(screen, pager);
                }
            }
        }, 100);
    }

    // Marks slot 112 as the target when an archer or siege engine is chosen
    private void selectArmyAt(SetArmyView screen, int index) {
        // Ignored once the secondary page is done and for indices outside the current list. Other
        // unit classes leave selectedSlot unchanged, but the screen is still told and the list
        // refreshed, so onItemUpdate redraws the mark for the current value.
        if (!secondaryPageDone && index >= 0 && screen.getCurrentList().size() > index) {
            BattleLegionResponse legion = (BattleLegionResponse) screen.getCurrentList().get(index);

            if (legion.getUnitClass().equals("ARCHER") || legion.getUnitClass().equals("SIEGE_ENGINE")) {
                if (!secondaryPageDone) {
                    selectedSlot = 112;
                }
            }

            scrollToPage(screen, selectedSlot);

            if (screen.getView() != null) {
                ((BattleFormationLayout) screen.getView().findViewById(R.id.selecdted_army_container)).refreshList();
            }
        }
    }

    /**
     * An empty slot clears every visual. Otherwise it draws the blue-team image for the unit type
     * and tier plus the count, with no rank badge for fortifications. The green mark goes to the
     * view whose id equals selectedSlot, so refreshList after a selection change moves it.
     */
    @Override
    public void onItemUpdate(View localView, BattleLegionResponse legion, int col, int row, int lane) {
        LegionView view = (LegionView) localView;

        if (legion == null) {
            view.setLegionImageResource(0);
            view.setRankImageResource(0);
            view.setLegionCount(0);
            view.setTradition(0);
        } else {
            view.setLegionImageResource(UnitResources.getUnitDrawableForTeam(legion.getUnitType(), UnitResources.Team.BLUE, false, legion.getTier()));
            view.setLegionCount(legion.getUnitCount());

            if (!legion.getUnitClass().equals("FORTIFICATION")) {
                view.setRankImageResource(UnitResources.getRankDrawable(legion.getLevel()));
            } else {
                view.setRankImageResource(0);
            }
        }

        if (localView.getId() == selectedSlot) {
            view.setMarkResource(R.drawable.img_unit_marked_green);
        } else {
            view.setMarkResource(0);
        }
    }

    /**
     * Progress updates draw nothing here.
     */
    @Override
    public void onItemUpdateWithProgress(View view, BattleLegionResponse battleLegionResponse, int col, int row, int lane, BattleLegionResponse attackSlotInfo, BattleProgressResponse attackProgressResponse) {

    }
}
