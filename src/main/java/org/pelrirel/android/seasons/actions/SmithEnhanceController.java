package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.buildings2.ArmorsmithView;
import org.pelrirel.api.seasons.model.SmithResponse;

/**
 * Sends item enhancement requests and routes results to the armorsmith view.
 */
public class SmithEnhanceController extends BuildingRequests {

    /**
     * Enhances an existing item.
     *
     * @param key      - Required. Building key identifier of the requested building.
     * @param quantity - Required. The quantity of the forged item.
     * @param category - Required. Category of the item we want to enhance.
     * @param index    - Required. Index of the slot where the item is present.
     * @param subtype  - Required. Subtype of the item we want to enhance.
     */
    public void setProduction(final String key, final int quantity, final int category, final int index, final int subtype) {
        new AsyncRequest<SmithResponse>(callbacks) {

            @Override
            protected RequestResult<SmithResponse> fetchResponse(Bundle args) throws IOException {
                // The key comes second and quantity follows category here, unlike forgeItem, so
                // match each service signature rather than copying between them.
                SmithResponse response = getApi().getWeapons().newSetArmorsmithProduction(getSessionKey(), key, category, quantity, index, subtype).execute();
                // Routed to the armorsmith view even though the response type is shared with
                // forging.
                return new RequestResult<>(ArmorsmithView.class.getName(), response);
            }
        }.executeWithBundle(null, false);
    }
}
