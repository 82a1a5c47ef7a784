/*
 * Asks the server to finish a building instantly and routes the outcome to the in-progress
 * construction fragment. The building key is read from the given response before the request is
 * queued. The background step dispatches the server's boolean reply and adds a close flag only on
 * success. It then returns the original building response with that bundle.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.building.ConstructionInProgressFragment;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.BuildingResponse;

public class BuildingDetailsAction extends BuildingRequests {

    /**
     * Confirms the building; on success the view is asked to close.
     */
    public void confirmBuilding(final BuildingResponse response) {
        final Bundle extras = new Bundle();
        // Read on the calling thread, before the request starts.
        final String buildingUrl = response.getData().getKeyString();
        AsyncRequest<BuildingResponse> asyncRequest = new AsyncRequest<BuildingResponse>(callbacks) {
            @Override
            protected RequestResult<BuildingResponse> fetchResponse(Bundle bundle) throws IOException {
                ApiResponseBoolean responseBoolean = getApi().getVillage()
                        .newInstantFinish(BuildingDetailsAction.this.getSessionKey(), buildingUrl).execute();
                BundleEventDispatcher.dispatchBundle(responseBoolean);
                // On failure the result is still returned, just without close_view, so nothing
                // asks the view to close.
                if (responseBoolean.getSuccess()) {
                    extras.putBoolean("close_view", true);
                }
                return new RequestResult<>(ConstructionInProgressFragment.class.getCanonicalName(), response, extras);
            }
        };
        asyncRequest.executeWithBundle(null, false);
    }
}
