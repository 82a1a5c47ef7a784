/*
 * A ScrollView with a configurable over-scroll distance, halved fling speed, a scroll callback,
 * and an optional band it never intercepts touches from. Interception is off by default. After
 * setRequestDoNotIntercept(false), it intercepts only touches at or outside the band set by
 * setNotInterceptedViewBounds, shifted by the current scroll, and only if ScrollView itself would
 * intercept. On creation it either clears the platform glow drawables or, through reflection,
 * replaces the edge effects with NoGlowEdgeEffect, depending on DeviceUtils.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import java.lang.reflect.Field;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.DeviceUtils;

public class SEAScrollView extends ScrollView {
    /**
     * Band edges in global coordinates. MAX_VALUE and -1 mean no band, so every touch counts as
     * outside.
     */
    private int topBound;
    private int bottomBound;
    private boolean requestDoNotIntercept;
    /**
     * Vertical over-scroll limit fed into overScrollBy; starts at dp50 and becomes 0 after
     * resetOverscroll.
     */
    private int maxOverscroll;
    private OnSEAScrollListener scrollListener;

    public SEAScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        requestDoNotIntercept = true;
        init();
    }

    public SEAScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        requestDoNotIntercept = true;
        init();
    }

    public SEAScrollView(Context context) {
        super(context);
        requestDoNotIntercept = true;
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT > 9) {
            setOverScrollMode(ScrollView.OVER_SCROLL_ALWAYS);
        }
        maxOverscroll = getContext().getResources().getDimensionPixelSize(R.dimen.dp50);
        topBound = Integer.MAX_VALUE;
        bottomBound = -1;
        if (!DeviceUtils.supportsEdgeGlowReplacement()) {
            // Clear the platform overscroll glow and edge drawables
            int id = getResources()
                    .getIdentifier("overscroll_glow", "drawable", "android");
            Drawable search = getResources().getDrawable(id);
            search.setColorFilter(0, PorterDuff.Mode.CLEAR);
            id = getResources().getIdentifier("overscroll_edge", "drawable", "android");
            search = getResources().getDrawable(id);
            search.setColorFilter(0, PorterDuff.Mode.CLEAR);
        } else  {
            setEdgeGlowColor(this);
        }
    }

    private void setTopPoint(int topPoint) {
        this.topBound = topPoint;
    }

    private int getTopPoint() {
        // Shifts the stored edge into scrolled coordinates; for example, top 400 with scrollY 150
        // gives 250. The MAX_VALUE sentinel passes through unchanged.
        return topBound != Integer.MAX_VALUE ? topBound - getScrollY() : Integer.MAX_VALUE;
    }

    private void setBottomPoint(int bottomPoint) {
        this.bottomBound = bottomPoint;
    }

    private int getBottomPoint() {
        // The -1 sentinel passes through unchanged, so with no bottom edge every touch counts as
        // outside.
        return bottomBound > -1 ? bottomBound - getScrollY() : bottomBound;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuiting means super.onInterceptTouchEvent sees no event while interception is
        // off or the touch lies inside the band.
        return !requestDoNotIntercept && (getTopPoint() >= ev.getY() || getBottomPoint() <= ev.getY())
                && super.onInterceptTouchEvent(ev);
    }

    public void setRequestDoNotIntercept(boolean doNotIntercept) {
        requestDoNotIntercept = doNotIntercept;
    }

    public void resetOverscroll() {
        maxOverscroll = 0;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollListener != null) {
            // The listener gets the new and old vertical offsets before ScrollView handles the
            // change.
            scrollListener.onScroll(this, t, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // On API 9 and above, the framework's vertical limit is replaced by maxOverscroll.
        return Build.VERSION.SDK_INT >= 9 ? super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverscroll, isTouchEvent)
                : super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // With OVER_SCROLL_ALWAYS and an unconsumed fling, this view flings itself at half speed
        // instead of passing the fling up. The fling is then reported as consumed.
        boolean returned;
        if (getOverScrollMode() == OVER_SCROLL_ALWAYS && !consumed) {
            fling((int) velocityY);
            returned = true;
        } else {
            returned = super.dispatchNestedFling(velocityX, velocityY, consumed);
        }
        return returned;
    }

    @Override
    public void fling(int velocityY) {
        // For example, 3000 px/s becomes 1500.
        super.fling(velocityY / 2);
    }
    /**
     * As in SEARelativeLayout, the bounds are captured once after the view's next layout, then the
     * listener removes itself.
     */
    public void setNotInterceptedViewBounds(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        Rect rect = new Rect();
                        view.getGlobalVisibleRect(rect);
                        setTopPoint(rect.top);
                        setBottomPoint(rect.bottom);
                        if (DeviceUtils.isJellyBeanOrLater()) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                    }
                });
    }
    public void setOnSEAScrollListener(OnSEAScrollListener scrollListener)  {
        this.scrollListener = scrollListener;
    }

    // Replaces the scroll view's edge glow effects via reflection
    private void setEdgeGlowColor(ScrollView scrollView) {
        // If either field cannot be found or set, the exception is printed and the default glow
        // stays.
        try {
            Field mEdgeGlowTop = ScrollView.class.getDeclaredField("mEdgeGlowTop");
            Field mEdgeGlowBottom = ScrollView.class.getDeclaredField("mEdgeGlowBottom");
            mEdgeGlowTop.setAccessible(true);
            mEdgeGlowBottom.setAccessible(true);
            mEdgeGlowTop.set(scrollView, new NoGlowEdgeEffect(getContext()));
            mEdgeGlowBottom.set(scrollView, new NoGlowEdgeEffect(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnSEAScrollListener {
        void onScroll(SEAScrollView scrollView, int currentY, int previousY);
    }

}
