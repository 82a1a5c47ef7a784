package com.github.amlcurran.showcaseview.targets;

import android.graphics.Rect;

/**
 * Stand-in for ShowcaseView's Target as the app's customised fork of the library has it (not
 * served: the published library's Target gives a point, the fork's gives a rectangle): the
 * area on the screen, in window coordinates, that a showcase highlights.
 */
public interface Target {

    /** No area: nothing is highlighted. */
    Target NONE = new Target() {
        @Override
        public Rect getBounds() {
            return new Rect();
        }
    };

    Rect getBounds();
}
