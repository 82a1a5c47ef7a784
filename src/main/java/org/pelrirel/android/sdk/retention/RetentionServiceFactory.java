/*
 * Hands out the activity retention service: each call builds a new ProviderRetentionService from
 * the given context and configuration.
 */
package org.pelrirel.android.sdk.retention;

import android.app.Activity;
import android.content.Context;

public final class RetentionServiceFactory {

	private RetentionServiceFactory() {
	}

	public static RetentionService<Activity> getRetentionService(Context context,
			RetentionServiceConfiguration configuration) {
		return new ProviderRetentionService(context, configuration);
	}
}
