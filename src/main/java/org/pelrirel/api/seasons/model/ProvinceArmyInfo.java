package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Army view of one province; several keys shared with other responses are parsed but have no
 * getter here.
 */
public final class ProvinceArmyInfo extends GenericJson {

    /**
     * Element type is not registered with Data.nullOf below, only AccountBuildingResponse is.
     */
    @Key
    private List<ProvinceLegionParams> availableLegions;

    @Key
    private List<AccountBuildingResponse> buildings;

    @Key
    private Integer id;

    @Key
    private Integer instantTravelCost;

    @Key
    private SystemMessage message;

    /**
     * Kept as the raw string sent by the server; no colour parsing happens here.
     */
    @Key
    private String provinceColour;

    @Key
    private PVETutorialData pveTutorial;

    @Key
    private ResourcesResponse resources;

    @Key
    private Integer status;

    @Key
    private Integer travelTime;

    @Key
    private TutorialData tutorial;

    @Key
    private List<String> unlockedAchievements;

    @Key
    private VillageBoosterResponse villageBooster;

    @Key
    private VillageTutorialData villageTutorial;

    static {
        // create the null instance of the list element type up front
        Data.nullOf(AccountBuildingResponse.class);
    }

    /**
     * @return value or {@code null} for none
     */
    public List<ProvinceLegionParams> getAvailableLegions() {
        return availableLegions;
    }

    /**
     * @return value or {@code null} for none
     */
    public Integer getId() {
        return id;
    }

    /**
     * @return value or {@code null} for none
     */
    public Integer getInstantTravelCost() {
        return instantTravelCost;
    }

    /**
     * @return value or {@code null} for none
     */
    public String getProvinceColour() {
        return provinceColour;
    }

    /**
     * @return value or {@code null} for none
     */
    public Integer getTravelTime() {
        return travelTime;
    }

    /**
     * Narrows the return type so chained set calls keep this class.
     */
    @Override
    public ProvinceArmyInfo set(String fieldName, Object value) {
        return (ProvinceArmyInfo) super.set(fieldName, value);
    }

    @Override
    public ProvinceArmyInfo clone() {
        return (ProvinceArmyInfo) super.clone();
    }

}
