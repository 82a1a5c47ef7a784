/*
 * Measures how long it takes to open a TCP connection to a host on port 80, in milliseconds, and
 * returns -1 when the host is null, there is no connectivity, or the attempt fails. getLatency
 * starts a PingTask and then waits on get(), so the calling thread is held until the background
 * connection attempt ends.
 */
package org.pelrirel.android.sdk.util;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutionException;

public final class PingUtil {
	private static final String TAG = PingUtil.class.getSimpleName();

	private PingUtil() {
	}

	/**
	 * Gets the network latency to host.
	 * 
	 * @param host
	 *            The host to which to measure latency.
	 * @param context
	 *            Context reference.
	 * @return The latency in milliseconds. -1 if the host does not exist or is
	 *         not reachable.
	 */
	public static long getLatency(String host, Context context) {
		if (host != null && ConnectionUtil.hasInternetConnection(context)) {
			try {
				PingTask pingTask = new PingTask();
				// The thread pool executor lets the ping run in parallel instead of queuing behind
				// other AsyncTasks on the default serial executor.
				pingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, host);
				return pingTask.get();
			} catch (InterruptedException e) {
				Log.e(TAG, "Thread interrupted while performing ping on "
						+ host, e);
			} catch (ExecutionException e) {
				Log.e(TAG, "Exception while pinging " + host, e);
			}
		}
		return -1;
	}

	private static class PingTask extends AsyncTask<String, Integer, Long> {
		@Override
		protected Long doInBackground(String... params) {
			String hostname = Uri.parse(params[0]).getHost();
			if (hostname == null) {
				hostname = params[0];
			}

			Socket socket = null;
			long latency = -1;
			long startTime = System.currentTimeMillis();
			try {
				socket = new Socket(hostname, 80);
				// The Socket constructor resolves the name and completes the TCP handshake, so the
				// measured time covers both.
				latency = System.currentTimeMillis() - startTime;
			} catch (UnknownHostException e) {
				Log.e(TAG, "Unkowno host " + hostname);
			} catch (IOException e) {
				Log.e(TAG, "Error while trying to establish connection to "
						+ hostname);
			} finally {
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException e) {
					}
				}
			}

			// Stays -1 if either catch block ran.
			return latency;
		}
	}
}
