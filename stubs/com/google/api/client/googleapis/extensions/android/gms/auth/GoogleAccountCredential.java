package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;

import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.io.IOException;

/**
 * Stand-in for google-api-client-android's GoogleAccountCredential (not served; the real one asks
 * Google Play services for a token): the sign-in credential of one selected account, whose token
 * this stand-in makes itself from the account name and the scope, and sends on every request.
 */
public class GoogleAccountCredential implements HttpRequestInitializer {

    private final Context context;
    private final String scope;
    private String accountName;

    public GoogleAccountCredential(Context context, String scope) {
        this.context = context;
        this.scope = scope;
    }

    public final Context getContext() {
        return context;
    }

    public final String getScope() {
        return scope;
    }

    public final GoogleAccountCredential setSelectedAccountName(String accountName) {
        this.accountName = accountName;
        return this;
    }

    public final String getSelectedAccountName() {
        return accountName;
    }

    /** The token of the selected account; there is none until an account is selected. */
    public String getToken() throws IOException, GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("No account selected");
        }
        return scope + ":" + accountName;
    }

    /** Sends the token as a bearer authorization on the request. */
    @Override
    public void initialize(HttpRequest request) throws IOException {
        request.setInterceptor(new HttpExecuteInterceptor() {
            @Override
            public void intercept(HttpRequest request) throws IOException {
                try {
                    request.getHeaders().setAuthorization("Bearer " + getToken());
                } catch (GoogleAuthException e) {
                    // A token error comes out as a plain IOException here. The library throws
                    // GoogleAuthIOException, or UserRecoverableAuthIOException when the user can
                    // mend it.
                    throw new IOException(e);
                }
            }
        });
    }
}
