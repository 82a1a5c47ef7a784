/*
 * Sends a new-build request on the village API in a background request. When it returns, the
 * server reply is posted as an event. The caller's list item and bundle, now flagged as started,
 * then go to the success callbacks for the construction view.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.building.ConstructionView;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingResponse;

public class BuildingActions extends BaseRequestHandler {

    /**
     * Starts a building and shows the result in the ConstructionView.
     */
    public void startBuilding(final String buildingKey, final String key,
                              final String targetKey, final Bundle bundle, final BuildingListItem data) {
        AsyncRequest<BuildingListItem> asyncRequest = new AsyncRequest<BuildingListItem>(callbacks) {
            @Override
            protected RequestResult<BuildingListItem> fetchResponse(Bundle extras) throws IOException {
                // The reply is only posted to event listeners; the result built below carries the
                // caller's list item, not this reply.
                BuildingResponse buildingResponse = (BuildingResponse) getApi().getVillage()
                        .newBuild(buildingKey, key, targetKey).execute();

                BundleEventDispatcher.postEvent(buildingResponse);
                // Writes into the caller's own bundle object, so the flag stays set on it after
                // the request completes.
                bundle.putBoolean("buildingStarted", true);
                return new RequestResult<>(ConstructionView.class
                        .getCanonicalName(), data, bundle);
            }
        };
        asyncRequest.executeWithBundle(null, false);
    }
}
