/*
 * Stacks an AnimatedImageView and a small countdown TextView in one FrameLayout, and forwards
 * image, frame, background and animation calls to the image view. Construction builds both
 * children and then applies XML attributes to them. startTimer runs a CountDownTimer that writes
 * the remaining time into the text on each tick. When the timer finishes, it hides the text and
 * notifies the registered OnTimerExpireListener. The text is visible only while a timer runs,
 * except in the layout editor, where a placeholder is shown.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

import org.pelrirel.android.seasons.ResourceIds;
import org.pelrirel.android.seasons.free.R;

public class AnimatedImageViewWithTimer extends FrameLayout {
	private AnimatedImageView imageView;
	private TextView timerText;
	/**
	 * Holds the last timer started; it is cancelled before any new one starts, so at most one
	 * timer updates the text.
	 */
	private CountDownTimer countDownTimer;
	private OnTimerExpireListener expireListener;

	public AnimatedImageViewWithTimer(Context context) {
		super(context);
		applyAttributes(context, null);
	}
	
	public AnimatedImageViewWithTimer(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
	}
	
	public AnimatedImageViewWithTimer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context, attrs);
	}
	
	public AnimatedImageViewWithTimer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		applyAttributes(context, attrs);
	}
	
	/**
	 * Both children must exist before the attributes are read, because the styled values are set
	 * on their backgrounds and layout params. Indices 3 to 6 are applied as margins of the image
	 * view, not as padding.
	 */
	private void applyAttributes(Context context, AttributeSet attrs) {	
		setClipChildren(false);
		setClipToPadding(false);
		
		// Adding the image first puts the timer text after it in child order, so the text draws
		// over the image.
		createImageView(context, attrs);
		createTimerView(context);
		
		if (attrs != null) {
			TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, ResourceIds.CapitalizedTextViewAttributes.AnimatedImageViewWithTimer);
			
			int backgroundDrawable = styledAttrs.getResourceId(0, 0);
			imageView.setBackgroundResource(backgroundDrawable);
			
			int backgroundTextDrawable = styledAttrs.getResourceId(1, 0);
			timerText.setBackgroundResource(backgroundTextDrawable);
			
			int marginBottom = styledAttrs.getDimensionPixelSize(2, 0);
			// The cast holds because createTimerView added the text with FrameLayout.LayoutParams.
			FrameLayout.LayoutParams layoutParams = (LayoutParams) timerText.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, marginBottom);
			
			int paddingStart = styledAttrs.getDimensionPixelSize(3, 0);
			int paddingEnd = styledAttrs.getDimensionPixelSize(4, 0);
			int paddingTop = styledAttrs.getDimensionPixelSize(5, 0);
			int paddingBottom = styledAttrs.getDimensionPixelSize(6, 0);
			layoutParams = (LayoutParams) imageView.getLayoutParams();
			layoutParams.setMargins(paddingStart, paddingTop, paddingEnd, paddingBottom);
			
			styledAttrs.recycle();
		}
	}
	
	public void setAnimating(boolean animating) {
		imageView.setAnimating(animating);
	}
	
	@Override
	public void clearAnimation() {
		super.clearAnimation();
		stopAnimation();
	}
	
	public void stopAnimation() {
		imageView.stopAnimation();
	}
	
	@SuppressLint("SetTextI18n")
	private void createTimerView(Context context) {
		timerText = new TextView(context);
		LayoutParams layoutParams = 
				new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 81);
		addView(timerText, layoutParams);
		timerText.setTextColor(getResources().getColor(R.color.TextColorWhite));
		timerText.setTextSize(10);
		timerText.setGravity(Gravity.CENTER);
		
		if (isInEditMode()) { 
			timerText.setText("00:00");
		} else {
			timerText.setVisibility(GONE);
		}
	}
	
	private void createImageView(Context context, AttributeSet attrs) {
		imageView = new AnimatedImageView(context);
		addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
		imageView.readAttributes(attrs);
	}

	public void startTimer(long millis) {
		startTimer(millis, false);
	}
	
	public void  startTimer(boolean canJump, long millis) {
		startTimer(canJump, millis, false);
	}

	public void startTimer(long millis, final boolean showHours) {
		startTimer(true, millis, showHours);
	}
	
	/**
	 * Any running timer is cancelled and the text hidden first. When canJump is false or millis is
	 * zero or less, nothing restarts, so the call only clears the countdown. The overloads taking
	 * only millis pass canJump true, and the overloads without showHours pass false.
	 */
	public void startTimer(boolean canJump, long millis, final boolean showHours) {
		cancelTimer();
		
		if (!canJump || millis <= 0) {
			return;
		}
		timerText.setVisibility(VISIBLE);
		// The minutes-only display is refreshed every 15 seconds and the display with seconds
		// every second.
		long countDownInterval = showHours ? 1000 : 15000;
		countDownTimer = new CountDownTimer(millis, countDownInterval) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Example: 3,725,000 ms left gives 3725 s, so hours is 1, minutes is 125/60 = 2
				// and seconds is 5, shown as 01:02:05, or 01:02 without showHours. Hours are not
				// capped, so 100 hours or more show three digits.
				int totalSeconds = (int) (millisUntilFinished/1000);
				int hours = totalSeconds / 3600;
				int minutes = (totalSeconds % 3600) / 60;
				int seconds = (totalSeconds % 3600) % 60;
				String textTime = showHours ? 
						String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
						: String.format(Locale.US, "%02d:%02d", hours, minutes);
				timerText.setText(textTime);
			}
			
			@Override
			public void onFinish() {
				timerText.setVisibility(GONE);
				
				if (expireListener != null) {
					expireListener.onTimerExpire();
				}
			}
		};
		countDownTimer.start();
	}
	
	public void setFrames(int totalTime, int animationList, int defaultImage, int framesFrom, int framesTo) {
		// Any array entry that is not a resource falls back to defaultImage, and the array is
		// recycled before the ids are handed on.
		TypedArray stormImages = getResources().obtainTypedArray(animationList);
		int length = stormImages.length();
		int[] images = new int[length];
		for (int i = 0; i < length; i++) {
			images[i] = stormImages.getResourceId(i, defaultImage);
		}
		stormImages.recycle();
		imageView.setFrames(totalTime, images, framesFrom, framesTo);
	}

	public void cancelTimer() {
		if(countDownTimer != null) {
			countDownTimer.cancel();
		}
		timerText.setVisibility(GONE);
	}
	
	public void setOnTimerExpireListener(OnTimerExpireListener listener) {
		expireListener = listener;
	}
	
	public interface OnTimerExpireListener {
		void onTimerExpire();
	}
	
	public void setImageResource(int resource) {
		imageView.setImageResource(resource);
	}
	
	/**
	 * Routes the call to the image view, so the frame itself gets no background from it.
	 */
	@Override
	public void setBackgroundResource(int resource) {
		imageView.setBackgroundResource(resource);
	}
	
	public void clearBackground() {
		imageView.setBackgroundResource(0);
	}
	
	public Object getDrawable() {
		return imageView.getDrawable();
	}
}
