/*
 * Parses a JSON reply describing one package offer: availability and diamond flags, a price, a
 * remaining count, text and turns, plus shared village state. Getters cover the offer values
 * except remainingCount, which, like the shared parts, is read with get(name).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class SinglePackageResponse extends GenericJson {
    @Key
    private List<AccountBuildingResponse> buildings;
    /**
     * The flags and numbers are boxed. A missing isAvailable yields null, so callers must not
     * unbox getIsAvailable() without a check.
     */
    @Key
    private Boolean hasDiamonds;
    @Key
    private Boolean isAvailable;
    @Key
    private SystemMessage message;
    @Key
    private Integer price;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private Integer remainingCount;
    @Key
    private ResourcesResponse resources;
    @Key
    private String text;
    @Key
    private Integer turns;
    @Key
    private TutorialData tutorial;
    @Key
    private List<String> unlockedAchievements;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;

    public Boolean getHasDiamonds() {
        return this.hasDiamonds;
    }

    public Boolean getIsAvailable() {
        return this.isAvailable;
    }

    public Integer getPrice() {
        return this.price;
    }

    public String getText() {
        return this.text;
    }

    public Integer getTurns() {
        return this.turns;
    }

    static {
        // References the buildings list element type; the returned sentinel is discarded.
        Data.nullOf(AccountBuildingResponse.class);
    }

    @Override
    public SinglePackageResponse set(String fieldName, Object value) {
        return (SinglePackageResponse) super.set(fieldName, value);
    }

    @Override
    public SinglePackageResponse clone() {
        return (SinglePackageResponse) super.clone();
    }
}
