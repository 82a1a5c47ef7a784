/*
 * Guides building selection from a list. On the list page it points at the first entry whose type
 * appears in the current task's steps. On a building's page it hints the center button when that
 * building matches the task and is available or has reason 7. On any other page it hints the left
 * footer button. Touching the center button clears the hint and advances the quest, which ends the
 * guide when no task remains.
 */
package org.pelrirel.android.seasons.tutorial.steps;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.building2.BuildingChangeListView;
import org.pelrirel.android.seasons.view.building2.BuildingChangeView;
import org.pelrirel.api.seasons.model.BuildingList;
import org.pelrirel.api.seasons.model.BuildingListItem;

public class BuildingListStep extends BuildingStep {

    @Override
    public void apply(BaseViewFragment page) {
        if (page instanceof BuildingChangeListView) {
            List<String> taskPrototypes = getTaskPrototypes();
            BuildingChangeListView listPage = ((BuildingChangeListView) page);
            List<BuildingListItem> buildings = ((BuildingList) listPage.getTutorialArgs()).getItems();
            showFirstMatch(listPage, buildings, taskPrototypes);
        } else if (page instanceof BuildingChangeView) {
            String taskName = getTaskName();
            BuildingChangeView buildingPage = (BuildingChangeView) page;
            BuildingListItem item = (BuildingListItem) buildingPage.getTutorialArgs();
            String buildingKey = getBuildingKey(page.getArguments(), item);
            // taskName comes from the queue head, so a page showing a different building key ends
            // the guide instead of marking the button.
            if (isBuildingDone(item) && taskName.equals(buildingKey)) {
                tapCenterButton(page);
            } else {
                finishStep();
            }
        } else {
            tapButton(page, R.id.footer_button_left);
        }
    }

    private boolean isBuildingDone(BuildingListItem item) {
        boolean isAvailable = item.getAvailable();
        int reason = item.getUnavailableReason();
        // Example: an unavailable item with reason 7 still passes, but an unavailable item with
        // reason 3 does not.
        return reason == 7 || isAvailable;
    }

    private void tapCenterButton(BaseViewFragment page) {
        tapButtonWithListener(page, R.id.footer_button_center, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Removing itself first means the task advances once, even if more touch events
                // follow.
                v.setOnTouchListener(null);
                resetPage();
                advanceTask();
                return false;
            }
        });
    }
}
