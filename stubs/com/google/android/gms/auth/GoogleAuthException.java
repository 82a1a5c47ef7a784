package com.google.android.gms.auth;

/**
 * Stand-in for Google Play services' GoogleAuthException: the checked error of a Google token
 * fetch. Play services is not on this machine.
 */
public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
