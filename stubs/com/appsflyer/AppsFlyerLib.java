package com.appsflyer;

import android.content.Context;

/**
 * Stand-in for the AppsFlyer SDK's AppsFlyerLib. AppsFlyer is not on this machine: it has no id
 * and no attribution to give.
 */
public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** The AppsFlyer id of this install: none here. */
    public String getAppsFlyerUID(Context context) {
        // Always null here; the SDK returns this install's AppsFlyer id.
        return null;
    }
}
