/*
 * Stands in for ShowcaseView (the tutorial highlight overlay) in the customised form the app was
 * built against, which no registry serves: a view laid over the whole activity that dims the
 * screen except the target's rectangle (wrapped tightly, or padded by a quarter of its size),
 * lets touches on the target through and reports every other touch as blocked.
 */
package com.github.amlcurran.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.amlcurran.showcaseview.targets.Target;

public class ShowcaseView extends View {

    private final Paint dimPaint = new Paint();
    private Target target = Target.NONE;
    private OnShowcaseEventListener listener = OnShowcaseEventListener.NONE;
    private boolean wrapTarget;
    private boolean buttonShown = true;
    private int style;

    ShowcaseView(Context context) {
        super(context);
        dimPaint.setColor(Color.argb(176, 0, 0, 0));
    }

    public void setTarget(Target target) {
        this.target = target != null ? target : Target.NONE;
        invalidate();
    }

    /**
     * The style is stored but nothing reads it when drawing; ShowcaseView's setStyle applies that
     * theme to the overlay.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public void setWrapTarget(boolean wrapTarget) {
        this.wrapTarget = wrapTarget;
        invalidate();
    }

    public void setOnShowcaseEventListener(OnShowcaseEventListener listener) {
        this.listener = listener != null ? listener : OnShowcaseEventListener.NONE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * This stub draws no button, so this flag changes nothing on screen; in ShowcaseView it hides
     * the overlay's confirmation button.
     */
    public void hideButton() {
        buttonShown = false;
    }

    private Rect highlight() {
        Rect rect = new Rect(target.getRect());
        int[] origin = new int[2];
        getLocationInWindow(origin);
        rect.offset(-origin[0], -origin[1]);
        if (!wrapTarget && !rect.isEmpty()) {
            rect.inset(-rect.width() / 4, -rect.height() / 4);
        }
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect hole = highlight();
        int width = getWidth();
        int height = getHeight();
        if (hole.isEmpty()) {
            canvas.drawRect(0, 0, width, height, dimPaint);
        } else {
            canvas.drawRect(0, 0, width, hole.top, dimPaint);
            canvas.drawRect(0, hole.bottom, width, height, dimPaint);
            canvas.drawRect(0, hole.top, hole.left, hole.bottom, dimPaint);
            canvas.drawRect(hole.right, hole.top, width, hole.bottom, dimPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (highlight().contains((int) event.getX(), (int) event.getY())) {
            return false;
        }
        listener.onShowcaseViewTouchBlocked(event);
        return true;
    }

    public static class Builder {

        private final Activity activity;
        private Target target = Target.NONE;
        private int style;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTarget(Target target) {
            this.target = target;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        /** Lays the overlay over the activity's whole window, shown. */
        public ShowcaseView build() {
            ShowcaseView showcase = new ShowcaseView(activity);
            showcase.setTarget(target);
            showcase.setStyle(style);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(showcase,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return showcase;
        }
    }
}
