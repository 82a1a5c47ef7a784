package com.google.android.gms.games.achievement;

import android.net.Uri;

/**
 * Stand-in for Google Play Games' AchievementEntity: an achievement as the stand-in keeps it. With
 * no catalogue of the game's achievements here, its name and description are its id.
 */
public final class AchievementEntity implements Achievement {

    private final String achievementId;
    private final int state;

    public AchievementEntity(String achievementId, int state) {
        this.achievementId = achievementId;
        this.state = state;
    }

    @Override
    public String getAchievementId() {
        return achievementId;
    }

    @Override
    public String getName() {
        return achievementId;
    }

    @Override
    public String getDescription() {
        return achievementId;
    }

    @Override
    public Uri getUnlockedImageUri() {
        return null;
    }

    @Override
    public int getState() {
        return state;
    }
}
