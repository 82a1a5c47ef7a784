/*
 * Opens the building change view for a list item the caller already holds, with no server call:
 * the item and the caller's args are wrapped in a result and handed straight to onSuccess.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.building2.BuildingChangeView;
import org.pelrirel.api.seasons.model.BuildingListItem;

public class BuildingListItemActions extends BaseRequestHandler {
    public void openBuildingListItem(BuildingListItem item, Bundle args) {
        RequestResult result = new RequestResult<>(BuildingChangeView.class.getName(), item, args);
        callbacks.onSuccess(result);
    }
}
