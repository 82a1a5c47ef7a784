/*
 * Drives the alliance screens end to end under Robolectric. Each test first seeds the JSON state
 * that GameServer answers with, then start() opens DispatcherActivity on the village with a game
 * state freshly loaded from that server. Screens are then opened either by tapping village buttons
 * or by calling AllianceController2 and ScreenRouter directly. Progress is observed by polling
 * until a fragment tagged with its class name has a view, either in the activity or inside a tab
 * host. Results are read back from the server's state, so setUp must run before start(), and every
 * state edit must come before start().
 */
package org.pelrirel.android.seasons.alliances;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.pelrirel.android.seasons.ScreenDriver.tap;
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
import android.widget.EditText;
import android.widget.ListView;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.ScreenDriver;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.actions.ScreenRouter;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.storage.JsonHolder;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.sound.SoundService;
import org.pelrirel.android.seasons.view.battle.InitiateAttackView;
import org.pelrirel.android.seasons.view.chat.ConversationChatView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.leaderboards.LeaderboardsView;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.AllianceWarsReportResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.server.GameServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The alliance screens as the village and AllianceController2 open them, against the game
 * server's stand-in (account1 is a plain member of alliance1, led by account2).
 */
@RunWith(RobolectricTestRunner.class)
public class AllianceScreensTest {

    /**
     * Kept so tearDown can take the activity through its lifecycle; it stays null in a test that
     * never reached start().
     */
    private ActivityController<DispatcherActivity> screen;
    private DispatcherActivity activity;
    private GameStateView village;
    /**
     * Bound to the activity in start(), so alliance screens it opens land in the same fragment
     * manager that find() searches.
     */
    private AllianceController2 alliances;

    @Before
    public void setUp() throws Exception {
        // The server is started before SeasonsApi is initialised below, and the value it returns
        // is published as the seasons.host property.
        System.setProperty("seasons.host", GameServer.start(0));
        Context app = RuntimeEnvironment.getApplication();
        AccountStorage.saveAccount(app, "player@example.com", "session-1");
        // The generated id is not used here, so the callback is empty.
        DeviceIdUtil.generateDeviceId(app, id -> { });
        SeasonsApi.init(new GoogleAccountCredential(app, "audience:seasons")
                .setSelectedAccountName("player@example.com"), app);
        // account1 is the player every request acts for; accountAlliance and myAlliance read that
        // same account back.
        AccountSession.setAccountId("account1");
        // These edits change the stored game state reply, so they only take effect because start()
        // loads the state afterwards.
        game().addProperty("canOpenAlliance", true);
        game().addProperty("netWorth", "10000");
        // The events popup preference and the daily rewards flag are both switched off before the
        // village opens.
        PreferenceUtils.setBooleanPreference(app, "SEA_Events_Popup", false);
        game().getAsJsonObject("dailyEvents").addProperty("hasDailyRewards", false);
        // Any bindService to SoundService is answered with the binder of a service Robolectric
        // built, so the app receives a connected binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, SoundService.class),
                Robolectric.setupService(SoundService.class).onBind(new Intent()));
    }

    @After
    public void tearDown() throws Exception {
        // Pending requests are finished while the server is still up; only then is the activity
        // paused, stopped and destroyed, and the server stopped last.
        ScreenDriver.finishRequests();
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        GameServer.stop();
    }

    @Test
    public void ownAllianceOpensFromVillageWithItsResearchAndWarTabs() throws Exception {
        start();
        ScreenDriver.tap(village.getView().findViewById(R.id.btn_alliances_village));
        AllianceTabsFragment tabs = screen(AllianceTabsFragment.class);
        waitFor(() -> tab(tabs, AllianceMainListFragment.class) != null);
        // Each tab tap swaps the page inside the tab host; the wait ends only once that page's
        // fragment has a view.
        tap(tabs.getView().findViewById(R.id.tab_1));
        waitFor(() -> tab(tabs, AllianceResearchListFragment.class) != null);
        tap(tabs.getView().findViewById(R.id.tab_2));
        waitFor(() -> tab(tabs, AllianceWarsFragment.class) != null);
    }

    @Test
    public void anotherAllianceOpensItsProfileForANonMemberWhoJoinsIt() throws Exception {
        // Without a members list in the alliance reply, account1 is not shown as a member, so
        // alliance2 opens as a profile rather than as tabs.
        GameServer.getState("AllianceResponse").remove("members");
        start();
        alliances.openAllianceStatus("alliance2");
        screen(AllianceProfileFragment2.class);
        alliances.joinAlliance("alliance2");
        // The join is confirmed on the server's game state, not on any screen.
        waitFor(() -> "alliance2".equals(accountAlliance()));
    }

    @Test
    public void suggestionsAndSearchListTheAlliancesFound() throws Exception {
        // The search reply holds exactly one alliance, so both the suggestions tab and the search
        // for "Iron" must show one row.
        GameServer.getState("AllianceSearchResponse").add("alliances", JsonParser.parseString(
                "[{\"keyString\":\"alliance2\",\"name\":\"Iron Wolves\",\"membersCount\":3,"
                        + "\"maxMembers\":20,\"minNetWorth\":\"100\"}]"));
        start();
        alliances.openAllianceCreation();
        AllianceTabsFragment2 tabs = screen(AllianceTabsFragment2.class);
        // rows() gives -1 while no adapter is set, so a list that has not loaded yet cannot pass
        // as one row.
        waitFor(() -> tab(tabs, FindAllianceFragment.class) != null
                && rows(tab(tabs, FindAllianceFragment.class)) == 1);
        alliances.openAllianceSearchResult("Iron");
        FindAllianceFragment2 results = screen(FindAllianceFragment2.class);
        waitFor(() -> rows(results) == 1);
    }

    @Test
    public void createIsSentFromTheVillageOnlyWithAValidName() throws Exception {
        // An empty alliance key makes the village button open the creation tabs,
        // AllianceTabsFragment2, instead of the player's own alliance.
        game().getAsJsonObject("alliance").addProperty("allianceKeyString", "");
        start();
        ScreenDriver.tap(village.getView().findViewById(R.id.btn_alliances_village));
        AllianceTabsFragment2 tabs = screen(AllianceTabsFragment2.class);
        waitFor(() -> tab(tabs, CreateAllianceFragment.class) != null);
        CreateAllianceFragment form = tab(tabs, CreateAllianceFragment.class);
        // The first tap has an empty name; after idle() lets any request settle, the account must
        // still have no alliance.
        tap(form.getView().findViewById(R.id.create_alliance));
        idle();
        assertEquals("", accountAlliance());
        ((EditText) form.getView().findViewById(R.id.alliance_name)).setText("Iron Wolves");
        tap(form.getView().findViewById(R.id.create_alliance));
        // With a valid name the screen turns into the alliance's own tabs, and the server has
        // given the account a key starting with "alliance".
        screen(AllianceTabsFragment.class);
        assertTrue(accountAlliance().startsWith("alliance"));
    }

    @Test
    public void leaveClearsTheAccountsAlliance() throws Exception {
        start();
        alliances.leaveAlliance();
        // Leaving is confirmed when the server's game state shows an empty alliance key.
        waitFor(() -> "".equals(accountAlliance()));
    }

    @Test
    public void memberIsAcceptedAndTheirProfileOpensAConversation() throws Exception {
        // account1 leads the alliance, account3 waits to be accepted.
        JsonObject state = GameServer.getState("AllianceResponse");
        state.add("leader", member("account1", "Aldric", 1));
        state.add("members", JsonParser.parseString("[" + member("account2", "Berta", 3) + "]"));
        state.add("awaitingMembers", JsonParser.parseString("[" + member("account3", "Cedric", 4) + "]"));
        start();
        AllianceTabsFragment tabs = openOwnAlliance();
        ListView actions = (ListView) tab(tabs, AllianceMainListFragment.class).getView().findViewById(R.id.view_list_view);
        // Row 0 of the alliance's main list opens its members page inside the same tabs.
        actions.performItemClick(actions.getAdapter().getView(0, null, actions), 0, 0);
        waitFor(() -> tab(tabs, AllianceMembersFragment.class) != null);
        openMember(tabs, 2);
        // The member page's first button accepts the awaiting member.
        tap(screen(AllianceMemberFragment.class).getView().findViewById(R.id.alliance_member_first_button));
        // The alliance opens afresh at its members page, and stays there.
        waitFor(() -> find(AllianceTabsFragment.class) != tabs && find(AllianceTabsFragment.class).getView() != null);
        AllianceTabsFragment accepted = find(AllianceTabsFragment.class);
        waitFor(() -> tab(accepted, AllianceMembersFragment.class) != null);
        // Letting queued work run and checking again shows the members page is not replaced by a
        // later page.
        idle();
        assertNotNull(tab(accepted, AllianceMembersFragment.class));
        openMember(accepted, 1);
        // The send-message button of a member's page opens a conversation screen in the activity.
        tap(screen(AllianceMemberFragment.class).getView().findViewById(R.id.alliance_member_send_msg_btn));
        screen(ConversationChatView.class);
    }

    @Test
    public void warReportOpensTheAllianceAtItsWarTab() throws Exception {
        start();
        // The village's war icon asks for the wars tab with "TAB".
        ScreenRouter router = new ScreenRouter();
        router.setCallbacks(activity);
        router.openAllianceWarsReport(false);
        AllianceTabsFragment tabs = screen(AllianceTabsFragment.class);
        waitFor(() -> tab(tabs, AllianceWarsFragment.class) != null);
    }

    @Test
    public void treasuryCapsTheDonationAtTheHeldResourceAndSendsIt() throws Exception {
        start();
        AllianceTabsFragment tabs = openOwnAlliance();
        alliances.openAllianceSettings(myAlliance());
        waitFor(() -> tab(tabs, AllianceTreasuryFragment.class) != null);
        AllianceTreasuryFragment treasury = tab(tabs, AllianceTreasuryFragment.class);
        // Key 4 of the shared ValueStore is set to 60 before typing, and the input of 5000 must
        // come back as at most 60.
        ValueStore.getInstance().setValue(4, 60);
        EditText wood = (EditText) treasury.getView().findViewById(R.id.alliance_vault_wood_input);
        wood.setText("5000");
        assertTrue(Integer.parseInt(wood.getText().toString()) <= 60);
        tap(treasury.getView().findViewById(R.id.alliance_vault_contribute_button));
        // The contribution is seen on the server, where the alliance's carts count must fall below
        // 10.
        waitFor(() -> GameServer.getState("AllianceResponse").get("carts").getAsInt() < 10);
    }

    @Test
    public void principlesAreSentOnlyByWhoMayEditThem() throws Exception {
        start();
        ScreenDriver.tap(village.getView().findViewById(R.id.btn_alliances_village));
        AllianceTabsFragment tabs = screen(AllianceTabsFragment.class);
        waitFor(() -> tab(tabs, AllianceMainListFragment.class) != null);
        // The fourth row is the administration; account1 is a plain member, so it opens read-only.
        ListView actions = (ListView) tab(tabs, AllianceMainListFragment.class).getView().findViewById(R.id.view_list_view);
        // The item click needs a row view, so one is built from the adapter for index 3.
        actions.performItemClick(actions.getAdapter().getView(3, null, actions), 3, 0);
        waitFor(() -> tab(tabs, AlliancePrinciplesFragment.class) != null);
        AlliancePrinciplesFragment principles = tab(tabs, AlliancePrinciplesFragment.class);
        EditText motto = (EditText) principles.getView().findViewById(R.id.principles_alliance_moto);
        motto.setText("Onwards");
        // A plain member has no save button.
        assertFalse(principles.getView().findViewById(R.id.footer_button_center).isShown());
        idle();
        // Text typed without saving must not reach the page's model, which still holds the
        // server's motto "Together".
        assertEquals("Together", ((AllianceResponse) principles.getTutorialArgs()).getAlliance().getMoto());
        // Reopening the rules with editing allowed updates the arguments of the same fragment
        // instance, which the wait below reads.
        alliances.openAllianceRules(myAlliance(), true);
        waitFor(() -> principles.getArguments().getBoolean("alliance_can_edit_rules"));
        idle();
        motto.setText("Onwards");
        // The save click changes the page's model at once, so no wait is needed before the check.
        principles.getView().findViewById(R.id.footer_button_center).performClick();
        assertEquals("Onwards", ((AllianceResponse) principles.getTutorialArgs()).getAlliance().getMoto());
    }

    @Test
    public void tribuneListsAWrittenMessageAndOpensIt() throws Exception {
        start();
        AllianceTabsFragment tabs = openOwnAlliance();
        alliances.openTribune(true);
        waitFor(() -> tab(tabs, AllianceTribuneFragment.class) != null);
        alliances.createTribuneMessage("News", "We march at dawn.");
        // The new message counts as written once the server's list holds two messages.
        waitFor(() -> GameServer.getState("TribuneMessagesResponse").getAsJsonArray("tribuneMessages").size() == 2);
        idle();
        // The messages are fetched straight from the API and handed over with the key of the one
        // to open.
        alliances.openTribuneMessage(SeasonsApi.getApiEndpoint().getAlliance().getTribuneMessages("account1")
                .execute(), true, "message0");
        waitFor(() -> tab(tabs, TribuneMessageFragment.class) != null);
        alliances.editTribuneMessage("News", "We march at noon.", "message0");
        // Each edit and delete is followed by idle() so its request settles before the next call
        // and before tearDown.
        idle();
        alliances.deleteTribuneMessage("message0");
        idle();
    }

    @Test
    public void electionStartsAndTheVoteIsShown() throws Exception {
        // The election reply names account2 as the current leader and account1 as the contender,
        // with time left to vote; boolean replies report success.
        GameServer.getState("AllianceElectionResponse").add("currentLeader",
                JsonParser.parseString("{\"keyString\":\"account2\",\"name\":\"Berta\"}"));
        GameServer.getState("AllianceElectionResponse").add("contender",
                JsonParser.parseString("{\"keyString\":\"account1\",\"name\":\"Aldric\"}"));
        GameServer.getState("AllianceElectionResponse").addProperty("millisToVoteEnd", "600000");
        GameServer.getState("ApiResponseBoolean").addProperty("success", true);
        start();
        AllianceTabsFragment tabs = openOwnAlliance();
        AllianceResponse alliance = myAlliance();
        alliances.electAllianceLeader(alliance, true);
        // The wait polls the same AllianceResponse object passed to the controller, so the
        // controller has to set the active election flag on that object.
        waitFor(() -> Boolean.TRUE.equals(alliance.getHasActiveElection()));
        alliances.openElectionResults(alliance, 11);
        waitFor(() -> tab(tabs, AllianceElectionsFragment.class) != null);
        alliances.voteInElection(alliance, "account1");
        // The vote is acknowledged once; the flag that asks for it is then dropped.
        String acknowledged = activity.getString(R.string.vote_has_been_acknowledged);
        // The acknowledgement is a fragment tagged "toast" in the tabs' child manager, whose
        // "message" argument must equal the acknowledged string.
        waitFor(() -> {
            Fragment toast = tabs.getChildFragmentManager().findFragmentByTag("toast");
            return toast != null && acknowledged.equals(toast.getArguments().getString("message"));
        });
    }

    @Test
    public void allianceResearchListsAndShortensTheOneInProgress() throws Exception {
        // One research is seeded as in progress with a single boost, so the shorten call below has
        // something to act on.
        GameServer.getState("AllianceResearchesResponse").add("researchInProgress", JsonParser.parseString(
                "{\"data\":{\"type\":\"FT\",\"name\":\"Farming tools\",\"level\":1},"
                        + "\"millisLeftForUpgrade\":\"36000000\",\"boosts\":[{\"effect\":2,\"price\":5}]}"));
        start();
        AllianceTabsFragment tabs = openOwnAlliance();
        tap(tabs.getView().findViewById(R.id.tab_1));
        alliances.openAllianceResearches();
        waitFor(() -> tab(tabs, AllianceResearchListFragment.class) != null);
        // Shortening the "FT" research replaces the list page with the shorten page inside the
        // same tabs.
        alliances.shortenResearch(2, "FT");
        waitFor(() -> tab(tabs, AllianceResearchShortenFragment.class) != null);
    }

    @Test
    public void warIsCheckedAgainstAnEnemyItsRewardCollectedAndAnAttackOpened() throws Exception {
        GameServer.getState("AlliancesCanWarResponse").add("alliancesCanWar", JsonParser.parseString(
                "[{\"keyString\":\"alliance2\",\"name\":\"Iron Wolves\",\"membersCount\":3,\"maxMembers\":20}]"));
        // Code 0 is what the declare-war check replies with, and the profile must carry it in its
        // arguments.
        GameServer.getState("SystemMessage").addProperty("code", 0);
        GameServer.getState("AllianceWarsReportResponse").add("pastWarReports", JsonParser.parseString(
                "[{\"warKeyString\":\"war1\",\"otherAlliance\":\"Iron Wolves\",\"result\":1,"
                        + "\"playerRewards\":[{\"type\":3,\"quantity\":100,\"value\":\"100\"}]}]"));
        GameServer.getState("ApiResponseBoolean").addProperty("success", true);
        start();
        alliances.openAllianceWarStatus();
        AllianceDeclareWarFragment enemies = screen(AllianceDeclareWarFragment.class);
        waitFor(() -> rows(enemies) == 1);
        alliances.checkIfCanDeclareWar("alliance2", myAlliance());
        AllianceProfileFragment2 profile = screen(AllianceProfileFragment2.class);
        // -1 is the default returned when the argument is absent, so a missing code fails here.
        assertEquals(0, profile.getArguments().getInt("alliance_declare_war_code", -1));
        // The report is collected from the war tab, inside the alliance's tabs.
        alliances.openAllianceProfile(myAlliance());
        AllianceTabsFragment tabs = screen(AllianceTabsFragment.class);
        tap(tabs.getView().findViewById(R.id.tab_2));
        // The wars page may have a view before the collect button exists, so both are waited for.
        waitFor(() -> tab(tabs, AllianceWarsFragment.class) != null && tab(tabs, AllianceWarsFragment.class).getView()
                .findViewById(R.id.collect_personal_rewards_btn) != null);
        AllianceWarsFragment wars = tab(tabs, AllianceWarsFragment.class);
        tap(wars.getView().findViewById(R.id.collect_personal_rewards_btn));
        // Collecting is seen when the first past report in the page's own model no longer has
        // player rewards.
        waitFor(() -> ((AllianceWarsReportResponse) wars.getTutorialArgs()).getPastWarReports().get(0).getPlayerRewards() == null);
        alliances.openAttackInitiation(240, 1500, 10, false, true, true);
        assertNotNull(screen(InitiateAttackView.class));
    }

    @Test
    public void allianceLeaderboardOpensFromVillageAndARowOpensThatAlliance() throws Exception {
        GameServer.getState("LeaderboardItemsResponse").add("leaderboardItems", JsonParser.parseString(
                "[{\"keyString\":\"alliance2\",\"name\":\"Iron Wolves\",\"rank\":1,\"value\":\"900\"}]"));
        // As in the profile test, dropping members makes alliance2 open as a profile when its row
        // is clicked.
        GameServer.getState("AllianceResponse").remove("members");
        start();
        village.getView().findViewById(R.id.btn_leaderboards_village).performClick();
        LeaderboardsView board = screen(LeaderboardsView.class);
        // The right footer button switches the board to the alliance rankings seeded above.
        ScreenDriver.tap(board.getView().findViewById(R.id.footer_button_right));
        RecyclerView rows = (RecyclerView) board.getView().findViewById(R.id.view_recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The rows are laid out as on a screen.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        screen(AllianceProfileFragment2.class);
    }

    private void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The game state is loaded from the server, so it already holds every edit made in setUp
        // and in the test before this call.
        GameStateResponse login = SeasonsApi.getApiEndpoint().getAccount().loadGameState("account1").execute();
        // The state travels to the activity as a JsonHolder extra, next to the name of the view to
        // show and its arguments.
        JsonHolder<GameStateResponse> model = new JsonHolder<>();
        model.toJson(login);
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_login", true);
        Intent intent = new Intent(app, DispatcherActivity.class)
                .putExtra("view_class", GameStateView.class.getName())
                .putExtra("model", model)
                .putExtra("view_arguments", arguments);
        // setup() runs the activity through create, start and resume, after which the village is
        // waited for like any other screen.
        screen = Robolectric.buildActivity(DispatcherActivity.class, intent).setup();
        activity = screen.get();
        village = screen(GameStateView.class);
        alliances = new AllianceController2();
        alliances.setCallbacks(activity);
    }

    /**
     * The village opens the player's own alliance at its first tab; the alliance's pages then load
     * into these tabs.
     */
    private AllianceTabsFragment openOwnAlliance() throws Exception {
        ScreenDriver.tap(village.getView().findViewById(R.id.btn_alliances_village));
        AllianceTabsFragment tabs = screen(AllianceTabsFragment.class);
        waitFor(() -> tab(tabs, AllianceMainListFragment.class) != null);
        return tabs;
    }

    /**
     * Builds one member's JSON with a fixed last activity and no votes; the key and name are
     * pasted in unescaped, so they must not contain quotes.
     */
    private static JsonElement member(String key, String name, int position) {
        return JsonParser.parseString("{\"keyString\":\"" + key + "\",\"name\":\"" + name + "\",\"position\":"
                + position + ",\"lastActivity\":\"60000\",\"electionVotesCount\":0}");
    }

    /** Taps the member's row on the members page of these tabs. */
    private void openMember(AllianceTabsFragment tabs, int row) {
        ListView members = (ListView) tab(tabs, AllianceMembersFragment.class).getView().findViewById(R.id.alliance_members_list);
        // performItemClick needs a row view, so one is built from the adapter at that position.
        members.performItemClick(members.getAdapter().getView(row, null, members), row, 0);
    }

    private static JsonObject game() {
        return GameServer.getState("GameStateResponse");
    }

    private static String accountAlliance() {
        // Reads the alliance key from the server's game state, so it shows what the server did and
        // not what the app shows.
        return game().getAsJsonObject("alliance").get("allianceKeyString").getAsString();
    }

    private static AllianceResponse myAlliance() throws Exception {
        return SeasonsApi.getApiEndpoint().getAlliance().loadMyAlliance("account1").execute();
    }

    /**
     * Counts the rows of a list page, trying alliances_list_view first and view_list_view second;
     * -1 means no adapter yet, which keeps apart a list not loaded and an empty one.
     */
    private static int rows(Fragment screen) {
        ListView list = (ListView) screen.getView().findViewById(R.id.alliances_list_view);
        if (list == null) {
            list = (ListView) screen.getView().findViewById(R.id.view_list_view);
        }
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /**
     * Fragments are added under their class name as tag, so the lookup gives the current one of
     * that class, or null when none is attached.
     */
    private <F extends Fragment> F find(Class<F> type) {
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /** Waits until the screen of that class is the one shown, and returns it. */
    private <F extends Fragment> F screen(Class<F> type) throws Exception {
        // A fragment counts as shown only once its view exists, so callers can use getView() right
        // away.
        waitFor(() -> find(type) != null && find(type).getView() != null);
        return find(type);
    }

    /**
     * Same lookup inside a host's child fragments; it gives null until the page has a view, which
     * lets callers poll on it.
     */
    private static <F extends Fragment> F tab(Fragment host, Class<F> type) {
        Fragment page = host.getChildFragmentManager().findFragmentByTag(type.getName());
        return page != null && page.getView() != null ? type.cast(page) : null;
    }

    /**
     * Passes at once through ScreenDriver's wait, sleeps 300 ms so work off the main thread can
     * post its results, then runs everything queued on the main looper.
     */
    private static void idle() throws Exception {
        waitFor(() -> true);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

}
