package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Releasable: a result that holds data until released.
 */
public interface Releasable {

    void release();
}
