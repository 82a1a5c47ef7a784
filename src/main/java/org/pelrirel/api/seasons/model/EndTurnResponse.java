package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.d.h;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

public final class EndTurnResponse extends b_2 {
    @o
    private ItemResponse accountProtection;
    @o
    private List<AccountBuildingResponse> buildings;
    @o
    private Boolean canBeAttacked;
    @o
    private Integer currentMonth;
    @o
    private EndTurnTrackerResponse endTurnTrackerResponse;
    @o
    private Boolean enoughFarmersEmployed;
    @o
    private Integer financesLevel;
    @o
    private Integer foodReserves;
    @o
    private Boolean grandFestivalLastMonth;
    @o
    private Boolean housingLimitReached;
    @o
    private Boolean isGrandFestivalLastMonth;
    @o
    private Boolean isSmallFestivalLastMonth;
    @o
    private Integer maxRechargableTurns;
    @o
    private SystemMessage message;
    @o
    private Integer militaryPoints;
    @o
    @h
    private Long militaryPointsLong;
    @o
    @h
    private Long netWorth;
    @o
    @h
    private Long nextTurnGenerationTime;
    @o
    private Integer percentEmployed;
    @o
    private Integer playerDiamonds;
    @o
    private Integer population;
    @o
    private String protectionInfo;
    @o
    private ProtectionPackageResponse protectionPackage;
    @o
    @h
    private Long protectionTimeLeft;
    @o
    private PVETutorialData pveTutorial;
    @o
    private List<PromotionResponse> quantityPercentPairs;
    @o
    private Integer rechargableTurns;
    @o
    private ResourcesResponse resources;
    @o
    private Boolean smallFestivalLastMonth;
    @o
    private List<PromotionResponse> turnPromotion;
    @o
    private ItemResponse turns;
    @o
    private String turnsInfo;
    @o
    private Integer turnsLeft;
    @o
    private TutorialData tutorial;
    @o
    private List<String> unlockedAchievements;
    @o
    private VillageBoosterResponse villageBooster;
    @o
    private VillageTutorialData villageTutorial;
    @o
    private Integer year;

    static {
        // Registers the list element type with i before any instance is parsed, so entries in
        // buildings are built as AccountBuildingResponse and not as generic maps.
        i.a(AccountBuildingResponse.class);
    }

    /**
     * The b/c overrides and clone all route to copy and setField, so every path returns this
     * subtype without a cast at the call site.
     */
    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String str, Object obj) {
        return setField(str, obj);
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String str, Object obj) {
        return setField(str, obj);
    }

    @Override
    public Object clone() {
        return copy();
    }

    public ItemResponse getAccountProtection() {
        return this.accountProtection;
    }

    public EndTurnResponse setAccountProtection(ItemResponse accountProtection) {
        this.accountProtection = accountProtection;
        return this;
    }

    public Boolean getCanBeAttacked() {
        return this.canBeAttacked;
    }

    public Integer getCurrentMonth() {
        return this.currentMonth;
    }

    public Boolean getEnoughFarmersEmployed() {
        return this.enoughFarmersEmployed;
    }

    public Integer getFinancesLevel() {
        return this.financesLevel;
    }

    public Integer getFoodReserves() {
        return this.foodReserves;
    }

    public Boolean getHousingLimitReached() {
        return this.housingLimitReached;
    }

    public Boolean getIsGrandFestivalLastMonth() {
        return this.isGrandFestivalLastMonth;
    }

    public Boolean getIsSmallFestivalLastMonth() {
        return this.isSmallFestivalLastMonth;
    }

    public Integer getMaxRechargableTurns() {
        return this.maxRechargableTurns;
    }

    public Long getNextTurnGenerationTime() {
        return this.nextTurnGenerationTime;
    }

    public EndTurnResponse setNextTurnGenerationTime(Long nextTurnGenerationTime) {
        this.nextTurnGenerationTime = nextTurnGenerationTime;
        return this;
    }

    public Integer getPercentEmployed() {
        return this.percentEmployed;
    }

    public String getProtectionInfo() {
        return this.protectionInfo;
    }

    public ProtectionPackageResponse getProtectionPackage() {
        return this.protectionPackage;
    }

    public Long getProtectionTimeLeft() {
        return this.protectionTimeLeft;
    }

    public EndTurnResponse setProtectionTimeLeft(Long protectionTimeLeft) {
        this.protectionTimeLeft = protectionTimeLeft;
        return this;
    }

    public ItemResponse getTurns() {
        return this.turns;
    }

    public EndTurnResponse setTurns(ItemResponse turns) {
        this.turns = turns;
        return this;
    }

    public String getTurnsInfo() {
        return this.turnsInfo;
    }

    public Integer getTurnsLeft() {
        return this.turnsLeft;
    }

    public EndTurnResponse setTurnsLeft(Integer turnsLeft) {
        this.turnsLeft = turnsLeft;
        return this;
    }

    public Integer getYear() {
        return this.year;
    }

    /**
     * Sets a field by its JSON key through the base class. The cast holds because the base returns
     * the same instance.
     */
    public EndTurnResponse setField(String str, Object obj) {
        return (EndTurnResponse) super.b(str, obj);
    }

    /**
     * Copies through the base class b(). The result keeps this runtime type, so the cast holds.
     */
    public EndTurnResponse copy() {
        return (EndTurnResponse) super.b();
    }
}
