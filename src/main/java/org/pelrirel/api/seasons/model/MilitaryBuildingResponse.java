/*
 * Describes a military building as parsed from one JSON response: restore prices, hire and dismiss
 * permissions, promotion requirements, the current and other legion, boost items, and shared
 * account data such as resources, tutorials and buildings. Each @Key field is bound to the JSON
 * member of the same name, and members with no field land in the inherited GenericJson map. Only
 * canUpgradeMilitaryTraditions and militaryBoost have setters, so callers can adjust those two
 * after parsing while the rest reflects the response as received.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class MilitaryBuildingResponse extends GenericJson {
    /**
     * The restore prices come in pairs, a plain price and a WithWeapon price, for each of three
     * restore options; nothing here computes one from another, so a caller must pick the field
     * that matches the chosen option.
     */
    @Key
    private Integer armyRestoreAllAndScoutsPrice;
    @Key
    private Integer armyRestoreAllAndScoutsPriceWithWeapon;
    @Key
    private Integer armyRestoreAllPrice;
    @Key
    private Integer armyRestoreAllPriceWithWeapon;
    @Key
    private Integer armyRestorePrice;
    @Key
    private Integer armyRestorePriceWithWeapon;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private Boolean canChange;
    @Key
    private Boolean canDismiss;
    @Key
    private Boolean canHire;
    @Key
    private Boolean canHireAll;
    @Key
    private Integer capacity;
    @Key
    private BuildingData data;
    /**
     * The three hasXToPromote flags sit beside the promotionReq fields further down; the class
     * only stores both as sent and never compares them.
     */
    @Key
    private Boolean hasBarracksLevelToPromote;
    @Key
    private Boolean hasMilitaryTraditionToPromote;
    @Key
    private Boolean hasReachedMaxMilitaryTradition;
    @Key
    private Boolean hasTownHallToPromote;
    @Key
    private Boolean isLegionUnaffected;
    @Key
    private Boolean isStopped;
    @Key
    private LegionResponse legion;
    @Key
    private Integer militaryTraditions;
    @Key
    private MilitaryBoostResponse militaryBoost;
    @Key
    private Integer minLevelForRetirenment;
    @Key
    private LegionResponse otherLegion;
    @Key
    private BuildingProgress progress;
    @Key
    private Integer promotionReqBarracksLevel;
    @Key
    private Integer promotionReqMilitaryTrad;
    @Key
    private Integer promotionReqTownHall;
    @Key
    private Integer rankAfterRetirenment;
    @Key
    private Boolean resourceRequirementsMet;
    @Key
    private Boolean shouldShowNextTier;
    @Key
    private Boolean showBoostButton;
    @Key
    private BuildingListItem upgrade;
    @Key
    private Integer upkeep;
    /**
     * The fields from message through villageTutorial, together with unlockedAchievements, are the
     * same set that MilitaryMessageResponse, NeighbourhoodResponse, OnlineActivityResponse and
     * OpponentResponse declare; none of them has a getter in this class.
     */
    @Key
    private SystemMessage message;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private TutorialData tutorial;
    @Key
    private ResourcesResponse resources;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;

    @Key
    private Boolean canUpgradeMilitaryTraditions;
    @Key
    private Integer maxRank;

    @Key
    private List<String> unlockedAchievements;

    static {
        // Preloads the list element type for the JSON parser.
        Data.nullOf(AccountBuildingResponse.class);
    }

    /**
     * Narrows GenericJson's clone to this type so callers avoid a cast; the copying itself is done
     * by the library.
     */
    @Override
    public MilitaryBuildingResponse clone() {
        return (MilitaryBuildingResponse) super.clone();
    }

    @Override
    public MilitaryBuildingResponse set(String fieldName, Object value) {
        return (MilitaryBuildingResponse) super.set(fieldName, value);
    }

    public Integer getArmyRestoreAllAndScoutsPrice() {
        return this.armyRestoreAllAndScoutsPrice;
    }

    public Integer getArmyRestoreAllAndScoutsPriceWithWeapon() {
        return this.armyRestoreAllAndScoutsPriceWithWeapon;
    }

    public Integer getArmyRestoreAllPrice() {
        return this.armyRestoreAllPrice;
    }

    public Integer getArmyRestoreAllPriceWithWeapon() {
        return this.armyRestoreAllPriceWithWeapon;
    }

    public Integer getArmyRestorePrice() {
        return this.armyRestorePrice;
    }

    public Integer getArmyRestorePriceWithWeapon() {
        return this.armyRestorePriceWithWeapon;
    }

    public Boolean getCanChange() {
        return this.canChange;
    }

    public Boolean getCanDismiss() {
        return this.canDismiss;
    }

    public Boolean getCanHire() {
        return this.canHire;
    }

    public Boolean getCanHireAll() {
        return this.canHireAll;
    }

    public Boolean getCanUpgradeMilitaryTraditions() {
        return this.canUpgradeMilitaryTraditions;
    }

    /**
     * Overrides the parsed flag and returns this so further calls can be chained.
     */
    public MilitaryBuildingResponse setCanUpgradeMilitaryTraditions(Boolean b){
        this.canUpgradeMilitaryTraditions = b;
        return this;
    }

    public Integer getCapacity() {
        return this.capacity;
    }

    public BuildingData getData() {
        return this.data;
    }

    public Boolean getHasBarracksLevelToPromote() {
        return this.hasBarracksLevelToPromote;
    }

    public Boolean getHasMilitaryTraditionToPromote() {
        return this.hasMilitaryTraditionToPromote;
    }

    public Boolean getHasReachedMaxMilitaryTradition() {
        return this.hasReachedMaxMilitaryTradition;
    }

    public Boolean getHasTownHallToPromote() {
        return this.hasTownHallToPromote;
    }

    public Boolean getIsLegionUnaffected() {
        return this.isLegionUnaffected;
    }

    public Boolean getIsStopped() {
        return this.isStopped;
    }

    public LegionResponse getLegion() {
        return this.legion;
    }

    public Integer getMaxRank() {
        return maxRank;
    }

    public MilitaryBoostResponse getMilitaryBoost() {
        return this.militaryBoost;
    }

    /**
     * Replaces the whole boost object by reference instead of merging its item lists.
     */
    public MilitaryBuildingResponse setMilitaryBoost(MilitaryBoostResponse militaryBoostResponse){
        this.militaryBoost = militaryBoostResponse;
        return this;
    }

    public Integer getMinLevelForRetirenment() {
        return this.minLevelForRetirenment;
    }

    public LegionResponse getOtherLegion() {
        return this.otherLegion;
    }

    public BuildingProgress getProgress() {
        return this.progress;
    }

    public Integer getPromotionReqBarracksLevel() {
        return this.promotionReqBarracksLevel;
    }

    public Integer getPromotionReqMilitaryTrad() {
        return this.promotionReqMilitaryTrad;
    }

    public Integer getPromotionReqTownHall() {
        return this.promotionReqTownHall;
    }

    public Integer getRankAfterRetirenment() {
        return this.rankAfterRetirenment;
    }

    public Boolean getResourceRequirementsMet() {
        return this.resourceRequirementsMet;
    }

    public Boolean getShouldShowNextTier() {
        return this.shouldShowNextTier;
    }

    public Boolean getShowBoostButton() {
        return this.showBoostButton;
    }

    public BuildingListItem getUpgrade() {
        return this.upgrade;
    }

    public Integer getUpkeep() {
        return this.upkeep;
    }
}
