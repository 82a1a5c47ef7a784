/*
 * Holds outpost details parsed from a JSON object by the Google HTTP client's JSON mapper. Each
 * @Key field binds to the JSON key with the same name, and each getter returns whatever was
 * parsed. All fields are boxed types, so a key missing from the payload leaves its getter
 * returning null.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class OutpostMapInfo extends GenericJson {

    @Key
    private Integer eventChance;
    @Key
    private Boolean hasRedGlow;
    @Key
    private Integer hostilePopulation;
    @Key
    private Integer loyalPopulation;
    @Key
    private Integer maxPopulation;
    @Key
    private Integer unloyalPopulation;
    @Key
    private Integer resourcesTribute;
    @Key
    private Integer goldTribute;
    @Key
    private String eventType;
    @Key
    private Integer maxAbsPopulation;
    /**
     * The mapper builds each array element as a DailyRewardItem from the declared generic type,
     * and getTribute returns this list reference itself.
     */
    @Key
    private List<DailyRewardItem> tribute;

    static {
        // Data.nullOf names the DailyRewardItem element class in code that runs when this class
        // loads, and its returned placeholder is discarded.
        Data.nullOf(DailyRewardItem.class);
    }

    @Override
    public OutpostMapInfo clone() {
        return (OutpostMapInfo)super.clone();
    }

    public Integer getEventChance() {
        return eventChance;
    }

    public Boolean getHasRedGlow() {
        return hasRedGlow;
    }

    public Integer getHostilePopulation() {
        return hostilePopulation;
    }

    public Integer getLoyalPopulation() {
        return loyalPopulation;
    }

    public Integer getMaxPopulation() {
        return maxPopulation;
    }

    public List<DailyRewardItem> getTribute() {
        return tribute;
    }

    public Integer getUnloyalPopulation() {
        return unloyalPopulation;
    }

    @Override
    public OutpostMapInfo set(String fieldName, Object value) {
        return (OutpostMapInfo) super.set(fieldName, value);
    }
}
