package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Tax action result. Population fields declared at the end still map to JSON; declaration order
 * does not matter to the parser.
 */
public final class ProvinceTaxesResponse extends GenericJson {

    @Key
    private Integer accountGold;

    @Key
    private Integer actionCooldown;

    /**
     * No Data.nullOf registration for these element types here, unlike the propaganda and army
     * responses.
     */
    @Key
    private List<DevelopmentListItemRequirement> actionCost;

    @Key
    private List<AccountBuildingResponse> buildings;

    @Key
    private Integer convertedLoyalToUnloyal;

    @Key
    private Integer convertedUnloyalToHostile;

    @Key
    private Integer convertedUnloyalToLoyal;

    @Key
    private Integer cooldown;


    /**
     * JSON key is isSuccessful; the getter is named getSuccessful.
     */
    @Key
    private Boolean isSuccessful;

    @Key
    private SystemMessage message;

    /**
     * Raw integer codes; their meaning is not defined here.
     */
    @Key
    private List<Integer> reasons;

    @Key
    private ResourcesResponse resources;

    /**
     * Null when the key is absent, which differs from an empty list sent by the server.
     */
    @Key
    private List<ResourceHolder> taxationRewards;

    @Key
    private Integer taxes;

    @Key
    private Integer thisProvinceID;

    @Key
    private TutorialData tutorial;

    @Key
    private List<String> unlockedAchievements;

    @Key
    private VillageBoosterResponse villageBooster;

    @Key
    private VillageTutorialData villageTutorial;

    /**
     * @return value or {@code null} for none
     */
    public Integer getActionCooldown() {
        return actionCooldown;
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
    public Integer getConvertedLoyalToUnloyal() {
        return convertedLoyalToUnloyal;
    }

    /**
     * @return value or {@code null} for none
     */
    public Integer getConvertedUnloyalToHostile() {
        return convertedUnloyalToHostile;
    }

    /**
     * @return value or {@code null} for none
     */
    public Integer getConvertedUnloyalToLoyal() {
        return convertedUnloyalToLoyal;
    }

    /**
     * @return value or {@code null} for none
     */
    public Boolean getSuccessful() {
        return isSuccessful;
    }


    /**
     * @return the pveTutorial
     */
    public PVETutorialData getPveTutorial() {
        // Returns a field declared after this method; Java allows that in a method body.
        return pveTutorial;
    }

    /**
     * @return value or {@code null} for none
     */
    public List<Integer> getReasons() {
        return reasons;
    }

    /**
     * @return value or {@code null} for none
     */
    public List<ResourceHolder> getTaxationRewards() {
        return taxationRewards;
    }

    /**
     * @return value or {@code null} for none
     */
    public Integer getThisProvinceID() {
        return thisProvinceID;
    }

    @Override
    public ProvinceTaxesResponse set(String fieldName, Object value) {
        return (ProvinceTaxesResponse) super.set(fieldName, value);
    }

    @Override
    public ProvinceTaxesResponse clone() {
        return (ProvinceTaxesResponse) super.clone();
    }

    /**
     * Keys from here down have no getters apart from pveTutorial; read the others through
     * GenericJson get.
     */
    @Key
    private PVETutorialData pveTutorial;

    @Key
    private Integer provinceMaxPopulation;

    @Key
    private Integer hostilePopulation;

    @Key
    private Integer hostileToUnloyal;

    @Key
    private Integer loyalToUnloyal;

    @Key
    private Integer loyalPopulation;

    @Key
    private Integer unloyalPopulation;

    @Key
    private Integer unloyalToHostile;

    /**
     * Transfer counts are stored as sent, with no check against the population totals.
     */
    @Key
    private Integer unloyalToLoyal;

}
