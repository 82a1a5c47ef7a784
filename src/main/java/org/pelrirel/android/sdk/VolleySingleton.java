/*
 * Holds one process-wide Volley RequestQueue, built from the application context. The synchronized
 * getInstance creates it lazily, and callers share it to add requests.
 */
package org.pelrirel.android.sdk;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class VolleySingleton {

	private static VolleySingleton instance;

	private Context appContext;

	private RequestQueue requestQueue;

	private VolleySingleton(Context context) {
		appContext = context.getApplicationContext();
		requestQueue = getRequestQueue();
	}

	public static synchronized VolleySingleton getInstance(Context context) {
		// Only the first caller's context is used; later arguments are ignored once the instance
		// exists.
		if (instance == null) {
			instance = new VolleySingleton(context);
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(appContext);
		}
		return requestQueue;
	}

	public <T> void addRequest(Request<T> request) {
		getRequestQueue().add(request);
	}
}
