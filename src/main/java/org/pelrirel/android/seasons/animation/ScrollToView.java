/*
 * After the child's next global layout, scrolls the parent so the child's top sits at the parent's
 * vertical middle, using a 500 ms ease-in-out animation. If no positive scroll is needed, it calls
 * the listener right away instead. The layout listener removes itself after one run. A new request
 * cancels the scroll this instance is running.
 */
package org.pelrirel.android.seasons.animation;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ScrollToView {
    private ObjectAnimator scrollAnimator;

    public void scrollToChild(final View parent, int childId, final AnimationEndListener listener) {
        final View child = parent.findViewById(childId);
        // An unknown child id does nothing, and the listener is never called.
        if (child != null) {
            if (scrollAnimator != null) {
                scrollAnimator.cancel();
                scrollAnimator = null;
            }

            final ViewTreeObserver observer = child.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Position is only read inside the layout callback, because screen locations
                    // are not final until the child has been laid out.
                    int scrollY = computeScrollDelta();
                    if (scrollY > 0) {
                        animateScroll(scrollY);
                    } else if (listener != null) {
                        // The listener receives the current scrollAnimator field, which may be
                        // null here.
                        listener.onAnimationEnd(scrollAnimator);
                    }
                    removeLayoutListener();
                }

                private int computeScrollDelta() {
                    int[] parentLocation = new int[2];
                    parent.getLocationOnScreen(parentLocation);
                    int[] location = new int[2];
                    child.getLocationOnScreen(location);
                    int scrollTargetOffsetTop = parent.getHeight() / 2;
                    // Returns an absolute scroll target. For example, a child 900 px below the
                    // parent's top, in a parent 800 px tall already scrolled by 100, gives 900 -
                    // 400 + 100 = 600.
                    return location[1] - parentLocation[1] - scrollTargetOffsetTop + parent.getScrollY();
                }

                private void animateScroll(int scrollY) {
                    // With a single value, the animator runs from the parent's current scrollY to
                    // the target.
                    scrollAnimator = ObjectAnimator.ofInt(parent, "scrollY", scrollY);
                    scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    scrollAnimator.setDuration(500);
                    scrollAnimator.start();
                    // Animator.addListener rejects null inside the platform, so a null listener
                    // is not added.
                    if (listener != null) {
                        scrollAnimator.addListener(listener);
                    }
                }

                @SuppressWarnings("deprecation")
                private void removeLayoutListener() {
                    // A ViewTreeObserver that is no longer alive throws on removal, so it is
                    // checked first.
                    if (observer.isAlive()) {
                        // The removeOnGlobalLayoutListener name exists from API 16. Older
                        // platforms only have the deprecated spelling.
                        if (Build.VERSION.SDK_INT >= 16) {
                            observer.removeOnGlobalLayoutListener(this);
                        } else {
                            observer.removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
        }
    }
}
