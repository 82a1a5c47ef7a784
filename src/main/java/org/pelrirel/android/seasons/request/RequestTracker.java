/*
 * Static logging hooks for request events and responses; AsyncRequest's result handler calls
 * logResponse for each success before onSuccess.
 */
package org.pelrirel.android.seasons.request;

import com.google.api.client.json.GenericJson;

public class RequestTracker {
    public static void logEvent(String event) {
    }

    public static void logEventWithValue(String event, String data) {
    }

    public static <M extends GenericJson> void logResponseWithFlag(M response, boolean hasError) {
    }

    public static <M extends GenericJson> void logResponse(String className, M data) {
    }
}
