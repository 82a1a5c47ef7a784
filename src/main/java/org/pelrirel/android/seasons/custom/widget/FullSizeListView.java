package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that measures to the full height of all its rows, so it can sit inside a scrolling
 * parent and show every row without scrolling itself.
 */
public class FullSizeListView extends ListView {

	public FullSizeListView(Context context) {
		super(context);
	}

	public FullSizeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only the height is unbounded. The >> 2 keeps the size inside the 30 bits a MeasureSpec holds
	 * beside its mode.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest AT_MOST size lets the list measure every row instead of one screen's worth.
		int fullHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, fullHeightSpec);
	}
}
