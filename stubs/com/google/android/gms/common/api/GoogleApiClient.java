package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' GoogleApiClient. Play services is not on this machine: the
 * client only keeps whether it is connected; GameHelper connects it on sign-in.
 */
public class GoogleApiClient {

    private volatile boolean connected;

    public void connect() {
        // Connected at once here; Play services connects asynchronously and reports when done.
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
