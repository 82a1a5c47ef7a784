package org.pelrirel.android.sdk.tracker;

import android.content.Context;

import org.pelrirel.android.sdk.util.HostUtil;

public final class TrackerServiceFactory {

	private TrackerServiceFactory() {
	}

	/**
	 * @param baseUrl the address the stats URL is resolved against; events go to it when the
	 *            config holds no stats URL.
	 */
	public static TrackerService getTrackerService(Context context, String baseUrl) {
		// The base URL goes through HostUtil first, so "seasons.host" redirects events and their
		// stats URL.
		return new TrackerServiceImpl(context, HostUtil.resolve(baseUrl));
	}
}
