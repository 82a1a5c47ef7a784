package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Full outpost view of a province. Fields declared after the static block or after the getters
 * still map to JSON, since the order of declaration does not matter to the parser.
 */
public final class ProvinceOutpostResponse extends GenericJson {

    @Key
    private Integer accountDiamonds;
    

    @Key
    private List<ProvinceEventItem> activeEvents;

    @Key
    private List<AccountBuildingResponse> buildings;

    @Key
    private Integer currentGoldBounty;

    @Key
    private Integer currentIronBounty;

    @Key
    private Integer currentPopulation;

    @Key
    private Integer currentResourceBounty;

    @Key
    private Integer currentStoneBounty;

    @Key
    private Integer currentWoodBounty;

    @Key
    private Integer enemyArmyStrength;

    @Key
    private EstablishOutpostResponse establishOutpostResponse;

    /**
     * The misspelling "Chanse" is the JSON key; correcting it would stop the value being read.
     */
    @Key
    private Integer eventChanse;

    /**
     * Help text is kept as the raw server string.
     */
    @Key
    private String eventsHelp;

    @Key
    private String goalsHelp;

    @Key
    private List<GovernParams> governParams;

    @Key
    private Boolean hasAvailableLegions;

    @Key
    private Boolean hasLegions;

    @Key
    private Integer hostilePopulation;

    @Key
    private String image;

    @Key
    private Integer loyalPopulation;

    @Key
    private Integer maxPopulation;

    @Key
    private SystemMessage message;

    @Key
    private Integer myArmyStrength;

    @Key
    private String name;

    @Key
    private Integer opponentId;

    @Key
    private Integer opponentType;
    
    @Key
    private String provinceColour;

    @Key
    private Integer provinceID;

    @Key
    private ResourcesResponse resources;

    @Key
    private Integer status;

    @Key
    private String statusLongName;

    @Key
    private String statusName;

    /**
     * Tribute items arrive as a list, with separate gold and resource totals in tributeGold and
     * tributeRes.
     */
    @Key
    private List<DailyRewardItem> tribute;

    @Key
    private Integer tributeGold;

    @Key
    private Integer tributeRes;

    @Key
    private TutorialData tutorial;

    @Key
    private List<String> unlockedAchievements;

    @Key
    private Integer unloyalPopulation;

    @Key
    private VillageBoosterResponse villageBooster;

    @Key
    private VillageTutorialData villageTutorial;
    
    @Key
    private PVETutorialData pveTutorial;
    static {
        // create the null instances of the list element types up front
        Data.nullOf(ProvinceEventItem.class);
        // Registers null sentinels for every list element type used in this class.
        Data.nullOf(AccountBuildingResponse.class);
        Data.nullOf(GovernParams.class);
        Data.nullOf(DailyRewardItem.class);
    }

    @Key
    private Integer virtualDiamonds;
    
    /**
     * @return value or {@code null} for none
     */
    public Integer getAccountDiamonds() {
        return accountDiamonds;
    }
    /**
     * @return value or {@code null} for none
     */
    public List<ProvinceEventItem> getActiveEvents() {
        return activeEvents;
    }
    /**
     * @return value or {@code null} for none
     */
    public Boolean getGovernActionsLocked() {
        // Reads a field declared near the end of the class; Java allows the forward reference in a
        // method body.
        return areGovernActionsLocked;
    }
    /**
     * @return value or {@code null} for none
     */
    public Integer getCurrentPopulation() {
        return currentPopulation;
    }
    /**
     * @return value or {@code null} for none
     */
    public Integer getEnemyArmyStrength() {
        return enemyArmyStrength;
    }
    /**
     * @return value or {@code null} for none
     */
    public EstablishOutpostResponse getEstablishOutpostResponse() {
        return establishOutpostResponse;
    }
    /**
     * @return value or {@code null} for none
     */
    public Integer getEventChanse() {
        return eventChanse;
    }
    /**
     * @return value or {@code null} for none
     */
    public String getEventsHelp() {
        return eventsHelp;
    }
    /**
     * @return value or {@code null} for none
     */
    public String getGoalsHelp() {
        return goalsHelp;
    }
    /**
     * @return value or {@code null} for none
     */
    public List<GovernParams> getGovernParams() {
        return governParams;
    }
    /**
     * @return value or {@code null} for none
     */
    public Boolean getHasAvailableLegions() {
        return hasAvailableLegions;
    }
    /**
     * @return value or {@code null} for none
     */
    public Boolean getHasLegions() {
        return hasLegions;
    }
    /**
     * @return value or {@code null} for none
     */
    public Integer getHostilePopulation() {
        return hostilePopulation;
    }
    /**
     * @return value or {@code null} for none
     */
    public Integer getLoyalPopulation() {
        return loyalPopulation;
    }
    /**
     * @return value or {@code null} for none
     */
    public Integer getMaxPopulation() {
        return maxPopulation;
    }
    /**
     * @return value or {@code null} for none
     */
    public Integer getMyArmyStrength() {
        return myArmyStrength;
    }
    /**
     * @return value or {@code null} for none
     */
    public Integer getOpponentId() {
        return opponentId;
    }
    /**
     * @return value or {@code null} for none
     */
    public Integer getOpponentType() {
        return opponentType;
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
    public Integer getProvinceID() {
        // Null when the key is absent; callers needing a primitive must check first.
        return provinceID;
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
    public Integer getStatus() {
        return status;
    }
    /**
     * @return value or {@code null} for none
     */
    public String getStatusLongName() {
        return statusLongName;
    }
    /**
     * @return value or {@code null} for none
     */
    public String getStatusName() {
        return statusName;
    }
    /**
     * @return value or {@code null} for none
     */
    public List<DailyRewardItem> getTribute() {
        return tribute;
    }
    /**
     * @return value or {@code null} for none
     */
    public Integer getUnloyalPopulation() {
        return unloyalPopulation;
    }

    /**
     * @return the virtualDiamonds
     */
    public Integer getVirtualDiamonds() {
        return virtualDiamonds;
    }

    /**
     * Backs getGovernActionsLocked; the JSON key is areGovernActionsLocked.
     */
    @Key
    private Boolean areGovernActionsLocked;

    @Override
    public ProvinceOutpostResponse set(String fieldName, Object value) {
        // Keeps the subclass type so set calls can be chained.
        return (ProvinceOutpostResponse) super.set(fieldName, value);
    }

    @Override
    public ProvinceOutpostResponse clone() {
        return (ProvinceOutpostResponse) super.clone();
    }

}
