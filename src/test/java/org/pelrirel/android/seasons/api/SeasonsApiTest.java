/*
 * Runs the generated client against a local server and checks both the requests it builds and how
 * it reads replies. The server records each exchange and its body, answers getBanInfo and
 * startSiegeAttack with fixed JSON and every other path with a 404 error object. Setup stores an
 * account and session, keeps the generated device id and initialises SeasonsApi with a credential
 * for that account. Each test makes one call, then inspects the first recorded exchange; the check
 * of the three session headers is shared.
 */
package org.pelrirel.android.seasons.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.api.seasons.model.BanResponse;
import org.pelrirel.api.seasons.model.OpponentResponse;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The holder's client against a small server on 127.0.0.1, reached through seasons.host. */
@RunWith(RobolectricTestRunner.class)
public class SeasonsApiTest {

    private static final String BASE = "/_ah/api/seasons/v1.0.1/";

    private HttpServer server;
    /**
     * Exchanges and bodies are appended together, so index 0 of each list belongs to the same
     * request.
     */
    private final List<HttpExchange> exchanges = new ArrayList<>();
    private final List<String> bodies = new ArrayList<>();
    private String deviceId;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = readAll(exchange.getRequestBody());
            exchanges.add(exchange);
            bodies.add(new String(body, StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            String reply;
            if (path.equals(BASE + "account/getBanInfo")) {
                // banMillisRemaining is sent as a JSON string above the int range, so the test
                // checks that the client parses string-encoded longs.
                reply = "{\"banMillisRemaining\":\"86400000123\",\"reason\":\"spam\"}";
            } else if (path.equals(BASE + "battle/startSiegeAttack")) {
                reply = "{\"validForMillis\":\"5000\",\"militaryPoints\":7}";
            } else {
                status = 404;
                // Every other path, loadGameState included, gets this 404 error object, whose
                // message the error test reads back.
                reply = "{\"error\":{\"code\":404,\"message\":\"No such method\"}}";
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty("seasons.host", "http://127.0.0.1:" + server.getAddress().getPort());

        Context context = RuntimeEnvironment.getApplication();
        AccountStorage.saveAccount(context, "player@example.com", "session-1");
        // Keeps the id the callback delivers; every request must carry it in the seasonsClientId
        // header.
        DeviceIdUtil.generateDeviceId(context, id -> deviceId = id);
        GoogleAccountCredential credential = new GoogleAccountCredential(context, "audience:seasons")
                .setSelectedAccountName("player@example.com");
        SeasonsApi.init(credential, context);
    }

    @After
    public void tearDown() {
        // Clearing the property leaves no address of a stopped server for later tests.
        System.clearProperty("seasons.host");
        server.stop(0);
    }

    @Test
    public void queryRequestCarriesParametersAndHeadersAndParsesTheReply() throws IOException {
        BanResponse reply = SeasonsApi.getApiEndpoint().getAccount().getBanInfo("acc 1").execute();

        assertEquals(Long.valueOf(86400000123L), reply.getBanMillisRemaining());
        assertEquals("spam", reply.getReason());
        HttpExchange exchange = exchanges.get(0);
        assertEquals("POST", exchange.getRequestMethod());
        assertEquals(BASE + "account/getBanInfo", exchange.getRequestURI().getPath());
        // The raw query is compared, so the space in the key must arrive percent-encoded, and this
        // endpoint's parameter is named accountKeyString.
        assertEquals("accountKeyString=acc%201", exchange.getRequestURI().getRawQuery());
        assertSessionHeaders(exchange);
    }

    @Test
    public void bodyRequestSendsJsonWithStringLongs() throws IOException {
        OpponentResponse opponent = new OpponentResponse();
        // A value above the int range; the expected body shows the client writes it as the JSON
        // string "12345678901", not as a number.
        opponent.set("militaryPointsLong", 12345678901L);

        OpponentResponse reply =
                SeasonsApi.getApiEndpoint().getBattle().startSiegeAttack("acc-2", opponent).execute();

        assertEquals(Long.valueOf(5000L), reply.getValidForMillis());
        HttpExchange exchange = exchanges.get(0);
        assertEquals(BASE + "battle/startSiegeAttack", exchange.getRequestURI().getPath());
        // This endpoint's parameter is named accountKey, unlike getBanInfo's accountKeyString.
        assertEquals("accountKey=acc-2", exchange.getRequestURI().getRawQuery());
        assertTrue(exchange.getRequestHeaders().getFirst("Content-Type").startsWith("application/json"));
        assertEquals("{\"militaryPointsLong\":\"12345678901\"}", bodies.get(0));
        assertSessionHeaders(exchange);
    }

    @Test
    public void errorReplyRaisesItsCodeAndMessage() throws IOException {
        try {
            SeasonsApi.getApiEndpoint().getAccount().loadGameState("acc-3").execute();
            fail("a 404 reply must raise");
        } catch (GoogleJsonResponseException e) {
            assertEquals(404, e.getStatusCode());
            assertEquals("No such method", e.getDetails().getMessage());
        }
    }

    private void assertSessionHeaders(HttpExchange exchange) {
        assertEquals("player@example.com", exchange.getRequestHeaders().getFirst("seasonsUser"));
        assertEquals(deviceId, exchange.getRequestHeaders().getFirst("seasonsClientId"));
        assertEquals("session-1", exchange.getRequestHeaders().getFirst("seasonsLoginSession"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies 4096-byte chunks until read returns no more bytes.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
