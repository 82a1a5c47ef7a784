/*
 * Draws a line chart of up to ten values. L-shaped axes with arrowheads frame a semi-transparent
 * green polyline of scaled values, with a text label near each point and gold and clock icons near
 * the axis ends. The constructor copies the given values right-aligned into ten slots, leaving
 * leading slots at 0, and scales them by scale and screen density at draw time. onDraw calls
 * invalidate(), so the whole chart is drawn again after every frame.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.DisplayMetrics;
import android.view.View;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.ImageUtil;

public class ResourceChartView extends View {

	private float dataValues[] = new float[10];
	private float density;
	private float screenHeight;
	private float screenWidth;
	private Paint strokePaint;
	/**
	 * Multiplier applied to each value, in dp, before the height cap in drawValueLine.
	 */
	private int scale;
	
	
	public ResourceChartView(Context context,float []dataValues,int scale) {
		super(context);
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		density = metrics.density;
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		this.dataValues = new float[10];
		// right-align the given values in the ten chart slots
		int k = dataValues.length - 1;
		// For example, three values a, b, c fill slots 7, 8 and 9 and leave 0-6 at 0. With twelve
		// values the loop runs i from 9 down to 0 and copies only the last ten.
		for (int i = 9; i >= 0 && i >= 10 - dataValues.length; i--) {
		    this.dataValues[i] = dataValues[k];
		    k--;	
		}
		this.scale = scale;
	}
	
	private void drawChart(Canvas canvas) {
		// dp240 serves both as the y of the x-axis and as the x where the x-axis ends, so the plot
		// area is square.
		float height = getResources().getDimensionPixelSize(R.dimen.dp240);
		float axis = getResources().getDimensionPixelSize(R.dimen.dp20);
		float zerothValueX = getResources().getDimensionPixelSize(R.dimen.dp10);
		int minusTenDP = getResources().getDimensionPixelSize(R.dimen.dp10);
		int minusFifteenDP = getResources().getDimensionPixelSize(R.dimen.dp15);
		int minusTwentyDP = getResources().getDimensionPixelSize(R.dimen.dp20);
		int twentyFifeDP = getResources().getDimensionPixelSize(R.dimen.dp25);
		int twentyEightDP = getResources().getDimensionPixelSize(R.dimen.dp30);
		int twoHundredTenDP = getResources()
				.getDimensionPixelSize(R.dimen.dp210);
		int twoHundredThirtyFifeDP = getResources().getDimensionPixelSize(
				R.dimen.dp235);
		int twoHundredFortyFifeDP = getResources().getDimensionPixelSize(
				R.dimen.dp245);
		getResources().getDimensionPixelSize(R.dimen.dp250);
		
		Paint textPaint = createTextPaint();
		// drawAxes must run first: it creates strokePaint, which drawCornerLines uses next.
		drawAxes(canvas, textPaint, height, axis, zerothValueX);
        drawCornerLines(canvas, height, axis, minusFifteenDP, twentyFifeDP,
        		twoHundredThirtyFifeDP, twoHundredFortyFifeDP);
        drawValueLine(canvas, height, axis, minusTwentyDP,minusTenDP, textPaint);
        drawIcons(canvas, axis, height, twentyEightDP, twoHundredTenDP);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		drawChart(canvas);
		// Requests another draw right away, so the chart is redrawn continuously while the view is
		// shown.
		invalidate();
	}

	private Paint createTextPaint() {
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		// Text grows with density: at density 2 it is 10 + 8 = 18 px.
		paint.setTextSize(10 + 4 * density);
		return paint;
	}

	private void drawAxes(Canvas canvas, Paint paint, float height, float axis,
			float zerothValueX) {
		// draw the two axes
		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(1 + density);
		strokePaint.setColor(Color.BLACK);
		Path path = new Path();
		// A single path runs from the top of the y-axis down to the corner (axis, height) and then
		// right to (height, height).
		path.moveTo(axis, axis);
		path.lineTo(axis, height);
		path.lineTo(height, height);
		canvas.drawPath(path, strokePaint);
		// draw "0"
		canvas.drawText("0", zerothValueX, height, paint);
	}

	private void drawCornerLines(Canvas canvas, float height, float axis,
			int minusFifteenDP, int twentyFifeDP,
			int twoHundredThirtyFifeDP, int twoHundredFortyFifeDP) {
		// draw lines from the end of the X and Y axes - the "little triangle"
		Path path = new Path();
		// The first arrowhead has its tip at the y-axis top (axis, axis). The second has its tip
		// at the x-axis end (height, height), with arms back at dp235.
		path.moveTo(minusFifteenDP, twentyFifeDP);
		path.lineTo(axis, axis);
		path.lineTo(twentyFifeDP, twentyFifeDP);
		canvas.drawPath(path, strokePaint);

		path = new Path();
		path.moveTo(twoHundredThirtyFifeDP, twoHundredThirtyFifeDP);
		path.lineTo(height, height);
		path.lineTo(twoHundredThirtyFifeDP, twoHundredFortyFifeDP);
		canvas.drawPath(path, strokePaint);
	}

	private void drawIcons(Canvas canvas, float axis, float height,
			int twentyEightDP, int twoHundredTenDP) {
		Paint bitmapPaint = createBitmapPaint();
		// Icons are sized from the screen rather than dp: a 1080 x 1920 screen gives 72 px wide
		// and (int) 76.8 = 76 px high.
		int heightIcon = (int) (screenHeight / 25);
		int weightIcon = (int) (screenWidth / 15);
		Bitmap goldIconVector = Bitmap.createScaledBitmap(
				ImageUtil.loadRawBitmap(getResources(), R.drawable.gold, false), weightIcon, heightIcon, false);
		Bitmap clockIconVector = Bitmap.createScaledBitmap(
				ImageUtil.loadRawBitmap(getResources(), R.drawable.time, false), weightIcon, heightIcon, false);
		// bitmapGoldIcon
		canvas.drawBitmap(goldIconVector, twentyEightDP, axis, bitmapPaint);
		// bitmapClockIcon
		canvas.drawBitmap(clockIconVector, height, twoHundredTenDP, bitmapPaint);
	}

	private Paint createBitmapPaint() {
		Paint bitmapPaint = new Paint();
		// Anti-aliasing follows the device setting, while filtering and dither are always on for
		// the scaled icons.
		bitmapPaint.setAntiAlias(DeviceUtils.isAntiAliasEnabled());
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setDither(true);
		return bitmapPaint;
	}

	private void drawValueLine(Canvas canvas, float height, float axis,
			int minusTwentyDP, int minusTenDP,
			Paint paint) {
		// draw the value line
	    int minusDP5 = getResources().getDimensionPixelSize(R.dimen.dp5);
	    int minusDP15 = getResources().getDimensionPixelSize(R.dimen.dp15);
		float[] options = new float[10];
		for (int i = 0; i < 10; i++) {
			// Heights are value * scale * density pixels, capped at 220 dp so points stay below
			// the y-axis top. At density 3 and scale 2, a value of 50 gives 300 px, and 200 gives
			// 1200, capped to 660.
			float option = dataValues[i] * scale * density;
			if (option > 220 * density) {
				options[i] = 220 * density;
			} else {
				options[i] = option;
			}
		}
		// Points are spaced one dp20 apart, from 2 * dp20 up to 11 * dp20.
		int firstValueX = minusTwentyDP * 2;
		int secondValueX = minusTwentyDP * 3;
		int thirdValueX = minusTwentyDP * 4;
		int fourthValueX = minusTwentyDP * 5;
		int fifthValueX = minusTwentyDP * 6;
		int sixthValueX = minusTwentyDP * 7;
		int seventhValueX = minusTwentyDP * 8;
		int eigthValueX = minusTwentyDP * 9;
		int ninthValueX = minusTwentyDP * 10;
		int tenthValueX = minusTwentyDP * 11;
		// Each y is measured upward from the x-axis line at height.
		float firstValueY = height - (float) options[0];
		float secondValueY = height - (float) options[1];
		float thirdValueY = height - (float) options[2];
		float fourthValueY = height - (float) options[3];
		float fifthValueY = height - (float) options[4];
		float sixthValueY = height - (float) options[5];
		float seventhValueY = height - (float) options[6];
		float eigthValueY = height - (float) options[7];
		float ninthValueY = height - (float) options[8];
		float tenthValueY = height - (float) options[9];
		Paint cornerPathPaint = createLinePaint();
		Path path = new Path();
		// The first point is drawn at x = axis, on the y-axis itself, while its label is still
		// placed from firstValueX.
		path.moveTo(firstValueX - (firstValueX - axis), firstValueY);
		path.lineTo(secondValueX, secondValueY);
		path.lineTo(thirdValueX, thirdValueY);
		path.lineTo(fourthValueX, fourthValueY);
		path.lineTo(fifthValueX, fifthValueY);
		path.lineTo(sixthValueX, sixthValueY);
		path.lineTo(seventhValueX, seventhValueY);
		path.lineTo(eigthValueX, eigthValueY);
		path.lineTo(ninthValueX, ninthValueY);
		path.lineTo(tenthValueX, tenthValueY);
		canvas.drawPath(path, cornerPathPaint);
			
		// Labels alternate above the point (minus dp5) for even indices and below it (plus dp10)
		// for odd ones, so neighbours are less likely to overlap. Values print as floats, such as
		// "12.0".
		canvas.drawText(""+ dataValues[0], firstValueX - minusDP15, firstValueY - minusDP5 , paint);
		canvas.drawText(""+ dataValues[1], secondValueX - minusDP15, secondValueY + minusTenDP, paint);
		canvas.drawText(""+ dataValues[2], thirdValueX - minusDP15, thirdValueY - minusDP5, paint);
		canvas.drawText(""+ dataValues[3], fourthValueX - minusDP15, fourthValueY + minusTenDP, paint);
		canvas.drawText(""+ dataValues[4], fifthValueX - minusDP15, fifthValueY - minusDP5, paint);
		canvas.drawText(""+ dataValues[5], sixthValueX - minusDP15, sixthValueY + minusTenDP, paint);
		canvas.drawText(""+ dataValues[6], seventhValueX - minusDP15, seventhValueY - minusDP5, paint);
		canvas.drawText(""+ dataValues[7], eigthValueX - minusDP15, eigthValueY + minusTenDP, paint);
		canvas.drawText(""+ dataValues[8], ninthValueX - minusDP15, ninthValueY - minusDP5, paint);
		canvas.drawText(""+ dataValues[9], tenthValueX - minusDP15, tenthValueY + minusTenDP, paint);

	}

	private Paint createLinePaint() {
		Paint linePaint = new Paint();
		// ARGB colour whose 0x88 alpha makes the green line about half transparent.
		linePaint.setColor(0x8800FF00);
		linePaint.setStrokeWidth(1 + density);
		linePaint.setDither(true);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		float radiusCorner = 10;
		// Rounds the polyline's joints with a 10 px radius.
		linePaint.setPathEffect(new CornerPathEffect(radiusCorner));
		linePaint.setAntiAlias(true);
		return linePaint;
	}
}
