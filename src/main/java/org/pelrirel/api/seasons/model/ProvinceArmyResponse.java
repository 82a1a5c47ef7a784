/*
 * Holds the reply to an army action in a province: a success flag with integer reason codes, the
 * legions in this province and those in transit, instant-travel cost, both diamond counts,
 * population counts and shared account state. Fields are filled from JSON keys with exactly the
 * field names, so spellings such as tranzitLegionParamsList and thisProvinceID must match the
 * server's keys. Fields without getters, such as the population counts, are reached through
 * get(name).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class ProvinceArmyResponse extends GenericJson {

    @Key
    private Integer accountDiamonds;

    @Key
    private Integer actionCooldown;

    @Key
    private List<DevelopmentListItemRequirement> actionCost;

    @Key
    private List<AccountBuildingResponse> buildings;


    /**
     * accountDiamonds and virtualDiamonds arrive as separate keys; neither getter combines them.
     */
    @Key
    private Integer virtualDiamonds;

    @Key
    private Integer hostilePopulation;

    @Key
    private Integer hostileToUnloyal;
    
    @Key
    private Boolean isSuccessful;

    @Key
    private Integer loyalPopulation;

    @Key
    private Integer loyalToUnloyal;

    @Key
    private SystemMessage message;

    @Key
    private Integer provinceMaxPopulation;

    @Key
    private List<Integer> reasons;
    
    @Key
    private PVETutorialData pveTutorial;

    @Key
    private ResourcesResponse resources;

    @Key
    private Integer thisProvinceID;    

    @Key
    private Integer thisProvinceInstantTravelCost;

    /**
     * Element type ProvinceLegionParams means each list entry is bound to that class, and its
     * getters return null for keys an entry lacks.
     */
    @Key
    private List<ProvinceLegionParams> thisProvinceLegions;

    @Key
    private List<TranzitLegionParam> tranzitLegionParamsList;

    @Key
    private TutorialData tutorial;

    @Key
    private List<String> unlockedAchievements;

    @Key
    private Integer unloyalPopulation;

    @Key
    private Integer unloyalToHostile;

    @Key
    private Integer unloyalToLoyal;

    @Key
    private VillageBoosterResponse villageBooster;

    @Key
    private VillageTutorialData villageTutorial;
    

    static {
        // create the null instances of the list element types up front
        Data.nullOf(DevelopmentListItemRequirement.class);
        Data.nullOf(AccountBuildingResponse.class);
    }
    
    /**
     * @return value or {@code null} for none
     */
    public Integer getAccountDiamonds() {
        return accountDiamonds;
    }

    /**
     * @return the isSuccessful
     */
    public Boolean getSuccessful() {
        // Null when the key was absent; test with Boolean.TRUE.equals rather than unboxing.
        return isSuccessful;
    }


    /**
     * @return the pveTutorial
     */
    public PVETutorialData getPveTutorial() {
        return pveTutorial;
    }
    

    /**
     * @return value or {@code null} for none
     */
    public Integer getThisProvinceID() {
        return thisProvinceID;
    }
            
    /**
     * @return value or {@code null} for none
     */
    public Integer getThisProvinceInstantTravelCost() {
        return thisProvinceInstantTravelCost;
    }

    /**
     * @return value or {@code null} for none
     */
    public List<ProvinceLegionParams> getThisProvinceLegions() {
        return thisProvinceLegions;
    }

    /**
     * @return value or {@code null} for none
     */
    public List<TranzitLegionParam> getTranzitLegionParamsList() {
        return tranzitLegionParamsList;
    }
    
    /**
     * @return value or {@code null} for none
     */
    public Integer getVirtualDiamonds() {
        return virtualDiamonds;
    }

    @Override
    public ProvinceArmyResponse set(String fieldName, Object value) {
        return (ProvinceArmyResponse) super.set(fieldName, value);
    }

    @Override
    public ProvinceArmyResponse clone() {
        return (ProvinceArmyResponse) super.clone();
    }

}
