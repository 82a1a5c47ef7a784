/*
 * A quest as parsed from JSON by GenericJson: identity and display text, numeric progress fields,
 * and three nested lists of items, reward entries and task entries. Setters exist for
 * currentProgress, description and title. A holder can therefore update progress or text in place
 * and then re-serialise. Each setter returns this for chaining.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class QuestResponse extends GenericJson {
    @Key
    private String description;
    @Key
    private Integer category;
    @Key
    private String image;
    @Key
    private Integer level;
    /**
     * maxProgress and currentProgress are separate boxed values. Either may be null when absent,
     * and nothing here checks that the current value stays within the maximum.
     */
    @Key
    private Integer maxProgress;
    @Key
    private String title;
    @Key
    private Integer type;
    @Key
    private Integer currentProgress;
    @Key
    private Integer questId;
    @Key
    private List<ItemResponse> items;
    @Key
    private List<DailyRewardItem> rewards;
    @Key
    private List<QuestTask> questTasks;

    static {
        // Caches null markers for ItemResponse and DailyRewardItem, so JSON null entries in items
        // or rewards are represented by those instances, which Data.isNull detects.
        Data.nullOf(ItemResponse.class);
        Data.nullOf(DailyRewardItem.class);
    }

    public final Integer getCategory() {
        return category;
    }

    public final Integer getCurrentProgress() {
        return currentProgress;
    }

    /**
     * Accepts any Integer, including null or a value beyond maxProgress, because no range check
     * happens here.
     */
    public final QuestResponse setCurrentProgress(Integer currentProgress) {
        this.currentProgress = currentProgress;
        return this;
    }

    public final String getDescription() {
        return description;
    }

    /**
     * Replaces the stored text directly. A null argument clears the field, so the key carries no
     * value on output.
     */
    public final QuestResponse setDescription(String description) {
        this.description = description;
        return this;
    }

    public final String getImage() {
        return image;
    }

    public final List<ItemResponse> getItems() {
        return items;
    }

    public final Integer getLevel() {
        return level;
    }

    public final Integer getMaxProgress() {
        return maxProgress;
    }

    public final Integer getQuestId() {
        return questId;
    }

    public final List<QuestTask> getQuestTasks() {
        return questTasks;
    }

    public final List<DailyRewardItem> getRewards() {
        return rewards;
    }

    public final String getTitle() {
        return title;
    }

    public final QuestResponse setTitle(String title) {
        this.title = title;
        return this;
    }

    public final Integer getType() {
        return type;
    }

    @Override
    public final QuestResponse set(String fieldName, Object value) {
        return (QuestResponse) super.set(fieldName, value);
    }

    @Override
    public final QuestResponse clone() {
        return (QuestResponse) super.clone();
    }
}
