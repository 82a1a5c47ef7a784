/*
 * Runs the app's real screens under Robolectric against GameServer. setUp points "seasons.host" at
 * GameServer, logs the account in, and overwrites parts of GameServer's stored JSON per response
 * type, so the login, market, premium, offers and piggy bank answer with known data. start loads
 * the game state from that server and launches DispatcherActivity on GameStateView, the village.
 * Each test then taps its way from the village and uses ScreenDriver.waitFor until fragments,
 * tagged by class name, appear with their model. A change to GameServer.getState made before a tap
 * decides what the server answers to that tap.
 */
package org.pelrirel.android.seasons.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.pelrirel.android.seasons.ScreenDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.ScreenDriver;
import org.pelrirel.android.seasons.Start;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.settings.CreditsView;
import org.pelrirel.android.seasons.settings.SettingsView;
import org.pelrirel.android.seasons.sound.SoundService;
import org.pelrirel.android.seasons.storage.JsonHolder;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.inventory.InventoryFragment;
import org.pelrirel.android.seasons.view.market.BoosterFragment;
import org.pelrirel.android.seasons.view.payments.PaymentsView;
import org.pelrirel.android.seasons.view.piggybank.PiggyBankView;
import org.pelrirel.android.seasons.view.premium.PremiumTabsFragment;
import org.pelrirel.android.seasons.view.rate.RateView;
import org.pelrirel.android.seasons.view.specialoffer.SingleOfferFragment;
import org.pelrirel.android.seasons.view.specialoffer.SpecialLoginOfferFragment;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.ItemsResponse;
import org.pelrirel.api.seasons.model.PremiumResponse;
import org.pelrirel.api.seasons.server.GameServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The shop and settings screens as the village opens them, against the game server's stand-in;
 * the store (billing stand-in) answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAndSettingsTest {

    /**
     * Null until start() runs; tearDown checks it, so a test that never opens a screen can still
     * tear down.
     */
    private ActivityController<DispatcherActivity> screen;
    private DispatcherActivity activity;
    private GameStateView village;

    @Before
    public void setUp() throws Exception {
        // Requests go straight to GameServer's returned base URL, with no recording proxy in
        // between.
        System.setProperty("seasons.host", GameServer.start(0));
        Context app = RuntimeEnvironment.getApplication();
        AccountStorage.saveAccount(app, "player@example.com", "session-1");
        DeviceIdUtil.generateDeviceId(app, id -> { });
        SeasonsApi.init(new GoogleAccountCredential(app, "audience:seasons")
                .setSelectedAccountName("player@example.com"), app);
        AccountSession.setAccountId("account1");
        // No events or daily reward popup at login, so the village takes the taps at once.
        PreferenceUtils.setBooleanPreference(app, "SEA_Events_Popup", false);
        GameServer.getState("GameStateResponse").getAsJsonObject("dailyEvents").addProperty("hasDailyRewards", false);
        // The music service binds as it would on a device.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, SoundService.class),
                Robolectric.setupService(SoundService.class).onBind(new Intent()));
        // One hot offer: 5 gold packs at 10 diamonds each, 20% off, so 40 diamonds; 2 owned.
        put("ItemsResponse", "{\"items\":[{\"type\":3,\"effect\":500,\"quantity\":2,\"price\":10,"
                + "\"category\":5,\"canBeUsed\":true,\"tier\":1,\"timeReductionType\":0,\"hotOfferQuantity\":5,"
                + "\"promotionPercent\":20}],\"hotOfferItems\":[{\"type\":3,\"effect\":500,\"quantity\":2,"
                + "\"price\":10,\"category\":5,\"tier\":1,\"timeReductionType\":0,\"hotOfferQuantity\":5,"
                + "\"promotionPercent\":20}],\"activatedItems\":[]}");
        // repeat(9) plus the last entry gives ten premium levels of 100 points each; the account
        // is on level 1 with 10 points and 0 expiration days.
        put("PremiumResponse", "{\"currentLevel\":1,\"currentPoints\":10,\"diamonds\":50,\"expirationDays\":0,"
                + "\"premiumLevels\":[" + "{\"maxPoints\":100,\"bonuses\":[]},".repeat(9)
                + "{\"maxPoints\":100,\"bonuses\":[]}]}");
        // A single purchase offer whose name, "Spring", is the title the special login offer test
        // expects.
        put("PurchaseOffersResponse", "{\"offers\":[{\"packageId\":\"pack1\",\"offerName\":\"Spring\","
                + "\"offerImage\":\"spring.png\",\"limitedTimeOffer\":false,\"purchaseItems\":[{\"type\":2,"
                + "\"value\":\"100\",\"defaultQuantity\":100,\"tier\":1,\"timeReductionType\":0,"
                + "\"description\":\"Diamonds\"}],\"mainPurchaseItem\":{\"type\":2,\"value\":\"100\","
                + "\"tier\":1,\"timeReductionType\":0}}]}");
        // An inactive promotion with no reward items.
        put("PiggyBankResponse", "{\"offerId\":\"piggy1\",\"name\":\"Piggy bank\",\"promotionActive\":false,"
                + "\"expireTime\":\"0\",\"rewardItems\":[]}");
    }

    @After
    public void tearDown() throws Exception {
        // ScreenDriver.finishRequests runs first, then the activity goes through pause, stop and
        // destroy in that order, and the server stops last.
        ScreenDriver.finishRequests();
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        GameServer.stop();
    }

    @Test
    public void marketBuysAHotOfferWithDiamonds() throws Exception {
        // 100 diamonds covers the 40-diamond price, so the purchase goes to the server.
        BoosterFragment market = buyTheHotOffer(100);
        // The bought quantity is added to the owned one once the server confirms.
        waitFor(() -> ((ItemsResponse) market.getTutorialArgs()).getHotOfferItems().get(0).getQuantity() == 7);
    }

    @Test
    public void marketAddsNothingTheServerRefusedToSell() throws Exception {
        // The stored ApiResponseBoolean now reports failure, so the server refuses the sale.
        GameServer.getState("ApiResponseBoolean").addProperty("success", false);
        BoosterFragment market = buyTheHotOffer(100);
        // Requests are finished before the check, so the reply has arrived and the quantity is
        // still 2.
        ScreenDriver.finishRequests();
        assertEquals(2, ((ItemsResponse) market.getTutorialArgs()).getHotOfferItems().get(0).getQuantity().intValue());
    }

    @Test
    public void marketRefusesAnOfferCostingMoreDiamondsThanOwned() throws Exception {
        // 39 is one short of the 40-diamond price, so the NoDiamondsDialog opens as a child of the
        // market and nothing is bought.
        BoosterFragment market = buyTheHotOffer(39);
        waitFor(() -> market.getChildFragmentManager().findFragmentByTag(NoDiamondsDialog.TAG) != null);
        assertEquals(2, ((ItemsResponse) market.getTutorialArgs()).getHotOfferItems().get(0).getQuantity().intValue());
    }

    @Test
    public void inventoryUsesAnItemAndShowsTheServersReply() throws Exception {
        // The flag is set on the first item before the village opens, so the inventory is loaded
        // with it.
        GameServer.getState("ItemsResponse").getAsJsonArray("items").get(0).getAsJsonObject()
                .addProperty("useInventory", true);
        start();
        tap(village, R.id.btn_inventory_village);
        InventoryFragment inventory = waitForScreen(InventoryFragment.class);
        // The inventory opens on the resource packs; the server answers the use with one pack left.
        GameServer.getState("ItemsResponse").getAsJsonArray("items").get(0).getAsJsonObject()
                .addProperty("quantity", 1);
        // currentFragment is the inventory's visible tab; its button sends the use to the server.
        tap(inventory.currentFragment, R.id.button);
        waitFor(() -> ((ItemsResponse) inventory.getTutorialArgs()).getItems().get(0).getQuantity() == 1);
    }

    @Test
    public void premiumShowsTheVipLevelAndBuysItWithDiamonds() throws Exception {
        start();
        tap(village, R.id.btn_vip);
        PremiumTabsFragment premium = waitForScreen(PremiumTabsFragment.class);
        // expirationDays is 0 from setUp, so the premium tab shows the inactive text.
        assertEquals(premium.getString(R.string.vip_is_inactive), text(premium.currentFragment, R.id.vip_expires_tv));
        ValueStore.getInstance().setValue(2, 50);
        // Changed before the subscribe tap, so the server's reply carries 30 days, and waitFor
        // sees the model updated.
        GameServer.getState("PremiumResponse").addProperty("expirationDays", 30);
        tap(premium.currentFragment, R.id.subscribe_btn);
        waitFor(() -> ((PremiumResponse) premium.getTutorialArgs()).getExpirationDays() == 30);
        // Switches to the second tab; idle runs the switch before the class check.
        tap(premium, TabHostFragment.tabIds[1]);
        idle();
        assertEquals("org.pelrirel.android.seasons.view.premium.VipBonusesFragment",
                premium.currentFragment.getClass().getName());
    }

    @Test
    public void packagePurchaseEndsUnpaid() throws Exception {
        start();
        // Clicks directly, without waiting for the view the way tap does.
        village.getView().findViewById(R.id.btn_payment).performClick();
        PaymentsView shop = waitForScreen(PaymentsView.class);
        tap(shop, R.id.buy_btn);
        idle();
        // The store answered unpaid: no processing dialog, no diamonds, input back on.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PaymentProcessedDialog"));
        // Input being enabled again shows the unpaid answer was handled.
        assertTrue(shop.isInputEnabled());
    }

    @Test
    public void piggyBankStaysClosedWithoutTheStoresPrice() throws Exception {
        start();
        click(village, R.id.img_piggy);
        PiggyBankView piggy = waitForScreen(PiggyBankView.class);
        assertFalse(piggy.getView().findViewById(R.id.open_btn).isEnabled());
    }

    @Test
    public void specialLoginOfferOpensAndShowsItsDetails() throws Exception {
        start();
        click(village, R.id.btn_theme_offer);
        SpecialLoginOfferFragment offer = waitForScreen(SpecialLoginOfferFragment.class);
        // The title comes from the offer put into PurchaseOffersResponse in setUp.
        assertEquals("Spring", text(offer, R.id.offer_title));
        tap(offer, R.id.view_details);
        waitForScreen(SingleOfferFragment.class);
    }

    @Test
    public void rateDialogSendsTheRatingAndOpensTheInbox() throws Exception {
        start();
        ((org.pelrirel.android.seasons.actions.ScreenRouter) village.controller).openRate();
        RateView rate = waitForScreen(RateView.class);
        ((android.widget.RatingBar) rate.getView().findViewById(R.id.rating_bar)).setRating(2);
        // The rating of 2 is sent with this tap; the test then waits for the FeedbackFragment to
        // appear.
        tap(rate, R.id.rate_btn);
        waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("org.pelrirel.android.seasons.view.messages.FeedbackFragment") != null);
    }

    @Test
    public void settingsStoreAToggleLinkTheAccountAndOpenTheCredits() throws Exception {
        // Starting from true makes the switch to false an observable change in the stored setting.
        PreferenceUtils.setBooleanPreference(RuntimeEnvironment.getApplication(), "SEA_Weather", true);
        SettingsView settings = openSettingsOfAGeneratedAccount();
        // onSwitched is called directly with the weather button's view, so no tap is involved.
        settings.onSwitched(false, settings.getView().findViewById(R.id.weather_btn));
        assertFalse(PreferenceUtils.isSettingEnabled(RuntimeEnvironment.getApplication(), "SEA_Weather"));
        // A generated account is offered a link; its dialog leads to the game account's login.
        tap(settings, R.id.link_account_btn);
        // linkDialog returns null until the dialog is actually showing, so waitFor waits for it to
        // be on screen.
        waitFor(() -> linkDialog("link account dialog") != null);
        ScreenDriver.tap(linkDialog("link account dialog").getDialog().findViewById(R.id.btn_custom_user));
        waitFor(() -> linkDialog("link custom account dialog") != null);
        linkDialog("link custom account dialog").dismiss();
        tap(settings, R.id.credits);
        waitFor(() -> findFragment(CreditsView.class) != null);
    }

    @Test
    public void googleLinkAnsweredAfterTheSettingsAreLeftEndsQuietly() throws Exception {
        // Adds the device account, so the account chooser has a row to tap.
        Start.addAccount("player@example.com");
        SettingsView settings = openSettingsOfAGeneratedAccount();
        tap(settings, R.id.link_account_btn);
        waitFor(() -> linkDialog("link account dialog") != null);
        ScreenDriver.tap(linkDialog("link account dialog").getDialog().findViewById(R.id.btn_google_user));
        waitFor(() -> settings.getChildFragmentManager().findFragmentByTag("change_account_dialog") != null);
        ListView accounts = (ListView) ((DialogFragment) settings.getChildFragmentManager()
                .findFragmentByTag("change_account_dialog")).getDialog().findViewById(R.id.dialogListView);
        waitFor(() -> accounts.getChildCount() > 0);
        // A slow network: the server answers the link only once the user has closed the settings.
        synchronized (GameServer.class) {
            // The account tap and the title-bar tap both happen while the test holds
            // GameServer.class's monitor, and the settings' activity is gone before it is
            // released.
            ScreenDriver.tap(accounts.getChildAt(0));
            ScreenDriver.tap(settings.getView().findViewById(R.id.view_titlebar_button));
            waitFor(() -> settings.getActivity() == null);
        }
        // Once the monitor is released, finishing the requests lets the link reply arrive; the
        // test passes if nothing fails while it is handled.
        ScreenDriver.finishRequests();
    }

    /** The village's settings, of an account the game generated, so they offer a link. */
    private SettingsView openSettingsOfAGeneratedAccount() throws Exception {
        // Marks the account as generated, so the settings show the link button.
        GameServer.getState("GameStateResponse").addProperty("isAutogenerated", true);
        start();
        tap(village, R.id.settings_new);
        // Waits for the view as well, because tap looks up buttons in it.
        waitFor(() -> findFragment(SettingsView.class) != null && findFragment(SettingsView.class).getView() != null);
        return findFragment(SettingsView.class);
    }

    private DialogFragment linkDialog(String tag) {
        DialogFragment dialog = (DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Null unless the fragment exists, has a Dialog and that Dialog is showing.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    private void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Runs synchronously on the test thread against GameServer, giving the same login model
        // the village gets at sign-in.
        GameStateResponse login = SeasonsApi.getApiEndpoint().getAccount().loadGameState("account1").execute();
        JsonHolder<GameStateResponse> model = new JsonHolder<>();
        // The response is serialized into the holder, which travels to the activity as the "model"
        // extra.
        model.toJson(login);
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_login", true);
        Intent intent = new Intent(app, DispatcherActivity.class)
                .putExtra("view_class", GameStateView.class.getName())
                .putExtra("model", model)
                .putExtra("view_arguments", arguments);
        // setup() moves the activity through create, start and resume.
        screen = Robolectric.buildActivity(DispatcherActivity.class, intent).setup();
        activity = screen.get();
        // Fragments are found by their class name as tag, so the village is ready once
        // GameStateView is added.
        waitFor(() -> findFragment(GameStateView.class) != null);
        village = findFragment(GameStateView.class);
    }

    /** Opens the market from the village and taps the hot offer's buy button, owning that many diamonds. */
    private BoosterFragment buyTheHotOffer(int diamonds) throws Exception {
        start();
        tap(village, R.id.btn_market);
        BoosterFragment market = waitForScreen(BoosterFragment.class);
        // Set after the market has opened and before the tap, so the purchase is checked against
        // this amount.
        ValueStore.getInstance().setValue(2, diamonds);
        tap(market.currentFragment, R.id.button);
        return market;
    }

    /**
     * Replaces each top-level key in the stored state; keys not named in the JSON are kept.
     */
    private static void put(String type, String json) {
        JsonObject state = GameServer.getState(type);
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e
                : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            state.add(e.getKey(), e.getValue());
        }
    }

    /** Clicks the first view of that id in the fragment's views, once they are laid out. */
    private void click(Fragment fragment, int id) throws Exception {
        // Unlike tap, this looks the view up with find, which lays the root out if the first
        // lookup fails.
        waitFor(() -> fragment.getView() != null && find(fragment.getView(), id) != null);
        find(fragment.getView(), id).performClick();
        idle();
    }

    /** Taps the first view of that id in the fragment's views, as a user would. */
    private void tap(Fragment fragment, int id) throws Exception {
        // Goes through ScreenDriver.tap, then idle runs what the tap queued on the main looper.
        waitFor(() -> fragment.getView() != null && fragment.getView().findViewById(id) != null);
        ScreenDriver.tap(fragment.getView().findViewById(id));
        idle();
    }

    /**
     * Looks up the id first without layout. If it is missing, the root is measured and laid out at
     * exactly 1080 by 1920 and searched again, so views added during layout, such as a list's
     * rows, can be found. It returns null if the view is still missing.
     */
    private static View find(View root, int id) {
        if (root.findViewById(id) != null) {
            return root.findViewById(id);
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root.findViewById(id);
    }

    /**
     * Expects the view to exist and to be a TextView.
     */
    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Waits until the screen is shown with the model its request brought. */
    private <F extends BaseViewFragment> F waitForScreen(Class<F> type) throws Exception {
        // A non-null getTutorialArgs is taken as the sign that the screen's model has arrived.
        waitFor(() -> findFragment(type) != null && findFragment(type).getView() != null
                && findFragment(type).getTutorialArgs() != null);
        return findFragment(type);
    }

    private <F extends Fragment> F findFragment(Class<F> type) {
        // findFragmentByTag returns null when nothing is found, and casting null gives null, so
        // waitFor can poll this.
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    private static void idle() {
        // Runs the main looper's tasks that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
