/*
 * Plays iron mine frames 0 to 12 at 115 ms each and then draws nothing for a random pause before
 * starting the cycle again. All timing uses SystemClock.elapsedRealtime, and the pause end is kept
 * in pauseUntil, where zero means no pause is pending.
 */
package org.pelrirel.android.seasons.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

import java.util.Locale;
import java.util.Random;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.util.ImageUtil;

public class IronMineAnimation implements Overlay {
    private int offsetX;
    private int offsetY;
    private long startTime;
    private long pauseUntil;

    public IronMineAnimation(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void draw(Context context, Canvas canvas, Paint bitmapPaint) {
        long elapsedTime = SystemClock.elapsedRealtime();
        if (elapsedTime >= pauseUntil) {
            // The first draw after a pause ends restarts the cycle clock, so delta time starts
            // near zero again.
            if (pauseUntil != 0) {
                pauseUntil = 0;
                startTime = SystemClock.elapsedRealtime();
            }

            long deltaTime = elapsedTime - startTime;

            int index = (int) (deltaTime / 115);

            // Index 12 is reached at 1380 ms. That sets a pause of 1000 to 10999 ms, but frame 12
            // is still drawn on this call.
            if (index >= 12) {
                pauseUntil = elapsedTime + 1000 + new Random().nextInt(10000);
            }

            // frame 4 is never drawn
            if (index != 4 && index <= 12) {
                String path = String.format(Locale.US, "building_animations/iron_mine/iron_mine_%d.png", index);
                Bitmap bitmap = ImageUtil.loadBitmap(context, ImperiaSeasonsApp.getVillageCache(), path);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, offsetX, offsetY, bitmapPaint);
                }
            }
        }
    }
}
