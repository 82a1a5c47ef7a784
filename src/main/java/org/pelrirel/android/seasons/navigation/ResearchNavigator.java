/*
 * Research-stage navigation for the neighbourhood and research building screens, each with a title
 * and description bundle from buildArgs. It also opens the step 2 quest detail, loaded through its
 * own JsonAssetLoader rather than openScreen.
 */
package org.pelrirel.android.seasons.navigation;

import android.content.Context;
import android.os.Bundle;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.buildings3.NeighbourhoodView;
import org.pelrirel.android.seasons.view.buildings.ResearchBuildingView;
import org.pelrirel.android.seasons.view.quests.QuestDetailFragment;
import org.pelrirel.api.seasons.model.NeighbourhoodResponse;
import org.pelrirel.api.seasons.model.QuestResponse;
import org.pelrirel.api.seasons.model.ResearchBuildingResponse;

public class ResearchNavigator extends TutorialLoader {
    public ResearchNavigator(Context context, int id) {
        super(context, id);
    }

    public void openNeighbourhoodDetails(String title, String description) {
        Bundle args = buildArgs(title, description);
        openScreen(NeighbourhoodView.class.getCanonicalName(), NeighbourhoodResponse.class, args);
    }

    /**
     * The loader is keyed by buildKey on QuestResponse's simple name, with placeholders translated
     * from the inherited common parameters. createResult overwrites the title and description with
     * the step 2 strings and targets the quest detail screen.
     */
    public void openQuestStep2() {
        JsonAssetLoader<QuestResponse> loader = new JsonAssetLoader<QuestResponse>(context, callbacks) {
            @Override
            protected RequestResult<QuestResponse> createResult(QuestResponse item) {
                item.setTitle(ResearchNavigator.this.context.getString(R.string.tutorial_step2_quest_title));
                item.setDescription(ResearchNavigator.this.context.getString(R.string.tutorial_step2_quest_description));
                return new RequestResult<>(QuestDetailFragment.class.getCanonicalName(), item, null);
            }
        };

        loader.setTranslator(new PlaceholderTranslator(addCommonParams(QuestResponse.class.getSimpleName())));
        loader.execute(buildKey(QuestResponse.class.getSimpleName()), QuestResponse.class);
    }

    public void openResearchDetails(String title, String description) {
        Bundle args = buildArgs(title, description);
        openScreen(ResearchBuildingView.class.getCanonicalName(), ResearchBuildingResponse.class, args);
    }
}
