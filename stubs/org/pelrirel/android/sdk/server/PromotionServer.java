/*
 * Replacement for the SDK's cross promotion server: records the registration sent as the form
 * field json={deviceId, applicationId, registrationId, apiKey, platform}, one per device and
 * application, and answers {"success": bool}; a registration without a device or push id fails.
 */
package org.pelrirel.android.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionServer implements HttpHandler {

	static final String PATH = "/api/registrations/message";

	private final Map<String, JSONObject> registrations = new LinkedHashMap<String, JSONObject>();

	public synchronized List<JSONObject> getRegistrations() {
		return new ArrayList<JSONObject>(registrations.values());
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		boolean success = false;
		try {
			String json = SdkServer.parseForm(SdkServer.readBody(exchange)).get("json");
			JSONObject registration = new JSONObject(json == null ? "" : json);
			String deviceId = registration.optString("deviceId");
			if (!deviceId.isEmpty() && !registration.optString("registrationId").isEmpty()) {
				registrations.put(deviceId + "/" + registration.optString("applicationId"),
						registration);
				success = true;
			}
		} catch (JSONException e) {
			success = false;
		}
		SdkServer.reply(exchange, 200, "{\"success\":" + success + "}");
	}
}
