/*
 * Replacement for the SDK's stats (tracker) server: keeps every event POSTed to it as JSON
 * {event, sessionId, appId, timestamp, data} and answers {"success": true}.
 */
package org.pelrirel.android.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackerServer implements HttpHandler {

	static final String PATH = "/stats/track";

	private final List<JSONObject> events = new ArrayList<JSONObject>();

	public synchronized List<JSONObject> getEvents() {
		return new ArrayList<JSONObject>(events);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			JSONObject event = new JSONObject(SdkServer.readBody(exchange));
			if (!event.has("event")) {
				SdkServer.reply(exchange, 400, "{\"success\":false}");
				return;
			}
			synchronized (this) {
				events.add(event);
			}
			SdkServer.reply(exchange, 200, "{\"success\":true}");
		} catch (JSONException e) {
			SdkServer.reply(exchange, 400, "{\"success\":false}");
		}
	}
}
