/*
 * Declares one static method that takes a DispatcherActivity and returns without acting on it.
 */
package org.pelrirel.android.seasons.util;

import org.pelrirel.android.seasons.activity.DispatcherActivity;

public class DispatcherUtils {

    public static void prepareDispatcher(DispatcherActivity activity) {
    }
}
