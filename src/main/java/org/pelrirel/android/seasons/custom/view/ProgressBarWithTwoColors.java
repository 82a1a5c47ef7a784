/*
 * Draws a horizontal bar split at a ratio between two fills, with an optional indicator drawable
 * marking the split. Drawables, starting values and fractional insets come from styled attributes.
 * onMeasure scales the intrinsic size to fit, then computes, in order, the padded bounds, the fill
 * area inside the inset fractions and the indicator rectangle. onDraw clips each fill to its side
 * of the split and moves the indicator to it. onDraw depends on those rectangles, so it needs
 * onMeasure to have run first.
 */
package org.pelrirel.android.seasons.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import org.pelrirel.android.seasons.ResourceIds;

public class ProgressBarWithTwoColors extends View {

	/**
	 * progress is the left share from 0 to 1. scaleX and scaleY are measured size divided by
	 * intrinsic size, and are used to size the indicator.
	 */
	private float progress, scaleX, scaleY;
	/**
	 * Insets of the fill area, as fractions of the padded width or height.
	 */
	private float paddingLeftFraction, paddingRightFraction, paddingTopFraction, paddingBottomFraction;
	private Drawable background;
	private Drawable fillLeft, fillRight;
	private Drawable indicator;
	private Rect bounds;
	private Rect progressBounds;
	private Rect indicatorBounds;

	public ProgressBarWithTwoColors(Context context) {
		super(context);
		loadAttributes(null);
	}

	public ProgressBarWithTwoColors(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(attrs);
	}

	public ProgressBarWithTwoColors(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes(attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ProgressBarWithTwoColors(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		loadAttributes(attrs);
	}

	private void loadAttributes(AttributeSet attrs) {
		if (attrs != null) {
			// Indices follow the declared order of the styleable array: 0 and 1 are the starting
			// values, 2 to 5 the drawables, and 6 to 9 the inset fractions.
			final TypedArray a = getContext().obtainStyledAttributes(attrs,
					ResourceIds.CapitalizedTextViewAttributes.ProgressBarWithTwoColors);
			setValues(a.getInt(0, 0), a.getInt(1, 0));
			background = loadDrawable(a, 5);
			fillLeft = loadDrawable(a, 3);
			fillRight = loadDrawable(a, 4);
			indicator = loadDrawable(a, 2);
			paddingLeftFraction = a.getFloat(6, 0);
			paddingRightFraction = a.getFloat(8, 0);
			paddingTopFraction = a.getFloat(7, 0);
			paddingBottomFraction = a.getFloat(9, 0);
			a.recycle();
		}
	}

	private Drawable loadDrawable(TypedArray a, int index) {
		Drawable result = null;
		int id = a.getResourceId(index, 0);
		if (id != 0) {
			result = ContextCompat.getDrawable(getContext(), id);
		}
		return result;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: an intrinsic size of 200x50 with an exact width of 400 asks for height
		// 50*400/200 = 100, which keeps the aspect ratio.
		int desiredWidth = getDesiredWidth();
		int desiredHeight = getDesiredHeight();
		int widthSize = resolveMeasuredSize(desiredWidth, widthMeasureSpec);
		int heightSize = resolveMeasuredSize(
				widthSize != desiredWidth && desiredWidth > 0 ? (desiredHeight * widthSize / desiredWidth) : desiredHeight,
				heightMeasureSpec);
		setMeasuredDimension(widthSize, heightSize);

		// The scale keeps its last value, 0 before any measure, when there is no intrinsic size to
		// divide by.
		if (desiredWidth > 0 && desiredHeight > 0) {
			scaleX = (float) widthSize / desiredWidth;
			scaleY = (float) heightSize / desiredHeight;
		}

		// The order matters: progress bounds read bounds, and indicator bounds read progress
		// bounds and the scale.
		updateBounds(widthSize, heightSize);
		updateProgressBounds();
		updateIndicatorBounds();
	}

	private int getDesiredWidth() {
		// Falls back to the view's own background without adding padding; 0 if there is neither.
		return background != null ? (background.getIntrinsicWidth() + getPaddingLeft() + getPaddingRight())
				: getBackground() != null ? getBackground().getIntrinsicWidth() : 0;
	}

	private int getDesiredHeight() {
		return background != null ? (background.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom())
				: getBackground() != null ? getBackground().getIntrinsicHeight() : 0;
	}

	/**
	 * EXACTLY uses the given size, AT_MOST caps the desired size at it, and UNSPECIFIED uses the
	 * desired size.
	 */
	private int resolveMeasuredSize(int desiredSize, int measureSpec) {
		int result;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if (mode == MeasureSpec.EXACTLY) {
			result = size;
		} else if (mode == MeasureSpec.AT_MOST) {
			result = Math.min(desiredSize, size);
		} else {
			result = desiredSize;
		}
		return result;
	}

	private void updateBounds(int measuredWidth, int measuredHeight) {
		if (bounds == null) {
			bounds = new Rect();
		}
		bounds.left = getPaddingLeft();
		bounds.right = measuredWidth - getPaddingRight();
		bounds.top = getPaddingTop();
		bounds.bottom = measuredHeight - getPaddingBottom();

		if (background != null) {
			background.setBounds(bounds);
		}
	}

	private void updateProgressBounds() {
		if (progressBounds == null) {
			progressBounds = new Rect();
		}
		int w = bounds.width();
		int h = bounds.height();
		// Example: a padded width of 300 with a left fraction of 0.1 moves the left edge 30 pixels
		// right of the padding.
		progressBounds.left = getPaddingLeft() + (int) (w * paddingLeftFraction);
		progressBounds.right = getPaddingLeft() + w - (int) (w * paddingRightFraction);
		progressBounds.top = getPaddingTop() + (int) (h * paddingTopFraction);
		progressBounds.bottom = getPaddingTop() + h - (int) (h * paddingBottomFraction);
	}

	private void updateIndicatorBounds() {
		if (indicator != null) {
			if (indicatorBounds == null) {
				indicatorBounds = new Rect();
			}
			int iW = (int) (scaleX * indicator.getIntrinsicWidth());
			int iH = (int) (scaleY * indicator.getIntrinsicHeight());
			// Centred on x = 0 and standing on the bottom of the fill area; drawIndicator then
			// shifts it right to the split point.
			indicatorBounds.left = -iW / 2;
			indicatorBounds.right = iW / 2;
			indicatorBounds.top = progressBounds.bottom - iH;
			indicatorBounds.bottom = progressBounds.bottom;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBackground(canvas);
		float progressX = computeProgressX();
		drawFillLeft(canvas, progressX);
		drawFillRight(canvas, progressX);
		drawIndicator(canvas, progressX);
	}

	private void drawBackground(Canvas canvas) {
		if (background != null) {
			background.draw(canvas);
		}
	}

	private float computeProgressX() {
		// Example: progress 0.75 across a fill area 200 wide starting at 20 puts the split at x =
		// 170.
		return progressBounds.left + progressBounds.width() * progress;
	}

	private void drawFillLeft(Canvas canvas, float progressX) {
		if (fillLeft != null) {
			canvas.save();
			// The clip rather than the bounds limits the fill, so each fill keeps its full shape
			// and only the part on its side of the split appears.
			canvas.clipRect(0, 0, progressX, getHeight());
			fillLeft.setBounds(progressBounds);
			fillLeft.draw(canvas);
			canvas.restore();
		}
	}

	private void drawFillRight(Canvas canvas, float progressX) {
		if (fillRight != null) {
			canvas.save();
			canvas.clipRect(progressX, 0, getWidth(), getHeight());
			fillRight.setBounds(progressBounds);
			fillRight.draw(canvas);
			canvas.restore();
		}
	}

	private void drawIndicator(Canvas canvas, float progressX) {
		if (indicator != null) {
			canvas.save();
			canvas.translate(progressX, 0);
			indicator.setBounds(indicatorBounds);
			indicator.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Negative inputs count as 0. Example: 3 and 1 give progress 0.75. If both are 0 the split
	 * goes to the middle.
	 */
	public void setValues(float left, float right) {
		if (left < 0) {
			left = 0;
		}
		if (right < 0) {
			right = 0;
		}
		if ((left + right) == 0) {
			progress = 0.5f;
		} else {
			progress = left / (left + right);
		}
		invalidate();
	}
}
