package com.google.android.gms.games.achievement;

import android.net.Uri;

/**
 * Stand-in for Google Play Games' Achievement: one achievement of the player.
 */
public interface Achievement {

    /** State of an unlocked achievement. */
    int STATE_UNLOCKED = 0;

    String getAchievementId();

    String getName();

    String getDescription();

    Uri getUnlockedImageUri();

    int getState();
}
