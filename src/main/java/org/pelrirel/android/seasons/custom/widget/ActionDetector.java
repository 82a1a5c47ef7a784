/*
 * Turns raw touch events into tap, double-tap, scroll, fling and pinch-zoom callbacks on one
 * TapListener. A view hands every MotionEvent to onTouchEvent, which feeds the scale detector and
 * then the gesture detector, and each detector calls back into one of the anonymous listeners
 * below. The scaling flag links the two: a pinch sets it, and while it is set scroll and fling are
 * dropped, so a two-finger gesture does not also pan. A Runnable posted on the Handler clears it
 * 150 ms after the pinch ends.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ActionDetector {

    private ScaleGestureDetector scaleDetector;
    private GestureDetectorCompat gestureDetector;
    private TapListener listener;

    /**
     * Gates both onScroll and onFling; taps and zoom ignore it.
     */
    private boolean scrollEnabled = true;
    /**
     * Gates only the onZoom callback; a pinch still sets scaling and so still blocks scrolling
     * when this is false.
     */
    private boolean scaleEnabled = true;
    /**
     * True from the start of a pinch until 150 ms after it ends.
     */
    private boolean scaling;

    /**
     * Created in init with the no-argument constructor, so it binds to the Looper of the
     * constructing thread, which must have one.
     */
    private Handler handler;
    private Runnable resetScaling;

    public ActionDetector(Context context) {
        init(context);
    }

    public void setTapListener(TapListener listener) {
        this.listener = listener;
    }

    public boolean isGestureActive() {
        return scaling;
    }

    private GestureDetector.OnGestureListener gestureListener =
            new GestureDetector.SimpleOnGestureListener() {

                // Called only after the double-tap timeout passes with no second tap, so a double
                // tap never also reports a single tap.
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (listener != null) {
                        float x = e.getX();
                        float y = e.getY();
                        listener.onTap(x, y);
                    }
                    return true;
                }

                // The three conditions must all pass, so scrolling stays off during a pinch and
                // for the 150 ms grace period after it.
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    if (scrollEnabled && !scaleDetector.isInProgress() && !scaling) {
                        if (listener != null) {
                            listener.onScroll(distanceX, distanceY);
                        }
                    }
                    return true;
                }

                // A double tap is routed to onMapClick, not onTap, with the position of the first
                // tap's down event.
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (listener != null) {
                        float x = e.getX();
                        float y = e.getY();
                        listener.onMapClick(x, y);
                    }
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (scrollEnabled && !scaleDetector.isInProgress() && !scaling) {
                        if (listener != null) {
                            listener.onFling(velocityX, velocityY);
                        }
                    }
                    return true;
                }

                // Returning true reports the down event as handled, so a view returning this
                // result from onTouchEvent keeps getting the rest of the gesture.
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }
            };

    private ScaleGestureDetector.OnScaleGestureListener scaleListener =
            new ScaleGestureDetector.SimpleOnScaleGestureListener() {

                // Setting the flag here, before the first onScale, blocks scroll events that the
                // gesture detector reports as the second finger lands.
                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    scaling = true;
                    return true;
                }

                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    if (scaleEnabled) {
                        if (listener != null) {
                            handleScale(detector);
                        }
                    }
                    // Set even when zoom is disabled or no listener exists, so a pinch always
                    // suppresses scrolling.
                    scaling = true;
                    return true;
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector detector) {
                    // The delay keeps scrolling off briefly, so the one finger still down after a
                    // pinch does not cause a jump.
                    handler.postDelayed(resetScaling, 150);
                }
            };

    private void init(Context context) {
        this.gestureDetector = new GestureDetectorCompat(context, gestureListener);
        this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
        handler = new Handler();
        resetScaling = new Runnable() {

            @Override
            public void run() {
                scaling = false;
            }
        };
    }

    /**
     * Because && short-circuits, the gesture detector only sees an event when the scale detector
     * returns true for it.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return scaleDetector.onTouchEvent(event) && gestureDetector.onTouchEvent(event);
    }

    /**
     * Only 90% of the step away from 1 is applied: a scale factor of 1.2 gives deltaZoom 0.02 and
     * onZoom(1.18), and 0.8 gives onZoom(0.82).
     */
    private void handleScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        float deltaZoom = ((scaleFactor - 1) * 0.10f);
        listener.onZoom(scaleFactor - deltaZoom);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public void setZoomEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public interface TapListener {

        void onTap(float x, float y);

        void onScroll(float distanceX, float distanceY);

        void onMapClick(float x, float y);

        void onFling(float velocityX, float velocityY);

        void onZoom(float zoom);
    }
}
