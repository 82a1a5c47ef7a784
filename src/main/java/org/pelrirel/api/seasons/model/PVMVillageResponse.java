/*
 * Models the reply about a single village: diamond counts, size, status, neutralization duration,
 * support effect and the list of govern actions. It also carries the message, resource, tutorial,
 * building and achievement fields used by the other responses here. The JSON mapper fills each
 * @Key field from the key of the same name and builds each element of actions as GovernParams.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class PVMVillageResponse extends GenericJson {

    @Key
    private Integer virtualDiamonds;

    @Key
    private Integer villageId;

    @Key
    private Integer availableDiamonds;

    @Key
    private Boolean areGovernActionsLocked;

    @Key
    private Integer size;

    @Key
    private Integer status;

    @Key
    private Integer neutralizedDuration;

    /**
     * Because supportEffect is a Float, the JSON number is parsed at single precision, so some
     * fractions may not round-trip exactly.
     */
    @Key
    private Float supportEffect;

    @Key
    private List<GovernParams> actions;

    /**
     * The JSON key is thisProvinceID, with a capital ID. The getter is named getThisProvinceId, so
     * renaming this field to match the getter would stop it from binding.
     */
    @Key
    private Integer thisProvinceID;

    @Key
    private SystemMessage message;

    @Key
    private ResourcesResponse resources;

    @Key
    private VillageBoosterResponse villageBooster;

    @Key
    private TutorialData tutorial;

    @Key
    private VillageTutorialData villageTutorial;

    @Key
    private PVETutorialData pveTutorial;

    @Key
    private List<AccountBuildingResponse> buildings;

    @Key
    private List<String> unlockedAchievements;

    @Override
    public PVMVillageResponse clone() {
        return (PVMVillageResponse) super.clone();
    }

    /**
     * Returns the parsed list itself rather than a copy, so changes made by a caller are visible
     * in this response.
     */
    public List<GovernParams> getActions() {
        return actions;
    }

    public Boolean getAreGovernActionsLocked() {
        return areGovernActionsLocked;
    }

    public Integer getAvailableDiamonds() {
        return availableDiamonds;
    }

    public Integer getNeutralizedDuration() {
        return neutralizedDuration;
    }

    public PVETutorialData getPveTutorial() {
        return pveTutorial;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getThisProvinceId() {
        return thisProvinceID;
    }

    public Integer getVillageId() {
        return villageId;
    }

    public Integer getVirtualDiamonds() {
        return virtualDiamonds;
    }

    @Override
    public PVMVillageResponse set(String fieldName, Object value) {
        return (PVMVillageResponse) super.set(fieldName, value);
    }
}
