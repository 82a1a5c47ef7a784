package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Single report entry. resourceType and value are boxed and are null when the key is absent.
 */
public final class EventReportItem extends b_2 {
    @o
    private String eventType;
    @o
    private Integer resourceType;
    @o
    private Integer value;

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

    public String getEventType() {
        return this.eventType;
    }

    public Integer getResourceType() {
        return this.resourceType;
    }

    public Integer getValue() {
        return this.value;
    }

    /**
     * Sets a field by its JSON key. The cast holds because the base returns this instance.
     */
    public EventReportItem setField(String str, Object obj) {
        return (EventReportItem) super.b(str, obj);
    }

    public EventReportItem copy() {
        return (EventReportItem) super.b();
    }
}
