package org.pelrirel.android.seasons.tutorial2;

import android.app.Activity;

import com.b.a.a.a.a;
import com.b.a.a.g;
import com.b.a.a.l;

public class ShowcaseManager {

    private l showcase;
    private static ShowcaseManager instance;

    /**
     * Lazy singleton without synchronization. It should be called from one thread only.
     */
    public static ShowcaseManager getInstance() {
        if (instance == null) {
            instance = new ShowcaseManager();
        }
        return instance;
    }

    public synchronized void show(Activity activity, a target, int styleRes, int wrapTarget) {
        // A style of -1 means hide, not show.
        if (styleRes == -1) {
            hide();
        } else {
            // The first call needs an activity. With a null activity nothing is built, and later
            // calls still take this branch.
            if (showcase == null) {
                if (activity != null) {
                    showcase = buildShowcase(activity, target, styleRes);
                    setWrap(wrapTarget);
                }
            } else {
                setWrap(wrapTarget);
                configure(target, styleRes);
            }
        }
    }

    private void configure(a target, int styleRes) {
        // e() is true while shown. A hidden showcase is redisplayed before it is restyled.
        if (!showcase.e()) {
            showcase.c();
        }
        showcase.setStyle(styleRes);
        showcase.setTarget(target);
    }

    /**
     * Throws NullPointerException if called before the first successful show.
     */
    public void setEventListener(g listener) {
        showcase.setOnShowcaseEventListener(listener);
    }

    public void hide() {
        if (showcase != null && showcase.e()) {
            showcase.b();
        }
    }

    private l buildShowcase(Activity activity, a target, int styleRes) {
        l.a builder = new l.a(activity);
        builder.a(target);
        builder.a(styleRes);
        l showcase = builder.a();
        showcase.d();
        return showcase;
    }

    private void setWrap(int wrapTarget) {
        // Only the value 1 turns wrapping on. Every other value turns it off.
        boolean wrap = wrapTarget == 1;
        showcase.setWrapTarget(wrap);
    }

    public void reset() {
        // Drops the singleton without hiding its showcase, so any visible overlay stays up.
        instance = null;
    }
}
