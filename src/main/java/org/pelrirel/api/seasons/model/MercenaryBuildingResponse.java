/*
 * Decodes the JSON state of a mercenary building. It carries the account's diamond totals,
 * building data and progress, generated and hired mercenary legions with their generation cost,
 * hired count and cap, timing values, and side data shared with other responses. The two timing
 * values are Longs exchanged as JSON strings, and the other fields are plain @Key bindings left
 * null when absent. Only responseTimeMillis has a typed setter. The static block touches the
 * legion element type when the class initialises.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class MercenaryBuildingResponse extends GenericJson {
    static {
        Data.nullOf(MercenaryLegionResponse.class);
        Data.nullOf(MercenaryLegionResponse.class);
    }

    @Key
    private Integer accountRealDiamonds;
    /**
     * Bound to the JSON key spelled exactly like this field name, so getAccountTotalDiamods reads
     * only a key with that spelling.
     */
    @Key
    private Integer accountTotalDiamods;
    @Key
    private Integer accountVirtualDiamonds;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private BuildingData data;
    @Key
    private List<MercenaryLegionResponse> generatedLegions;
    @Key
    private Integer generationCost;
    @JsonString
    @Key
    private Long generationTimeMillisLeft;
    @Key
    private Integer hiredCount;
    @Key
    private List<MercenaryLegionResponse> hiredLegions;
    @Key
    private Integer maxHiredCount;
    @Key
    private SystemMessage message;
    @Key
    private BuildingProgress progress;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private ResourcesResponse resources;
    /**
     * Uses the same string encoding, so a value stored with setResponseTimeMillis(1500L) is
     * written back out as "1500".
     */
    @JsonString
    @Key
    private Long responseTimeMillis;
    @Key
    private Integer totalMercStrength;
    @Key
    private TutorialData tutorial;
    @Key
    private List<String> unlockedAchievements;
    @Key
    private BuildingListItem upgrade;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;

    public Integer getAccountTotalDiamods() {
        return accountTotalDiamods;
    }

    public BuildingData getData() {
        return data;
    }

    public List<MercenaryLegionResponse> getGeneratedLegions() {
        return generatedLegions;
    }

    public Integer getGenerationCost() {
        return generationCost;
    }

    /**
     * Returns null when the key was absent, and unboxing such as long left =
     * getGenerationTimeMillisLeft() then throws NullPointerException.
     */
    public Long getGenerationTimeMillisLeft() {
        return generationTimeMillisLeft;
    }

    /**
     * hiredCount and maxHiredCount are separate parsed values; nothing here checks hiredCount
     * against maxHiredCount or against the size of hiredLegions.
     */
    public Integer getHiredCount() {
        return hiredCount;
    }

    public List<MercenaryLegionResponse> getHiredLegions() {
        return hiredLegions;
    }

    public Integer getMaxHiredCount() {
        return maxHiredCount;
    }

    public BuildingProgress getProgress() {
        return progress;
    }

    public Long getResponseTimeMillis() {
        return responseTimeMillis;
    }

    public MercenaryBuildingResponse setResponseTimeMillis(Long responseTimeMillis) {
        this.responseTimeMillis = responseTimeMillis;
        return this;
    }

    public BuildingListItem getUpgrade() {
        return upgrade;
    }

    /**
     * The cast assumes super.set(String, Object) returns this instance.
     */
    public MercenaryBuildingResponse setFieldValue(String fieldName, Object value) {
        return (MercenaryBuildingResponse) super.set(fieldName, value);
    }

    /**
     * The cast assumes super.clone() returns a MercenaryBuildingResponse.
     */
    public MercenaryBuildingResponse copy() {
        return (MercenaryBuildingResponse) super.clone();
    }
}
