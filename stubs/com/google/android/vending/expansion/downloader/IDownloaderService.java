package com.google.android.vending.expansion.downloader;

/**
 * Stand-in for the APK-expansion downloader library's IDownloaderService: what a client asks of
 * the download service.
 */
public interface IDownloaderService {

    void setDownloadFlags(int flags);

    void requestContinueDownload();

    void requestDownloadStatus();
}
