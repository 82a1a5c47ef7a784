/*
 * Stands in for ShowcaseView's ViewTarget (the app's customised fork, not served): the
 * rectangle a view takes up in its window.
 */
package com.github.amlcurran.showcaseview.targets;

import android.graphics.Rect;
import android.view.View;

public class ViewTarget implements Target {

    private final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    @Override
    public Rect getRect() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
