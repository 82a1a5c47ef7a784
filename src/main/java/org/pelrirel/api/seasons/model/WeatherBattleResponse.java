package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

public final class WeatherBattleResponse extends b_2 {
    static {
        // The list element type is registered before use so the buildings entries map to
        // AccountBuildingResponse.
        i.a(AccountBuildingResponse.class);
    }

    @o
    private String accountKeyString;
    @o
    private Integer attackType;
    @o
    private ArmyParam attackingArmy;
    @o
    private List<AccountBuildingResponse> buildings;
    @o
    private String defenderAccountKeyString;
    @o
    private Boolean hasMoneyToWait;
    /**
     * The getter for this field is named getPVP.
     */
    @o
    private Boolean isPVP;
    @o
    private SystemMessage message;
    @o
    private Integer numberOfWaits;
    @o
    private OpponentResponse opponentResponse;
    @o
    private Integer provinceId;
    @o
    private PVETutorialData pveTutorial;
    @o
    private ResourcesResponse resources;
    @o
    private TutorialData tutorial;
    @o
    private List<String> unlockedAchievements;
    @o
    private VillageBoosterResponse villageBooster;
    @o
    private VillageTutorialData villageTutorial;
    @o
    private Integer waitCost;
    @o
    private Integer weatherType;

    public Boolean getHasMoneyToWait() {
        return this.hasMoneyToWait;
    }

    public Boolean getPVP() {
        return this.isPVP;
    }

    public Integer getNumberOfWaits() {
        return this.numberOfWaits;
    }

    public OpponentResponse getOpponentResponse() {
        return this.opponentResponse;
    }

    /**
     * This is the only typed setter and returns this for chaining; the other fields change only
     * through set.
     */
    public WeatherBattleResponse setOpponentResponse(OpponentResponse opponentResponse) {
        this.opponentResponse = opponentResponse;
        return this;
    }

    public Integer getProvinceId() {
        return this.provinceId;
    }

    public Integer getWaitCost() {
        return this.waitCost;
    }

    public Integer getWeatherType() {
        return this.weatherType;
    }

    public WeatherBattleResponse set(String str, Object obj) {
        return (WeatherBattleResponse) super.b(str, obj);
    }

    /**
     * All copy overloads, including clone, delegate here so each one yields a
     * WeatherBattleResponse.
     */
    public WeatherBattleResponse copy() {
        return (WeatherBattleResponse) super.b();
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String str, Object obj) {
        return set(str, obj);
    }

    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String str, Object obj) {
        return set(str, obj);
    }

    @Override
    public Object clone() {
        return copy();
    }
}
