package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Custom <code>ImageView</code> that can keep synchronized density with the
 * density of the screen when drawing the <code>Bitmap</code>-s.<br/>
 * To work with the non-default density for your bitmaps, call
 * <code>Bitmap.setDensity(int  densityDpi)</code> method and pass
 * corresponding DPI value(for e.g. for "hdpi" pass <code>DisplayMetrics.
 * DENSITY_HIGH</code> )
 */
public class BitmapImageView extends AppCompatImageView {

    /**
     * Screen DPI, compared with each bitmap's density to scale it at draw time.
     */
    private int screenDensity;

    private Bitmap backgroundBitmap;

    private Bitmap foregroundBitmap;

    private Matrix scaleMatrix;

    public BitmapImageView(Context context) {
        super(context);
        initMatrix();
    }

    public BitmapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMatrix();
    }

    public BitmapImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMatrix();
    }

    private void initMatrix() {
        scaleMatrix = new Matrix();
        screenDensity = getResources().getDisplayMetrics().densityDpi;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The background bitmap sets the size when present; otherwise the foreground does.
        Bitmap backgroundBitmapForDims = backgroundBitmap != null ? backgroundBitmap : foregroundBitmap;

        if (isInEditMode() || backgroundBitmapForDims == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Scales the bitmap's pixel size to screen density; a 100 px bitmap at 240 dpi on a 480
        // dpi screen measures 200 px.
        float bitmapDensityDiff = (float) screenDensity / backgroundBitmapForDims.getDensity();
        int bitmapWidth = (int) (backgroundBitmapForDims.getWidth() * bitmapDensityDiff);
        int bitmapHeight = (int) (backgroundBitmapForDims.getHeight() * bitmapDensityDiff);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int finalWidth = widthSize;
        int finalHeight = heightSize;

        // An exact spec is kept as given; AT_MOST caps the bitmap size, and UNSPECIFIED uses it
        // directly.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                finalWidth = Math.min(bitmapWidth, widthSize);
            } else {
                finalWidth = bitmapWidth;
            }
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                finalHeight = Math.min(bitmapHeight, heightSize);
            } else {
                finalHeight = bitmapHeight;
            }
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The ImageView drawing is used only when neither bitmap is set; otherwise its drawable is
        // not drawn.
        if (backgroundBitmap == null && foregroundBitmap == null) {
            super.onDraw(canvas);
        } else {
            drawBitmapCentered(canvas, backgroundBitmap);
            drawBitmapCentered(canvas, foregroundBitmap);
        }
    }

    private void drawBitmapCentered(Canvas canvas, Bitmap backgroundBitmap) {

        // Recycled bitmaps are skipped, because drawing one would throw.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            if (screenDensity != backgroundBitmap.getDensity()) {
                drawScaledBitmap(canvas, backgroundBitmap);
            } else {
                float left = (getWidth() - backgroundBitmap.getWidth()) / 2f;
                float top = (getHeight() - backgroundBitmap.getHeight()) / 2f;
                canvas.drawBitmap(backgroundBitmap, left, top, null);
            }
        }
    }

    private void drawScaledBitmap(Canvas canvas, Bitmap backgroundBitmap) {

        // The same density ratio as onMeasure, so the drawn size matches the measured size.
        float scale = (float) screenDensity / backgroundBitmap.getDensity();

        int bitmapWidth = (int) (backgroundBitmap.getWidth() * scale);
        int bitmapHeight = (int) (backgroundBitmap.getHeight() * scale);

        float left = (getWidth() - bitmapWidth) / 2f;
        float top = (getHeight() - bitmapHeight) / 2f;

        // center the bitmap
        scaleMatrix.reset();
        scaleMatrix.setScale(scale, scale);
        // The scale is applied first and then the translation, so left and top are in screen
        // pixels.
        scaleMatrix.postTranslate(left, top);

        canvas.drawBitmap(backgroundBitmap, scaleMatrix, null);
    }

    /**
     * Sets the bitmap drawn centered on top of the background bitmap.
     *
     * @param foregroundBitmap the bitmap to draw in front
     */
    public void setForegroundBitmap(Bitmap foregroundBitmap) {
        this.foregroundBitmap = foregroundBitmap;
        // The measured size comes from the bitmaps, so a new one needs a new layout.
        requestLayout();
        invalidate();
    }

    /**
     * Sets the bitmap drawn centered below the foreground bitmap.
     *
     * @see #setForegroundBitmap(Bitmap)
     * @param backgroundBitmap the bitmap to draw behind
     */
    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
        requestLayout();
        invalidate();
    }
}
