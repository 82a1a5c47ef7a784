package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

/**
 * Stand-in for Google Play Games' Achievements API (reached as Games.Achievements).
 */
public interface Achievements {

    /** Unlocks an achievement for the signed-in player. */
    void unlock(GoogleApiClient apiClient, String id);

    /** The intent of the achievements screen. */
    Intent getAchievementsIntent(GoogleApiClient apiClient);

    /** Loads the player's achievements. */
    PendingResult<LoadAchievementsResult> load(GoogleApiClient apiClient, boolean forceReload);

    /** What a load hands back: a status and, on success, the achievements. */
    interface LoadAchievementsResult extends Releasable, Result {

        AchievementBuffer getAchievements();
    }
}
