package com.google.android.gms.games;

import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.internal.api.AchievementsImpl;

/**
 * Stand-in for Google Play Games' entry point: only its achievements API.
 */
public final class Games {

    public static final Achievements Achievements = new AchievementsImpl();

    private Games() {
    }
}
