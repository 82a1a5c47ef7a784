/*
 * Carries the reward entries returned by a rate request, together with the shared account state
 * fields. Only rewards has a typed getter. The rest are reached by key through the inherited
 * get(String).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class RateResponse extends GenericJson {
    @Key
    private List<DailyRewardItem> rewards;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private ResourcesResponse resources;
    @Key
    private SystemMessage message;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private VillageTutorialData villageTutorial;
    @Key
    private TutorialData tutorial;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private List<String> unlockedAchievements;

    static {
        // Caches null markers for both list element types, so JSON null entries in buildings or
        // rewards are represented by those instances rather than by Java null.
        Data.nullOf(AccountBuildingResponse.class);
        Data.nullOf(DailyRewardItem.class);
    }

    public final List<DailyRewardItem> getRewards() {
        return rewards;
    }

    @Override
    public final RateResponse set(String fieldName, Object value) {
        return (RateResponse) super.set(fieldName, value);
    }

    @Override
    public final RateResponse clone() {
        return (RateResponse) super.clone();
    }

}
