/*
 * Carries online activity reward state parsed from JSON: the step count, the current reward, the
 * time left until the next reward and two reward lists, plus shared account data.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

import java.util.List;

public final class OnlineActivityResponse extends GenericJson {
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private Integer maxSteps;
    @Key
    private Integer currentReward;
    /**
     * Sent as a quoted number, for example "60000" parses to 60000L; the class stores it as
     * received and never counts it down, so it describes the moment of the response.
     */
    @Key @JsonString
    private Long millisToNextReward;
    @Key
    private ResourcesResponse resources;
    @Key
    private SystemMessage message;
    @Key
    private PVETutorialData pveTutorial;
    /**
     * rewardItems and rewards are separate lists with different element types, and nothing here
     * links an index in one to the other.
     */
    @Key
    private List<VisualItemResponse> rewardItems;
    @Key
    private List<LeaderboardRewardItems> rewards;
    @Key
    private TutorialData tutorial;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private VillageTutorialData villageTutorial;

    @Key
    private List<String> unlockedAchievements;

    @Override
    public OnlineActivityResponse clone() {
        return (OnlineActivityResponse) super.clone();
    }

    @Override
    public OnlineActivityResponse set(String fieldName, Object value) {
        return (OnlineActivityResponse) super.set(fieldName, value);
    }

    public Integer getCurrentReward() {
        return this.currentReward;
    }

    public Integer getMaxSteps() {
        return this.maxSteps;
    }

    public Long getMillisToNextReward() {
        return this.millisToNextReward;
    }

    public List<VisualItemResponse> getRewardItems() {
        return this.rewardItems;
    }

    public List<LeaderboardRewardItems> getRewards() {
        return this.rewards;
    }
}
