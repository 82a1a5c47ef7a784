package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.buildings2.ArmorsmithView;
import org.pelrirel.api.seasons.model.SmithResponse;

/**
 * Sends the armorsmith's monthly production and routes results to the armorsmith view.
 */
public class SmithEnhanceController extends BuildingRequests {

    /**
     * Sets the monthly production.
     *
     * @param key      - Required. Building key identifier of the requested building.
     * @param quantity - Required. Light armors.
     * @param category - Required. Heavy armors.
     * @param index    - Required. Shields.
     * @param subtype  - Required. Siege parts.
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
