/*
 * Holds a start time that callers set and read back, plus a count readable through getCount, and
 * passes progress fractions through one interpolator instance created with the object.
 */
package org.pelrirel.android.seasons.view.outpost;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class AnimationTimer {
    private long startTime;
    private int count;
    private Interpolator interpolator = new LinearInterpolator();

    public int getCount() {
        return count;
    }

    public float interpolate(float input) {
        // The interpolator is linear: the output is the input.
        return interpolator.getInterpolation(input);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
