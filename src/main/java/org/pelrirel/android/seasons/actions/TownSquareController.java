package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.TownSquareFestivalResponse;
import org.pelrirel.api.seasons.model.TownSquareResponse;

/**
 * Sends Town Square requests and routes their results to the Town Square view.
 */
public class TownSquareController extends BuildingRequests {

    /**
     * Loads the data for the specified Town Square item and returns it within a
     * RequestResult.
     *
     * @param key    - Required. Building key identifier.
     * @param itemId - Required. Town Square item ID.
     */
    public void loadTownSquareItem(final String key, final int itemId) {
        new AsyncRequest<TownSquareResponse>(callbacks) {

            @Override
            protected RequestResult<TownSquareResponse> fetchResponse(Bundle args) throws IOException {
                // The item id goes before the key here, matching the order this service method
                // takes.
                TownSquareResponse response = getApi().getAdministration().startFestival(getSessionKey(), itemId, key).execute();
                return new RequestResult<>(org.pelrirel.android.seasons.view.buildersguild.TownSquareView.class.getCanonicalName(), response, null);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Sends the Festival toggle to the server and posts the server response to the event dispatcher.
     * On success the auto start flag of the selected Festival is flipped and the Town Square is returned to its view.
     *
     * @param start            - Required. Whether the Festival is started.
     * @param type             - Optional. true selects the small Festival, false the grand Festival.
     * @param townSquare       - Required.
     * @param key - Required. Building key identifier of the requested building.
     */
    public void toggleFestival(final boolean start, final boolean type, final String key, final TownSquareResponse townSquare) {
        new AsyncRequest<TownSquareResponse>(callbacks) {

            @Override
            protected RequestResult<TownSquareResponse> fetchResponse(Bundle args) throws IOException {
                // No session key is passed to this call, unlike the other building requests.
                ApiResponseBoolean response = getApi().getAdministration().toggleAutoStartFestival(start, type, key).execute();
                BundleEventDispatcher.postEvent(response);

                // The local flag is flipped only when the server returned a success value, so a
                // failed or empty response leaves the cached Town Square unchanged.
                if(response != null && Boolean.TRUE.equals(response.getSuccess())) {
                    // true targets the small Festival, false the grand one; the flip inverts the
                    // current flag rather than setting it from start.
                    if (type) {
                        TownSquareFestivalResponse festival = townSquare.getSmallFestival();
                        festival.setAutoStart(!festival.getAutoStart());
                    } else {
                        TownSquareFestivalResponse festival = townSquare.getGrandFestival();
                        festival.setAutoStart(!festival.getAutoStart());
                    }
                }

                // The same townSquare object passed in is returned, so the caller's instance
                // carries the flipped flag.
                return new RequestResult<>(org.pelrirel.android.seasons.view.buildersguild.TownSquareView.class.getCanonicalName(), townSquare, null);
            }
        }.executeWithBundle(null, false);
    }

}
