package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * Wrapper around a list of reports. It has no getter, so the list is read only through the base
 * map API.
 */
public final class EventReportResponse extends b_2 {
    @o
    private List<EventReportItem> eventReports;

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

    public EventReportResponse setField(String str, Object obj) {
        return (EventReportResponse) super.b(str, obj);
    }

    public EventReportResponse copy() {
        return (EventReportResponse) super.b();
    }
}
