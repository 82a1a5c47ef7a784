package com.google.android.vending.expansion.downloader;

import android.content.Context;

/**
 * Stand-in for the APK-expansion downloader library's IStub: the client side's connection to the
 * download service.
 */
public interface IStub {

    void connect(Context context);

    void disconnect(Context context);
}
