/*
 * Maps a JSON object of counters, resource amounts, calendar position and flags onto boxed fields,
 * so any key missing from the payload reads back as null. It is the type nested under the
 * endTurnTrackerResponse key of the end-turn result. Values are read through the getters, while
 * setField writes by JSON key and copy duplicates the object.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Snapshot of account state at the end of a turn. accountKey and locale are parsed but have no
 * getter here.
 */
public final class EndTurnTrackerResponse extends GenericJson {
    @Key
    private String accountKey;
    @Key
    private Integer battlesCount;
    /**
     * buildingInProgressLevel and buildingsInProgressId spell their keys differently, one singular
     * and one plural. Each is filled only when the JSON key matches that exact spelling.
     */
    @Key
    private Integer buildingInProgressLevel;
    @Key
    private String buildingsInProgressId;
    @Key
    private Integer diamonds;
    @Key
    private Integer food;
    @Key
    private Integer gold;
    @Key
    private Integer happiness;
    @Key
    private Integer iron;
    @Key
    private Boolean isVip;
    @Key
    private String locale;
    @Key
    private Integer month;
    @Key
    private Integer population;
    @Key
    private Integer stone;
    @Key
    private Integer turns;
    @Key
    private Integer wood;
    @Key
    private Integer year;

    public Integer getBattlesCount() {
        return this.battlesCount;
    }

    public Integer getBuildingInProgressLevel() {
        return this.buildingInProgressLevel;
    }

    public String getBuildingsInProgressId() {
        return this.buildingsInProgressId;
    }

    public Integer getDiamonds() {
        return this.diamonds;
    }

    public Integer getFood() {
        return this.food;
    }

    public Integer getGold() {
        return this.gold;
    }

    public Integer getHappiness() {
        return this.happiness;
    }

    public Integer getIron() {
        return this.iron;
    }

    /**
     * Returns a Boolean that is null when the key is missing, so test it with Boolean.TRUE.equals
     * rather than unboxing.
     */
    public Boolean getIsVip() {
        return this.isVip;
    }

    public Integer getMonth() {
        return this.month;
    }

    public Integer getPopulation() {
        return this.population;
    }

    public Integer getStone() {
        return this.stone;
    }

    public Integer getTurns() {
        return this.turns;
    }

    public Integer getWood() {
        return this.wood;
    }

    public Integer getYear() {
        return this.year;
    }

    public EndTurnTrackerResponse setField(String fieldName, Object value) {
        return (EndTurnTrackerResponse) super.set(fieldName, value);
    }

    public EndTurnTrackerResponse copy() {
        return (EndTurnTrackerResponse) super.clone();
    }
}
