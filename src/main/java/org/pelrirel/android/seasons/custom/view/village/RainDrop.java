package org.pelrirel.android.seasons.custom.view.village;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.SystemClock;

import java.util.Random;

/**
 * A rain drop in screen pixels, measured leftward from the view's top-right corner and down from
 * its top; it falls fast and drifts left, matching the 7 degree slant VillageView draws it at.
 * Speeds are in pixels per 100 ms.
 */
public class RainDrop {

    private final Random random = new Random();
    private final float density;
    private float x;
    private float y;
    private float speedX;
    private float speedY;
    private long startTime;

    public RainDrop(Resources resources, Rect visibleRectangle) {
        density = resources.getDisplayMetrics().density;
        reset(visibleRectangle, true);
    }

    /**
     * Scattered spreads the drop over the whole view; otherwise it starts just above the top.
     */
    public void reset(Rect visibleRectangle, boolean scattered) {
        // At least 1 keeps the nextInt bounds positive when the view has no size yet.
        int width = Math.max(1, visibleRectangle.width());
        int height = Math.max(1, visibleRectangle.height());
        // x runs a quarter past the width: a 800-pixel view gives 0 to 999.
        x = random.nextInt(width + width / 4);
        // The +1 keeps the bound positive when height is 1; the drop then starts between half a
        // view above the top and the top itself.
        y = scattered ? random.nextInt(height) : -random.nextInt(height / 2 + 1);
        speedY = (120 + random.nextInt(80)) * density;
        // 0.12 is close to tan 7 degrees (about 0.123), so each drop moves along its drawn slant.
        speedX = speedY * 0.12f;
        startTime = SystemClock.elapsedRealtime();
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

    public float getSpeedX() {
        return speedX;
    }

    public float getSpeedY() {
        return speedY;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
