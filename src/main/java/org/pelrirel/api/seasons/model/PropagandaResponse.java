/*
 * Holds the reply to a propaganda action: a success flag, a list of integer reason codes,
 * population counts and conversions between loyalty groups, plus shared account state such as
 * resources, buildings, tutorials and a message. The parser fills each @Key field from the JSON
 * key with the same name. Only actionCost, converted, effectDuration, isSuccessful, reasons and
 * thisProvinceID have getters; other fields are read through get(name).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class PropagandaResponse extends GenericJson {

    @Key
    private Integer actionCooldown;

    @Key
    private List<DevelopmentListItemRequirement> actionCost;

    @Key
    private List<AccountBuildingResponse> buildings;

    @Key
    private Integer converted;

    @Key
    private Integer cooldown;

    @Key
    private Integer effectDuration;

    @Key
    private Integer hostilePopulation;

    @Key
    private Integer hostileToUnloyal;

    /**
     * The JSON key is "isSuccessful" even though the getter is getSuccessful; renaming the field
     * would change the key that is matched.
     */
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
    private PVETutorialData pveTutorial;

    @Key
    private List<Integer> reasons;

    @Key
    private ResourcesResponse resources;
    
    @Key
    private Integer thisProvinceID;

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
    public List<DevelopmentListItemRequirement> getActionCost() {
        return actionCost;
    }

    /**
     * @return value or {@code null} for none
     */
    public Integer getConverted() {
        return converted;
    }


    /**
     * @return value or {@code null} for none
     */
    public Integer getEffectDuration() {
        return effectDuration;
    }
    /**
     * @return value or {@code null} for none
     */
    
    public Boolean getSuccessful() {
        // Returns the Boolean as parsed, so an absent key gives null and unboxing it in a
        // condition would throw; Boolean.TRUE.equals(getSuccessful()) treats null as false.
        return isSuccessful;
    }

    /**
     * @return the reasons
     */
    public List<Integer> getReasons() {
        return reasons;
    }

    /**
     * @return the thisProvinceID
     */
    public Integer getThisProvinceID() {
        return thisProvinceID;
    }


    /**
     * Covariant override so chained set calls keep the PropagandaResponse type.
     */
    @Override
    public PropagandaResponse set(String fieldName, Object value) {
        return (PropagandaResponse) super.set(fieldName, value);
    }


    @Override
    public PropagandaResponse clone() {
        return (PropagandaResponse) super.clone();
    }

    
}
