/*
 * Draws the usual TextView text and then, when strike mode is on, a line across it in the negative
 * text color. The line runs either horizontally through the middle or diagonally from bottom-left
 * to top-right.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

public class StrikeTextView extends TextView {

    private Paint paint;
    private boolean addStrike = false;
    private boolean diagonal;

    public StrikeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public StrikeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public StrikeTextView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
        paint.setColor(getResources().getColor(R.color.TextColorNegative));
        // The stroke width scales with density: 2.5 dp is 5 px at a density of 2.
        float strokeWidth = 2.5F * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing after super keeps the line on top of the text.
        super.onDraw(canvas);
        if (addStrike) {
            if (paint == null) {
                initPaint();
            }
            if (diagonal) {
                // The line is drawn from the bottom-left corner to the top-right corner.
                canvas.drawLine(0, this.getHeight(), this.getWidth(), 0, paint);
            } else {
                canvas.drawLine(0, this.getHeight()/2, this.getWidth(), this.getHeight()/2, paint);
            }
        }
    }

    /**
     * Changes show on the view's next draw; neither setter asks for a redraw.
     */
    public void setAddStrike(boolean value) {
        this.addStrike = value;
    }

    public void setIsDiagonal(boolean value) {
        this.diagonal = value;
    }
}
