package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Edge effect that never draws, so a scroll view given it shows no overscroll glow.
 */
public class NoGlowEdgeEffect extends EdgeEffect {

    public NoGlowEdgeEffect(Context context) {
        super(context);
    }

    @Override
    public boolean draw(Canvas canvas) {
        // False tells the scrolling view the effect needs no further frame.
        return false;
    }
}
