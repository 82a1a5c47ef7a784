/*
 * Draws an arrow bitmap near the edge of an inset screen rectangle, pointing toward an anchor
 * rectangle, plus a badge beside it when the anchor lies within that rectangle. Callers set the
 * anchor, enable drawing with setActive and call draw each frame. draw recomputes scale, bounce,
 * scaled bitmap size, inset bounds and position in that order, because each step reads fields the
 * earlier ones write. Both bitmaps are placed through one shared Matrix, which is reset before
 * each use.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Draws a directional arrow for specific anchor in certain rect
 */
public class AnchorArrowDrawable {
    /**
     * Equals 3 divided by display density and is multiplied by zoom in updateScale; for example,
     * density 2 and zoom 2 give scale 3, so sizes and margins are drawn at one third.
     */
    private final float baseScale;
    /**
     * Insets are in unscaled pixels and are divided by scale before use; at scale 2 the arrow
     * keeps 50 pixels from the sides and 75 from the top and bottom.
     */
    private final int horizontalMargin = 100;
    private final int verticalMargin = 150;
    private final Matrix matrix;
    private Interpolator interpolator;

    private Rect targetBounds;

    private long lastUpdateTime;
    private Rect anchorBounds;
    private boolean shown;
    private boolean active;
    private int rotation;

    private float originX;
    private float originY;

    private int bitmapWidth;
    private int bitmapHeight;
    private float bounceOffset;
    /**
     * True only when positionVertically placed the arrow next to the anchor without clamping; it
     * gates the badge.
     */
    private boolean inside;
    private float scale;

    public AnchorArrowDrawable() {
        baseScale = 3f / Resources.getSystem().getDisplayMetrics().density;
        lastUpdateTime = SystemClock.elapsedRealtime();
        targetBounds = new Rect();
        anchorBounds = new Rect();
        matrix = new Matrix();
        interpolator = new LinearInterpolator();
    }


    public void draw(
        Canvas canvas,
        Rect targetBounds,
        Bitmap anchorArrowBitmap,
        Bitmap anchorArrowBadgeBitmap,
        float zoom
    ) {
        if (active) {
            updateScale(zoom);
            updateBounce();
            updateBitmapSize(anchorArrowBitmap);
            updateTargetBounds(
                targetBounds,
                getHorizontalMargin(),
                getVerticalMargin()
            );
            updatePosition();
            drawArrow(canvas, anchorArrowBitmap);
            drawBadge(canvas, anchorArrowBadgeBitmap);
        }
    }

    private void drawBadge(Canvas canvas, Bitmap anchorArrowBadgeBitmap) {
        if (shown && inside) {
            matrix.reset();
            // The badge is stretched more than the arrow (1.5 by 2 times its factor), is not
            // rotated, and sits just right of the arrow's origin.
            matrix.postScale(1.5f / scale, 2.0f / scale);
            matrix.postTranslate(originX + bitmapWidth, originY);

            canvas.drawBitmap(
                anchorArrowBadgeBitmap,
                matrix,
                null
            );
        }
    }

    private void drawArrow(Canvas canvas, Bitmap anchorArrowBitmap) {
        matrix.reset();
        matrix.postScale(1.0f / scale, 1.0f / scale);
        // The rotation pivots on the centre of the already scaled bitmap, so the arrow turns in
        // place before it is moved to its origin.
        matrix.postRotate(
            rotation,
            bitmapWidth / 2,
            bitmapHeight / 2
        );
        matrix.postTranslate(
            originX,
            originY
        );
        canvas.drawBitmap(
            anchorArrowBitmap,
            matrix,
            null
        );
    }

    private void updateBitmapSize(Bitmap anchorArrowBitmap) {
        bitmapWidth = (int) (anchorArrowBitmap.getWidth() / scale);
        bitmapHeight = (int) (anchorArrowBitmap.getHeight() / scale);
    }

    private void updateTargetBounds(Rect targetBounds, int horizontalMargin, int verticalMargin) {
        this.targetBounds.left = targetBounds.left + horizontalMargin;
        this.targetBounds.right = targetBounds.right - horizontalMargin;
        this.targetBounds.top = targetBounds.top + verticalMargin;
        this.targetBounds.bottom = targetBounds.bottom - verticalMargin;
    }

    private int getHorizontalMargin() {
        return (int) (horizontalMargin / scale);
    }

    private int getVerticalMargin() {
        return (int) (verticalMargin / scale);
    }

    private void updatePosition() {
        inside = false;
        // Picks a side by the anchor's centre x: left of the inset area, right of it, or within
        // it, where the arrow goes above or below the anchor.
        if (anchorBounds.centerX() < targetBounds.left) {
            positionLeft();
        } else if (anchorBounds.centerX() > targetBounds.right) {
            positionRight();
        } else {
            positionVertically();
        }
    }

    private void positionRight() {
        // The corner cases sit at the top or bottom right. The middle case sits just left of the
        // anchor or of the right edge, whichever is smaller. Bounce shifts x in every case.
        originX = targetBounds.right - bitmapHeight;
        if (anchorBounds.centerY() <= targetBounds.top) {
            rotation = 135;
            originY = targetBounds.top - bounceOffset;
        } else if (anchorBounds.centerY() >= targetBounds.bottom) {
            rotation = 225;
            originY = targetBounds.bottom - bitmapHeight + bounceOffset;
        } else {
            rotation = 180;
            originY = anchorBounds.centerY() - bitmapWidth / 2;
            originX = Math.min(targetBounds.right, anchorBounds.left) - bitmapHeight;
        }
        originX += bounceOffset;
    }

    private void positionLeft() {
        // Mirrors positionRight: the corners are at the top or bottom left, and the middle case
        // sits just right of the anchor or of the left edge, whichever is larger.
        originX = targetBounds.left;
        if (anchorBounds.centerY() <= targetBounds.top) {
            rotation = 45;
            originY = targetBounds.top + bounceOffset;
        } else if (anchorBounds.centerY() >= targetBounds.bottom) {
            rotation = 315;
            originY = targetBounds.bottom - bitmapHeight - bounceOffset;
        } else {
            rotation = 0;
            originY = anchorBounds.centerY() - bitmapWidth / 2;
            originX = Math.max(targetBounds.left, anchorBounds.right);
        }
        originX += bounceOffset;
    }

    private void positionVertically() {
        inside = true;
        originX = anchorBounds.centerX() - bitmapWidth / 2;
        // The arrow goes above the anchor when a bitmap height fits there, and below it otherwise.
        // Clamping to the inset bottom or top clears inside, which hides the badge.
        if (anchorBounds.top - bitmapHeight > targetBounds.top) {
            rotation = 270;
            originY = anchorBounds.top - bitmapHeight + bounceOffset;
            if (originY > targetBounds.bottom - bitmapHeight + bounceOffset) {
                originY = targetBounds.bottom - bitmapHeight + bounceOffset;
                inside = false;
            }
        } else {
            rotation = 90;
            originY = anchorBounds.bottom + bounceOffset;
            if (originY < targetBounds.top + bounceOffset) {
                originY = targetBounds.top + bounceOffset;
                inside = false;
            }
        }
    }

    private void updateBounce() {
        int bounceRange = (int) (40 / scale);
        // The cycle lasts about one second: after 1000 ms the start time resets, but the
        // overshooting delta is still used for this frame.
        float updateTimeDelta = SystemClock.elapsedRealtime() - lastUpdateTime;
        if (updateTimeDelta > 1000) {
            lastUpdateTime = SystemClock.elapsedRealtime();
        }
        float z = updateTimeDelta / 1000;
        // The offset rises over the first half and falls over the second, then shifts down by half
        // the range. At scale 1 the range is 40, so linear timing gives -20 at 0 ms, 0 at 250 ms
        // and 20 at 500 ms.
        if (updateTimeDelta <= 500) {
            bounceOffset = interpolator.getInterpolation(z) * (bounceRange * 2);
        } else {
            bounceOffset = interpolator.getInterpolation(1 - z) * (bounceRange * 2);
        }
        bounceOffset -= bounceRange / 2;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAnchorBounds(Rect bounds) {
        // Copies the values, so the caller may reuse its Rect afterwards.
        anchorBounds.set(bounds);
    }

    private void updateScale(float zoom) {
        scale = baseScale * zoom;
    }
}
