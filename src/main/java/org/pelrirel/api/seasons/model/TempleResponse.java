package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * The network model class for the Temple page.
 */
public final class TempleResponse extends GenericJson {

    /**
     * The time in milliseconds
     */
    @JsonString
    @Key
    private Long timeMillis;

    /**
     * The account's buildings
     */
    @Key
    private List<AccountBuildingResponse> buildings;

    static {
      // make sure the list element type is registered for JSON parsing
      Data.nullOf(AccountBuildingResponse.class);
    }

    /**
     * Account's resources
     */
    @Key
    private ResourcesResponse resources;


    /**
     * Temple casket data
     */
    @Key
    private TempleCasketResponse casket;

    /**
     * Temple history data
     */
    @Key
    private TempleHistory history;

    /**
     * The system message
     */
    @Key
    private SystemMessage message;

    /**
     * The tutorial data from the response.
     */
    @Key
    private TutorialData tutorial;

    /**
     * The pve tutorial data from the response.
     */
    @Key
    private PVETutorialData pveTutorial;

    /**
     * The village tutorial data from the response.
     */
    @Key
    private VillageTutorialData villageTutorial;

    /**
     * The number of diamonds the account has
     */
    @Key
    private Integer diamonds;

    /**
     * The number of virtual diamonds the account has
     */
    @Key
    private Integer virtualDiamonds;

    /**
     * Has no getter; read it through the map interface of GenericJson.
     */
    @Key
    private VillageBoosterResponse villageBooster;

    /**
     * Has no getter; read it through the map interface of GenericJson.
     */
    @Key
    private List<String> unlockedAchievements;

    /**
     * Null when the response omits casket data.
     */
    public TempleCasketResponse getCasket() {
      return casket;
    }

    /**
     * Boxed, so null when absent; unboxing without a check throws.
     */
    public Integer getDiamonds() {
      return diamonds;
    }

    public TempleHistory getHistory() {
      return history;
    }

    public Long getTimeMillis() {
      return timeMillis;
    }

    /**
     * Kept apart from getDiamonds; the two counts come from separate keys.
     */
    public Integer getVirtualDiamonds() {
      return  virtualDiamonds;
    }

    /**
     * Narrowed return type for chaining; super.set returns this.
     */
    @Override
    public TempleResponse set(String fieldName, Object value) {
      return (TempleResponse) super.set(fieldName, value);
    }

    /**
     * The cast holds because clone keeps the runtime class.
     */
    @Override
    public TempleResponse clone() {
      return (TempleResponse) super.clone();
    }

}
