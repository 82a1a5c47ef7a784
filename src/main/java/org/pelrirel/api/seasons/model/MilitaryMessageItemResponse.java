/*
 * Holds one entry of a military message list parsed from JSON, pairing a battle report with read
 * state, a key and timing fields.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

public final class MilitaryMessageItemResponse extends GenericJson {
    @Key
    private BattleReportResponse battleReport;
    @Key
    private Boolean isRead;
    @Key
    private String militaryMessageKey;
    /**
     * Read from a JSON string value, for example "45000" gives 45000L; the time field below is
     * parsed from an RFC 3339 timestamp into a DateTime.
     */
    @Key @JsonString
    private Long sentBeforeMillis;
    @Key
    private DateTime time;
    /**
     * isOwn has no getter, so it is read only through the inherited map-style get by its JSON
     * name.
     */
    @Key
    private Boolean isOwn;

    @Override
    public MilitaryMessageItemResponse clone() {
        return (MilitaryMessageItemResponse) super.clone();
    }

    @Override
    public MilitaryMessageItemResponse set(String fieldName, Object value) {
        return (MilitaryMessageItemResponse) super.set(fieldName, value);
    }

    public BattleReportResponse getBattleReport() {
        return this.battleReport;
    }

    public Boolean getIsRead() {
        return this.isRead;
    }

    public String getMilitaryMessageKey() {
        return this.militaryMessageKey;
    }

    public Long getSentBeforeMillis() {
        return this.sentBeforeMillis;
    }

    public DateTime getTime() {
        return this.time;
    }
}
