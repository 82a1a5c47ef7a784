/*
 * Robolectric tests for the chat, message, feedback and profile screens that the village opens.
 * The game's replies come from GameServer, and chat data comes from FirebaseDatabase. setUp seeds
 * the server's chat, message, profile, search, conversation and avatar replies. A test starts from
 * start() or a helper built on it, then taps through screens and waits on current(), the fragment
 * in floating_view_container. Database contents are written directly through FirebaseDatabase and
 * read back with value() and count(). These attach a listener, run the main looper and detach it
 * again. tearDown finishes requests, destroys the activity if one was launched and stops the
 * server.
 */
package org.pelrirel.android.seasons.view.chat;

import static org.junit.Assert.assertEquals;
import static org.pelrirel.android.seasons.ScreenDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.ScreenDriver;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.sdk.util.PreferencesUtil;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.sound.SoundService;
import org.pelrirel.android.seasons.storage.JsonHolder;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.android.seasons.view.battle.PvpMatchUpView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.messages.BattleReportView;
import org.pelrirel.android.seasons.view.messages.FeedbackFragment;
import org.pelrirel.android.seasons.view.messages.MessageCategoriesFragment;
import org.pelrirel.android.seasons.view.messages.SystemMessageFragment;
import org.pelrirel.android.seasons.view.messages.SystemMessages;
import org.pelrirel.android.seasons.view.profile.AllianceMemberProfileView;
import org.pelrirel.android.seasons.view.profile.AvatarPickerFragment;
import org.pelrirel.android.seasons.view.profile.AvatarsFragment;
import org.pelrirel.android.seasons.view.profile.ChangeProfileView;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.server.GameServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Chat, messages and profiles as the village opens them, against the game server's stand-in and
 * the realtime database's replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialScreensTest {

    /**
     * The chat path that setUp gives as both lastChatPath and the English global chat path. The
     * global chat tests count messages there.
     */
    private static final String GLOBAL = "chat/global_en";

    /**
     * Stays null until start() runs; tearDown destroys the activity only when this is set.
     */
    private ActivityController<DispatcherActivity> screen;
    private DispatcherActivity activity;
    private GameStateView village;

    @Before
    public void setUp() throws Exception {
        System.setProperty("seasons.host", GameServer.start(0));
        Context app = RuntimeEnvironment.getApplication();
        AccountStorage.saveAccount(app, "player@example.com", "session-1");
        DeviceIdUtil.generateDeviceId(app, id -> { });
        SeasonsApi.init(new GoogleAccountCredential(app, "audience:seasons")
                .setSelectedAccountName("player@example.com"), app);
        AccountSession.setAccountId("account1");
        // No events or daily reward popup at login; the music service binds as on a device.
        PreferenceUtils.setBooleanPreference(app, "SEA_Events_Popup", false);
        // addProperty edits the existing dailyEvents object in place, so its other fields are
        // kept.
        GameServer.getState("GameStateResponse").getAsJsonObject("dailyEvents").addProperty("hasDailyRewards", false);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, SoundService.class),
                Robolectric.setupService(SoundService.class).onBind(new Intent()));
        // The chat reply's paths and ban settings are set once. A deep copy then goes into
        // GameStateResponse, so later edits to either reply leave the other unchanged.
        JsonObject chat = GameServer.getState("FirebaseChatResponse");
        chat.addProperty("lastChatPath", GLOBAL);
        chat.add("globalChatPaths", json("[{\"language\":\"en\",\"path\":\"" + GLOBAL + "\"}]"));
        chat.addProperty("numberOfMessagesToBann", 5);
        chat.addProperty("isBannedFromChat", false);
        GameServer.getState("GameStateResponse").add("chatResponse", chat.deepCopy());
        // Unread counts by category: alliance 6, military 3, system 4.
        GameServer.getState("UnreadMessagesCountResponse").add("unreadMessagesCount", json("[0,0,0,2,1,0,3]"));
        // Sets the type of the first system message in the server's list.
        GameServer.getState("SystemMessagesResponse").getAsJsonArray("messages").get(0).getAsJsonObject()
                .addProperty("type", 0);
        // One unread military message, in which account1 attacked account2 and won.
        GameServer.getState("MilitaryMessageResponse").add("messages", json("[{\"militaryMessageKey\":\"m1\","
                + "\"isRead\":false,\"battleReport\":{\"attacker\":\"Aldric\",\"attackerKey\":\"account1\","
                + "\"defender\":\"Berta\",\"defenderKey\":\"account2\",\"isPlayerVictory\":true}}]"));
        // A single alliance message, which allianceMessagesAreListed expects to be the only row.
        GameServer.getState("AllianceNotificationMessagesResponse").add("messages",
                json("[{\"sender\":\"Berta\",\"body\":\"Welcome\",\"type\":2,\"isRead\":false}]"));
        GameServer.getState("FirebaseProfileResponse").addProperty("accountName", "Berta");
        GameServer.getState("AllianceMemberResponse").addProperty("name", "Berta");
        // The search reply holds one player. foundPlayerOpensAConversation waits for two rows in
        // the players list and taps row 1.
        GameServer.getState("SearchResponse").add("players",
                json("[{\"accountKeyString\":\"account2\",\"name\":\"Berta\",\"prosperity\":\"10\"}]"));
        // The conversation reply gives chat/account1/account2 as its path.
        // foundPlayerOpensAConversation counts the sent message at that path.
        GameServer.getState("FirebaseConversationResponse").add("success", json("true"));
        GameServer.getState("FirebaseConversationResponse").addProperty("chatPath", "chat/account1/account2");
        GameServer.getState("FirebaseConversationResponse").addProperty("name", "Aldric");
        GameServer.getState("FirebaseConversationResponse").addProperty("partnerKeyString", "account2");
        // Two free male avatars, with m1 current; avatarIsPickedAndSaved expects m2 to be saved.
        GameServer.getState("AvatarsResponse").add("maleAvatars",
                json("[{\"imageName\":\"m1\",\"price\":0},{\"imageName\":\"m2\",\"price\":0}]"));
        GameServer.getState("AvatarsResponse").addProperty("currentAvatar", "m1");
    }

    @After
    public void tearDown() throws Exception {
        // Outstanding requests are finished before the activity is torn down and the server is
        // stopped.
        ScreenDriver.finishRequests();
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        GameServer.stop();
    }

    @Test
    public void globalChatSendsAndReceivesThroughTheDatabase() throws Exception {
        // Index -1 keeps the first tab, GlobalChatView.
        GlobalChatView chat = openChatTab(GlobalChatView.class, -1);
        send(chat, "Hello all");
        // The sent message must reach the database before a second message is pushed, so the list
        // count of 2 is one sent and one received.
        waitFor(() -> count(GLOBAL) == 1);
        Map<String, Object> message = new HashMap<>();
        message.put("name", "Berta");
        message.put("msg", "Hi Aldric");
        message.put("accKey", "account2");
        message.put("ts", 1L);
        // push() stores the message under a new child key, as count() sees it.
        FirebaseDatabase.getInstance().getReference(GLOBAL).push().setValue(message);
        waitFor(() -> ((ListView) chat.getView().findViewById(R.id.view_list_view)).getCount() == 2);
    }

    @Test
    public void emptyChatMessageIsNotSent() throws Exception {
        GlobalChatView chat = openChatTab(GlobalChatView.class, -1);
        // A message made only of spaces must not be written to the database.
        send(chat, "   ");
        // The main looper is run first, so any send has had its chance before the path is counted.
        idle();
        assertEquals(0, count(GLOBAL));
        // The input field is cleared even though nothing was sent.
        assertEquals("", text(chat, R.id.send_message_edit_text));
    }

    @Test
    public void allianceChatTabSendsToTheAlliancePath() throws Exception {
        // Tab index 1 is the alliance chat, which writes under chat/alliance1.
        send(openChatTab(ChatFragment.class, 1), "For the alliance");
        waitFor(() -> count("chat/alliance1") == 1);
    }

    @Test
    public void contactOpensThePartnerChatWhichUpdatesTheConversation() throws Exception {
        Map<String, Object> contact = new HashMap<>();
        contact.put("key", "account2");
        contact.put("name", "Berta");
        contact.put("ts", 5L);
        // The contact is written to the database before the contacts tab opens, so the list starts
        // with one row.
        FirebaseDatabase.getInstance().getReference("Account/account1/account2").setValue(contact);
        ContactsFragment contacts = openChatTab(ContactsFragment.class, 3);
        ListView list = (ListView) contacts.getView().findViewById(R.id.view_list_view);
        waitFor(() -> list.getCount() == 1);
        // The row is built with getView and clicked through the list, so the tap works whether or
        // not the row was laid out.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(() -> current() instanceof PartnerChatView);
        send((Fragment) current(), "Hello Berta");
        // Sending in the partner chat updates the partner's record of this account, checked at
        // Account/account2/account1/lastMsg. The test also expects exactly one message at
        // chat/account1/account2.
        waitFor(() -> "Hello Berta".equals(value("Account/account2/account1/lastMsg")));
        assertEquals(1, count("chat/account1/account2"));
    }

    @Test
    public void foundPlayerOpensAConversation() throws Exception {
        ContactsFragment contacts = openChatTab(ContactsFragment.class, 3);
        // The contacts tab's center footer opens FindPlayerFragment.
        ScreenDriver.tap(contacts.getView().findViewById(R.id.footer_button_center));
        waitFor(() -> current() instanceof FindPlayerFragment);
        View search = ((Fragment) current()).getView();
        ((EditText) search.findViewById(R.id.et_find)).setText("Ber");
        ListView players = (ListView) search.findViewById(R.id.players_list_view);
        waitFor(() -> players.getCount() == 2);
        // Row 1 of the two rows is tapped; the tap opens ConversationChatView.
        players.performItemClick(players.getAdapter().getView(1, null, players), 1, 0);
        waitFor(() -> current() instanceof ConversationChatView);
        send((Fragment) current(), "Hello");
        waitFor(() -> count("chat/account1/account2") == 1);
    }

    @Test
    public void chatMessageOpensThePlayersProfile() throws Exception {
        GlobalChatView chat = openChatTab(GlobalChatView.class, -1);
        Map<String, Object> message = new HashMap<>();
        message.put("name", "Berta");
        message.put("msg", "Hi");
        message.put("accKey", "account2");
        // This message has no ts field, and tapping its row still opens the options dialog.
        FirebaseDatabase.getInstance().getReference(GLOBAL).push().setValue(message);
        ListView list = (ListView) chat.getView().findViewById(R.id.view_list_view);
        waitFor(() -> list.getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // PlayerOptionsDialog is looked up in the chat fragment's own manager, not in the
        // activity's.
        waitFor(() -> chat.getFragmentManager().findFragmentByTag(PlayerOptionsDialog.TAG) != null);
        PlayerOptionsDialog dialog = (PlayerOptionsDialog) chat.getFragmentManager().findFragmentByTag(PlayerOptionsDialog.TAG);
        ScreenDriver.tap(dialog.getDialog().findViewById(R.id.profile_btn));
        waitFor(() -> current() instanceof AllianceMemberProfileView);
    }

    @Test
    public void messageCategoriesShowUnreadCountsAndOpenASystemMessage() throws Exception {
        ListView categories = openMessages();
        // Row 0 shows 3 unread and row 1 shows 2. Both follow from the unreadMessagesCount array
        // set in setUp.
        assertEquals("3", text(categories.getChildAt(0), R.id.message_count));
        assertEquals("2", text(categories.getChildAt(1), R.id.message_count));
        // Row 2 opens SystemMessages. Its first message opens a SystemMessageFragment with the
        // text checked below.
        categories.performItemClick(categories.getChildAt(2), 2, 0);
        waitFor(() -> current() instanceof SystemMessages);
        ListView messages = (ListView) ((Fragment) current()).getView().findViewById(R.id.view_list_view);
        messages.performItemClick(messages.getAdapter().getView(0, null, messages), 0, 0);
        waitFor(() -> current() instanceof SystemMessageFragment);
        assertEquals("Welcome, neighbour.", text(((Fragment) current()).getView(), R.id.single_message_holder));
    }

    @Test
    public void militaryMessageOpensItsBattleReport() throws Exception {
        ListView categories = openMessages();
        // Row 1 opens the military message list. Its first battle report opens BattleReportView.
        categories.performItemClick(categories.getChildAt(1), 1, 0);
        waitFor(() -> current() instanceof org.pelrirel.android.seasons.view.messages.MilitaryMessagesFragment);
        ListView reports = (ListView) ((Fragment) current()).getView().findViewById(R.id.view_list_view);
        reports.performItemClick(reports.getAdapter().getView(0, null, reports), 0, 0);
        waitFor(() -> current() instanceof BattleReportView);
    }

    @Test
    public void defenderWhoCanAttackTakesRevengeFromTheBattleReport() throws Exception {
        // The player must be able to attack, and be attackable, for the revenge button to lead on.
        // The opponent reply supplies a bounty for both battle kinds.
        GameServer.getState("GameStateResponse").addProperty("canAttack", true);
        GameServer.getState("GameStateResponse").addProperty("canBeAttacked", true);
        GameServer.getState("OpponentResponse").add("fieldBattleInfo", json("{\"pointsBounty\":5}"));
        GameServer.getState("OpponentResponse").add("siegeBattleInfo", json("{\"pointsBounty\":5}"));
        // This replaces setUp's message with one where account2 attacked account1 and revenge is
        // allowed.
        GameServer.getState("MilitaryMessageResponse").add("messages", json("[{\"militaryMessageKey\":\"m1\","
                + "\"isRead\":false,\"battleReport\":{\"attacker\":\"Berta\",\"attackerKey\":\"account2\","
                + "\"defender\":\"Aldric\",\"defenderKey\":\"account1\",\"canRevenge\":true}}]"));
        ListView categories = openMessages();
        categories.performItemClick(categories.getChildAt(1), 1, 0);
        waitFor(() -> current() instanceof org.pelrirel.android.seasons.view.messages.MilitaryMessagesFragment);
        ListView reports = (ListView) ((Fragment) current()).getView().findViewById(R.id.view_list_view);
        reports.performItemClick(reports.getAdapter().getView(0, null, reports), 0, 0);
        waitFor(() -> current() instanceof BattleReportView);
        ScreenDriver.tap(((Fragment) current()).getView().findViewById(R.id.revenge_button));
        // The match-up screen is looked up by tag in the activity's manager rather than through
        // current().
        waitFor(() -> find(PvpMatchUpView.class) != null);
    }

    @Test
    public void allianceMessagesAreListed() throws Exception {
        ListView categories = openMessages();
        // Row 0 opens the alliance messages. The list holds the one message seeded in setUp.
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        waitFor(() -> current() instanceof org.pelrirel.android.seasons.view.messages.AllianceMessageListFragment);
        ListView messages = (ListView) ((Fragment) current()).getView().findViewById(R.id.view_list_view);
        assertEquals(1, messages.getCount());
    }

    @Test
    public void feedbackIsSentAsATrackerEvent() throws Exception {
        // The stats address that the splash screen's config load stores.
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "statsUrl",
                System.getProperty("seasons.host") + "/stats/track");
        // start() runs after statsUrl is stored.
        start();
        ScreenDriver.tap(village.getView().findViewById(R.id.btn_feedback_village));
        waitFor(() -> current() instanceof FeedbackFragment);
        View feedback = ((Fragment) current()).getView();
        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("Nice game");
        ScreenDriver.tap(feedback.findViewById(R.id.footer_button_center));
        // Only the first feedback event in the tracker decides: the check is true if its
        // data.message is the typed text.
        waitFor(() -> {
            for (JSONObject event : GameServer.getSdkServer().tracker.getEvents()) {
                if ("feedback".equals(event.getString("event"))) {
                    return "Nice game".equals(event.getJSONObject("data").getString("message"));
                }
            }
            return false;
        });
    }

    @Test
    public void profileChangeReachesTheServer() throws Exception {
        ChangeProfileView profile = openProfile();
        ((EditText) profile.getView().findViewById(R.id.profile_desc)).setText("Lord of the valley");
        ScreenDriver.tap(profile.getView().findViewById(R.id.footer_button_center));
        waitFor(() -> {
            // The field is read under the name descirption, spelled as the reply state holds it.
            JsonElement description = GameServer.getState("AllianceMemberResponse").get("descirption");
            return description != null && "Lord of the valley".equals(description.getAsString());
        });
    }

    @Test
    public void unrankedPlayersProfileShowsNoRankNumber() throws Exception {
        // A rankNetWorth of 0 makes the ranking row show the n_a string instead of a number.
        GameServer.getState("AllianceMemberResponse").addProperty("rankNetWorth", 0);
        ChangeProfileView profile = openProfile();
        assertEquals(activity.getString(R.string.n_a),
                text(profile.getView().findViewById(R.id.ranking_row), R.id.value));
    }

    @Test
    public void avatarIsPickedAndSaved() throws Exception {
        openProfile().getView().findViewById(R.id.alliance_avatar_btn).performClick();
        waitFor(() -> current() instanceof AvatarsFragment);
        AvatarsFragment avatars = (AvatarsFragment) current();
        // The picker is a child of AvatarsFragment, tagged with its class name.
        AvatarPickerFragment picker = (AvatarPickerFragment) avatars.getChildFragmentManager()
                .findFragmentByTag(AvatarPickerFragment.class.getName());
        ListView list = (ListView) picker.getView().findViewById(R.id.avatars_list);
        // Builds row 1 of the avatar list and clicks its second_avatar. ok_button then saves the
        // choice.
        list.getAdapter().getView(1, null, list).findViewById(R.id.second_avatar).performClick();
        picker.getView().findViewById(R.id.ok_button).performClick();
        // The check reads the village's own game state, so the saved avatar must have come back
        // into the app.
        waitFor(() -> "m2".equals(village.getGameState().getChatResponse().getAccountChatImage()));
    }

    /**
     * The game state is loaded synchronously through the API and passed in a JsonHolder as the
     * intent's model. DispatcherActivity is then launched to show GameStateView with is_login set,
     * and the method waits for that view.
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
        screen = Robolectric.buildActivity(DispatcherActivity.class, intent).setup();
        activity = screen.get();
        waitFor(() -> find(GameStateView.class) != null);
        village = find(GameStateView.class);
    }

    /** The village's chat bar opens the chat tabs; a tab other than the first is then tapped. */
    private <F extends Fragment> F openChatTab(Class<F> tab, int index) throws Exception {
        // Launches a new activity, so each test may open only one of these entry screens.
        start();
        ScreenDriver.tap(village.getView().findViewById(R.id.chat_container));
        waitFor(() -> current() instanceof ChatTabsFragment);
        ChatTabsFragment tabs = (ChatTabsFragment) current();
        // A negative index leaves the first tab open; otherwise TabHostFragment.tabIds maps the
        // index to the tab's button.
        if (index >= 0) {
            ScreenDriver.tap(tabs.getView().findViewById(TabHostFragment.tabIds[index]));
        }
        // The tab is looked up by its class name in the tabs' child manager. The wait also
        // requires its view, because callers read views from it at once.
        waitFor(() -> tabs.getChildFragmentManager().findFragmentByTag(tab.getName()) != null
                && tabs.getChildFragmentManager().findFragmentByTag(tab.getName()).getView() != null);
        return tab.cast(tabs.getChildFragmentManager().findFragmentByTag(tab.getName()));
    }

    private ListView openMessages() throws Exception {
        start();
        ScreenDriver.tap(village.getView().findViewById(R.id.messages_new));
        waitFor(() -> current() instanceof MessageCategoriesFragment);
        ListView categories = (ListView) ((Fragment) current()).getView().findViewById(R.id.view_list_view);
        // Alliance, military and system, then the two chat rows: the village holds a chat.
        waitFor(() -> categories.getCount() == 5 && categories.getChildCount() >= 3);
        return categories;
    }

    private ChangeProfileView openProfile() throws Exception {
        // Every helper that opens a screen launches the activity first through start().
        start();
        ScreenDriver.tap(village.getView().findViewById(R.id.btn_profile));
        waitFor(() -> current() instanceof ChangeProfileView);
        return (ChangeProfileView) current();
    }

    /**
     * The text is put in the field, and the send button is tapped as a user would.
     */
    private static void send(Fragment chat, String text) {
        ((EditText) chat.getView().findViewById(R.id.send_message_edit_text)).setText(text);
        ScreenDriver.tap(chat.getView().findViewById(R.id.send_btn));
    }

    /** The screen on show: every screen here floats above the village. */
    private Object current() {
        // Returns null until something floats above the village, so instanceof checks in waitFor
        // simply fail until then.
        return activity.getSupportFragmentManager().findFragmentById(R.id.floating_view_container);
    }

    /**
     * Searches only the activity's top-level manager, by the class name as tag.
     */
    private <F extends Fragment> F find(Class<F> type) {
        return type.cast(find(type.getName()));
    }

    private Fragment find(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(Fragment fragment, int id) {
        return text(fragment.getView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static JsonElement json(String text) {
        // Parses leniently into any JSON element, so arrays, objects and the literal "true" in
        // setUp all pass through here.
        return JsonParser.parseString(text);
    }

    /** The value at a path of the database, read as its listeners see it. */
    private static Object value(String path) throws Exception {
        // A one-element array holds the result, because the anonymous listener cannot assign a
        // local variable.
        final Object[] value = new Object[1];
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(listener);
        // Running the main looper lets the database deliver its value to the listener. The
        // listener is removed afterwards, so it cannot write to the array later.
        idle();
        FirebaseDatabase.getInstance().getReference(path).removeEventListener(listener);
        return value[0];
    }

    private static int count(String path) throws Exception {
        // Counts a path's children: a map of n keys gives n, and missing data or a single value
        // gives 0. For example, one message pushed under GLOBAL yields a map of one key, so the
        // count is 1.
        Object children = value(path);
        return children instanceof Map ? ((Map<?, ?>) children).size() : 0;
    }

    private static void idle() {
        // Runs every task already queued on the main looper whose time has come, without advancing
        // its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
