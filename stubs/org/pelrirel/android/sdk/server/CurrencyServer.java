/*
 * Replacement for the SDK's game currency server (addDiamonds.php): keeps a diamond balance per
 * device and game and answers the JSON POST {device_id, game_name} with {"diamonds": balance}.
 */
package org.pelrirel.android.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrencyServer implements HttpHandler {

	static final String PATH = "/sdk/Server/addDiamonds.php";

	private final Map<String, Integer> balances = new HashMap<String, Integer>();

	public synchronized void credit(String deviceId, String gameName, int diamonds) {
		String key = deviceId + "/" + gameName;
		Integer balance = balances.get(key);
		balances.put(key, (balance == null ? 0 : balance) + diamonds);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		try {
			JSONObject request = new JSONObject(SdkServer.readBody(exchange));
			Integer balance = balances.get(request.getString("device_id") + "/"
					+ request.getString("game_name"));
			SdkServer.reply(exchange, 200, new JSONObject()
					.put("diamonds", balance == null ? 0 : balance).toString());
		} catch (JSONException e) {
			SdkServer.reply(exchange, 400, "{}");
		}
	}
}
