/*
 * Points the tutorial arrow at a row of a ListView, identified by its adapter position and a view
 * id inside that row. When the row is scrolled out of sight, it points at marker views in the root
 * instead.
 */
package org.pelrirel.android.seasons.tutorial.arrow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.pelrirel.android.seasons.free.R;

public class ListTutorialArrow extends TutorialArrow {
    public ListTutorialArrow(Context context, ViewGroup rootView, ViewGroup scrollView, int targetViewId, int viewPosition, boolean inCenter) {
        super(context, rootView, scrollView);
        position = viewPosition;
        viewId = targetViewId;
        // A horizontal factor of 0 is raised to 2 by updateArrowPosition, which centres the arrow
        // on the target's width.
        attachListeners(0, inCenter);
    }

    @Override
    protected View findTarget(int targetViewId, int viewPosition) {
        // Assumes the scroll container passed in is a ListView; any other type fails this cast.
        ListView listView = (ListView) scrollView;
        int firstVisible = listView.getFirstVisiblePosition();
        int lastVisible = listView.getLastVisiblePosition();
        View view;
        // Rows above the visible window resolve to the top marker and rows below it to the bottom
        // marker. This lets the arrow guide the user to scroll.
        if (viewPosition < firstVisible) {
            view = rootView.findViewById(R.id.top_view);
        } else if (viewPosition > lastVisible) {
            view = rootView.findViewById(R.id.bottom_view);
        } else {
            // Converts the adapter position to a child index: with firstVisible 5 and position 7,
            // this is child 2. A missing child yields null, and the arrow then stays put.
            View child = listView.getChildAt(viewPosition - firstVisible);
            view = child == null ? null : child.findViewById(targetViewId);
        }
        return view;
    }
}
