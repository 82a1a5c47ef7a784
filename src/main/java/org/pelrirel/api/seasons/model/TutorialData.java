/*
 * Carries tutorial progress state from JSON: many Boolean step flags, a tutorial version, the
 * current step and month, a warning message, a TutorialReward and a list of step task strings. No
 * getters are declared, so callers read values through the Map view that GenericJson provides,
 * using the field name as the key, for example get("currentStep"). Field names are the JSON key
 * names, so they must keep their exact spelling, or parsing leaves those fields null.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class TutorialData extends GenericJson {
    @Key
    private Boolean hasCollectedAfterTutorialReward;
    @Key
    private Boolean hasLowTaxSet;
    @Key
    private Boolean isNormalTaxSet;
    @Key
    private Boolean hasBuildGrainField;
    @Key
    private Boolean isUnitChanged;
    @Key
    private Boolean isUnitRestored;
    @Key
    private Boolean isBattleStarted;
    @Key
    private Boolean hasAllocateWorkersToGranary;
    @Key
    private Boolean hasAllocateWorkersToGrain;
    @Key
    private Integer tutorialVersion;
    @Key
    private Boolean includeQuests;
    @Key
    private Boolean granaryUpdated;
    @Key
    private Integer currentStep;
    @Key
    private Integer month;
    @Key
    private Boolean isGranaryInProgress;
    @Key
    private Boolean hasFarmingToolsStarted;
    @Key
    private Boolean isGranaryUpdated;
    @Key
    private Boolean isAllocationDone;
    @Key
    private String warnMessage;
    @Key
    private Boolean hasIronMineBoosted;
    @Key
    private Boolean isBarrackInProgress;
    @Key
    private Boolean hasWorkshopInProgress;
    @Key
    private Boolean isSchoolInProgress;
    @Key
    private Boolean isGuildHallWorkersHired;
    /**
     * Its declared type makes the parser build a nested TutorialReward object rather than a plain
     * map.
     */
    @Key
    private TutorialReward reward;
    @Key
    private List<String> stepTasks;
    @Key
    private Boolean isDefenceArmySet;
    @Key
    private Boolean isVedgeGardenInProgress;
    @Key
    private Boolean hasArmyHQBeenUpgraded;
    @Key
    private Boolean isLumberCampUpgrated;
    @Key
    private Boolean hasUpgradingBGStarted;
    @Key
    private Boolean hasUpgradingBGFinnished;
    @Key
    private Boolean hasUpgradingHousesStarted;
    @Key
    private Boolean hasAllocateBuildersInBuildersGuild;
    @Key
    private Boolean hasAllocateBuildersInBuildersGuildStep11;
    @Key
    private Boolean isLeftTowerInProgress;

    public TutorialData set(String fieldName, Object value) {
        return (TutorialData) super.set(fieldName, value);
    }

    public TutorialData copy() {
        return (TutorialData) super.clone();
    }
}
