package org.pelrirel.android.seasons.custom.view.village;

import android.content.res.Resources;
import android.os.SystemClock;

import java.io.Serializable;
import java.util.Locale;
import java.util.Random;

/**
 * A cloud drifting right across the village map. Positions are map coordinates of the cloud's
 * centre; speed is in map pixels per 100 ms. Serializable so the clouds keep their places when
 * the view state is saved.
 */
public class Cloud implements Serializable {

    /**
     * Map size in map pixels; y is drawn from 0 up to MAP_HEIGHT - 1.
     */
    private static final int MAP_WIDTH = 3991;
    private static final int MAP_HEIGHT = 2445;
    private static final int IMAGE_COUNT = 3;

    private float x;
    private float y;
    private float speed;
    private float scale;
    private String imageName;
    private long startTime;

    /**
     * The index spreads the first clouds evenly over the map width and picks their image.
     */
    public Cloud(Resources resources, int index) {
        Random random = new Random();
        // Index 0 gives cloud_1, 2 gives cloud_3, and 3 wraps back to cloud_1.
        imageName = String.format(Locale.US, "village/other/cloud_%d.png", index % IMAGE_COUNT + 1);
        // Eleven steps of about 362.8 span the width; index 5 starts between about 1814 and 2013.
        x = index * (MAP_WIDTH / 11f) + random.nextInt(200);
        place(random);
        // reset leaves startTime as it is; callers update it with setStartTime.
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Sends the cloud back beyond the left edge with a new height, speed and size.
     */
    public void reset(Resources resources) {
        Random random = new Random();
        // Starts between -699 and -300, off the left edge.
        x = -300 - random.nextInt(400);
        place(random);
    }

    private void place(Random random) {
        y = random.nextInt(MAP_HEIGHT);
        // Speed is 2 up to 5, and scale is 0.8 up to 1.4, upper bounds excluded.
        speed = 2f + random.nextFloat() * 3f;
        scale = 0.8f + random.nextFloat() * 0.6f;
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

    public float getSpeed() {
        return speed;
    }

    public float getScale() {
        return scale;
    }

    public String getImageName() {
        return imageName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
