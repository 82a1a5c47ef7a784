/*
 * Robolectric tests that log a player in, show the village (GameStateView) inside a
 * DispatcherActivity, and tap village buttons to open quests, daily quests, events, rewards, the
 * daily offer, the advisor and notices, checked against JSON seeded into GameServer. setUp starts
 * the server, initialises the API and account, and seeds default responses. Each test may seed
 * more and must do so before calling start(), which loads the game state through the API and
 * launches the activity. Screens are found by class-name tag and awaited by shown(). tearDown
 * finishes requests, destroys the activity, then stops the server.
 */
package org.pelrirel.android.seasons.view.quests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.pelrirel.android.seasons.ScreenDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.ScreenDriver;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.sound.SoundService;
import org.pelrirel.android.seasons.storage.JsonHolder;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.view.SystemNotificationFragment;
import org.pelrirel.android.seasons.view.ban.BanScreen;
import org.pelrirel.android.seasons.view.dailyQuests.DailyQuestListFragment;
import org.pelrirel.android.seasons.view.dailyQuests.DailyQuestTabsFragment;
import org.pelrirel.android.seasons.view.dailyoffer.DailyOfferView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.events.EventsFragment;
import org.pelrirel.android.seasons.view.messages.FeedbackFragment;
import org.pelrirel.android.seasons.view.o.AnswerView;
import org.pelrirel.android.seasons.view.o.QuestionsAnswersView;
import org.pelrirel.android.seasons.view.o.QuestionsListView;
import org.pelrirel.android.seasons.view.retention.GridRewardView;
import org.pelrirel.android.seasons.view.rewards.ProgressiveRewardsView;
import org.pelrirel.android.seasons.view.toast.ToastFragment;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.MainQuestResponse;
import org.pelrirel.api.seasons.server.GameServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Quests, daily quests, events, rewards, the daily offer, the ban screen, the advisor and the
 * system notification, each opened from the village against the game server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestsAndRewardsTest {

    /**
     * Kept so tearDown can take the activity through its lifecycle; stays null when a test never
     * calls start().
     */
    private ActivityController<DispatcherActivity> screen;
    /**
     * Set by start(); toast(), shown() and child() read it, so they work only after start().
     */
    private DispatcherActivity activity;
    private GameStateView village;

    @Before
    public void setUp() throws Exception {
        // Started before the account and API are set up, and its returned host is published as the
        // seasons.host property.
        System.setProperty("seasons.host", GameServer.start(0));
        Context app = RuntimeEnvironment.getApplication();
        AccountStorage.saveAccount(app, "player@example.com", "session-1");
        DeviceIdUtil.generateDeviceId(app, id -> { });
        // The selected account name must match the one saved just above.
        SeasonsApi.init(new GoogleAccountCredential(app, "audience:seasons")
                .setSelectedAccountName("player@example.com"), app);
        // Same id that start() passes to loadGameState.
        AccountSession.setAccountId("account1");
        // No events or daily reward popup at login, so the village takes the taps at once.
        PreferenceUtils.setBooleanPreference(app, "SEA_Events_Popup", false);
        // Seeds merge into the stored response, so the later GameStateResponse seed adds hasQuest
        // and keeps dailyEvents.
        seed("GameStateResponse", "{dailyEvents:{hasDailyRewards:false}}");
        // The music service binds as it would on a device.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, SoundService.class),
                Robolectric.setupService(SoundService.class).onBind(new Intent()));
        // The village shows its quest button: three finished quests to claim, one civil quest under
        // way (also the recommended one).
        seed("GameStateResponse", "{hasQuest:true}");
        // Quests 2, 3 and 4 are at 1 of 1, so they are finished and unclaimed; the tests count on
        // exactly three. Quest 1 is at 0 of 1.
        seed("MainQuestResponse", "{unclaimedQuests:[" + quest(2, 1) + "," + quest(3, 1) + "," + quest(4, 1)
                + "],civilQuests:[" + quest(1, 0) + "],recommendedQuest:" + quest(1, 0) + "}");
    }

    @After
    public void tearDown() throws Exception {
        // Pending requests are finished before the activity and server go away, so none is left
        // running against a stopped server.
        ScreenDriver.finishRequests();
        // A village left resumed keeps its heartbeat, which would reach a later test's server.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // Stopped last, after the activity that talks to it is destroyed.
        GameServer.stop();
    }

    @Test
    public void mainQuestsClaimOneFromItsDetailsThenClaimAll() throws Exception {
        start();
        MainQuestListView quests = open(R.id.btn_quest_village, MainQuestListView.class);
        // A finished quest's row opens its details, whose claim goes to the server and comes back.
        ScreenDriver.tap(row(quests, 0, 0));
        // Row (0, 0) is the first finished quest, whose tap opens its details instead of claiming
        // straight away.
        QuestDetailFragment detail = shown(QuestDetailFragment.class);
        ScreenDriver.tap(detail.getView().findViewById(R.id.button_claim));
        // Also waits for the list to be resumed again, which means the details screen has closed.
        waitFor(() -> unclaimed(quests) == 2 && quests.isResumed());
        // Claim all empties the finished group.
        ScreenDriver.tap(row(quests, 0, -1).findViewById(R.id.button_claim_all));
        waitFor(() -> unclaimed(quests) == 0);
    }

    @Test
    public void questNotYetCompleteOrRefusedByTheServerIsNotClaimed() throws Exception {
        start();
        MainQuestListView quests = open(R.id.btn_quest_village, MainQuestListView.class);
        // Group 1 is the civil category, whose quest stands at 0 of 1.
        assertEquals(View.GONE, row(quests, 1, 0).findViewById(R.id.button_claim).getVisibility());
        // A finished quest the server refuses stays, with a notice.
        seed("ApiResponseBoolean", "{success:false}");
        // The boolean response was seeded as a failure just before this tap, so this claim is
        // refused.
        ScreenDriver.tap(row(quests, 0, 0).findViewById(R.id.button_claim));
        String problem = activity.getString(R.string.probem_occurred);
        waitFor(() -> toast() != null && toast().getView() != null
                && problem.equals(text(toast().getView(), R.id.toast_text)));
        // Still three: the refused claim removed nothing.
        assertEquals(3, unclaimed(quests));
        // The recommended quest is quest 1, at 0 of 1, so its details show no claim button.
        ScreenDriver.tap(quests.getView().findViewById(R.id.recommended_header));
        QuestDetailFragment detail = shown(QuestDetailFragment.class);
        assertEquals(View.GONE, detail.getView().findViewById(R.id.button_claim).getVisibility());
        assertEquals("0 / 1", text(detail.getView(), R.id.tv_progress));
    }

    @Test
    public void mainQuestListScrollsAgainOnceItsInputLockIsLifted() throws Exception {
        // Fifteen civil quests, ids 10 to 24, all at 0, make the list taller than the screen so it
        // can scroll.
        StringBuilder civil = new StringBuilder(quest(10, 0));
        for (int id = 11; id < 25; id++) {
            civil.append(',').append(quest(id, 0));
        }
        // Replaces the civilQuests seeded in setUp; the three unclaimed quests stay.
        seed("MainQuestResponse", "{civilQuests:[" + civil + "]}");
        start();
        MainQuestListView quests = open(R.id.btn_quest_village, MainQuestListView.class);
        // Input locked while the screen waits, then the refresh that ends the wait lifts the lock.
        quests.lockInput();
        quests.onRefresh();
        ExpandableListView list = (ExpandableListView) quests.getView().findViewById(R.id.list);
        // Drags from three quarters of the height up to one quarter, e.g. 600 to 200 on an
        // 800-pixel list.
        drag(list, list.getHeight() * 3 / 4, list.getHeight() / 4);
        // Left open with quests to claim: the tear-down destroys the activity over the list.
        waitFor(() -> list.getFirstVisiblePosition() > 0);
    }

    @Test
    public void dailyQuestIsListedAndStarted() throws Exception {
        // Millisecond fields are strings, and the one quest is not yet started, so its start
        // button is shown.
        seed("DailyQuestsResponse", "{hasAlliance:true,hasVip:false,millisForNextQuestGeneration:'3600000',"
                + "individualQuests:[{id:'5',type:'build',tier:1,descriptionType:1,description:'Gather wood',"
                + "isStarted:false,millisForQuest:'60000',rewards:[]}]}");
        start();
        DailyQuestTabsFragment tabs = open(R.id.daily_quest_btn, DailyQuestTabsFragment.class);
        // The list is a child fragment of another screen, so it is searched through child() and
        // its view awaited too.
        waitFor(() -> child(DailyQuestListFragment.class) != null && child(DailyQuestListFragment.class).getView() != null);
        ListView list = (ListView) child(DailyQuestListFragment.class).getView().findViewById(R.id.view_list_view);
        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Gather wood", text(row, R.id.title));
        // Compared by identity: the wait ends once the tabs hold a different args object than
        // before the tap.
        Object before = tabs.getTutorialArgs();
        ScreenDriver.tap(row.findViewById(R.id.start_btn));
        waitFor(() -> tabs.getTutorialArgs() != before);
    }

    @Test
    public void eventIsShownAndEndedWithPayment() throws Exception {
        // Paying is available (price 50, 100 gold held), so the pay button is offered.
        seed("EventResponse", "{activeEvents:[{keyString:'event1',type:'PLAGUE',title:'Plague',description:'Sickness',"
                + "backgroundImage:'background',animatedImage:'NO_IMAGE',provinceId:0,"
                + "endWithPayingAvailable:true,endWithAttackAvailable:false,price:50,availableGold:100}]}");
        // hasEvent makes the village show the events button that open() taps.
        seed("GameStateResponse", "{hasEvent:true}");
        start();
        EventsFragment events = open(R.id.btn_events_village, EventsFragment.class);
        // The event's content arrives after the screen opens, so the pay button is awaited before
        // reading the title.
        waitFor(() -> events.getView().findViewById(R.id.event_btn_reaction_pay) != null);
        assertEquals("Plague", text(events.getView(), R.id.event_title));
        ScreenDriver.tap(events.getView().findViewById(R.id.event_btn_reaction_pay));
        // The payment's success closes the screen.
        waitFor(() -> !events.isAdded());
    }

    @Test
    public void onlineActivityGiftIsCollected() throws Exception {
        // millisToNextReward of '0' makes the reward ready now, which is why the collect button is
        // expected visible.
        seed("OnlineActivityResponse", "{currentReward:1,maxSteps:3,millisToNextReward:'0',"
                + "rewardItems:[{type:3,quantity:100,effect:'100',tier:1}],rewards:[{type:3,quantity:100}]}");
        start();
        ProgressiveRewardsView gifts = open(R.id.progressive_rewards_btn, ProgressiveRewardsView.class);
        View collect = gifts.getView().findViewById(R.id.collect_btn_progressive_rewards);
        assertEquals(View.VISIBLE, collect.getVisibility());
        Object before = gifts.getTutorialArgs();
        ScreenDriver.tap(collect);
        // Same identity check as with the daily quest: a new args object marks the collect as
        // done.
        waitFor(() -> gifts.getTutorialArgs() != before);
    }

    @Test
    public void bonusRewardIsCollected() throws Exception {
        // hasRetentionReward makes the village show the retention button, and this test waits for
        // the flag to clear.
        seed("GameStateResponse", "{hasRetentionReward:true,millisToRetentionRewardExpire:'3600000'}");
        seed("BonusRewardResponse", "{type:1,timeMillisLeft:'3600000',"
                + "rewardItems:[{type:2,effect:'10',quantity:10,tier:1},{type:3,effect:'500',quantity:500,tier:1}]}");
        start();
        GridRewardView reward = open(R.id.img_retention, GridRewardView.class);
        // The reward's items come before its button: scrolled to it, as a user would.
        ScreenDriver.scrollAndTap(reward.getView().findViewById(R.id.buy_btn));
        waitFor(() -> !village.getGameState().getHasRetentionReward());
    }

    @Test
    public void dailyOfferIsBoughtWithItsButtonAndTheServerRecordsIt() throws Exception {
        start();
        DailyOfferView offer = open(R.id.btn_daily_offer, DailyOfferView.class);
        assertEquals("Five turns for 20 diamonds, once a day.", text(offer.getView(), R.id.info_text));
        ScreenDriver.tap(offer.getView().findViewById(R.id.daily_offer_button));
        String bought = activity.getString(R.string.turns_bought_toast);
        waitFor(() -> toast() != null && toast().getView() != null
                && bought.equals(text(toast().getView(), R.id.toast_text)));
        // The seed's 30 turns and 25 diamonds: the offer's 5 turns added, its price of 20 taken.
        JsonObject game = GameServer.getState("GameStateResponse");
        // 30 turns plus the offer's 5 gives 35.
        assertEquals(35, game.getAsJsonObject("account").get("turnsLeft").getAsInt());
        // 25 diamonds minus the price of 20 leaves 5.
        assertEquals(5, game.getAsJsonObject("accountResources").get("diamonds").getAsInt());
    }

    @Test
    public void dailyOfferWithTooFewDiamondsOpensTheNoDiamondsDialogAndBuysNothing() throws Exception {
        // The package response says the player lacks diamonds, so the purchase goes to the dialog
        // instead.
        seed("SinglePackageResponse", "{hasDiamonds:false}");
        start();
        DailyOfferView offer = open(R.id.btn_daily_offer, DailyOfferView.class);
        ScreenDriver.tap(offer.getView().findViewById(R.id.daily_offer_button));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(NoDiamondsDialog.TAG) != null);
        // Requests are finished before the server state is read, so nothing still running can
        // change it afterwards.
        ScreenDriver.finishRequests();
        JsonObject game = GameServer.getState("GameStateResponse");
        // Unchanged from the seeded 30 turns and 25 diamonds.
        assertEquals(30, game.getAsJsonObject("account").get("turnsLeft").getAsInt());
        assertEquals(25, game.getAsJsonObject("accountResources").get("diamonds").getAsInt());
    }

    @Test
    public void banScreenShowsTheReasonAndLinksToFeedback() throws Exception {
        // A ban in the login state brings up the ban screen at start, so it is awaited directly
        // instead of through a village button.
        seed("GameStateResponse", "{banResponse:{banMillisRemaining:'3600000',reason:'Cheating'}}");
        start();
        BanScreen ban = shown(BanScreen.class);
        assertEquals("Cheating", text(ban.getView(), R.id.ban_reason));
        ScreenDriver.tap(ban.getView().findViewById(R.id.ban_feedback_btn));
        shown(FeedbackFragment.class);
    }

    @Test
    public void banScreenOkOnADeviceWithNoGoogleAccountOpensTheAccountPicker() throws Exception {
        seed("GameStateResponse", "{banResponse:{banMillisRemaining:'3600000',reason:'Cheating'}}");
        start();
        BanScreen ban = shown(BanScreen.class);
        // The center footer button is the ban screen's OK.
        ScreenDriver.tap(ban.getView().findViewById(R.id.footer_button_center));
        // The account picker is looked up in the ban screen's own child fragments under that tag.
        waitFor(() -> ban.getChildFragmentManager().findFragmentByTag("change_account_dialog") != null);
    }

    @Test
    public void advisorAnswersAQuestionWithItsPicture() throws Exception {
        start();
        QuestionsAnswersView advisor = open(R.id.btn_questions_village, QuestionsAnswersView.class);
        // The advisor's second topic; its list is then tapped at the third question.
        tapRow(advisor, 1);
        // "Build and invent" is answered with the builders' guild's picture, under the answer.
        tapRow(shown(QuestionsListView.class), 2);
        AnswerView answer = shown(AnswerView.class);
        assertEquals(activity.getText(R.string.build_and_invent_answer).toString(), text(answer.getView(), R.id.answer));
        View picture = answer.getView().findViewById(R.id.answer_image_holder);
        waitFor(() -> picture.getHeight() > 0 && picture.getWidth() > 0);
        // The picture's top is at or below the answer text's bottom, so it lies under the answer.
        assertTrue(picture.getTop() >= answer.getView().findViewById(R.id.answer).getBottom());
        // True only if some part of the picture is on screen.
        assertTrue(picture.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void systemNotificationIsReadAndClosed() throws Exception {
        seed("AlertNotificationResponse", "{title:'Notice',body:'Server maintenance tonight'}");
        seed("GameStateResponse", "{shouldShowAlertNotification:true}");
        start();
        SystemNotificationFragment notice = open(R.id.btn_system_notification_village,
                SystemNotificationFragment.class);
        assertEquals("Server maintenance tonight", text(notice.getView(), R.id.system_notification_info));
        ScreenDriver.tap(notice.getView().findViewById(R.id.footer_button_center));
        waitFor(() -> !notice.isAdded());
    }

    private void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The login state is fetched through the same API the app uses, so it carries everything
        // seeded so far.
        GameStateResponse login = SeasonsApi.getApiEndpoint().getAccount().loadGameState("account1").execute();
        JsonHolder<GameStateResponse> model = new JsonHolder<>();
        // Wrapped in a JsonHolder so it can travel as the intent's "model" extra.
        model.toJson(login);
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_login", true);
        Intent intent = new Intent(app, DispatcherActivity.class)
                .putExtra("view_class", GameStateView.class.getName())
                .putExtra("model", model)
                .putExtra("view_arguments", arguments);
        // setup() takes the activity through create, start and resume.
        screen = Robolectric.buildActivity(DispatcherActivity.class, intent).setup();
        activity = screen.get();
        // The village is added as a fragment after launch, so it is awaited before being stored.
        waitFor(() -> find(activity.getSupportFragmentManager(), GameStateView.class) != null);
        village = find(activity.getSupportFragmentManager(), GameStateView.class);
    }

    /** Taps a village button and waits for the screen it opens. */
    private <F extends Fragment> F open(int button, Class<F> screen) throws Exception {
        // Waits for the village to be visible first, so the tap never lands while another screen
        // is still in front.
        shown(GameStateView.class);
        ScreenDriver.tap(village.getView().findViewById(button));
        return shown(screen);
    }

    /**
     * Every quest has maxProgress 1, so progress 1 means finished and 0 means under way.
     */
    private static String quest(int id, int progress) {
        return "{questId:" + id + ",title:'Quest " + id + "',description:'Do it',type:1,category:1,level:1,"
                + "currentProgress:" + progress + ",maxProgress:1,rewards:[{type:3,quantity:100}],items:[]}";
    }

    private static int unclaimed(MainQuestListView quests) {
        // Reads the list's current model, held as its tutorial args, so the count follows claims
        // once the list refreshes.
        return ((MainQuestResponse) quests.getTutorialArgs()).getUnclaimedQuests().size();
    }

    /** The row the list shows for a quest (or for its group, child -1). */
    private static View row(MainQuestListView quests, int group, int child) {
        ExpandableListView list = (ExpandableListView) quests.getView().findViewById(R.id.list);
        // Runs pending main-thread work so the adapter and layout are up to date before rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Child -1 asks for the group's header row; otherwise the child row inside the group.
        long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child);
        // getChildAt counts only rows on screen, so the flat position is shifted by the first
        // visible one, e.g. flat 5 with first visible 2 gives child 3; a row off screen gives
        // null.
        return list.getChildAt(list.getFlatListPosition(packed) - list.getFirstVisiblePosition());
    }

    /** A finger drawn up the list from one height to another, as a user scrolls it. */
    private static void drag(View list, int fromY, int toY) {
        // The finger moves straight up through the middle of the list.
        float x = list.getWidth() / 2f;
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten moves 10 ms apart, each a tenth of the way, e.g. 600 to 200 passes 560, 520 and so
        // on.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * step, MotionEvent.ACTION_MOVE, x,
                    fromY + (toY - fromY) * step / 10f, 0));
        }
        // Lifted 10 ms after the last move, at the end height.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, x, toY, 0));
    }

    private static void tapRow(Fragment screen, int position) throws Exception {
        ListView list = (ListView) screen.getView().findViewById(R.id.questions_list);
        // Needs at least position + 1 rows before the one at position can be tapped.
        waitFor(() -> list.getChildCount() > position);
        ScreenDriver.tap(list.getChildAt(position));
    }

    private ToastFragment toast() {
        // Null when no toast fragment is currently added.
        return (ToastFragment) activity.getSupportFragmentManager().findFragmentByTag("toast");
    }

    /**
     * Fields are added to the object GameServer.getState returns, with no write-back, so seeding
     * works through that object.
     */
    private static void seed(String type, String fields) {
        JsonObject state = GameServer.getState(type);
        for (Map.Entry<String, JsonElement> field : JsonParser.parseString(fields).getAsJsonObject().entrySet()) {
            // JsonObject.add replaces an existing key and keeps the others, so a repeated key
            // overrides while other fields accumulate.
            state.add(field.getKey(), field.getValue());
        }
    }

    private <F extends Fragment> F shown(Class<F> type) throws Exception {
        // Waits until the screen is resumed and its main frame visible, then looks it up again to
        // return it.
        waitFor(() -> visible(find(activity.getSupportFragmentManager(), type)));
        return find(activity.getSupportFragmentManager(), type);
    }

    private <F extends Fragment> F child(Class<F> type) {
        // Only the first added host whose child manager holds the type is used; null when none
        // does.
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            // Null entries are skipped because the manager's fragment list may contain them.
            if (host != null && host.isAdded() && find(host.getChildFragmentManager(), type) != null) {
                return find(host.getChildFragmentManager(), type);
            }
        }
        return null;
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        // Screens are tagged with their class name, so the lookup is by that tag; null when none
        // is added.
        return type.cast(manager.findFragmentByTag(type.getName()));
    }

    private static boolean visible(Fragment fragment) {
        // Needs the screen resumed, its view created, and its view_main_frame visible.
        return fragment != null && fragment.isResumed() && fragment.getView() != null
                && fragment.getView().findViewById(R.id.view_main_frame).getVisibility() == View.VISIBLE;
    }

    private static String text(View root, int id) {
        // The view found under that id is cast to TextView, and its text is returned as a String.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

}
