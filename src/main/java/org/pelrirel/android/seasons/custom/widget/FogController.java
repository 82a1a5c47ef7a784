/*
 * Animates a scroll toward a target point and tells the caller when it has arrived. update records
 * the target, restarts the clock and measures the straight-line distance from the current center.
 * After that, each getScrollTarget call returns the offset to apply for the time elapsed and
 * updates the finished flag. isReady reports that flag and clear forces it on.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class FogController {

    private int targetX;
    private int targetY;

    private long startTime;

    private double distance;

    private boolean finished = true;

    private Interpolator interpolator = new DecelerateInterpolator();

    public FogController() {

    }

    public void update(int targetCenterX, int targetCenterY, Rect startBounds) {
        this.targetX = targetCenterX;
        this.targetY = targetCenterY;
        startTime = SystemClock.elapsedRealtime();
        int startX = startBounds.centerX();
        int startY = startBounds.centerY();
        distance = Math.sqrt(Math.pow(targetX - startX, 2) + Math.pow(targetY - startY, 2));
        // Targets less than 75 px away are treated as reached straight away.
        finished = distance < 75;
    }

    public float[] getScrollTarget(Rect startBounds) {
        int currentX = startBounds.centerX();
        int currentY = startBounds.centerY();
        float deltaX = (targetX - currentX);
        float deltaY = (targetY - currentY);
        float elapsedTime = SystemClock.elapsedRealtime() - startTime;
        // Duration grows with distance at 4.5 ms per pixel: 200 px gives 900 ms.
        float maxTime = 4.5f * (float) distance;
        float fraction = 1f * elapsedTime / maxTime;
        int intermediateX = currentX;
        int intermediateY = currentY;

        if (currentX != targetX) {
            // X advances faster than time and Y slower. At 450 ms of 900, fraction 0.5 gives X
            // input 0.665, eased by the default DecelerateInterpolator to 1 - 0.335² ≈ 0.89, and Y
            // input 0.375 eased to ≈ 0.61.
            float xProgress = 1.33f * fraction;
            intermediateX = (int) (currentX + deltaX * interpolator.getInterpolation(xProgress));
        }

        if (currentY != targetY) {
            float yProgress = 0.75f * fraction;
            intermediateY = (int) (currentY + deltaY * interpolator.getInterpolation(yProgress));
        }
        // Within 50 px of the target an axis counts as there; this only affects the finished flag.
        intermediateX = Math.abs(intermediateX - targetX) < 50 ? targetX : intermediateX;
        intermediateY = Math.abs(intermediateY - targetY) < 50 ? targetY : intermediateY;
        finished = intermediateX == targetX && intermediateY == targetY;
        // Returns deltas from the center passed in this call, not absolute positions, and without
        // the 50 px snapping.
        return new float[]{
                deltaX * interpolator.getInterpolation(1.33f * fraction),
                deltaY * interpolator.getInterpolation(0.75f * fraction)
        };
    }

    public boolean isReady() {
        return finished;
    }

    public void clear() {
        finished = true;
    }
}
