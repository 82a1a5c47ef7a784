/*
 * Sends residential commands for a neighbourhood. Each method starts an AsyncRequest whose
 * fetchResponse calls one server endpoint with the controller's session key, then returns the
 * NeighbourhoodResponse labelled for NeighbourhoodView with null extras. The three methods differ
 * only in endpoint and arguments, keep no state and need no call order.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.buildings3.NeighbourhoodView;
import org.pelrirel.api.seasons.model.NeighbourhoodResponse;

/**
 * Uses the callbacks, getApi and getSessionKey inherited from BuildingRequests.
 */
public class NeighbourhoodController extends BuildingRequests {
    public NeighbourhoodController() {
    }

    /**
     * Passes type, not a building key, to the allowImmigration endpoint.
     */
    public void loadNeighbourhood(final String type) {
        AsyncRequest<NeighbourhoodResponse> asyncRequest = new AsyncRequest<NeighbourhoodResponse>(
                callbacks) {
            @Override
            protected RequestResult<NeighbourhoodResponse> fetchResponse(
                    Bundle args) throws IOException {
                NeighbourhoodResponse activity = getApi()
                        .getResidential()
                        .allowImmigration(NeighbourhoodController.this.getSessionKey(), type)
                        .execute();
                return new RequestResult<>(
                        NeighbourhoodView.class.getCanonicalName(),
                        activity, null);
            }
        };
        // A null bundle is enough because fetchResponse reads only captured values.
        asyncRequest.executeWithBundle(null, false);
    }

    /**
     * Passes key to stopImmigration and forwards whatever NeighbourhoodResponse comes back.
     */
    public void loadNeighbourhoodByKey(final String key) {
        AsyncRequest<NeighbourhoodResponse> asyncRequest = new AsyncRequest<NeighbourhoodResponse>(
                callbacks) {
            @Override
            protected RequestResult<NeighbourhoodResponse> fetchResponse(
                    Bundle args) throws IOException {
                NeighbourhoodResponse activity = getApi()
                        .getResidential()
                        .stopImmigration(NeighbourhoodController.this.getSessionKey(), key)
                        .execute();
                return new RequestResult<>(
                        NeighbourhoodView.class.getCanonicalName(),
                        activity, null);
            }
        };
        asyncRequest.executeWithBundle(null, false);
    }

    /**
     * Calls toggleFeedingTheUnemployed, where buildState comes before key in the argument list.
     */
    public void loadNeighbourhoodWithState(final String key, final boolean buildState) {
        AsyncRequest<NeighbourhoodResponse> asyncRequest = new AsyncRequest<NeighbourhoodResponse>(
                callbacks) {
            @Override
            protected RequestResult<NeighbourhoodResponse> fetchResponse(
                    Bundle args) throws IOException {
                NeighbourhoodResponse activity = getApi()
                        .getResidential()
                        .toggleFeedingTheUnemployed(NeighbourhoodController.this.getSessionKey(), buildState, key)
                        .execute();
                return new RequestResult<>(
                        NeighbourhoodView.class.getCanonicalName(),
                        activity, null);
            }
        };
        asyncRequest.executeWithBundle(null, false);
    }
}
