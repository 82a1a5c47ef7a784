package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Overscroll glow along one edge of the map. The map rotates the canvas so the edge lies along
 * the top, pulls it while a drag pushes past the edge and releases it when the finger lifts; the
 * glow then fades out over 600 ms.
 */
public class EdgeGlow {

    private static final long RELEASE_DURATION = 600;
    /**
     * Glow depth on screen at a full pull, in pixels.
     */
    private static final float MAX_GLOW_HEIGHT = 120f;

    private Drawable drawable;
    private int width;
    private int height;
    private float pullAmount;
    private long releaseStart;

    public EdgeGlow(Context context) {
        // Translucent white, used until setDrawable gives another. A null drawable is ignored.
        drawable = new ColorDrawable(Color.argb(120, 255, 255, 255));
    }

    public void setDrawable(Drawable drawable) {
        if (drawable != null) {
            this.drawable = drawable;
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Adds a pull given as a fraction of the view size; the glow saturates at a full pull.
     */
    public void pull(float deltaDistance) {
        if (deltaDistance > 0) {
            // Builds on the amount still left of a fade and cancels it. Halfway through releasing
            // 0.8, a pull starts from 0.4.
            pullAmount = Math.min(1f, currentAmount() + deltaDistance);
            releaseStart = 0;
        }
    }

    public void release() {
        // Only the first release after a pull starts the fade. Later calls leave the timer
        // running.
        if (pullAmount > 0 && releaseStart == 0) {
            releaseStart = SystemClock.uptimeMillis();
        }
    }

    public boolean isFinished() {
        return currentAmount() <= 0;
    }

    /**
     * Draws the glow from the canvas origin along the width given to setSize; its depth keeps the
     * same size on screen whatever the map zoom. Inverted draws it rising from the far side of
     * that depth instead.
     */
    public void draw(Canvas canvas, float zoom, boolean inverted) {
        float amount = currentAmount();
        if (amount <= 0 || drawable == null) {
            // Zeroed here, so a later release does not start another fade.
            pullAmount = 0;
            return;
        }
        // Divided by zoom because the canvas is scaled. At amount 0.5 and zoom 2 the depth is 30
        // map pixels, 60 on screen. It is capped at the height.
        int depth = (int) Math.min(height, MAX_GLOW_HEIGHT * amount / (zoom > 0 ? zoom : 1f));
        if (inverted) {
            drawable.setBounds(0, height - depth, width, height);
        } else {
            drawable.setBounds(0, 0, width, depth);
        }
        // Fades with the amount: 0.5 gives alpha 127.
        drawable.setAlpha((int) (255 * amount));
        drawable.draw(canvas);
    }

    private float currentAmount() {
        if (releaseStart == 0) {
            return pullAmount;
        }
        float fraction = (SystemClock.uptimeMillis() - releaseStart) / (float) RELEASE_DURATION;
        if (fraction >= 1f) {
            // Clears both fields, so the next call returns 0 without timing.
            pullAmount = 0;
            releaseStart = 0;
            return 0;
        }
        return pullAmount * (1f - fraction);
    }
}
