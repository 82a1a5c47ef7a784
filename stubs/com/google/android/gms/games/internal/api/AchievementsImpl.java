/*
 * Unlike the Play Games service, load lists only the ids unlocked here and never a locked
 * achievement, and it ignores forceReload.
 */
package com.google.android.gms.games.internal.api;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.AchievementEntity;
import com.google.android.gms.games.achievement.Achievements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Play Games' achievements service: keeps the ids unlocked in this process
 * and loads them back as unlocked achievements. A call on a client that is not connected loads
 * nothing (status 4, sign-in required), as the service refuses it.
 */
public final class AchievementsImpl implements Achievements {

    private static final int STATUS_OK = 0;
    private static final int STATUS_SIGN_IN_REQUIRED = 4;

    private final Set<String> unlocked = new LinkedHashSet<String>();

    @Override
    public synchronized void unlock(GoogleApiClient apiClient, String id) {
        if (apiClient != null && apiClient.isConnected()) {
            unlocked.add(id);
        }
    }

    @Override
    public Intent getAchievementsIntent(GoogleApiClient apiClient) {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    @Override
    public PendingResult<LoadAchievementsResult> load(GoogleApiClient apiClient, boolean forceReload) {
        final List<Achievement> achievements = new ArrayList<Achievement>();
        final int statusCode;
        if (apiClient != null && apiClient.isConnected()) {
            statusCode = STATUS_OK;
            synchronized (this) {
                for (String id : unlocked) {
                    achievements.add(new AchievementEntity(id, Achievement.STATE_UNLOCKED));
                }
            }
        } else {
            statusCode = STATUS_SIGN_IN_REQUIRED;
        }
        final LoadAchievementsResult result = new LoadAchievementsResult() {
            private final AchievementBuffer buffer = new AchievementBuffer(achievements);

            @Override
            public AchievementBuffer getAchievements() {
                return buffer;
            }

            @Override
            public Status getStatus() {
                return new Status(statusCode);
            }

            @Override
            public void release() {
                buffer.release();
            }
        };
        // The result is made during load, so await hands it back at once and ignores its timeout,
        // where Play Games' await blocks until the result arrives or the time runs out.
        return new PendingResult<LoadAchievementsResult>() {
            @Override
            public LoadAchievementsResult await(long time, TimeUnit unit) {
                return result;
            }
        };
    }
}
