package org.pelrirel.android.seasons.custom.view.village;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.SystemClock;

import java.util.Random;

/**
 * A snowflake in map coordinates. Width and height are screen pixels (VillageView divides them by
 * the zoom) and are always equal; speeds are map pixels per 100 ms at zoom 1, rotation speed in
 * degrees per 100 ms. Slow flakes are the large, near ones: they drift down gently and are not
 * reset when they leave the view, only when they leave the map.
 */
public class Snowflake {

    private final Random random = new Random();
    private final boolean slow;
    private final float density;
    private float x;
    private float y;
    private float speedX;
    private float speedY;
    private int size;
    private float rotation;
    private float rotationSpeed;
    private long startTime;

    public Snowflake(Resources resources, Rect visibleRectangle, float zoom, boolean slow) {
        this.slow = slow;
        this.density = resources.getDisplayMetrics().density;
        reset(visibleRectangle, true, zoom);
    }

    /**
     * Scattered places the flake anywhere in the view; otherwise it starts above the top edge, at
     * most 300 screen pixels up.
     */
    public void reset(Rect visibleRectangle, boolean scattered, float zoom) {
        // At least 1 keeps the nextInt bounds positive for an empty rectangle.
        int width = Math.max(1, visibleRectangle.width());
        int height = Math.max(1, visibleRectangle.height());
        x = visibleRectangle.left + random.nextInt(width);
        if (scattered) {
            y = visibleRectangle.top + random.nextInt(height);
        } else {
            // 300 screen pixels are divided by the zoom to get map pixels: at zoom 2 the flake
            // starts up to 150 map pixels above the top.
            y = visibleRectangle.top - random.nextFloat() * 300f / (zoom > 0 ? zoom : 1f);
        }
        if (slow) {
            // Slow flakes are 18 to 27 dp and fall 3 to 6 per 100 ms; at density 2 that is 36 to
            // 54 pixels.
            size = (int) ((18 + random.nextInt(10)) * density);
            speedY = 3f + random.nextFloat() * 3f;
        } else {
            // Fast flakes are 8 to 15 dp and fall 8 to 16 per 100 ms.
            size = (int) ((8 + random.nextInt(8)) * density);
            speedY = 8f + random.nextFloat() * 8f;
        }
        // Never 0, so the drawn size is never empty.
        size = Math.max(1, size);
        // Drift runs from -3 to 3 and spin from -10 to 10 degrees, either way.
        speedX = random.nextFloat() * 6f - 3f;
        rotation = random.nextFloat() * 360f;
        rotationSpeed = random.nextFloat() * 20f - 10f;
        startTime = SystemClock.elapsedRealtime();
    }

    public boolean isResetEnabled() {
        return !slow;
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

    public int getWidth() {
        return size;
    }

    public int getHeight() {
        return size;
    }

    public float getRotation() {
        return rotation;
    }

    public float getRotationSpeed() {
        return rotationSpeed;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
