/*
 * Shared helpers for building steps: pointing an arrow at a list entry that matches the task, and
 * working out which building a page shows. Both list searches stop at the first match and end the
 * guide when nothing matches. The building key comes from the page bundle's building_key when it
 * is present and non-null; otherwise it comes from the page data.
 */
package org.pelrirel.android.seasons.tutorial.steps;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.guide.QuestQueue;
import org.pelrirel.android.seasons.view.BaseListView;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.BuildingListItem;

abstract class BuildingStep extends GuideStep {

    /**
     * Matches each item's data type against the task's step list. Example: with steps [A, B] and
     * items of types [B, A], the arrow goes to position 0.
     */
    void showFirstMatch(BaseListView page, List<BuildingListItem> pageItems, List<String> taskPrototypes) {
        for (int i = 0; i < pageItems.size(); i++) {
            if (taskPrototypes.contains(pageItems.get(i).getData().getType())) {
                setBuildingImage(page, R.id.building_image, i);
                return;
            }
        }
        finishStep();
    }

    void highlightBuildingItem(BaseListView page, List<BuildingListItem> pageItems, String buildingKey) {
        // Highlights the list entry of the task's building; with no match the whole guide ends.
        for (int i = 0; i < pageItems.size(); i++) {
            if (pageItems.get(i).getData().getKeyString().equals(buildingKey)) {
                setBuildingImage(page, R.id.building_image, i);
                return;
            }
        }
        finishStep();
    }

    /**
     * A bundle entry whose value is null falls back to the data, the same as a missing entry.
     */
    String getBuildingKey(Bundle args, GenericJson data) {
        String key;
        if (args != null && args.containsKey("building_key")) {
            key = args.getString("building_key");
            if (key == null) {
                key = getBuildingNameFrom(data);
            }
        } else {
            key = getBuildingNameFrom(data);
        }
        return key;
    }

    /**
     * Checks for a list item first, then a nested data object, then a nested upgrade item.
     * Anything else, including null data, yields an empty string.
     */
    private String getBuildingNameFrom(GenericJson data) {
        String name = "";
        if (data != null) {
            if (data instanceof BuildingListItem) {
                name = ((BuildingListItem) data).getData().getKeyString();
            } else if (data.containsKey("data")) {
                name = ((BuildingData) data.get("data")).getKeyString();
            } else if (data.containsKey("upgrade")) {
                name = ((BuildingListItem) data.get("upgrade")).getData().getKeyString();
            }
        }
        return name;
    }

    /**
     * Read from the head task of QuestQueue on every call.
     */
    protected List<String> getTaskPrototypes() {
        return QuestQueue.getInstance().getTaskSteps();
    }
}
