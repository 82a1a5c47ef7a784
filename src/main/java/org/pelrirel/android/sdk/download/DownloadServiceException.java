/*
 * Exception passed to DownloadService.Callback.onDownloadFailed, carrying a FailureType that tells
 * a missing network, a failed connection or transfer, and a lack of storage apart.
 */
package org.pelrirel.android.sdk.download;

public class DownloadServiceException extends Exception {
    private FailureType failureType;

    public DownloadServiceException(String message, FailureType failureType) {
        super(message);
        this.failureType = failureType;
    }

    public FailureType getFailureType() {
        return failureType;
    }

    public enum FailureType {
        NO_INTERNET_CONNECTION,
        CONNECTION_FAILURE, INSUFFICIENT_STORAGE
    }
}
