package org.pelrirel.android.sdk.retention;

import java.util.Map;

/**
 * Reports the sessions of a host of type C to the configured outside retention services.
 */
public interface RetentionService<C> {

	/**
	 * Called as the host's session begins; pairs with onStop for the same host.
	 */
	void onStart(C host);

	/**
	 * @param params values sent with the session's end, e.g. the screen the user left from.
	 */
	void onStop(C host, Map<String, Object> params);
}
