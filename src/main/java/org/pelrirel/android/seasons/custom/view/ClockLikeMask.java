/*
 * Draws a filled pie wedge over the view in a semi-transparent dark colour, like a clock hand
 * sweeping an area. setMaskProgress or setMaskProperties turn progress into a sweep that starts at
 * twelve o'clock. onSizeChanged sizes the arc so its radius reaches the view's corners. None of
 * the setters invalidates the view, so callers request the redraw.
 */
package org.pelrirel.android.seasons.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.pelrirel.android.seasons.free.R;

public class ClockLikeMask extends View {

	private Paint paint;
	private RectF arcBounds;
	private int startAngle;
	private int sweepAngle;

	public ClockLikeMask(Context context) {
		super(context);
		initPaint();
	}

	public ClockLikeMask(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public ClockLikeMask(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setColor(getResources()
				.getColor(R.color.SemiTransparentDark));
		paint.setStyle(Paint.Style.FILL);
		arcBounds = new RectF();
	}

	// Square around the view's diagonal, so the arc covers every corner.
	private RectF computeArcBounds(float width, float height) {
		// Example: a 300 by 400 view gives a diagonal of 500, deltas of 100 and 50, and bounds
		// (-100, -50, 400, 450). These are centred on the view with radius 250, exactly the
		// centre-to-corner distance.
		float diagonal = (float) Math.sqrt(width * width + height * height);
		float deltaX = (diagonal - width) / 2;
		float deltaY = (diagonal - height) / 2;
		return new RectF(-deltaX, -deltaY, diagonal - deltaX,
				diagonal - deltaY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// useCenter true closes the arc to the centre, giving a pie wedge.
		canvas.drawArc(arcBounds, startAngle, sweepAngle, true, paint);
	}

	public void setMaskProgress(float progress, float maxProgress) {
		// Clamps progress to 0..max, and a non-positive max gives 0. Example: 30 of 120 gives
		// 0.25.
		progress = Math.min(progress, maxProgress);
		progress = progress < 0.0f ? 0.0f : progress;
		float maskProgressInPercent = maxProgress > 0.0f ? progress / maxProgress : 0.0f;
		setMaskProperties(maskProgressInPercent);
	}

	public void setMaskProperties(float maskProgress) {
		maskProgress = maskProgress < 0.0f ? 0.0f : maskProgress;
		maskProgress = maskProgress > 1.0f ? 1.0f : maskProgress;
		// Angles run clockwise from three o'clock, so -90 is twelve o'clock and the negative sweep
		// runs counter-clockwise; 0.25 gives -90, covering twelve to nine o'clock.
		int endAngle = -Math.round(maskProgress * 360.0f);
		setStartAngle(-90);
		setEndAngle(endAngle);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth,
			int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		updateBounds(width, height);
	}

	public void updateBounds(int width, int height) {
		arcBounds = computeArcBounds(width, height);
	}

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    /**
     * Stores the sweep, not an absolute end angle.
     */
    public void setEndAngle(int endAngle) {
        this.sweepAngle = endAngle;
    }

	public void setColor(int color) {
		paint.setColor(color);
	}
}
