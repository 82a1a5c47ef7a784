package org.pelrirel.android.seasons.animation;

import android.animation.Animator;

/**
 * Animator listener for callers that only react to the end of an animation; the other callbacks
 * do nothing.
 */
public abstract class AnimationEndListener implements Animator.AnimatorListener {

    /**
     * Left abstract so every subclass must supply onAnimationEnd, the one callback not given here.
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
