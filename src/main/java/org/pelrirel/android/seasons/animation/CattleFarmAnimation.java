/*
 * Draws a looping five-frame cow animation at a fixed offset. The frame comes from the time
 * elapsed since construction, and the image folder comes from a cow count that the constructor
 * turns into a bucket once. Each draw loads its frame through the village cache and skips drawing
 * when no bitmap comes back.
 */
package org.pelrirel.android.seasons.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

import java.util.Locale;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.util.ImageUtil;

public class CattleFarmAnimation implements Overlay {
    private int offsetX;
    private int offsetY;
    private int cowCount;
    private long startTime;

    public CattleFarmAnimation(int offsetX, int offsetY, int nrOfCows) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        updateCowCount(nrOfCows);
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Maps the raw count to a folder number: below 30 it gives count / 10 + 1 (25 gives 3), 30 to
     * 39 is fixed at 3, and 90 or more caps at 10. For example, 45 gives 5 and 89 gives 9.
     */
    private void updateCowCount(int nrOfCows) {
        if (nrOfCows >= 30 && nrOfCows < 40) {
            cowCount = 3;
        } else if (nrOfCows >= 90) {
            cowCount = 10;
        } else {
            cowCount = nrOfCows / 10 + 1;
        }
    }

    @Override
    public void draw(Context context, Canvas canvas, Paint bitmapPaint) {
        long elapsedTime = SystemClock.elapsedRealtime();
        elapsedTime = elapsedTime - startTime;
        // A 1500 ms cycle is cut into 300 ms slots, which gives frames 0 to 4. For example, 3700
        // ms elapsed leaves 700 ms, which is frame 2.
        long mod = elapsedTime % 1500;
        int index = (int) (mod / 300);

        String path = String.format(Locale.US, "building_animations/cattle_farm/%dcows/cows_%d.png", cowCount, index);
        Bitmap bitmap = ImageUtil.loadBitmap(context, ImperiaSeasonsApp.getVillageCache(), path);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, offsetX, offsetY, bitmapPaint);
        }
    }
}
