/*
 * Adds nothing to TutorialLoader; it only passes context and id through.
 */
package org.pelrirel.android.seasons.navigation;

import android.content.Context;

public class EmptyNavigator extends TutorialLoader {
    public EmptyNavigator(Context context, int id) {
        super(context, id);
    }
}
