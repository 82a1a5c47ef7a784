package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

/**
 * Stand-in for the Play Games sample helper GameHelper (BaseGameUtils). Play Games is not on
 * this machine: a sign-in the user asks for succeeds, and the helper then reconnects at each
 * start until the user signs out; a start without it reports a failed sign-in. The listener is
 * told on the main thread.
 */
public class GameHelper {

    /** Told the outcome of a sign-in. */
    public interface GameHelperListener {

        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int clientsToUse;
    private GoogleApiClient apiClient;
    private GameHelperListener listener;
    private Plus.PlusOptions plusOptions;
    private boolean debugLog;
    private int maxAutoSignInAttempts = 3;
    private boolean connectOnStart;

    public GameHelper(Activity activity, int clientsToUse) {
        this.clientsToUse = clientsToUse;
    }

    public void enableDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public void setPlusApiOptions(Plus.PlusOptions options) {
        plusOptions = options;
    }

    public void setMaxAutoSignInAttempts(int max) {
        // Stored but never read, like the debug flag and Plus options. The real helper uses this
        // to limit its automatic sign-in attempts.
        maxAutoSignInAttempts = max;
    }

    /** Creates the API client; call once, before onStart. */
    public void setup(GameHelperListener listener) {
        if (apiClient != null) {
            throw new IllegalStateException("GameHelper: setup called twice");
        }
        this.listener = listener;
        apiClient = new GoogleApiClient();
    }

    public GoogleApiClient getApiClient() {
        if (apiClient == null) {
            throw new IllegalStateException("GameHelper: getApiClient called before setup");
        }
        return apiClient;
    }

    public void onStart(Activity activity) {
        if (connectOnStart) {
            connect();
        } else {
            notifyListener(false);
        }
    }

    public void onStop() {
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }

    /** Nothing is resolved through another activity here. */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }

    public boolean isSignedIn() {
        return apiClient != null && apiClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        connectOnStart = true;
        connect();
    }

    public void signOut() {
        connectOnStart = false;
        disconnect();
    }

    public void disconnect() {
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }

    private void connect() {
        getApiClient().connect();
        notifyListener(true);
    }

    private void notifyListener(final boolean success) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (success) {
                    listener.onSignInSucceeded();
                } else {
                    listener.onSignInFailed();
                }
            }
        });
    }
}
