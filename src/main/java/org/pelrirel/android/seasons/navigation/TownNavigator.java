/*
 * Town-stage navigation for the guild hall, building list and town hall screens, each with a title
 * and description bundle from buildArgs.
 */
package org.pelrirel.android.seasons.navigation;

import android.content.Context;
import android.os.Bundle;

import org.pelrirel.android.seasons.view.building.BuildingListFragment;
import org.pelrirel.android.seasons.view.buildersguild.GuildHallView;
import org.pelrirel.android.seasons.view.townhall.TownHallTabsFragment;
import org.pelrirel.api.seasons.model.BuildingList;
import org.pelrirel.api.seasons.model.GuildHallResponse;
import org.pelrirel.api.seasons.model.TownHallResponse;

public class TownNavigator extends TutorialLoader {
    public TownNavigator(Context context, int id) {
        super(context, id);
    }

    public void openGuildHall(String title, String description) {
        Bundle args = buildArgs(title, description);
        openScreen(GuildHallView.class.getCanonicalName(), GuildHallResponse.class, args);
    }

    public void openBuildingList(String title, String description) {
        Bundle args = buildArgs(title, description);
        openScreen(BuildingListFragment.class.getCanonicalName(), BuildingList.class, args);
    }

    public void openTownHall(String title, String description) {
        Bundle args = buildArgs(title, description);
        // Only the town hall bundle carries the extra TAB entry, set to 1.
        args.putInt("TAB", 1);
        openScreen(TownHallTabsFragment.class.getCanonicalName(), TownHallResponse.class, args);
    }
}
