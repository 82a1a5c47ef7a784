/*
 * Runs each controller's request end to end and checks the path and query it sent. setUp starts
 * GameServer and a local HttpServer proxy in front of it, which records each request's path
 * (without GameServer.PATH) and raw query before forwarding the body. It then points
 * "seasons.host" at the proxy and sets up the account, device id and API client. Each test calls
 * one controller method with callbacks that store the result or the error, and await pumps the
 * main looper until onFinished sets finished. request(index) parses a recorded entry into a map
 * and compares it with one built by query, so parameter order and URL encoding don't affect the
 * result.
 */
package org.pelrirel.android.seasons.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.json.GenericJson;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.view.battle.BattleReportFragment;
import org.pelrirel.android.seasons.view.boost.BuildingBoostFragment;
import org.pelrirel.android.seasons.view.building.ConstructionView;
import org.pelrirel.android.seasons.view.buildings.ResearchBuildingView;
import org.pelrirel.android.seasons.view.buildings2.MilitaryBuildingFragment;
import org.pelrirel.android.seasons.view.chat.ChatTabsFragment;
import org.pelrirel.android.seasons.view.inventory.InventoryFragment;
import org.pelrirel.android.seasons.view.province.ProvinceVillageView;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.FirebaseChatResponse;
import org.pelrirel.api.seasons.model.ItemResponse;
import org.pelrirel.api.seasons.server.GameServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each family of controllers runs a request through AsyncRequest against the game server's
 * stand-in, with the arguments its screen passes; a recording proxy in front of the stand-in
 * shows the path and query the request reached.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerRequestsTest {

    private HttpServer proxy;
    /**
     * A CopyOnWriteArrayList because the proxy's handler thread appends entries while the test
     * thread reads them.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Only the callbacks below write these three fields; result and error stay null when their
     * callback never runs, and finished is the flag await polls.
     */
    private RequestResult<?> result;
    private Throwable error;
    private boolean finished;

    /**
     * Shared by every controller through controller(). isAttached always returns true, so the host
     * counts as attached, and onStart and onLoginRequired do nothing.
     */
    private final RequestHost.Callbacks callbacks = new RequestHost.Callbacks() {
        @Override
        public void onStart(ViewRequest action) {
        }

        @Override
        public void onFinished() {
            finished = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }

        @Override
        public <M extends GenericJson> void onSuccess(RequestResult<M> r) {
            result = r;
        }

        @Override
        public boolean isAttached() {
            return true;
        }

        @Override
        public void onLoginRequired() {
        }
    };

    @Before
    public void setUp() throws IOException {
        // The returned string is GameServer's base URL; the proxy prefixes it to each incoming URI
        // when forwarding.
        String gameServer = GameServer.start(0);
        // Port 0 lets the system choose a free port, which the "seasons.host" value reads back
        // from getAddress; a backlog of 0 uses the system default.
        proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            // The body is read first because the exchange's stream can be read only once, and the
            // same bytes must be forwarded.
            byte[] body = readAll(exchange.getRequestBody());
            // For example, a path of GameServer.PATH + "village/build" with query
            // "accountKey=account1" is recorded as "village/build?accountKey=account1"; the query
            // stays URL-encoded until request() decodes it.
            requests.add(exchange.getRequestURI().getPath().substring(GameServer.PATH.length())
                    + "?" + exchange.getRequestURI().getRawQuery());
            // Every forward is a POST to the full original URI, so the path and query reach
            // GameServer unchanged.
            HttpURLConnection forward = (HttpURLConnection) new URL(gameServer + exchange.getRequestURI()).openConnection();
            forward.setRequestMethod("POST");
            forward.setDoOutput(true);
            // Only these two headers are copied, so GameServer reads the body with the same type
            // and encoding the client sent.
            for (String header : new String[] {"Content-Type", "Content-Encoding"}) {
                String value = exchange.getRequestHeaders().getFirst(header);
                if (value != null) {
                    forward.setRequestProperty(header, value);
                }
            }
            forward.getOutputStream().write(body);
            int status = forward.getResponseCode();
            // For a status of 400 or more, getInputStream would throw, so the error stream is read
            // instead; that error body is what the client turns into the
            // GoogleJsonResponseException seen in failedUpgradeReachesOnErrorAndNoScreen.
            byte[] reply = readAll(status < 400 ? forward.getInputStream() : forward.getErrorStream());
            // The reply is always labelled as JSON, whatever GameServer set.
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            // For an empty reply the length is 0, which HttpServer treats as a body of unknown
            // length; closing the exchange still ends it.
            exchange.sendResponseHeaders(status, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        proxy.start();
        // Requests go to the proxy rather than straight to GameServer, so each one is recorded
        // before it is served.
        System.setProperty("seasons.host", "http://127.0.0.1:" + proxy.getAddress().getPort());
        Context app = RuntimeEnvironment.getApplication();
        // The account id set below, "account1", is the value the expected queries carry as
        // accountKey or accountKeyString.
        AccountStorage.saveAccount(app, "player@example.com", "session-1");
        // The callback ignores the generated id.
        DeviceIdUtil.generateDeviceId(app, id -> { });
        SeasonsApi.init(new GoogleAccountCredential(app, "audience:seasons")
                .setSelectedAccountName("player@example.com"), app);
        AccountSession.setAccountId("account1");
    }

    @After
    public void tearDown() {
        // The property is cleared and both servers are stopped, so the next test's setUp can bind
        // new free ports and set the host again.
        System.clearProperty("seasons.host");
        proxy.stop(0);
        GameServer.stop();
    }

    @Test
    public void buildingStartsOnItsSlotAndOpensTheConstructionView() throws Exception {
        // ConstructionView passes the account, the template and the slot from its arguments.
        Bundle args = new Bundle();
        // The bundle is passed in empty; the result's bundle is expected to come back with
        // buildingStarted set.
        controller(new BuildingActions()).startBuilding("account1", "FA", "slot9", args, new BuildingListItem());
        await();

        // request(0) is the first request recorded in this test, because requests starts empty for
        // each test instance.
        assertEquals(query("village/build", "accountKey", "account1", "buildingTemplateKey", "FA", "slotKey", "slot9"),
                request(0));
        assertEquals(ConstructionView.class.getCanonicalName(), result.getClassName());
        assertTrue(result.getBundle().getBoolean("buildingStarted"));
    }

    @Test
    public void failedUpgradeReachesOnErrorAndNoScreen() throws Exception {
        // GameServer answers this upgrade with an error status. onError receives the exception and
        // onSuccess never runs, so result stays null.
        controller(new BuildingActions2()).finishBuilding("screen", "no-such-building", new BuildingListItem());
        await();

        assertEquals("village/upgrade", request(0).get("path"));
        assertTrue(error instanceof GoogleJsonResponseException);
        assertNull(result);
    }

    @Test
    public void researchCancelAndBoostPurchaseReachTheirEndpoints() throws Exception {
        controller(new ResearchActions()).cancelResearch("building5", "R1");
        await();
        assertEquals(query("research/cancelResearch", "accountKey", "account1",
                "researchBuildingKey", "building5", "researchKey", "R1"), request(0));
        assertEquals(ResearchBuildingView.class.getCanonicalName(), result.getClassName());

        // The boost screen buys three items of effect 2 and type 5; the list then holds them.
        finished = false;
        ItemResponse item = new ItemResponse().set("effect", 2).set("type", 5);
        BuildingProgress progress = new BuildingProgress();
        controller(new BuildingResearchActions()).addBuildingItem(progress, item, 3);
        await();
        assertEquals(query("account/buyItems", "accountKeyString", "account1", "effect", "2", "quantity", "3", "type", "5"),
                request(1));
        assertEquals(BuildingBoostFragment.class.getCanonicalName(), result.getClassName());
        // The 3 bought come back as the quantity of the first time-reduce item in the returned
        // BuildingProgress.
        assertEquals(Integer.valueOf(3), ((BuildingProgress) result.getData()).getTimeReduceItems().get(0).getQuantity());
    }

    @Test
    public void boostItemTheServerRefusedToSellIsNotListed() throws Exception {
        // The stored ApiResponseBoolean state now has success false, so buyItems answers with a
        // refusal and getTimeReduceItems stays null.
        GameServer.getState("ApiResponseBoolean").addProperty("success", false);
        ItemResponse item = new ItemResponse().set("effect", 2).set("type", 5);
        controller(new BuildingResearchActions()).addBuildingItem(new BuildingProgress(), item, 3);
        await();
        assertEquals(BuildingBoostFragment.class.getCanonicalName(), result.getClassName());
        assertNull(((BuildingProgress) result.getData()).getTimeReduceItems());
    }

    @Test
    public void legionChangeAndBattleResultReachTheirEndpoints() throws Exception {
        controller(new MilitaryBuildingController()).changeLegion("building6", "AR2");
        await();
        assertEquals(query("military/changeUnitTypeV2", "accountKeyString", "account1",
                "buildingKeyString", "building6", "unitType", "AR2"), request(0));
        assertEquals(MilitaryBuildingFragment.class.getCanonicalName(), result.getClassName());

        // Reset again so await waits for the battle request rather than the legion change.
        finished = false;
        controller(new AttackLauncher()).sendBattleResult("battle1", 3, 40, false, new Battle(), true);
        await();
        // Only accountKey appears in the query, so the battle's other arguments are not checked
        // here.
        assertEquals(query("battle/processBattleResultV2", "accountKey", "account1"), request(1));
        assertEquals(BattleReportFragment.class.getCanonicalName(), result.getClassName());
        assertEquals("battle1", result.getBundle().getString("battleKey"));
    }

    @Test
    public void villageCooldownGoesWithTheActionProvinceAndVillage() throws Exception {
        // ProvinceVillageView passes the province, the action and the village in that order.
        controller(new WarActions()).sendBarbarianAttack(7, 2, 3);
        await();

        // The trace is 7 to provinceID, 2 to actionId and 3 to villageId.
        assertEquals(query("pve/removeVillageCooldownWithDiamods", "accountKeyString", "account1",
                "actionId", "2", "provinceID", "7", "villageId", "3"), request(0));
        assertEquals(ProvinceVillageView.class.getCanonicalName(), result.getClassName());
        assertNotNull(result.getData());
    }

    @Test
    public void inventoryUsesTheChosenItem() throws Exception {
        // InventoryFragment2 passes the item type, its effect and the quantity.
        controller(new InventoryActions()).loadItems(5, 2, 3);
        await();

        // The arguments 5, 2 and 3 come back as type, effect and count.
        assertEquals(query("account/useItem", "accountKeyString", "account1", "count", "3", "effect", "2", "type", "5"),
                request(0));
        assertEquals(InventoryFragment.class.getCanonicalName(), result.getClassName());
    }

    @Test
    public void reportedChatPartnerComesBackAsSuccess() throws Exception {
        controller(new ChatActions()).markChatSuccess("player2", new FirebaseChatResponse(), null);
        await();

        assertEquals(query("messages/reportPlayerWithKey", "accountKeyString", "account1", "reportedKeyString", "player2"),
                request(0));
        assertEquals(ChatTabsFragment.class.getName(), result.getClassName());
        assertTrue(result.getBundle().getBoolean("is_success"));
    }

    /**
     * Attaches the shared callbacks and returns the same controller, keeping its type so a call
     * can follow directly.
     */
    private <T extends BaseRequestHandler> T controller(T controller) {
        controller.setCallbacks(callbacks);
        return controller;
    }

    /** Runs the main looper until the request's last message, onFinished, has arrived. */
    private void await() throws InterruptedException {
        // Allows a 10 second deadline. Each pass runs the main looper's due tasks, so queued
        // callbacks are delivered, then sleeps 10 ms to give the request's thread time. If
        // finished is still false at the deadline, the assertion fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the request never finished", finished);
    }

    /**
     * Puts the path under "path", then takes the rest as key and value pairs in turn; query("a",
     * "k", "v") gives {path=a, k=v}. An odd number of pairs runs past the array.
     */
    private static Map<String, String> query(String path, String... pairs) {
        Map<String, String> map = new HashMap<>();
        map.put("path", path);
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Splits the entry at its first "?", then each "&" pair at its first "=", URL-decoding the
     * value. "village/build?slotKey=slot9&accountKey=account1" gives {path=village/build,
     * slotKey=slot9, accountKey=account1}, and map equality ignores order.
     */
    private Map<String, String> request(int index) throws IOException {
        String[] parts = requests.get(index).split("\\?", 2);
        Map<String, String> map = query(parts[0]);
        for (String pair : parts[1].split("&")) {
            String[] keyValue = pair.split("=", 2);
            map.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
        }
        return map;
    }

    /**
     * Copies in 4096-byte chunks until read returns -1 at the end of the stream.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
