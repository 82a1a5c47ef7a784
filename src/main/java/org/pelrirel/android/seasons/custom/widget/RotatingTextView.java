/*
 * Always reports itself focused, so focus-dependent TextView behaviour such as marquee scrolling
 * runs without real input focus.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotatingTextView extends TextView {

    public RotatingTextView(Context context) {
        super(context);
    }

    public RotatingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotatingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

}
