package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView whose text shrinks to fit its width and lines (AutofitHelper, attributes of
 * AutofitTextView); a scale factor sets the largest size it is fitted from.
 */
public class AutofitTextView extends TextView {
	private AutofitHelper helper;
	private float baseTextSize;

	public AutofitTextView(Context context) {
		super(context);
		init(null, 0);
	}

	public AutofitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		baseTextSize = getTextSize();
		helper = AutofitHelper.create(this, attrs, defStyle);
	}

	/**
	 * The text is fitted from factor times its size in the layout: 0.9 makes it a tenth smaller.
	 */
	public void setTextScaleFactor(float factor) {
		helper.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * factor);
	}
}
