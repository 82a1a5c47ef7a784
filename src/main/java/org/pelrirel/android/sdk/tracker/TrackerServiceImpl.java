/*
 * Turns each tracked event into a JSON body and queues it as an uncached POST. Failures and
 * refusals are only logged and never retried. The target URL is read from preferences for every
 * event, so a new stats URL applies to the next event without rebuilding the service. The
 * lifecycle callbacks do nothing.
 */
package org.pelrirel.android.sdk.tracker;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelrirel.android.sdk.BooleanRequest;
import org.pelrirel.android.sdk.VolleySingleton;
import org.pelrirel.android.sdk.util.PreferencesUtil;

/**
 * POSTs each event as JSON {event, sessionId, appId, timestamp, data} through the shared queue.
 * The session id lives in the "sessionId" preference, which the config service clears on each
 * load.
 */
class TrackerServiceImpl implements TrackerService {

	private static final String TAG = TrackerServiceImpl.class.getSimpleName();

	private Context context;

	private String baseUrl;

	TrackerServiceImpl(Context context, String baseUrl) {
		// The application context outlives any activity passed in, so keeping it in a field holds
		// on to no activity.
		this.context = context.getApplicationContext();
		this.baseUrl = baseUrl;
	}

	@Override
	public void trackSessionStart() {
		// Stored before the start event is built, so that event already carries the new id.
		PreferencesUtil.putString(context, "sessionId", UUID.randomUUID().toString());
		trackEvent("sessionStart", Collections.<String, Object>emptyMap());
	}

	@Override
	public void trackEvent(String eventName, Map<String, Object> eventData) {
		JSONObject event = new JSONObject();
		try {
			event.put("event", eventName);
			event.put("sessionId", PreferencesUtil.getString(context, "sessionId"));
			event.put("appId", context.getPackageName());
			event.put("timestamp", System.currentTimeMillis());
			event.put("data", new JSONObject(eventData));
		} catch (JSONException e) {
			// When building fails, the event is dropped with only a log line and nothing is
			// queued.
			Log.e(TAG, "Could not build event " + eventName, e);
			return;
		}
		VolleySingleton.getInstance(context).addRequest(new EventRequest(getStatsUrl(), event));
	}

	private String getStatsUrl() {
		String statsUrl = PreferencesUtil.getString(context, "statsUrl");
		if (statsUrl == null || statsUrl.isEmpty()) {
			return baseUrl;
		}
		return URI.create(baseUrl).resolve(statsUrl).toString();
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	private static class EventRequest extends BooleanRequest {

		private JSONObject event;

		EventRequest(String url, JSONObject event) {
			super(Request.Method.POST, url, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.w(TAG, "Event not tracked: " + error);
				}
			});
			this.event = event;
			setShouldCache(false);
		}

		@Override
		public String getBodyContentType() {
			return "application/json; charset=utf-8";
		}

		@Override
		public byte[] getBody() {
			try {
				return event.toString().getBytes("utf-8");
			} catch (UnsupportedEncodingException e) {
				// Java always supports UTF-8, so this branch is not reached.
				return null;
			}
		}

		@Override
		protected void deliverResponse(Boolean success) {
			// False means the server answered but reported failure; it is logged like a network
			// error and not resent.
			if (!success) {
				Log.w(TAG, "Event refused by the stats server");
			}
		}
	}
}
