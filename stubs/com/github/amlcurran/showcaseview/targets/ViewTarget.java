package com.github.amlcurran.showcaseview.targets;

import android.graphics.Rect;
import android.view.View;

/**
 * Stand-in for ShowcaseView's ViewTarget (see Target): the area a view takes in its window.
 */
public class ViewTarget implements Target {

    private final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    @Override
    public Rect getBounds() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }
}
