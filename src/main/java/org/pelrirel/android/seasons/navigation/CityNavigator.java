/*
 * City navigation for the quest list, builders guild and research building, plus a tutorial quest
 * detail. openTutorialQuest uses its own JsonAssetLoader instead of openScreen. It attaches a
 * PlaceholderTranslator built from the common parameters, which here include quest titles.
 */
package org.pelrirel.android.seasons.navigation;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.tutorial.MainQuestTracker;
import org.pelrirel.android.seasons.view.buildersguild.BuildersGuildView;
import org.pelrirel.android.seasons.view.buildings.ResearchBuildingView;
import org.pelrirel.android.seasons.view.quests.MainQuestListView;
import org.pelrirel.android.seasons.view.quests.QuestDetailFragment;
import org.pelrirel.api.seasons.model.BuildersGuildResponse;
import org.pelrirel.api.seasons.model.MainQuestResponse;
import org.pelrirel.api.seasons.model.QuestResponse;
import org.pelrirel.api.seasons.model.ResearchBuildingResponse;

public class CityNavigator extends TutorialLoader {
    public CityNavigator(Context context, int id) {
        super(context, id);
    }

    /**
     * The loader is keyed by buildKey on QuestResponse's simple name. createResult then overwrites
     * the title and description with the step 5 strings, whatever the loaded item held, and routes
     * the result to the quest detail screen.
     */
    public void openTutorialQuest() {
        JsonAssetLoader<QuestResponse> loader = new JsonAssetLoader<QuestResponse>(context, callbacks) {
            @Override
            protected RequestResult<QuestResponse> createResult(QuestResponse item) {
                item.setTitle(CityNavigator.this.context.getString(R.string.tutorial_step5_quest_title));
                item.setDescription(CityNavigator.this.context.getString(R.string.tutorial_step5_task1));
                return new RequestResult<>(QuestDetailFragment.class.getCanonicalName(), item, null);
            }
        };

        loader.setTranslator(new PlaceholderTranslator(addCommonParams(QuestResponse.class.getSimpleName())));
        loader.execute(buildKey(QuestResponse.class.getSimpleName()), QuestResponse.class);
    }

    public void openMainQuest() {
        openScreen(MainQuestListView.class.getCanonicalName(), MainQuestResponse.class);
    }

    /**
     * Delivers an already loaded response to the callbacks as a success for the quest list screen,
     * without any loading.
     */
    public void showMainQuest(MainQuestResponse response) {
        callbacks.onSuccess(new RequestResult(MainQuestListView.class.getCanonicalName(), response));
    }

    public void openBuildersGuild(String title, String description) {
        Bundle args = buildArgs(title, description);

        openScreen(BuildersGuildView.class.getCanonicalName(), BuildersGuildResponse.class, args);
    }

    public void openResearch(String title, String description) {
        Bundle args = buildArgs(title, description);

        openScreen(ResearchBuildingView.class.getCanonicalName(), ResearchBuildingResponse.class, args);
    }

    /**
     * Adds quest titles to the inherited parameters; openTutorialQuest hands these to its
     * translator.
     */
    @Override
    protected Map<String, String> addCommonParams(String key) {
        Map<String, String> params = super.addCommonParams(key);
        MainQuestTracker.fillQuestTitles(context, params);
        return params;
    }
}
