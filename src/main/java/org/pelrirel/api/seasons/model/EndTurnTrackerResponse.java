package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Snapshot of account state at the end of a turn. accountKey, isVip and locale are parsed but have
 * no getter here.
 */
public final class EndTurnTrackerResponse extends b_2 {
    @o
    private String accountKey;
    @o
    private Integer battlesCount;
    @o
    private Integer buildingInProgressLevel;
    @o
    private String buildingsInProgressId;
    @o
    private Integer diamonds;
    @o
    private Integer food;
    @o
    private Integer gold;
    @o
    private Integer happiness;
    @o
    private Integer iron;
    @o
    private Boolean isVip;
    @o
    private String locale;
    @o
    private Integer month;
    @o
    private Integer population;
    @o
    private Integer stone;
    @o
    private Integer turns;
    @o
    private Integer wood;
    @o
    private Integer year;

    /**
     * Base-type overrides forward to copy and setField so the subtype is preserved.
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

    public Integer getBattlesCount() {
        return this.battlesCount;
    }

    public Integer getBuildingInProgressLevel() {
        return this.buildingInProgressLevel;
    }

    public String getBuildingsInProgressId() {
        return this.buildingsInProgressId;
    }

    public Integer getDiamonds() {
        return this.diamonds;
    }

    public Integer getFood() {
        return this.food;
    }

    public Integer getGold() {
        return this.gold;
    }

    public Integer getHappiness() {
        return this.happiness;
    }

    public Integer getIron() {
        return this.iron;
    }

    public Integer getMonth() {
        return this.month;
    }

    public Integer getPopulation() {
        return this.population;
    }

    public Integer getStone() {
        return this.stone;
    }

    public Integer getTurns() {
        return this.turns;
    }

    public Integer getWood() {
        return this.wood;
    }

    public Integer getYear() {
        return this.year;
    }

    /**
     * Sets a field by its JSON key. The cast holds because the base returns this instance.
     */
    public EndTurnTrackerResponse setField(String str, Object obj) {
        return (EndTurnTrackerResponse) super.b(str, obj);
    }

    /**
     * Copies through the base class, which keeps the runtime type.
     */
    public EndTurnTrackerResponse copy() {
        return (EndTurnTrackerResponse) super.b();
    }
}
