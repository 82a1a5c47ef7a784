/*
 * Represents one message parsed from JSON, with fields bound by name to the JSON keys through @Key
 * and unmatched keys kept by GenericJson.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

public final class Message extends GenericJson {
    @Key
    private String body;
    @Key
    private String recipient;
    @Key
    private String sender;
    /**
     * Sent as a JSON string holding the number, for example "3000", which becomes 3000L.
     */
    @Key @JsonString
    private Long sentBeforeMillis;
    @Key
    private DateTime time;
    @Key
    private Integer type;
    @Key
    private Boolean isRead;

    @Override
    public Message clone() {
        return (Message) super.clone();
    }

    @Override
    public Message set(String fieldName, Object value) {
        return (Message) super.set(fieldName, value);
    }

    public String getBody() {
        return this.body;
    }

    public Boolean getIsRead() {
        return this.isRead;
    }

    /**
     * Changes only this parsed object and returns the same instance so calls can be chained; the
     * new value reaches JSON only if the object is serialized again.
     */
    public Message setIsRead(Boolean b){
        this.isRead = b;
        return this;
    }

    public String getSender() {
        return this.sender;
    }

    public Long getSentBeforeMillis() {
        return this.sentBeforeMillis;
    }

    public DateTime getTime() {
        return this.time;
    }

    public Integer getType() {
        return this.type;
    }
}
