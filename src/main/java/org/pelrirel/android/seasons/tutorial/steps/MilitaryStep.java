/*
 * Guides restoring an army on the military building page. It watches the page's ViewPager, and
 * when the legion holds fewer units than its capacity it hints the restore button. Touching that
 * button clears the hint and the timeout and advances the quest. Selecting any pager page other
 * than the first ends the guide, and any other page ends the step at once.
 */
package org.pelrirel.android.seasons.tutorial.steps;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.buildings2.MilitaryBuildingFragment2;
import org.pelrirel.api.seasons.model.MilitaryBuildingResponse;

public class MilitaryStep extends BuildingStep {

    @Override
    public void apply(BaseViewFragment page) {
        if (page instanceof MilitaryBuildingFragment2) {
            bindPager(page);
            showRestoreArmy(page);
        } else {
            finishStep();
        }
    }

    private void showRestoreArmy(final BaseViewFragment page) {
        MilitaryBuildingResponse data = (MilitaryBuildingResponse) ((MilitaryBuildingFragment2) page).getTutorialArgs();
        // Example: 8 of 10 units shows the hint, while 10 of 10 marks nothing and starts no
        // timeout.
        if (data.getLegion().getUnitCount() < data.getCapacity()) {
            tapButtonWithListener(page, R.id.restore_army, new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The listener removes itself first, so repeated touch events advance only one
                    // task.
                    v.setOnTouchListener(null);
                    cancelPending();
                    page.clearTutorial();
                    advanceTask();
                    return false;
                }
            });
        }
    }

    private void bindPager(final BaseViewFragment page) {
        View view = page.getView();
        if (view != null) {
            final ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
            // Adds rather than replaces, so each apply on the same page registers one more
            // listener.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int value) {
                    // Any page change ends the step.
                    if (value != 0){
                        finishStep();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int value) {
                }
            });
        }
    }


}
