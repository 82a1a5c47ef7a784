/*
 * Groups quests decoded from JSON into lists by category (civil, diamond, farming, military), plus
 * lists of unclaimed, next and remaining quests and one recommended quest, all typed as
 * QuestResponse. Fields are bound by @Key to keys named like them and stay null when absent. Only
 * the recommended quest and the unclaimed list can be replaced, through setters that return this.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class MainQuestResponse extends GenericJson {
    @Key
    private List<QuestResponse> civilQuests;
    @Key
    private List<QuestResponse> diamondQuests;
    @Key
    private List<QuestResponse> farmingQuests;
    @Key
    private List<QuestResponse> militaryQuests;
    @Key
    private QuestResponse recommendedQuest;
    @Key
    private List<QuestResponse> unclaimedQuests;

    /**
     * Each list is parsed on its own; nothing in this class stops the same quest from appearing in
     * several lists, for example in both nextQuests and remainingQuests.
     */
    @Key
    private List<QuestResponse> nextQuests;

    @Key
    private List<QuestResponse> remainingQuests;

    public List<QuestResponse> getCivilQuests() {
        return civilQuests;
    }

    public List<QuestResponse> getDiamondQuests() {
        return diamondQuests;
    }

    public List<QuestResponse> getFarmingQuests() {
        return farmingQuests;
    }

    public List<QuestResponse> getMilitaryQuests() {
        return militaryQuests;
    }

    public QuestResponse getRecommendedQuest() {
        return recommendedQuest;
    }

    public MainQuestResponse setRecommendedQuest(QuestResponse recommendedQuest) {
        this.recommendedQuest = recommendedQuest;
        return this;
    }

    public List<QuestResponse> getNextQuests() {
        return nextQuests;
    }

    public List<QuestResponse> getRemainingQuests() {
        return remainingQuests;
    }

    public List<QuestResponse> getUnclaimedQuests() {
        return unclaimedQuests;
    }

    /**
     * Keeps the caller's list reference itself, so later changes the caller makes to that list
     * show through getUnclaimedQuests.
     */
    public MainQuestResponse setUnclaimedQuests(List<QuestResponse> unclaimedQuests) {
        this.unclaimedQuests = unclaimedQuests;
        return this;
    }

    /**
     * The cast assumes super.set(String, Object) returns this object.
     */
    public MainQuestResponse setFieldValue(String fieldName, Object value) {
        return (MainQuestResponse) super.set(fieldName, value);
    }

    /**
     * Narrows super.clone() to this class; if the clone were of another type the cast would throw
     * ClassCastException.
     */
    public MainQuestResponse copy() {
        return (MainQuestResponse) super.clone();
    }
}
