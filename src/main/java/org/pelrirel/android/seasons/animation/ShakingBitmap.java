/*
 * Draws a bitmap in place during a random pause. It then swings a rotated copy, lifted 10 px, for
 * about one second before pausing again. It switches between the two states using
 * System.currentTimeMillis. Both pause fields start at zero, so the first draw already swings.
 */
package org.pelrirel.android.seasons.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class ShakingBitmap implements Overlay {
    private float posX, posY;
    private long pauseStart;
    private long pauseSeconds;
    private long swingStart;
    private int swayAngle;
    private Bitmap bitmap;

    public ShakingBitmap(Bitmap bitmap, float posX, float posY) {
        this.bitmap = bitmap;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public void draw(Context context, Canvas canvas, Paint bitmapPaint) {
        if (isPaused()) {
            canvas.drawBitmap(bitmap, posX, posY, bitmapPaint);

        } else {
            startSwing();

            Matrix matrix = new Matrix();
            // swingStart was just set if it was zero, so this counts from the first swing frame.
            float swingTime = System.currentTimeMillis() - swingStart;

            // The angle moves one degree per drawn frame, so the swing width depends on the frame
            // rate.
            if (isSwingPhase(swingTime)) {
                matrix.postRotate(++swayAngle);
            } else {
                matrix.postRotate(--swayAngle);
            }

            // The angle is posted a second time, so the copy ends up turned by twice swayAngle.
            matrix.postRotate(swayAngle);
            // A rotating matrix makes createBitmap return a bitmap grown to the rotated bounds,
            // built anew for each swing frame.
            Bitmap bmp2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            canvas.drawBitmap(bmp2, posX, posY - 10, bitmapPaint);

            // Once more than 1000 ms have passed, the angle resets to zero and a pause begins.
            if (swingTime > 1000) {
                swayAngle = 0;
                startPause();
            }
        }
    }

    private boolean isSwingPhase(float swingTime) {
        // The phase is ceil(t / 125). At 0 ms it gives 0 (even, so the angle grows), 1 to 125 ms
        // gives 1 (the angle shrinks), and 126 to 250 ms gives 2 (it grows again).
        int phase = (int) Math.ceil(swingTime / 125);
        return phase % 2 == 0;
    }

    private void startPause() {
        // Random pause length from 1 to 10 seconds.
        int random = new Random().nextInt(10) + 1;
        pauseSeconds = random;
        pauseStart = System.currentTimeMillis();
        // Clearing swingStart makes startSwing stamp a fresh start after the pause.
        swingStart = 0;
    }

    private void startSwing() {
        if (swingStart == 0) {
            swingStart = System.currentTimeMillis();
        }
    }

    private boolean isPaused() {
        return pauseStart + pauseSeconds * 1000 > System.currentTimeMillis();
    }
}
