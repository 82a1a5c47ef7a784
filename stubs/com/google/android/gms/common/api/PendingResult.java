package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Play services' PendingResult: the result of a call, awaited by the caller.
 */
public abstract class PendingResult<R extends Result> {

    /** Blocks until the result is there or the time is up. */
    public abstract R await(long time, TimeUnit unit);
}
