package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text shrinks to fit its width and line limit, through AutofitHelper and the
 * AutofitTextView attributes.
 */
public class AutofitTextView extends TextView {

    private AutofitHelper helper;

    public AutofitTextView(Context context) {
        this(context, null, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Created after super, so the text view's own attributes are already applied.
        helper = AutofitHelper.create(this, attrs, defStyle);
    }

    /**
     * Horizontal scale of the text, 1 for none.
     */
    public void setTextScaleFactor(float factor) {
        // For example 0.8 draws the text at 80% of its normal width.
        setTextScaleX(factor);
    }
}
