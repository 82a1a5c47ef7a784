/*
 * Each constructor reads the overscroll cap once, in pixels, from the dp30 dimension. overScrollBy
 * substitutes that cap for the horizontal limit the framework passes. onScrollChanged calls the
 * listener, if one is set, after the superclass has handled the change.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import org.pelrirel.android.seasons.free.R;

/**
 * Custom HorizontalScrollView that limits the horizontal overscroll distance
 * and reports scroll changes to a listener.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

	public interface OnScrollChangedListener {
		void onScrolled(int l, int t, int oldl, int oldt);
	}

	private int scrollThreshold;
	private OnScrollChangedListener scrollListener;

	public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readDimensions();
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readDimensions();
	}

	public CustomHorizontalScrollView(Context context) {
		super(context);
		readDimensions();
	}

	private void readDimensions() {
		Resources res = getContext().getResources();
		// getDimensionPixelSize converts the dp value to whole pixels for the current screen
		// density, so the cap in pixels varies by device.
		scrollThreshold = res.getDimensionPixelSize(R.dimen.dp30);
	}
	
	public void setOnScrollChangedListener(OnScrollChangedListener l){
	    this.scrollListener = l;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Only the listener set most recently is called, and none is called while it is null.
		if(scrollListener != null){
		    scrollListener.onScrolled(l, t, oldl, oldt);
		}
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		// Whatever horizontal limit the framework passes is ignored; the vertical limit is passed
		// through unchanged.
		maxOverScrollX = scrollThreshold;
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
				isTouchEvent);
	}
}
