/*
 * Draws a formatted number that rises 120 px and fades out over three seconds, with a bitmap
 * scaled to the text height to its left. The start time is static and shared by every label. Each
 * constructor resets it to zero, and the next elapsedTime() call restarts the clock, so all labels
 * restart together and isFinished() answers for all of them at once.
 */
package org.pelrirel.android.seasons.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import org.pelrirel.android.seasons.util.NumberFormatter;

public class FloatingLabel {
    /**
     * Zero means the clock has not started yet; elapsedTime() sets it lazily.
     */
    private static long startTime;
    private PointF position;
    private String text;
    private Interpolator fadeInterpolator;
    private int index;
    private Matrix matrix;

    public FloatingLabel(float x, float y, int number, int index) {
        position = new PointF(x, y);
        this.index = index;
        text = String.valueOf(number);
        text = NumberFormatter.formatParsed(text);
        fadeInterpolator = new DecelerateInterpolator();
        startTime = 0;
        matrix = new Matrix();
    }

    public void draw(Canvas canvas, Bitmap reward, Paint paint) {
        long percentage = elapsedTime();
        // Nothing is drawn without a bitmap or outside the 0 to 3000 ms window.
        if (reward != null && percentage <= 3000 && percentage >= 0) {
            float interpolated = interpolate(percentage);
            // Alpha falls from 255 to 0 as the decelerated progress goes from 0 to 1.
            paint.setAlpha((int) (255 - interpolated * 255));
            float textPosX = position.x;
            float textPosY = position.y - interpolated * 120;
            // This scale makes the bitmap's height equal the text size. For example, 30 px text
            // and a 60 px bitmap give 0.5, so the text starts 30 + 5 px right of position.x.
            float scale = (paint.getTextSize() / (float) reward.getHeight());
            textPosX += reward.getWidth() * scale + 5;
            canvas.drawText(text, textPosX, textPosY, paint);

            // The bitmap is placed from the text's top (baseline plus the negative ascent),
            // shifted by half the gap between bitmap height and text size.
            float resourcePosY = textPosY + paint.ascent();
            resourcePosY += (reward.getHeight() - paint.getTextSize()) / 2;

            matrix.reset();
            matrix.postScale(scale, scale);
            matrix.postTranslate(position.x, resourcePosY);
            canvas.drawBitmap(reward, matrix, paint);
        }
    }

    /**
     * Starts the shared clock on the first call after a reset, so the first draw reads roughly 0
     * ms.
     */
    private static long elapsedTime() {
        if(startTime <= 0) {
            startTime = SystemClock.elapsedRealtime();
        }
        return SystemClock.elapsedRealtime() - startTime;
    }

    private float interpolate(long elapsedTime) {
        return fadeInterpolator.getInterpolation(elapsedTime / 3000f);
    }

    public int getIndex() {
        return index;
    }

    public static boolean isFinished() {
        return elapsedTime() >= 3000;
    }
}
