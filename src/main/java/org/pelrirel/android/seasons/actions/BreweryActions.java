/*
 * Sends a brewery production choice for one land to the server and passes the returned brewery
 * state to the shared callbacks. The result is tagged with the brewery fragment's canonical class
 * name and carries no arguments.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.production.BreweryFragment;
import org.pelrirel.api.seasons.model.BreweryResponse;

public class BreweryActions extends BuildingRequests {
    public void showBrewery(final String code, final int land) {
        new AsyncRequest<BreweryResponse>(callbacks) {
            @Override
            protected RequestResult<BreweryResponse> fetchResponse(Bundle bundle) throws IOException {
                // The session key is read inside fetchResponse, when the request runs, not when
                // showBrewery is called; code and land are passed to the server unchanged.
                BreweryResponse response = getApi().getAgriculture().setBreweryProduction(BreweryActions.this.getSessionKey(), code, land).execute();
                return new RequestResult<BreweryResponse>(BreweryFragment.class.getCanonicalName(), response, null);
            }
        }.executeWithBundle(null, false);
    }
}
