/*
 * Neighbourhood-stage navigation for the neighbourhood, command center, building list and military
 * building screens, each with a title and description bundle from buildArgs. It also opens the
 * step 3 quest detail, loaded directly with a JsonAssetLoader. That loader's placeholders are
 * translated from the inherited common parameters.
 */
package org.pelrirel.android.seasons.navigation;

import android.content.Context;
import android.os.Bundle;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.building.BuildingListFragment;
import org.pelrirel.android.seasons.view.buildings2.MilitaryBuildingFragment;
import org.pelrirel.android.seasons.view.buildings3.NeighbourhoodView;
import org.pelrirel.android.seasons.view.formation.CommandCenterFragment;
import org.pelrirel.android.seasons.view.quests.QuestDetailFragment;
import org.pelrirel.api.seasons.model.BuildingList;
import org.pelrirel.api.seasons.model.CommandCenterResponse;
import org.pelrirel.api.seasons.model.MilitaryBuildingResponse;
import org.pelrirel.api.seasons.model.NeighbourhoodResponse;
import org.pelrirel.api.seasons.model.QuestResponse;

public class NeighbourhoodNavigator extends TutorialLoader {
    public NeighbourhoodNavigator(Context context, int id) {
        super(context, id);
    }

    public void openNeighbourhood(String title, String description) {
        Bundle args = buildArgs(title, description);
        openScreen(NeighbourhoodView.class.getCanonicalName(), NeighbourhoodResponse.class, args);
    }

    public void openCommandCenterDetails(String title, String description) {
        Bundle args = buildArgs(title, description);
        openScreen(CommandCenterFragment.class.getCanonicalName(), CommandCenterResponse.class, args);
    }

    public void openBuildingDetailsList(String title, String description) {
        Bundle args = buildArgs(title, description);
        openScreen(BuildingListFragment.class.getCanonicalName(), BuildingList.class, args);
    }

    public void openMilitaryBuildingDetails(String title, String description) {
        Bundle args = buildArgs(title, description);
        openScreen(MilitaryBuildingFragment.class.getCanonicalName(), MilitaryBuildingResponse.class, args);
    }

    /**
     * Loads the QuestResponse keyed by buildKey on its simple name. createResult replaces the
     * title with the step 3 quest title and the description with the tutorial_step2_task3 string,
     * then targets the quest detail screen.
     */
    public void openQuestStep3() {
        JsonAssetLoader<QuestResponse> loader = new JsonAssetLoader<QuestResponse>(context, callbacks) {
            @Override
            protected RequestResult<QuestResponse> createResult(QuestResponse item) {
                item.setTitle(NeighbourhoodNavigator.this.context.getString(R.string.tutorial_step3_quest_title));
                item.setDescription(NeighbourhoodNavigator.this.context.getString(R.string.tutorial_step2_task3));
                return new RequestResult<>(QuestDetailFragment.class.getCanonicalName(), item, null);
            }
        };

        loader.setTranslator(new PlaceholderTranslator(addCommonParams(QuestResponse.class.getSimpleName())));
        loader.execute(buildKey(QuestResponse.class.getSimpleName()), QuestResponse.class);
    }
}
