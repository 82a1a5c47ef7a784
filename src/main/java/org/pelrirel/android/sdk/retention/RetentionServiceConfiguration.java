package org.pelrirel.android.sdk.retention;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The outside services to report to, each with its key; built with {@link Builder}.
 */
public final class RetentionServiceConfiguration {

	private final Map<ExternalRetentionService, String> providers;

	/**
	 * Read-only for callers; the builder hands over a fresh copy, so later addProvider calls don't
	 * reach it.
	 */
	private RetentionServiceConfiguration(Map<ExternalRetentionService, String> providers) {
		this.providers = Collections.unmodifiableMap(providers);
	}

	/**
	 * @return each configured service with its API key, in the order they were added.
	 */
	public Map<ExternalRetentionService, String> getProviders() {
		return providers;
	}

	public static final class Builder {

		private final Map<ExternalRetentionService, String> providers = new LinkedHashMap<ExternalRetentionService, String>();

		/**
		 * Adding a service twice keeps the later key.
		 */
		public Builder addProvider(ExternalRetentionService service, String apiKey) {
			// A null service or key is stored as given.
			providers.put(service, apiKey);
			return this;
		}

		public RetentionServiceConfiguration create() {
			// Each call takes its own snapshot, so one builder can make several configurations.
			return new RetentionServiceConfiguration(
					new LinkedHashMap<ExternalRetentionService, String>(providers));
		}
	}
}
