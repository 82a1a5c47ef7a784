package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * Response model for a fortification. Several nested objects are exposed only through their own
 * getters.
 */
public final class FortificationResponse extends b_2 {
    @o
    private Integer armor;
    @o
    private Integer attackBonus;
    @o
    private List<AccountBuildingResponse> buildings;
    @o
    private BuildingData data;
    @o
    private Integer defenceBonus;
    @o
    private Integer garrison;
    @o
    private List<Skill> legionSkills;
    @o
    private SystemMessage message;
    @o
    private BuildingProgress progress;
    @o
    private PVETutorialData pveTutorial;
    @o
    private Integer rank;
    @o
    private ResourcesResponse resources;
    @o
    private Integer speed;
    @o
    private Integer strength;
    @o
    private TutorialData tutorial;
    @o
    private List<String> unlockedAchievements;
    @o
    private BuildingListItem upgrade;
    @o
    private VillageBoosterResponse villageBooster;
    @o
    private VillageTutorialData villageTutorial;

    /**
     * Every copy route, clone() included, delegates to copy().
     */
    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public m c() {
        return copy();
    }

    /**
     * Both two-argument overrides go through set().
     */
    @Override
    public m c(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * The stat getters return boxed Integers. Null means the value was absent, and unboxing it
     * throws.
     */
    public Integer getArmor() {
        return this.armor;
    }

    public Integer getAttackBonus() {
        return this.attackBonus;
    }

    public BuildingData getData() {
        return this.data;
    }

    public Integer getDefenceBonus() {
        return this.defenceBonus;
    }

    public Integer getGarrison() {
        return this.garrison;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<Skill> getLegionSkills() {
        return this.legionSkills;
    }

    public BuildingProgress getProgress() {
        return this.progress;
    }

    public Integer getRank() {
        return this.rank;
    }

    public Integer getSpeed() {
        return this.speed;
    }

    public Integer getStrength() {
        return this.strength;
    }

    /**
     * May be null, for example when no upgrade entry was set.
     */
    public BuildingListItem getUpgrade() {
        return this.upgrade;
    }

    /**
     * Narrows super.b's result to this type for chaining.
     */
    public FortificationResponse set(String fieldName, Object value) {
        return (FortificationResponse) super.b(fieldName, value);
    }

    public FortificationResponse copy() {
        return (FortificationResponse) super.b();
    }

    static {
        i.a(AccountBuildingResponse.class);
    }
}
