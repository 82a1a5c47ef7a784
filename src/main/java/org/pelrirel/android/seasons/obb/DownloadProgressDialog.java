/*
 * Stores the most recent download state code and progress info as they are pushed in, and each
 * call replaces the previous value.
 */
package org.pelrirel.android.seasons.obb;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;

/**
 * Keeps the expansion download's state and progress for the splash screen to show.
 */
public class DownloadProgressDialog {

    private int downloadState;

    private DownloadProgressInfo progress;

    public void setDownloadState(int newState) {
        downloadState = newState;
    }

    public void updateProgress(DownloadProgressInfo progress) {
        this.progress = progress;
    }
}
