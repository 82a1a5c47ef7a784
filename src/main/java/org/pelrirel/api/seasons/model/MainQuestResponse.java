package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * Each quest group is a separate list and any of them may be null. A quest appearing in more than
 * one list is not deduplicated here.
 */
public final class MainQuestResponse extends b_2 {
    @o
    private List<QuestResponse> civilQuests;
    @o
    private List<QuestResponse> diamondQuests;
    @o
    private List<QuestResponse> farmingQuests;
    @o
    private List<QuestResponse> militaryQuests;
    @o
    private QuestResponse recommendedQuest;
    @o
    private List<QuestResponse> unclaimedQuests;

    /**
     * All copy variants, b(), c() and clone(), route to copy().
     */
    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String fieldName, Object value) {
        return setFieldValue(fieldName, value);
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String fieldName, Object value) {
        return setFieldValue(fieldName, value);
    }

    @Override
    public Object clone() {
        return copy();
    }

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

    /**
     * Only recommendedQuest and unclaimedQuests have setters; the other lists are read-only
     * through this class.
     */
    public MainQuestResponse setRecommendedQuest(QuestResponse recommendedQuest) {
        this.recommendedQuest = recommendedQuest;
        return this;
    }

    public List<QuestResponse> getUnclaimedQuests() {
        return unclaimedQuests;
    }

    /**
     * The list is stored by reference, not copied, so later changes by the caller show through.
     */
    public MainQuestResponse setUnclaimedQuests(List<QuestResponse> unclaimedQuests) {
        this.unclaimedQuests = unclaimedQuests;
        return this;
    }

    /**
     * The cast assumes super.b(String, Object) returns this object.
     */
    public MainQuestResponse setFieldValue(String fieldName, Object value) {
        return (MainQuestResponse) super.b(fieldName, value);
    }

    public MainQuestResponse copy() {
        return (MainQuestResponse) super.b();
    }
}
