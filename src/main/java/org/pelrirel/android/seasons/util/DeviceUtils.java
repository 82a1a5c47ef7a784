package org.pelrirel.android.seasons.util;

import android.os.Build;

/**
 * Platform version checks.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean hasHoneycombMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
