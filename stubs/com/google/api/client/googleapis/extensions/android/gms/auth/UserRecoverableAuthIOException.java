package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.content.Intent;

import java.io.IOException;

/**
 * Stand-in for google-api-client-android's UserRecoverableAuthIOException (not served): a token
 * error that the user can mend through the intent it carries.
 */
public class UserRecoverableAuthIOException extends IOException {

    private final Intent intent;

    public UserRecoverableAuthIOException(Intent intent) {
        super("User action required");
        this.intent = intent;
    }

    /** The intent that asks the user to mend the error (for example to grant access). */
    public final Intent getIntent() {
        return intent == null ? null : new Intent(intent);
    }
}
