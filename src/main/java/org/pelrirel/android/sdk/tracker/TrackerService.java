package org.pelrirel.android.sdk.tracker;

import java.util.Map;

import org.pelrirel.android.sdk.LifecycleAware;

/**
 * Sends the app's statistics events to the stats URL that the remote config keeps.
 */
public interface TrackerService extends LifecycleAware {

	/**
	 * Starts a new session; later events carry its id.
	 */
	void trackSessionStart();

	/**
	 * Events sent before trackSessionStart reuse whatever session id the preferences hold.
	 */
	void trackEvent(String eventName, Map<String, Object> eventData);
}
