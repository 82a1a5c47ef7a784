/*
 * Carries a single village booster response, set at construction and exposed through a getter with
 * no setter.
 */
package org.pelrirel.android.seasons.view.endturn.events;

import org.pelrirel.api.seasons.model.VillageBoosterResponse;

public class BoosterEvent {
    private VillageBoosterResponse response;

    public BoosterEvent(VillageBoosterResponse response) {
        this.response = response;
    }

    public VillageBoosterResponse getResponse() {
        return response;
    }

}
