package org.pelrirel.android.seasons.view.outpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.pelrirel.android.seasons.ScreenDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.util.ClassInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.ScreenDriver;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.custom.view.map.OutpostMapTile;
import org.pelrirel.android.seasons.custom.view.map.PVEMap;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.sound.SoundService;
import org.pelrirel.android.seasons.storage.JsonHolder;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.EndTurnView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.province.BribeView;
import org.pelrirel.android.seasons.view.province.DecimateView;
import org.pelrirel.android.seasons.view.province.FoodAidView;
import org.pelrirel.android.seasons.view.province.HuntDownLeadersView;
import org.pelrirel.android.seasons.view.province.PillageView;
import org.pelrirel.android.seasons.view.province.ProvinceShowMercyView;
import org.pelrirel.android.seasons.view.province.ProvinceVillageView;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.pelrirel.api.seasons.server.GameServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The world map as the village opens it, against the game server's stand-in: a province's outpost
 * and a barbarian village open from their tiles, each of their actions reaches the server and,
 * once the server reports success, leads back to where it started; end turn from the map.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldMapTest {

    private ActivityController<DispatcherActivity> screen;
    private DispatcherActivity activity;
    private PveMapFragment map;

    @Before
    public void setUp() throws Exception {
        System.setProperty("seasons.host", GameServer.start(0));
        Context app = RuntimeEnvironment.getApplication();
        AccountStorage.saveAccount(app, "player@example.com", "session-1");
        // The music service binds as on a device (Robolectric hands no binder by itself).
        shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(new ComponentName(app,
                SoundService.class), Robolectric.setupService(SoundService.class).onBind(null));
        DeviceIdUtil.generateDeviceId(app, id -> { });
        SeasonsApi.init(new GoogleAccountCredential(app, "audience:seasons")
                .setSelectedAccountName("player@example.com"), app);
        AccountSession.setAccountId("account1");
        // A village or outpost reloaded in an earlier test leaves the map marked for a refresh, whose
        // reply, back on the map, could open a new map over the screen opened from it.
        PveMapFragment.setUpdatePending(false);
        // No events or daily reward popup at login, so the village takes the taps at once.
        PreferenceUtils.setBooleanPreference(app, "SEA_Events_Popup", false);
        state("GameStateResponse", "{hasLegionsForPVE:true,dailyEvents:{hasDailyRewards:false}}");
        // Object 11 is the outpost (type 2) and object 21 is the barbarian village (type 1), both
        // in province 4, at x 1110 and 1210.
        state("PVEMapResponse", "{mapType:1,months:4,years:1,totalTakenTurns:15,availableTurns:30,maxWidth:3000,"
                + "maxHeight:2000,objects:[" + object(11, 2, 4) + "," + object(21, 1, 4) + "]}");
        state("ProvinceOutpostResponse", "{provinceID:4,provinceColour:'#ff0000',statusName:'Calm'}");
        // The villageId matches the map's object 21, whose tile opens this screen.
        state("PVMVillageResponse", "{thisProvinceId:4,villageId:21,size:2,virtualDiamonds:0,actions:"
                + "[{id:8,currentValue:2,maxValue:4,instantFinishCost:5}]}");
        // Every reply the map and its screens load has its list fields given as empty arrays,
        // unless the seed above already filled them.
        for (String type : new String[] {"PVEMapResponse", "ProvinceOutpostResponse", "PVMVillageResponse",
                "ColonizationResponse", "ExpandVillageResponse", "PropagandaResponse", "ProvinceTaxesResponse",
                "MartialLawResponse", "ProvinceArmyResponse", "RequestLegionsResponse", "PVEStatisticsResponse",
                "FoodAidResponse", "ShowMercyResponse", "PillageResponse", "DecimateResponse",
                "HuntDownLeadersResponse", "BribeResponse"}) {
            emptyLists(type);
        }
    }

    @After
    public void tearDown() throws Exception {
        ScreenDriver.finishRequests();
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        GameServer.stop();
    }

    @Test
    public void outpostActionsReachTheServerAndReturnToTheOutpost() throws Exception {
        // Seven govern params give seven action rows. Their ids are the view ids that runAll taps,
        // in the first column of the action table below.
        state("ProvinceOutpostResponse", "{status:3,governParams:[{id:1},{id:2},{id:3},{id:4},{id:5},{id:6},{id:7}]}");
        // Colonists to send: the slider's maximum is the province's emigrants, each paid in gold.
        state("ColonizationResponse", "{availableForEmigration:20,costPerPerson:2,accountGold:1500}");
        // Each row holds the id of the row on the host, the screen that row opens, and the reply
        // type the screen's requests use.
        Object[][] actions = {{1, ColonisationFragment.class, "ColonizationResponse"},
                {2, ExpansionView.class, "ExpandVillageResponse"}, {3, PropagandaView.class, "PropagandaResponse"},
                {4, DonationView.class, "ProvinceTaxesResponse"}, {5, TaxationView.class, "ProvinceTaxesResponse"},
                {6, MartialLawView.class, "MartialLawResponse"}, {7, InfiltrationView.class, "MartialLawResponse"}};
        // The outpost is the map's type 2 tile.
        runAll(tap(2, ProvinceOutpostFragment.class), actions);
    }

    @Test
    public void villageActionsReachTheServerAndReturnToTheVillage() throws Exception {
        state("PVMVillageResponse", "{status:2,actions:[{id:8},{id:9},{id:10},{id:11},{id:12},{id:13}]}");
        Object[][] actions = {{8, FoodAidView.class, "FoodAidResponse"},
                {9, ProvinceShowMercyView.class, "ShowMercyResponse"}, {10, PillageView.class, "PillageResponse"},
                {11, DecimateView.class, "DecimateResponse"}, {12, HuntDownLeadersView.class, "HuntDownLeadersResponse"},
                {13, BribeView.class, "BribeResponse"}};
        // The barbarian village is the map's type 1 tile.
        runAll(tap(1, ProvinceVillageView.class), actions);
    }

    @Test
    public void outpostArmyGoalsAndStatisticsOpen() throws Exception {
        state("ProvinceOutpostResponse", "{hasLegions:true}");
        state("ProvinceArmyResponse", "{thisProvinceID:4}");
        state("RequestLegionsResponse", "{thisProvinceID:4}");
        ProvinceOutpostFragment outpost = tap(2, ProvinceOutpostFragment.class);
        ScreenDriver.tap(outpost.getView().findViewById(R.id.army_present));
        ScreenDriver.tap(shown(ArmyPresentFragment.class).getView().findViewById(R.id.footer_button_center));
        shown(DispatchLegionsView.class);
        // Back steps through the dispatcher's stack: the army screen first, then the outpost.
        activity.onBackPressed();
        shown(ArmyPresentFragment.class);
        activity.onBackPressed();
        ScreenDriver.tap(shown(ProvinceOutpostFragment.class).getView().findViewById(R.id.call_for_backup));
        shown(ChooseArmyFragment.class);
        activity.onBackPressed();
        ScreenDriver.tap(shown(ProvinceOutpostFragment.class).getView().findViewById(R.id.btn_goals));
        shown(ProvinceGoalsView.class);
        activity.onBackPressed();
        // Two backs are needed, leaving the goals screen and then the outpost, to land on the map
        // where the stats button is.
        activity.onBackPressed();
        ScreenDriver.tap(shown(PveMapFragment.class).getView().findViewById(R.id.stats));
        shown(StatsView.class);
    }

    @Test
    public void outpostIsNotEstablishedWithoutAnArmy() throws Exception {
        // A province not yet held (status 2) shows the establish panel.
        state("ProvinceOutpostResponse", "{status:2,establishOutpostResponse:{actionCost:[]}}");
        ScreenDriver.tap(tap(2, ProvinceOutpostFragment.class).getView().findViewById(R.id.btn_establish));
        // The notice is the app's own toast screen.
        String notice = activity.getString(R.string.establish_outpost_no_legions);
        // The toast is looked up through the child managers as well, and it counts only once its
        // text is the no-legions notice.
        waitFor(() -> find(activity.getSupportFragmentManager(), "toast") != null
                && notice.equals(((TextView) find(activity.getSupportFragmentManager(), "toast").getView()
                .findViewById(R.id.toast_text)).getText().toString()));
    }

    @Test
    public void endTurnFromTheMapShowsTheMapAndTheVillageAtTheNewTurn() throws Exception {
        openMap();
        ScreenDriver.tap(map.getView().findViewById(R.id.end_turn_pve));
        ScreenDriver.tap(shown(EndTurnView.class).getView().findViewById(R.id.footer_button_center));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("EndVillageTurnProgressDialog"));
        // The map's reply at the new turn counts one more taken turn than the seed's 15.
        waitFor(() -> ((PVEMapResponse) shown(PveMapFragment.class).getTutorialArgs()).getTotalTakenTurns() == 16);
        activity.onBackPressed();
        // intValue() is called because getTotalTurns() returns an Integer.
        assertEquals(16, shown(GameStateView.class).getGameState().getAccount().getTotalTurns().intValue());
    }

    @Test
    public void villageCooldownIsNotReducedWithTooFewDiamonds() throws Exception {
        ProvinceVillageView village = tap(1, ProvinceVillageView.class);
        // The action rows lie below the village's picture: scrolled to as a user would.
        ScreenDriver.scrollAndTap(village.getView().findViewById(R.id.pay_cooldown));
        // With 0 diamonds against an instant finish cost of 5, paying opens the no-diamonds
        // dialog.
        waitFor(() -> find(activity.getSupportFragmentManager(), "no_diamonds") != null);
    }

    /**
     * Taps each action's row on the host, then, with the server now set to succeed, the action's
     * send button; the reply (only the server's, which the test changed) leads back to the host,
     * which takes taps again once it has reloaded.
     */
    private void runAll(BaseViewFragment host, Object[][] actions) throws Exception {
        for (Object[] action : actions) {
            // The same reply type answers both the screen's load and its send. It fails while the
            // screen opens, and only the send gets success, which leads back to the host.
            state((String) action[2], "{isSuccessful:false}");
            ScreenDriver.scrollAndTap(host.getView().findViewById((Integer) action[0]));
            // The cast is unchecked. The table's second column must hold a BaseViewFragment
            // subclass.
            BaseViewFragment screen = (BaseViewFragment) shown((Class<? extends Fragment>) action[1]);
            state((String) action[2], "{isSuccessful:true}");
            if (screen instanceof ColonisationFragment) {
                // A colonisation is sent with the slider at its maximum of 20.
                ScreenDriver.scrollAndTap(screen.getView().findViewById(R.id.custom_seek_bar_max_value));
            }
            ScreenDriver.scrollAndTap(screen.getView().findViewById(R.id.footer_button_center));
            // Back on the host, which reloads; the next row is tapped once the reload is in.
            host = (BaseViewFragment) shown(host.getClass());
            // The host's reload must be in before its next row is looked up.
            ScreenDriver.finishRequests();
        }
    }

    private void openMap() throws Exception {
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
        screen = Robolectric.buildActivity(DispatcherActivity.class, intent).setup();
        activity = screen.get();
        // The map opens from the village's button, as a user would open it.
        shown(GameStateView.class).getView().findViewById(R.id.pve_map_btn).performClick();
        map = shown(PveMapFragment.class);
    }

    /** Taps the map's tile of the given object type (2 outpost, 1 barbarian village). */
    private <F extends Fragment> F tap(int type, Class<F> screen) throws Exception {
        openMap();
        // Only the first tile of the given type is tapped.
        for (OutpostMapTile tile : ((PVEMap) map.getView().findViewById(R.id.pve_map)).getTiles()) {
            if (tile.getType() == type) {
                map.onTileTap(tile);
                return shown(screen);
            }
        }
        throw new AssertionError("no tile of type " + type);
    }

    private static String object(int id, int type, int province) {
        // Each object gets its own x, 10 per id past 1000, so no two tiles share a spot.
        return "{id:'" + id + "',type:" + type + ",status:1,group:0,xCoord:" + (1000 + id * 10) + ",yCoord:900,"
                + "image:'outpost.png',villageSize:1,provinceId:" + province + "}";
    }

    /** The stand-in's state of one reply type, with the given fields added when not null. */
    private static JsonObject state(String type, String fields) {
        JsonObject state = GameServer.getState(type);
        if (fields != null) {
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(fields).getAsJsonObject().entrySet()) {
                state.add(field.getKey(), field.getValue());
            }
        }
        return state;
    }

    /** Every list of the reply that the state leaves out goes as an empty one. */
    private static void emptyLists(String type) throws Exception {
        ClassInfo info = ClassInfo.of(Class.forName("org.pelrirel.api.seasons.model." + type));
        for (String name : info.getNames()) {
            // state(type, null) only reads the state. The has() check keeps any list already
            // seeded, so these calls must run after the seeds they should not overwrite.
            if (List.class.isAssignableFrom(info.getFieldInfo(name).getType()) && !state(type, null).has(name)) {
                state(type, null).add(name, new JsonArray());
            }
        }
    }

    /** Waits until the dispatcher shows the screen with its content visible, and returns it. */
    private <F extends Fragment> F shown(Class<F> type) throws Exception {
        // A fragment counts as shown only once it is resumed and its main frame is visible, not
        // merely once it is added.
        waitFor(() -> visible(find(activity.getSupportFragmentManager(), type.getName())));
        return type.cast(find(activity.getSupportFragmentManager(), type.getName()));
    }

    /** The fragment with the tag in the manager or in any fragment's children below it. */
    private static Fragment find(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        for (Fragment fragment : manager.getFragments()) {
            // The search goes down only while nothing has been found, and only into added
            // fragments. The list can hold null entries.
            if (found == null && fragment != null && fragment.isAdded()) {
                found = find(fragment.getChildFragmentManager(), tag);
            }
        }
        return found;
    }

    private static boolean visible(Fragment fragment) {
        // The main frame being visible is what marks the screen's content as shown.
        return fragment != null && fragment.isResumed() && fragment.getView() != null
                && fragment.getView().findViewById(R.id.view_main_frame).getVisibility() == View.VISIBLE;
    }

}
