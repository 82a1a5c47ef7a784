/*
 * Reply to a legion request. It holds a success flag with integer reasons, the action cost and
 * cooldown, diamond balances, and population counts and conversion figures for a province. It also
 * holds army info across provinces, the legions in this province, the legions in transit and the
 * shared account state fields. Parsing fills the @Key fields by JSON key. Only some fields have
 * typed getters. The rest, such as actionCost, the population figures and reasons, are read by key
 * through the inherited get(String).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class RequestLegionsResponse extends GenericJson {
    @Key
    private List<DevelopmentListItemRequirement> actionCost;
    @Key
    private Integer actionCooldown;
    @Key
    private Integer accountDiamonds;
    @Key
    private Integer hostilePopulation;
    @Key
    private Integer hostileToUnloyal;
    /**
     * A Boolean, so a missing key yields null. Use Boolean.TRUE.equals on the getter result rather
     * than unboxing it.
     */
    @Key
    private Boolean isSuccessful;
    @Key
    private Integer loyalPopulation;
    @Key
    private Integer loyalToUnloyal;
    @Key
    private Integer provinceMaxPopulation;
    @Key
    private List<ProvinceArmyInfo> provincesArmyInfo;
    /**
     * Integer codes kept as received; this class does not interpret them.
     */
    @Key
    private List<Integer> reasons;
    @Key
    private Integer thisProvinceID;
    @Key
    private Integer thisProvinceInstantTravelCost;
    @Key
    private List<ProvinceLegionParams> thisProvinceLegions;
    @Key
    private List<TranzitLegionParam> tranzitLegionParamsList;
    @Key
    private Integer unloyalPopulation;
    @Key
    private Integer unloyalToHostile;
    @Key
    private Integer unloyalToLoyal;
    @Key
    private Integer virtualDiamonds;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private ResourcesResponse resources;
    @Key
    private SystemMessage message;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private VillageTutorialData villageTutorial;
    @Key
    private TutorialData tutorial;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private List<String> unlockedAchievements;

    static {
        // Caches null markers for each list of model objects held here, so JSON null entries in
        // those arrays are represented by these cached instances, which Data.isNull detects.
        Data.nullOf(DevelopmentListItemRequirement.class);
        Data.nullOf(AccountBuildingResponse.class);
        Data.nullOf(ProvinceArmyInfo.class);
        Data.nullOf(ProvinceLegionParams.class);
        Data.nullOf(TranzitLegionParam.class);
    }

    public final Integer getAccountDiamonds() {
        return accountDiamonds;
    }

    public final Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public final List<ProvinceArmyInfo> getProvincesArmyInfo() {
        return provincesArmyInfo;
    }

    public final Integer getThisProvinceID() {
        return thisProvinceID;
    }

    public final List<ProvinceLegionParams> getThisProvinceLegions() {
        return thisProvinceLegions;
    }

    public final List<TranzitLegionParam> getTranzitLegionParamsList() {
        return tranzitLegionParamsList;
    }

    public final Integer getVirtualDiamonds() {
        return virtualDiamonds;
    }

    @Override
    public final RequestLegionsResponse set(String fieldName, Object value) {
        return (RequestLegionsResponse) super.set(fieldName, value);
    }

    @Override
    public final RequestLegionsResponse clone() {
        return (RequestLegionsResponse) super.clone();
    }

}
