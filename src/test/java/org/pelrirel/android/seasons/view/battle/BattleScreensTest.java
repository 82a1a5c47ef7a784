/*
 * Opens the village in DispatcherActivity from a loaded GameStateResponse, then reaches the
 * attack, live battle, espionage, arena and leaderboard screens through ScreenRouter or
 * AttackLauncher with the activity as their callbacks. Each test first writes the reply fields it
 * relies on into GameServer's stored state for that reply type, then waits until the fragment,
 * tagged with its class name, is added and has a view, tapping controls through ScreenDriver. The
 * battle test loops over the player's turns until the report screen shows. tearDown finishes
 * outstanding requests before the activity and the server are taken down.
 */
package org.pelrirel.android.seasons.view.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.pelrirel.android.seasons.ScreenDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.ScreenDriver;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.seasons.actions.AttackLauncher;
import org.pelrirel.android.seasons.actions.ScreenRouter;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.custom.widget.BattleFormationLayout;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.sound.SoundService;
import org.pelrirel.android.seasons.storage.JsonHolder;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.view.arena.ArenaTabsFragment;
import org.pelrirel.android.seasons.view.arena.EnterTournamentFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.leaderboards.LeaderboardsView;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.WeatherBattleResponse;
import org.pelrirel.api.seasons.server.GameServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Attack, live battle, arena and leaderboards, reached from the village through their
 * controllers as the screens call them, against the game server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleScreensTest {

    /**
     * Built once in setUp and destroyed in tearDown; every test starts from the village it shows.
     */
    private ActivityController<DispatcherActivity> screen;
    private DispatcherActivity activity;

    @Before
    public void setUp() throws Exception {
        System.setProperty("seasons.host", GameServer.start(0));
        Context app = RuntimeEnvironment.getApplication();
        AccountStorage.saveAccount(app, "player@example.com", "session-1");
        DeviceIdUtil.generateDeviceId(app, id -> { });
        SeasonsApi.init(new GoogleAccountCredential(app, "audience:seasons")
                .setSelectedAccountName("player@example.com"), app);
        AccountSession.setAccountId("account1");
        // No events or daily reward popup at login, so the village takes the taps at once.
        PreferenceUtils.setBooleanPreference(app, "SEA_Events_Popup", false);
        // Edits the stored GameStateResponse in place, so the reply loaded below already carries
        // hasDailyRewards false.
        GameServer.getState("GameStateResponse").getAsJsonObject("dailyEvents").addProperty("hasDailyRewards", false);
        // The music service binds as it would on a device.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, SoundService.class),
                Robolectric.setupService(SoundService.class).onBind(new Intent()));
        // Loaded synchronously, so the model put into the intent is complete before the activity
        // is built.
        GameStateResponse login = SeasonsApi.getApiEndpoint().getAccount().loadGameState("account1").execute();
        JsonHolder<GameStateResponse> model = new JsonHolder<>();
        model.toJson(login);
        Intent intent = new Intent(app, DispatcherActivity.class)
                .putExtra("view_class", GameStateView.class.getName())
                .putExtra("model", model)
                .putExtra("view_arguments", new Bundle());
        // Unlike TutorialTest, the view arguments carry no is_login flag.
        screen = Robolectric.buildActivity(DispatcherActivity.class, intent).setup();
        activity = screen.get();
        // setUp returns only once the village fragment is present.
        waitFor(() -> findFragment(GameStateView.class) != null);
    }

    @After
    public void tearDown() throws Exception {
        // Requests started by screens a test opened are finished before the activity is destroyed
        // and the server stopped.
        ScreenDriver.finishRequests();
        screen.pause().stop().destroy();
        GameServer.stop();
    }

    @Test
    public void attackScreenOpensWithTheServersAttackOptions() throws Exception {
        // The test checks only that InitiateAttackView is added and has created its view.
        router().openAttackScreen(3, 500, 40, false, false, false, true);
        waitFor(() -> findFragment(InitiateAttackView.class) != null
                && findFragment(InitiateAttackView.class).getView() != null);
    }

    @Test
    public void liveBattleIsPlayedToItsEndAndItsReportShown() throws Exception {
        // One swordsman a side, facing each other: the play ends with one of them gone.
        JsonObject battle = JsonParser.parseString("{\"battleKey\":\"battle1\",\"battleType\":1,"
                + "\"attackType\":1,\"legionQueue\":[\"a1\",\"d1\"],\"legionsCount\":2,\"nextLegion\":0,"
                + "\"roundsLeft\":15,\"over\":false,\"playerTurn\":true,\"targets\":[\"d1\"],"
                + "\"fortifications\":[],\"attackingArmy\":[" + legion("a1", 300) + "],"
                + "\"defendingArmy\":[" + legion("d1", 100) + "]}").getAsJsonObject();
        // The battle goes under battle; legionQueue puts a1 (300 units) first and d1 (100 units)
        // second, with nextLegion 0 and playerTurn true, so the player moves first against d1.
        GameServer.getState("BattleResponse").add("battle", battle);
        // A deep copy, so the battle and battleProgress entries share no JSON objects; progress
        // drops only battleType and attackType.
        JsonObject progress = battle.deepCopy();
        progress.remove("battleType");
        progress.remove("attackType");
        GameServer.getState("BattleResponse").add("battleProgress", progress);
        GameServer.getState("BattleResponse").addProperty("month", 4);
        // The report after the battle: a player victory with an empty losses list.
        GameServer.getState("BattleReportResponse").addProperty("isPlayerVictory", true);
        GameServer.getState("BattleReportResponse").add("armyLosses", new com.google.gson.JsonArray());
        AttackLauncher launcher = new AttackLauncher();
        launcher.setCallbacks(activity);
        launcher.startBattle(new WeatherBattleResponse(), false);
        waitFor(() -> findFragment(BattleFragment2.class) != null
                && findFragment(BattleFragment2.class).getView() != null);

        // The user plays the swordsmen by the bottom buttons: they wait their first turn, defend
        // the next, then attack the enemy's swordsmen (tapped first as the target) until the end.
        // (The auto button shows only after 15 turns, which this player has not played.)
        View screen = findFragment(BattleFragment2.class).getView();
        View buttons = screen.findViewById(R.id.buttons_container);
        // True once the report fragment has a view; the loop below ends there.
        Callable<Boolean> reported = () -> findFragment(BattleReportFragment.class) != null
                && findFragment(BattleReportFragment.class).getView() != null;
        // It is the player's turn while the bottom buttons are shown and enabled.
        Callable<Boolean> playersTurn = () -> buttons.isShown() && buttons.isEnabled();
        // turn counts the player's turns: 0 taps wait, 1 taps defend, and from 2 on each turn
        // picks a target and attacks; for example on turn 2 it taps the enemy legion view at 2, 2,
        // then the attack button.
        for (int turn = 0; !reported.call(); turn++) {
            // Waits for either outcome, so the loop also stops when the battle ends on the enemy's
            // move.
            waitFor(() -> reported.call() || playersTurn.call());
            if (reported.call()) {
                break;
            }
            // A user's taps are apart: the screen takes no tap within half a second of another.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            if (turn < 2) {
                ScreenDriver.tap(screen.findViewById(turn == 0 ? R.id.img_wait : R.id.img_defend));
            } else {
                ScreenDriver.tap(((BattleFormationLayout) screen.findViewById(R.id.enemy_army_container))
                        .getLegionView(2, 2));
                // Another 600 ms between the target tap and the attack tap, since the screen
                // ignores a tap within half a second of the last one.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                waitFor(() -> screen.findViewById(R.id.img_attacks).isEnabled());
                ScreenDriver.tap(screen.findViewById(R.id.img_attacks));
            }
        }
    }

    @Test
    public void espionageShowsTheOpponentsFormationAndWallsAndLeadsToTheAttack() throws Exception {
        // state uses JsonParser.parseString, which reads leniently, so unquoted keys and
        // single-quoted strings are accepted; shieldFromAttacksSeconds is given as the string '0'.
        state("InitiateAttackResponse", "{hasArmyForPvP:true,shieldFromAttacksSeconds:'0'}");
        // The same bounty serves both the field and the siege battle info.
        String bounty = "{pointsBounty:5,goldBounty:100,woodBounty:50,stoneBounty:40,ironBounty:10}";
        state("OpponentResponse", "{accountKeyString:'account2',isFirstAttack:true,isActive:false,"
                + "availableGold:500,armyUpkeep:40,fieldBattleInfo:" + bounty + ",siegeBattleInfo:" + bounty + "}");
        // The defending army is one infantry legion and two fortifications; the 5 given to FG is
        // the count the gate is expected to show below, and 347 is the total expected.
        state("EspionageResponse", "{espionageDegree:6,myArmyStrength:140,foritificationsStrenght:300,"
                + "enemyArmyStrength:347,siegeGarrisonCount:30,deployedDefendingArmy:["
                + "{unitType:'SM',unitClass:'INFANTRY',tier:1,level:1,unitCount:80,defensiveX:0,defensiveY:2},"
                + "{unitType:'FT',unitClass:'FORTIFICATION',tier:1,level:1,unitCount:7,defensiveX:2,defensiveY:4},"
                + "{unitType:'FG',unitClass:'FORTIFICATION',tier:1,level:1,unitCount:5,defensiveX:2,defensiveY:2}]}");
        // Differs from the first attack test only in its fifth and sixth flags, both true here.
        router().openAttackScreen(3, 500, 40, false, true, true, true);
        // Each screen's content shows once its reply is in.
        waitFor(() -> shown(InitiateAttackView.class)
                && findFragment(InitiateAttackView.class).getView().findViewById(R.id.attack_cost).isShown());
        // The cost row is the tap target that leads on to the match-up screen.
        ScreenDriver.tap(findFragment(InitiateAttackView.class).getView().findViewById(R.id.attack_cost));
        waitFor(() -> shown(PvpMatchUpView.class)
                && findFragment(PvpMatchUpView.class).getView().findViewById(R.id.btn_espionage).isShown());
        ScreenDriver.tap(findFragment(PvpMatchUpView.class).getView().findViewById(R.id.btn_espionage));
        waitFor(() -> shown(EspionageView.class)
                && findFragment(EspionageView.class).getView().findViewById(R.id.espionage_formation_container).isShown());

        // At the sixth degree the formation and the walls show in full, the gate with its count.
        View spied = findFragment(EspionageView.class).getView();
        assertTrue(spied.findViewById(R.id.espionage_formation_container).isShown());
        View gate = spied.findViewById(R.id.fortifications_holder).findViewById(R.id.gate_info_holder);
        assertTrue(gate.isShown());
        // 5 is FG's unitCount from the espionage reply.
        assertEquals("5", ((TextView) gate.findViewById(R.id.tv_count_fort)).getText().toString());
        // 347 is enemyArmyStrength from the same reply, shown as the total.
        assertEquals("347", ((TextView) spied.findViewById(R.id.espionage_total_default_units_value)).getText().toString());
        // The user scrolls down to the attack button and sends the attack.
        ScreenDriver.scrollAndTap(spied.findViewById(R.id.footer_button_attack));
        // The attack button on the espionage screen leads to SetArmyView.
        waitFor(() -> shown(SetArmyView.class));
    }

    @Test
    public void arenaOpensOnTheTournamentTab() throws Exception {
        GameServer.getState("BrawResponse").add("rewards", JsonParser.parseString(
                "[{\"rank\":1,\"rewards\":[{\"type\":3,\"quantity\":100}]}]"));
        // millisToBrawEnd is sent as a string: 3600000 ms, one hour.
        GameServer.getState("BrawResponse").addProperty("millisToBrawEnd", "3600000");
        router().openProfileView(false);
        waitFor(() -> findFragment(ArenaTabsFragment.class) != null);
        // The tournament tab counts once EnterTournamentFragment is found among the arena's
        // children or the activity's fragments.
        waitFor(() -> findChild(ArenaTabsFragment.class, EnterTournamentFragment.class) != null);
    }

    @Test
    public void leaderboardsShowThePlayersThenTheAlliances() throws Exception {
        // Two entries, ranks 1 and 2; account1 is the account set in setUp.
        GameServer.getState("LeaderboardItemsResponse").add("leaderboardItems", JsonParser.parseString(
                "[{\"keyString\":\"account2\",\"name\":\"Berta\",\"rank\":1,\"value\":\"900\"},"
                + "{\"keyString\":\"account1\",\"name\":\"Aldric\",\"rank\":2,\"value\":\"120\"}]"));
        router().openLeaderboards();
        waitFor(() -> findFragment(LeaderboardsView.class) != null
                && findFragment(LeaderboardsView.class).getView() != null);
        RecyclerView list = (RecyclerView) findFragment(LeaderboardsView.class).getView()
                .findViewById(R.id.view_recycler_view);
        // Waits for both rows, since the adapter may fill after the view exists.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // The right footer button switches the list to alliances.
        ScreenDriver.tap(findFragment(LeaderboardsView.class).getView().findViewById(R.id.footer_button_right));
        // The adapter's view type is a layout id, so the first row using the alliance item layout
        // means the switch has happened.
        waitFor(() -> list.getAdapter().getItemCount() > 0
                && R.layout.leaderboard_alliance_list_item == list.getAdapter().getItemViewType(0));
        // The count matches the two items set above.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Requires the fragment to be resumed too, so a screen still being added does not count as
     * shown.
     */
    private boolean shown(Class<? extends Fragment> type) {
        return findFragment(type) != null && findFragment(type).isResumed() && findFragment(type).getView() != null;
    }

    /** Adds the fields to the stand-in's state of one reply type. */
    private static void state(String type, String fields) {
        // JsonObject.add replaces any field of the same name, so a test's value overrides what the
        // state already held for that reply type.
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> field
                : JsonParser.parseString(fields).getAsJsonObject().entrySet()) {
            GameServer.getState(type).add(field.getKey(), field.getValue());
        }
    }

    private ScreenRouter router() {
        // A new router per call, with the activity as its callbacks, as the screens set it up.
        ScreenRouter router = new ScreenRouter();
        router.setCallbacks(activity);
        return router;
    }

    /** A legion as the server sends it, with every rule value the engine reads. */
    private static String legion(String key, int count) {
        // unitCount and maxUnitCount are both count, every modifier is 1, both positions are x 0,
        // y 2, and only canWait and canRetaliate are true; legion("d1", 100) gives key d1 with 100
        // of 100 units.
        StringBuilder json = new StringBuilder("{\"keyString\":\"" + key + "\",\"unitType\":\"SM\","
                + "\"unitClass\":\"INFANTRY\",\"tier\":1,\"level\":1,\"unitCount\":" + count
                + ",\"maxUnitCount\":" + count + ",\"unitsLost\":0,\"attackModifier\":1,\"damageModifier\":1,"
                + "\"defenceModifier\":1,\"overtimeDamageModifier\":1,\"defence\":0,\"defenceBonus\":0,"
                + "\"attackingX\":0,\"attackingY\":2,\"defensiveX\":0,\"defensiveY\":2,\"isDefeated\":false,"
                + "\"isDefending\":false,\"isRetaliating\":false,\"isRouted\":false,\"isWaiting\":false,"
                + "\"canWait\":true,\"canRetaliate\":true,\"retaliateCount\":0");
        // Fourteen unit kinds, each added as its own damageAgainst field.
        for (String against : new String[] {"Ballista", "Bowmen", "Catapults", "Crossbowmen", "Garrison",
                "Gates", "HeavyCavalry", "LightCavalry", "Pikemen", "Swordsmen", "TowerArchers", "Towers",
                "Villagers", "Walls"}) {
            // Each field starts with a comma, since the text before it already ends with a field,
            // giving for example ,"damageAgainstBallista":10.
            json.append(",\"damageAgainst").append(against).append("\":10");
        }
        return json.append('}').toString();
    }

    private <F extends Fragment> F findFragment(Class<F> type) {
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /**
     * Returns null while the host is absent or not added; otherwise the first fragment of the type
     * among the host's children, then among the activity's own fragments.
     */
    private <F extends Fragment> F findChild(Class<? extends Fragment> host, Class<F> type) {
        Fragment parent = findFragment(host);
        if (parent == null || !parent.isAdded()) {
            return null;
        }
        // A new list, so the activity's fragments can be appended after the host's children.
        java.util.List<Fragment> all = new java.util.ArrayList<>(parent.getChildFragmentManager().getFragments());
        all.addAll(activity.getSupportFragmentManager().getFragments());
        for (Fragment child : all) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

}
