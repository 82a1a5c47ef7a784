/*
 * Runs a file download on a background AsyncTask and reports the outcome to a
 * DownloadService.Callback. Clients bind through LocalBinder to reach this instance, then call
 * startDownload. The task checks connectivity, opens the connection, compares the advertised
 * length with free internal memory, and streams the body into a private app file. The background
 * step returns either a failure token or the saved file path, and onPostExecute turns that string
 * into a callback call, marks the service finished and stops it.
 */
package org.pelrirel.android.sdk.download;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.pelrirel.android.sdk.util.ConnectionUtil;
import org.pelrirel.android.sdk.util.StorageUtil;

public class DownloadExecutionService extends Service {

    private static final String TAG = DownloadExecutionService.class.getSimpleName();
    // Binder given to clients
    private LocalBinder binder;
    /**
     * Set on the main thread after a task has delivered its result; DownloadServiceImpl reads it
     * to decide whether to drop its service reference.
     */
    private boolean finished;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * url and destinationFileName reach doInBackground as params[0] and params[1]; each call
     * starts its own task.
     */
    void startDownload(String url, String destinationFileName, DownloadService.Callback callback) {
        DownloadTask task = new DownloadTask(callback);
        task.execute(url, destinationFileName);
    }

    boolean isFinished() {
        return finished;
    }

    private class DownloadTask extends AsyncTask<String, Integer, String> {

        private DownloadService.Callback callback;
        /**
         * Set by saveToFile when reading or writing throws, and checked by downloadFile right
         * after the save returns.
         */
        private boolean saveFailed;

        private DownloadTask(DownloadService.Callback callback) {
            this.callback = callback;
        }

        @Override
        protected String doInBackground(String... params) {
            return downloadFile(params);
        }

        @Override
        protected void onPostExecute(String result) {
            notifyResult(result);
        }

        protected String downloadFile(String... params) {
            String filePath = null;
            String result = null;
            if (ConnectionUtil.hasInternetConnection(DownloadExecutionService.this)) {
                String url = params[0];
                String destinationFileName = params[1];
                HttpURLConnection conn = openConnection(url);
                // openConnection returns null after a malformed URL or an I/O error, and both
                // cases map to the no_connection token.
                if (conn == null) {
                    Log.w(TAG, "No connection available. Aborting download");
                    result = "no_connection";
                } else {
                    // getContentLength gives -1 when the server sends no length, so the space
                    // check then passes whenever the reported free memory is zero or more.
                    long size = conn.getContentLength();
                    long availableStorage = StorageUtil.getAvailableInternalMemory();
                    if (availableStorage > size) {
                        // Any existing file of the same name is deleted first, and the returned
                        // File supplies the path reported on success.
                        File file = prepareFile(destinationFileName);
                        // Write or transfer failures are reported as a connection failure.
                        saveToFile(destinationFileName, conn);
                        if (saveFailed) {
                            Log.w(TAG, "Download did not complete");
                            result = "no_connection";
                        } else {
                            filePath = file.getPath();
                            Log.d(TAG, "File downloaded");
                        }
                    } else {
                        Log.w(TAG, "Insufficient storage space. Needed: " + size + ", available: " + availableStorage);
                        result = "insufficient_storage";
                    }
                }
            } else {
                Log.w(TAG, "No Internet connection available");
                result = "no_internet_connection";
            }
            // Exactly one of the two is set on every path, so the result is one of three failure
            // tokens or the saved file's path.
            return result != null ? result : filePath;
        }

        public HttpURLConnection openConnection(String urlString) {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(urlString);
                conn = (HttpURLConnection) url.openConnection();
            } catch (MalformedURLException e) {
                Log.e(TAG, "Could not download file. Malformed URL", e);
            } catch (IOException e) {
                Log.e(TAG, "Could not establish a connection", e);
            }
            return conn;
        }

        private void saveToFile(String destinationFileName, HttpURLConnection conn) {
            BufferedInputStream inputStream = null;
            BufferedOutputStream outputStream = null;
            try {
                inputStream = new BufferedInputStream(conn.getInputStream());
                // openFileOutput with MODE_PRIVATE writes into the app's private files directory,
                // the same location getFileStreamPath resolves in prepareFile.
                outputStream = new BufferedOutputStream(openFileOutput(destinationFileName, MODE_PRIVATE));
                byte[] data = new byte[8192];
                int count;
                int total = 0;
                long fileSize = conn.getContentLength();
                while ((count = inputStream.read(data, 0, data.length)) != -1) {
                    total += count;
                    outputStream.write(data, 0, count);
                }
                // reporting the progress once the data has been read
                if (callback != null) {
                    // The percentage is total bytes over the advertised length; for example 8192
                    // of 16384 bytes gives 50.
                    callback.onDownloadProgress((int) ((total / (float) fileSize) * 100f));
                }
            } catch (IOException e) {
                saveFailed = true;
                Log.e(TAG, "Could not download file", e);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        private File prepareFile(String fileName) {
            File file = getFileStreamPath(fileName);
            String path = file.getPath();
            if (file.exists()) {
                file.delete();
                Log.d(TAG, "File " + path + " already exists and was deleted");
            } else {
                Log.d(TAG, "Downloading file to " + path);
            }
            return file;
        }

        protected void notifyResult(String result) {
            if (callback != null) {
                // These token strings must match those set in downloadFile; any other value is
                // taken as the downloaded file's path.
                if ("no_internet_connection".equals(result)) {
                    callback.onDownloadFailed(new DownloadServiceException("Download failed",
                            DownloadServiceException.FailureType.NO_INTERNET_CONNECTION));
                } else if ("no_connection".equals(result)) {
                    callback.onDownloadFailed(new DownloadServiceException("Download failed",
                            DownloadServiceException.FailureType.CONNECTION_FAILURE));
                } else if ("insufficient_storage".equals(result)) {
                    callback.onDownloadFailed(new DownloadServiceException("Download failed",
                            DownloadServiceException.FailureType.INSUFFICIENT_STORAGE));
                } else {
                    callback.onDownloadComplete(result);
                }
            }
            // finished is set and the service stops even when no callback was given.
            finished = true;
            stopSelf();
        }
    }

    /**
     * Class used for the client Binder.
     */
    class LocalBinder extends Binder {
        /**
         * Lets a bound client in the same process call startDownload and isFinished directly on
         * this instance.
         */
        DownloadExecutionService getService() {
            // Return this instance of DownloadExecutionService so clients can call its methods
            return DownloadExecutionService.this;
        }
    }
}
