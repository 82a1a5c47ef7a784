package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class DailyEventsResponse extends GenericJson {

    @Key
    private Boolean hasCollectedWheelOfFortuneReward;
    @Key
    private Boolean hasDailyRewards;
    @Key
    private Boolean hasSeenDailyRewardsToday;

    @Override
    public DailyEventsResponse clone() {
        return (DailyEventsResponse) super.clone();
    }

    public Boolean getHasDailyRewards() {
        return hasDailyRewards;
    }

    /**
     * Assigning null here makes the flag read as absent, the same as a payload without the key.
     */
    public DailyEventsResponse setHasDailyRewards(Boolean hasDailyRewards) {
        this.hasDailyRewards = hasDailyRewards;
        return this;
    }

    public Boolean getHasSeenDailyRewardsToday() {
        return hasSeenDailyRewardsToday;
    }

    public DailyEventsResponse setHasSeenDailyRewardsToday(Boolean hasSeenDailyRewardsToday) {
        this.hasSeenDailyRewardsToday = hasSeenDailyRewardsToday;
        return this;
    }

    @Override
    public DailyEventsResponse set(String fieldName, Object value) {
        return (DailyEventsResponse) super.set(fieldName, value);
    }
}
