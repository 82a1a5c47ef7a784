/*
 * Makes smooth scrolls stop with the target item centred in the list, rather than just brought
 * into view. smoothScrollToPosition builds a new CenterSmoothScroller for each call. That scroller
 * overrides only the distance calculation, so scroll speed and deceleration stay those of
 * LinearSmoothScroller.
 */
package org.pelrirel.android.seasons.view.leaderboards;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.AttributeSet;

public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, final int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {
        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            final int viewMiddle = (viewEnd - viewStart) / 2 + viewStart;
            final int boxMiddle = (boxEnd - boxStart) / 2 + boxStart;
            return boxMiddle - viewMiddle;
        }
    }
}
