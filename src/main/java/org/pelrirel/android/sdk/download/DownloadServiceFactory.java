package org.pelrirel.android.sdk.download;

import android.content.Context;

/**
 * Factory that constructs and provides access to the {@link DownloadService}.
 */
public final class DownloadServiceFactory {
    private DownloadServiceFactory() {
        // hidden
    }

    public static DownloadService getDownloadService(Context context) {
        // A new instance per call; each must receive its own onResume and onPause calls.
        return new DownloadServiceImpl(context);
    }
}
