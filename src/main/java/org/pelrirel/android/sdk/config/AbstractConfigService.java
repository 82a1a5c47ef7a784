/*
 * Loads remote app configuration for an Activity and leaves showing its message to a subclass.
 * startLoading resets the stored values, waits for DeviceIdUtil to finish, then POSTs to a primary
 * URL and falls back to a backup URL on error. A received config is saved to preferences, starts
 * session tracking and goes to showConfigMessage, but only while the service is active. Hosts must
 * forward onPause and onResume: pause cancels the in-flight request, and resume re-queues a copy
 * if no config has loaded yet.
 */
package org.pelrirel.android.sdk.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.sdk.VolleySingleton;
import org.pelrirel.android.sdk.config.ConfigServiceException.FailureType;
import org.pelrirel.android.sdk.tracker.TrackerServiceFactory;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.sdk.util.HostUtil;
import org.pelrirel.android.sdk.util.IntentUtil;
import org.pelrirel.android.sdk.util.PackageUtil;
import org.pelrirel.android.sdk.util.PreferencesUtil;

abstract class AbstractConfigService implements ConfigService {

	private static final String logTag = FragmentConfigService.class
			.getSimpleName();

	private Context context;

	/**
	 * Set by onResume and cleared by onPause. While it is false, received configs are dropped and
	 * subclasses do not show dialogs.
	 */
	protected boolean active;

	private RequestQueue requestQueue;

	/**
	 * While false, onResume tries to re-send a canceled request.
	 */
	private boolean configLoaded;

	private ConfigRequest request;

	AbstractConfigService(Context context) {
		this.context = context.getApplicationContext();
		this.active = false;
		this.configLoaded = false;
		this.request = null;

		requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
	}

	@Override
	public void loadConfig(Object host, Callback callback) {
		// The host must be an Activity; any other type fails here with a ClassCastException.
		startLoading((Activity) host, callback);
	}

	public void startLoading(final Activity activity, final Callback callback) {
		// Reset first so that a failed load leaves IS_CONFIG_LOADED_KEY false and no values from
		// an earlier load.
		clearConfigPreferences();

		DeviceIdUtil.generateDeviceId(context, new DeviceIdUtil.Callback() {

			@Override
			public void onDone(String deviceId) {
				// The device id is not used here; the callback only makes the request wait until
				// DeviceIdUtil is done.
				String url = "https://config.game.example/mobile/config.php";
				requestConfig(url, activity, callback);
			}
		});
	}

	private void clearConfigPreferences() {
		PreferencesUtil.putBoolean(context, IS_CONFIG_LOADED_KEY, false);
		PreferencesUtil.putString(context, "statsUrl", null);
		PreferencesUtil.putString(context, "promotionUrl", null);
		PreferencesUtil.putInt(context, "rateStart", -1);
		PreferencesUtil.putInt(context, "rateInterval", -1);
		PreferencesUtil.putString(context, "sessionId", null);
	}

	private void requestConfig(final String url, final Activity activity,
			final Callback callback) {
		configLoaded = false;
		request = buildConfigRequest(url, activity, callback);
		requestQueue.add(request);
	}

	private ConfigRequest buildConfigRequest(final String url,
			final Activity activity, final Callback callback) {
		Map<String, String> params = buildRequestParams(activity);
		ConfigRequest configRequest = new ConfigRequest(HostUtil.resolve(url), params,
				new Response.Listener<Config>() {

					@Override
					public void onResponse(Config response) {
						onConfigReceived(activity, response, callback);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// on failure of the primary server, try the backup server once
						if (!url
								.equals("https://config2.game.example/mobile/config.php")) {
							Log.d(logTag, "Config Loading from backup server...");
							requestConfig(
									"https://config2.game.example/mobile/config.php",
									activity, callback);
						} else {
							onConfigError(error, callback);
						}
					}
				});
		configRequest.setTag("config_request");
		return configRequest;
	}

	private Map<String, String> buildRequestParams(Activity activity) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", activity.getPackageName());
		int version = PackageUtil.getVersionCode(context);
		params.put("version", String.valueOf(version));
		params.put("platform", "android");

		return params;
	}

	private void onConfigReceived(Activity activity, Config config,
			Callback callback) {
		Log.d(logTag, "Config loaded");

		// A config delivered while paused is dropped without saving or calling back, and
		// configLoaded stays false.
		if (!active) {
			return;
		}

		saveConfig(config);

		startTracking();

		showConfigMessage(activity, config, callback);
		// Set after showConfigMessage returns, which may be before the user has answered a dialog.
		configLoaded = true;
	}

	private void startTracking() {
		TrackerServiceFactory.getTrackerService(context,
				"https://www.game.example").trackSessionStart();
	}

	private void saveConfig(Config config) {
		PreferencesUtil.putBoolean(context, IS_CONFIG_LOADED_KEY, true);
		String statsUrl = config.getStatsURL();
		PreferencesUtil.putString(context, "statsUrl", statsUrl);
		String promotionUrl = config.getPromotionUrl();
		if (promotionUrl != null) {
			PreferencesUtil.putString(context, "promotionUrl", promotionUrl);
		}
		int rateStart = config.getRateStart();
		PreferencesUtil.putInt(context, "rateStart", rateStart);
		int rateInterval = config.getRateInterval();
		PreferencesUtil.putInt(context, "rateInterval", rateInterval);
	}

	/**
	 * Each subclass calls onConfigLoaded directly when there is no message; otherwise a dialog
	 * button calls it.
	 */
	protected abstract void showConfigMessage(Activity activity, Config config,
			Callback callback);

	private void onConfigError(VolleyError error, Callback callback) {
		Log.d(logTag, "Config loading failed");

		callback.onConfigLoadingFailed(toServiceException(error));
	}

	/**
	 * Maps the Volley error class to a FailureType and a message. Any VolleyError that is none of
	 * the four checked kinds gives a null type and a null message.
	 */
	private ConfigServiceException toServiceException(VolleyError error) {
		FailureType failureType = null;
		String message = null;
		if (error instanceof NetworkError) {
			failureType = FailureType.NETWORK;
			message = "A network error occurred while loading configuration";
		}
		if (error instanceof ParseError) {
			failureType = FailureType.PARSE;
			message = "An error occurred while parsing the response";
		}
		if (error instanceof ServerError) {
			failureType = FailureType.SERVER;
			message = "An error occurred on the remote server";
		}
		if (error instanceof TimeoutError) {
			failureType = FailureType.TIMEOUT;
			message = "Connection to remote server timeouted";
		}

		error.printStackTrace();
		Log.d("ConfigServiceJS", "error: " + error.getStackTrace().toString());

		return new ConfigServiceException(failureType, message, error);
	}

	@Override
	public void onResume() {
		active = true;
		if (!configLoaded) {
			retryCanceledRequest();
		}
	}

	// re-sends the request canceled by onPause
	private void retryCanceledRequest() {
		// There is nothing to retry before the first request, or when the last request was not
		// canceled, for example when onResume runs without a preceding onPause.
		if (request == null || !request.isCanceled()) {
			return;
		}

		Log.d(logTag, "Reloading config");
		// A copy is queued because the old request keeps its canceled flag. Storing the copy lets
		// the next onPause cancel it.
		ConfigRequest retryRequest = new ConfigRequest(request);
		retryRequest.setTag("config_request");
		requestQueue.add(retryRequest);
		request = retryRequest;

		configLoaded = false;
	}

	@Override
	public void onPause() {
		active = false;

		if (request != null) {
			// A canceled Volley request delivers neither a response nor an error, so the backup
			// fallback does not run while paused.
			request.cancel();
		}
	}

	public void openGooglePlay() {
		Intent intent = IntentUtil.createGooglePlayIntent(context);
		context.startActivity(intent);

		// Clearing the flag makes the next onResume re-send the last request, because onPause
		// marks even a completed request as canceled. The config is therefore fetched again after
		// the user returns.
		configLoaded = false;
	}
}
