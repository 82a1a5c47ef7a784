/*
 * Describes one event as parsed from JSON. It holds display text and image strings, a price and
 * available gold, and whether the event can end by attack or by paying. It also holds whether the
 * event is global, its province and an embedded report. Every field has a getter but none has its
 * own setter, so writes go through setField by key name.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

public final class EventItemResponse extends GenericJson {
    @Key
    private String animatedImage;
    @Key
    private Integer availableGold;
    @Key
    private String backgroundImage;
    @Key
    private String description;
    @Key
    @JsonString
    private Long duration;
    @Key
    private String effectDescription;
    @Key
    private Boolean endWithAttackAvailable;
    @Key
    private Boolean endWithPayingAvailable;
    /**
     * A nested object parsed into EventReportItem, the same type that EventReportResponse holds in
     * a list.
     */
    @Key
    private EventReportItem eventReport;
    @Key
    private Boolean isGlobal;
    @Key
    private String keyString;
    @Key
    private Integer price;
    @Key
    private Integer provinceId;
    @Key
    private String title;
    @Key
    private String type;

    public String getAnimatedImage() {
        return this.animatedImage;
    }

    public Integer getAvailableGold() {
        return this.availableGold;
    }

    public String getBackgroundImage() {
        return this.backgroundImage;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Null when the key was absent, so check it before unboxing to long.
     */
    public Long getDuration() {
        return this.duration;
    }

    public String getEffectDescription() {
        return this.effectDescription;
    }

    public Boolean getEndWithAttackAvailable() {
        return this.endWithAttackAvailable;
    }

    public Boolean getEndWithPayingAvailable() {
        return this.endWithPayingAvailable;
    }

    public EventReportItem getEventReport() {
        return this.eventReport;
    }

    public Boolean getIsGlobal() {
        return this.isGlobal;
    }

    public String getKeyString() {
        return this.keyString;
    }

    public Integer getPrice() {
        return this.price;
    }

    public Integer getProvinceId() {
        return this.provinceId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public EventItemResponse setField(String fieldName, Object value) {
        return (EventItemResponse) super.set(fieldName, value);
    }

    public EventItemResponse copy() {
        return (EventItemResponse) super.clone();
    }
}
