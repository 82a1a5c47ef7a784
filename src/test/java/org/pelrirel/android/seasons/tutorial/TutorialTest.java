/*
 * Drives a new account's tutorials through DispatcherActivity showing GameStateView, backed by
 * GameServer, whose stored JSON per reply type each test edits before the screen asks for it.
 * setUp starts the server, saves an account, initialises SeasonsApi, turns off the events and
 * daily reward popups, binds SoundService and adds a guild hall building. Each test then calls
 * start, which can add a tutorial object to the game state reply, loads that reply and launches
 * the activity with it as the model. Tests tap tiles, the showcase overlay or router methods and
 * wait for fragments found by their class name as tag; tearDown resets the static tutorial, guide
 * and showcase state.
 */
package org.pelrirel.android.seasons.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.pelrirel.android.seasons.ScreenDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.ScreenDriver;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.seasons.actions.ScreenRouter;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.custom.view.village.Building;
import org.pelrirel.android.seasons.guide.GuideManager;
import org.pelrirel.android.seasons.guide.QuestQueue;
import org.pelrirel.android.seasons.sound.SoundService;
import org.pelrirel.android.seasons.storage.JsonHolder;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.tutorial2.ShowcaseManager;
import org.pelrirel.android.seasons.tutorial2.TutorialManager;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.view.buildersguild.GuildHallView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.PVETutorialData;
import org.pelrirel.api.seasons.model.QuestTask;
import org.pelrirel.api.seasons.server.GameServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A new account's tutorials, from the village screen with a tutorial step in the login reply,
 * against the game server's stand-in: the village tutorial, the PvE tutorial, the quest guide.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /**
     * Set by start; stays null if a test fails before start runs, which tearDown checks.
     */
    private ActivityController<DispatcherActivity> screen;
    private DispatcherActivity activity;
    /**
     * The village fragment found by start; tile lookups and tap listener checks go through it.
     */
    private GameStateView village;

    @Before
    public void setUp() throws Exception {
        // The property is set before SeasonsApi.init and before any request is sent.
        System.setProperty("seasons.host", GameServer.start(0));
        Context app = RuntimeEnvironment.getApplication();
        AccountStorage.saveAccount(app, "player@example.com", "session-1");
        DeviceIdUtil.generateDeviceId(app, id -> { });
        SeasonsApi.init(new GoogleAccountCredential(app, "audience:seasons")
                .setSelectedAccountName("player@example.com"), app);
        // account1 is the same id start passes to loadGameState.
        AccountSession.setAccountId("account1");
        // No events or daily reward popup at login; the music service binds as on a device.
        PreferenceUtils.setBooleanPreference(app, "SEA_Events_Popup", false);
        // Edits the server's stored GameStateResponse in place, so every later loadGameState reply
        // carries hasDailyRewards false.
        GameServer.getState("GameStateResponse").getAsJsonObject("dailyEvents").addProperty("hasDailyRewards", false);
        // Robolectric hands this binder to any bindService call naming SoundService, so the
        // screens get a live SoundController without the service being started by them.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, SoundService.class),
                Robolectric.setupService(SoundService.class).onBind(new Intent()));
        // The guild hall the first village step points at.
        GameServer.getState("GameStateResponse").getAsJsonArray("buildings").add(JsonParser.parseString(
                "{\"keyString\":\"building8\",\"buildingId\":\"GH\",\"type\":\"GH\",\"name\":\"Guild hall\","
                        + "\"slotId\":\"slot8\",\"level\":1,\"x\":1100,\"y\":1000}"));
    }

    @After
    public void tearDown() throws Exception {
        // A screen a tap opened may still be loading: its replies land before the next test starts.
        ScreenDriver.finishRequests();
        // screen is null when the test failed before start built the activity.
        if (screen != null) {
            // The activity is taken down in lifecycle order before the static tutorial state is
            // reset.
            screen.pause().stop().destroy();
        }
        // The village, PvE, guide and showcase state is static; without these resets one test's
        // tutorial would carry into the next.
        TutorialManager.resetVillageTutorial();
        TutorialManager.resetPveTutorial();
        GuideManager.reset();
        ShowcaseManager.getInstance().reset();
        // Stopped only after finishRequests, so the requests it waits for still get their replies.
        GameServer.stop();
    }

    @Test
    public void villageTutorialGoesTaskByTaskAndItsNavigatorOpensTheScriptedScreen() throws Exception {
        // translatedStrings is itself a string holding an empty JSON object, not a nested object.
        start("villageTutorial", "{\"stepId\":1,\"translatedStrings\":\"{}\"}");
        // Task 1: the help dialog; a tap anywhere goes on to task 2, the guild hall.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TutorialHelpDialog"));
        // Closes task 1; the help dialog's showcase takes the touch.
        tapShowcase();
        // Calls the tile tap listener directly with the guild hall added in setUp, as a tap on
        // that tile would.
        village.getVillageView().getOnTileTapListener().onTileTap(tile("GH"));
        // The guild hall comes from assets/tutorial/step1, not from the server.
        waitFor(() -> findFragment(GuildHallView.class) != null);
        // Non-null tutorial arguments mean the guild hall opened as part of the tutorial.
        assertNotNull(findFragment(GuildHallView.class).getTutorialArgs());
    }

    @Test
    public void lastVillageStepLetsThePlayerGoOnWithoutTheTutorial() throws Exception {
        start("villageTutorial", "{\"stepId\":7,\"translatedStrings\":\"{}\"}");
        // The closing step drops the tutorial as soon as the village shows and frees its buttons.
        assertNull(TutorialManager.getVillageTutorial());
        // Both the manager and the loaded game state must have dropped the tutorial, not only one
        // of them.
        assertNull(village.getGameState().getVillageTutorial());
        // The conquer button is enabled once the tutorial is gone.
        assertTrue(village.getView().findViewById(R.id.btn_conquer).isEnabled());
    }

    @Test
    public void pveTutorialCompletesItsFirstTaskOnTheWorldMap() throws Exception {
        // Two tasks, both incomplete; the test expects only the first to become completed on the
        // map.
        String tutorial = "{\"stepId\":1,\"provinceId\":5,\"tutorialTasks\":["
                + "{\"text\":\"Open the map\",\"completed\":false},{\"text\":\"Visit a village\",\"completed\":false}]}";
        // A small map: one turn, a 1000 by 1000 area and empty province, object and legion lists.
        JsonObject map = JsonParser.parseString("{\"years\":1,\"months\":1,\"availableTurns\":1,"
                + "\"totalTakenTurns\":1,\"mapType\":1,\"maxHeight\":1000,\"maxWidth\":1000,"
                + "\"shouldPromptGoToNextMap\":false,\"shouldPromptInstantMaxProvinces\":false,"
                + "\"canGoToNextMap\":false,\"provinces\":[],\"objects\":[],\"legions\":[]}").getAsJsonObject();
        map.add("pveTutorial", JsonParser.parseString(tutorial));
        // Copies each field into the server's PVEMapResponse state, so the map reply the router's
        // request gets carries this map and the same tutorial.
        map.entrySet().forEach(e -> GameServer.getState("PVEMapResponse").add(e.getKey(), e.getValue()));
        // The same tutorial also goes into the login reply under pveTutorial.
        start("pveTutorial", tutorial);
        ScreenRouter router = new ScreenRouter();
        router.setCallbacks(activity);
        // The router with the activity as its callbacks opens the map the way the screens call it.
        router.openPveMap(activity.getApplication());
        waitFor(() -> findFragment(PveMapFragment.class) != null);
        // The tutorial object the map fragment holds; the waits below read its task flags as they
        // change.
        PVETutorialData onMap = findFragment(PveMapFragment.class).getTutorialArgs().getPveTutorial();
        waitFor(() -> onMap.getTutorialTasks().get(0).getCompleted());
        // assertEquals with Boolean.FALSE fails on null as well as on true, so the second task
        // must be present and still open.
        assertEquals(Boolean.FALSE, onMap.getTutorialTasks().get(1).getCompleted());
    }

    @Test
    public void questGuidePointsAtTheBuildingOfTheNextQuest() throws Exception {
        // A null key leaves the login reply without any tutorial.
        start(null, null);
        QuestTask task = new QuestTask();
        task.set("buildingKey", "building2");
        QuestQueue.getInstance().setTasks(Collections.singletonList(task));
        // One quest task pointing at building2, the builders guild, with queue type 2.
        QuestQueue.getInstance().setType(2);
        // The quest's level: the builders guild (level 1) is to reach level 2.
        QuestQueue.getInstance().setIndex(2);
        // Must follow the QuestQueue setup above, since the guide is built from that queue and the
        // village.
        GuideManager.getInstance().updateGuide(village);
        // The builders guild screen the tap opens.
        JsonParser.parseString("{\"data\":{\"keyString\":\"building2\",\"type\":\"BG\",\"level\":1},"
                + "\"upgrade\":{\"available\":true,\"properties\":[],\"requirements\":[]},\"currentBuilders\":1,"
                + "\"maxBuilders\":2,\"workPerTurn\":10,\"efficiency\":1}").getAsJsonObject().entrySet()
                .forEach(e -> GameServer.getState("BuildersGuildResponse").add(e.getKey(), e.getValue()));
        // The guide takes the map's taps until the player touches the building it points at.
        assertNotSame(village, village.getVillageView().getOnTileTapListener());
        // Tapping the builders guild tile is what hands the listener back to the village, which
        // the next line checks by identity.
        village.getVillageView().getOnTileTapListener().onTileTap(tile("BG"));
        assertTrue(village == village.getVillageView().getOnTileTapListener());
    }

    /**
     * Any tutorial JSON is written into the stored game state before the reply is loaded, so the
     * activity gets it in its model.
     */
    private void start(String key, String tutorial) throws Exception {
        if (key != null) {
            GameServer.getState("GameStateResponse").add(key, JsonParser.parseString(tutorial));
        }
        Context app = RuntimeEnvironment.getApplication();
        // execute() blocks until the reply arrives, so the model is complete before the activity
        // is built.
        GameStateResponse login = SeasonsApi.getApiEndpoint().getAccount().loadGameState("account1").execute();
        JsonHolder<GameStateResponse> model = new JsonHolder<>();
        model.toJson(login);
        Bundle arguments = new Bundle();
        // is_login is set only here; the battle tests pass an empty bundle.
        arguments.putBoolean("is_login", true);
        Intent intent = new Intent(app, DispatcherActivity.class)
                .putExtra("view_class", GameStateView.class.getName())
                .putExtra("model", model)
                .putExtra("view_arguments", arguments);
        screen = Robolectric.buildActivity(DispatcherActivity.class, intent).setup();
        activity = screen.get();
        waitFor(() -> findFragment(GameStateView.class) != null);
        village = findFragment(GameStateView.class);
        // Runs the main looper's tasks due within one second of virtual time, so anything the
        // village posts with a delay after it shows has run before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A touch outside the highlight, which the overlay keeps from the screen below. */
    private void tapShowcase() {
        // The overlay is looked for anywhere under the window's decor view.
        ShowcaseView showcase = find((ViewGroup) activity.getWindow().getDecorView());
        long time = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is sent, at x 1 and y 1 with meta state 0; no ACTION_UP follows.
        showcase.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Lets the overlay's reaction to the touch run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Depth-first search that returns the first ShowcaseView found, or null if there is none; a
     * subtree that holds one is searched twice, once to test it and once to return the result.
     */
    private static ShowcaseView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ShowcaseView) {
                return (ShowcaseView) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
                return find((ViewGroup) child);
            }
        }
        return null;
    }

    /**
     * Returns the first tile of the given type; throwing AssertionError makes a missing tile fail
     * the test with its type named.
     */
    private Building tile(String type) {
        for (Building building : village.getVillageView().getTiles()) {
            if (type.equals(building.getType())) {
                return building;
            }
        }
        throw new AssertionError("no " + type + " on the map");
    }

    /**
     * Fragments are tagged with their class name; Class.cast returns null when no fragment has
     * that tag and throws ClassCastException if one of another type does.
     */
    private <F extends Fragment> F findFragment(Class<F> type) {
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

}
