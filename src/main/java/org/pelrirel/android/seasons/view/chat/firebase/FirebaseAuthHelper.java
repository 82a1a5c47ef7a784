/*
 * Keeps the app signed in to Firebase Authentication with a Google ID token. start registers an
 * auth state listener; whenever it sees no current user it fetches an ID token for the stored
 * account on a background thread, then signs in with it on the main thread and calls the
 * SignInListener on success. stop removes the listener and signOut ends the Firebase session.
 */
package org.pelrirel.android.seasons.view.chat.firebase;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import java.io.IOException;

import org.pelrirel.android.seasons.custom.AudienceCredential;
import org.pelrirel.android.seasons.util.AccountStorage;

public class FirebaseAuthHelper {

    public interface SignInListener {
        void onSignInSucceeded();
    }

    private FirebaseAuth auth;
    private FirebaseAuth.AuthStateListener authStateListener;
    /**
     * Called only after a successful sign-in started by this helper, not when a user was already
     * signed in.
     */
    private SignInListener signInListener;

    public FirebaseAuthHelper() {
        auth = FirebaseAuth.getInstance();
    }

    private void signInWithGoogle(final Context context) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voidParams) {
                // Runs off the main thread because getToken blocks while it fetches the token.
                return fetchIdToken(voidParams);
            }

            @Override
            protected void onPostExecute(String s) {
                // onPostExecute runs on the main thread, where the Firebase sign-in starts.
                signInWithToken(s);
            }

            protected String fetchIdToken(Void... voidParams) {
                String accountName = AccountStorage.getAccountName(context);
                String clientId = "server:client_id:<CLIENT_ID>.apps.googleusercontent.com";
                AudienceCredential credential = AudienceCredential.create(context, clientId);
                credential.setSelectedAccountName(accountName);
                String token = null;
                try {
                    token = credential.getToken();
                } catch (IOException | GoogleAuthException exception) {
                    exception.printStackTrace();
                }
                return token;
            }

            protected void signInWithToken(String token) {
                if (token != null) {
                    // Builds a Google credential from the ID token alone; the access token
                    // argument is null.
                    AuthCredential credential = GoogleAuthProvider.getCredential(token, null);
                    auth.signInWithCredential(credential)
                            .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(Task<AuthResult> task) {
                                    log("signInWithCredential:onComplete:" + task.isSuccessful(), 0);

                                    if (!task.isSuccessful()) {
                                        logError("signInWithCredential",
                                                task.getException(), 1);
                                    } else {
                                        if (signInListener != null) {
                                            signInListener.onSignInSucceeded();
                                        }
                                    }
                                }
                            });
                }
            }
        }.execute();
    }

    private void attachAuthListener(final Context context) {
        authStateListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                // Firebase calls this listener once when it is added and again on each sign-in or
                // sign-out, so start with no user begins sign-in at once.
                if (user != null) {
                    log("onAuthStateChanged:signed_in:" + user.getUid(), 0);
                } else {
                    // User is signed out
                    log("onAuthStateChanged:signed_out", 0);

                    // Trigger login
                    signInWithGoogle(context);
                }
            }
        };
        // Each start call replaces the stored listener, and stop removes only the stored one, so
        // start and stop should be paired.
        auth.addAuthStateListener(authStateListener);
    }

    public void start(Context context) {
        attachAuthListener(context);
    }

    public void stop() {
        auth.removeAuthStateListener(authStateListener);
    }

    public void signOut() {
        // While the auth listener is attached, signing out fires it with no user, which starts a
        // new Google sign-in.
        auth.signOut();
    }

    private void logError(String message, Throwable tr, int level) {
        log(message + "\n" + Log.getStackTraceString(tr), level);
    }

    private void log(String message, int level) {
    }

    public void setSignInListener(SignInListener listener) {
        signInListener = listener;
    }
}
