/*
 * Stands in for ShowcaseView's SimpleShowcaseEventListener (the app's customised fork, not
 * served): a listener that ignores the event unless a subclass overrides it.
 */
package com.github.amlcurran.showcaseview;

import android.view.MotionEvent;

public class SimpleShowcaseEventListener implements OnShowcaseEventListener {

    @Override
    public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {
    }
}
