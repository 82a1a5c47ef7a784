/*
 * Turns a long press into repeated calls of the given long-click listener, once every 100 ms, for
 * as long as the view's alpha is exactly 1. Lifting or cancelling the touch removes the pending
 * repeat. The handler is bound to the looper of the thread that builds this object.
 */
package org.pelrirel.android.seasons.listener;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

public class LongClickRepeater implements View.OnLongClickListener, View.OnTouchListener {

	private final Handler handler;
	private final View.OnLongClickListener delegate;
	private int repeatDelay;

	public LongClickRepeater(View view, View.OnLongClickListener longClickListener) {
		delegate = longClickListener;
		repeatDelay = 100;

		handler = new Handler();

		view.setOnLongClickListener(this);
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onLongClick(final View view) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Keep repeating the long click while the view stays fully opaque.
				float layer = view.getAlpha();
				if (layer == 1) {
					delegate.onLongClick(view);
					// The message reruns this same Runnable after the delay. Its what of 1 is what
					// removeMessages(1) cancels.
					Message msg = Message.obtain(handler, this);
					msg.what = 1; 
					handler.sendMessageDelayed(msg, repeatDelay);
				} else {
					handler.removeMessages(1);
				}
			}
		});

		return true;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			handler.removeMessages(1);
		}
		// Returning false leaves the event to the view, so it can still detect the long press.
		return false;
	}
}
