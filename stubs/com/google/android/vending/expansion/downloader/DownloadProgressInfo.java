package com.google.android.vending.expansion.downloader;

/**
 * Stand-in for the APK-expansion downloader library's DownloadProgressInfo: the progress of an
 * expansion-file download. No download runs here, so none is ever reported.
 */
public class DownloadProgressInfo {
}
