/*
 * Drives the village screen under Robolectric, from the login reply to the screens its taps open.
 * Each test seeds JSON on GameServer, then start() fetches the login game state through SeasonsApi
 * and hands it to DispatcherActivity as a JsonHolder extra. The test then taps views and polls
 * with waitFor until the expected fragment or state appears. setUp has to finish before start,
 * because the server host, the saved account, the device id, the API credential and the
 * sound-service binding must all exist before the activity does. Screens are found in the
 * activity's support fragment manager, tagged by their class name.
 */
package org.pelrirel.android.seasons.view.endturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.pelrirel.android.seasons.ScreenDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.ScreenDriver;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.custom.view.village.Building;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.sound.SoundService;
import org.pelrirel.android.seasons.storage.JsonHolder;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.building.BuildingListFragment;
import org.pelrirel.android.seasons.view.building2.BuildingViewFactory;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.server.GameServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The village (GameStateView) as Splash hands it to DispatcherActivity, against the game
 * server's stand-in: the login reply on screen, building taps, end turn, daily reward.
 */
@RunWith(RobolectricTestRunner.class)
public class VillageScreenTest {

    /**
     * Kept so tearDown can pause, stop and destroy the activity; it stays null when a test fails
     * before start, which tearDown checks.
     */
    private ActivityController<DispatcherActivity> controller;
    private DispatcherActivity activity;
    /**
     * The GameStateView found once start returns; the assertions read its views and game state.
     */
    private GameStateView village;

    @Before
    public void setUp() throws Exception {
        // The host string GameServer.start returns goes into the seasons.host system property
        // before any of the API setup below runs.
        System.setProperty("seasons.host", GameServer.start(0));
        Context app = RuntimeEnvironment.getApplication();
        AccountStorage.saveAccount(app, "player@example.com", "session-1");
        DeviceIdUtil.generateDeviceId(app, id -> { });
        SeasonsApi.init(new GoogleAccountCredential(app, "audience:seasons")
                .setSelectedAccountName("player@example.com"), app);
        // The same id, "account1", is what start() passes to loadGameState.
        AccountSession.setAccountId("account1");
        // Android hands the bound SoundService's binder to the activity; Robolectric needs it given.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(app, SoundService.class),
                Robolectric.setupService(SoundService.class).onBind(new Intent()));
        // An empty slot beside the seeded buildings, and a build list of two entries for it.
        JsonObject slot = JsonParser.parseString("{\"keyString\":\"slot9\",\"buildingId\":\"slot\","
                + "\"type\":\"slot\",\"slotId\":\"slot9\",\"level\":0,\"state\":1,\"x\":1000,\"y\":1200}").getAsJsonObject();
        // Appended to the seeded buildings before start(), so the login reply carries it and
        // tile("slot") can find it on the map.
        GameServer.getState("GameStateResponse").getAsJsonArray("buildings").add(slot);
        JsonArray items = JsonParser.parseString("[{\"data\":{\"name\":\"Farm\",\"type\":\"GF\"}},{\"data\":{\"name\":\"Orchard\",\"type\":\"OR\"}}]")
                .getAsJsonArray();
        // The build list the slot tap gets back: two entries, Farm and Orchard.
        GameServer.getState("BuildingList").add("items", items);
        // What the turn report and the daily reward calendar show.
        GameServer.getState("EndTurnReportResponse").add("economy", JsonParser.parseString(
                "{\"goldTotalIncome\":120,\"woodTotalIncome\":30}"));
        // An empty types list keeps the food section present with nothing in it;
        // turnReportWithoutAFoodSectionListsItsIncome removes the key instead.
        GameServer.getState("EndTurnReportResponse").add("foodAndBeverage", JsonParser.parseString("{\"types\":[]}"));
        // Two days of rewards with one item each, and day 1 as the current day.
        GameServer.getState("DailyRewardResponse").add("rewards", JsonParser.parseString(
                "[[{\"type\":3,\"quantity\":100,\"value\":\"100\"}],[{\"type\":4,\"quantity\":50,\"value\":\"50\"}]]"));
        GameServer.getState("DailyRewardResponse").addProperty("day", 1);
        // No popup at login (events off in the settings, today's rewards seen), so the village takes taps at once.
        PreferenceUtils.setBooleanPreference(app, "SEA_Events_Popup", false);
        GameServer.getState("GameStateResponse").getAsJsonObject("dailyEvents").addProperty("hasSeenDailyRewardsToday", true);
    }

    @After
    public void tearDown() throws Exception {
        // Runs before the activity is destroyed and the server is stopped, so no test's leftovers
        // reach the next one.
        ScreenDriver.finishRequests();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        GameServer.stop();
    }

    /**
     * Loads the game state as a login would, over the API from the seeded server, and wraps it in
     * a JsonHolder so it can travel as an Intent extra. DispatcherActivity gets the view class
     * name, the model and is_login true. setup() brings it to resumed, and the method waits until
     * GameStateView is in the fragment manager before keeping it. Any seeding a test needs has to
     * happen before this call, since the reply is read only here.
     */
    private void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        GameStateResponse login = SeasonsApi.getApiEndpoint().getAccount().loadGameState("account1").execute();
        JsonHolder<GameStateResponse> model = new JsonHolder<>();
        model.toJson(login);
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_login", true);
        Intent intent = new Intent(app, DispatcherActivity.class)
                .putExtra("view_class", GameStateView.class.getName())
                .putExtra("model", model)
                .putExtra("view_arguments", arguments);
        controller = Robolectric.buildActivity(DispatcherActivity.class, intent).setup();
        activity = controller.get();
        waitFor(() -> findFragment(GameStateView.class) != null);
        village = findFragment(GameStateView.class);
    }

    @Test
    public void villageShowsResourcesBuildingsAndButtonsFromLoginReply() throws Exception {
        start();
        // Expected text is built with NumberFormatter.formatAbbreviated from the raw values, so
        // the test holds whatever abbreviation the formatter uses.
        assertEquals(NumberFormatter.formatAbbreviated(800), text(R.id.village_wood));
        assertEquals(NumberFormatter.formatAbbreviated(1500), text(R.id.village_gold));
        // Counts every tile the village view built from the login reply's buildings.
        assertEquals(8, village.getVillageView().getTiles().size());
        assertEquals(View.VISIBLE, village.getView().findViewById(R.id.end_turn_new).getVisibility());
        assertEquals(View.VISIBLE, village.getView().findViewById(R.id.btn_daily_reward).getVisibility());
    }

    @Test
    public void tapOnBuildingOpensItsScreenAndEmptySlotTheBuildList() throws Exception {
        start();
        // Calls onTileTap directly instead of touching the map. The screen that opens is tagged
        // with the class name BuildingViewFactory gives for type TH.
        village.onTileTap(tile("TH"));
        waitFor(() -> shown(BuildingViewFactory.getViewClassName("TH")));
        activity.onBackPressed();
        // Waiting for the tag to go makes sure the village is in front again before the next tap.
        waitFor(() -> !shown(BuildingViewFactory.getViewClassName("TH")));
        // The empty slot opens the build list, not a building screen.
        village.onTileTap(tile("slot"));
        waitFor(() -> shown(BuildingListFragment.class.getName()));
    }

    @Test
    public void endTurnRunsFromItsScreenWithItsProgressDialogAndShowsTheReportThenTheNewTurn() throws Exception {
        // The report's own switch, stored under this key, asks for the report after each turn.
        PreferenceUtils.setBooleanPreference(RuntimeEnvironment.getApplication(), "Dont_Show_Screen", true);
        start();
        ScreenDriver.tap(village.getView().findViewById(R.id.end_turn_new));
        waitFor(() -> findFragment(EndTurnView.class) != null && findFragment(EndTurnView.class).isResumed());
        ScreenDriver.tap(findFragment(EndTurnView.class).getView().findViewById(R.id.footer_button_center));
        // Checked right after the tap, with no wait in between.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("EndVillageTurnProgressDialog"));
        waitFor(() -> shown(EndTurnReportView.class.getName()));
        activity.onBackPressed();
        // Both conditions must hold: the village is resumed after the report closes, and its game
        // state already counts 16 total turns.
        waitFor(() -> village.isResumed() && village.getGameState().getAccount().getTotalTurns() == 16);
        assertEquals(activity.getString(TimeFormatter.getMonthShortNameId(5)), text(R.id.village_months_info));
        // The gold of the login reply and the turn's income as the report gives it.
        assertEquals(NumberFormatter.formatAbbreviated(1500 + 120), text(R.id.village_gold));
    }

    @Test
    public void turnReportWithoutAFoodSectionListsItsIncome() throws Exception {
        // With no foodAndBeverage key the report must still build its list from the other
        // sections.
        GameServer.getState("EndTurnReportResponse").remove("foodAndBeverage");
        start();
        // The season indicator opens the report directly, with no turn ended.
        ScreenDriver.tap(village.getView().findViewById(R.id.img_season_indicator));
        waitFor(() -> findFragment(EndTurnReportView.class) != null
                && ((ViewGroup) findFragment(EndTurnReportView.class).getView().findViewById(R.id.lvExp)).getChildCount() > 0);
    }

    @Test
    public void endTurnIsRefusedWithNoTurnsLeft() throws Exception {
        // A turnsLeft of 0 in the end-turn reply must leave the confirm button disabled.
        GameServer.getState("EndTurnResponse").addProperty("turnsLeft", 0);
        start();
        ScreenDriver.tap(village.getView().findViewById(R.id.end_turn_new));
        waitFor(() -> findFragment(EndTurnView.class) != null && findFragment(EndTurnView.class).isResumed());
        assertFalse(findFragment(EndTurnView.class).getView().findViewById(R.id.footer_button_center).isEnabled());
    }

    @Test
    public void dailyRewardIsShownAndCollected() throws Exception {
        start();
        ScreenDriver.tap(village.getView().findViewById(R.id.btn_daily_reward));
        waitFor(() -> findFragment(DailyRewardView.class) != null);
        ScreenDriver.tap(findFragment(DailyRewardView.class).getView().findViewById(R.id.btn_collect_main));
        // Collecting has to clear hasDailyRewards in the village's own game state, not only on the
        // server.
        waitFor(() -> !village.getGameState().getDailyEvents().getHasDailyRewards());
        assertFalse(village.getGameState().getDailyEvents().getHasDailyRewards());
    }

    /**
     * Returns the first tile of the given type. If there is none, it throws an AssertionError
     * naming the type, so a missing building fails with a clear message instead of a null later.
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
     * Reads a TextView in the village's layout; an id that names another kind of view throws
     * ClassCastException.
     */
    private String text(int id) {
        return ((TextView) village.getView().findViewById(id)).getText().toString();
    }

    /** Screens are added under their class name (DispatcherActivity.getCurrentViewClass() names the one left). */
    private boolean shown(String viewClass) {
        // True while any fragment carries the tag, whether or not it is resumed or visible.
        return activity.getSupportFragmentManager().findFragmentByTag(viewClass) != null;
    }

    /**
     * Lookup by class-name tag, checked against the type; Class.cast passes null through, so an
     * absent fragment gives null.
     */
    private <F extends Fragment> F findFragment(Class<F> type) {
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

}
