package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's AuthCredential: what a sign-in is made with (here, a Google ID
 * token).
 */
public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
