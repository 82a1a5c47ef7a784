/*
 * Models the JSON reply for a weather battle: both accounts' key strings, attack and weather type
 * codes, the attacking army, buildings, resources, tutorial states, achievements and wait cost
 * data. Nested objects are themselves GenericJson types filled by the same parser. Only some
 * fields have getters; the rest stay reachable through the map view of GenericJson.
 * setOpponentResponse lets a caller replace the nested opponent before reuse.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class WeatherBattleResponse extends GenericJson {
    static {
        // As in the other list holders, the result is discarded and the call only references the
        // list element type at class initialization.
        Data.nullOf(AccountBuildingResponse.class);
    }

    @Key
    private String accountKeyString;
    @Key
    private Integer attackType;
    @Key
    private ArmyParam attackingArmy;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private String defenderAccountKeyString;
    @Key
    private Boolean hasMoneyToWait;
    /**
     * Bound to the JSON key "isPVP" while its getter is named getPVP, so renaming one does not
     * rename the other.
     */
    @Key
    private Boolean isPVP;
    @Key
    private SystemMessage message;
    @Key
    private Integer numberOfWaits;
    @Key
    private OpponentResponse opponentResponse;
    @Key
    private Integer provinceId;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private ResourcesResponse resources;
    @Key
    private TutorialData tutorial;
    @Key
    private List<String> unlockedAchievements;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;
    @Key
    private Integer waitCost;
    @Key
    private Integer weatherType;

    public Boolean getHasMoneyToWait() {
        return this.hasMoneyToWait;
    }

    public Boolean getPVP() {
        return this.isPVP;
    }

    public Integer getNumberOfWaits() {
        return this.numberOfWaits;
    }

    public OpponentResponse getOpponentResponse() {
        return this.opponentResponse;
    }

    public WeatherBattleResponse setOpponentResponse(OpponentResponse opponentResponse) {
        this.opponentResponse = opponentResponse;
        return this;
    }

    public Integer getProvinceId() {
        return this.provinceId;
    }

    public Integer getWaitCost() {
        return this.waitCost;
    }

    public Integer getWeatherType() {
        return this.weatherType;
    }

    public WeatherBattleResponse set(String fieldName, Object value) {
        return (WeatherBattleResponse) super.set(fieldName, value);
    }

    public WeatherBattleResponse copy() {
        return (WeatherBattleResponse) super.clone();
    }

}
