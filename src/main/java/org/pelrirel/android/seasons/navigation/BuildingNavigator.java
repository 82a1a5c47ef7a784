/*
 * Adds building, quest and PvP-opponent screens on top of the attack navigation. Building screens
 * get a title and description bundle from buildArgs. openOpponentList goes through navigate, so
 * its key carries the field/ or siege/ prefix; the other methods use openScreen without one.
 */
package org.pelrirel.android.seasons.navigation;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.tutorial.MainQuestTracker;
import org.pelrirel.android.seasons.view.battle.PvpMatchUpView;
import org.pelrirel.android.seasons.view.building.BuildingListFragment;
import org.pelrirel.android.seasons.view.buildersguild.GuildHallView;
import org.pelrirel.android.seasons.view.buildings2.FortificationBuildingFragment;
import org.pelrirel.android.seasons.view.buildings2.MilitaryBuildingFragment;
import org.pelrirel.android.seasons.view.quests.MainQuestListView;
import org.pelrirel.api.seasons.model.BuildingList;
import org.pelrirel.api.seasons.model.FortificationResponse;
import org.pelrirel.api.seasons.model.GuildHallResponse;
import org.pelrirel.api.seasons.model.MainQuestResponse;
import org.pelrirel.api.seasons.model.MilitaryBuildingResponse;
import org.pelrirel.api.seasons.model.OpponentResponse;

public class BuildingNavigator extends AttackNavigator {
    public BuildingNavigator(Context context, int id) {
        super(context, id);
    }

    public void openBuildingDetails(String title, String description) {
        Bundle args = buildArgs(title, description);
        openScreen(BuildingListFragment.class.getCanonicalName(), BuildingList.class, args);
    }

    public void openQuestList() {
        openScreen(MainQuestListView.class.getCanonicalName(), MainQuestResponse.class);
    }

    /**
     * Skips loading: the given response goes straight to the callbacks as a success result for the
     * quest list screen.
     */
    public void showQuest(MainQuestResponse response) {
        callbacks.onSuccess(new RequestResult(MainQuestListView.class.getCanonicalName(), response));
    }

    public void openFortification(String title, String description) {
        Bundle args = buildArgs(title, description);
        openScreen(FortificationBuildingFragment.class.getCanonicalName(), FortificationResponse.class, args);
    }

    public void openGuildHallDetails(String title, String description) {
        Bundle args = buildArgs(title, description);
        openScreen(GuildHallView.class.getCanonicalName(), GuildHallResponse.class, args);
    }

    public void openMilitaryBuilding(String title, String description) {
        Bundle args = buildArgs(title, description);
        openScreen(MilitaryBuildingFragment.class.getCanonicalName(), MilitaryBuildingResponse.class, args);
    }

    public void openOpponentList() {
        navigate(PvpMatchUpView.class.getCanonicalName(), OpponentResponse.class);
    }

    /**
     * Writes quest titles from MainQuestTracker into the map returned by super, so parameters
     * built for this navigator also carry quest titles.
     */
    @Override
    protected Map<String, String> addCommonParams(String key) {
        Map<String, String> params = super.addCommonParams(key);
        MainQuestTracker.fillQuestTitles(context, params);
        return params;
    }
}
