package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Firebase Auth's FirebaseAuth. There is no Firebase server to check a token, so a
 * sign-in with any credential succeeds; the user's id is derived from the token. Auth state
 * listeners are told, on the main thread, when they are added and at each sign-in and sign-out.
 * Each FirebaseApp (each application) has its own.
 */
public class FirebaseAuth {

    /** Told when the signed-in user changes. */
    public interface AuthStateListener {

        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseApp instanceApp;
    private static FirebaseAuth instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<AuthStateListener>();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        if (instance == null || instanceApp != app) {
            instanceApp = app;
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String uid = UUID.nameUUIDFromBytes(credential.idToken.getBytes(Charset.forName("UTF-8")))
                .toString();
        // Set before the task is returned, whereas Firebase sets the user only when its
        // asynchronous sign-in finishes.
        currentUser = new FirebaseUser(uid);
        notifyListeners(listeners);
        return Tasks.<AuthResult>forResult(new AuthResult() {
        });
    }

    public void signOut() {
        currentUser = null;
        notifyListeners(listeners);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        notifyListeners(Collections.singletonList(listener));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(List<AuthStateListener> targets) {
        for (final AuthStateListener listener : targets) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.contains(listener)) {
                        listener.onAuthStateChanged(FirebaseAuth.this);
                    }
                }
            });
        }
    }
}
