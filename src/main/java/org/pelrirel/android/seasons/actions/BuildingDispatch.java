/*
 * Hands an already loaded building straight to the success callbacks for the construction view,
 * synchronously within the call and with no server request.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.building.ConstructionView;
import org.pelrirel.api.seasons.model.BuildingListItem;

public class BuildingDispatch extends BaseRequestHandler {

    /**
     * Shows the given building in the ConstructionView.
     */
    public void showBuilding(BuildingListItem response, Bundle bundle) {
        RequestResult<BuildingListItem> result = new RequestResult<BuildingListItem>(ConstructionView.class.getName(), response, bundle);
        callbacks.onSuccess(result);
    }
}
