package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.buildings2.WeaponsmithView;
import org.pelrirel.api.seasons.model.SmithResponse;

/**
 * Sends item forging requests and routes results to the weaponsmith view.
 */
public class SmithForgeController extends BuildingRequests {

    /**
     * Forges new item and returns RequestResult containing the response.
     *
     * @param key      - Required. Building key identifier of the requested building.
     * @param quantity - Required. The quantity of the forged item.
     * @param category - Required. The category of the item which will be created.
     * @param type     - Required. The type of the forged item.
     */
    public void forgeItem(final String key, final int quantity, final int category, final int type) {
        new AsyncRequest<SmithResponse>(callbacks) {

            @Override
            protected RequestResult<SmithResponse> fetchResponse(Bundle args) throws IOException {
                // The service takes category and type before quantity, which differs from this
                // method's parameter order, so keep the arguments aligned when editing.
                SmithResponse response = getApi().getWeapons().newSetWeaponsmithProduction(getSessionKey(), category, type, quantity, key).execute();
                // Routed by getName() rather than getCanonicalName(); for a top-level class both
                // give the same string.
                return new RequestResult<>(WeaponsmithView.class.getName(), response);
            }
        }.executeWithBundle(null, false);
    }
}
