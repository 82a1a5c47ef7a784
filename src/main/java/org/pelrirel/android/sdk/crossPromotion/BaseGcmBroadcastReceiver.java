package org.pelrirel.android.sdk.crossPromotion;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * A base broadcast receiver class that is responsible for starting a {@link BaseGcmIntentService} when a message is received.
 * It also provides a way to return error code to GCM service.
 * This class is abstract and each consuming application should provide its own subclass implementation.
 */
public abstract class BaseGcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The service is resolved inside this app's own package, so the subclass must name a
        // service declared in this application's manifest.
        ComponentName comp = new ComponentName(context.getPackageName(), getServiceClassName());

        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        // Reports success to the sender once the service has been handed the intent; the message
        // itself is processed later by the service.
        setResultCode(Activity.RESULT_OK);
    }

    /**
     * Provides the fully qualified name of the class implementing {@link BaseGcmIntentService}.
     * @return the name of the service class
     */
    protected abstract String getServiceClassName();
}
