/*
 * Draws a bitmap that bobs up and down below a set point, driven from a view's draw pass. Each
 * draw call reads the elapsed clock, works out a pixel offset on a roughly one-second triangle
 * wave and draws the bitmap at (x, y + offset). Nothing moves between calls, so the caller must
 * keep redrawing.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class ArrowIndicator {

    private int speed;
    private int amplitude;
    private long startTime;
    private float offset;
    private float x;
    private float y;
    private Interpolator interpolator;
    private Rect clipRect;
    /**
     * Once false, draw does nothing; the constructor is the only place it is set.
     */
    private boolean running;

    public ArrowIndicator() {
        setAmplitude(30);
        setSpeed(30);
        startTime = SystemClock.elapsedRealtime();
        interpolator = new LinearInterpolator();
        running = true;
    }

    public void draw(Bitmap bitmap, Canvas canvas, Rect clipRect) {
        if (running) {
            setClipRect(clipRect);
            updateOffset();
            canvas.drawBitmap(bitmap, x, y + offset, null);
        }
    }

    /**
     * The linear interpolator returns its input, so the offset rises from 0 to 20 px over 500 ms
     * and falls back: 250 ms gives 0.25 * 40 = 10 px, 750 ms gives (1 - 0.75) * 40 = 10 px.
     */
    public void updateOffset() {
        float currTime = SystemClock.elapsedRealtime() - startTime;
        float progress = currTime / 1000;
        if (currTime <= 500) {
            this.offset = interpolator.getInterpolation(progress) * 40;
        } else {
            this.offset = interpolator.getInterpolation(1f - progress) * 40;
        }
        // The clock is reset only after the offset for this frame is computed, so a frame drawn
        // just past 1000 ms gets a slightly negative offset.
        if (currTime > 1000) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setClipRect(Rect clipRect) {
        this.clipRect = clipRect;
    }

    /**
     * Values outside 1 to 30 are ignored and leave the previous value in place.
     */
    public void setSpeed(int speed) {
        if (speed <= 0 || speed > 30) {
            return;
        }
        this.speed = speed;
    }

    public void setAmplitude(int amplitude) {
        if (amplitude <= 0 || amplitude > 30) {
            return;
        }
        this.amplitude = amplitude;
    }

}
