/*
 * When an outline color is set, draws its text twice per frame: a stroked outline first, then a
 * normal fill on top. Otherwise it draws like a plain TextView.
 */
package org.pelrirel.android.seasons.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import org.pelrirel.android.seasons.ResourceIds;

public class OutlineTextView extends TextView {

    private Integer outlineColor;
    private float strokeWidth;
    private Integer fillColor;

    public OutlineTextView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    public void applyAttributes(AttributeSet attrs) {
        // Captures the current default text color as the fill before any attributes are read.
        fillColor = getTextColors().getDefaultColor();
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, ResourceIds.CapitalizedTextViewAttributes.OutlineTextView);
            // The outline is enabled only when attribute 0 (the width) is present; attribute 1
            // supplies the color, and black is used if it is absent.
            if (array.hasValue(0)) {
                setOutline(
                        array.getDimensionPixelSize(0, 1),
                        array.getColor(1, Color.BLACK),
                        fillColor
                );
            }
            array.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (outlineColor != null) {
            // Stroke pass with the outline color and width; the color and paint are then reset so
            // that the unconditional draw below fills the text.
            setTextColor(outlineColor);
            getPaint().setStrokeWidth(strokeWidth);
            getPaint().setStyle(Paint.Style.STROKE);
 
            super.onDraw(canvas);
 
            // The fill pass uses the stored fillColor, so while an outline is active it replaces
            // any text color set by callers; change the fill through setOutline.
            setTextColor(fillColor);
            getPaint().setStrokeWidth(0);
            getPaint().setStyle(Paint.Style.FILL);
        }
 
        super.onDraw(canvas);
    }

    public void setOutline(float strokeWidth, int outlineColor, int fillColor) {
        this.strokeWidth = strokeWidth;
        this.outlineColor = outlineColor;
        this.fillColor = fillColor;
        invalidate();
    }

}
