/*
 * A Google account credential whose scope is "audience:" plus the given audience; each HTTP
 * request it initializes gets 60-second read and connect timeouts. The constructor is
 * package-private, so create is the entry point from outside.
 */
package org.pelrirel.android.seasons.custom;

import android.content.Context;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.util.Preconditions;

import java.io.IOException;

public class AudienceCredential extends GoogleAccountCredential {

	AudienceCredential(Context context, String scope) {
		super(context, scope);
	}

	@Override
	public void initialize(HttpRequest oldRequest) throws IOException {
		oldRequest.setReadTimeout(60_000);
		oldRequest.setConnectTimeout(60_000);
		super.initialize(oldRequest);
	}

	public static AudienceCredential create(Context context, String audience) {
		// Throws IllegalArgumentException for an empty audience.
		Preconditions.checkArgument(audience.length() != 0);
		return new AudienceCredential(context, "audience:" + audience);
	}
}
