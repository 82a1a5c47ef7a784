/*
 * Describes one scroll toward a fixed destination: the target point, the time the scroll started,
 * and a decelerating interpolator that turns elapsed progress into how far along the path the view
 * should be.
 */
package org.pelrirel.android.seasons.custom.view.village;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class ScrollAnimation {

    private float x;
    private float y;
    private long startTime;
    private Interpolator interpolator;

    public ScrollAnimation(float destinationX, float destinationY, long startTime) {
        this.setX(destinationX);
        this.setY(destinationY);
        this.setStartTime(startTime);
        this.interpolator = new DecelerateInterpolator();
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * The factor is expected between 0 and 1. With the default decelerate curve, 0.25 maps to
     * 0.4375, so most of the distance is covered early.
     */
    public float interpolate(float factor) {
        return interpolator.getInterpolation(factor);
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
