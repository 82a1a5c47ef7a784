/*
 * Stands in for ShowcaseView's Target in the modified form the app was built against (a
 * customised fork, not served): a target gives the rectangle to highlight, in window coordinates,
 * where the published library gives a point.
 */
package com.github.amlcurran.showcaseview.targets;

import android.graphics.Rect;

public interface Target {

    /** No target: an empty rectangle outside the screen, so nothing is cut out of the dimming. */
    Target NONE = new Target() {
        @Override
        public Rect getRect() {
            return new Rect(-1, -1, -1, -1);
        }
    };

    Rect getRect();
}
