/*
 * Holds one report entry from JSON as an event type string, a resource type code and a value;
 * EventItemResponse embeds one of these, and EventReportResponse carries a list of them.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class EventReportItem extends GenericJson {
    @Key
    private String eventType;
    @Key
    private Integer resourceType;
    @Key
    private Integer value;

    public String getEventType() {
        return this.eventType;
    }

    public Integer getResourceType() {
        return this.resourceType;
    }

    public Integer getValue() {
        return this.value;
    }

    public EventReportItem setField(String fieldName, Object value) {
        return (EventReportItem) super.set(fieldName, value);
    }

    public EventReportItem copy() {
        return (EventReportItem) super.clone();
    }
}
