/*
 * Runs start-up in order: remote config, then the Google account, the language, the device id and
 * the login message. When the server's game state arrives, map tiles and animation frames are
 * preloaded before control passes to DispatcherActivity. Each step is a callback: onConfigLoaded
 * leads to registerConnectivityReceiver, then onAccountSelected and startWithDeviceId, and the
 * server reply comes back through onSuccess or onError. Shared flags stop double logins, stacked
 * dialogs and launches while paused: loadingStarted, accountDialogShown, accountChosen and paused.
 * The login and the preload run side by side, and processGameState polls until the preload counter
 * reaches 400.
 */
package org.pelrirel.android.seasons.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.json.GenericJson;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

import org.pelrirel.android.sdk.config.Config;
import org.pelrirel.android.sdk.config.ConfigService;
import org.pelrirel.android.sdk.config.ConfigServiceException;
import org.pelrirel.android.sdk.config.ConfigServiceFactory;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.sdk.tracker.TrackerServiceFactory;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.animation.SpriteAnimation;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.custom.AudienceCredential;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontal;
import org.pelrirel.android.seasons.custom.view.village.VillageView;
import org.pelrirel.android.seasons.dialog.AccountsListDialog;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.LanguageDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.obb.DownloadProgressDialog;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.RequestTracker;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.actions.GameMessageController;
import org.pelrirel.android.seasons.storage.JsonHolder;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.AssetUtil;
import org.pelrirel.android.seasons.util.ImageUtil;
import org.pelrirel.android.seasons.util.LanguageNames;
import org.pelrirel.android.seasons.util.LocaleManager;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.util.ReferrerUtils;
import org.pelrirel.android.seasons.util.StoreIntents;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.RegistrationTrackInfo;
import org.pelrirel.api.seasons.model.ServerStateResponse;

public class SplashActivity extends BaseActivity
        implements DialogInterface.OnCancelListener, IDownloaderClient, ConfigService.Callback, RequestHost.Callbacks,
        CommonDialog.DismissListener {

    private final static String GOOGLE_WEB_CLIENT_ID = "server:client_id:YOUR_CLIENT_ID.apps.googleusercontent.com";

    private ConfigService<Activity> configService;
    private CustomProgressBarHorizontal progressBar;
    /**
     * Set when startWithDeviceId begins a login and cleared only by onError, so later account
     * callbacks do not start a second login.
     */
    private boolean loadingStarted;
    /**
     * Lets the token-refresh path in onError run once per activity instance. Later "User is not
     * authenticated" errors go to the maintenance dialog.
     */
    private boolean retryAuth = false;
    /**
     * Written by PreloadTask on its background thread and read on the main thread by
     * processGameState. The progress bar's maximum is 400.
     */
    private int preloadProgress;
    private PreloadTask preloadTask;
    private TextView tipView;
    private TrackerService trackerService;
    /**
     * True between onPause and onResume. While it is set, launchDispatcher defers the hand-off and
     * the maintenance dialog is not shown.
     */
    private boolean paused;
    /**
     * Set when a dialog button chose or added an account, so the dismiss callback that follows
     * does not treat the close as a cancel.
     */
    private boolean accountChosen;
    /**
     * Guard that keeps the account and maintenance dialogs from stacking. It is reset by the
     * dismiss and cancel callbacks.
     */
    private boolean accountDialogShown;
    private boolean resumed;
    /**
     * Written by onError, isAttached, onStart, authenticateWithGoogle and the config-failure path.
     * While it is true, onConfigLoaded and dismissNoInternetDialog skip the account step.
     */
    private boolean authFailed;
    private String selectedLanguage;
    /**
     * Built by launchDispatcher. If a pause deferred the hand-off, onResume finds it non-null and
     * starts the dispatcher then.
     */
    private Intent nextIntent;
    /**
     * After config has loaded, each onResume repeats the account step.
     */
    private boolean configLoaded;

    private DownloadProgressDialog obbManager;

    //OBB
    private IStub downloadClient;

    private IDownloaderService downloaderStub;

    /**
     * The last state given to onDownloadStateChanged, compared against 7 there.
     */
    private int downloadState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configService = ConfigServiceFactory.getConfigService(this);

        setTheme(R.style.ActivityTheme);

        setContentView(R.layout.activity_splash);

        progressBar = (CustomProgressBarHorizontal) findViewById(R.id.loading_progress);
        tipView = (TextView) findViewById(R.id.tip_of_the_day);

        authFailed = false;
        // The result comes back through onConfigLoaded or onConfigLoadingFailed, and those
        // callbacks drive the rest of start-up.
        configService.loadConfig(this, this);
    }

    /**
     * Shows a random entry from the tips array. nextInt throws if the array is empty. Every login
     * path calls it once the language is settled.
     */
    private void configureLogging() {
        String[] tips = getResources().getStringArray(R.array.tips);
        String tip = tips[new Random().nextInt(tips.length)];
        tipView.setText(tip);
    }

    @Override
    protected void onResume() {

        // Reconnects the downloader client and asks for a fresh status before the rest of resume
        // handling.
        if (downloadClient != null) {
            downloadClient.connect(this);
        }

        if (downloaderStub != null) {
            downloaderStub.requestDownloadStatus();
        }
        super.onResume();

        resumed = true;
        configService.onResume();
        if (trackerService != null) {
            trackerService.onResume();
        }
        paused = false;

        // The loadingStarted check in onAccountSelected keeps this repeat from starting a second
        // login.
        if (configLoaded) {
            registerConnectivityReceiver();
        }
        // Finishes a hand-off that launchDispatcher deferred because the activity was paused.
        if (nextIntent != null) {
            startDispatcher();
        }
    }

    /**
     * Picks the account by how many Google accounts the device has. With none it prompts to add
     * one. With exactly one it uses that one. With several, a saved account that is still present
     * wins; otherwise the user picks from a list.
     */
    private void registerConnectivityReceiver() {
        final AccountManager accountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);
        final Account[] accounts = accountManager.getAccountsByType("com.google");

        switch (accounts.length) {
            case 0:
                addAccountPrompt(accountManager);
                break;

            case 1:
                onAccountSelected(accounts[0].name);
                break;

            default:
                if (hasSavedAccount()) {
                    onAccountSelected(AccountStorage.getAccountName(this));
                } else {
                    chooseAccount(accounts, accountManager);
                }
                break;
        }
    }

    private void chooseAccount(Account[] accounts, AccountManager accountManager) {
        if (!accountDialogShown) {
            final String[] accountNames = new String[accounts.length];
            for (int i = 0; i < accounts.length; i++) {
                accountNames[i] = accounts[i].name;
            }

            AccountsListDialog dialog = AccountsListDialog.newInstance(accountNames,
                    getString(R.string.accounts), null,
                    new CommonDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, Bundle bundle, int which) {
                            accountDialogShown = false;
                            accountChosen = true;
                            // The list reports one index past the last name for its add-account
                            // entry. With three accounts, which == 3 starts addAccount and which
                            // == 1 selects accountNames[1].
                            if (which == accountNames.length) {
                                accountManager.addAccount("com.google", null, null, null,
                                        SplashActivity.this, addAccountCallback, null);
                            } else {
                                onAccountSelected(accountNames[which]);
                            }
                        }
                    });

            // Set before show, so a resume while the list is open does not open a second list.
            accountDialogShown = true;

            // If the list closes without a choice, its dismiss listener runs account selection
            // again. Cancelling with back is turned off.
            dialog.setDismissListener(createDismissListener());
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "multiple_accounts_dialog");
        }
    }

    /**
     * Prompt shown when the device has no Google account. Its button starts the system add-account
     * flow, whose result reaches addAccountCallback. The prompt's dismissal goes to this
     * activity's onDismissed.
     */
    private void addAccountPrompt(final AccountManager accountManager) {
        if (!accountDialogShown) {
            final String title = getString(R.string.g_account_required);
            final String message = getString(R.string.add_account_question);
            final String accept = getString(R.string.add_account);

            CommonDialog dialog = CommonDialog.newInstance(BaseDialog.DialogType.ONE_BUTTON_DIALOG, title,
                    message, accept, null, null, new CommonDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, Bundle bundle, int which) {
                            accountDialogShown = false;
                            accountChosen = true;
                            accountManager.addAccount("com.google", null, null, null,
                                    SplashActivity.this, addAccountCallback, null);
                        }
                    });

            dialog.setDismissListener(this);
            dialog.setCancelable(true);
            dialog.show(getSupportFragmentManager(), "multiple_accounts_dialog");
        }
    }

    private AccountManagerCallback<Bundle> addAccountCallback = new AccountManagerCallback<Bundle>() {
        @Override
        public void run(AccountManagerFuture<Bundle> future) {
            try {
                // Reads the new account's name from the result bundle under "authAccount" and
                // continues only when it is non-empty. A cancelled or failed add only prints the
                // stack trace.
                String name = (String) future.getResult().get("authAccount");
                if (name != null && !name.isEmpty()) {
                    onAccountSelected(name);
                }
            } catch (OperationCanceledException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (AuthenticatorException e) {
                e.printStackTrace();
            }
        }
    };

    private void onAccountSelected(String accountName) {
        // The name is saved on every call, even after loading has started.
        AccountStorage.saveAccountName(this, accountName);
        if (!loadingStarted) {
            // A stored locale wins. Otherwise the device language is used if LocaleManager can
            // normalize it; otherwise the user is asked. Each path ends in configureLogging and
            // startWithDeviceId, the dialog path through its dismiss listener.
            if (PreferenceUtils.hasLocale(getApplicationContext())) {
                String language = PreferenceUtils.getLocale(getApplicationContext());
                LocaleManager.setLanguage(getApplicationContext(), language);
                configureLogging();
                startWithDeviceId(accountName, language);
            } else {
                String lang = LocaleManager.normalizeLanguage(Locale.getDefault().getLanguage());
                if (lang != null) {
                    PreferenceUtils.setLocale(getApplicationContext(), lang);
                    configureLogging();
                    startWithDeviceId(accountName, lang);
                } else {
                    showLanguageDialog(accountName);
                }
            }
        }
    }

    private void startWithDeviceId(final String accountName, final String language) {
        if (!loadingStarted) {
            // Set before the device-id lookup so that concurrent callers stop at the check above.
            loadingStarted = true;
            try {
                String deviceId = DeviceIdUtil.getDeviceId(this);
                loginWithDevice(accountName, language, deviceId);
            } catch (IllegalArgumentException e) {
                // getDeviceId signals a missing stored id with IllegalArgumentException. In that
                // case an id is generated asynchronously and the login continues in its callback.
                DeviceIdUtil.generateDeviceId(this, new DeviceIdUtil.Callback() {
                    @Override
                    public void onDone(String deviceId) {
                        loginWithDevice(accountName, language, deviceId);
                    }
                });
            }
        }
    }

    private void loginWithDevice(String accountName, String language, String deviceId) {
        // Shows the account name as a toast, then sets up the API credential before sending the
        // login message. The message carries referrer data, device id, account, language and
        // version code, with this activity as its callbacks.
        replaceToast(accountName, 1).show(getSupportFragmentManager(), "toast");

        setupGoogleAuth(accountName);

        GameMessageController messageController = new GameMessageController(getPackageName());
        messageController.setCallbacks(this);
        int versionCode = getAppVersionCode();
        messageController.sendMessage(ReferrerUtils.getReferrerData(this), deviceId, accountName,
                language, versionCode);
    }

    /**
     * Creates a credential for the web client id, tied to the named account, and hands it to
     * SeasonsApi. onLoginRequired calls this again with the saved account.
     */
    private void setupGoogleAuth(String accountName) {
        AudienceCredential credential =AudienceCredential.create(
                getApplication(), GOOGLE_WEB_CLIENT_ID);
        credential.setSelectedAccountName(accountName);
        SeasonsApi.init(credential, getApplicationContext());
    }

    private void showLanguageDialog(final String accountName) {
        // Starts at the default language, so closing the dialog without a pick still yields a
        // value. A click only records the choice; the dismiss listener stores it and continues the
        // login.
        selectedLanguage = LocaleManager.getDefaultLanguage();
        String defLanguage = LocaleManager.getDefaultLanguage();

        LanguageDialog languageDialog = LanguageDialog.newInstance(LanguageNames.languageCodes,
                defLanguage, getString(R.string.language), null,
                new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle bundle, int which) {
                        selectedLanguage = LanguageNames.languageCodes[which];
                    }
                });

        languageDialog.setDismissListener(new CommonDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                PreferenceUtils.setLocale(getApplicationContext(), selectedLanguage);
                configureLogging();
                startWithDeviceId(accountName, selectedLanguage);
            }
        });
        languageDialog.show(getSupportFragmentManager(), "LanguageDialog");
    }

    private boolean hasSavedAccount() {
        String savedAccount = AccountStorage.getAccountName(this);
        boolean hasSavedAccount = false;
        if (savedAccount != null) {
            // A saved name that no longer matches an account on the device is cleared, so the
            // caller falls back to the list dialog.
            if (AccountStorage.findAccountByName(this, savedAccount) == null) {
                AccountStorage.clearAccountName(this);
            } else {
                hasSavedAccount = true;
            }
        }
        return hasSavedAccount;
    }

    @Override
    public <M extends GenericJson> void onSuccess(final RequestResult<M> result) {
        final GameStateResponse gameStateModel = (GameStateResponse) result.getData();
        // Referrer data is cleared once any reply arrives. A null model does nothing more.
        ReferrerUtils.clearReferrerData(this);
        if (gameStateModel != null) {
            // When this returns true the update dialog is shown and start-up stops. Otherwise the
            // season is applied, the preload starts, the session key is stored and
            // processGameState waits for the preload.
            if (isVersionSupported(gameStateModel.getServerState())) {
                showUpdateDialog();
            } else {
                int season = gameStateModel.getAccount().getMonth();
                loadVillageSeason(season);
                storeSessionKey(gameStateModel);
                processGameState(result);
            }
        }
    }

    /**
     * Reposts itself every 400 ms on the calling thread's looper until preloadProgress is at least
     * 400, which preloadAssets sets when it finishes. It then tracks registration, reports the SIM
     * country, records the server flags and launches the dispatcher. Each pass reads the model
     * again from the same result.
     */
    private <M extends GenericJson> void processGameState(final RequestResult<M> result) {
        GameStateResponse gameStateModel = (GameStateResponse) result.getData();
        if (preloadProgress < 400) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    processGameState(result);
                }
            }, 400);
        } else {
            initTracker(gameStateModel.getRegistrationTrackInfo());
            reportSimCountry();
            applyServerVersion(gameStateModel);
            launchDispatcher(result);
        }
    }

    /**
     * Returns true only when the server reports a version above 146. A null response or version
     * gives false. A reported 147 returns true and leads to the update dialog; 146 returns false.
     */
    private boolean isVersionSupported(ServerStateResponse response) {
        int minSupported = 146;

        boolean outDated = false;
        if (response != null) {
            Integer appVersion = response.getVersion();
            if (appVersion != null && appVersion > minSupported) {
                outDated = true;
            }
        }

        return outDated;
    }

    /**
     * The button opens the store page. Any dismissal calls the base class's onBackPressed
     * directly, because this activity's own override ignores back.
     */
    private void showUpdateDialog() {
        CommonDialog dialog = CommonDialog.newInstance(
                BaseDialog.DialogType.ONE_BUTTON_DIALOG,
                getString(R.string.update), getString(R.string.update_message),
                getString(R.string.ok), null, null, new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(
                            CommonDialog dialog, Bundle bundle, int which) {
                        openStore();
                    }
                });
        dialog.setDismissListener(new CommonDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                SplashActivity.super.onBackPressed();
            }
        });
        dialog.show(getSupportFragmentManager(), "update_dialog");
    }

    private void openStore() {
        startActivity(StoreIntents.createRateIntent(this));
    }

    private void initTracker(RegistrationTrackInfo trackInfo) {
        // The track info is logged even when null. The tracker is created and the registration
        // event sent only when it is present; otherwise trackerService stays null and the resume
        // and pause forwarding skip it.
        RequestTracker.logResponseWithFlag(trackInfo, true);
        if (trackInfo != null) {
            trackerService = TrackerServiceFactory.getTrackerService(this, "http://www.game.example");
            TrackerEvents.trackRegistration(trackerService, trackInfo);
        }
    }

    private void reportSimCountry() {
        // Runs on a new thread. Uses the SIM country code, falling back to the default locale's
        // three-letter ISO country only when that code is null. It acts only when the value
        // differs from the stored country and a session account id exists, which storeSessionKey
        // has set by this point. The new value is always stored, but an empty one is not sent.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                TelephonyManager telephonyManager = (TelephonyManager) SplashActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
                String country = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
                if (country == null) {
                    country = Locale.getDefault().getISO3Country();
                }
                if (country != null && !PreferenceUtils.getCountry(SplashActivity.this.getApplicationContext()).equals(country)) {
                    String accessToken = AccountSession.getAccountId();
                    if (accessToken != null) {
                        GameMessageController controller = new GameMessageController(SplashActivity.this.getPackageName());
                        PreferenceUtils.setCountry(SplashActivity.this.getApplicationContext(), country);
                        if (!country.isEmpty()) {
                            controller.markMessageRead(accessToken, country);
                        }
                    }
                }
            }
        };
        new Thread(task).start();
    }

    private void applyServerVersion(GameStateResponse gameStateModel) {
        ServerStateResponse serverState = gameStateModel.getServerState();
        if (serverState != null) {
            // Copies the server-reported version into the app-wide sFlags field.
            ImperiaSeasonsApp.sFlags = serverState.getVersion();
        }
    }

    /**
     * Builds the hand-off intent: DispatcherActivity is told to show GameStateView, with the
     * serialized game state as its model and a login flag in its view arguments. The intent is
     * kept in nextIntent so that onResume can start it if the activity is paused now.
     */
    private <M extends GenericJson> void launchDispatcher(RequestResult<M> result) {
        nextIntent = new Intent(this, DispatcherActivity.class);
        nextIntent.putExtra("view_class", GameStateView.class.getName());

        JsonHolder<M> modelHolder = new JsonHolder<>();
        modelHolder.toJson(result.getData());
        nextIntent.putExtra("model", modelHolder);

        Bundle args = new Bundle();
        args.putBoolean("is_login", true);
        nextIntent.putExtra("view_arguments", args);
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (!paused) {
            startDispatcher();
        }
    }

    private void startDispatcher() {
        startActivity(nextIntent);
        // Starts the dispatcher with no transition animation and finishes this activity so it
        // leaves the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    private int getAppVersionCode() {
        PackageManager manager = getPackageManager();
        String packageName = getPackageName();

        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Missing package info for the app's own package is treated as fatal and rethrown
            // unchecked.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private void storeSessionKey(GameStateResponse gameStateModel) {
        AccountSession.setAccountId(gameStateModel.getAccount().getAccountKeyString());
    }

    private void loadVillageSeason(int season) {
        // Runs once per activity. The first game state sets the village season, empties the
        // village cache and starts PreloadTask. Emptying the cache matters because the tile
        // preload stops when the cache is 85% full. Later calls leave the running preload alone.
        if (preloadTask == null) {
            VillageView.setCurrentSeason(season);
            ImperiaSeasonsApp.getVillageCache().evictAll();
            preloadTask = new PreloadTask();
            preloadTask.execute();
        }
    }

    @Override
    public void onLoginRequired() {
        setupGoogleAuth(AccountStorage.getAccountName(this));
    }

    @Override
    public void onError(Throwable reason) {
        // Clearing loadingStarted lets a later account selection start a new login.
        loadingStarted = false;
        authFailed = false;
        reason.printStackTrace();
        // A recoverable Google auth error opens its resolution screen and forgets the saved
        // account. The first error whose message contains "User is not authenticated" tries a
        // token refresh. Anything else shows the maintenance dialog.
        if (reason instanceof UserRecoverableAuthIOException) {
            startActivityForResult(((UserRecoverableAuthIOException) reason).getIntent(), 0);
            AccountStorage.clearAccountName(this);
        } else if (!retryAuth && (reason.getMessage() != null && reason.getMessage().contains("User is not authenticated"))) {
            retryAuth = true;
            authFailed = true;
            authenticateWithGoogle();
        } else {
            showMaintenanceDialog();
        }
    }

    private void authenticateWithGoogle() {
        // Fetch a token in the background, invalidate it and log in again with the saved account
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                String accName = AccountStorage.getAccountName(SplashActivity.this);

                AudienceCredential credential = AudienceCredential.create(
                        SplashActivity.this.getApplication(), GOOGLE_WEB_CLIENT_ID);
                credential.setSelectedAccountName(accName);
                try {
                    return credential.getToken();
                } catch (IOException | GoogleAuthException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String token) {
                // Invalidating the token first means onAccountSelected logs in again with a fresh
                // one; the loadingStarted that onError cleared lets it through. A null token marks
                // failure and shows the maintenance dialog.
                if (token != null) {
                    String accName = AccountStorage.getAccountName(SplashActivity.this);
                    AccountManager.get(SplashActivity.this).invalidateAuthToken("com.google", token);
                    onAccountSelected(accName);
                } else {
                    authFailed = true;
                    showMaintenanceDialog();
                }
            }
        };

        task.execute();

    }

    @Override
    public boolean isAttached() {
        // Returns the base class's attachment state and also stores it in authFailed, so every
        // check from the request layer rewrites that flag.
        authFailed = super.isAttached();
        return authFailed;
    }

    @Override
    public void onStart(ViewRequest viewRequest) {
        // Setting authFailed keeps onConfigLoaded and dismissNoInternetDialog from rerunning
        // account selection after a request has started.
        authFailed = true;
    }

    @Override
    public void onFinished() {
    }

    private void showMaintenanceDialog() {
        // Uses accountDialogShown as its guard too, so it is never shown over an account dialog or
        // while paused. Dismissing it finishes the activity.
        if (!accountDialogShown && !paused) {
            final String title = getString(R.string.maintaince_title);
            final String message = getString(R.string.maintaince_message);

            CommonDialog dialog = CommonDialog.newInstance(
                    BaseDialog.DialogType.NO_BUTTONS_DIALOG, title, message, null,
                    null, null, null);

            dialog.setDismissListener(new CommonDialog.DismissListener() {
                @Override
                public void onDismissed(DialogInterface dialog) {
                    finish();
                    accountDialogShown = false;
                }
            });
            dialog.setCancelable(true);
            dialog.show(getSupportFragmentManager(), "maintenance_dialog");

            accountDialogShown = true;
        }
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        // Clears the dialog guard when a dialog using this listener is cancelled.
        accountDialogShown = false;
    }

    @Override
    protected void dismissNoInternetDialog() {
        super.dismissNoInternetDialog();

        // Once the no-internet dialog closes, account selection resumes unless authFailed is set.
        if (!authFailed) {
            registerConnectivityReceiver();
        }
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        accountDialogShown = false;
        // Used by addAccountPrompt. If the prompt closes with no saved account and no button
        // press, the activity exits through the base back handling. accountChosen is then reset
        // for the next dialog.
        if (AccountStorage.getAccountName(getApplicationContext()) == null &&
                !accountChosen) {
            super.onBackPressed();
        }
        accountChosen = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // While paused is set, launchDispatcher only stores the intent and the maintenance dialog
        // is suppressed.
        paused = true;
        if (configService != null) {
            configService.onPause();
        }
        if (trackerService != null) {
            trackerService.onPause();
        }
    }

    /**
     * Back is ignored on this screen. Code that needs to leave calls super.onBackPressed directly.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onConfigLoaded(Config config) {
        // Lets later onResume calls redo the account step.
        configLoaded = true;
        if (!authFailed) {
            registerConnectivityReceiver();
        }
    }

    @Override
    public void onConfigLoadingFailed(ConfigServiceException exception) {
        authFailed = false;
        // A network failure shows the no-internet dialog, and closing it resumes through
        // dismissNoInternetDialog. Other failures go on to account selection without config.
        if (exception.getFailureType() == ConfigServiceException.FailureType.NETWORK) {
            showNoInternetDialog();
        } else {
            registerConnectivityReceiver();
        }
    }

    /**
     * Loads bitmaps in the background and publishes the shared preloadProgress counter so the main
     * thread can move the bar, whose maximum is 400.
     */
    private class PreloadTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setMax(400);
            progressBar.setProgress(preloadProgress);
        }

        @Override
        protected Void doInBackground(Void... nothing) {
            preloadAssets();
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Reads the shared field rather than the published value, so the bar can show a later
            // count than the one published.
            progressBar.setProgress(preloadProgress);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.setProgress(preloadProgress);
        }

        void preloadAssets() {
            preloadProgress = 0;

            preloadAreaAssets();

            preloadAnimationAssets();

            // Forced to 400 whatever the sub-steps counted. This is the value processGameState
            // waits for.
            preloadProgress = 400;
            publishProgress(preloadProgress);
        }

        /**
         * Walks tiles x 1 to 8 by y 1 to 13, up to 104 files for the current season, adding one
         * progress step per tile. It stops early once the cache reaches 85% of getCacheSize().
         * With the season formatted as 2, x=3 and y=11 give seasons_village_map/2/map03_11.webp.
         */
        private void preloadAreaAssets() {
            for (int y = 1; y < 14; y++) {
                for (int x = 1; x < 9; x++) {
                    if (ImperiaSeasonsApp.getVillageCache().size() >= ImperiaSeasonsApp.getCacheSize() * 0.85) {
                        return;
                    }
                    String path = String.format(Locale.US, "seasons_village_map/%s/map%02d_%02d.webp",
                            VillageView.getCurrentSeason(),
                            x, y);
                    ImageUtil.loadBitmap(SplashActivity.this, ImperiaSeasonsApp.getVillageCache(), path);

                    preloadProgress++;
                    publishProgress(preloadProgress);
                }
            }
        }

        /**
         * Adds 19 after listing the assets, then decodes each sprite sheet, loads all its frames
         * and adds 9 per asset. After 104 tiles and two assets the counter is 104 + 19 + 18 = 141
         * before preloadAssets sets it to 400.
         */
        private void preloadAnimationAssets() {
            String[] assets = AssetUtil.listAssetFiles(SplashActivity.this, "animations");

            preloadProgress += 19;
            publishProgress(preloadProgress);

            for (String asset : assets) {
                Bitmap bitmap = ImageUtil.loadDrawable(getApplicationContext(), asset);
                for (int i = 0; i < SpriteAnimation.getFrameCount(asset); i++) {
                    SpriteAnimation.loadFrame(getApplicationContext(), bitmap, i, 0, asset);
                }

                preloadProgress += 9;
                publishProgress(preloadProgress);
            }
        }
    }

    @Override
    protected String getLogoutScreenName() {
        // Uses the runtime class, so a subclass reports its own name.
        return getClass().getName();
    }

    //OBB
    /**
     * Event handler.
     * This method handles the changes in the DownloadStatus when it happens
     *
     * @param newState new state of the event
     */
    @Override
    public void onDownloadStateChanged(int newState) {
        Log.d(SplashActivity.class.getSimpleName(), "Download state: " + newState);
        // Restart the download if the previous state was 7
        if (7 == this.downloadState) {
            resetDownloader();
        }
        // The previous state is checked before it is overwritten, so the restart happens on the
        // report after a 7, not on the 7 itself.
        this.downloadState = newState;
        if (obbManager != null) {
            obbManager.setDownloadState(newState);
        }
    }

    /**
     * Event handler.
     * This method catches the progressbar from the background task.
     *
     * @param progress newprogress of the event
     */
    @Override
    public void onDownloadProgress(DownloadProgressInfo progress) {
        if (obbManager != null) {
            obbManager.updateProgress(progress);
        }
    }

    /**
     * Resets the download manager in order to restart it
     */
    private void resetDownloader() {
        if (downloaderStub != null) {
            downloaderStub.setDownloadFlags(0);
            downloaderStub.requestContinueDownload();
        }
    }

    /**
     * Creates a listener that attend to the changes in the dismiss controls
     *
     * @return an {@link CommonDialog.DismissListener}
     */
    private CommonDialog.DismissListener createDismissListener() {
        return new CommonDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                // Only the account list dialog uses this listener. If the list closes without a
                // choice, account selection runs again, and with several accounts and none saved
                // that shows the list anew. After a choice it only resets accountChosen.
                if (!accountChosen) {
                    dialog.dismiss();
                    accountDialogShown = false;
                    registerConnectivityReceiver();
                }
                accountChosen = false;
            }
        };
    }

    @Override
    protected void onStop() {

        // Disconnects the downloader client that onResume connected, before the base onStop runs.
        if (downloadClient != null) {
            downloadClient.disconnect(this);
        }

        super.onStop();

    }
}
