/*
 * Pushes each ValueAnimator frame into MapZoomController; the animated value must be a Float, and
 * setZoom clamps it and notifies.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.animation.ValueAnimator;

class ZoomAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    MapZoomController zoomController;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        zoomController.animatedZoom = (float) animation.getAnimatedValue();
        zoomController.setZoom(zoomController.animatedZoom);
    }
}
