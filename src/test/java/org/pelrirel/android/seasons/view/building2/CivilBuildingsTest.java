/*
 * Drives the village's civil building screens end to end under Robolectric, with GameServer
 * answering every request the app makes. setUp starts the server, signs an account in and adds an
 * empty slot and three buildings to the seeded game state. Each test first seeds the reply types
 * its screen reads, then calls start() to log in and open the village. It then taps a tile and
 * walks the screens through ScreenDriver and the shown/tapRow/confirm helpers, each of which waits
 * for its target first. Success is judged by polling GameServer's live JSON state, or the
 * arguments a screen keeps, until the expected change appears. Seeding must come before start()
 * for the first load to see it.
 */
package org.pelrirel.android.seasons.view.building2;

import static org.junit.Assert.assertEquals;
import static org.pelrirel.android.seasons.ScreenDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.ScreenDriver;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.custom.view.village.Building;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.sound.SoundService;
import org.pelrirel.android.seasons.storage.JsonHolder;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.view.boost.BuildingBoostFragment;
import org.pelrirel.android.seasons.view.building.BuildingListFragment;
import org.pelrirel.android.seasons.view.building.ConstructionView;
import org.pelrirel.android.seasons.view.buildersguild.BuildersGuildView;
import org.pelrirel.android.seasons.view.buildings.IndustryBuildingView;
import org.pelrirel.android.seasons.view.buildings.ResearchBuildingView;
import org.pelrirel.android.seasons.view.buildings.ResearchFragment;
import org.pelrirel.android.seasons.view.buildings.TradeDealView;
import org.pelrirel.android.seasons.view.buildings.TradingPostView;
import org.pelrirel.android.seasons.view.buildings3.NeighbourhoodView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.production.FarmFragment;
import org.pelrirel.android.seasons.view.temple.TempleCasketsView;
import org.pelrirel.android.seasons.view.temple.TempleFragment;
import org.pelrirel.android.seasons.view.townhall.TownHallTabsFragment;
import org.pelrirel.android.seasons.view.townhall.TreasuryView;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.IndustryBuildingResponse;
import org.pelrirel.api.seasons.model.TempleResponse;
import org.pelrirel.api.seasons.server.GameServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The civil building screens as the village opens them (BuildingViewFactory names the screen for
 * a tapped building, an empty slot opens the build list), against the game server's stand-in:
 * each job's request reaches the server and its answer comes back on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CivilBuildingsTest {

    /**
     * Kept so tearDown can pause, stop and destroy the activity; stays null in a test that fails
     * before start().
     */
    private ActivityController<DispatcherActivity> screen;
    private DispatcherActivity activity;
    /**
     * The village screen that start() finds; tile() reads its map and every test begins with a tap
     * on it.
     */
    private GameStateView village;

    @Before
    public void setUp() throws Exception {
        // GameServer.start(0) returns the host the app is to call, and the seasons.host property
        // hands it on, so this must run before SeasonsApi.init and before any request.
        System.setProperty("seasons.host", GameServer.start(0));
        Context app = RuntimeEnvironment.getApplication();
        AccountStorage.saveAccount(app, "player@example.com", "session-1");
        // The generated id's callback is ignored; only the side effect of having an id stored
        // matters here.
        DeviceIdUtil.generateDeviceId(app, id -> { });
        // start() later calls this same endpoint directly to fetch the login game state.
        SeasonsApi.init(new GoogleAccountCredential(app, "audience:seasons")
                .setSelectedAccountName("player@example.com"), app);
        // Must match the account id that start() asks loadGameState for.
        AccountSession.setAccountId("account1");
        // The music service binds as it would on a device.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, SoundService.class),
                Robolectric.setupService(SoundService.class).onBind(new Intent()));
        // No events popup at login: its request, still in flight, could open its screen over the first
        // building's and drop that one's reply.
        PreferenceUtils.setBooleanPreference(app, "SEA_Events_Popup", false);
        // seed replaces a whole key, so dailyEvents becomes an object holding only
        // hasDailyRewards.
        seed("GameStateResponse", "{dailyEvents:{hasDailyRewards:false}}");
        // Each entry is "key type": for example, "building8 MA" gives a tile with keyString and
        // slotId building8 and buildingId and type MA. The slot's type is the word "slot", which
        // tile("slot") looks for.
        for (String tile : new String[] {"slot9 slot", "building8 MA", "building9 TP", "building10 TPL"}) {
            String[] keyType = tile.split(" ");
            // seed with null fields hands back the live state object, so the add appends straight
            // to the buildings array GameServer answers with.
            seed("GameStateResponse", null).getAsJsonArray("buildings").add(json("{keyString:'" + keyType[0]
                    + "',buildingId:'" + keyType[1] + "',type:'" + keyType[1] + "',slotId:'" + keyType[0]
                    + "',image:'clear_slot_3x3.png',level:1,x:1000,y:1200}"));
        }
        // Build list: a grain field that can be built, one short of resources, one with no free worker.
        seed("BuildingList", "{items:[" + item("GF", "true", 0, "[]") + "," + item("OR", "false", 2, "[]")
                + "," + item("CF", "true", 0, "[{id:6,type:'Workers',available:'0',required:'1'}]") + "]}");
    }

    /**
     * Runs even after a failed test, so each test starts with a fresh server and no leftover
     * screen.
     */
    @After
    public void tearDown() throws Exception {
        // Outstanding requests are finished first, while the activity and server still exist.
        ScreenDriver.finishRequests();
        // Destroying the activity clears the dispatcher's current screen for the next test.
        if (screen != null) {
            // The finally makes destroy run even when pause or stop throws.
            try {
                screen.pause().stop();
            } finally {
                screen.destroy();
            }
        }
        // Stopped last, once nothing on screen can still call it.
        GameServer.stop();
    }

    /**
     * Row 0 is the grain field seeded as available; the construction screen's center button builds
     * it, and the test passes once slot9 in the server state has type GF.
     */
    @Test
    public void emptySlotBuildsTheChosenBuilding() throws Exception {
        start();
        village.onTileTap(tile("slot"));
        // tapRow waits until the list holds the row before clicking it.
        tapRow(BuildingListFragment.class, 0);
        ScreenDriver.tap(shown(ConstructionView.class).getView().findViewById(R.id.footer_button_center));
        waitFor(() -> "GF".equals(building("slot9").get("type").getAsString()));
    }

    /**
     * Row 0 is skipped because it is buildable; rows 1 and 2 are the two blocked items seeded in
     * setUp.
     */
    @Test
    public void buildListShowsTooFewResourcesAndNoFreeWorker() throws Exception {
        start();
        village.onTileTap(tile("slot"));
        // Indexed by row - 1: row 1 (OR, not available) must show the resources message, and row 2
        // (CF, with Workers available 0 of 1 required) must show the workers message.
        int[] reasons = {R.string.unavailable_by_resources, R.string.unavailable_by_workers};
        for (int row = 1; row <= 2; row++) {
            tapRow(BuildingListFragment.class, row);
            View detail = shown(ConstructionView.class).getView();
            assertEquals(activity.getString(reasons[row - 1]), text(detail, R.id.not_met_requirements));
            // Back returns to the build list, so the next pass of the loop finds it shown again.
            activity.onBackPressed();
        }
    }

    @Test
    public void highestLevelHidesTheUpgrade() throws Exception {
        // The upgrade item is seeded with available false; the screen must show max_level_reached
        // and hide its center footer button.
        seed("NeighbourhoodResponse", "{data:" + data("building3", "NH") + ",upgrade:" + item("NH", "false", 6, "[]") + "}");
        start();
        village.onTileTap(tile("NH"));
        View screen = shown(NeighbourhoodView.class).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.max_level_reached).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.footer_button_center).getVisibility());
    }

    @Test
    public void upgradeStartsFromTheBuildingScreen() throws Exception {
        // The building is seeded at level 1 and the upgrade item at level 2, so a level of 2 on
        // the server marks the upgrade as done.
        seed("NeighbourhoodResponse", "{data:" + data("building3", "NH") + ",upgrade:" + item("NH", "true", 0, "[]") + "}");
        start();
        village.onTileTap(tile("NH"));
        // The first center tap opens BuildingDetailFragment; the second, on that screen, sends the
        // upgrade.
        ScreenDriver.tap(shown(NeighbourhoodView.class).getView().findViewById(R.id.footer_button_center));
        ScreenDriver.tap(shown(BuildingDetailFragment.class).getView().findViewById(R.id.footer_button_center));
        waitFor(() -> building("building3").get("level").getAsInt() == 2);
    }

    @Test
    public void changeTurnsTheFarmIntoTheChosenOne() throws Exception {
        // The farm needs its own reply type, while the change list reads BuildingList.
        seed("FarmResponse", "{data:" + data("building4", "GF") + ",upgrade:" + item("GF", "true", 0, "[]") + "}");
        // Replaces the whole items array, so row 0 of the change list is OR.
        seed("BuildingList", "{items:[" + item("OR", "true", 0, "[]") + "]}");
        start();
        village.onTileTap(tile("GF"));
        // The left footer button opens the list of buildings this one can be changed into.
        ScreenDriver.tap(shown(FarmFragment.class).getView().findViewById(R.id.footer_button_left));
        tapRow(BuildingChangeListView.class, 0);
        ScreenDriver.tap(shown(BuildingChangeView.class).getView().findViewById(R.id.footer_button_center));
        // The change goes through only after the positive button of the dialog tagged
        // confirmation_dialog is pressed.
        confirm("confirmation_dialog", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "OR".equals(building("building4").get("type").getAsString()));
    }

    @Test
    public void constructionIsCancelled() throws Exception {
        // Set on the server's copy of building3 before start(), so the login game state already
        // shows it under construction.
        building("building3").addProperty("constructonInProgress", true);
        // Progress is 2 of 10 work done, so a construction is running; the center button then
        // leads to the cancel dialog.
        seed("NeighbourhoodResponse", "{data:" + data("building3", "NH") + ",upgrade:" + item("NH", "true", 0, "[]")
                + ",progress:{workRequired:10,workDone:2}}");
        start();
        village.onTileTap(tile("NH"));
        ScreenDriver.tap(shown(NeighbourhoodView.class).getView().findViewById(R.id.footer_button_center));
        confirm("cancel_building", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !building("building3").get("constructonInProgress").getAsBoolean());
    }

    @Test
    public void constructionIsFinishedAtOnce() throws Exception {
        building("building3").addProperty("constructonInProgress", true);
        // isFreeBoost lets the finish-now button complete the work at once, with no boost screen.
        seed("NeighbourhoodResponse", "{data:" + data("building3", "NH") + ",upgrade:" + item("NH", "true", 0, "[]")
                + ",progress:{workRequired:10,workDone:2,isFreeBoost:true}}");
        start();
        village.onTileTap(tile("NH"));
        // scrollAndTap brings the button into sight first, since it can sit below the visible part
        // of the screen.
        ScreenDriver.scrollAndTap(shown(NeighbourhoodView.class).getView().findViewById(R.id.btn_construction_finish_now));
        waitFor(() -> !building("building3").get("constructonInProgress").getAsBoolean());
    }

    @Test
    public void boostItemIsUsedOnAConstruction() throws Exception {
        // The item's reply raises workDone from 2 to 5 of 10.
        useTheConstructionsBoostItem("{type:1,effect:3,quantity:2}", "{workRequired:10,workDone:5,timeReduceItems:[]}");
        // The boost screen stays open and its tutorial arguments take the new work done.
        waitFor(() -> Integer.valueOf(5).equals(shown(BuildingBoostFragment.class).getTutorialArgs().get("workDone")));
    }

    @Test
    public void boostItemThatFinishesTheConstructionClosesTheBoostScreen() throws Exception {
        // The item's answer: all the work is done.
        BuildingBoostFragment boost = useTheConstructionsBoostItem("{type:1,effect:8,quantity:1}",
                "{workRequired:10,workDone:10,timeReduceItems:[]}");
        // workDone equals workRequired, so the boost screen removes itself and isAdded turns
        // false.
        waitFor(() -> !boost.isAdded());
    }

    // Opens the boost screen of a neighbourhood under construction holding this one item and taps its use button;
    // the server answers with the given progress.
    private BuildingBoostFragment useTheConstructionsBoostItem(String item, String answer) throws Exception {
        // With one time-reduce item and an instant finish left, the finish-now button opens
        // BuildingBoostFragment.
        seed("NeighbourhoodResponse", "{data:" + data("building3", "NH") + ",upgrade:" + item("NH", "true", 0, "[]")
                + ",progress:{workRequired:10,workDone:2,instantFinishesLeft:1,timeReduceItems:[" + item + "]}}");
        // The BuildingProgress state is what the server answers to the item's use.
        seed("BuildingProgress", answer);
        start();
        village.onTileTap(tile("NH"));
        ScreenDriver.scrollAndTap(shown(NeighbourhoodView.class).getView().findViewById(R.id.btn_construction_finish_now));
        BuildingBoostFragment boost = shown(BuildingBoostFragment.class);
        // The item list is a recycler whose rows exist only after a layout pass, which laidOut
        // forces on each poll.
        ViewGroup rows = (ViewGroup) boost.getView().findViewById(R.id.view_recycler_view);
        waitFor(() -> laidOut(rows) > 0);
        ScreenDriver.tap(rows.getChildAt(0).findViewById(R.id.button));
        return boost;
    }

    @Test
    public void townHallSetsTheTax() throws Exception {
        // Nine tax categories with taxIds 1 to 9 fill the treasury tab; the townHallCategory stays
        // empty.
        seed("TownHallResponse", "{keyString:'building1',data:" + data("building1", "TH") + ",upgrade:"
                + item("TH", "true", 0, "[]") + ",townHallCategory:{},treasuryCategory:{categories:"
                + "[{taxId:1},{taxId:2},{taxId:3},{taxId:4},{taxId:5},{taxId:6},{taxId:7},{taxId:8},{taxId:9}]}}");
        start();
        village.onTileTap(tile("TH"));
        // tab_1 brings up the treasury tab as a child screen of the tabs fragment, which
        // shownChild looks for.
        ScreenDriver.tap(shown(TownHallTabsFragment.class).getView().findViewById(R.id.tab_1));
        TreasuryView treasury = shownChild(TreasuryView.class);
        ScreenDriver.scrollAndTap(treasury.getView().findViewById(R.id.btnTreasury));
        // The tabs fragment records the chosen tax in its arguments once the server answers.
        waitFor(() -> shown(TownHallTabsFragment.class).getArguments().containsKey("currentTax"));
    }

    @Test
    public void industryBuildingIsBoosted() throws Exception {
        seed("IndustryBuildingResponse", "{data:" + data("building5", "LC") + ",upgrade:" + item("LC", "true", 0, "[]") + "}");
        start();
        village.onTileTap(tile("LC"));
        IndustryBuildingView mine = shown(IndustryBuildingView.class);
        ScreenDriver.tap(mine.getView().findViewById(R.id.footer_button_right));
        // Changed after the screen has loaded, so only the boost request's answer carries a
        // boostDuration of 3.
        seed("IndustryBuildingResponse", null).addProperty("boostDuration", 3);
        // confirm hands the dialog a view whose id is R.id.boosts_3, as if that option had been
        // pressed.
        confirm("boost_dialog", R.id.boosts_3);
        waitFor(() -> ((IndustryBuildingResponse) shown(IndustryBuildingView.class).getTutorialArgs())
                .getBoostDuration() == 3);
    }

    @Test
    public void researchIsStartedAndCancelled() throws Exception {
        // Two researches, each built by research(); the row tapped is the one at position 1.
        seed("ResearchBuildingResponse", "{data:" + data("building8", "MA") + ",researches:["
                + research("r-drill", "MOB", "Drill") + "," + research("r-plow", "FT", "Plow") + "]}");
        start();
        village.onTileTap(tile("MA"));
        tapRow(ResearchBuildingView.class, 1);
        ResearchFragment detail = shown(ResearchFragment.class);
        // Start, then up before the server answers (no looper run between the two): the answer
        // comes to the list screen.
        click(detail, R.id.footer_button_center);
        click(detail, R.id.view_titlebar_up_one_level);
        // Taken after the start request has been sent, and live, so the cancel check below reads
        // the server's current state.
        JsonObject research = seed("ResearchBuildingResponse", null);
        Callable<View> inProgress = () -> shown(ResearchBuildingView.class).getView().findViewById(R.id.listview_header);
        // The header shows the research's name followed by its level.
        waitFor(() -> "Plow 1".equals(text(inProgress.call(), R.id.research_title)));
        ScreenDriver.tap(inProgress.call().findViewById(R.id.resources));
        confirm("cancel_research", DialogInterface.BUTTON_POSITIVE);
        // The cancel is accepted once the server state loses its researchInProgress key.
        waitFor(() -> !research.has("researchInProgress"));
    }

    @Test
    public void tradingPostOrdersABuyAndSellsAtOnceForDiamonds() throws Exception {
        // One product with quantity 10, two carts, capacity 10 and no purchases or sales at first;
        // post is the live state, so it is read after each trade.
        JsonObject post = seed("TradingPostResponse", "{data:" + data("building9", "TP") + ",upgrade:"
                + item("TP", "true", 0, "[]") + ",capacity:10,carts:2,availableGold:100,instantTradePricePerCart:1,"
                + "purchases:[],sales:[],products:[{productType:1,purchasePrice:2,sellingPrice:1,quantity:10}]}");
        start();
        village.onTileTap(tile("TP"));
        // tapScrolledTo first lets the post's requests finish, since a loading screen takes no
        // taps.
        tapScrolledTo(shown(TradingPostView.class).getView().findViewById(R.id.trade_post_buy_btn));
        trade(R.id.btn_buy);
        waitFor(() -> post.getAsJsonArray("purchases").size() == 1);
        // trade types 10, so the queued purchase must carry quantity 10.
        assertEquals(10, post.getAsJsonArray("purchases").get(0).getAsJsonObject().get("quantity").getAsInt());
        tapScrolledTo(shown(TradingPostView.class).getView().findViewById(R.id.trade_post_sell_btn));
        trade(R.id.btn_buy_diamond);
        // The diamond sale empties the product at once, from 10 to 0.
        waitFor(() -> post.getAsJsonArray("products").get(0).getAsJsonObject().get("quantity").getAsInt() == 0);
        // An instant sale leaves no entry in sales.
        assertEquals(0, post.getAsJsonArray("sales").size());
    }

    /** On the trade screen, types a quantity of 10 and taps the given trade button. */
    private void trade(int button) throws Exception {
        View deal = shown(TradeDealView.class).getView();
        TextView quantity = (TextView) deal.findViewById(R.id.custom_seek_bar_input);
        tapScrolledTo(quantity);
        // The text is set after the field is tapped, as a user would type it.
        quantity.setText("10");
        tapScrolledTo(deal.findViewById(button));
    }

    /**
     * Once the screen's requests are in (a screen still loading takes no taps), scrolls it as a
     * user would to bring the view into sight, then taps it.
     */
    private static void tapScrolledTo(View view) throws Exception {
        // A screen still waiting on replies would ignore the tap.
        ScreenDriver.finishRequests();
        ScreenDriver.scrollAndTap(view);
    }

    @Test
    public void buildersGuildPutsAConstructionFirst() throws Exception {
        // Two constructions are queued; the key buldingsInProgressResponse is the one the guild
        // screen reads.
        seed("BuildersGuildResponse", "{data:" + data("building2", "BG") + ",upgrade:" + item("BG", "true", 0, "[]")
                + ",buldingsInProgressResponse:[{key:'building5',type:'LC',state:2,builders:1},"
                + "{key:'building7',type:'VG',state:2,builders:1}]}");
        start();
        village.onTileTap(tile("BG"));
        BuildersGuildView guild = shown(BuildersGuildView.class);
        ViewGroup queue = (ViewGroup) guild.getView().findViewById(R.id.building_construction_container);
        // Both queue rows must be built before the second row's position button can be tapped.
        waitFor(() -> queue.getChildCount() == 2);
        ScreenDriver.scrollAndTap(queue.getChildAt(1).findViewById(R.id.builders_guild_position_in_queue));
        // The guild's answer to the move comes back with the order to close the screen.
        waitFor(() -> guild.getArguments().getBoolean("close_view"));
    }

    @Test
    public void templeOpensACasket() throws Exception {
        // The player has 10 diamonds and the first casket costs 0; the other two cost 5 and 9.
        seed("TempleResponse", "{diamonds:10,casket:{casket:1,step:1,normalCasket:{price:0,rewards:[]},"
                + "extraCasket:{price:5,rewards:[]},extraPlusCasket:{price:9,rewards:[]}},history:{items:[{type:3,value:100}],steps:[]}}");
        start();
        village.onTileTap(tile("TPL"));
        shown(TempleFragment.class);
        TempleCasketsView caskets = shownChild(TempleCasketsView.class);
        // Set after the temple has loaded, so only the open request's reply brings 7 diamonds.
        seed("TempleResponse", null).addProperty("diamonds", 7);
        ScreenDriver.tap(caskets.getView().findViewById(R.id.open_chest_1));
        waitFor(() -> ((TempleResponse) shown(TempleFragment.class).getTutorialArgs()).getDiamonds() == 7);
    }

    /**
     * Logs in and opens the village the way a login does, with the game state handed over as the
     * model extra.
     */
    private void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The game state is fetched synchronously from GameServer with the same endpoint the app
        // uses.
        GameStateResponse login = SeasonsApi.getApiEndpoint().getAccount().loadGameState("account1").execute();
        JsonHolder<GameStateResponse> model = new JsonHolder<>();
        model.toJson(login);
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_login", true);
        Intent intent = new Intent(app, DispatcherActivity.class)
                .putExtra("view_class", GameStateView.class.getName())
                .putExtra("model", model)
                .putExtra("view_arguments", arguments);
        // setup() takes the activity through create, start and resume, so the village fragment is
        // added before shown looks for it.
        screen = Robolectric.buildActivity(DispatcherActivity.class, intent).setup();
        activity = screen.get();
        village = shown(GameStateView.class);
        // The village's own login requests are let finish, so taps on it are not lost while it
        // loads.
        ScreenDriver.finishRequests();
    }

    /** The stand-in's state of one reply type, with the given fields added when not null. */
    private static JsonObject seed(String type, String fields) {
        // GameServer keeps one JSON object per reply type; changes made to it show in its later
        // answers.
        JsonObject state = GameServer.getState(type);
        if (fields != null) {
            for (java.util.Map.Entry<String, JsonElement> field : json(fields).entrySet()) {
                // add replaces an existing key whole rather than merging into it.
                state.add(field.getKey(), field.getValue());
            }
        }
        return state;
    }

    private static JsonObject json(String text) {
        // Gson's JsonParser is lenient, which lets the builders below use unquoted names and
        // single quotes.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static String data(String key, String type) {
        // Every building shares level 1, with its name equal to its type code.
        return "{keyString:'" + key + "',type:'" + type + "',name:'" + type + "',level:1}";
    }

    private static String item(String type, String available, int reason, String requirements) {
        // Upgrade and build-list entries are level 2, one above data(), so a finished upgrade
        // moves a building from 1 to 2.
        return "{data:{type:'" + type + "',name:'" + type + "',level:2},available:" + available
                + ",unavailableReason:" + reason + ",properties:[],requirements:" + requirements + "}";
    }

    private static String research(String key, String type, String name) {
        return "{available:true,properties:[],requirements:[],data:{keyString:'" + key + "',type:'" + type
                + "',name:'" + name + "',level:1}}";
    }

    private static JsonObject building(String key) {
        // Reads GameServer's state on each call, so polling with waitFor sees the server's later
        // changes.
        for (JsonElement building : GameServer.getState("GameStateResponse").getAsJsonArray("buildings")) {
            if (key.equals(building.getAsJsonObject().get("keyString").getAsString())) {
                return building.getAsJsonObject();
            }
        }
        // Fails the test rather than returning null when the key is not on the server.
        throw new AssertionError("no building " + key);
    }

    private Building tile(String type) {
        // The first tile whose type matches is taken, so each type is expected to appear only once
        // on the map.
        for (Building building : village.getVillageView().getTiles()) {
            if (type.equals(building.getType())) {
                return building;
            }
        }
        throw new AssertionError("no " + type + " on the map");
    }

    /** Waits until the dispatcher shows the screen with its content visible, and returns it. */
    private <F extends Fragment> F shown(Class<F> type) throws Exception {
        // The dispatcher tags each screen with its class name; a screen counts only once its main
        // frame is visible.
        waitFor(() -> visible(find(activity.getSupportFragmentManager(), type)));
        return find(activity.getSupportFragmentManager(), type);
    }

    /** A tab's screen, inside the screen the dispatcher shows. */
    private <F extends Fragment> F shownChild(Class<F> type) throws Exception {
        waitFor(() -> visible(child(type)));
        return child(type);
    }

    /**
     * Checks each added top-level fragment's child manager for the tab's class-name tag, and
     * returns null until one holds it.
     */
    private <F extends Fragment> F child(Class<F> type) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            if (host != null && host.isAdded() && find(host.getChildFragmentManager(), type) != null) {
                return find(host.getChildFragmentManager(), type);
            }
        }
        return null;
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        return type.cast(manager.findFragmentByTag(type.getName()));
    }

    private static boolean visible(Fragment fragment) {
        // A null fragment or one with no view yet counts as not shown.
        return fragment != null && fragment.getView() != null
                && fragment.getView().findViewById(R.id.view_main_frame).getVisibility() == View.VISIBLE;
    }

    /** Taps a row of a list screen once the list holds its rows. */
    private void tapRow(Class<? extends Fragment> type, int row) throws Exception {
        ListView rows = (ListView) shown(type).getView().findViewById(R.id.view_list_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > row);
        // The item is clicked with no row view, and the row number is passed as both position and
        // id.
        rows.performItemClick(null, row, row);
    }

    /** Lays the list out at screen size and returns how many rows it shows. */
    private static int laidOut(ViewGroup list) {
        // Exactly 320 by 470, so the count does not depend on Robolectric's default display size.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        return list.getChildCount();
    }

    private static void click(Fragment fragment, int id) {
        // Clicks straight away with no looper run, unlike ScreenDriver.tap, so two clicks can both
        // land before any reply is handled.
        fragment.getView().findViewById(id).performClick();
    }

    /** Presses a button of the dialog with the given tag, wherever a screen showed it. */
    private void confirm(String tag, int button) throws Exception {
        // The dialog can come up after a request, so it is awaited first.
        waitFor(() -> dialog(tag) != null);
        // CommonDialog's onClick(View) is given a bare view carrying the button constant as its
        // id, which stands for the pressed button.
        View pressed = new View(activity);
        pressed.setId(button);
        dialog(tag).onClick(pressed);
    }

    private CommonDialog dialog(String tag) {
        // The top-level manager is checked first; otherwise the first added screen whose child
        // manager holds the tag wins.
        Fragment found = activity.getSupportFragmentManager().findFragmentByTag(tag);
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            if (found == null && host != null && host.isAdded()) {
                found = host.getChildFragmentManager().findFragmentByTag(tag);
            }
        }
        return (CommonDialog) found;
    }

    private static String text(View root, int id) {
        // Assumes the id belongs to a TextView under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

}
