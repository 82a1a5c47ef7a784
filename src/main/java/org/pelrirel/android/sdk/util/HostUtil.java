package org.pelrirel.android.sdk.util;

import java.net.URI;

/**
 * Points the SDK's fixed server addresses at the host named by the system property
 * "seasons.host" (a base URL such as http://127.0.0.1:8765), keeping each address's path.
 */
public final class HostUtil {

	private HostUtil() {
	}

	/**
	 * @return the url itself when "seasons.host" is unset, else the host's base URL followed by
	 *         the url's path and query.
	 */
	public static String resolve(String url) {
		String host = System.getProperty("seasons.host");
		if (host == null || host.isEmpty()) {
			return url;
		}
		// Throws IllegalArgumentException for a malformed url, but only when the property is set.
		URI uri = URI.create(url);
		String path = uri.getRawPath() == null ? "" : uri.getRawPath();
		String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
		return host.replaceAll("/+$", "") + path + query;
	}
}
