package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services' Task: the outcome of an asynchronous call. The stand-ins
 * finish their calls at once, so a Task is done when made (see Tasks); its listeners are told on
 * the main thread.
 */
public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /** Tells the listener, on the main thread, that the task is done. */
    @SuppressWarnings("unchecked")
    public Task<TResult> addOnCompleteListener(final OnCompleteListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((OnCompleteListener<TResult>) listener).onComplete(Task.this);
            }
        });
        return this;
    }
}
