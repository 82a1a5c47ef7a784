/*
 * Chooses how config messages are shown: getConfigService uses support-library DialogFragments and
 * needs a FragmentActivity host, while getConfigServiceNoFragments uses plain AlertDialogs.
 */
package org.pelrirel.android.sdk.config;

import android.app.Activity;
import android.content.Context;

public final class ConfigServiceFactory {

	private ConfigServiceFactory() {
	}

	public static ConfigService<Activity> getConfigService(Context context) {
		return new FragmentConfigService(context);

	}

	public static ConfigService<Activity> getConfigServiceNoFragments(Context context) {
		return new DialogConfigService(context);
	}
}
