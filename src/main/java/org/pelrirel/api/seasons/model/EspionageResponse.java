package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * Espionage result. The JSON key foritificationsStrenght must match the server's spelling exactly,
 * so renaming the field would leave it null.
 */
public final class EspionageResponse extends b_2 {
    @o
    private List<AccountBuildingResponse> buildings;
    @o
    private Integer defaultLegionsCount;
    /**
     * Unlike EventResponse, no static block registers BattleLegionResponse here, so element typing
     * relies on the generic signature alone.
     */
    @o
    private List<BattleLegionResponse> deployedDefendingArmy;
    @o
    private Integer enemyArmyStrength;
    @o
    private Integer espionageDegree;
    @o
    private Integer fieldGarrisonCount;
    @o
    private Integer foritificationsStrenght;
    @o
    private SystemMessage message;
    @o
    private Integer myArmyStrength;
    @o
    private PVETutorialData pveTutorial;
    @o
    private ResourcesResponse resources;
    @o
    private Integer siegeGarrisonCount;
    @o
    private Integer siegeGarrisonRank;
    @o
    private Integer totalUnitsCount;
    @o
    private TutorialData tutorial;
    @o
    private List<String> unlockedAchievements;
    @o
    private VillageBoosterResponse villageBooster;
    @o
    private VillageTutorialData villageTutorial;

    /**
     * Base-type overrides forward to copy and setField.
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

    public List<BattleLegionResponse> getDeployedDefendingArmy() {
        return this.deployedDefendingArmy;
    }

    public Integer getEnemyArmyStrength() {
        return this.enemyArmyStrength;
    }

    public Integer getEspionageDegree() {
        return this.espionageDegree;
    }

    public Integer getFieldGarrisonCount() {
        return this.fieldGarrisonCount;
    }

    /**
     * The getter name mirrors the field spelling. Changing it alone would not change the JSON
     * mapping.
     */
    public Integer getForitificationsStrenght() {
        return this.foritificationsStrenght;
    }

    public Integer getMyArmyStrength() {
        return this.myArmyStrength;
    }

    public Integer getSiegeGarrisonCount() {
        return this.siegeGarrisonCount;
    }

    public Integer getSiegeGarrisonRank() {
        return this.siegeGarrisonRank;
    }

    /**
     * Sets a field by its JSON key. The cast holds because the base returns this instance.
     */
    public EspionageResponse setField(String str, Object obj) {
        return (EspionageResponse) super.b(str, obj);
    }

    public EspionageResponse copy() {
        return (EspionageResponse) super.b();
    }
}
