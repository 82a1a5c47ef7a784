package org.pelrirel.android.seasons.custom;

import android.content.Context;

import com.google.a.a.b.a.a.b.a.a;
import com.google.a.a.c.o;
import com.google.a.a.f.w;

public class AudienceCredential extends a {

	AudienceCredential(Context context, String scope) {
		super(context, scope);
	}

	@Override
	public void a(o oldRequest) {
		// Both request timeouts are set to 60 000 before the parent handles the request.
		oldRequest.b(60_000);
		oldRequest.a(60_000);
		super.a(oldRequest);
	}

	public static AudienceCredential create(Context context, String audience) {
		// An empty audience is rejected before the "audience:" scope string is built.
		w.a(audience.length() != 0);
		return new AudienceCredential(context, "audience:" + audience);
	}
}
