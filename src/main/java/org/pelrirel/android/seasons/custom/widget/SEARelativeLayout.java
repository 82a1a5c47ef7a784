/*
 * Blocks multi-touch outside a chosen view's vertical band, and blocks every touch while the
 * layout is disabled. setAllowedDualTouchBounds records that view's global visible top and bottom
 * after its next layout. onTouchEvent consumes every event that reaches it. Until bounds are set,
 * the MAX_VALUE top makes every multi-pointer event count as outside.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.util.DeviceUtils;

public class SEARelativeLayout extends RelativeLayout {
    private int topPoint;
    private int bottomPoint;

    public SEARelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        topPoint = Integer.MAX_VALUE;
        bottomPoint = -1;
    }

    public SEARelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        topPoint = Integer.MAX_VALUE;
        bottomPoint = -1;
    }

    public SEARelativeLayout(Context context) {
        super(context);
        topPoint = Integer.MAX_VALUE;
        bottomPoint = -1;
    }

    private void setTopPoint(int topPoint) {
        this.topPoint = topPoint;
    }

    private int getTopPoint() {
        return topPoint;
    }

    private void setBottomPoint(int bottomPoint) {
        this.bottomPoint = bottomPoint;
    }

    private int getBottomPoint() {
        return bottomPoint;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // For example, with bounds 200 to 800, a two-finger event at y 150 or 900 is intercepted,
        // while one at 500 goes to the children.
        return (ev.getPointerCount() > 1
                && (getTopPoint() > ev.getY() || getBottomPoint() < ev.getY()))
                || !isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * The listener removes itself after the first layout, so the bounds are captured once. Later
     * moves of the view are not reflected. Removal uses the call that matches the platform level.
     */
    public void setAllowedDualTouchBounds(final View view) {
        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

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

}
