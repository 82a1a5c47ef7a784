/*
 * Draws a layered square tile: a backdrop and background, then a main image scaled to fit and
 * centered. On top of that come a rank badge at the top right, a mood icon at the top left, a
 * count on a grey bar and a number in a circle at the bottom right, and finally a mark, the
 * ImageView's own image and a floating number. onMeasure sizes the view and positions every
 * drawable through layoutDrawables, and onDraw paints the layers back to front. The public start
 * methods create small TimedAnimation objects; onDraw reads their progress and calls
 * postInvalidate each frame until they expire, then drops them, so every animation runs only
 * through repeated redraws.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import org.pelrirel.android.seasons.free.R;

public class LegionView extends ImageView {

	private Drawable legionImage;
	private Drawable rankImage;
	private Drawable legionBackground;
	private Drawable backdrop;
	private Drawable traditionCircle;
	private Drawable greyLine;
	private Drawable markDrawable;
	private Drawable moodImage;
	private String traditionText;
	private String legionCountText;
	private Paint darkTextPaint;
	private Paint whiteTextPaint;
	/**
	 * Pixel size used for both dimensions in onMeasure; zero or less falls back to the dp70
	 * dimension.
	 */
	private int requestedSize;
	/**
	 * When true, the count bar and the tradition circle with its number are skipped while drawing.
	 */
	private boolean fortification;
	private BounceAnimation moodAnimation;
	private FloatingTextAnimation floatingTextAnimation;
	private FadeAnimation fadeAnimation;
	private PulseAnimation scaleAnimation;
	private SlideFadeAnimation slideAnimation;
	private boolean drawMark;

	/**
	 * Base for every animation here: the clock starts on the first elapsedTime call, not at
	 * construction, so an animation begins at the first frame that queries it. duration is in
	 * milliseconds, a base time divided by the speed factor, so speed 2 halves it.
	 */
	private static abstract class TimedAnimation {

		long startTime;
		final int duration;

		TimedAnimation(int duration) {
			this.duration = duration;
		}

		long elapsedTime() {
			long time = SystemClock.elapsedRealtime();
			if (startTime <= 0) {
				startTime = time;
			}
			return time - startTime;
		}

		boolean isExpired() {
			// An elapsed time equal to duration still counts as running; only a later time expires
			// it.
			return elapsedTime() > duration;
		}

		int getDuration() {
			return duration;
		}
	}

	/**
	 * Drives a horizontal flip: the scale falls from 1 to 0 over the first half and rises back to
	 * 1, and at the midpoint the caller swaps in the image at resourceId.
	 */
	private static class PulseAnimation extends TimedAnimation {

		private boolean pending;
		private int resourceId;

		PulseAnimation(int resourceId, float speed) {
			super((int) (2000F / speed));
			this.resourceId = resourceId;
			pending = true;
		}

		float getScale() {
			long elapsedTime = elapsedTime();
			// duration / 2 is integer division done before the float conversion. With speed 1 the
			// duration is 2000 and halfDuration 1000, so elapsed 500 gives 0.5, 1000 gives 0 and
			// 1500 gives 0.5 again.
			float halfDuration = duration / 2;
			return Math.abs((halfDuration - elapsedTime) / halfDuration);
		}

		boolean consumeHalfway() {
			boolean result = false;
			// pending lets this report true on only one frame, the first at or past the midpoint,
			// so the image is replaced once.
			if (elapsedTime() >= duration / 2 && pending) {
				result = true;
				pending = false;
			}
			return result;
		}

		int getResourceId() {
			return resourceId;
		}
	}

	/**
	 * Produces the mood icon's scale: OvershootInterpolator passes above 1 before settling at 1,
	 * so the icon grows past its natural size and then settles back over 500 ms divided by speed.
	 */
	private static class BounceAnimation extends TimedAnimation {

		private final Interpolator interpolator;

		BounceAnimation(float speed) {
			super((int) (500F / speed));
			interpolator = new OvershootInterpolator();
		}

		float getInterpolatedProgress() {
			float elapsedPercent = (float) elapsedTime() / duration;
			return interpolator.getInterpolation(elapsedPercent);
		}
	}

	/**
	 * Shows a number centered at (x, y) that grows in, holds, then shrinks and fades out; the grow
	 * and the shrink each last fadeDuration.
	 */
	private static class FloatingTextAnimation extends TimedAnimation {

		private final int x, y, textSize, fadeDuration;
		private final Interpolator interpolator;
		private final String text;
		private final TextPaint paint;

		FloatingTextAnimation(int value, float speed, int x, int y,
				int textSize, int textColor) {
			super((int) (2000F / speed));
			this.text = String.valueOf(value);
			this.textSize = textSize;
			this.x = x;
			this.y = y;
			fadeDuration = (int) (500F / speed); // magic number
			paint = new TextPaint();
			paint.setColor(textColor);
			paint.setFakeBoldText(true);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTypeface(Typeface.SERIF);
			interpolator = new AccelerateDecelerateInterpolator();
		}

		void draw(Canvas canvas) {
			long currentTime = elapsedTime();
			float scale = scaleAt(currentTime);
			paint.setTextSize(textSize * scale);
			paint.setAlpha(alphaAt(currentTime));
			float yForm = paint.ascent();
			float yTo = paint.descent();
			// ascent is negative and descent positive, so subtracting their average from y moves
			// the baseline until the glyph box is vertically centered on y.
			float realY = y - (yForm + yTo) / 2;
			canvas.drawText(text, x, realY, paint);
		}

		private float scaleAt(long currentTime) {
			float result = 0.0f;
			// With speed 1, duration is 2000 and fadeDuration 500: t=250 gives 0.5, t from 500 to
			// 1500 gives 1, t=1750 gives 0.5, and past 2000 the value stays 0. The interpolator
			// then eases the value.
			if (currentTime < fadeDuration) {
				result = (float) currentTime / fadeDuration; // fade in
			} else if (currentTime <= duration - fadeDuration) {
				result = 1.0f; // whole
			} else if (currentTime <= duration) {
				result = (float) (duration - currentTime) / fadeDuration;
			}
			return interpolator.getInterpolation(result);
		}

		private int alphaAt(long currentTime) {
			// Opacity stays full until the last fadeDuration ms, then drops linearly; with the
			// numbers above, t=1750 gives 250*255/500 = 127.
			if (currentTime <= duration - fadeDuration) {
				return 255; // hold
			}
			return (int) ((duration - currentTime) * 255 / (float) fadeDuration); // fade
																					// out
		}

		/**
		 * Reports only fadeDuration, so startFloatingText returns the grow-in time rather than the
		 * full run, while isExpired still uses the full duration.
		 */
		@Override
		int getDuration() {
			return fadeDuration;
		}
	}

	/**
	 * Linear fade of the main content from 255 to 0 over 700 ms divided by speed; at speed 1 and
	 * 350 ms the alpha is 127.
	 */
	private static class FadeAnimation extends TimedAnimation {

		FadeAnimation(float speed) {
			super((int) (700F / speed)); // magic number
		}

		int getAlpha() {
			long elapsedTime = elapsedTime();
			if (elapsedTime <= duration) {
				return (int) ((duration - elapsedTime) * 255 / (float) duration);
			} else {
				return 0;
			}
		}
	}

	/**
	 * Fades like FadeAnimation while moving the content down by distance pixels. With distance 200
	 * over 700 ms the offset is 100 at 350 ms, and after the end it stays at distance.
	 */
	private static class SlideFadeAnimation extends TimedAnimation {

		private int distance;

		SlideFadeAnimation(int dst, float speed) {
			super((int) (700F / speed)); // magic number
			distance = dst;
		}

		int getAlpha() {
			long elapsedTime = elapsedTime();
			if (elapsedTime <= duration) {
				return (int) ((duration - elapsedTime) * 255 / (float) duration);
			} else {
				return 0;
			}
		}

		int getOffsetY() {
			long elapsedTime = elapsedTime();
			if (elapsedTime <= duration) {
				return (int) (elapsedTime * distance / (float) duration);
			} else {
				return distance;
			}
		}

	}

	public LegionView(Context context) {
		super(context);
		init();
	}

	public LegionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LegionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Every constructor goes through here. The paints must exist before setTradition, which
	 * resizes darkTextPaint. In the layout editor, sample images and numbers fill the tile so the
	 * preview shows a populated tile.
	 */
	private void init() {

		drawMark = true;
		initDarkPaint();
		initWhitePaint();
		legionBackground = loadDrawable(R.drawable.up);
		traditionCircle = loadDrawable(R.drawable.military_tradition_circle);
		greyLine = loadDrawable(R.drawable.grey_line);

		if (isInEditMode()) {
			backdrop = loadDrawable(R.drawable.up);
			rankImage = loadDrawable(R.drawable.rank_33);
			legionImage = loadDrawable(R.drawable.imperial_swordman_vet_red);
			setTradition(9);
			setLegionCount(1999);
		}

	}

	/**
	 * The white paint draws the count on the grey bar and the dark paint the number in the circle;
	 * both are center-aligned, so the x passed to drawText is the text's center.
	 */
	private void initWhitePaint() {

		whiteTextPaint = new TextPaint();
		final int color = getResources().getColor(R.color.TextColorWhite);
		whiteTextPaint.setColor(color);
		final float width = getResources().getDimensionPixelSize(R.dimen.sp12);
		whiteTextPaint.setTextSize(width);
		whiteTextPaint.setTextAlign(Paint.Align.CENTER);
		whiteTextPaint.setTypeface(Typeface.SERIF);
	}

	private void initDarkPaint() {

		darkTextPaint = new TextPaint();
		final int color = getResources().getColor(R.color.TextColorDark);
		darkTextPaint.setColor(color);
		final float width = getResources().getDimensionPixelSize(R.dimen.sp12);
		darkTextPaint.setTextSize(width);
		darkTextPaint.setTextAlign(Paint.Align.CENTER);
		darkTextPaint.setTypeface(Typeface.SERIF);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure runs first and its result is then overwritten. The final size also
		// positions all drawables, so their bounds follow every measure pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Use the requested size if set, otherwise default to 70 dp
		final int desiredWidth;
		final int desiredHeight;
		if (requestedSize > 0) {
			desiredWidth = requestedSize;
			desiredHeight = requestedSize;
		} else {
			desiredWidth = getResources().getDimensionPixelSize(
					R.dimen.dp70);
			desiredHeight = getResources().getDimensionPixelSize(
					R.dimen.dp70);
		}
		final int width = measureDimension(desiredWidth, widthMeasureSpec);
		final int height = measureDimension(desiredHeight, heightMeasureSpec);

		setMeasuredDimension(width, height);

		// and based on that, we calculate the size of our internal
		// drawables.
		layoutDrawables(width, height);
	}

	/**
	 * Desired 140 with AT_MOST 100 gives 100, and with AT_MOST 200 gives 140; EXACTLY always
	 * returns the spec size and UNSPECIFIED the desired size.
	 */
	private int measureDimension(int desiredSize, int measureSpec) {
		int result;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			// The parent has determined an exact size for the child.
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			// The child can be as large as it wants
			// up to the specified size.
			result = Math.min(desiredSize, specSize);
		} else {
			// The parent has not imposed any constraint
			// on the child.
			result = desiredSize;
		}

		return result;
	}

	/**
	 * The grey line is placed from the tradition circle's bounds, so layoutTraditionCircle must
	 * run before layoutGreyLine. Mood bounds are reset to natural size here, and a running bounce
	 * overrides them on its next frame.
	 */
	private void layoutDrawables(int width, int height) {
		setDrawableBounds(backdrop, width, height);
		setDrawableBounds(legionBackground, width, height);
		layoutMark(width, height);
		layoutLegionImage(width, height);
		layoutRankImage(width);
		resetMoodBounds();
		layoutTraditionCircle(width, height);
		layoutGreyLine(width);
	}

	private void setDrawableBounds(Drawable mDrawable, int width, int height) {
		if (mDrawable != null) {
			mDrawable.setBounds(0, 0, width, height);
		}
	}

	private void layoutMark(int width, int height) {
		if (markDrawable != null) {
			markDrawable.setBounds(0, 0, width, height);
		}
	}

	private void layoutLegionImage(int width, int height) {
		if (legionImage == null) {
			return;
		}

		final int drawableWidth;
		final int drawableHeight;

		final int availableWidth = width - getPaddingLeft() - getPaddingRight();
		final int availableHeight = height - getPaddingTop() - getPaddingBottom();

		// Fits the image inside the padded area while keeping its aspect ratio, then centers it in
		// the full view. In a 100x100 area, a 50x100 image (ratio 0.5) wants width 50, which fits,
		// so it gets 50x100 at left 25. A 200x100 image (ratio 2) wants width 200, which is too
		// wide, so it gets 100x50 at top 25.
		final float intrinsicAspectRatio = (float) legionImage.getIntrinsicWidth()
				/ legionImage.getIntrinsicHeight();
		final int intrinsicWidth = Math.round((float) availableHeight * intrinsicAspectRatio);
		if (intrinsicWidth > availableWidth) {
			drawableWidth = availableWidth;
			drawableHeight = Math.round((float) availableWidth / intrinsicAspectRatio);
		} else {
			drawableWidth = intrinsicWidth;
			drawableHeight = availableHeight;
		}

		final int centerX = (width - drawableWidth) / 2;
		final int centerY = (height - drawableHeight) / 2;

		legionImage.setBounds(centerX, centerY, centerX + drawableWidth, centerY + drawableHeight);
	}

	/**
	 * Pinned to the top-right inside the padding at its natural size, with no scaling.
	 */
	private void layoutRankImage(int width) {
		if (rankImage != null) {
			final int intrinsicWidth = rankImage.getIntrinsicWidth();
			final int intrinsicHeight = rankImage.getIntrinsicHeight();

			final int right = width - getPaddingRight();
			final int top = getPaddingTop();
			rankImage.setBounds(right - intrinsicWidth, top, right,
					top + intrinsicHeight);
		}
	}

	private void resetMoodBounds() {
		layoutMoodImage(1f);
	}

	/**
	 * The center stays fixed at the padded top-left corner plus half the natural size, and scale
	 * grows or shrinks the bounds around it; scale 1 gives natural bounds starting exactly at the
	 * padding. A 40x40 icon with no padding at scale 0.5 gets bounds 10,10,30,30.
	 */
	private void layoutMoodImage(float scale) {
		if (moodImage != null) {
			final int halfWidth = moodImage.getIntrinsicWidth() / 2;
			final int halfHeight = moodImage.getIntrinsicHeight() / 2;

			final int centerX = getPaddingLeft() + halfWidth;
			final int centerY = getPaddingTop() + halfHeight;

			final int left = (int) (centerX - halfWidth * scale);
			final int top = (int) (centerY - halfHeight * scale);
			final int right = (int) (centerX + halfWidth * scale);
			final int bottom = (int) (centerY + halfHeight * scale);

			moodImage.setBounds(left, top, right, bottom);
		}
	}

	@SuppressWarnings("SuspiciousNameCombination")
	private void layoutTraditionCircle(int width, int height) {
		final int intrinsicWidth = traditionCircle.getIntrinsicWidth();
		final int intrinsicHeight = traditionCircle.getIntrinsicHeight();

		final int right = width;
		final int bottom = height;
		traditionCircle.setBounds(right - intrinsicWidth, bottom - intrinsicHeight, right, bottom);
	}

	/**
	 * Spans the padded width, vertically centered on the tradition circle so the bar and the
	 * circle line up.
	 */
	private void layoutGreyLine(int width) {
		final int intrinsicHeight = greyLine.getIntrinsicHeight();
		final Rect traditionBounds = traditionCircle.getBounds();

		final int left = getPaddingLeft();
		final int right = width - getPaddingRight();
		final int top = traditionBounds.centerY() - intrinsicHeight / 2;

		greyLine.setBounds(left, top, right, top + intrinsicHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawDrawable(backdrop, canvas, 255);
		drawDrawable(legionBackground, canvas, 255);
		if (legionImage != null) {
			if (hasAnimation()) {
				drawTopAnimation(canvas);
			} else {
				drawLegionContent(canvas, 255);
			}
		}

		if (drawMark) {
			drawDrawable(markDrawable, canvas, 255);
		}

		super.onDraw(canvas);
		drawFloatingText(canvas);
	}

	/**
	 * At most one of these is drawn per frame; a fade takes precedence over a pulse, and a pulse
	 * over a slide.
	 */
	private void drawTopAnimation(Canvas canvas) {
		if (fadeAnimation != null) {
			drawFadeAnimation(canvas);
		} else if (scaleAnimation != null) {
			drawScaleAnimation(canvas);
		} else if (slideAnimation != null) {
			drawSlideAnimation(canvas);
		}
	}

	private boolean hasAnimation() {
		return fadeAnimation != null || scaleAnimation != null || slideAnimation != null;
	}

	/**
	 * The same alpha goes to every layer, so the whole content fades together.
	 */
	private void drawLegionContent(Canvas canvas, int alpha) {
		drawDrawable(legionImage, canvas, alpha);
		drawDrawable(rankImage, canvas, alpha);
		drawGreyLineText(canvas, alpha);
		drawTraditionText(canvas, alpha);
		drawMood(canvas, alpha);
	}

	private void drawSlideAnimation(Canvas canvas) {
		// On expiry the content is cleared, so this frame and later ones draw none of it.
		// Otherwise postInvalidate requests the next frame, which keeps the slide moving.
		if (slideAnimation.isExpired()) {
			slideAnimation = null;
			legionImage = null;
			rankImage = null;
			traditionText = null;
			legionCountText = null;
		} else {
			// save and restore keep the translation from shifting the mark and floating text drawn
			// afterwards.
			canvas.save();
			int alpha = slideAnimation.getAlpha();
			canvas.translate(0, slideAnimation.getOffsetY());
			drawLegionContent(canvas, alpha);
			canvas.restore();
			postInvalidate();
		}
	}

	/**
	 * canvas.scale squeezes only the x axis around the view's center, and the alpha follows the
	 * same factor. The content narrows and fades to nothing at the midpoint, where the image is
	 * swapped, then widens back.
	 */
	private void drawScaleAnimation(Canvas canvas) {
		if (scaleAnimation.isExpired()) {
			scaleAnimation = null;
			drawLegionContent(canvas, 255);
		} else {
			float scaleX = scaleAnimation.getScale();
			if (scaleAnimation.consumeHalfway()) {
				// The outgoing drawable is left opaque before it is replaced; the new one has no
				// bounds yet, so it must be laid out before it is drawn.
				legionImage.setAlpha(255);
				legionImage = loadDrawable(scaleAnimation.getResourceId());
				layoutLegionImage(getWidth(), getHeight());
			}
			canvas.save();
			canvas.scale(scaleX, 1f, getWidth() / 2, getHeight() / 2);
			drawLegionContent(canvas, (int) (scaleX * 255));
			canvas.restore();
			postInvalidate();
		}
	}

	private void drawFadeAnimation(Canvas canvas) {
		// As with the slide, an expired fade clears the main image, rank and texts, so the content
		// stays hidden afterwards.
		if (fadeAnimation.isExpired()) {
			fadeAnimation = null;
			legionImage = null;
			rankImage = null;
			traditionText = null;
			legionCountText = null;
		} else {
			drawLegionContent(canvas, fadeAnimation.getAlpha());
			postInvalidate();
		}

	}

	private void drawFloatingText(Canvas canvas) {
		// Drawn after super.onDraw so the number sits above every other layer; the animation
		// object is dropped once it expires.
		if (floatingTextAnimation != null) {
			if (floatingTextAnimation.isExpired()) {
				floatingTextAnimation = null;
			} else {
				floatingTextAnimation.draw(canvas);
				postInvalidate();
			}
		}
	}

	/**
	 * While the icon bounces, its bounds are recomputed every frame from the interpolated
	 * progress. On expiry they are reset to natural size so the last overshoot frame does not
	 * persist.
	 */
	private void drawMood(Canvas canvas, int alpha) {
		if (moodAnimation != null) {
			if (moodAnimation.isExpired()) {
				moodAnimation = null;
				resetMoodBounds();
				drawDrawable(moodImage, canvas, alpha);
			} else {
				float interpolatedProgress = moodAnimation.getInterpolatedProgress();
				layoutMoodImage(interpolatedProgress);
				drawDrawable(moodImage, canvas, alpha);
				postInvalidate();
			}
		} else {
			drawDrawable(moodImage, canvas, alpha);
		}
	}

	/**
	 * Null layers are skipped. The alpha goes back to 255 after drawing, so the drawable keeps
	 * full opacity between draws.
	 */
	private void drawDrawable(Drawable drawable, Canvas canvas, int alpha) {
		if (drawable != null) {
			drawable.setAlpha(alpha);
			drawable.draw(canvas);
			drawable.setAlpha(255);
		}
	}

	private void drawGreyLineText(Canvas canvas, int alpha) {
		// Nothing is drawn under fortification or without a count. When a tradition number is
		// shown, the text center moves left by half the circle's width so the text does not sit
		// under the circle.
		if (fortification || legionCountText == null || greyLine == null) {
			return;
		}

		drawDrawable(greyLine, canvas, alpha);

		final Rect bounds = greyLine.getBounds();

		float centerX = bounds.centerX();
		if (traditionText != null) {
			final Rect traditionCircleBounds = traditionCircle.getBounds();
			centerX = centerX - traditionCircleBounds.width() / 2;
		}

		// Subtracting the average of ascent and descent from the bar's center centers the glyphs
		// vertically on the bar; the tradition number uses the same method.
		final float fontPosition = (whiteTextPaint.ascent() + whiteTextPaint.descent()) / 2;
		final float centerY = bounds.centerY() - fontPosition;
		whiteTextPaint.setAlpha(alpha);
		canvas.drawText(legionCountText, centerX, centerY, whiteTextPaint);
	}

	private void drawTraditionText(Canvas canvas, int alpha) {
		// Hidden under fortification or without a number; the circle is drawn only together with
		// its number.
		if (fortification || traditionText == null || traditionCircle == null) {
			return;
		}

		drawDrawable(traditionCircle, canvas, alpha);

		final Rect bounds = traditionCircle.getBounds();
		final float centerX = bounds.centerX();
		float fontPosition = (darkTextPaint.ascent() + darkTextPaint.descent()) / 2;
		final float centerY = bounds.centerY() - fontPosition;
		darkTextPaint.setAlpha(alpha);
		canvas.drawText(traditionText, centerX, centerY, darkTextPaint);
	}

	/**
	 * re-layout the internal contents in addition to making the internal
	 * drawable invalidated/dirty
	 */
	public void setLegionImageResource(int drawableId) {
		// A zero id yields null, which hides all main content on the next draw.
		legionImage = loadDrawable(drawableId);
		layoutLegionImage(getWidth(), getHeight());
		invalidate();
	}

	public void setRankImageResource(int drawableId) {
		rankImage = loadDrawable(drawableId);
		layoutRankImage(getWidth());
		invalidate();
	}

	public void setLegionBackgroundResource(int drawableId) {
		legionBackground = loadDrawable(drawableId);
		setDrawableBounds(legionBackground, getWidth(), getHeight());
		invalidate();
	}

	public void setMarkResource(int drawableId) {
		markDrawable = loadDrawable(drawableId);
		layoutMark(getWidth(), getHeight());
		invalidate();
	}

	public void setDrawMark(boolean value) {
		// A redraw is requested only when the value actually changes.
		if (drawMark != value) {
			drawMark = value;
			invalidate();
		}
	}

	public void setMoodImageResource(int drawableId) {
		moodImage = loadDrawable(drawableId);
		resetMoodBounds();
		invalidate();
	}

	public int startMoodAnimation(int drawableId, float speed) {
		// Bounds are not set here, because drawMood lays the icon out on each frame from the
		// bounce progress; returns the bounce length in ms.
		moodImage = loadDrawable(drawableId);
		moodAnimation = new BounceAnimation(speed);
		invalidate();
		return moodAnimation.getDuration();
	}

	public int startFloatingText(int value, float speed) {
		// The number is placed at the current center, so the view needs its laid-out size; at zero
		// size it appears at 0,0.
		floatingTextAnimation = new FloatingTextAnimation(value, speed,
				getWidth() / 2, getHeight() / 2,
				getResources().getDimensionPixelSize(R.dimen.sp30),
				getResources().getColor(R.color.TextColorNegative));
		invalidate();
		return floatingTextAnimation.getDuration();
	}

	public int startFadeAnimation(float speed) {
		fadeAnimation = new FadeAnimation(speed);
		invalidate();
		return fadeAnimation.getDuration();
	}

	public void startScaleAnimation(int imageId, float speed) {
		// Starts a flip to imageId; unlike the other start methods, it returns no duration.
		scaleAnimation = new PulseAnimation(imageId, speed);
		invalidate();
	}

	public int startSlideAnimation(float speed) {
		// The slide distance is the current height, so the content leaves through the bottom edge.
		// Count, tradition text and mood are cleared first, so only the main image and the rank
		// slide away.
		slideAnimation = new SlideFadeAnimation(getHeight(), speed);
		legionCountText = null;
		traditionText = null;
		moodImage = null;
		invalidate();
		return slideAnimation.getDuration();
	}

	public void setLegionCount(int count) {
		// Zero or negative counts hide the count bar. No redraw is requested, so the change
		// appears on the next draw.
		if (count > 0) {
			legionCountText = String.valueOf(count);
		} else {
			legionCountText = null;
		}
	}

	public void setTradition(int tradition) {
		// Numbers above 10 switch the dark paint to the smaller sp10 size; zero or negative hides
		// the circle and its number.
		if (tradition > 0) {
			traditionText = String.valueOf(tradition);
			if (tradition > 10) {
				darkTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp10));
			} else {
				darkTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp12));
			}
		} else {
			traditionText = null;
		}
	}

	private Drawable loadDrawable(int drawableId) {
		// An id of 0 gives null, which the layout and draw code treat as an absent layer.
		return drawableId != 0 ? ContextCompat.getDrawable(getContext(), drawableId) : null;
	}

	public void setRequestedSize(int size) {
		// Read only in onMeasure, so the size takes effect at the next measure pass.
		requestedSize = size;
	}

	public void setFortification(boolean value) {
		// Not followed by a redraw; the next draw hides or shows the count bar and circle.
		fortification = value;
	}
}
