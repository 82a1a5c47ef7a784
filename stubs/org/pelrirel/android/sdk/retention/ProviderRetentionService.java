/*
 * Stand-in for the outside retention services the SDK reports to (Flurry, Google Analytics,
 * AppsFlyer): their libraries are not served, so each session's start and end is only logged,
 * once per configured service.
 */
package org.pelrirel.android.sdk.retention;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

class ProviderRetentionService implements RetentionService<Activity> {

	private static final String TAG = "RetentionService";

	private final RetentionServiceConfiguration configuration;

	ProviderRetentionService(Context context, RetentionServiceConfiguration configuration) {
		this.configuration = configuration;
	}

	@Override
	public void onStart(Activity host) {
		for (ExternalRetentionService service : configuration.getProviders().keySet()) {
			Log.i(TAG, service + ": session start in " + host.getClass().getSimpleName());
		}
	}

	@Override
	public void onStop(Activity host, Map<String, Object> params) {
		for (ExternalRetentionService service : configuration.getProviders().keySet()) {
			Log.i(TAG, service + ": session end in " + host.getClass().getSimpleName() + " " + params);
		}
	}
}
