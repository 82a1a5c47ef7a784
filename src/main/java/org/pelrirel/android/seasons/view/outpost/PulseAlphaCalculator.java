/*
 * Produces a repeating alpha value for a pulsing effect, driven by elapsed realtime since the
 * first call.
 */
package org.pelrirel.android.seasons.view.outpost;

import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class PulseAlphaCalculator {
    private Interpolator interpolator;

    private long startTime;

    public PulseAlphaCalculator() {
        interpolator = new LinearInterpolator();
    }

    // Alpha pulses between 80 and 255 over a two-second cycle.
    public int nextAlpha() {
        final float maxAlpha = 255;

        final float duration = 2000;
        final float halfDuration = duration / 2;
        int alpha;

        // A zero start time marks the first call, which starts the cycle and returns 255.
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
            alpha = (int) maxAlpha;
        } else {
            float runningTime = SystemClock.elapsedRealtime() - startTime;
            // At or past 2000 ms the cycle restarts from now, dropping any overshoot, so that call
            // returns 80.
            if (runningTime >= duration) {
                startTime = SystemClock.elapsedRealtime();
                runningTime = 0;
            }
            final float fraction = runningTime / duration;

            // Rises in the first half and falls in the second. At 500 ms the fraction is 0.25,
            // giving (int)(0.25 * 350 + 80) = 167. At 1500 ms it uses 1 - 0.75 = 0.25, giving the
            // same 167.
            if (runningTime <= halfDuration) {
                alpha = interpolateAlpha(fraction);
            } else {
                alpha = interpolateAlpha(1 - fraction);
            }
        }

        return alpha;
    }

    private int interpolateAlpha(float fraction) {
        return (int) (interpolator.getInterpolation(fraction) * 2 * (255 - 80) + 80);
    }
}
