package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image that can loop through frames: setFrames gives the drawables and which of them make the
 * loop, setAnimating starts or stops it. Stopping shows the first frame of the loop again.
 */
public class AnimatedImageView extends ImageView {
	/**
	 * Namespace of the platform attributes, so android:src can be read by name.
	 */
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	private int[] frames;
	private int framesFrom;
	private int framesTo;
	private long frameDuration;
	private int currentFrame;
	private boolean animating;

	private final Runnable nextFrame = new Runnable() {
		@Override
		public void run() {
			if (!animating) {
				return;
			}
			// Wraps after framesTo back to framesFrom. For 2 to 4 the frames run 2, 3, 4, 2.
			currentFrame = currentFrame >= framesTo ? framesFrom : currentFrame + 1;
			setImageResource(frames[currentFrame]);
			// The runnable posts itself again. Only clearing animating or removing the callback
			// ends the loop.
			postDelayed(this, frameDuration);
		}
	};

	public AnimatedImageView(Context context) {
		super(context);
	}

	public AnimatedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimatedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Takes the image (android:src) from the attributes of the layout that holds this view.
	 */
	public void readAttributes(AttributeSet attrs) {
		if (attrs == null) {
			return;
		}
		int src = attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
		if (src != 0) {
			setImageResource(src);
		}
	}

	/**
	 * The loop plays images[framesFrom] to images[framesTo] (both included, clamped to the
	 * array) in totalTime seconds.
	 */
	public void setFrames(int totalTime, int[] images, int framesFrom, int framesTo) {
		// Stops first so the running loop never indexes the new array with the old bounds.
		stopAnimation();
		this.frames = images;
		// Clamped into the array: with 5 images, 3 to 9 becomes 3 to 4. An empty array gives 0 to
		// 0.
		this.framesFrom = Math.max(0, Math.min(framesFrom, images.length - 1));
		this.framesTo = Math.max(this.framesFrom, Math.min(framesTo, images.length - 1));
		int count = this.framesTo - this.framesFrom + 1;
		// For example 2 seconds over 4 frames gives 500 ms per frame. At least 1 ms when totalTime
		// is 0.
		this.frameDuration = Math.max(1, totalTime * 1000L / count);
		this.currentFrame = this.framesFrom;
		if (images.length > 0) {
			setImageResource(images[this.framesFrom]);
		}
	}

	public void setAnimating(boolean animating) {
		if (!animating) {
			stopAnimation();
			return;
		}
		// A second start does nothing, so the frame runnable is never posted twice.
		if (this.animating || frames == null || frames.length == 0) {
			return;
		}
		this.animating = true;
		postDelayed(nextFrame, frameDuration);
	}

	public void stopAnimation() {
		animating = false;
		removeCallbacks(nextFrame);
		if (frames != null && frames.length > 0) {
			currentFrame = framesFrom;
			setImageResource(frames[framesFrom]);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// A pending frame is dropped when the view leaves its window.
		removeCallbacks(nextFrame);
		animating = false;
		super.onDetachedFromWindow();
	}
}
