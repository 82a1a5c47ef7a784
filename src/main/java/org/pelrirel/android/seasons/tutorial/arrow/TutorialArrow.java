/*
 * Keeps a floating arrow dialog aimed at a target view while the layout settles and the user
 * scrolls. Each subclass says how to find the target through findTarget. The constructor creates
 * the dialog, the drawable used for sizing and a Handler. attachListeners then registers a
 * one-shot layout listener and, unless the arrow is fixed, a scroll listener. Both listeners
 * re-find the target and call scheduleUpdate, which merges bursts of events into one posted
 * updateArrowPosition. That method computes screen coordinates against the scroll view's visible
 * rect and hands them to the dialog. hide() undoes the posting, the listener and the dialog.
 */
package org.pelrirel.android.seasons.tutorial.arrow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.DeviceUtils;

public abstract class TutorialArrow {
	private View target;
	protected ViewGroup rootView;
	protected ViewGroup scrollView;
	/**
	 * Used only to measure the arrow's size for the position maths; the image actually drawn is
	 * chosen by resource id in the dialog.
	 */
	private Drawable arrowDrawable;
	private TutorialArrowDialog arrowDialog;
	private Runnable pendingRunnable;
	private Handler handler;
	protected int viewId;
    /**
     * Package-private so that ListTutorialArrow can set it in its constructor before listeners
     * run.
     */
    int position;
    /**
     * Read by attachListeners when it runs; setFixed also switches the clip area to the root view.
     */
    private boolean fixedScroll;
	private ViewTreeObserver.OnScrollChangedListener scrollListener;

	TutorialArrow(Context context, ViewGroup rootView, ViewGroup scrollView) {
		this.rootView = rootView;
		this.scrollView = scrollView;
		if (scrollView == null) {
			// With no scroll container, the root view is both the clip area and the view whose
			// tree observer is listened to.
			this.scrollView = rootView;
		}
		arrowDialog = TutorialArrowDialog.newInstance(-100, -100);
		arrowDrawable = android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.img_tutorial_arrow_down);
		// Created on the constructing thread, so updates are posted to that thread's Looper.
		handler = new Handler();
	}

    public void setFixed(boolean fixed) {
        this.fixedScroll = fixed;
        if (fixedScroll || scrollView == null) {
            scrollView = rootView;
        }
    }

    public void show(FragmentManager fm) {
		arrowDialog.show(fm, "arrow");
	}

	public void setTarget(int targetViewId, int viewPosition, float xPosition, boolean inCenter) {
        viewId = targetViewId;
        position = viewPosition;
		target = findTarget(targetViewId, viewPosition);
		scheduleUpdate(xPosition, inCenter);
	}

	/**
	 * The captured xPosition and inCenter are reused for every later update from these listeners.
	 */
	void attachListeners(final float xPosition, final boolean inCenter) {
		if (scrollView != null) {
			ViewTreeObserver viewTreeObserver = scrollView.getViewTreeObserver();
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
                    // The layout listener fires once: it finds the target after the first layout
                    // pass, then unregisters itself.
                    target = findTarget(viewId, position);
					scheduleUpdate(xPosition, inCenter);
					// removeOnGlobalLayoutListener exists only from API 16; older devices need the
					// deprecated name.
					if (DeviceUtils.isJellyBeanOrLater()) {
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
				}
			});
            // Dropping any earlier scroll listener first means repeated calls leave at most one
            // registered.
            removeScrollListener();
            if (!fixedScroll) {
                scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // Only a ListView recycles its children on scroll, so only then can the
                        // target object change. For a plain view, repositioning is enough.
                        if (scrollView instanceof ListView) {
                            target = findTarget(viewId, position);
                        }
                        scheduleUpdate(xPosition, inCenter);
                    }
                };
                viewTreeObserver.addOnScrollChangedListener(scrollListener);
            }
		}
	}

    private void removeScrollListener() {
        if (scrollView != null && scrollListener != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
    }

    /**
     * Cancels any update not yet run before posting a new one, so many scroll events within one
     * frame cause a single reposition.
     */
    private void scheduleUpdate(final float xPosition, final boolean inCenter) {
		if (handler != null) {
			if (pendingRunnable != null) {
				handler.removeCallbacks(pendingRunnable);
			}
			pendingRunnable = new Runnable() {
				@Override
				public void run() {
					updateArrowPosition(xPosition, inCenter);
					pendingRunnable = null;
				}
			};
			handler.post(pendingRunnable);
		}
	}

	protected abstract View findTarget(int targetViewId, int viewPosition);

	// Points down at the target while it is visible, otherwise at the edge of the clip area it is hidden behind.
	private void updateArrowPosition(float xPosition, boolean inCenter) {
		// xPosition divides the target width. For example, width 200 with xPosition 2 gives 100,
		// minus half an arrow of width 40, so the arrow lands at targetX + 80. Values of 0 or
		// below fall back to 2, the centre.
		if (xPosition <= 0) {
			xPosition = 2;
		}
		// With no target found, the arrow keeps its last position.
		if (target != null) {
			int[] location = new int[2];
			target.getLocationOnScreen(location);
			float arrowX;
			float arrowY;
			float targetX = location[0];
			float targetY = location[1];
			Rect clipRect = new Rect();
			scrollView.getGlobalVisibleRect(clipRect);
			int fadeHeight = scrollView.getVerticalFadingEdgeLength();
			// Both tests use the target's top edge. With clip top 100, fade 10 and arrow height
			// 50, the top counts as visible only when targetY exceeds 160, which leaves room for
			// the arrow above it.
			boolean targetBottomVisible = targetY < clipRect.bottom - fadeHeight;
			boolean targetTopVisible = targetY - arrowDrawable.getMinimumHeight() > clipRect.top + fadeHeight;
			int arrowRes = -1;
			// inCenter forces the down arrow above the target even when the target is clipped.
			if ((targetBottomVisible && targetTopVisible) || inCenter) {
				arrowX = targetX + target.getWidth() / xPosition - arrowDrawable.getMinimumWidth() / 2;
				arrowY = targetY - arrowDrawable.getMinimumHeight();
				arrowRes = R.drawable.img_tutorial_arrow_down;
			} else {
				arrowX = 0;
				arrowY = 0;
				if (!targetTopVisible) {
					arrowRes = R.drawable.img_tutorial_arrow_up;
					// If part of the target still shows below the clip top, the up arrow sits just
					// under it. Otherwise it sits at the centre of the clip's top edge.
					if (target.getHeight() + targetY > clipRect.top + fadeHeight) {
						arrowX = targetX + target.getWidth() / xPosition - arrowDrawable.getMinimumWidth() / 2;
						arrowY = target.getHeight() + targetY;
					} else {
						arrowX = clipRect.exactCenterX() - arrowDrawable.getMinimumWidth() / 2;
						arrowY = clipRect.top + fadeHeight;
					}
				}
				// Checked last, so when both edges count as hidden, the down arrow at the bottom
				// of the clip wins.
				if (!targetBottomVisible) {
					arrowRes = R.drawable.img_tutorial_arrow_down;
					arrowX = clipRect.exactCenterX() - arrowDrawable.getMinimumWidth() / 2;
					arrowY = clipRect.bottom - arrowDrawable.getMinimumHeight() - fadeHeight;
				}
			}
			arrowDialog.setArrowPosition(arrowX, arrowY, arrowRes);
		}
	}

	/**
	 * Safe to call more than once: each step checks for null first.
	 */
	public void hide() {
		if (pendingRunnable != null && handler != null) {
			handler.removeCallbacks(pendingRunnable);
		}
        removeScrollListener();
        if (arrowDialog != null) {
            arrowDialog.dismiss();
        }
	}
}
