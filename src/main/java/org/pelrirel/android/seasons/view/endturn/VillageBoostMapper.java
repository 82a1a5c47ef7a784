/*
 * Turns a VillageBoosterResponse into BoostInfo entries in fixed order: the first building in
 * progress with icon type 0, then civil research with 1, then military research with 2. A null
 * response gives an empty list, and any null or empty part is skipped, so the list holds zero to
 * three entries.
 */
package org.pelrirel.android.seasons.view.endturn;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.custom.view.VillageBoostView;
import org.pelrirel.api.seasons.model.VillageBoostInProgressResponse;
import org.pelrirel.api.seasons.model.VillageBoosterResponse;

class VillageBoostMapper {

    static List<VillageBoostView.BoostInfo> buildBoostList(VillageBoosterResponse response) {
        ArrayList<VillageBoostView.BoostInfo> boosts = new ArrayList<>();
        if (response != null) {
            if (response.getBuildingInProgress() != null && !response.getBuildingInProgress()
                    .isEmpty()) {
                // Only the first building in progress is used, even when the list holds several.
                addBoostEntry(boosts, response.getBuildingInProgress().get(0), 0);
            }
            addBoostEntry(boosts, response.getCivilResearchesInProgress(), 1);
            addBoostEntry(boosts, response.getMilitaryResearcheInProgress(), 2);
        }
        return boosts;
    }

    /**
     * Adds nothing for a null boost; otherwise copies name, work turns and free flag along with
     * the icon type.
     */
    private static void addBoostEntry(List<VillageBoostView.BoostInfo> list,
                                      VillageBoostInProgressResponse boost, int useTypeForIcon) {
        if (boost != null) {
            list.add(new VillageBoostView.BoostInfo(useTypeForIcon, boost.getName(),
                    boost.getWorkTurns(), boost.getIsFreeBoost()));
        }
    }
}
