/*
 * Lets a list be locked against scrolling while items can still be tapped. With the lock on,
 * dispatchTouchEvent forwards the press and the release but drops every move. A release over a
 * different item than the press becomes a cancel, so no click fires. With the lock off, events
 * pass straight through.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class LockableListView extends ListView {

    private boolean disableScrolling;
    private int pressedPosition;

    public LockableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = true;
        if (disableScrolling) {
            final int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
            final int x = (int) ev.getX();
            final int y = (int) ev.getY();
            int position;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // remember the item under the finger
                    pressedPosition = pointToPosition(x, y);
                    result = super.dispatchTouchEvent(ev);
                    break;
                // Returning true without dispatching consumes the move, so the list never sees a
                // drag.
                case MotionEvent.ACTION_MOVE:
                    // swallow moves so the list cannot scroll
                    break;
                case MotionEvent.ACTION_UP:
                    // pointToPosition gives the item under the finger, or an invalid position
                    // between items; any mismatch with the down position cancels the gesture.
                    position = pointToPosition(x, y);

                    // Released over another item: cancel instead of clicking
                    if (position != pressedPosition) {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }

                    // Click
                    result = super.dispatchTouchEvent(ev);
                    break;
                default:
                    result = super.dispatchTouchEvent(ev);
                    break;
            }
        } else {
            result = super.dispatchTouchEvent(ev);
        }
        return result;
    }

    public void setDisableScrolling(boolean disable) {
        disableScrolling = disable;
    }
}
