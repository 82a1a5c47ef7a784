/*
 * Keeps one app-wide showcase overlay from the ShowcaseView library. The first show() builds it
 * for an activity. Later calls restyle and retarget the same overlay, and a style of -1 hides it.
 */
package org.pelrirel.android.seasons.tutorial2;

import android.app.Activity;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;

public class ShowcaseManager {

    private ShowcaseView showcase;
    private static ShowcaseManager instance;

    /**
     * Lazily creates the instance without locking, unlike show().
     */
    public static ShowcaseManager getInstance() {
        if (instance == null) {
            instance = new ShowcaseManager();
        }
        return instance;
    }

    public synchronized void show(Activity activity, Target target, int styleRes, int wrapTarget) {
        // -1 acts as the request to hide rather than show.
        if (styleRes == -1) {
            hide();
        } else {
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

    private void configure(Target target, int styleRes) {
        // A hidden showcase is redisplayed before it is restyled.
        if (!showcase.isShowing()) {
            showcase.show();
        }
        showcase.setStyle(styleRes);
        showcase.setTarget(target);
    }

    /**
     * Requires that show() has already built the overlay.
     */
    public void setEventListener(OnShowcaseEventListener listener) {
        showcase.setOnShowcaseEventListener(listener);
    }

    public void hide() {
        if (showcase != null && showcase.isShowing()) {
            showcase.hide();
        }
    }

    private ShowcaseView buildShowcase(Activity activity, Target target, int styleRes) {
        ShowcaseView.Builder builder = new ShowcaseView.Builder(activity);
        builder.setTarget(target);
        builder.setStyle(styleRes);
        ShowcaseView showcase = builder.build();
        showcase.hideButton();
        return showcase;
    }

    private void setWrap(int wrapTarget) {
        // Only 1 enables wrapping the target; every other value disables it.
        boolean wrap = wrapTarget == 1;
        showcase.setWrapTarget(wrap);
    }

    /**
     * Forgets the shared instance without hiding its overlay; the next getInstance() starts with
     * no overlay.
     */
    public void reset() {
        instance = null;
    }
}
