/*
 * Parses the military message list response: messages holds one MilitaryMessageItemResponse per
 * entry, alongside battlesLocked and shared account data such as resources and tutorials.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class MilitaryMessageResponse extends GenericJson {
    @Key
    private Boolean battlesLocked;
    @Key
    private List<AccountBuildingResponse> buildings;
    /**
     * Null when the JSON omits the key, unlike an empty list when it sends []; callers iterating
     * getMessages must handle both.
     */
    @Key
    private List<MilitaryMessageItemResponse> messages;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private ResourcesResponse resources;
    @Key
    private SystemMessage message;
    @Key
    private TutorialData tutorial;
    @Key
    private JsonMap unreadConversationsByType;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;

    @Key
    private List<String> unlockedAchievements;

    @Override
    public MilitaryMessageResponse clone() {
        return (MilitaryMessageResponse) super.clone();
    }

    @Override
    public MilitaryMessageResponse set(String fieldName, Object value) {
        return (MilitaryMessageResponse) super.set(fieldName, value);
    }

    public Boolean getBattlesLocked() {
        return this.battlesLocked;
    }

    public List<MilitaryMessageItemResponse> getMessages() {
        return this.messages;
    }
}
