/*
 * Uses the view's activated flag as a swipe lock and turns it on at creation. While activated the
 * pager behaves normally. When not activated it never intercepts touches meant for its children
 * and consumes any touch that reaches it without paging.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockableViewPager extends ViewPager {

    public LockableViewPager(Context context) {
        super(context);
        initialize();
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        setActivated(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !isActivated() || super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isActivated() && super.onInterceptTouchEvent(ev);
    }

}
