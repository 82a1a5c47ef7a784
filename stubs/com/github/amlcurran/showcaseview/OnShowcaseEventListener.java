/*
 * Stands in for ShowcaseView's OnShowcaseEventListener (the app's customised fork, not served),
 * with the one event the app listens to: a touch the overlay kept from the screen below.
 */
package com.github.amlcurran.showcaseview;

import android.view.MotionEvent;

public interface OnShowcaseEventListener {

    OnShowcaseEventListener NONE = new SimpleShowcaseEventListener();

    void onShowcaseViewTouchBlocked(MotionEvent motionEvent);
}
