package org.pelrirel.android.seasons.view.outpost;

import android.view.animation.Interpolator;

/**
 * Holds a start time, a count and an interpolator. Only startTime can be changed through this API.
 */
public class AnimationTimer {
    private long startTime;
    private int count;
    private Interpolator interpolator;

    public int getCount() {
        return count;
    }

    public float interpolate(float input) {
        // interpolator is never assigned here, so it stays null unless it is set by other means.
        return interpolator.getInterpolation(input);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
