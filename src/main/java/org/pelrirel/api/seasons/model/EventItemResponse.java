package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.d.h;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

public final class EventItemResponse extends b_2 {
    @o
    private String animatedImage;
    @o
    private Integer availableGold;
    @o
    private String backgroundImage;
    @o
    private String description;
    @o
    @h
    private Long duration;
    @o
    private String effectDescription;
    @o
    private Boolean endWithAttackAvailable;
    @o
    private Boolean endWithPayingAvailable;
    @o
    private EventReportItem eventReport;
    @o
    private Boolean isGlobal;
    @o
    private String keyString;
    @o
    private Integer price;
    @o
    private Integer provinceId;
    @o
    private String title;
    @o
    private String type;

    /**
     * Base-type overrides forward to copy and setField.
     */
    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String str, Object obj) {
        return setField(str, obj);
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String str, Object obj) {
        return setField(str, obj);
    }

    @Override
    public Object clone() {
        return copy();
    }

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

    /**
     * Sets a field by its JSON key. The cast holds because the base returns this instance.
     */
    public EventItemResponse setField(String str, Object obj) {
        return (EventItemResponse) super.b(str, obj);
    }

    /**
     * Copies through the base class, which keeps the runtime type.
     */
    public EventItemResponse copy() {
        return (EventItemResponse) super.b();
    }
}
