/*
 * Models the full reply to a PVE map request. It holds calendar and turn counters, map size and
 * image, prompt flags and tutorial states. It also holds the lists of provinces, map objects,
 * buildings, achievements and legions. Every @Key field is filled from the JSON key of the same
 * name, and nested objects and list elements are built from their declared types. Two setters let
 * a caller replace hasNewEvent and legions on a parsed instance, and each returns this for
 * chaining.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Represents a response for the PVE Map.
 */
public final class PVEMapResponse extends GenericJson {

    /**
     * message, resources, villageBooster and the tutorial fields use the same names as in
     * PVMVillageResponse, PiggyBankResponse and PillageResponse, so they bind to the same JSON
     * keys in each.
     */
    @Key
    private SystemMessage message;
    @Key
    private AccountResourcesResponse response;
    @Key
    private ResourcesResponse resources;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private Integer years;
    @Key
    private Integer months;
    @Key
    private Integer availableTurns;
    @Key
    private Integer diamondsToInstantMax;
    @Key
    private Integer totalTakenTurns;
    @Key
    private Integer mapType;
    @Key
    private TutorialData tutorial;
    @Key
    private VillageTutorialData villageTutorial;
    @Key
    private PVETutorialData pveTutorial;
    /**
     * maxHeight and maxWidth are boxed and null when absent. Code that sizes a grid from them must
     * check before unboxing, or it throws a NullPointerException.
     */
    @Key
    private Integer maxHeight;
    @Key
    private Integer maxWidth;
    @Key
    private String mapImage;
    @Key
    private Boolean shouldPromptGoToNextMap;
    @Key
    private Boolean shouldPromptInstantMaxProvinces;
    @Key
    private Boolean canGoToNextMap;
    @Key
    private Boolean forceToNextMap;
    @Key
    private Boolean hasNewEvent;

    @Key
    private Integer focusId;

    @Key
    private Integer cycleCount;

    /**
     * Each JSON array element is parsed into a PVEMapProvince, based on the generic parameter.
     * getProvinces returns this list reference directly, so changes a caller makes show up in this
     * response.
     */
    @Key
    private List<PVEMapProvince> provinces;
    @Key
    private List<PVEMapObject> objects;
    @Key
    private List<String> unlockedAchievements;
    @Key
    private List<AccountBuildingResponse> buildings;

    @Key
    private List<TranzitLegionParam> legions;

    static {
        // These calls name the element classes of the buildings, objects and provinces lists when
        // this class loads, and the returned placeholders are discarded.
        Data.nullOf(AccountBuildingResponse.class);
        Data.nullOf(PVEMapObject.class);
        Data.nullOf(PVEMapProvince.class);
    }

    @Override
    public PVEMapResponse clone() {
        return (PVEMapResponse)super.clone();
    }

    public Integer getAvailableTurns() {
        return availableTurns;
    }

    public Boolean getCanGoToNextMap() {
        return canGoToNextMap;
    }

    public Integer getCycleCount() {
        return cycleCount;
    }

    public Integer getDiamondsToInstantMax() {
        return diamondsToInstantMax;
    }

    public Integer getFocusId() {
        return focusId;
    }

    public Boolean getForceToNextMap() {
        return forceToNextMap;
    }

    public Boolean getHasNewEvent() {
        return hasNewEvent;
    }

    /**
     * Returns this so calls can be chained, for example
     * response.setHasNewEvent(false).setLegions(list).
     */
    public PVEMapResponse setHasNewEvent(Boolean hasNewEvent) {
        this.hasNewEvent = hasNewEvent;
        return this;
    }

    public List<TranzitLegionParam> getLegions() {
        return legions;
    }

    /**
     * Stores the given reference as is. Passing null leaves legions null, the same as a reply with
     * no legions key.
     */
    public PVEMapResponse setLegions(List<TranzitLegionParam> legions) {
        this.legions = legions;
        return this;
    }

    public Integer getMapType() {
        return mapType;
    }

    public Integer getMaxHeight() {
        return maxHeight;
    }

    public Integer getMaxWidth() {
        return maxWidth;
    }

    public Integer getMonths() {
        return months;
    }

    public List<PVEMapObject> getObjects() {
        return objects;
    }

    public List<PVEMapProvince> getProvinces() {
        return provinces;
    }

    public PVETutorialData getPveTutorial() {
        return pveTutorial;
    }

    public Boolean getShouldPromptGoToNextMap() {
        return shouldPromptGoToNextMap;
    }

    public Boolean getShouldPromptInstantMaxProvinces() {
        return shouldPromptInstantMaxProvinces;
    }

    public Integer getTotalTakenTurns() {
        return totalTakenTurns;
    }

    public Integer getYears() {
        return years;
    }

    @Override
    public PVEMapResponse set(String fieldName, Object value) {
        return (PVEMapResponse) super.set(fieldName, value);
    }
}
