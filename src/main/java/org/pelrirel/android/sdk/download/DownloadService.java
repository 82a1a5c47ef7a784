package org.pelrirel.android.sdk.download;

import org.pelrirel.android.sdk.LifecycleAware;

/**
 * Service that supports file download from the Internet to the internal storage.
 * The supported LifecycleAware callbacks must be called accordingly in order for the service to function properly.
 */
public interface DownloadService extends LifecycleAware {

    /**
     * Does nothing unless onResume has bound the service and the connection is established.
     */
    void download(String url, String destinationFileName, Callback callback);

    interface Callback {

        void onDownloadComplete(String filePath);

        void onDownloadFailed(DownloadServiceException e);

        /**
         * Called at most once per download, after all data is read, and the value may fall outside
         * 0-100.
         */
        void onDownloadProgress(int progressPercentage);
    }
}
