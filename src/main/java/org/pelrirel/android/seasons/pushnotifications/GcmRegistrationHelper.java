package org.pelrirel.android.seasons.pushnotifications;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.sdk.util.GcmUtil;
import org.pelrirel.android.sdk.util.PreferencesUtil;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.PreferenceUtils;

/**
 * Registers the device for push messages once and tells the game server the registration id.
 */
public class GcmRegistrationHelper {

    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    public String getStoredRegistrationId(Context context) {
        return GcmUtil.getRegistrationId(context);
    }

    /**
     * Does nothing when a registration id is stored; otherwise registers on a worker thread. A
     * failed registration stores nothing, so the next login tries again.
     */
    public void registerIfNeeded(Context context) {
        if (!getStoredRegistrationId(context).isEmpty()) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String registrationId = GoogleCloudMessaging.getInstance(appContext).register(SENDER_ID);
                    boolean pushAllowed = PreferenceUtils.isSettingEnabled(appContext, "SEA_Notifications");
                    SeasonsApi.getApiEndpoint().getAccount().registerAccountForNotifications(
                            AccountSession.getAccountId(), DeviceIdUtil.getDeviceId(appContext),
                            pushAllowed, registrationId).execute();
                    PreferencesUtil.putString(appContext, GcmUtil.REGISTRATION_ID_KEY, registrationId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
