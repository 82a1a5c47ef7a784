/*
 * Wraps a JSON list of EventReportItem entries under the key eventReports; with no getter, the
 * list is read through the generic get by that key name.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class EventReportResponse extends GenericJson {
    @Key
    private List<EventReportItem> eventReports;

    public EventReportResponse setField(String fieldName, Object value) {
        return (EventReportResponse) super.set(fieldName, value);
    }

    public EventReportResponse copy() {
        return (EventReportResponse) super.clone();
    }
}
