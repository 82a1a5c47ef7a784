package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

public final class DailyQuestResponse extends GenericJson {

    @Key
    private String description;
    @Key
    private Integer descriptionType;
    /**
     * The value may be {@code null}.
     */
    @JsonString
    @Key
    private Long id;
    /**
     * Plain boxed flag; unlike id and millisForQuest it is not string-encoded.
     */
    @Key
    private Boolean isStarted;
    /**
     * The value may be {@code null}.
     */
    @JsonString
    @Key
    private Long millisForQuest;
    @Key
    private java.util.List<VisualItemResponse> rewards;
    @Key
    private Integer tier;
    @Key
    private String type;

    static {
        // Initializes the null marker for VisualItemResponse, the element type of rewards, with
        // this class.
        Data.nullOf(VisualItemResponse.class);
    }

    @Override
    public DailyQuestResponse clone() {
        return (DailyQuestResponse) super.clone();
    }

    public String getDescription() {
        return description;
    }

    public Integer getDescriptionType() {
        return descriptionType;
    }

    /**
     * The value may be {@code null}.
     */
    public Long getId() {
        return id;
    }

    public Boolean getIsStarted() {
        return isStarted;
    }

    public DailyQuestResponse setIsStarted(Boolean isStarted) {
        this.isStarted = isStarted;
        return this;
    }

    /**
     * The value may be {@code null}.
     */
    public Long getMillisForQuest() {
        return millisForQuest;
    }

    public DailyQuestResponse setMillisForQuest(Long millisForQuest) {
        this.millisForQuest = millisForQuest;
        return this;
    }

    public java.util.List<VisualItemResponse> getRewards() {
        return rewards;
    }

    public Integer getTier() {
        return tier;
    }

    public String getType() {
        return type;
    }

    /**
     * Delegates to the inherited set and narrows the return type so chained calls stay typed.
     */
    @Override
    public DailyQuestResponse set(String fieldName, Object value) {
        return (DailyQuestResponse) super.set(fieldName, value);
    }
}
