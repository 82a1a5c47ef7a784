/*
 * Contract for loading config for a host of type C and reporting the outcome through Callback,
 * plus the preference key that marks a config as loaded.
 */
package org.pelrirel.android.sdk.config;

import org.pelrirel.android.sdk.LifecycleAware;

public interface ConfigService<C> extends LifecycleAware {

    void loadConfig(C host, Callback callback);

    public interface Callback {

	void onConfigLoaded(Config config);

	void onConfigLoadingFailed(ConfigServiceException e);

    }

    public static final String IS_CONFIG_LOADED_KEY = "is_config_loaded";
}
