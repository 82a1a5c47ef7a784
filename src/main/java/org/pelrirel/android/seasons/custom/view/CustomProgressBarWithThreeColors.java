/*
 * Draws a scaled background bitmap and up to three rounded segments laid end to end in the loyal,
 * unloyal and hostile colours, with each segment's number written on it. The track is the view
 * width minus padding on both sides, reduced through GeometryUtil.fromPercent by
 * maxProgressPercent. Each segment width is derived the same way from its own percent of that
 * track. Callers set the percent and number fields through the setters; none of them invalidates
 * the view, so a redraw must be requested after changing values.
 */
package org.pelrirel.android.seasons.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.GeometryUtil;
import org.pelrirel.android.seasons.util.ImageUtil;

public class CustomProgressBarWithThreeColors extends View {

    /**
     * Segment shares drive the widths and the label and overlap thresholds; the number fields only
     * supply label text.
     */
    private int firstProgressInPercent;

    private int secondProgressInPercent;

    private int thirdProgressInPercent;

    private int maxProgressPercent;

    private int firstProgressNumber;

    private int secondProgressNumber;

    private int thirdProgressNumber;

    private final Paint fillPaint;

    private Paint bitmapPaint;

    private Paint textPaint;

    /**
     * Replaced in onDraw by a copy scaled to the view size, so rescaling happens once per size
     * change.
     */
    private Bitmap background;

    public CustomProgressBarWithThreeColors(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the will-not-draw flag so onDraw is called.
        setWillNotDraw(false);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(10);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setAntiAlias(true);

        bitmapPaint = createBitmapPaint();
        textPaint = createTextPaint();

        background = ImageUtil.loadRawBitmap(getContext().getResources(),
                R.drawable.progressbar_background_2, false);
    }

    private Paint createBitmapPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(DeviceUtils.isAntiAliasEnabled());
        paint.setFilterBitmap(true);
        paint.setDither(true);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Padding is 5dp in pixels; the worked numbers below assume a padding of 10.
        int strokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.dp1);
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.dp5);

        int width = getWidth() - padding * 2;

        int maxWidth = (int) GeometryUtil.fromPercent(maxProgressPercent, width);

        float firstProgressWidth = GeometryUtil.fromPercent(firstProgressInPercent,
                maxWidth);

        float secondProgressWidth = GeometryUtil.fromPercent(
                secondProgressInPercent, maxWidth);

        float thirdProgressWidth = GeometryUtil.fromPercent(
                thirdProgressInPercent, maxWidth);

        int backgroundWidth = getWidth() - strokeWidth;
        int backgroundHeight = getHeight() - strokeWidth;
        // Rescales only when the size differs, to 1dp less than the view on each axis; the scaled
        // bitmap replaces the field so later frames reuse it.
        if (backgroundWidth != background.getWidth() || backgroundHeight != background.getHeight()) {
            background = Bitmap.createScaledBitmap(background, backgroundWidth,
                    backgroundHeight, true);
        }
        canvas.drawBitmap(background, 0, 0, bitmapPaint);

        fillPaint.setColor(getResources().getColor(R.color.progressBarLoyal));

        float left = padding;
        float top = padding;
        // Segments span from padding at the top to the height minus twice the padding, e.g. 10 to
        // 50 on a 70px-high view.
        float bottom = getHeight() - padding * 2;
        float firstRight;

        // The first right edge is capped at the track width.
        if (firstProgressWidth > maxWidth) {
            firstRight = maxWidth;
        } else {
            firstRight = firstProgressWidth;
        }

        if (firstProgressWidth != 0) {
            // The float-coordinate drawRoundRect overload exists only from API 21, so older
            // devices get the RectF form; both use a 7px corner radius.
            if (DeviceUtils.isLollipopOrLater()) {
                canvas.drawRoundRect(left, top, firstRight, bottom, 7, 7, fillPaint);
            } else {
                canvas.drawRoundRect(new RectF(left, top, firstRight, bottom), 7, 7,
                        fillPaint);
            }
        }

        fillPaint.setColor(getResources().getColor(R.color.progressBarUnLoyal));

        // The second segment starts padding before the first one ends, so it tucks under the first
        // one's rounded end, and it extends padding past its own width. Example: firstRight 100
        // and a second width of 50 give 90 to 160.
        float secondRight = secondProgressWidth + firstRight + padding;
        float secondLeft = firstRight - padding;

        // Below 20 percent the overlap shrinks to padding/3 with integer division, so 3 for
        // padding 10, giving a start of 97. With no first segment the second starts at padding.
        if (firstProgressInPercent < 20) {
            secondLeft = firstRight - padding / 3;
        }

        if (firstProgressWidth == 0) {
            secondLeft = padding;
        }

        if (secondRight > maxWidth) {
            secondRight = maxWidth;
        }

        if (secondProgressWidth != 0) {
            if (DeviceUtils.isLollipopOrLater()) {
                canvas.drawRoundRect(secondLeft, top, secondRight, bottom, 7, 7, fillPaint);
            } else {
                canvas.drawRoundRect(new RectF(secondLeft, top, secondRight, bottom), 7, 7,
                        fillPaint);
            }
        }

        fillPaint.setColor(getResources().getColor(R.color.progressBarHostile));

        // The third segment overlaps by twice the padding, or by padding/2 when the second is
        // under 20 percent. Example: secondRight 160 gives a start of 140, or 155 after a small
        // second segment.
        float thirdLeft = secondRight - padding * 2;
        float thirdRight = thirdProgressWidth + secondRight;

        if (secondProgressInPercent < 20) {
            thirdLeft = secondRight - padding / 2;
        }

        if (thirdRight > maxWidth) {
            thirdRight = maxWidth;
        }

        // When the second segment is empty, the third follows the first the way the second would,
        // overlapping it by padding; with both empty it starts at padding.
        if (secondProgressWidth == 0 && firstProgressWidth > 0) {
            thirdLeft = firstRight - padding;
        }

        if (secondProgressWidth == 0 && firstProgressWidth == 0) {
            thirdLeft = padding;
        }

        if (thirdProgressWidth != 0) {
            if (DeviceUtils.isLollipopOrLater()) {
                canvas.drawRoundRect(thirdLeft, top, thirdRight, bottom, 7, 7, fillPaint);
            } else {
                canvas.drawRoundRect(new RectF(thirdLeft, top, thirdRight, bottom), 7, 7,
                        fillPaint);
            }
        }

        // Label centres are segment midpoints shifted left by padding, e.g. (10 + 100) / 2 - 10 =
        // 45; each label then moves left by half its measured width so it is centred on that
        // point.
        float firstProgressLabelHorizontalCenter = (left + firstRight) / 2 - padding;
        float secondProgressLabelHorizontalCenter = (secondLeft + secondRight) / 2 - padding;
        float thirdProgressLabelHorizontalCenter = (thirdLeft + thirdRight) / 2 - padding;
        // The baseline sits half the padding below mid-height, using integer division, e.g. (70 +
        // 10) / 2 = 40.
        float verticalLabelPosition = (getHeight() + padding) / 2;

        // Only segments above 15 percent get a number, which keeps labels off narrow segments.
        if (firstProgressInPercent > 15) {
            String firstLabel = String.valueOf(firstProgressNumber);
            float displTextWidth = textPaint.measureText(firstLabel);
            float labelPosition = firstProgressLabelHorizontalCenter - displTextWidth / 2.0f;
            canvas.drawText(firstLabel, labelPosition,
                    verticalLabelPosition, textPaint);
        }

        if (secondProgressInPercent > 15) {
            String secondLabel = String.valueOf(secondProgressNumber);
            float displTextWidth = textPaint.measureText(secondLabel);
            float labelPosition = secondProgressLabelHorizontalCenter - displTextWidth / 2.0f;
            canvas.drawText(secondLabel, labelPosition,
                    verticalLabelPosition, textPaint);
        }

        if (thirdProgressInPercent > 15) {
            String thirdLabel = String.valueOf(thirdProgressNumber);
            float displTextWidth = textPaint.measureText(thirdLabel);
            float labelPosition = thirdProgressLabelHorizontalCenter - displTextWidth / 2.0f;
            canvas.drawText(thirdLabel, labelPosition,
                    verticalLabelPosition, textPaint);
        }
    }

    private Paint createTextPaint() {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextSize(
                getContext().getResources().getDimension(R.dimen.dp12));
        paint.setAntiAlias(true);
        // White 12dp text with a black shadow offset up and to the left.
        paint.setShadowLayer(2.5f, -1.5f, -1.5f, Color.BLACK);
        return paint;
    }

    public int getFirstProgressInPercent() {
        return firstProgressInPercent;
    }

    public void setFirstProgressInPercent(int firstProgressInPercent) {
        this.firstProgressInPercent = firstProgressInPercent;
    }

    public int getSecondProgressInPercent() {
        return secondProgressInPercent;
    }

    public void setSecondProgressInPercent(int secondProgressInPercent) {
        this.secondProgressInPercent = secondProgressInPercent;
    }

    public int getThirdProgressInPercent() {
        return thirdProgressInPercent;
    }

    public void setThirdProgressInPercent(int thirdProgressInPercent) {
        this.thirdProgressInPercent = thirdProgressInPercent;
    }

    public int getMaxProgressPercent() {
        return maxProgressPercent;
    }

    public void setMaxProgressPercent(int maxProgressPercent) {
        this.maxProgressPercent = maxProgressPercent;
    }

    public int getFirstProgressNumber() {
        return firstProgressNumber;
    }

    public void setFirstProgressNumber(int firstProgressNumber) {
        this.firstProgressNumber = firstProgressNumber;
    }

    public int getSecondProgressNumber() {
        return secondProgressNumber;
    }

    public void setSecondProgressNumber(int secondProgressNumber) {
        this.secondProgressNumber = secondProgressNumber;
    }

    public int getThirdProgressNumber() {
        return thirdProgressNumber;
    }

    public void setThirdProgressNumber(int thirdProgressNumber) {
        this.thirdProgressNumber = thirdProgressNumber;
    }
}
