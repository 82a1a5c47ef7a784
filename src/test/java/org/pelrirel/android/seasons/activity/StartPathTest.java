/*
 * Drives the app from its launcher activity toward the village against local servers run by
 * GameServer, with each test changing one thing the start depends on. The seasons.host property
 * points the app at a server. Start adds accounts, launches the app and follows activities until a
 * condition holds. dialogOf waits on the splash screen for a dialog fragment with a given tag.
 * tearDown pauses the village and stops the server so nothing carries over into the next test.
 */
package org.pelrirel.android.seasons.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.Start;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.server.GameServer;
import org.robolectric.RobolectricTestRunner;

/**
 * The start from the manifest's launcher activity, against the servers' stand-ins, and the
 * mistakes Splash checks for on the way: each ends on its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /** The village the start reaches; left resumed, its heartbeat would reach a later test's server. */
    private Activity village;

    @After
    public void tearDown() {
        if (village != null) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(village);
        }
        GameServer.stop();
    }

    @Test
    public void launcherLoadsConfigLogsInAndShowsTheVillage() throws Exception {
        // GameServer.start returns the host string the app reads from this property.
        System.setProperty("seasons.host", GameServer.start(0));
        Start.addAccount("player@example.com");
        // Activities are followed until the screen names DispatcherActivity showing GameStateView,
        // and the result is also kept in village for tearDown.
        Activity activity = village = Start.follow(Start.launch(),
                a -> Start.screen(a).startsWith("DispatcherActivity [GameStateView"));
        assertEquals(GameStateView.class.getName(), DispatcherActivity.getCurrentViewClass());
        assertEquals("account1", AccountSession.getAccountId());
        assertTrue(activity instanceof DispatcherActivity);
    }

    @Test
    public void noGoogleAccountAsksToAddOne() throws Exception {
        System.setProperty("seasons.host", GameServer.start(0));
        Fragment dialog = dialogOf(Start.launch(), "multiple_accounts_dialog");
        assertEquals(CommonDialog.class, dialog.getClass());
    }

    @Test
    public void unreachableConfigServerShowsNoInternet() throws Exception {
        // The socket takes a free port and closes at the end of the try, so the host points at a
        // port nothing listens on.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("seasons.host", "http://127.0.0.1:" + closed.getLocalPort());
        }
        Start.addAccount("player@example.com");
        Activity splash = Start.launch();
        dialogOf(splash, "on_network_lost");
        // Only the network dialog may show, with no toast fragment alongside it.
        assertFalse(Start.screen(splash).contains("ToastFragment"));
    }

    @Test
    public void refusedLoginShowsMaintenance() throws Exception {
        System.setProperty("seasons.host", GameServer.start(0));
        // Replaces the login path with a 503 answer and no body (length -1).
        GameServer.getSdkServer().getHttpServer().createContext(GameServer.PATH + "account/loginV2", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        Start.addAccount("player@example.com");
        dialogOf(Start.launch(), "maintenance_dialog");
    }

    @Test
    public void newerServerVersionAsksForUpdate() throws Exception {
        System.setProperty("seasons.host", GameServer.start(0));
        // Changes the version inside the state the server hands out, after which the update dialog
        // is expected.
        GameServer.getState("GameStateResponse").getAsJsonObject("serverState").addProperty("version", 147);
        Start.addAccount("player@example.com");
        dialogOf(Start.launch(), "update_dialog");
    }

    @Test
    public void loginReplyWithoutServerStateStillHandsOnToTheDispatcher() throws Exception {
        System.setProperty("seasons.host", GameServer.start(0));
        // The login reply now lacks serverState, yet Splash must still move on.
        GameServer.getState("GameStateResponse").remove("serverState");
        Start.addAccount("player@example.com");
        Activity splash = Start.launch();
        Intent next = null;
        // Polls up to 1200 times, each time advancing the looper 50 ms and sleeping 20 ms for
        // background threads, about 24 s of real sleep at most, until Splash starts another
        // activity.
        for (int wait = 0; wait < 1200 && next == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(DispatcherActivity.class.getName(), next.getComponent().getClassName());
    }

    private static Fragment dialogOf(Activity splash, String tag) throws Exception {
        Activity activity = Start.follow(splash, a -> dialog(a, tag) != null);
        // These dialogs must appear on SplashActivity, so reaching any other screen fails the
        // test.
        assertTrue(activity instanceof SplashActivity);
        return dialog(activity, tag);
    }

    private static Fragment dialog(Activity activity, String tag) {
        // The cast requires the activity to be a FragmentActivity.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }
}
