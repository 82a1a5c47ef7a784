/*
 * Replacement for the SDK's servers (remote config, tracker, game currency, cross promotion),
 * which can't be had: all four run in one com.sun.net.httpserver.HttpServer on this machine,
 * under the paths the SDK's own addresses use. Point the SDK at it with the system property
 * seasons.host=<getBaseUrl()>.
 */
package org.pelrirel.android.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SdkServer {

	private final HttpServer server;

	private final String baseUrl;

	public final ConfigServer config;

	public final TrackerServer tracker;

	public final CurrencyServer currency;

	public final PromotionServer promotion;

	/**
	 * Adds the four servers to an HttpServer already listening at baseUrl (e.g. the game
	 * server's stand-in, which shares the seasons.host address).
	 */
	public SdkServer(HttpServer server, String baseUrl) {
		this.server = server;
		this.baseUrl = baseUrl;
		tracker = new TrackerServer();
		promotion = new PromotionServer();
		currency = new CurrencyServer();
		config = new ConfigServer(baseUrl + TrackerServer.PATH, baseUrl + PromotionServer.PATH);
		server.createContext(ConfigServer.PATH, config);
		server.createContext(TrackerServer.PATH, tracker);
		server.createContext(CurrencyServer.PATH, currency);
		server.createContext(PromotionServer.PATH, promotion);
	}

	/**
	 * Starts its own HttpServer on 127.0.0.1 (port 0 picks a free one).
	 */
	public static SdkServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		SdkServer sdkServer = new SdkServer(server,
				"http://127.0.0.1:" + server.getAddress().getPort());
		server.start();
		return sdkServer;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public HttpServer getHttpServer() {
		return server;
	}

	public void stop() {
		server.stop(0);
	}

	static String readBody(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	static void reply(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
