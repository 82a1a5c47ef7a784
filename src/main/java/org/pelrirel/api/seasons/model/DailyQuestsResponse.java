/*
 * Maps one daily-quests JSON reply into typed fields through the Google HTTP client's
 * reflection-based parser. Each @Key field is filled from the JSON key of the same name, and keys
 * with no matching field land in the inherited map. Three quest lists sit beside account state
 * also carried by other replies here, such as resources, buildings and tutorial data. Only the two
 * timing values have fluent setters; the other fields have a getter or are read by name through
 * the inherited get.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class DailyQuestsResponse extends GenericJson {

    @Key
    private List<DailyQuestResponse> allianceQuests;

    @Key
    private List<AccountBuildingResponse> buildings;

    @Key
    private Boolean hasAlliance;

    @Key
    private Boolean hasVip;

    @Key
    private List<DailyQuestResponse> individualQuests;

    @Key
    private SystemMessage message;

    @JsonString
    @Key
    private Long millisForNextQuestGeneration;

    @Key
    private List<DailyQuestResponse> premiumQuests;

    @Key
    private PVETutorialData pveTutorial;

    @Key
    private ResourcesResponse resources;

    @JsonString
    @Key
    private Long responseTime;

    @Key
    private TutorialData tutorial;

    @Key
    private List<String> unlockedAchievements;

    @Key
    private VillageBoosterResponse villageBooster;
    @com.google.api.client.util.Key
    private VillageTutorialData villageTutorial;

    static {
        // Runs once when the class initializes: Data.nullOf creates and caches the library's null
        // marker instance for AccountBuildingResponse.
        Data.nullOf(AccountBuildingResponse.class);
    }

    public List<DailyQuestResponse> getAllianceQuests() {
        return allianceQuests;
    }

    public Boolean getHasAlliance() {
        return hasAlliance;
    }

    public Boolean getHasVip() {
        return hasVip;
    }

    public List<DailyQuestResponse> getIndividualQuests() {
        return individualQuests;
    }

    public Long getMillisForNextQuestGeneration() {
        return millisForNextQuestGeneration;
    }

    /**
     * Returns this so setters chain, e.g.
     * r.setMillisForNextQuestGeneration(5000L).setResponseTime(12L) sets both on the same object.
     */
    public DailyQuestsResponse setMillisForNextQuestGeneration(Long millisForNextQuestGeneration) {
        this.millisForNextQuestGeneration = millisForNextQuestGeneration;
        return this;
    }

    public List<DailyQuestResponse> getPremiumQuests() {
        return premiumQuests;
    }

    public Long getResponseTime() {
        return responseTime;
    }

    public DailyQuestsResponse setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
        return this;
    }

    /**
     * The cast depends on super.set(name, value) returning this same object type. If it returned
     * anything else, a ClassCastException would be thrown here.
     */
    public DailyQuestsResponse set(String name, Object value) {
        return (DailyQuestsResponse) super.set(name, value);
    }

    /**
     * The cast only holds if super.clone() yields a DailyQuestsResponse. All copy paths above go
     * through this method.
     */
    public DailyQuestsResponse copy() {
        return (DailyQuestsResponse) super.clone();
    }
}
