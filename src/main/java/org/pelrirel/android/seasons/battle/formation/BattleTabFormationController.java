/*
 * Guides the player through a tutorial step on the army tab, where the formation layout accepts a
 * placement, by drag or by click, only on the slot the tutorial currently points at. Choosing a
 * legion from the pager, either by touching a grid cell or through the adapter callback, sets
 * selectedSlot from the legion's unit class and marks that slot. A matching drop or click forwards
 * the event to the ArmyFragment and resets selectedSlot to 0. Listeners are bound once, on the
 * first global layout. When the pager has no page or its adapter is empty, the tutorial moves to
 * the center footer button and enables it.
 */
package org.pelrirel.android.seasons.battle.formation;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.pelrirel.android.seasons.custom.widget.BattleFormationLayout;
import org.pelrirel.android.seasons.custom.widget.LegionView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.tooltip.dialog.ToastTutorialDialog;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.battle.LegionGridAdapter;
import org.pelrirel.android.seasons.view.battle.WeatherSlot;
import org.pelrirel.android.seasons.view.formation.ArmyFragment;
import org.pelrirel.api.seasons.model.BattleLegionResponse;

public class BattleTabFormationController {

    /**
     * Becomes true on the first global layout; after that, initFormation neither disables the
     * center button nor registers another layout listener.
     */
    private boolean layoutReady = false;

    /**
     * Set by the first accepted placement; from then on, a drag that ends no longer brings the
     * hint dialog back.
     */
    private boolean placedOnce;

    /**
     * View id of the slot the tutorial points at, as 10 + wave * 5 + count (for example 17 is wave
     * 1, count 2). It is 0 when nothing is selected and the center button id once the tutorial has
     * moved on.
     */
    private int selectedSlot = 0;
    /**
     * Target slot for INFANTRY: 22 (wave 2, count 2) at first, then 21 after the first placement
     * that is not on the archer slot 17.
     */
    private int unitTypeCode = 22;
    /**
     * Id of the LegionView that currently shows the green mark, or -1 before any slot has been
     * marked.
     */
    private int markedSlot = -1;

    private WeakReference<ToastTutorialDialog> hintDialog;

    public void initWithLayout(BaseViewFragment fragment, int currentStep) {
        if (fragment.getView() != null) {
            // Skipped while the fragment has no view, since every lookup below needs it.
            initFormation(fragment, fragment.getView(), currentStep);
        }
    }

    /**
     * Initialization of the tab formation for tutorial steps
     *
     * @param fragment for touches
     * @param view     for touches
     * @param step     at which the tutorial is
     */
    public void initFormation(BaseViewFragment fragment, final View view, final int step) {
        if (!layoutReady) {
            // Kept disabled until the unit placements lead the tutorial to this button in
            // enableCenterButton.
            view.findViewById(R.id.footer_button_center).setEnabled(false);

        }

        // The cast means the fragment passed in must be an ArmyFragment, or this throws
        // ClassCastException.
        BattleFormationLayout formationLayout = ((ArmyFragment) fragment).getFormationLayout();
        formationLayout.setFillDisabled(true);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager_tab);
        observeLayout(fragment, pager, formationLayout, view);
        // Before any selection this shows step 0; on a later call it shows whatever slot is still
        // selected.
        fragment.showStep(selectedSlot);

        // The weak reference lets the dialog be collected; a new hint is shown only when none is
        // alive.
        if (hintDialog == null || hintDialog.get() == null) {
            ToastTutorialDialog toast = ToastTutorialDialog.newInstance(fragment.getActivity().getString(R.string.drag_and_drop_troops), step);
            hintDialog = new WeakReference<>(toast);
            toast.show(fragment.getChildFragmentManager(), "woman");
        }

    }

    /**
     * Observes the layout and sets up the formation and the tab touches on the first layout pass
     *
     * @param fragment        the observing fragment for touched
     * @param formationLayout the layout of the formation
     * @param view            the area to work on
     */
    @SuppressLint("NewApi")
    private void observeLayout(final BaseViewFragment fragment, final ViewPager pager, final BattleFormationLayout formationLayout, final View view) {
        // The layout listener is added only before the first layout pass, so later calls never
        // bind listeners twice.
        if (!layoutReady) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    // Set before the binding so that a later initFormation sees the layout as
                    // done.
                    layoutReady = true;

                    setupFormation(fragment, formationLayout, pager);

                    fragment.showStep(0);
                    bindTabTouch(fragment, pager, view);
                    // The removal method differs by API level; the listener removes itself so the
                    // setup runs only once.
                    if (DeviceUtils.isJellyBeanOrLater()) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Sets up the formation, with drag events and formation clicks
     *
     * @param fragment        the observing fragment for touched
     * @param formationLayout the layout of the formation
     */
    private void setupFormation(final BaseViewFragment fragment, final BattleFormationLayout formationLayout, final ViewPager pager) {
        // Formation child ids then start at 10, which is why slot ids here are computed with a +10
        // offset.
        formationLayout.setStartIds(10);
        formationLayout.setOnTouchListenerToWidget(null);

        bindDragEvents(fragment, formationLayout, pager);
        bindFormationClicks(fragment, formationLayout, pager);

    }
    private void bindTabTouch(final BaseViewFragment fragment, ViewPager pager, View view) {
        // Only the pager's first child is treated as the page; a null child means there is no
        // page, and the tutorial moves to the center button.
        ViewGroup group = (ViewGroup) pager.getChildAt(0);
        if (group != null) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                child.setOnTouchListener((new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // A cell's tag must be a WeatherSlot; its count is used as the legion
                        // index for selectTabUnit.
                        WeatherSlot slot = (WeatherSlot) v.getTag();
                        selectTabUnit(fragment,slot.getCount());
                        return ((ArmyFragment) fragment).onPagerTouch(v,event);
                    }
                }));

            }
        } else {
            enableCenterButton(fragment, view);
        }

        bindTabAdapter(fragment, pager, view);
    }

    private void bindTabAdapter(final BaseViewFragment fragment, ViewPager pager, final View view) {
        LegionGridAdapter adapter = (LegionGridAdapter) pager.getAdapter();
        // An empty adapter means there are no legions left to place, so the center button becomes
        // the next step.
        if (adapter.getCount() != 0) {
            adapter.setListener(new LegionGridAdapter.LegionSelectListener() {
                @Override
                public void onLegionSelected(int while_in) {
                    selectTabUnit(fragment, while_in);
                    ((ArmyFragment) fragment).onLegionSelected(while_in);
                }
            });
        } else {
            enableCenterButton(fragment, view);
        }
    }

    private void enableCenterButton(BaseViewFragment fragment, View view) {
        // Pointing selectedSlot at the button id also stops it from matching any formation slot.
        selectedSlot = R.id.footer_button_center;
        fragment.showStep(selectedSlot);
        view.findViewById(R.id.footer_button_center).setEnabled(true);
    }

    /**
     * Logic decision to assign every slot with certain type of unit
     *
     * @param fragment  the observing fragment for touched
     * @param while_in index of the selected legion in the current list
     */
    private void selectTabUnit(final BaseViewFragment fragment, final int while_in) {
        // Indexes that are negative or past the end of the current legion list are ignored,
        // leaving the selection unchanged.
        if (while_in >= 0 && ((ArmyFragment) fragment).getCurrentLegions().size() > while_in) {
            BattleLegionResponse legion = (BattleLegionResponse) ((ArmyFragment) fragment).getCurrentLegions().get(while_in);
            // Only ARCHER and INFANTRY legions get a target slot; other unit classes keep the
            // previous selection.
            if (legion.getUnitClass().equals("ARCHER")) {
                selectedSlot = 17;
                fragment.showStep(selectedSlot);
                markSlot((ArmyFragment) fragment, selectedSlot);
            }
            if (legion.getUnitClass().equals("INFANTRY")) {
                selectedSlot = unitTypeCode;
                fragment.showStep(selectedSlot);
                markSlot((ArmyFragment) fragment, selectedSlot);
            }
        }
    }

    private void markSlot(ArmyFragment fragment, int currentStep) {
        BattleFormationLayout formationLayout = fragment.getFormationLayout();
        // Only ids 15 to 24 are marked, which are waves 1 and 2 with ids starting at 10; a reset
        // selectedSlot of 0 marks nothing.
        if (currentStep >= 15 && currentStep <= 24) {
            LegionView circle = (LegionView) formationLayout.findViewById(currentStep);
            // The earlier mark is cleared first, so at most one slot shows the green mark.
            if (markedSlot != -1) {
                LegionView circled = (LegionView) formationLayout.findViewById(markedSlot);
                if (circled != null) {
                    circled.setMarkResource(0);
                }
            }
            if (circle != null) {
                markedSlot = currentStep;
                circle.setMarkResource(R.drawable.img_unit_marked_green);
                circle.setDrawMark(true);
            }
        }
    }

    private void bindFormationClicks(final BaseViewFragment fragment, final BattleFormationLayout formationLayout,
                                     final ViewPager pager) {
        // Starts the formation with ten empty entries, so every slot shows as free before any
        // placement.
        formationLayout.updateLegions(createUnitList());
        formationLayout.setOnFormationClickListener(new BattleFormationLayout.FormationClickListener() {
            @Override
            public void onFormationClick(View view, BattleLegionResponse legion, int count, int position) {
                switch (position) {
                // These positions clear the layout's selection without placing anything.
                case 1:
                case 2:
                case 3:
                case 6:
                    formationLayout.setSelectedPosition(-1, -1);
                    break;
                case 4:
                    // The layout selection is cleared afterwards whether or not the click was
                    // accepted.
                    selectMovable(fragment, formationLayout, pager, view, legion, count, position);
                    formationLayout.setSelectedPosition(-1, -1);
                    break;
                }
            }

        });
    }

    private void selectMovable(final BaseViewFragment fragment, final BattleFormationLayout formationLayout,
                               final ViewPager pager, View view, BattleLegionResponse legion, int count, int position) {
        // count is the clicked slot's index; for example, a click on count 7 is accepted only when
        // selectedSlot is 17.
        if (selectedSlot == count + 10) {
            if (hintDialog != null && hintDialog.get() != null) {
                hintDialog.get().dismiss();
            }
            placedOnce = true;
            ((ArmyFragment) fragment).onFormationClick(view, legion, count, position);
            // After the first infantry placement on 22, the next infantry target becomes 21;
            // archer placements on 17 leave the code alone.
            if (unitTypeCode == 22 && selectedSlot != 17) {
                unitTypeCode = 21;
            }
            resetAndRefresh(fragment, pager);
        } else {
            fragment.showToastText(fragment.getString(R.string.click_where_arrow_is_paonting));
        }
    }

    private ArrayList<BattleLegionResponse> createUnitList() {
        ArrayList<BattleLegionResponse> units = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            units.add(null);
        }
        return units;
    }

    private void bindDragEvents(final BaseViewFragment fragment, final BattleFormationLayout formationLayout,
                                final ViewPager pager) {
        formationLayout.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View vh, DragEvent event) {
                switch (event.getAction()) {
                // The hint is hidden while dragging and brought back on ACTION_DRAG_ENDED if
                // nothing has been placed yet.
                case DragEvent.ACTION_DRAG_STARTED: 
                	if (hintDialog != null && hintDialog.get() != null) {
                    	hintDialog.get().dismiss();
                    }
                	((ArmyFragment) fragment).onPagerDrag(vh,event);
                	break;
                case DragEvent.ACTION_DROP:
                    View view = formationLayout.findChildAt((int) event.getX(), (int) event.getY());
                    if (view != null) {
                        WeatherSlot slot = (WeatherSlot) view.getTag();
                        // Example: wave 1, count 2 gives 5 + 2 + 10 = 17, the archer slot.
                        int waveId = slot.getWave() * 5;
                        int slotId = waveId + slot.getCount();
                        slotId += 10;
                        // A drop on any other slot is not forwarded to the fragment, so the unit
                        // is not placed there.
                        if (selectedSlot == slotId) {
                            placedOnce = true;
                            ((ArmyFragment) fragment).onPagerDrag(vh,event);
                            if (unitTypeCode == 22 && selectedSlot != 17) {
                                unitTypeCode = 21;
                            }
                            resetAndRefresh(fragment, pager);

                        }
                    }
                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                if (!placedOnce && hintDialog != null && hintDialog.get() != null) {
                	hintDialog.get().show(fragment.getChildFragmentManager(), "woman");
                }
            	((ArmyFragment) fragment).onPagerDrag(vh,event);
                // Marks again after the drag; if a placement reset selectedSlot to 0, this leaves
                // the marks as they are.
                markSlot((ArmyFragment)fragment,selectedSlot);
                break;
                
                default:
            	((ArmyFragment) fragment).onPagerDrag(vh,event);
            	break;
                }
                // Returning true for every event keeps the layout receiving events for the whole
                // drag.
                return true;
            }
        });
    }

    private void resetAndRefresh(final BaseViewFragment fragment, final ViewPager pager) {
        // Clearing the selection stops further drops or clicks from matching until a new legion is
        // chosen.
        selectedSlot = 0;
        bindTabTouch(fragment,pager,fragment.getView());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field is read when the delay runs, so a legion chosen within those 500 ms
                // shows its own slot.
                fragment.showStep(selectedSlot);
            }
        }, 500);

    }

}
