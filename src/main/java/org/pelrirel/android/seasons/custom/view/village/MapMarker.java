/*
 * Holds one marker drawn on the map: its start position, label, bitmap, a start time set after
 * construction, and a decelerating interpolator that shapes its animation progress. The static
 * animationsEnabled flag is shared by every marker.
 */
package org.pelrirel.android.seasons.custom.view.village;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class MapMarker {

    private float startX;
    private float startY;
    private float scale;
    private long startTime;
    private String label;
    private boolean visible;
    private boolean done;
    private Interpolator interpolator;
    private Bitmap bitmap;

    public static boolean animationsEnabled;

    public MapMarker(Context context, float x, float y, String label, boolean done, Bitmap bitmap) {
        super();
        this.startX = x;
        this.startY = y;
        this.scale = 0;
        this.startTime = 0;
        this.label = label;
        this.visible = true;
        this.interpolator = new DecelerateInterpolator();
        setDone(done);
        this.bitmap = bitmap;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Maps linear progress from 0 to 1 onto a decelerating curve, which is 1 - (1 - t)^2 with the
     * default factor: 0.5 gives 0.75.
     */
    public float interpolate(float factor) {
        return interpolator.getInterpolation(factor);
    }

    /**
     * Reports the done flag passed to the constructor or to setDone.
     */
    public boolean isNegative() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
