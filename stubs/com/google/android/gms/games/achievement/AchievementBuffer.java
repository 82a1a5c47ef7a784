/*
 * Play Games builds an AchievementBuffer from a data holder; this stub copies a list instead.
 */
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.Releasable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Games' AchievementBuffer: the achievements a load returned.
 */
public final class AchievementBuffer implements Releasable {

    private final List<Achievement> achievements;

    public AchievementBuffer(List<Achievement> achievements) {
        this.achievements = new ArrayList<Achievement>(achievements);
    }

    public int getCount() {
        return achievements.size();
    }

    public Achievement get(int position) {
        return achievements.get(position);
    }

    @Override
    public void release() {
        achievements.clear();
    }
}
