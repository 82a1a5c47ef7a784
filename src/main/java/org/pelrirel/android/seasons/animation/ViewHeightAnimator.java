/*
 * Animates a view's layout height between 0 and a given height, with the animator itself driving
 * it. expand and collapse only choose the start and end heights. A call that arrives while the
 * animator is started or running reverses the current run and ignores the new view, heights and
 * duration.
 */
package org.pelrirel.android.seasons.animation;

import android.animation.ValueAnimator;
import android.view.View;

public class ViewHeightAnimator extends ValueAnimator {

    public void expand(View view, int finalHeight, long duration) {
        toggle(view, finalHeight, duration, false);
    }

    public void collapse(View view, int finalHeight, long duration) {
        toggle(view, finalHeight, duration, true);
    }

    private void toggle(View view, int finalHeight, long duration, boolean isExpanded) {
        if (view != null) {
            // expand goes from 0 to finalHeight, and collapse goes from finalHeight to 0.
            int initHeight = isExpanded ? finalHeight : 0;
            int finHeight = !isExpanded ? finalHeight : 0;
            animateHeight(view, initHeight, finHeight, duration);
        }
    }

    private void animateHeight(final View view, int initialHeight, int finalHeight, long duration) {
        if (view != null) {
            // Reversing lets a second tap undo a half-finished run from wherever it is.
            if (isRunning() || isStarted()) {
                reverse();
            } else {
                setIntValues(initialHeight, finalHeight);
                // Each fresh start replaces the previous start's listener, so only this view is
                // resized.
                removeAllUpdateListeners();
                addUpdateListener(new AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // The view must already have layout params, because the height is written
                        // into them on every frame. requestLayout then applies the new height.
                        view.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                        view.requestLayout();
                    }
                });
                setDuration(duration);
                start();
            }
        }
    }
}
