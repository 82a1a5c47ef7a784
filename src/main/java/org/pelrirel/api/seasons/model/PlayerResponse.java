/*
 * Holds a player summary parsed from JSON: an account key string, alliance and player names, and
 * prosperity and military point totals, each bound by field name.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

public final class PlayerResponse extends GenericJson {

    @Key
    private String accountKeyString;

    @Key
    private String allianceName;

    @Key
    private String name;

    @JsonString
    @Key
    private Long prosperity;

    @JsonString
    @Key
    private Long militaryPoints;

    @Override
    public PlayerResponse clone() {
        return (PlayerResponse)super.clone();
    }

    public String getAccountKeyString() {
        return accountKeyString;
    }

    public String getAllianceName() {
        return allianceName;
    }

    public String getName() {
        return name;
    }

    public Long getProsperity() {
        return prosperity;
    }

    @Override
    public PlayerResponse set(String fieldName, Object value) {
        return (PlayerResponse) super.set(fieldName, value);
    }
}
