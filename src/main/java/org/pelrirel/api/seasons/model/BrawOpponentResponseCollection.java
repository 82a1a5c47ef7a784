/*
 * Wraps a list of opponents together with the account state fields returned alongside it; only the
 * opponent list has a getter.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class BrawOpponentResponseCollection extends GenericJson {
    @Key
    private List<BrawOpponentResponse> opponentResponses;
    @Key
    private SystemMessage message;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private ResourcesResponse resources;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private VillageTutorialData villageTutorial;
    @Key
    private TutorialData tutorial;
    @Key
    private List<String> unlockedAchievements;
    @Key
    private VillageBoosterResponse villageBooster;


    static {
        // Data.nullOf creates and caches the sentinel object the library uses to represent a JSON
        // null of each element type, so both exist before this class is first used for parsing.
        Data.nullOf(AccountBuildingResponse.class);
        Data.nullOf(BrawOpponentResponse.class);
    }

    /**
     * Returns the parsed list as stored, not a copy; it stays null when the JSON had no
     * opponentResponses key.
     */
    public List<BrawOpponentResponse> getOpponentResponses() {
        return opponentResponses;
    }

    @Override
    public BrawOpponentResponseCollection set(String fieldName, Object value) {
        return (BrawOpponentResponseCollection) super.set(fieldName, value);
    }

    @Override
    public BrawOpponentResponseCollection clone() {
        return (BrawOpponentResponseCollection) super.clone();
    }
}
