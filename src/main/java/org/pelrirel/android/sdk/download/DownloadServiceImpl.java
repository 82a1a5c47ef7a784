/*
 * Connects callers to DownloadExecutionService through binding tied to the host's onResume and
 * onPause. onResume starts and binds the service, the connection callback stores the service
 * instance, and download forwards to it only while bound with an instance present; calls made
 * before the connection arrives do nothing.
 */
package org.pelrirel.android.sdk.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

class DownloadServiceImpl implements DownloadService {

    private Context context;
    private DownloadExecutionService service;
    private boolean bound;
    private BoundServiceConnection connection;

    DownloadServiceImpl(Context context) {
        this.context = context.getApplicationContext();
        connection = new BoundServiceConnection();
    }

    @Override
    public void onResume() {
        Intent intent = new Intent(this.context, DownloadExecutionService.class);
        // Starting before binding keeps the service running after unbind, until the download task
        // calls stopSelf.
        this.context.startService(intent);
        if (!bound) {
            // The return value only says the bind was requested; the service field is filled later
            // in onServiceConnected.
            bound = this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onPause() {
        // A finished service has already stopped itself, so its reference is dropped; an
        // unfinished one is kept for the next resume.
        if (service != null && service.isFinished()) {
            service = null;
        }
        if (bound) {
            // bound is reset here, so the next onResume binds again.
            this.context.unbindService(connection);
            bound = false;
        }
    }

    @Override
    public void download(String url, String destinationFileName, Callback callback) {
        if (bound && service != null) {
            service.startDownload(url, destinationFileName, callback);
        }
    }

    /**
     * Defines callbacks for service binding, passed to bindService().
     */
    private class BoundServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder iBinder) {
            bound = true;
            // We've bound to DownloadExecutionService, cast the IBinder and get the service instance
            DownloadExecutionService.LocalBinder binder = (DownloadExecutionService.LocalBinder) iBinder;
            service = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;
            service = null;
        }
    }
}
