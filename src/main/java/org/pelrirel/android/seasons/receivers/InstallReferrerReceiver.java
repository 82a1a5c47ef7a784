/*
 * Takes the "referrer" extra from the incoming broadcast, logs it as an event through
 * RequestTracker and stores it with ReferrerUtils. When the extra is absent, getStringExtra yields
 * null and that null is passed on to both.
 */
package org.pelrirel.android.seasons.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.pelrirel.android.seasons.request.RequestTracker;
import org.pelrirel.android.seasons.util.ReferrerUtils;

public class InstallReferrerReceiver extends BroadcastReceiver {

    public InstallReferrerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrerUrl = intent.getStringExtra("referrer");
        RequestTracker.logEventWithValue("InstallReferrerReceiver", referrerUrl);
        ReferrerUtils.saveReferrerData(context, referrerUrl);
    }

}
