/*
 * Runs looping frame-by-frame background animations on a View by posting a Runnable to a Handler
 * that swaps the view's background resource on each tick. A lazily created singleton serves as the
 * factory, and each BackgroundFrameAnimation keeps its own frame list, index and running/scheduled
 * flags. start() posts the first tick after initialDelay. Each tick then reposts itself, adding
 * lastFrameExtraDelay after the last frame. The loop ends once stop() has cleared running or the
 * soft-referenced view is gone, and that last tick clears scheduled so a later start() can post a
 * new loop.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import java.lang.ref.SoftReference;

@SuppressLint("NewApi")
public class BackgroundAnimator {
	private static BackgroundAnimator instance;
	/**
	 * Used by createAnimation: 30 gives a frameInterval of 1000 / 30 = 33 ms after integer
	 * division.
	 */
	public int DEFAULT_FRAME_RATE = 30;

	private BackgroundAnimator() {
	}

	/**
	 * Builds the instance on the first call and hands back that same object on every later call.
	 */
	public static BackgroundAnimator getInstance() {
		if (instance == null) {
			instance = new BackgroundAnimator();
		}
		return instance;
	}

	public class BackgroundFrameAnimation {
		private int[] frames; // id's resources frames
		private int frameIndex; //frame index
		private boolean running;
		private boolean scheduled;
		private SoftReference<View> viewRef;
		private int frameInterval;
		private int initialDelay;	
		/**
		 * The no-argument Handler binds to the Looper of the thread that builds the animation, so
		 * every tick runs on that thread.
		 */
		private Handler handler = new Handler();
		private int lastFrameExtraDelay;
		
		public BackgroundFrameAnimation(View view, int[] frames, int frameRate, int initialDelay, int lastFrameExtraDelay) {
			this.frames = frames;
			// Starts at -1 so the first nextFrame() call moves to index 0.
			this.frameIndex = -1;
			this.viewRef = new SoftReference<View>(view);
			this.running = false;
			this.scheduled = false;
			// frameRate must be positive: zero makes this integer division throw
			// ArithmeticException, and rates above 1000 give an interval of 0 ms.
			this.frameInterval = 1000 / frameRate;
			this.initialDelay = initialDelay;
			this.lastFrameExtraDelay = lastFrameExtraDelay;
		}

		private int nextFrame() { //advance to the next frame resource
			frameIndex++;
			if (frameIndex >= frames.length) {
				frameIndex = 0; // wrap around to the first frame
			}
			return frames[frameIndex];
		}

		public synchronized void start() {
			if (!running) {
				running = true;
				// After stop() a tick may still be pending with scheduled still true. A quick
				// start() then only sets running again, and that pending tick keeps the old loop
				// going instead of a second loop being posted.
				if (!scheduled) {
					Runnable runnable = new Runnable() {
						public void run() {
							View view = viewRef.get();
							if (!running || view == null) { //stopped or view collected
								scheduled = false;
								return;
							}
							// While the view is hidden the frame does not advance, but the loop
							// keeps polling at the normal interval.
							if (view.isShown()) {
								int frameResource = nextFrame(); //next resource frame
								Drawable background = view.getBackground();
								if (background != null) {
									// Detaches the outgoing drawable's callback so it no longer
									// points back at this view once it is replaced.
									background.setCallback(null);
								}
								view.setBackgroundResource(frameResource); //Sets the background to a given resource
							}
							// Checks the frame just shown. For example, with 4 frames at 30 fps
							// and an extra delay of 500, frame index 3 stays up for 533 ms and the
							// others for 33 ms.
							if (frameIndex == frames.length - 1) {
								handler.postDelayed(this, frameInterval
										+ lastFrameExtraDelay); //loop
							} else {
								handler.postDelayed(this, frameInterval);
							}
						}
					};
					scheduled = true;
					handler.postDelayed(runnable, initialDelay);
				}
			}
		}

		public synchronized void stop() {
			running = false;
		}
	}
	
	/**
	 * Uses the default frame rate and no extra hold on the last frame.
	 */
	public BackgroundFrameAnimation createAnimation(View view, int[] frames,
			int initialDelay) {
		return new BackgroundFrameAnimation(view, frames, this.DEFAULT_FRAME_RATE,
				initialDelay, 0);
	}
	
	public BackgroundFrameAnimation createAnimationWithParams(View view,
			int frameRate, int[] frames, int initialDelay, int lastFrameExtraDelay) {
		return new BackgroundFrameAnimation(view, frames, frameRate, initialDelay,
				lastFrameExtraDelay);
	}

}
