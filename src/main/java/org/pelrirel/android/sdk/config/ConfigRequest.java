/*
 * Volley request for the config endpoint. It sends a parameter map, turns the JSON reply into a
 * Config and hands it to a listener, with caching turned off.
 */
package org.pelrirel.android.sdk.config;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigRequest extends Request {

	/**
	 * The raw Request type makes deliverResponse take Object; the cast holds because
	 * parseNetworkResponse only produces Config results.
	 */
	@Override
	protected void deliverResponse(Object response) {
		deliverConfig((Config) response);
	}

	private Map<String, String> params;

	private Response.Listener<Config> listener;

	ConfigRequest(String url, Map<String, String> params,
			Response.Listener<Config> responseListener, Response.ErrorListener errorListener) {
		// Method 1 is Volley's POST, so the getParams map is sent as the form body.
		super(1, url, errorListener);
		this.params = params;
		this.listener = responseListener;
		setShouldCache(false);
	}

	// copy used to re-send a canceled request
	ConfigRequest(ConfigRequest other) {
		super(other.getMethod(), other.getUrl(), other.getErrorListener());
		// The parameter map and listener are shared with the original request, not copied.
		this.params = other.params;
		this.listener = other.listener;
		setShouldCache(false);
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	protected void deliverConfig(Config config) {
		if (listener != null) {
			listener.onResponse(config);
		}
	}

	@Override
	protected Response<Config> parseNetworkResponse(NetworkResponse response) {
		Response result;
		try {
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

			JSONObject obj = new JSONObject(json);
			result = Response.success(parseConfig(obj), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JSONException e) {
			result = Response.error(new ParseError(e));
		}
		return result;
	}

	private Config parseConfig(JSONObject obj) throws JSONException {
		// appId, configAppVersion, urls.statisticURL and the message object are required. A
		// missing one throws JSONException, which parseNetworkResponse turns into a ParseError.
		String appId = obj.getString("appId");
		String version = obj.getString("configAppVersion");

		JSONObject urlsObj = obj.getJSONObject("urls");
		String statsUrl = urlsObj.getString("statisticURL");
		// optString without a default gives an empty string, not null, when promotionURL is
		// absent.
		String promotionUrl = urlsObj.optString("promotionURL");

		JSONObject message = obj.getJSONObject("message");
		// Absent message fields become null rather than empty strings.
		String messageText = message.optString("message_text", null);
		String messageUpdate = message.optString("message_update", null);

		Map<String, Object> customData = parseCustomData(obj);

		JSONObject rate = obj.optJSONObject("rate");
		int rateStart = -1;
		int rateInterval = -1;
		// Without a rate object both values stay -1. If the object is present, both rateStart and
		// rateLater are required.
		if (rate != null) {
			rateStart = rate.getInt("rateStart");
			rateInterval = rate.getInt("rateLater");
		}

		return new Config(appId, version, statsUrl, promotionUrl, messageText,
				messageUpdate, customData, rateStart, rateInterval);
	}

	private Map<String, Object> parseCustomData(JSONObject obj)
			throws JSONException {
		// A missing or non-object customData yields an immutable empty map. Otherwise each
		// top-level value is stored as org.json returns it, so nested objects stay JSONObject and
		// JSON null stays JSONObject.NULL.
		JSONObject customJson = obj.optJSONObject("customData");

		if (customJson == null) {
			return Collections.emptyMap();
		}

		Map<String, Object> result = new HashMap<String, Object>();

		Iterator<String> keys = customJson.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = customJson.get(key);
			result.put(key, value);
		}

		return result;
	}
}
