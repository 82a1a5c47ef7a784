package com.google.android.vending.expansion.downloader;

/**
 * Stand-in for the APK-expansion downloader library's IDownloaderClient: what the download
 * service tells the activity that shows it.
 */
public interface IDownloaderClient {

    void onDownloadStateChanged(int newState);

    void onDownloadProgress(DownloadProgressInfo progress);
}
