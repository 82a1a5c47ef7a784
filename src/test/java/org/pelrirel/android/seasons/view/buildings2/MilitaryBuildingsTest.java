/*
 * Robolectric tests that open each military building from the village map and check that the
 * building's actions reach GameServer and that its replies come back into the open screen. setUp
 * points the app at the server through the seasons.host property, stores a signed-in account,
 * binds SoundService and seeds the server's GameStateResponse and MilitaryBuildingResponse. Each
 * test calls open(), which launches DispatcherActivity with the village on its first call, taps
 * the tile of a building type and waits for that building's screen. A test then edits the server's
 * reply state with state() before tapping an action. It polls with waitFor until the screen's
 * model shows the edited field. tearDown finishes outstanding requests, destroys the activity if
 * one was launched, and then stops the server.
 */
package org.pelrirel.android.seasons.view.buildings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.pelrirel.android.seasons.ScreenDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.GenericJson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.Map;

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
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.sound.SoundService;
import org.pelrirel.android.seasons.storage.JsonHolder;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.formation.ArmyFragment;
import org.pelrirel.android.seasons.view.formation.CommandCenterFragment;
import org.pelrirel.android.seasons.view.mercenary.MercenaryCampView2;
import org.pelrirel.android.seasons.view.mercenary.MercenaryHireView;
import org.pelrirel.android.seasons.view.mercenary.MercenaryRestoreFragment;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.server.GameServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The military buildings as the village opens them, against the game server's stand-in: each
 * action's request reaches the server, whose answer (changed in the stand-in's state just before
 * the action) comes back into the screen's model.
 */
@RunWith(RobolectricTestRunner.class)
public class MilitaryBuildingsTest {

    /**
     * Each building reply embeds this as its upgrade field: a level-2 upgrade of type T that is
     * available and has no properties or requirements. It is written in the lenient JSON that
     * json() accepts.
     */
    private static final String UPGRADE = "{data:{type:'T',name:'T',level:2},available:true,unavailableReason:0,"
            + "properties:[],requirements:[]}";

    /**
     * Stays null until open() first launches the activity; tearDown destroys the activity only
     * when this is set.
     */
    private ActivityController<DispatcherActivity> controller;
    /**
     * open() treats a null activity as "not launched yet" and launches it once per test.
     */
    private DispatcherActivity activity;
    /**
     * The village screen whose map tiles open() searches and taps.
     */
    private GameStateView village;

    @Before
    public void setUp() throws Exception {
        // This runs first, so the host returned by GameServer.start is in place before
        // SeasonsApi.init and before any request in the test.
        System.setProperty("seasons.host", GameServer.start(0));
        Context app = RuntimeEnvironment.getApplication();
        // Saves the same account name that the credential below selects.
        AccountStorage.saveAccount(app, "player@example.com", "session-1");
        // The music service binds as on a device (Robolectric hands no binder by itself).
        shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(new ComponentName(app,
                SoundService.class), Robolectric.setupService(SoundService.class).onBind(null));
        // A device id is generated, and the callback ignores the result.
        DeviceIdUtil.generateDeviceId(app, id -> { });
        SeasonsApi.init(new GoogleAccountCredential(app, "audience:seasons")
                .setSelectedAccountName("player@example.com"), app);
        // Sets "account1", the same account id that open() passes to loadGameState.
        AccountSession.setAccountId("account1");
        // No events or daily reward popup at login, so the village takes the taps at once.
        PreferenceUtils.setBooleanPreference(app, "SEA_Events_Popup", false);
        // state() replaces top-level keys, so dailyEvents becomes an object holding only
        // hasDailyRewards:false.
        state("GameStateResponse", "{dailyEvents:{hasDailyRewards:false}}");
        // Adds one map tile for each type, using the type as keyString, buildingId and type. For
        // "WM" this gives
        // {keyString:'WM',buildingId:'WM',type:'WM',slotId:'sWM',level:1,x:1000,y:1200}. No AR
        // tile is added here, so open("AR", ...) succeeds only if the village's tiles already
        // include that type.
        for (String type : new String[] {"WM", "TWRN", "SO", "CC", "MC"}) {
            state("GameStateResponse", null).getAsJsonArray("buildings").add(json("{keyString:'" + type
                    + "',buildingId:'" + type + "',type:'" + type + "',slotId:'s" + type + "',level:1,x:1000,y:1200"
                    // The camp has no art by type: the server names its image.
                    + (type.equals("MC") ? ",image:'mercenary_camp_t1.png'}" : "}")));
        }
        // The barracks reply has its own legion of 50 BM units, another legion of SM units with 0
        // units, and every can* flag set to true. Tests later overwrite isStopped,
        // legion.unitCount, legion.unitType or legion.militaryTradition before the tap whose reply
        // should carry the change.
        state("MilitaryBuildingResponse", "{data:" + data("building6", "AR") + ",upgrade:" + UPGRADE
                + ",capacity:100,canChange:true,canDismiss:true,canHire:true,canHireAll:true,"
                + "canUpgradeMilitaryTraditions:true,legion:{unitType:'BM',level:1,tier:1,unitCount:50,"
                + "legionSkills:[],nextTierSkills:[]},otherLegion:{unitType:'SM',level:1,tier:1,"
                + "unitCount:0,legionSkills:[],nextTierSkills:[]}}");
    }

    @After
    public void tearDown() throws Exception {
        // Outstanding requests are finished before the activity is torn down and the server is
        // stopped.
        ScreenDriver.finishRequests();
        if (controller != null) {
            // Runs only when a test launched the activity through open().
            controller.pause().stop().destroy();
        }
        GameServer.stop();
    }

    @Test
    public void militaryBuildingPausesAndResumes() throws Exception {
        pauseAndResume(open("AR", MilitaryBuildingFragment.class));
    }

    @Test
    public void ownLegionIsStillRecoveredAfterALookAtTheOtherOne() throws Exception {
        BaseViewFragment barracks = open("AR", MilitaryBuildingFragment.class);
        MilitaryBuildingFragment2 info = child(MilitaryBuildingFragment2.class);
        ViewPager pager = (ViewPager) info.getView().findViewById(R.id.pager);
        // Pager changes are not immediate, so each arrow tap is followed by a wait for the
        // expected page.
        click(info, R.id.right_arrow);
        waitFor(() -> pager.getCurrentItem() == 1);
        click(info, R.id.left_arrow);
        waitFor(() -> pager.getCurrentItem() == 0);
        pauseAndResume(barracks);
        // Runs the main looper's pending tasks so the button's text reflects the last reply before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.recover),
                ((TextView) info.getView().findViewById(R.id.restore_army)).getText().toString());
    }

    /**
     * The first right footer tap asks through the pause_military dialog. isStopped:true is set on
     * the server before the dialog is confirmed, so the reply carries it. The second tap is not
     * confirmed through any dialog: it sends the resume directly, and the server answers
     * isStopped:false. Boolean.TRUE.equals and Boolean.FALSE.equals both fail on a missing key, so
     * each wait ends only once the reply has arrived.
     */
    private void pauseAndResume(BaseViewFragment barracks) throws Exception {
        ScreenDriver.tap(child(MilitaryBuildingFragment2.class).getView().findViewById(R.id.footer_button_right));
        state("MilitaryBuildingResponse", "{isStopped:true}");
        press("pause_military", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> Boolean.TRUE.equals(model(barracks).get("isStopped")));
        state("MilitaryBuildingResponse", "{isStopped:false}");
        ScreenDriver.tap(child(MilitaryBuildingFragment2.class).getView().findViewById(R.id.footer_button_right));
        waitFor(() -> Boolean.FALSE.equals(model(barracks).get("isStopped")));
    }

    @Test
    public void armyIsRestoredForDiamonds() throws Exception {
        BaseViewFragment barracks = open("AR", MilitaryBuildingFragment.class);
        // Tapping restore_army opens the restore_army_all dialog. That dialog is pressed through
        // R.id.building_boosts, a layout id rather than a DialogInterface constant.
        click(child(MilitaryBuildingFragment2.class), R.id.restore_army);
        state("MilitaryBuildingResponse", null).getAsJsonObject("legion").addProperty("unitCount", 100);
        press("restore_army_all", R.id.building_boosts);
        // String.valueOf turns whichever number type the parsed model holds into text, so 100
        // matches however the reply was parsed.
        waitFor(() -> "100".equals(String.valueOf(((Map<?, ?>) model(barracks).get("legion")).get("unitCount"))));
    }

    @Test
    public void armyRestoreWithTooFewDiamondsOffersThem() throws Exception {
        // The price is set before open(), so the screen's first reply already carries it. The same
        // taps as a paid restore then end in NoDiamondsDialog instead.
        state("MilitaryBuildingResponse", "{armyRestoreAllPrice:1000}");
        open("AR", MilitaryBuildingFragment.class);
        click(child(MilitaryBuildingFragment2.class), R.id.restore_army);
        press("restore_army_all", R.id.building_boosts);
        waitFor(() -> dialog(NoDiamondsDialog.TAG) != null);
    }

    @Test
    public void legionIsChangedToTheOtherOne() throws Exception {
        // canChange is true from setUp, so the change goes through with no dialog.
        changeToTheOtherLegion(null);
    }

    @Test
    public void legionChangedThroughTheDialogShowsItOnTheFirstPage() throws Exception {
        // A legion that cannot change freely asks first.
        state("MilitaryBuildingResponse", "{canChange:false}");
        MilitaryBuildingFragment2 info = changeToTheOtherLegion("change_legion");
        // After a change through the dialog, the pager is back on page 0. Only the right arrow
        // shows, because page 0 has no page to its left.
        assertEquals(0, ((ViewPager) info.getView().findViewById(R.id.pager)).getCurrentItem());
        assertEquals(View.VISIBLE, info.getView().findViewById(R.id.right_arrow).getVisibility());
        assertNotEquals(View.VISIBLE, info.getView().findViewById(R.id.left_arrow).getVisibility());
    }

    /**
     * Swipes to the other legion and changes to it, through the dialog with the tag if not null;
     * the changed legion is then the own one, to recover.
     */
    private MilitaryBuildingFragment2 changeToTheOtherLegion(String dialog) throws Exception {
        // The swipe to page 1 makes the other legion the target of restore_army.
        BaseViewFragment barracks = open("AR", MilitaryBuildingFragment.class);
        MilitaryBuildingFragment2 info = child(MilitaryBuildingFragment2.class);
        click(info, R.id.right_arrow);
        waitFor(() -> ((ViewPager) info.getView().findViewById(R.id.pager)).getCurrentItem() == 1);
        // The server's own legion becomes SM, so the reply to the change makes the former other
        // legion the own one.
        state("MilitaryBuildingResponse", null).getAsJsonObject("legion").addProperty("unitType", "SM");
        click(info, R.id.restore_army);
        if (dialog != null) {
            press(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        waitFor(() -> "SM".equals(((Map<?, ?>) model(barracks).get("legion")).get("unitType")));
        // Lets the relabelled button draw before its text is checked against "recover".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.recover),
                ((TextView) info.getView().findViewById(R.id.restore_army)).getText().toString());
        return info;
    }

    @Test
    public void traditionsAreUpgraded() throws Exception {
        BaseViewFragment barracks = open("AR", MilitaryBuildingFragment.class);
        // tab_2 shows MilitaryTraditionsInfo as a child screen. Its center footer button opens the
        // military_traditions dialog.
        click(barracks, R.id.tab_2);
        ScreenDriver.tap(child(MilitaryTraditionsInfo.class).getView().findViewById(R.id.footer_button_center));
        state("MilitaryBuildingResponse", null).getAsJsonObject("legion").addProperty("militaryTradition", 2);
        press("military_traditions", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "2".equals(String.valueOf(((Map<?, ?>) model(barracks).get("legion")).get("militaryTradition"))));
    }

    @Test
    public void weaponsmithSetsItsProduction() throws Exception {
        // maxProduction starts at 100 in the reply that opens the screen. It is raised to 120 on
        // the server before the production button is tapped.
        state("SmithResponse", "{data:" + data("WM", "WM") + ",upgrade:" + UPGRADE + ",maxProduction:100,weapons:[]}");
        BaseViewFragment smith = open("WM", WeaponsmithView.class);
        state("SmithResponse", "{maxProduction:120}");
        click(smith, R.id.set_production_btn);
        waitFor(() -> "120".equals(String.valueOf(model(smith).get("maxProduction"))));
    }

    @Test
    public void fortificationIsBuiltUp() throws Exception {
        state("FortificationResponse", "{data:" + data("TWRN", "TWRN") + ",upgrade:" + UPGRADE + ",legionSkills:[]}");
        // The fortification's center footer opens BuildingUpgradeView, and that view's own center
        // footer confirms the upgrade.
        ScreenDriver.tap(open("TWRN", FortificationBuildingFragment.class).getView().findViewById(R.id.footer_button_center));
        ScreenDriver.tap(shown(BuildingUpgradeView.class).getView().findViewById(R.id.footer_button_center));
        // Unlike the other tests, this one checks the server's state: the TWRN tile in
        // GameStateResponse must reach level 2.
        waitFor(() -> building("TWRN").get("level").getAsInt() == 2);
    }

    @Test
    public void scoutsArePausedAndRestored() throws Exception {
        state("ScoutsOutpostResponse", "{data:" + data("SO", "SO") + ",upgrade:" + UPGRADE + ",canHireAll:true,"
                + "restorePrice:5}");
        BaseViewFragment scouts = open("SO", ScoutsOutpostView.class);
        ScreenDriver.tap(scouts.getView().findViewById(R.id.footer_button_right));
        state("ScoutsOutpostResponse", "{isStopped:true}");
        press("pause_scouts", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> Boolean.TRUE.equals(model(scouts).get("isStopped")));
        // A stopped outpost offers no restore: the user lets it run again first.
        state("ScoutsOutpostResponse", "{isStopped:false}");
        // A second tap on the same footer button resumes the outpost without a dialog, as the
        // barracks does.
        click(scouts, R.id.footer_button_right);
        waitFor(() -> Boolean.FALSE.equals(model(scouts).get("isStopped")));
        // The outpost restore uses the same restore_army_all dialog and button as the barracks.
        state("ScoutsOutpostResponse", "{currScouts:7}");
        click(scouts, R.id.restore_scouts);
        press("restore_army_all", R.id.building_boosts);
        waitFor(() -> "7".equals(String.valueOf(model(scouts).get("currScouts"))));
    }

    @Test
    public void commandCenterSavesTheArmyFormation() throws Exception {
        state("CommandCenterResponse", "{data:" + data("CC", "CC") + ",upgrade:" + UPGRADE + ",legions:[]}");
        // set_outside_defenses opens ArmyFragment. Its center footer saves the formation and
        // returns to CommandCenterFragment.
        click(open("CC", CommandCenterFragment.class), R.id.set_outside_defenses);
        ScreenDriver.tap(shown(ArmyFragment.class).getView().findViewById(R.id.footer_button_center));
        shown(CommandCenterFragment.class);
        // The notice is the app's own toast screen.
        String saved = activity.getString(R.string.defence_formation_saved);
        // dialog("toast") is looked up twice: once to check that it exists, and once to read its
        // toast_text.
        waitFor(() -> dialog("toast") != null && saved.equals(((TextView) dialog("toast").getView()
                .findViewById(R.id.toast_text)).getText().toString()));
    }

    @Test
    public void commandCenterWithNoLegionSavesNothing() throws Exception {
        state("CommandCenterResponse", "{data:" + data("CC", "CC") + ",upgrade:" + UPGRADE + ",legions:[]}");
        // With no legions in the army reply, saving must show no toast.
        state("ArmyResponse", "{legions:[]}");
        click(open("CC", CommandCenterFragment.class), R.id.set_outside_defenses);
        ScreenDriver.tap(shown(ArmyFragment.class).getView().findViewById(R.id.footer_button_center));
        shown(CommandCenterFragment.class);
        // The check runs right after the command center is back, without waiting, so it asserts
        // that no toast is present at that moment.
        assertNull(dialog("toast"));
    }

    @Test
    public void mercenariesAreHiredAndRestored() throws Exception {
        // A hireable legion template with %d for its diamond cost; String.format(legion, 5) gives
        // diamondsCost:5.
        String legion = "{key:'merc1',unitType:'BM',tier:1,rank:1,unitCount:50,diamondsCost:%d,skills:[]}";
        state("MercenaryBuildingResponse", "{data:" + data("MC", "MC") + ",upgrade:" + UPGRADE
                + ",accountTotalDiamods:20,maxHiredCount:3,hiredCount:0,generationTimeMillisLeft:'3600000',"
                + "generatedLegions:[" + String.format(legion, 5)
                + "],hiredLegions:[" + String.format(legion, 5) + "]}");
        BaseViewFragment camp = open("MC", MercenaryCampView2.class);
        // tab_1 shows MercenaryHireView. Its hire button opens the hire_mercs dialog, and that
        // dialog is confirmed.
        click(camp, R.id.tab_1);
        state("MercenaryBuildingResponse", "{hiredCount:1}");
        click(child(MercenaryHireView.class), R.id.merc_hire_btn);
        press("hire_mercs", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "1".equals(String.valueOf(model(camp).get("hiredCount"))));
        // tab_2 shows MercenaryRestoreFragment. The restore is confirmed with btn_restore_mercs in
        // the RestoreMercsDialog, and the reply lowers accountTotalDiamods from 20 to 15.
        click(camp, R.id.tab_2);
        state("MercenaryBuildingResponse", "{accountTotalDiamods:15}");
        click(child(MercenaryRestoreFragment.class), R.id.merc_restore_btn);
        press(org.pelrirel.android.seasons.dialog.RestoreMercsDialog.TAG, R.id.btn_restore_mercs);
        waitFor(() -> "15".equals(String.valueOf(model(camp).get("accountTotalDiamods"))));
    }

    /**
     * On the first call, the game state is loaded synchronously through the API and wrapped in a
     * JsonHolder as the intent's model. DispatcherActivity is then launched to show GameStateView
     * with is_login set. setup() runs the activity through its lifecycle to resumed, and the
     * method waits for the village. Later calls reuse that activity. Each call taps the first tile
     * whose type matches and returns the screen once it shows. An AssertionError means no tile of
     * that type is on the map.
     */
    private BaseViewFragment open(String type, Class<? extends BaseViewFragment> screen) throws Exception {
        if (activity == null) {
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
            village = shown(GameStateView.class);
        }
        for (Building building : village.getVillageView().getTiles()) {
            if (type.equals(building.getType())) {
                village.onTileTap(building);
                return shown(screen);
            }
        }
        throw new AssertionError("no " + type + " on the map");
    }

    /**
     * The screen's tutorial args, cast to GenericJson (a map), are where the tests read reply
     * fields such as isStopped.
     */
    private static GenericJson model(BaseViewFragment screen) {
        return (GenericJson) screen.getTutorialArgs();
    }

    /** The stand-in's state of one reply type, with the given fields added when not null. */
    private static JsonObject state(String type, String fields) {
        JsonObject state = GameServer.getState(type);
        if (fields != null) {
            for (Map.Entry<String, JsonElement> field : json(fields).entrySet()) {
                state.add(field.getKey(), field.getValue());
            }
        }
        return state;
    }

    private static JsonObject json(String text) {
        // Gson's JsonParser.parseString parses leniently, so the single quotes and unquoted keys
        // used in this class are accepted.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Builds a building's data block; for example, data("building6", "AR") gives
     * {keyString:'building6',type:'AR',name:'AR',level:1}.
     */
    private static String data(String key, String type) {
        return "{keyString:'" + key + "',type:'" + type + "',name:'" + type + "',level:1}";
    }

    /**
     * Finds a tile in the server's GameStateResponse by keyString, not by type.
     */
    private static JsonObject building(String key) {
        for (JsonElement building : GameServer.getState("GameStateResponse").getAsJsonArray("buildings")) {
            if (key.equals(building.getAsJsonObject().get("keyString").getAsString())) {
                return building.getAsJsonObject();
            }
        }
        throw new AssertionError("no building " + key);
    }

    /** Waits until the dispatcher shows the screen with its content visible, and returns it. */
    private <F extends Fragment> F shown(Class<F> type) throws Exception {
        // Fragments are looked up by their class name as a tag anywhere in the nesting. The wait
        // ends only when visible() holds for that fragment.
        waitFor(() -> visible(find(activity.getSupportFragmentManager(), type.getName())));
        return type.cast(find(activity.getSupportFragmentManager(), type.getName()));
    }

    /** A tab's screen inside the screen the dispatcher shows. */
    private <F extends Fragment> F child(Class<F> type) throws Exception {
        // The body is the same as shown(): find() searches the child managers too, so tab screens
        // are found the same way.
        waitFor(() -> visible(find(activity.getSupportFragmentManager(), type.getName())));
        return type.cast(find(activity.getSupportFragmentManager(), type.getName()));
    }

    /** The fragment with the tag in the manager or in any fragment's children below it. */
    private static Fragment find(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        for (Fragment fragment : manager.getFragments()) {
            if (found == null && fragment != null && fragment.isAdded()) {
                found = find(fragment.getChildFragmentManager(), tag);
            }
        }
        return found;
    }

    private static boolean visible(Fragment fragment) {
        // A fragment counts as shown only when it is resumed, has a view, and that view's
        // view_main_frame is VISIBLE.
        return fragment != null && fragment.isResumed() && fragment.getView() != null
                && fragment.getView().findViewById(R.id.view_main_frame).getVisibility() == View.VISIBLE;
    }

    /**
     * Taps the view as a user would, once the screen has been drawn (a frame's time after it
     * changed) and scrolled to show it.
     */
    private static void click(Fragment fragment, int id) {
        // Advances the main looper's clock by 100 ms and runs what falls due in that time, then
        // scrolls the view into sight and taps it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ScreenDriver.scrollAndTap(fragment.getView().findViewById(id));
    }

    private Fragment dialog(String tag) {
        // Dialogs are fragments, so they are found by tag through the same nested search.
        return find(activity.getSupportFragmentManager(), tag);
    }

    /** Presses a button of the dialog with the tag, wherever a screen showed it. */
    private void press(String tag, int button) throws Exception {
        waitFor(() -> dialog(tag) != null);
        // A bare View carrying the button's id stands for the pressed button. This works both for
        // DialogInterface constants and for layout ids such as R.id.building_boosts. The found
        // dialog must be a CommonDialog, or the cast fails.
        View pressed = new View(activity);
        pressed.setId(button);
        ((CommonDialog) dialog(tag)).onClick(pressed);
    }

}
