package org.pelrirel.android.seasons.custom.widget;

import android.view.View;
import android.view.ViewConfiguration;

/**
 * Click listener that tells a single click from a double one: a second click on the same view
 * within the double tap timeout is a double click and the first one is dropped; otherwise the
 * single click is reported once the timeout has passed.
 */
public abstract class DoubleTapListener implements View.OnClickListener {
	private View pendingView;
	private long lastClickTime;

	private final Runnable singleClick = new Runnable() {
		@Override
		public void run() {
			View v = pendingView;
			pendingView = null;
			if (v != null) {
				onSingleClick(v);
			}
		}
	};

	@Override
	public void onClick(View v) {
		long now = System.currentTimeMillis();
		long timeout = ViewConfiguration.getDoubleTapTimeout();
		// Only a second click on the same view counts as a double. A click on another view starts
		// a new wait.
		if (pendingView == v && now - lastClickTime <= timeout) {
			v.removeCallbacks(singleClick);
			pendingView = null;
			onDoubleClick(v);
			return;
		}
		if (pendingView != null) {
			pendingView.removeCallbacks(singleClick);
			// A pending single click on another view is reported at once, before the new wait.
			singleClick.run();
		}
		pendingView = v;
		lastClickTime = now;
		v.postDelayed(singleClick, timeout);
	}

	public abstract void onSingleClick(View v);

	public abstract void onDoubleClick(View v);
}
