/*
 * Runs doInBackground for one input on a background pool and passes the result to onDone. The
 * constructor wraps the work in a FutureTask whose done() hook runs when the computation ends.
 * onDone therefore runs on a pool thread, not the UI thread, and subclasses use
 * postRunnableOnUIThread to get onto the main looper.
 */
package org.pelrirel.android.sdk.worker;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public abstract class AsyncWorker<P, R> {
	private static final String TAG = AsyncWorker.class.getSimpleName();
	private FutureTask<R> future;
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * This pool is static and shared by every worker, so at most two run at once and the rest wait
	 * in its queue.
	 */
	private final static ExecutorService executor = Executors
			.newFixedThreadPool(2);

	public AsyncWorker(P input) {
		Callable<R> callable = new Callable<R>() {
			public R call() {
				return doInBackground(input);
			}
		};

		// A FutureTask runs only once, so calling execute() again on the same worker does not
		// recompute or call onDone a second time.
		future = new FutureTask<R>(callable) {
			@Override
			protected void done() {
				R result;
				try {
					// get() does not block here because done() follows completion. An exception
					// thrown by doInBackground arrives as ExecutionException, and onDone is then
					// skipped.
					result = get();
					onDone(result);
				} catch (InterruptedException e) {
					Log.w(TAG, "Worker interrupted while computing result", e);
				} catch (ExecutionException e) {
					Log.w(TAG, "An error occurred while executing worker", e);
				}
			}
		};
	}

	protected void postRunnableOnUIThread(Runnable run) {
		// handler is bound to the main looper, so posted runnables run on the UI thread.
		if (handler != null) {
			handler.post(run);
		}
	}

	public void execute() {
		executor.execute(future);
	}

	protected abstract R doInBackground(P params);

	protected abstract void onDone(R result);
}
