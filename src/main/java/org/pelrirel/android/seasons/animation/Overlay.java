/*
 * A contract for layers that redraw themselves onto a canvas every frame.
 */
package org.pelrirel.android.seasons.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public interface Overlay {
    void draw(Context context, Canvas canvas, Paint bitmapPaint);
}
