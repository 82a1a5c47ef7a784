/*
 * Shows a text and loops a horizontal scale on it. It grows from zero width to full, shrinks after
 * startOffsetOut, grows again after startOffsetIn, and repeats until another animation replaces
 * it. The pivot is the absolute point (1, 0.5) px, so scaling is anchored at the view's left edge.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

public class ResizeTextView extends TextView {
    public ResizeTextView(Context context) {
        super(context);
    }

    public ResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	public ResizeTextView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void animateText(String text, int scaleDuration, int startOffsetOut, int startOffsetIn) {
        setVisibility(VISIBLE);
        setText(text);
        // Scales only x from 0 to 1; y stays at 1.
        final ScaleAnimation animZoomIn = new ScaleAnimation(0f, 1f, 1f, 1f,
                Animation.ABSOLUTE, 1f,
                Animation.ABSOLUTE, 0.5f);
        animZoomIn.setDuration(scaleDuration);

        final ScaleAnimation animZoomOut = new ScaleAnimation(1F, 0F, 1.0F, 1.0F,
                Animation.ABSOLUTE, 1f,
                Animation.ABSOLUTE, 0.5f);
        animZoomOut.setDuration(scaleDuration);

        startAnimation(animZoomIn);
        // One listener serves both animations and tells them apart with equals, so each one's end
        // starts the other. The view becomes enabled as the shrink starts and disabled as the
        // regrow starts.
        animZoomIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the finished animation before the next one starts.
                ResizeTextView.this.clearAnimation();
                if (animation.equals(animZoomIn)) {
                    animZoomOut.setStartOffset(startOffsetOut);
                    startAnimation(animZoomOut);
                    animZoomOut.setAnimationListener(this);
                    ResizeTextView.this.setEnabled(true);
                }
                if (animation.equals(animZoomOut)) {
                    animZoomIn.setStartOffset(startOffsetIn);
                    startAnimation(animZoomIn);
                    ResizeTextView.this.setEnabled(false);
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
