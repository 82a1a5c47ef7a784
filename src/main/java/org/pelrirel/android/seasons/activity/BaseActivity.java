/*
 * Provides a shared base for the app's screens that watches network connectivity, shows one
 * no-connection dialog while offline, and forwards lifecycle events to a retention service. On
 * each resume ensureConnected checks the network. When offline, it shows the dialog and registers
 * a connectivity receiver that unregisters itself and dismisses the dialog once the network
 * returns. The receiver is also dropped on pause, so the next resume checks again. In debug builds
 * onCreate builds the retention service, which then gets onStart and onStop calls; other builds
 * install the crash reporter instead.
 */
package org.pelrirel.android.seasons.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.pelrirel.android.sdk.retention.ExternalRetentionService;
import org.pelrirel.android.sdk.retention.RetentionService;
import org.pelrirel.android.sdk.retention.RetentionServiceConfiguration;
import org.pelrirel.android.sdk.retention.RetentionServiceFactory;
import org.pelrirel.android.sdk.util.KeyUtil;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog.ButtonListener;
import org.pelrirel.android.seasons.dialog.CommonDialog.DismissListener;
import org.pelrirel.android.seasons.dialog.NoConnectionDialog;
import org.pelrirel.android.seasons.crash.CrashReporter;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.NetworkUtils;
import org.pelrirel.android.seasons.view.toast.ToastFragment;

public abstract class BaseActivity extends FragmentActivity implements
        RequestHost.Callbacks {
    /**
     * Non-null while a dialog created by showNoInternetDialog exists; its dismiss listener resets
     * it to null, which lets a later call create a new dialog.
     */
    public CommonDialog noInternetDialog;
    /**
     * Set only in debug builds in onCreate and null otherwise, which is why onStart and onStop
     * check it before use.
     */
    protected RetentionService<Activity> retentionService;
    /**
     * Non-null exactly while the receiver is registered, so the null checks prevent registering it
     * twice or unregistering it when it is not registered.
     */
    private BroadcastReceiver connectivityReceiver;
    private String accountId;
    private ToastFragment overlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureLogging();
        // Read once per creation; buildRetentionParams substitutes fixed text when this is null.
        accountId = AccountSession.getAccountId();
        if (ImperiaSeasonsApp.isDebugBuild()) {

            RetentionServiceConfiguration.Builder builder = new RetentionServiceConfiguration.Builder();
            builder.addProvider(ExternalRetentionService.FLURRY, "YOUR_FLURRY_API_KEY");
            builder.addProvider(ExternalRetentionService.GOOGLE_ANALYTICS, "YOUR_GOOGLE_ANALYTICS_TRACKING_ID");
            builder.addProvider(ExternalRetentionService.APPS_FLYER, "YOUR_APPSFLYER_DEV_KEY");
            retentionService = RetentionServiceFactory.getRetentionService(this, builder.create());
            KeyUtil.logKeyHash(this);

        }
        else {
            CrashReporter.getInstance().install(this);
        }

    }

    /**
     * Reads a boolean resource, so the answer follows the resource qualifiers matching the device
     * configuration.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

    private void configureLogging() {
        // Google API client logging: off when isDebugBuild() holds, CONFIG otherwise.
        Level level = ImperiaSeasonsApp.isDebugBuild() ? Level.OFF : Level.CONFIG;

        Logger googleHttpClientLogger = Logger
                .getLogger("com.google.api.client");
        googleHttpClientLogger.setLevel(level);
    }

    /**
     * Returns true with no side effects when NetworkUtils reports a connection. Otherwise it
     * returns false and starts the offline handling. Repeated calls while offline are harmless
     * because both helpers guard against duplicates.
     */
    public boolean ensureConnected() {
        boolean isConnected = true;

        if (!NetworkUtils.isConnected(this)) {
            isConnected = false;
            showNoInternetDialog();
            registerConnectivityReceiver();
        }

        return isConnected;
    }

    private void registerConnectivityReceiver() {
        if (connectivityReceiver == null) {
            connectivityReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The broadcast fires on any connectivity change, so the state is checked
                    // again and nothing happens until the network is actually back.
                    if (NetworkUtils.isConnected(BaseActivity.this)) {
                        // Clearing the field after unregistering keeps onPause from unregistering
                        // the same receiver a second time.
                        BaseActivity.this.unregisterReceiver(connectivityReceiver);
                        connectivityReceiver = null;
                        dismissNoInternetDialog();
                    }
                }
            };
            IntentFilter filter = new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, filter);
        }
    }

    protected void showNoInternetDialog() {
        if (noInternetDialog == null) {
            String title = getString(R.string.no_internet_title);
            String description = getString(R.string.no_internet_message);
            String actionButton = getString(R.string.no_internet_button);
            ButtonListener no_internet_button_listener = new ButtonListener() {
                @Override
                public void onButtonClick(CommonDialog dialog, Bundle bundle, int position) {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            };
            noInternetDialog = NoConnectionDialog.newInstance(title,
                    description, actionButton, no_internet_button_listener);
            // The listener resets the field so the next offline event can show a fresh dialog. It
            // also tells a DispatcherActivity's current view, if there is one, that the dialog is
            // gone.
            noInternetDialog.setDismissListener(new DismissListener() {
                @Override
                public void onDismissed(DialogInterface dialog) {
                    BaseActivity.this.noInternetDialog = null;
                    if (BaseActivity.this instanceof DispatcherActivity
                            && ((DispatcherActivity) BaseActivity.this).currentView != null) {
                        ((DispatcherActivity) BaseActivity.this).currentView.onNetworkDialogDismissed();
                    }
                }
            });
            if (BaseActivity.this instanceof SplashActivity) {
                noInternetDialog.setSkipDispatch(false);
            }
            // Showing a fragment dialog can throw IllegalStateException, for example after the
            // activity state has been saved; the exception is only printed.
            try {
                noInternetDialog.show(getSupportFragmentManager(),
                        "on_network_lost");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    protected void dismissNoInternetDialog() {
        if (noInternetDialog != null) {
            noInternetDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        // Dropping the receiver while paused keeps it from firing into a background activity;
        // onResume registers it again through ensureConnected if the device is still offline.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so the dialog and receiver are set up each time the activity
        // returns to the foreground.
        ensureConnected();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (retentionService != null) {
            retentionService.onStart(this);
        }
    }

    @Override
    protected void onStop() {
        if (retentionService != null) {
            // The parameters are built at stop time, so they carry the subclass's screen name at
            // that moment.
            Map<String, Object> queryParams = buildRetentionParams();
            retentionService.onStop(this, queryParams);
        }
        super.onStop();
    }

    /**
     * Returns a new map with two entries: logoutScreen from the subclass and accountId. A null
     * accountId is replaced, and the field keeps the replacement text for later calls.
     */
    protected Map<String, Object> buildRetentionParams() {
        String screenName = getLogoutScreenName();
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("logoutScreen", screenName);
        if (accountId == null)
            accountId = "Not Initilized";
        map.put("accountId", accountId);
        return map;
    }

    /**
     * Attachment is reported as the current connectivity result, so a false answer also brings up
     * the offline dialog.
     */
    @Override
    public boolean isAttached() {
        return ensureConnected();
    }

    /**
     * Dismisses the previous toast only while it still has a view with a context. It then creates
     * a new one with the given message and time and keeps it as current; the fragment is returned
     * without being shown here.
     */
    public ToastFragment replaceToast(String message, int time) {
        if(overlayView != null && overlayView.getView() != null && overlayView.getView().getContext() != null)
        overlayView.dismiss();
        overlayView = ToastFragment.newInstance(message, time);
        return overlayView;
    }

    /**
     * Each subclass supplies the screen name reported as logoutScreen when the activity stops.
     */
    protected abstract String getLogoutScreenName();

}
