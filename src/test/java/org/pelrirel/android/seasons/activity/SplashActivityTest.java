/*
 * Checks that the referrer carried by an install-referrer broadcast reaches the login request the
 * splash activity sends. A local server records every request, answers the login path with a game
 * state from GameServer and every other path with 404 and an empty JSON object. The test sends the
 * broadcast, sets a locale, adds a device account, starts the activity and polls the recorded
 * requests until a login request shows up.
 */
package org.pelrirel.android.seasons.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.api.seasons.server.GameServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The install referrer the store broadcast is sent with the splash screen's login. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  private HttpServer server;
  /**
   * Handler threads append here while the test thread scans the list, hence a copy-on-write list.
   */
  private final List<String> requests = new CopyOnWriteArrayList<>();

  @Before
  public void startServer() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      requests.add(path + "?" + exchange.getRequestURI().getQuery());
      // Only a path ending in account/loginV2 counts as the login; it gets status 200 and the
      // state GameServer returns for GameStateResponse.
      boolean login = path.endsWith("account/loginV2");
      byte[] reply = (login ? GameServer.getState("GameStateResponse").toString() : "{}")
          .getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
      exchange.sendResponseHeaders(login ? 200 : 404, reply.length);
      exchange.getResponseBody().write(reply);
      exchange.close();
    });
    server.start();
    System.setProperty("seasons.host", "http://127.0.0.1:" + server.getAddress().getPort());
  }

  @After
  public void stopServer() {
    server.stop(0);
  }

  @Test
  public void referrerIsSentAsTheAffiliateCodeAtLogin() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The referrer extra sent here is expected back as the affiliateCode query parameter of the
    // login request.
    app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
        .putExtra("referrer", "utm_source=friend"));
    PreferenceUtils.setLocale(app, "en");
    shadowOf(AccountManager.get(app)).addAccount(new Account("player@example.com", "com.google"));

    Robolectric.buildActivity(SplashActivity.class).setup();
    String login = null;
    // Up to 200 rounds of idling the main looper and sleeping 25 ms, about five seconds plus the
    // idled work; the loop stops at the first round that finds a login request.
    for (int i = 0; i < 200 && login == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      for (String request : requests) {
        if (request.contains("account/loginV2")) {
          login = request;
        }
      }
      Thread.sleep(25);
    }
    // On failure the message lists every recorded request; the second check dereferences login,
    // which the first check has already required to be non-null.
    assertTrue(String.valueOf(requests), login != null && login.contains("affiliateCode=utm_source=friend"));
    assertTrue(login.contains("googleAccountName=player@example.com"));
  }
}
