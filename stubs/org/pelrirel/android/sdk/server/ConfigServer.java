/*
 * Replacement for the SDK's remote config server (config.php, primary and backup): answers the
 * form POST {appid, version, platform} with the config the SDK parses, built from this server's
 * settings and the client's version.
 */
package org.pelrirel.android.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigServer implements HttpHandler {

	static final String PATH = "/mobile/config.php";

	private final String statsUrl;

	private final String promotionUrl;

	private int latestVersion;

	private int minimumVersion;

	private String message;

	private int rateStart = -1;

	private int rateInterval = -1;

	private final Map<String, Object> customData = new LinkedHashMap<String, Object>();

	private int failures;

	private int requests;

	ConfigServer(String statsUrl, String promotionUrl) {
		this.statsUrl = statsUrl;
		this.promotionUrl = promotionUrl;
	}

	/**
	 * Clients below latest are offered an update; below minimum it is required.
	 */
	public synchronized void setVersions(int latest, int minimum) {
		latestVersion = latest;
		minimumVersion = minimum;
	}

	public synchronized void setMessage(String message) {
		this.message = message;
	}

	public synchronized void setRating(int start, int interval) {
		rateStart = start;
		rateInterval = interval;
	}

	public synchronized void putCustomData(String key, Object value) {
		customData.put(key, value);
	}

	/**
	 * The next count requests are answered 503, as by a server that is down.
	 */
	public synchronized void failNext(int count) {
		failures = count;
	}

	public synchronized int getRequestCount() {
		return requests;
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		requests++;
		Map<String, String> form = SdkServer.parseForm(SdkServer.readBody(exchange));
		if (failures > 0) {
			failures--;
			SdkServer.reply(exchange, 503, "{}");
			return;
		}
		String appId = form.get("appid");
		int version;
		try {
			version = Integer.parseInt(form.get("version"));
		} catch (NumberFormatException e) {
			SdkServer.reply(exchange, 400, "{}");
			return;
		}
		try {
			SdkServer.reply(exchange, 200, buildConfig(appId, version).toString());
		} catch (JSONException e) {
			SdkServer.reply(exchange, 500, "{}");
		}
	}

	private JSONObject buildConfig(String appId, int version) throws JSONException {
		String update = version < minimumVersion ? "required"
				: version < latestVersion ? "future" : "none";
		JSONObject messageJson = new JSONObject();
		messageJson.put("message_update", update);
		String text = message;
		if (text == null && !"none".equals(update)) {
			text = "A new version is available.";
		}
		messageJson.putOpt("message_text", text);

		JSONObject config = new JSONObject();
		config.put("appId", appId);
		config.put("configAppVersion", String.valueOf(Math.max(latestVersion, version)));
		config.put("urls", new JSONObject().put("statisticURL", statsUrl)
				.put("promotionURL", promotionUrl));
		config.put("message", messageJson);
		config.put("customData", new JSONObject(customData));
		if (rateStart >= 0) {
			config.put("rate", new JSONObject().put("rateStart", rateStart)
					.put("rateLater", rateInterval));
		}
		return config;
	}
}
