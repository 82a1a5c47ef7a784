/*
 * Advances a tutorial's main-quest model locally, without a server round trip. The recommended
 * quest is first marked fully progressed and moved into a fresh one-item unclaimed list. Then the
 * head of either the next-quest list or the remaining-quest list becomes the new recommended
 * quest. The static title filler uses no instance state. The two list methods drop the unclaimed
 * list, and one of them also hands the model to a quest list view.
 */
package org.pelrirel.android.seasons.tutorial;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.quests.MainQuestListView;
import org.pelrirel.api.seasons.model.MainQuestResponse;
import org.pelrirel.api.seasons.model.QuestResponse;

public class MainQuestTracker {
    private MainQuestResponse mainQuest;

    /**
     * Puts a localized title for each tutorial quest key into the caller's map, overwriting
     * entries with the same keys; several titles are format strings filled with a building name.
     */
    public static void fillQuestTitles(Context context, Map<String, String> targets) {
        targets.put(
                "seasons.build.school.quest",
                context.getString(R.string.tutorial_quest_building_construction, context.getString(R.string.school)));
        targets.put("seasons.build.granary.quest", context.getString(R.string.tutorial_quest_upgrade_building, context.getString(R.string.granary)));
        targets.put("seasons.build.gate.quest", context.getString(R.string.tutorial_quest_upgrade_building, context.getString(R.string.fortification_city_gate)));
        targets.put("seasons.upgrade.builders.guild.quest", context.getString(R.string.tutorial_quest_upgrade_building, context.getString(R.string.builders_guild_title)));
        targets.put("seasons.build.barracks.quest", context.getString(R.string.tutorial_quest_building_construction, context.getString(R.string.military_archery_info)));
        targets.put("seasons.research.builders.tools.quest", context.getString(R.string.tutorial_quest_research_builders_tools));
        targets.put("seasons.conquer.kings.reach.quest", context.getString(R.string.tutorial_quest_conquer_kings_reach));
        targets.put("seasons.pvp.battle.quest", context.getString(R.string.tutorial_quest_pvp_battle));
    }

    public MainQuestTracker(MainQuestResponse mainQuest) {
        this.mainQuest = mainQuest;
    }

    public MainQuestResponse getMainQuest() {
        return mainQuest;
    }

    /**
     * The reset must come first because it reads the recommended quest before activateQuest
     * replaces it.
     */
    public void advanceToNextQuest() {
        resetCurrentQuest();
        activateQuest(mainQuest.getNextQuests());
    }

    public void skipQuest() {
        resetCurrentQuest();
        activateQuest(mainQuest.getRemainingQuests());
    }

    /**
     * Removes the first entry from the given list, so repeated calls step through it in order; the
     * list must be non-empty and modifiable.
     */
    private void activateQuest(List<QuestResponse> nextQuests) {
        QuestResponse nextQuest = nextQuests.remove(0);
        mainQuest.setRecommendedQuest(nextQuest);
    }

    /**
     * Needs a recommended quest to be set: a null one fails when its max progress is read.
     */
    private void resetCurrentQuest() {
        QuestResponse currentQuest = mainQuest.getRecommendedQuest();
        mainQuest.setRecommendedQuest((QuestResponse) null);

        // Sets progress equal to the maximum, e.g. a quest at 2 of 5 becomes 5 of 5.
        currentQuest.setCurrentProgress(currentQuest.getMaxProgress());
        // A new one-element list replaces any earlier unclaimed list rather than appending to it.
        List<QuestResponse> questList = new ArrayList<QuestResponse>();
        questList.add(currentQuest);
        mainQuest.setUnclaimedQuests(questList);
    }

    /**
     * The unclaimed quests are dropped before the view is notified, so the view receives the model
     * without them.
     */
    public void attachQuestTo(MainQuestListView questList) {
        mainQuest.setUnclaimedQuests((List<QuestResponse>) null);
        questList.onDataUpdated(mainQuest);
    }

    public void clearQuestList() {
        mainQuest.setUnclaimedQuests((List<QuestResponse>) null);
    }
}
