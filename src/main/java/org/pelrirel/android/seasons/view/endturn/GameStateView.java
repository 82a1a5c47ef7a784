/*
 * Drives the village home screen of the game: it binds a GameStateResponse model to the village
 * map, resource counters, season indicator, harvest banner and a set of offer, quest and social
 * widgets, and sends each tap to a ScreenRouter. Data arrives through bindModel and
 * refreshContent, through EventBus events that patch buildings, boosters and resources, and
 * through two AsyncTasks that either reload the whole state or hire workers for one building type.
 * refreshContent works out the season and building state, then posts refreshRunnable, which
 * redraws weather, counters and widgets on the main thread. The navigating flag is set while
 * another screen or the end turn is opening; while it is set, refreshes are deferred and clicks
 * are blocked until onResult clears it.
 */
package org.pelrirel.android.seasons.view.endturn;

import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.api.client.json.GenericJson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.alliances.AllianceUtils;
import org.pelrirel.android.seasons.animation.SpriteAnimation;
import org.pelrirel.android.seasons.animation.ViewAnimations;
import org.pelrirel.android.seasons.animation.Waypoint;
import org.pelrirel.android.seasons.animation.WaypointSpriteAnimation;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.request.RequestTracker;
import org.pelrirel.android.seasons.actions.EndTurnController;
import org.pelrirel.android.seasons.actions.ScreenRouter;
import org.pelrirel.android.seasons.custom.view.ChatBarView;
import org.pelrirel.android.seasons.custom.view.VillageBoostView;
import org.pelrirel.android.seasons.custom.view.village.Building;
import org.pelrirel.android.seasons.custom.view.village.MapView;
import org.pelrirel.android.seasons.custom.view.village.VillageView;
import org.pelrirel.android.seasons.custom.widget.AnimatedImageView;
import org.pelrirel.android.seasons.custom.widget.AnimatedImageViewWithTimer;
import org.pelrirel.android.seasons.custom.widget.CustomHorizontalScrollView;
import org.pelrirel.android.seasons.custom.widget.ResizeTextView;
import org.pelrirel.android.seasons.custom.widget.RotatingTextView;
import org.pelrirel.android.seasons.custom.widget.SEARelativeLayout;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.EndTurnProgressDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.guide.GuideManager;
import org.pelrirel.android.seasons.guide.QuestQueue;
import org.pelrirel.android.seasons.pushnotifications.GcmRegistrationHelper;
import org.pelrirel.android.seasons.sound.MusicTracks;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.tutorial2.ShowcaseManager;
import org.pelrirel.android.seasons.tutorial2.TutorialManager;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.util.SkuCatalog;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.battle.UnitResources;
import org.pelrirel.android.seasons.view.building2.BuildingViewFactory;
import org.pelrirel.android.seasons.view.chat.firebase.UnseenContactsList;
import org.pelrirel.android.seasons.view.endturn.events.AccountBuildingsHolder;
import org.pelrirel.android.seasons.view.endturn.events.BoosterEvent;
import org.pelrirel.android.seasons.view.endturn.events.VillageDataHolder;
import org.pelrirel.android.seasons.view.premium.PremiumIcons;
import org.pelrirel.api.seasons.model.AccountAllianceResponse;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.AccountResourcesResponse;
import org.pelrirel.api.seasons.model.DailyEventsResponse;
import org.pelrirel.api.seasons.model.FirebaseChatResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.VillageBoostInProgressResponse;
import org.pelrirel.api.seasons.model.VillageBoosterResponse;

public class GameStateView extends BaseViewFragment implements View.OnClickListener, View.OnTouchListener, ViewSwitcher.ViewFactory, MapView.TileTapListener, UnseenContactsList.CountListener {

    /**
     * Static, so it is shared by every instance. It is written only when it is still zero, and
     * isDataStale measures its two-minute window from this value.
     */
    private static long lastRefreshTime;
    /**
     * Indexed by the season type from mapSeasonToType, so the order of these images must match
     * that method's results 0 to 3.
     */
    private static final int[] seasonImages = {R.drawable.village_season_winter_img, R.drawable.village_season_spring_img, R.drawable.village_season_summer_img, R.drawable.village_season_autumn_img};
    private RotatingTextView populationText;
    private RotatingTextView foodText;
    private TextView monthsInfoText;
    private ImageSwitcher seasonIndicator;
    private ImageView endTurnNewIcon;
    private ImageView conquerButton;
    private AnimatedImageView warIcon;
    private ImageView pveMapButton;
    private ImageView tournamentButton;
    private RelativeLayout harvestIndicator;
    private TextView messageCountText;
    private Handler animHandler;
    private Runnable hideHarvestRunnable;
    private Runnable showHarvestRunnable;
    /**
     * Last season type shown with an animated change. isSeasonChanged compares the next season
     * type with it, and a stored -1 stops that comparison.
     */
    private int seasonIndex;
    /**
     * True while another screen or the end-turn flow is opening. While it is set, clicks are
     * ignored, enableInput and onRetry do nothing, EventBus updates only set needRefresh, and
     * prompts and quest notifications are held back.
     */
    private boolean navigating;
    private AnimatedImageView eventsButton;
    private AnimatedImageView questButton;
    private ImageButton feedbackButton;
    private ImageButton questionsButton;
    private TextView allianceDot;
    private ImageButton dailyRewardButton;
    private AnimatedImageView dailyOfferButton;
    private ImageView vipButton;
    private TextView faqIndicatorText;
    private View paymentContainer;
    private VillageView villageView;
    private TextView turnsText;
    private RotatingTextView woodText;
    private RotatingTextView stoneText;
    private RotatingTextView ironText;
    private RotatingTextView goldText;
    private RotatingTextView diamondsText;
    private RotatingTextView happinessText;
    /**
     * Month of the current turn, taken from the account in refreshContent. Season, weather, glow
     * and harvest logic all read it.
     */
    private int turnMonth;
    /**
     * Copy of the model's yield flag. In months 8 and 9 it decides whether resolveHarvestState
     * shows or hides the harvest banner.
     */
    private boolean collectReady;
    /**
     * Set while either AsyncTask runs. Together with pendingBuildingKeys it stops a building from
     * being tapped again until its reload ends.
     */
    private boolean loadingInProgress;
    /**
     * Key of the last tapped building. reloadGameState passes it to GameStateLoadTask, which
     * removes it from pendingBuildingKeys when it finishes.
     */
    private String lastBuildingKey;
    private Set<String> pendingBuildingKeys;
    /**
     * Set by a tile release or press so the click animation plays only once. handleTileTap skips
     * its own animation while it is set and then clears it; handleTileDown also clears it through
     * a reset posted after 500 ms.
     */
    private boolean clickBlocked;
    private Handler mainHandler;
    private Runnable refreshRunnable;
    private int seasonType;
    /**
     * Result of isSeasonChanged in refreshContent. refreshRunnable uses it to choose whether the
     * season indicator fades or switches at once.
     */
    private boolean seasonChanged;
    private AccountAllianceResponse allianceInfo;
    private boolean hasAlliance;
    /**
     * Set when the hide animation of harvestIndicator ends and cleared when the show animation
     * starts. While it is true, scheduleHarvestIn will not slide the banner in.
     */
    private boolean harvestHidden;
    private Runnable clickResetRunnable;
    private AnimationDrawable paymentAnimation;
    /**
     * Set when the model is replaced or when an event arrives during navigation. onResult then
     * runs a full refreshContent instead of the light refresh, and clears the flag at the end.
     */
    private boolean needRefresh;
    /**
     * True until the first refreshContent, which starts the idle walkers once for each view.
     */
    private boolean firstLoad;
    private boolean endTurnShown;
    private boolean chatShown;
    private ImageView marketButton;
    private ImageButton notificationButton;
    private int unseenCount;
    private UnseenContactsList unseenContacts;
    private boolean faqDismissed;
    /**
     * True while a building is highlighted, so the next tap or press clears the highlight before
     * anything else.
     */
    private boolean hasSelectedBuilding;
    private View paymentGlow;
    private AnimatedImageViewWithTimer paymentButton;
    private View themeOfferGlow;
    private AnimatedImageViewWithTimer themeOfferButton;
    private TextView paymentPromotionText;
    private AnimatedImageViewWithTimer retentionButton;
    private AnimatedImageViewWithTimer specialOfferButton;
    private AnimatedImageViewWithTimer piggyButton;
    private AnimatedImageViewWithTimer otoButton;
    private AnimatedImageViewWithTimer progressiveRewardsButton;
    private AnimatedImageViewWithTimer dailyQuestButton;
    private ResizeTextView questNotificationText;
    private View rightTopButtons;
    private View leftTopButtons;
    private View leftBottomButtons;
    private CustomHorizontalScrollView bottomButtonsHolder;
    private RelativeLayout lowerBar;
    private ChatBarView chatBar;
    private VillageBoostView boostView;
    /**
     * Cleared after a successful end turn and set from outside through setPopupShown. While it is
     * true, shouldShowEventsPopup returns false.
     */
    private boolean popupShown;
    /**
     * Whether the harvest banner is meant to be shown. It is set before the delayed slide-in runs,
     * so it can be true while the view is still invisible.
     */
    private boolean harvestVisible;
    /**
     * Taken from consumeSuccessFlag in refreshContent and passed to bindBuildings. It is reset
     * before refreshContent returns.
     */
    private boolean endTurnJustDone;
    /**
     * Type of the last building whose workers were requested by a press. handleTileDown sends no
     * second request for the same type until refreshContent clears this value.
     */
    private String hiringKey;
    /**
     * Lets the late harvest of month 9 slide in again only once while the banner stays visible.
     */
    private boolean lateHarvestShown;
    /**
     * Set from outside through setHarvestDialogPending. The next updateHarvestVisible with a
     * collectable yield uses it up and slides the banner in again.
     */
    private boolean harvestDialogPending;
    private int clinicLevel;
    /**
     * Set by hidePiggyButton and cleared after a successful end turn. While it is true,
     * updatePiggy keeps the piggy button hidden.
     */
    private boolean piggyDismissed;
    /**
     * Remaining quest times in milliseconds, sorted from smallest to largest by buildQuestTimers.
     * The first entry is the deadline the daily quest button counts down to.
     */
    private ArrayList<Long> questTimers;
    /**
     * Set by showPurchaseBonus so that the next onReload skips the hide animation once.
     */
    private boolean skipHideAnim;
    /**
     * True from the end of refreshContent until refreshRunnable runs. onResume therefore reposts
     * only a refresh that has not run yet.
     */
    private boolean viewReady;
    /**
     * Animation preference read by applySeasonSetting. Every widget's setAnimating call receives
     * it, so the widgets stay still when it is off.
     */
    private boolean animationsEnabled;
    private final int slotCount;
    private final int indexTwo;
    private final int indexFour;
    private final int indexZero;
    /**
     * Title of the last quest shown as a notification. A model title that differs from it starts a
     * new notification, and releaseResources resets it to an empty string.
     */
    private String lastQuestKey;

    /**
     * Sets the fixed values and starts lastQuestKey as an empty string, so the first non-empty
     * quest title counts as new.
     */
    public GameStateView() {
        slotCount = 6;
        indexTwo = 2;
        indexFour = 4;
        indexZero = 0;
        lastQuestKey = "";
    }

    /**
     * The map passes each tile as an Object. All three tile callbacks cast it to Building and hand
     * it to the matching handle method.
     */
    @Override
    public void onTileTap(Object tile) {
        handleTileTap((Building) tile);
    }

    @Override
    public ScreenRouter createController() {
        return createScreenRouter();
    }

    /**
     * Generic entry point from the base fragment. The cast assumes the response is a
     * GameStateResponse.
     */
    @Override
    protected void bindModel(GenericJson response) {
        bindModel((GameStateResponse) response);
    }

    @Override
    public void onTileDown(Object tile) {
        handleTileDown((Building) tile);
    }

    @Override
    public void onTileUp(Object tile) {
        handleTileUp((Building) tile);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createRootView(inflater, container);
        EventBus.getDefault().register(this);
        setupViews(rootView);
        return rootView;
    }

    @Override
    protected ViewGroup inflateRoot(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.village, container, false);
    }

    /**
     * The layout comes from inflateRoot, so no layout resource id and no title are given to the
     * base class.
     */
    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void setupViews(View view) {
        // Finds every widget and sets its listener once per view, creates the refresh and
        // animation runnables, and reads the end-turn and chat preferences. The model may not be
        // bound yet, so it is read only inside runnables and timer callbacks.
        unseenCount = 0;
        unseenContacts = new UnseenContactsList();
        unseenContacts.setListener(this);
        firstLoad = true;
        mainHandler = new Handler();
        // The main-thread redraw posted by refreshContent and onResume. It returns if the fragment
        // is detached. Otherwise it applies the animation preference, season visuals and counters,
        // then either hides the social and offer widgets for the tutorial or updates each of them
        // from the model.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                viewReady = false;
                applySeasonSetting();
                // Opening the ban screen sets navigating, which keeps runNextPendingPrompt below
                // from opening another prompt.
                openBanIfNeeded();
                setupVillageAnimations(seasonType);
                applyWeather(turnMonth);
                setupSeasonIndicator(seasonType, seasonChanged);
                refreshConstructionSprites();
                refreshSmokeEffects();
                updateTurnsText();
                refreshResources();
                applyGlowDrawable(turnMonth);
                collectReady = ((GameStateResponse) model).getHasYield();
                updateBoostView();
                // During the tutorial only the village itself stays visible, and all the widget
                // updates below are skipped.
                if (isTutorialActive()) {
                    hideForTutorial();
                } else {
                    rightTopButtons.setVisibility(View.VISIBLE);
                    leftBottomButtons.setVisibility(View.VISIBLE);
                    updateMessageCount();
                    updateAllianceDot();
                    updateChatBar();
                    runNextPendingPrompt();
                    updateEventsWidget();
                    updateDailyOffer();
                    updateDailyRewardButton();
                    updateMarketButton();
                    updateOtoButton();
                    updatePremiumButton();
                    updatePaymentButton();
                    updateThemeOffer();
                    updateTournamentButton();
                    updateWarIcon();
                    hidePveButton();
                    updateRetention();
                    updateSpecialOffer();
                    updatePiggy();
                    updateQuestButton();
                    updateQuestButtonState();
                    updateProgressiveRewards();
                    updateNotificationButton();
                    updateDailyQuestTimer();
                }
            }
        };
        // Keys of buildings whose tap started a reload that has not finished. handleTileTap
        // ignores taps on them while loadingInProgress is set.
        pendingBuildingKeys = new HashSet<>();
        setupTopButtons(view);
        bindStatsViews(view);
        ((TableLayout) view.findViewById(R.id.left_top)).setOnClickListener(this);
        ((TableLayout) view.findViewById(R.id.right_top)).setOnClickListener(this);
        leftTopButtons = view.findViewById(R.id.left_top_buttons);
        leftBottomButtons = view.findViewById(R.id.left_bottom_buttons);
        bottomButtonsHolder = (CustomHorizontalScrollView) view.findViewById(R.id.bottom_buttons_holder);
        lowerBar = (RelativeLayout) view.findViewById(R.id.village_lower_bar);
        rightTopButtons = view.findViewById(R.id.right_top_buttons);
        ((ImageView) view.findViewById(R.id.btn_leaderboards_village)).setOnClickListener(this);
        ImageButton achievementsButton = (ImageButton) view.findViewById(R.id.btn_achivements_village);
        // isFeatureEnabled returns false, so this branch removes the achievements button.
        if (isFeatureEnabled()) {
            achievementsButton.setOnClickListener(this);
        } else {
            achievementsButton.setVisibility(View.GONE);
        }
        notificationButton = (ImageButton) view.findViewById(R.id.btn_system_notification_village);
        notificationButton.setOnClickListener(this);
        ((ImageButton) view.findViewById(R.id.btn_inventory_village)).setOnClickListener(this);
        eventsButton = (AnimatedImageView) view.findViewById(R.id.btn_events_village);
        eventsButton.setOnClickListener(this);
        questButton = (AnimatedImageView) view.findViewById(R.id.btn_quest_village);
        questButton.setOnClickListener(this);
        ((ImageButton) view.findViewById(R.id.btn_alliances_village)).setOnClickListener(this);
        allianceDot = (TextView) view.findViewById(R.id.alliance_dot);
        faqIndicatorText = (TextView) view.findViewById(R.id.indicate_faq_after_tutorial);
        feedbackButton = (ImageButton) view.findViewById(R.id.btn_feedback_village);
        feedbackButton.setOnClickListener(this);
        questionsButton = (ImageButton) view.findViewById(R.id.btn_questions_village);
        questionsButton.setOnClickListener(this);
        questNotificationText = (ResizeTextView) view.findViewById(R.id.quest_notification_tv);
        questNotificationText.setOnClickListener(this);
        pveMapButton = (ImageView) view.findViewById(R.id.pve_map_btn);
        pveMapButton.setOnClickListener(this);
        tournamentButton = (ImageView) view.findViewById(R.id.tournament_btn);
        tournamentButton.setOnClickListener(this);
        progressiveRewardsButton = (AnimatedImageViewWithTimer) view.findViewById(R.id.progressive_rewards_btn);
        progressiveRewardsButton.setOnClickListener(this);
        // When the progressive-rewards countdown ends, the button switches to the notification
        // frame set and animates as a reward that can be claimed.
        progressiveRewardsButton.setOnTimerExpireListener(new AnimatedImageViewWithTimer.OnTimerExpireListener() {
            @Override
            public void onTimerExpire() {
                progressiveRewardsButton.clearAnimation();
                progressiveRewardsButton.cancelTimer();
                progressiveRewardsButton.setFrames(7, R.array.progressive_rewards_frames_notification, R.drawable.pr_widget_01, 1, 30);
                progressiveRewardsButton.setAnimating(animationsEnabled);
            }
        });
        dailyQuestButton = (AnimatedImageViewWithTimer) view.findViewById(R.id.daily_quest_btn);
        dailyQuestButton.setOnClickListener(this);
        // When a countdown ends, the first timer is dropped and the individual quest time is
        // checked again. If that time is still ahead, the completed flag is set.
        // updateDailyQuestTimer then rebuilds the list from the model.
        dailyQuestButton.setOnTimerExpireListener(new AnimatedImageViewWithTimer.OnTimerExpireListener() {
            @Override
            public void onTimerExpire() {
                if (!questTimers.isEmpty()) {
                    questTimers.remove(0);
                }
                long questEnd = ((GameStateResponse) model).getIndividualQuestTimeMillis() - elapsedSinceResponse();
                if (questEnd > 0L) {
                    ((GameStateResponse) model).setHasCompletedDailyQuest(true);
                }
                updateDailyQuestTimer();
            }
        });
        vipButton = (ImageView) view.findViewById(R.id.btn_vip);
        vipButton.setOnClickListener(this);

        otoButton = (AnimatedImageViewWithTimer) view.findViewById(R.id.img_oto);
        otoButton.setOnClickListener(this);
        // The one-time offer button, like the retention button below, simply disappears when its
        // countdown ends.
        otoButton.setOnTimerExpireListener(new AnimatedImageViewWithTimer.OnTimerExpireListener() {
            @Override
            public void onTimerExpire() {
                otoButton.setVisibility(View.GONE);
            }
        });

        retentionButton = (AnimatedImageViewWithTimer) view.findViewById(R.id.img_retention);
        retentionButton.setOnClickListener(this);
        retentionButton.setOnTimerExpireListener(new AnimatedImageViewWithTimer.OnTimerExpireListener() {
            @Override
            public void onTimerExpire() {
                retentionButton.setVisibility(View.GONE);
            }
        });

        specialOfferButton = (AnimatedImageViewWithTimer) view.findViewById(R.id.img_special_offer);
        specialOfferButton.setOnClickListener(this);
        // When the special offer runs out, the whole state is reloaded. If another screen is
        // opening at that moment, DispatcherActivity's back flag is set instead.
        specialOfferButton.setOnTimerExpireListener(new AnimatedImageViewWithTimer.OnTimerExpireListener() {
            @Override
            public void onTimerExpire() {
                if (!navigating) {
                    disableInput();
                    reloadGameState();
                } else {
                    DispatcherActivity.setBackFlag(true);
                }
            }
        });

        piggyButton = (AnimatedImageViewWithTimer) view.findViewById(R.id.img_piggy);
        piggyButton.setOnClickListener(this);
        // This button is hidden in debug builds and shown with a click handler otherwise.
        View btnCrap = view.findViewById(R.id.btn_crap);
        if (ImperiaSeasonsApp.isDebugBuild()) {
            btnCrap.setVisibility(View.GONE);
        } else {
            btnCrap.setVisibility(View.VISIBLE);
            btnCrap.setOnClickListener(this);
        }
        paymentGlow = view.findViewById(R.id.btn_payment_glow);
        paymentContainer = view.findViewById(R.id.payment_btn_container);
        paymentButton = (AnimatedImageViewWithTimer) view.findViewById(R.id.btn_payment);
        paymentButton.setOnClickListener(this);
        // When the countdown ends, the bonus offer type in the model is set to 0, so
        // updatePaymentButton falls back to the plain animated button.
        paymentButton.setOnTimerExpireListener(new AnimatedImageViewWithTimer.OnTimerExpireListener() {
            @Override
            public void onTimerExpire() {
                paymentPromotionText.setVisibility(View.GONE);
                ((GameStateResponse) model).setBonusOfferType(0);
                updatePaymentButton();
            }
        });
        paymentPromotionText = (TextView) view.findViewById(R.id.payment_promotion_text);
        themeOfferGlow = view.findViewById(R.id.theme_offer_glow);
        themeOfferButton = (AnimatedImageViewWithTimer) view.findViewById(R.id.btn_theme_offer);
        themeOfferButton.setOnClickListener(this);
        // When the countdown ends, both theme-offer fields in the model are cleared.
        // getThemeOfferRemaining then returns 0, and updateThemeOffer hides the button and its
        // glow.
        themeOfferButton.setOnTimerExpireListener(new AnimatedImageViewWithTimer.OnTimerExpireListener() {
            @Override
            public void onTimerExpire() {
                themeOfferButton.setVisibility(View.GONE);
                ((GameStateResponse) model).setShouldShowTematicOffers(false);
                ((GameStateResponse) model).setTematicOfferExpireMillis(0L);
                updateThemeOffer();
            }
        });
        dailyOfferButton = (AnimatedImageView) view.findViewById(R.id.btn_daily_offer);
        dailyOfferButton.setOnClickListener(this);
        dailyRewardButton = (ImageButton) view.findViewById(R.id.btn_daily_reward);
        dailyRewardButton.setOnClickListener(this);
        marketButton = (ImageView) view.findViewById(R.id.btn_market);
        marketButton.setOnClickListener(this);
        createAnimationTasks();
        harvestIndicator = (RelativeLayout) view.findViewById(R.id.harvest_indicator);
        harvestIndicator.setOnClickListener(this);
        lastBuildingKey = null;
        // Only the first view after the process starts stamps the time. Later views reuse it, so
        // isDataStale counts from that first visit.
        if (lastRefreshTime == 0L) {
            lastRefreshTime = SystemClock.elapsedRealtime();
        }
        warIcon = (AnimatedImageView) view.findViewById(R.id.in_war);
        warIcon.setOnClickListener(this);
        ((ImageButton) view.findViewById(R.id.btn_profile)).setOnClickListener(this);
        chatBar = (ChatBarView) view.findViewById(R.id.chat_container);
        chatBar.setOnClickListener(this);
        boostView = (VillageBoostView) view.findViewById(R.id.village_boost_view);
        // Starts expanded. updateBoostView expands it again whenever the number of boost rows
        // grows.
        boostView.setExpanded(true);
        boostView.setOnBoostListener(new VillageBoostView.OnBoostListener() {
            @Override
            public void onBoost(int boostType) {
                onBoostSelected(boostType);
            }
        });

        // Both preferences are read only after chatBar is bound, because loadChatPreference sets
        // its visibility.
        loadEndTurnPreference();
        loadChatPreference();
    }

    /**
     * Groups months into four seasons: 12, 1 and 2 give 0; 3 to 5 give 1; 6 to 8 give 2; 9 to 11
     * give 3. Any other value, such as the -1 that updateMusic passes when there is no model,
     * falls back to 2. For month 7 the result 2 picks the third season image and the
     * village_summer track.
     */
    private static int mapSeasonToType(int turnMonth) {
        switch (turnMonth) {
            case 12:
            case 1:
            case 2:
                return 0;
            case 3:
            case 4:
            case 5:
                return 1;
            case 6:
            case 7:
            case 8:
                return 2;
            case 9:
            case 10:
            case 11:
                return 3;
            default:
                return 2;
        }
    }

    /**
     * The tournament button needs at least 20 total turns and a server state whose arena flag is
     * present and true. A null state or a null flag gives false.
     */
    private boolean isTournamentVisible() {
        return TrackerEvents.getTotalTurns() >= 20 && model != null && ((GameStateResponse) model).getServerState() != null &&
            ((GameStateResponse) model).getServerState().getShouldShowArena() != null && ((GameStateResponse) model).getServerState().getShouldShowArena();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Every touch on the village refreshes its fog. The method returns false so the view's own
     * gesture handling still gets the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        villageView.updateFog();
        return false;
    }

    /**
     * Scans the list in order and returns the first building whose type equals buildingType, or
     * null when none does. buildingType must not be null.
     */
    private AccountBuildingResponse findBuildingByType(List<AccountBuildingResponse> buildings, String buildingType) {
        Iterator<AccountBuildingResponse> iterator = buildings.iterator();
        while (iterator.hasNext()) {
            AccountBuildingResponse building = iterator.next();
            if (buildingType.equals(building.getType())) {
                return building;
            }
        }
        return null;
    }

    /**
     * Creates the two HUD transition runnables. showHarvestRunnable slides the HUD back in and
     * restarts widget animations after another screen closes; hideHarvestRunnable slides the HUD
     * out and stops those animations before leaving. Callers post both at the front of
     * animHandler's queue.
     */
    private void createAnimationTasks() {
        animHandler = new Handler();
        showHarvestRunnable = new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                LinearInterpolator lin = new LinearInterpolator();
                Animation showHarvestIndicator = AnimationUtils.loadAnimation(activity, R.anim.harvest_indicator_show);
                showHarvestIndicator.setStartOffset(-4);
                showHarvestIndicator.setInterpolator(lin);
                showHarvestIndicator.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        harvestIndicator.setVisibility(View.VISIBLE);
                        harvestHidden = false;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                });
                // The harvest banner slides in only if it is meant to be shown and no navigation
                // is under way. The other HUD parts animate in every case.
                if (harvestVisible && !navigating) {
                    harvestIndicator.startAnimation(showHarvestIndicator);
                }

                Animation slideDown = AnimationUtils.loadAnimation(activity, R.anim.village_ui_slide_down);
                slideDown.setStartOffset(4);
                slideDown.setInterpolator(lin);
                bottomButtonsHolder.startAnimation(slideDown);
                lowerBar.startAnimation(slideDown);
                endTurnNewIcon.startAnimation(slideDown);
                turnsText.startAnimation(slideDown);
                conquerButton.startAnimation(slideDown);
                Animation slideLeft = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
                slideLeft.setInterpolator(lin);
                leftTopButtons.startAnimation(slideLeft);
                // During the tutorial only the frame slides in. The widget refreshes and
                // animations below are skipped.
                if (isTutorialActive()) {
                    return;
                }
                updateEventsWidget();
                updatePaymentButton();
                updateThemeOffer();
                if (chatShown && chatBar.getVisibility() == View.VISIBLE) {
                    chatBar.animate().alpha(1.0f).setDuration(500);
                }
                if (boostView.getVisibility() == View.VISIBLE) {
                    boostView.animate().alpha(1.0f).setDuration(500);
                }

                if (questButton.getVisibility() == View.VISIBLE) {
                    updateQuestButtonState();
                }

                // The daily offer animates only while the data is less than two minutes old.
                // Otherwise it shows its first still frame.
                if (dailyOfferButton.getVisibility() == View.VISIBLE && !isDataStale()) {
                    dailyOfferButton.setAnimating(animationsEnabled);
                } else {
                    dailyOfferButton.setBackgroundResource(R.drawable.turn_1);
                }

                if (otoButton.getVisibility() == View.VISIBLE) {
                    otoButton.setAnimating(animationsEnabled);
                }

                if (retentionButton.getVisibility() == View.VISIBLE) {
                    retentionButton.setAnimating(animationsEnabled);
                }

                if (warIcon.getVisibility() == View.VISIBLE) {
                    warIcon.setAnimating(animationsEnabled);

                }
                if (paymentAnimation != null) {
                    paymentAnimation.start();
                }
                if (specialOfferButton.getVisibility() == View.VISIBLE) {
                    specialOfferButton.setAnimating(animationsEnabled);
                }
                if (piggyButton.getVisibility() == View.VISIBLE) {
                    piggyButton.setAnimating(animationsEnabled);
                }

                Animation slideLeftBottom = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
                slideLeftBottom.setInterpolator(lin);
                // The progressive-rewards and daily-quest timers start only when the left-bottom
                // column has finished sliding in, so their countdowns begin on a visible button.
                slideLeftBottom.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (((GameStateResponse) model).getShouldShowActivityWidget()) {
                            startProgressiveRewardsTimer();
                        }
                        updateDailyQuestTimer();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                leftBottomButtons.startAnimation(slideLeftBottom);
                if (questNotificationText.getVisibility() == View.VISIBLE) {
                    questNotificationText.animate().setDuration(slideLeft.getDuration()).alpha(1.0f);
                }
                // The right-top column and the feedback button share one animation object, so they
                // move together.
                Animation slideRight = AnimationUtils.loadAnimation(activity, R.anim.slide_left);
                slideRight.setInterpolator(lin);
                rightTopButtons.startAnimation(slideRight);
                feedbackButton.startAnimation(slideRight);
            }
        };
        hideHarvestRunnable = new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                LinearInterpolator lin = new LinearInterpolator();
                Animation hideHarvestIndicator = AnimationUtils.loadAnimation(activity, R.anim.harvest_indicator_hide);
                hideHarvestIndicator.setStartOffset(-4);
                hideHarvestIndicator.setInterpolator(lin);
                hideHarvestIndicator.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        harvestIndicator.setVisibility(View.INVISIBLE);
                        harvestIndicator.clearAnimation();
                        harvestHidden = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Only a banner that is meant to be shown is slid out. Its end listener sets
                // harvestHidden, which keeps scheduleHarvestIn from sliding it in until
                // showHarvestRunnable runs again.
                if (harvestVisible) {
                    harvestIndicator.startAnimation(hideHarvestIndicator);
                }

                Animation slideUp = AnimationUtils.loadAnimation(activity, R.anim.village_ui_slide_up);
                slideUp.setStartOffset(4);
                slideUp.setInterpolator(lin);
                bottomButtonsHolder.startAnimation(slideUp);
                lowerBar.startAnimation(slideUp);
                endTurnNewIcon.startAnimation(slideUp);
                turnsText.startAnimation(slideUp);
                conquerButton.startAnimation(slideUp);

                Animation createAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_left);
                createAnimation.setInterpolator(lin);
                leftTopButtons.startAnimation(createAnimation);

                // During the tutorial the widgets are not animating, so only the frame slides out.
                if (isTutorialActive()) {
                    return;
                }
                if (chatShown) {
                    chatBar.animate().alpha(0.0f).setDuration(500);
                }
                // Every widget animation and both glows are stopped while another screen covers
                // the village. showHarvestRunnable restarts the ones that are visible.
                boostView.animate().alpha(0.0f).setDuration(500);
                questButton.stopAnimation();
                dailyOfferButton.stopAnimation();
                otoButton.stopAnimation();
                retentionButton.stopAnimation();
                warIcon.stopAnimation();
                eventsButton.stopAnimation();
                specialOfferButton.stopAnimation();
                piggyButton.stopAnimation();
                progressiveRewardsButton.stopAnimation();
                dailyQuestButton.stopAnimation();
                paymentButton.stopAnimation();
                themeOfferButton.stopAnimation();
                hidePulsingView(paymentGlow);
                hidePulsingView(themeOfferGlow);

                Animation slideLeftBottom = AnimationUtils.loadAnimation(activity, R.anim.slide_out_left);
                slideLeftBottom.setInterpolator(lin);
                leftBottomButtons.startAnimation(slideLeftBottom);
                if (questNotificationText.getVisibility() == View.VISIBLE) {
                    questNotificationText.animate().setDuration(createAnimation.getDuration()).alpha(0.0f);
                }

                Animation slideRight = AnimationUtils.loadAnimation(activity, R.anim.slide_right);
                slideRight.setInterpolator(lin);
                rightTopButtons.startAnimation(slideRight);
                feedbackButton.startAnimation(slideRight);
                if (paymentAnimation != null) {
                    paymentAnimation.stop();
                }
            }
        };
    }

    private void refreshConstructionSprites() {
        villageView.rebuildConstructionSprites();
    }

    private void refreshSmokeEffects() {
        villageView.updateSmokeEffects();
    }

    private void hidePveButton() {
        pveMapButton.setVisibility(View.GONE);
    }

    /**
     * Read at setup and again on each light refresh in onResult, so a changed setting takes effect
     * when the user comes back.
     */
    private void loadEndTurnPreference() {
        endTurnShown = PreferenceUtils.isEndTurnShown(getActivity());
    }

    /**
     * The chat bar is shown only when chat is on in the preferences and no tutorial is running.
     * Its visibility is written only when it actually changes.
     */
    private void loadChatPreference() {
        chatShown = PreferenceUtils.isChatShown(getActivity());
        int visibility = chatShown && !isTutorialActive() ? View.VISIBLE : View.GONE;
        if (visibility != chatBar.getVisibility()) {
            chatBar.setVisibility(visibility);
        }
    }

    /**
     * Hides the social, market and quest widgets so that only the tutorial decides what the player
     * can tap.
     */
    private void hideForTutorial() {
        dailyQuestButton.setVisibility(View.GONE);
        questNotificationText.setVisibility(View.GONE);
        leftBottomButtons.setVisibility(View.GONE);
        rightTopButtons.setVisibility(View.GONE);
        chatBar.setVisibility(View.GONE);
        feedbackButton.setVisibility(View.GONE);
        warIcon.setVisibility(View.GONE);
        tournamentButton.setVisibility(View.GONE);
        notificationButton.setVisibility(View.GONE);
        messageCountText.setVisibility(View.GONE);
        allianceDot.setVisibility(View.GONE);
        marketButton.setVisibility(View.GONE);
    }

    /**
     * Also called from updateResources, so the turn counter follows every resource event.
     */
    private void updateTurnsText() {
        int turns = ((GameStateResponse) model).getAccount().getTurnsLeft();
        turnsText.setText(String.valueOf(turns));
    }

    /**
     * The chat bar shows only when the chat preference is on and the model carries chat data;
     * otherwise it is set to GONE.
     */
    private void updateChatBar() {
        FirebaseChatResponse chatResponse = ((GameStateResponse) model).getChatResponse();
        if (chatShown && chatResponse != null) {
            chatBar.setChatResponse(((GameStateResponse) model).getChatResponse());
            chatBar.setVisibility(View.VISIBLE);
        } else {
            chatBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds boost rows from the model through VillageBoostMapper and stores the row count in the
     * villageBoosterRows preference. When the count grows compared with the stored value, for
     * example from 1 to 2, the view is expanded. An empty list hides the view and stores 0, so the
     * next non-empty list expands it again.
     */
    private void updateBoostView() {
        List<VillageBoostView.BoostInfo> items = VillageBoostMapper.buildBoostList(((GameStateResponse) model).getVillageBooster());
        int itemCount;
        if (items.isEmpty()) {
            boostView.setVisibility(View.GONE);
            itemCount = 0;
        } else {
            boostView.setVisibility(View.VISIBLE);
            // A view faded out by hideHarvestRunnable fades back in over 500 ms.
            if (boostView.getAlpha() < 1.0f) {
                boostView.animate().setDuration(500).alpha(1.0f).start();
            }
            boostView.setBoosts(items);
            int previousCount = PreferenceUtils.getIntPreference(getActivity(), "villageBoosterRows");
            itemCount = items.size();
            if (previousCount < itemCount) {
                boostView.setExpanded(true);
            }
        }

        PreferenceUtils.setIntPreference(getActivity(), "villageBoosterRows", itemCount);
    }

    private void bindStatsViews(View view) {
        populationText = (RotatingTextView) view.findViewById(R.id.village_population);
        foodText = (RotatingTextView) view.findViewById(R.id.village_food);
        monthsInfoText = (TextView) view.findViewById(R.id.village_months_info);
        woodText = (RotatingTextView) view.findViewById(R.id.village_wood);
        stoneText = (RotatingTextView) view.findViewById(R.id.village_stone);
        ironText = (RotatingTextView) view.findViewById(R.id.village_iron);
        goldText = (RotatingTextView) view.findViewById(R.id.village_gold);
        diamondsText = (RotatingTextView) view.findViewById(R.id.village_diamonds);
        happinessText = (RotatingTextView) view.findViewById(R.id.village_happiness);
    }


    /**
     * Reads the successEndTurn flag from the arguments and removes it, so only the first
     * refreshContent after it is set sees the success. Missing arguments or a missing key give
     * false.
     */
    private boolean consumeSuccessFlag() {
        Bundle args = getArguments();
        boolean success = false;
        if (args != null && args.containsKey("successEndTurn")) {
            success = args.getBoolean("successEndTurn");
            args.remove("successEndTurn");
        }
        return success;
    }

    /**
     * A failed end turn clears navigating and reloads the state so the village matches the server.
     * Any other error just turns input back on.
     */
    @Override
    public void onError(Throwable exception) {
        super.onError(exception);
        if (exception instanceof EndTurnController.EndTurnException) {
            navigating = false;
            reloadGameState();
        } else {
            enableInput();
        }
    }

    /**
     * Applies a newly bound model, and the order of steps matters. First the end-turn flag and
     * arguments are used up and the timestamps and tracker values set; then the buildings are
     * bound. When the season changed, the draw thread stops before the buildings are rebound and
     * restarts only after the season and map cache are reset. At the end it sets viewReady and
     * posts refreshRunnable for the widget work.
     */
    @Override
    protected void refreshContent() {
        GameStateResponse gameState = (GameStateResponse) model;
        Bundle args = getArguments();

        // After an end turn that succeeded, navigating follows the will_show_report argument, and
        // the popup and piggy dismissals are reset for the new turn.
        endTurnJustDone = consumeSuccessFlag();
        if (endTurnJustDone) {
            navigating = args.getBoolean("will_show_report");
            popupShown = false;
            piggyDismissed = false;
        }
        ensureResponseTime();
        updateSessionFlags();
        turnMonth = gameState.getAccount().getMonth();
        allianceInfo = gameState.getAlliance();
        // An alliance counts only when its key string is non-null and not empty.
        hasAlliance = allianceInfo.getAllianceKeyString() != null && !allianceInfo.getAllianceKeyString().isEmpty();
        TrackerEvents.setTurnMonth(gameState.getAccount().getMonth().intValue());
        // The turn year is counted in months: year 3 and month 5 give 3 × 12 + 5 = 41.
        TrackerEvents.setTurnYear((gameState.getAccount().getYear().intValue() * 12) + gameState.getAccount().getMonth().intValue());
        TrackerEvents.setTotalTurns(gameState.getAccount().getTotalTurns().intValue());
        // On the first load after login, push registration is tried once and the flag is removed.
        if (args.getBoolean("is_login")) {
            args.remove("is_login");
            new GcmRegistrationHelper().registerIfNeeded(getActivity());
        }
        if (firstLoad) {
            firstLoad = false;
            startIdleAnimations();
        }
        updateEventsVisibility();
        seasonType = mapSeasonToType(turnMonth);
        villageView.setHasTempleReward(gameState.getHasTempleReward());

        // Decided before setupSeasonIndicator updates seasonIndex, so refreshRunnable can fade the
        // indicator to the new season.
        seasonChanged = isSeasonChanged(seasonType);
        if (seasonChanged) {
            villageView.stopDrawThread();
        }
        // Clears the hiring guard, so a new press may request workers for any building type again.
        hiringKey = null;
        bindBuildings(gameState.getBuildings(), turnMonth, endTurnJustDone);
        collectReady = gameState.getHasYield();

        if (seasonChanged) {
            VillageView.setCurrentSeason(turnMonth);
            VillageView.clearMapCache();
            villageView.startDrawThread();
            VillageView.preloadMaps(getActivity());
        }
        endTurnJustDone = false;
        updateEventsButton();
        updateTabsVisibility();
        updateMusic();
        // The harvest state is worked out only after the buildings and collectReady are up to
        // date.
        resolveHarvestState();
        registerListener();
        viewReady = true;
        mainHandler.post(refreshRunnable);
    }

    /**
     * Passes the account resources, population cap and food consumption to BundleEventDispatcher
     * when the resources are present. The text views are refreshed only after bindStatsViews has
     * run; before that woodText is still null.
     */
    protected void bindModel(GameStateResponse model) {
        AccountResourcesResponse accountResources = model.getAccountResources();
        int populationCap = model.getPopulation().getMaxPopulation();
        int foodPerMonth = model.getFoodConsumed();
        if (accountResources != null) {
            BundleEventDispatcher.applyAccountResources(accountResources, populationCap, foodPerMonth);
        }
        if (woodText != null) {
            refreshResources();
        }
    }

    /**
     * Gives the model a local timestamp if the response did not carry one. Every countdown
     * subtracts the time that has passed since this value.
     */
    private void ensureResponseTime() {
        GameStateResponse model = (GameStateResponse) this.model;
        if (model.getResponseTime() == null || model.getResponseTime().longValue() == 0L) {
            model.setResponseTime(SystemClock.elapsedRealtime());
        }
    }

    /**
     * Milliseconds since the response was stamped, measured on the elapsedRealtime clock. Each
     * countdown is a server duration minus this value: an offer with 60000 ms left, read 15000 ms
     * after the response, shows 45000 ms.
     */
    private long elapsedSinceResponse() {
        return SystemClock.elapsedRealtime() - ((GameStateResponse) model).getResponseTime();
    }

    /**
     * The guide is updated only while the quest queue has an active task.
     */
    @Override
    protected void registerListener() {
        if (QuestQueue.hasActiveTask()) {
            GuideManager.getInstance().updateGuide(this);
        }
    }

    /**
     * A ban response opens the ban screen unless input is locked. It shows the preloader and sets
     * navigating, so no other prompt follows.
     */
    private void openBanIfNeeded() {
        if (((GameStateResponse) model).getBanResponse() != null && !inputLocked) {
            showPreLoader();
            navigating = true;
            ((ScreenRouter) controller).openBanScreen(((GameStateResponse) model).getBanResponse());
        }
    }

    private void updateTournamentButton() {
        if (isTournamentVisible()) {
            tournamentButton.setVisibility(View.VISIBLE);
        } else {
            tournamentButton.setVisibility(View.GONE);
        }
    }

    private void updateWarIcon() {
        if (((GameStateResponse) model).getHasAllianceWar()) {
            warIcon.setVisibility(View.VISIBLE);
            warIcon.setAnimating(animationsEnabled);
        } else {
            warIcon.setVisibility(View.GONE);
            warIcon.stopAnimation();
        }
    }

    /**
     * With the feature on, the button shows when the model has purchase offers. A bonus offer type
     * above 0 swaps in that type's image and starts the offer countdown; otherwise the plain
     * animation runs. isFeatureEnabled returns false, so only the branch that hides the whole
     * container runs.
     */
    private void updatePaymentButton() {
        if (isFeatureEnabled()) {
            paymentContainer.setVisibility(View.VISIBLE);
            paymentPromotionText.setVisibility(View.GONE);
            paymentButton.cancelTimer();
            if (model != null && ((GameStateResponse) model).getHasPurchaseOffers()) {
                paymentButton.setVisibility(View.VISIBLE);

                if (((GameStateResponse) model).getBonusOfferType() != null && ((GameStateResponse) model).getBonusOfferType().intValue() > 0) {
                    paymentButton.stopAnimation();
                    paymentButton.clearBackground();
                    applyPaymentOfferType(((GameStateResponse) model).getBonusOfferType().intValue());
                    // Remaining offer time is the server duration minus the time since the
                    // response.
                    long endTime = ((GameStateResponse) model).getMillisToPaymentOfferExpire() - elapsedSinceResponse();
                    paymentButton.startTimer(((GameStateResponse) model).getHasPaymentOffer().booleanValue(), endTime);
                } else {
                    if (paymentAnimation != null) {
                        paymentAnimation.stop();
                    }
                    paymentButton.setImageResource(0);
                    paymentButton.setAnimating(animationsEnabled);
                }
            } else {
                paymentButton.stopAnimation();
                paymentButton.setVisibility(View.GONE);
                if (paymentAnimation != null) {
                    paymentAnimation.stop();
                }
            }
            updatePaymentGlow();
            updatePromotionText();
        } else {
            paymentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Type 1 uses an AnimationDrawable, which is kept in paymentAnimation so the HUD runnables can
     * start and stop it. Types 2 and 3 are still images, and any other value leaves the image
     * unchanged.
     */
    private void applyPaymentOfferType(int offerType) {
        switch (offerType) {
            case 1:
                paymentButton.setImageResource(R.drawable.payment_btn_has_offer);
                paymentAnimation = (AnimationDrawable) paymentButton.getDrawable();
                paymentAnimation.start();
                break;
            case 2:
                paymentButton.setImageResource(R.drawable.items_widget);
                break;
            case 3:
                paymentButton.setImageResource(R.drawable.items_diamonds_widget);
                break;
            default:
                break;
        }
    }

    /**
     * The glow pulses for bonus offer types above 1, that is 2 and 3. Type 1 shows the percentage
     * text instead.
     */
    private void updatePaymentGlow() {
        if (model != null && ((GameStateResponse) model).getHasPurchaseOffers()
                && ((GameStateResponse) model).getBonusOfferType() != null && ((GameStateResponse) model).getBonusOfferType().intValue() > 1) {
            showPulsingView(paymentGlow);
        } else {
            hidePulsingView(paymentGlow);
        }
    }


    /**
     * The animation starts only when the view is not yet visible, so repeated refreshes do not
     * restart the pulse.
     */
    private void showPulsingView(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
            v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.scale_loop_animation));
        }
    }

    /**
     * Clearing the animation after hiding the view stops the looping scale.
     */
    private void hidePulsingView(View v) {
        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
            v.clearAnimation();
        }
    }

    /**
     * The timer is always reset first, so an offer that is shorter or has expired never leaves an
     * old countdown running.
     */
    private void updateThemeOffer() {
        themeOfferButton.stopAnimation();
        themeOfferButton.cancelTimer();
        long endTime = getThemeOfferRemaining();
        if (isFeatureEnabled() && !isTutorialActive() && endTime > 0L) {
            showPulsingView(themeOfferGlow);
            themeOfferButton.setVisibility(View.VISIBLE);
            themeOfferButton.startTimer(endTime);
        } else {
            hidePulsingView(themeOfferGlow);
            themeOfferButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the theme-offer milliseconds still left, or 0 when the flag is missing or false or
     * the expiry is null. A negative result means the offer has already passed.
     */
    private long getThemeOfferRemaining() {
        Boolean active = ((GameStateResponse) model).getShouldShowTematicOffers();
        Long endTime = ((GameStateResponse) model).getTematicOfferExpireMillis();
        if (active != null && active && endTime != null) {
            return endTime - elapsedSinceResponse();
        }
        return 0L;
    }

    /**
     * For bonus type 1 the modifier becomes a percentage label: 0.25 rounds to 25 and shows as
     * +25%. Locale.US fixes the number format.
     */
    private void updatePromotionText() {
        if (model != null
                && ((GameStateResponse) model).getHasPurchaseOffers()
                && ((GameStateResponse) model).getBonusOfferType() != null
                && ((GameStateResponse) model).getBonusOfferType().intValue() == 1) {
            int pourcentage = Math.round(((GameStateResponse) model).getRecentPurchaseBonusModifier().floatValue() * 100.0F);
            String text = String.format(Locale.US, "+%d%%", pourcentage);
            paymentPromotionText.setVisibility(View.VISIBLE);
            paymentPromotionText.setText(text);
        } else {
            paymentPromotionText.setVisibility(View.GONE);
        }
    }

    /**
     * Stale data stops the animation first. A purchased single package hides the button no matter
     * how old the data is.
     */
    private void updateDailyOffer() {
        boolean expired = isDataStale();
        if (expired) {
            dailyOfferButton.stopAnimation();
            dailyOfferButton.setBackgroundResource(R.drawable.turn_1);
        }
        if (((GameStateResponse) model).getIsSinglePackagePurchased()) {
            dailyOfferButton.setVisibility(View.GONE);
            dailyOfferButton.stopAnimation();
        } else {
            dailyOfferButton.setVisibility(View.VISIBLE);
            if (!expired) {
                dailyOfferButton.setAnimating(animationsEnabled);
            }
        }
    }

    /**
     * True when more than 120000 ms, that is two minutes, have passed since lastRefreshTime.
     */
    private static boolean isDataStale() {
        return SystemClock.elapsedRealtime() - lastRefreshTime > 120000L;
    }

    private void updateDailyRewardButton() {
        if (!isTutorialActive() && ((GameStateResponse) model).getDailyEvents().getHasDailyRewards()) {
            dailyRewardButton.setVisibility(View.VISIBLE);
        } else {
            dailyRewardButton.setVisibility(View.GONE);
        }
    }

    private void updateMarketButton() {
        marketButton.setVisibility(isTutorialActive() ? View.GONE : View.VISIBLE);
    }

    /**
     * The premium level picks the icon: active premium uses the active icon set, otherwise the
     * inactive crown is shown.
     */
    private void updatePremiumButton() {
        if (isTutorialActive() || ((GameStateResponse) model).getIsPremiumWidgetInactive()) {
            vipButton.setVisibility(View.GONE);
            return;
        }

        vipButton.setVisibility(View.VISIBLE);
        int level = ((GameStateResponse) model).getPremiumLevel();
        if (((GameStateResponse) model).getIsPremiumActive()) {
            vipButton.setImageResource(PremiumIcons.getActiveIcon(level));
        } else {
            vipButton.setImageResource(PremiumIcons.getInactiveCrownIcon(level));
        }
    }

    /**
     * Shown only when the reward flag is set and time remains. The timer is cancelled first, so a
     * hidden button never keeps a countdown.
     */
    private void updateRetention() {
        retentionButton.cancelTimer();
        long endTime = ((GameStateResponse) model).getMillisToRetentionRewardExpire() - elapsedSinceResponse();
        if (((GameStateResponse) model).getHasRetentionReward() && endTime > 0L) {
            retentionButton.setVisibility(View.VISIBLE);
            retentionButton.startTimer(((GameStateResponse) model).getHasRetentionReward().booleanValue(), endTime);
            retentionButton.setAnimating(animationsEnabled);
        } else {
            retentionButton.stopAnimation();
            retentionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shown with its countdown whenever the special-offer flag is true. What happens when it runs
     * out is handled by the listener set in setupViews.
     */
    private void updateSpecialOffer() {
        specialOfferButton.cancelTimer();
        if (((GameStateResponse) model).getHasSpecialOffers()) {
            specialOfferButton.setVisibility(View.VISIBLE);
            specialOfferButton.setAnimating(animationsEnabled);
            long endTime = ((GameStateResponse) model).getMillisToLoginOfferExpire() - elapsedSinceResponse();
            specialOfferButton.startTimer(((GameStateResponse) model).getHasSpecialOffers().booleanValue(), endTime);
        } else {
            specialOfferButton.stopAnimation();
            specialOfferButton.setVisibility(View.GONE);
        }
    }

    /**
     * A pending piggy payment clears the model's piggy flags first, so the button stays hidden
     * until a new model arrives.
     */
    private void updatePiggy() {
        clearPiggyIfPaid();
        if (isFeatureEnabled() && !piggyDismissed && ((GameStateResponse) model).getHasPiggy()) {
            piggyButton.setVisibility(View.VISIBLE);
            piggyButton.setAnimating(animationsEnabled);
            long remaining = ((GameStateResponse) model).getPiggyExpireTimeMillis() - elapsedSinceResponse();
            piggyButton.startTimer(((GameStateResponse) model).getHasPromoPiggy().booleanValue(), remaining);
        } else {
            piggyButton.stopAnimation();
            piggyButton.setVisibility(View.GONE);
            piggyButton.cancelTimer();
        }
    }

    private void clearPiggyIfPaid() {
        if (hasPendingPiggyPayment()) {
            ((GameStateResponse) model).setHasPiggy(false);
            ((GameStateResponse) model).setPopPiggy(false);
        }
    }

    /**
     * clearPiggyIfPaid checks only whether the piggyBankPaymentId preference exists.
     */
    private boolean hasPendingPiggyPayment() {
        return PreferenceUtils.hasPreference(getActivity(), "piggyBankPaymentId");
    }

    /**
     * Uses the payment offer expiry, the same duration that drives the payment button's countdown.
     */
    private void updateOtoButton() {
        long remaining = ((GameStateResponse) model).getMillisToPaymentOfferExpire() - elapsedSinceResponse();
        if (isFeatureEnabled() && remaining > 0L) {
            otoButton.setVisibility(View.VISIBLE);
            otoButton.startTimer(remaining);
            otoButton.setAnimating(animationsEnabled);
        } else {
            otoButton.setVisibility(View.GONE);
            otoButton.stopAnimation();
            otoButton.cancelTimer();
        }
    }

    /**
     * Copies the server state's version into the app-wide flags when a server state is present.
     */
    private void updateSessionFlags() {
        if (((GameStateResponse) model).getServerState() != null) {
            ImperiaSeasonsApp.sFlags = ((GameStateResponse) model).getServerState().getVersion();
        }
    }

    /**
     * At 200 or more total turns, the questions button and its parent are hidden. The FAQ hint
     * disappears from 25 turns on, or once the user has opened the advisor.
     */
    private void updateTabsVisibility() {
        int turns = TrackerEvents.getTotalTurns();

        if (turns >= 200) {
            View parent = (View) questionsButton.getParent();
            parent.setVisibility(View.GONE);
            questionsButton.setVisibility(View.GONE);
        }

        if (turns >= 25 || faqDismissed) {
            faqIndicatorText.setVisibility(View.GONE);
        }
    }

    /**
     * Called from refreshContent after updateEventsVisibility. Unlike that method, it also runs
     * during the tutorial.
     */
    private void updateEventsButton() {
        int visibility = ((GameStateResponse) model).getHasEvent().booleanValue() ? View.VISIBLE : View.GONE;
        eventsButton.setVisibility(visibility);
        updateEventsWidget();
    }

    /**
     * Skipped during the tutorial. Otherwise it also makes the feedback button visible.
     */
    private void updateEventsVisibility() {
        if (isTutorialActive()) {
            return;
        }
        int visibility = ((GameStateResponse) model).getHasEvent().booleanValue() ? View.VISIBLE : View.GONE;
        eventsButton.setVisibility(visibility);
        updateEventsWidget();
        feedbackButton.setVisibility(View.VISIBLE);
    }

    /**
     * A new quest title shows the notification only when no navigation is under way. A model with
     * no quest hides both the button and the notification.
     */
    private void updateQuestButton() {
        boolean questAvailable = ((GameStateResponse) model).getHasQuest();
        if (questAvailable) {
            questButton.setVisibility(View.VISIBLE);
            if (!navigating && hasNewQuestText()) {
                showQuestNotification();
            } else {
                questNotificationText.clearAnimation();
                questNotificationText.setVisibility(View.GONE);
            }
            updateQuestButtonState();
        } else {
            questButton.stopAnimation();
            questButton.setVisibility(View.GONE);
            questNotificationText.clearAnimation();
            questNotificationText.setVisibility(View.GONE);
        }
    }

    /**
     * True when the model has a quest title that differs from the one already shown.
     */
    private boolean hasNewQuestText() {
        return ((GameStateResponse) model).getNewQuestTitle() != null && !((GameStateResponse) model).getNewQuestTitle().equals(lastQuestKey);
    }

    /**
     * Stores the title before animating, so the same title is not shown again. The three values
     * are passed as the delay, show and hide durations in milliseconds.
     */
    private void showQuestNotification() {
        questNotificationText.setVisibility(isTutorialActive() ? View.GONE : View.VISIBLE);
        if (!isTutorialActive()) {
            lastQuestKey = ((GameStateResponse) model).getNewQuestTitle();
            final int animDelay = 1000;
            final int showDuration = 10000;
            final int hideDuration = 120000;
            questNotificationText.animateText(lastQuestKey, animDelay, showDuration, hideDuration);
        }
    }

    /**
     * Reads the animations preference and passes it to the village view. The widgets pick up
     * animationsEnabled on their next update.
     */
    private void applySeasonSetting() {
        animationsEnabled = PreferenceUtils.isAnimationsEnabled(getActivity());
        villageView.setAnimationOn(animationsEnabled);
    }

    /**
     * In months 8 and 9 the banner follows the yield flag: it is shown when there is something to
     * collect and hidden otherwise. For every other month updateHarvestIndicator decides, and it
     * keeps the banner only in month 3.
     */
    private void resolveHarvestState() {
        if ((turnMonth == 8 || turnMonth == 9) && collectReady) {
            updateHarvestIndicator(turnMonth);
        }
        if ((turnMonth == 8 || turnMonth == 9) && !collectReady) {
            hideHarvest();
        }
        if (turnMonth != 8 && turnMonth != 9) {
            updateHarvestIndicator(turnMonth);
        }
    }

    /**
     * Handles the achievements message that a sign-in request sends back. Progress is submitted,
     * and for an alert the achievements screen is opened.
     */
    @Override
    public void onMessage(boolean isAlert, String message, boolean closeAlertOnly) {
        super.onMessage(isAlert, message, closeAlertOnly);
        if (message.equals("achievements")) {
            int progress = getSessionInfo().getValueTen();
            submitAchievements(progress);
            if (isAlert) {
                switch (message) {
                    case "achievements":
                        ((ScreenRouter) controller).openAchievements(progress);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Unlocks one Play Games achievement for a progress value from 145 up to but not including
     * 165, and only when the games client is connected.
     */
    private void submitAchievements(int level) {
        if (isFeatureEnabled() && level >= 145 && level < 165) {
            com.google.android.gms.common.api.GoogleApiClient gamesClient = ((DispatcherActivity) getActivity()).getGamesClient();
            if (gamesClient.isConnected()) {
                com.google.android.gms.games.Games.Achievements.unlock(gamesClient, SkuCatalog.getSkuSlot5());
            }
        }
    }

    /**
     * War comes first and shows a yellow badge. Otherwise a pending war reward shows a red one,
     * and with neither the badge is hidden.
     */
    private void updateAllianceDot() {
        boolean war = ((GameStateResponse) model).getHasAllianceWar();
        boolean messages = ((GameStateResponse) model).getHasWarReward();
        if (war) {
            allianceDot.setVisibility(View.VISIBLE);
            allianceDot.setTextColor(resolveColor(R.color.warning_badge_text));
            allianceDot.setBackgroundResource(R.drawable.shape_circle_yellow);
        } else if (messages) {
            allianceDot.setTextColor(resolveColor(R.color.messages_badge_text));
            allianceDot.setBackgroundResource(R.drawable.shape_circle_red);
            allianceDot.setVisibility(View.VISIBLE);
        } else {
            allianceDot.setVisibility(View.GONE);
        }
    }

    /**
     * The total is the server's unread messages plus the unseen chat contacts reported by
     * UnseenContactsList, so 3 unread and 2 unseen show 5. INVISIBLE keeps the badge's layout
     * space when the total is 0.
     */
    private void updateMessageCount() {
        int total = ((GameStateResponse) model).getUnreadMessages().intValue() + unseenCount;
        if (total > 0) {
            messageCountText.setText(String.valueOf(total));
            messageCountText.setVisibility(View.VISIBLE);
        } else {
            messageCountText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Months 3, 8 and 9 count as harvest months for the banner. Depending on harvestVisible, it
     * either refreshes a banner already shown or schedules a new slide-in. It returns early when
     * the banner or the model is null.
     */
    private void updateHarvestIndicator(int turnType) {
        if (harvestIndicator == null || model == null) {
            return;
        }
        boolean isFruitOrGrain = turnType == 8 || turnType == 9 || turnType == 3;
        boolean collect = ((GameStateResponse) model).getHasYield();
        if (harvestVisible) {
            updateHarvestVisible(isFruitOrGrain, turnType, collect);
        } else {
            scheduleHarvestIn(isFruitOrGrain, turnType, collect);
        }
    }

    /**
     * Slides the banner in after 500 ms only if it is neither shown nor hidden by the HUD
     * runnable. That happens in month 3 every time, and in months 8 or 9 only when there is yield
     * to collect. lateHarvestShown is reset, so month 9 may slide in once more later.
     */
    private void scheduleHarvestIn(boolean isFruitOrGrain, int turnType, boolean collect) {
        if (!harvestVisible && !harvestHidden && isFruitOrGrain
                && (turnType == 3 || ((turnType == 8 || turnType == 9) && collect))) {
            harvestVisible = true;
            lateHarvestShown = false;
            Runnable runnable = makeSlideInRunnable();
            animHandler.postDelayed(runnable, 500L);
        }
    }

    /**
     * For a banner already shown: with a collectable yield it slides in again once for a pending
     * harvest dialog, or once for the late harvest of month 9. A harvest month without yield
     * slides in again to refresh the value. Outside harvest months the banner is hidden.
     */
    private void updateHarvestVisible(boolean isFruitOrGrain, int turnType, boolean collect) {
        if (isFruitOrGrain && collect) {
            if (harvestDialogPending) {
                harvestDialogPending = false;
                slideHarvestIn();
            } else if (turnType == 9 && !lateHarvestShown) {
                lateHarvestShown = true;
                slideHarvestIn();
            }
        } else if (isFruitOrGrain) {
            slideHarvestIn();
        } else {
            hideHarvest();
        }
    }

    /**
     * The quest button animates only outside the tutorial and only when a completed quest is
     * waiting. Otherwise it rests on its first frame.
     */
    private void updateQuestButtonState() {
        boolean ready = ((GameStateResponse) model).getHasNewCompletedQuest();
        if (!isTutorialActive() && ready) {
            if (questButton.getVisibility() == View.VISIBLE) {
                questButton.setAnimating(animationsEnabled);
            }
        } else {
            questButton.setBackgroundResource(R.drawable.quest_widget_01);
            questButton.stopAnimation();
        }
    }

    /**
     * The button is always visible. With the activity widget flag it counts down; otherwise it
     * shows its first frame with no timer.
     */
    private void updateProgressiveRewards() {
        progressiveRewardsButton.setVisibility(View.VISIBLE);
        if (((GameStateResponse) model).getShouldShowActivityWidget()) {
            startProgressiveRewardsTimer();
        } else {
            progressiveRewardsButton.clearAnimation();
            progressiveRewardsButton.cancelTimer();
            progressiveRewardsButton.setBackgroundResource(R.drawable.pr_widget_01);
        }
    }

    /**
     * With time left, the countdown frame set runs. With zero or less, the button switches to the
     * notification frames, as if its timer had just run out.
     */
    private void startProgressiveRewardsTimer() {
        progressiveRewardsButton.clearAnimation();
        long duration = ((GameStateResponse) model).getMillisForActivityReward() - elapsedSinceResponse();
        if (duration > 0L) {
            progressiveRewardsButton.setFrames(7, R.array.progressive_rewards_frames, R.drawable.pr_widget_01, 1, 30);
            progressiveRewardsButton.startTimer(duration, true);
            progressiveRewardsButton.setAnimating(animationsEnabled);
        } else {
            progressiveRewardsButton.cancelTimer();
            progressiveRewardsButton.setFrames(7, R.array.progressive_rewards_frames_notification, R.drawable.pr_widget_01, 1, 30);
            progressiveRewardsButton.setAnimating(animationsEnabled);
        }
    }

    /**
     * Counts down to the nearest quest deadline, or cancels the timer when there is none. The
     * button animates while a completed daily quest is waiting.
     */
    private void updateDailyQuestTimer() {
        buildQuestTimers();
        dailyQuestButton.setVisibility(View.VISIBLE);
        if (!questTimers.isEmpty()) {
            long delay = questTimers.get(0);
            dailyQuestButton.startTimer(true, delay, true);
        } else {
            dailyQuestButton.cancelTimer();
        }
        if (((GameStateResponse) model).getHasCompletedDailyQuest()) {
            dailyQuestButton.setAnimating(animationsEnabled);
        } else {
            dailyQuestButton.clearAnimation();
            dailyQuestButton.setBackgroundResource(R.drawable.daily_missions_widget_00);
        }
    }

    /**
     * Collects every quest deadline that is still ahead, as the time left since the response, and
     * sorts them. For example, individual 5000, alliance 0 and premium 3000 give [3000, 5000];
     * deadlines at zero or below are skipped.
     */
    private void buildQuestTimers() {
        questTimers = new ArrayList<>();
        long questEnd = ((GameStateResponse) model).getIndividualQuestTimeMillis() - elapsedSinceResponse();
        if (questEnd > 0L) {
            questTimers.add(questEnd);
        }
        long progressEnd = ((GameStateResponse) model).getAllianceQuestTimeMillis() - elapsedSinceResponse();
        if (progressEnd > 0L) {
            questTimers.add(progressEnd);
        }
        long bonusEnd = ((GameStateResponse) model).getPremiumQuestTimeMillis() - elapsedSinceResponse();
        if (bonusEnd > 0L) {
            questTimers.add(bonusEnd);
        }
        long legendEnd = ((GameStateResponse) model).getGenerationTimeMillis() - elapsedSinceResponse();
        if (legendEnd > 0L) {
            questTimers.add(legendEnd);
        }
        Collections.sort(questTimers);
    }

    private void updateNotificationButton() {
        if (((GameStateResponse) model).getShouldShowAlertNotification()) {
            notificationButton.setVisibility(View.VISIBLE);
        } else {
            notificationButton.setVisibility(View.GONE);
        }
    }

    /**
     * In month 3 the banner shows the share of occupied farms as a percentage, such as 75%. In
     * other months it shows the current harvest in the form +120. Both cases use the background
     * from getHarvestBackground.
     */
    private void updateHarvestValue() {
        int turnMonth = ((GameStateResponse) model).getAccount().getMonth();
        int harvestPercentage = ((GameStateResponse) model).getPopulation().getFarmsOccupiedPercent();
        if (turnMonth == 3) {
            String textValue = String.valueOf(harvestPercentage);
            int colorResId = getHarvestBackground();
            harvestIndicator.setBackgroundResource(colorResId);
            TextView valueTextView = (TextView) harvestIndicator.findViewById(R.id.harvest_value);
            valueTextView.setText(String.format("%s%%", textValue));
            valueTextView.setTextColor(resolveColor(R.color.TextColorPositive));
        } else {
            int textValue = ((GameStateResponse) model).getCurrentHarvest();
            int colorResId = getHarvestBackground();
            harvestIndicator.setBackgroundResource(colorResId);
            TextView valueTextView = (TextView) harvestIndicator.findViewById(R.id.harvest_value);
            valueTextView.setText(String.format("+%s", String.valueOf(textValue)));
            valueTextView.setTextColor(resolveColor(R.color.TextColorPositive));

        }
    }

    /**
     * Called from outside so that the next update of a visible banner slides it in again once.
     */
    public void setHarvestDialogPending(boolean harvestDialogShownOnEntry) {
        this.harvestDialogPending = harvestDialogShownOnEntry;
    }

    /**
     * Month 8 uses the grain images and month 9 the fruit images, each chosen by whether all of
     * the harvest can be collected. Month 3 is chosen by whether all farmers are set. Any other
     * month falls back to the fruit image for a partial harvest.
     */
    private int getHarvestBackground() {
        boolean isSeeded = ((GameStateResponse) model).getPopulation().getAreAllFarmersSet();
        int turnMonth = ((GameStateResponse) model).getAccount().getMonth();
        boolean areAllCollectable = ((GameStateResponse) model).getCanCollectAllHarvest();
        if (turnMonth == 8) {
            return areAllCollectable ? R.drawable.collect_all_grain : R.drawable.collect_less_grain;
        } else if (turnMonth == 9) {
            return areAllCollectable ? R.drawable.collect_all_fruits : R.drawable.collect_less_fruits;
        } else if (turnMonth == 3) {
            return isSeeded ? R.drawable.seeding_indicator : R.drawable.seeding_indicator_red;
        }
        return R.drawable.collect_less_fruits;
    }

    /**
     * Does nothing if the banner is already invisible. Otherwise the slide-out is posted after 500
     * ms and harvestVisible is cleared at once.
     */
    public void hideHarvest() {
        if (harvestIndicator.getVisibility() != View.INVISIBLE) {
            Runnable runnable = makeSlideOutRunnable();
            animHandler.postDelayed(runnable, 500L);
            harvestVisible = false;
        }
    }

    /**
     * Slides out at 500 ms and back in at 1100 ms. The gap leaves room for the 300 ms slide-out to
     * finish, so the value is redrawn after a hire changes it.
     */
    private void animateHarvestCycle() {
        Runnable hideRunnable = makeSlideOutRunnable();
        animHandler.postDelayed(hideRunnable, 500L);

        Runnable showRunnable = makeSlideInRunnable();
        animHandler.postDelayed(showRunnable, 1100L);
    }

    private void slideHarvestIn() {
        Runnable runnable = makeSlideInRunnable();
        animHandler.postDelayed(runnable, 500L);
    }

    /**
     * Slide-in and slide-out differ only in their relative Y range: from -1, one banner height
     * above, to 0 slides in, and from 0 to -1 slides out.
     */
    private Runnable makeSlideInRunnable() {
        return makeSlideRunnable(-1.0F, 0.0F, true);
    }

    private Runnable makeSlideOutRunnable() {
        return makeSlideRunnable(0.0F, -1.0F, false);
    }

    /**
     * Builds a 300 ms linear vertical slide that keeps its end position. A slide-in makes the
     * banner visible and refreshes its value when it starts; a slide-out makes it invisible and
     * clears the animation when it ends.
     */
    private Runnable makeSlideRunnable(final float startY, final float endY, final boolean visible) {
        return new Runnable() {
            @Override
            public void run() {
                TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, startY,
                        TranslateAnimation.RELATIVE_TO_SELF, endY);
                anim.setInterpolator(new LinearInterpolator());
                anim.setDuration(300L);
                anim.setFillAfter(true);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation anim) {
                        if (visible) {
                            harvestIndicator.setVisibility(View.VISIBLE);
                            updateHarvestValue();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation anim) {
                    }

                    @Override
                    public void onAnimationEnd(Animation anim) {
                        if (!visible) {
                            harvestIndicator.setVisibility(View.INVISIBLE);
                            harvestIndicator.clearAnimation();
                        }
                    }
                });

                harvestIndicator.startAnimation(anim);
            }
        };
    }

    /**
     * Opens at most one pending prompt per refresh, in a fixed order of priority. None opens while
     * navigating or while a guide task is active. Each show method clears its own model flag, so a
     * later refresh moves on to the next prompt.
     */
    private void runNextPendingPrompt() {
        if (navigating) {
            return;
        }
        if (QuestQueue.hasActiveTask()) {
            return;
        }
        if (shouldShowFirstPopup()) {
            showFirstPopup();
        } else if (shouldShowSecondPopup()) {
            showSecondPopup();
        } else if (shouldShowPopRetention()) {
            showPopRetention();
        } else if (shouldShowRateDialog()) {
            showRateDialog();
        } else if (shouldShowPurchaseBonus()) {
            showPurchaseBonus();
        } else if (shouldShowPaymentOffer()) {
            showPaymentOffer();
        } else if (shouldShowTempleReward()) {
            showTempleReward();
        } else if (shouldShowEventsPopup()) {
            showEventsPopup();
        } else if (shouldShowDailyRewards()) {
            showDailyRewards();
        } else if (shouldShowPiggyPopup()) {
            showPiggyPopup();
        }
    }

    /**
     * Returns false, so every check that depends on it takes its disabled branch.
     */
    private boolean isFeatureEnabled() {
        return false;
    }

    /**
     * A login popup together with theme offers opens offer screen 5. This check comes before the
     * feature-gated second popup.
     */
    private boolean shouldShowFirstPopup() {
        return ((GameStateResponse) model).getPopLoginOffer() && ((GameStateResponse) model).getShouldShowTematicOffers();
    }

    private void showFirstPopup() {
        ((GameStateResponse) model).setPopLoginOffer(false);
        ((ScreenRouter) controller).openSpecialOffer(5);
    }

    private boolean shouldShowSecondPopup() {
        return isFeatureEnabled() && ((GameStateResponse) model).getPopLoginOffer();
    }

    private void showSecondPopup() {
        ((GameStateResponse) model).setPopLoginOffer(false);
        ((ScreenRouter) controller).openSpecialOffer(2);
    }

    private boolean shouldShowPopRetention() {
        return ((GameStateResponse) model).getPopRetentionReward();
    }

    private void showPopRetention() {
        ((GameStateResponse) model).setPopRetentionReward(false);
        ((ScreenRouter) controller).openBonusReward();
    }

    private boolean shouldShowRateDialog() {
        return ((GameStateResponse) model).getShouldShowRateDialog();
    }

    private void showRateDialog() {
        ((GameStateResponse) model).setShouldShowRateDialog(false);
        ((ScreenRouter) controller).openRate();
    }

    private boolean shouldShowPurchaseBonus() {
        return isFeatureEnabled() && !((GameStateResponse) model).getHasSeenRecentPurchaseBonus();
    }

    /**
     * Sets skipHideAnim so that the next onReload skips the HUD slide-out.
     */
    private void showPurchaseBonus() {
        skipHideAnim = true;
        ((GameStateResponse) model).setHasSeenRecentPurchaseBonus(true);
        ((ScreenRouter) controller).requestPurchaseOffers();
    }

    private boolean shouldShowPaymentOffer() {
        return isFeatureEnabled() && ((GameStateResponse) model).getHasPaymentOffer() && ((GameStateResponse) model).getMillisToPaymentOfferExpire() > 0L;
    }

    private void showPaymentOffer() {
        ((GameStateResponse) model).setHasPaymentOffer(false);
        ((ScreenRouter) controller).openSpecialOffer(4);
    }

    /**
     * Needs the temple-reward flag and more than 16 total turns.
     */
    private boolean shouldShowTempleReward() {
        return ((GameStateResponse) model).getPopTempleReward()
                && ((GameStateResponse) model).getAccount().getTotalTurns().intValue() > 16;
    }

    /**
     * Opens the first temple building, type TPL. Without one, the flag stays set.
     */
    private void showTempleReward() {
        for (AccountBuildingResponse building : ((GameStateResponse) model).getBuildings()) {
            if (building.getType().equals("TPL")) {
                ((GameStateResponse) model).setPopTempleReward(false);
                openBuildingScreen("TPL", building.getKeyString(), false);
                break;
            }
        }
    }

    /**
     * Defaults to true when the SEA_Events_Popup preference is missing.
     */
    private boolean canShowEventsPopup() {
        return PreferenceUtils.getBooleanPreferenceWithDefault(getActivity(), "SEA_Events_Popup", true);
    }

    /**
     * Month 1 of year 0 is the account's very first turn.
     */
    private boolean isFirstTurn(GameStateResponse gameState) {
        return gameState.getAccount().getMonth() == 1 && gameState.getAccount().getYear() == 0;
    }

    /**
     * No events popup on the first turn, after events have been seen, or after another popup was
     * shown this turn.
     */
    private boolean shouldShowEventsPopup() {
        if (!canShowEventsPopup()) {
            return false;
        }

        GameStateResponse gameState = (GameStateResponse) model;
        if (isFirstTurn(gameState)) {
            return false;
        }

        return !gameState.getHasSeenEvents().booleanValue() && !popupShown;
    }

    private void showEventsPopup() {
        ((GameStateResponse) model).setHasSeenEvents(true);
        ((ScreenRouter) controller).openEvent();
    }

    /**
     * Daily rewards open when they are available and not yet seen today. Showing them marks them
     * as seen.
     */
    private boolean shouldShowDailyRewards() {
        DailyEventsResponse eventsResponse = ((GameStateResponse) model).getDailyEvents();
        return eventsResponse.getHasDailyRewards() && !eventsResponse.getHasSeenDailyRewardsToday();
    }

    private void showDailyRewards() {
        ((GameStateResponse) model).getDailyEvents().setHasSeenDailyRewardsToday(true);
        ((ScreenRouter) controller).openDailyReward(((GameStateResponse) model).getAccount().getMonth().intValue());
    }

    private boolean shouldShowPiggyPopup() {
        return isFeatureEnabled() && ((GameStateResponse) model).getPopPiggy();
    }

    private void showPiggyPopup() {
        ((GameStateResponse) model).setPopPiggy(false);
        ((ScreenRouter) controller).openPiggyBank();
    }

    /**
     * A visible events button is the still green image when there is an event with nothing new,
     * and animates when a new event exists.
     */
    private void updateEventsWidget() {
        if (eventsButton.getVisibility() == View.VISIBLE) {
            boolean greenWidget = ((GameStateResponse) model).getHasEvent().booleanValue() && !((GameStateResponse) model).getHasNewEvent().booleanValue();
            if (greenWidget) {
                eventsButton.setBackgroundResource(R.drawable.event_widget_01);
                eventsButton.stopAnimation();
            } else {
                eventsButton.setAnimating(animationsEnabled);
            }
        }
    }

    public void setPopupShown(boolean flag) {
        popupShown = flag;
    }

    /**
     * The winter months 12, 1 and 2 use the winter overscroll glow; every other month uses the
     * summer one.
     */
    private void applyGlowDrawable(int turnMonth) {
        int glowResource = (turnMonth == 1 || turnMonth == 2 || turnMonth == 12)
            ? R.drawable.overscroll_glow_winter
            : R.drawable.overscroll_glow_summer;
        Drawable drawable = ContextCompat.getDrawable(getActivity(), glowResource);
        villageView.setGlowDrawables(drawable);
    }

    /**
     * With animateChange, the new season type is stored and the switcher fades between images;
     * without it, the image changes at once. The indicator and the month label are brought to the
     * front so the village view does not cover them.
     */
    private void setupSeasonIndicator(int seasonType, boolean animateChange) {
        if (animateChange) {
            seasonIndex = seasonType;
            Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.season_indicator_fade_in);
            Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.season_indicator_fade_out);
            LinearInterpolator interpolator = new LinearInterpolator();
            fadeIn.setInterpolator(interpolator);
            fadeOut.setInterpolator(interpolator);
            seasonIndicator.setInAnimation(fadeIn);
            seasonIndicator.setOutAnimation(fadeOut);
        } else {
            seasonIndicator.setInAnimation(null);
            seasonIndicator.setOutAnimation(null);
        }
        int imageResId = seasonImages[seasonType];
        seasonIndicator.setImageResource(imageResId);
        seasonIndicator.bringToFront();
        monthsInfoText.bringToFront();
    }

    /**
     * Returns false when -1 is stored. Otherwise it compares with the last season type shown with
     * an animated change.
     */
    private boolean isSeasonChanged(int newSeasonType) {
        if (seasonIndex == -1) {
            return false;
        }
        return seasonIndex != newSeasonType;
    }

    @Override
    public boolean hasSlideTransition() {
        return false;
    }

    /**
     * Weather follows the SEA_Weather preference, which defaults to true and is assumed true when
     * there is no activity. Each effect then limits it to its own months.
     */
    private void applyWeather(int turnMonth) {
        boolean visible = true;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            visible = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("SEA_Weather", true);
        }
        setRainVisible(visible, turnMonth);
        setSnowVisible(visible, turnMonth);
        setCloudsVisible(visible, turnMonth);
    }

    /**
     * Rain only in months 4, 5, 10 and 11. In any other month the flag is forced to false, even
     * when the preference allows weather.
     */
    private void setRainVisible(boolean visible, int turnMonth) {
        switch (turnMonth) {
            case 4:
            case 5:
            case 10:
            case 11:
                break;
            default:
                visible = false;
                break;
        }
        villageView.setRain(visible);
    }

    /**
     * Snow only in months 1, 2 and 12.
     */
    private void setSnowVisible(boolean visible, int turnMonth) {
        switch (turnMonth) {
            case 1:
            case 2:
            case 12:
                break;
            default:
                visible = false;
                break;
        }
        villageView.setSnow(visible);
    }

    /**
     * Clouds only in the harvest months 3, 8 and 9.
     */
    private void setCloudsVisible(boolean visible, int turnMonth) {
        switch (turnMonth) {
            case 3:
            case 8:
            case 9:
                break;
            default:
                visible = false;
                break;
        }
        villageView.setClouds(visible);
    }

    public AccountResourcesResponse getAccountResources() {
        return ((GameStateResponse) model).getAccountResources();
    }

    public GameStateResponse getGameState() {
        return (GameStateResponse) model;
    }

    /**
     * Replacing the model sets needRefresh, so the next onResult runs a full refreshContent.
     */
    public void setGameState(GameStateResponse gameState) {
        this.model = gameState;
        needRefresh = true;
    }

    /**
     * Pulses the counter whose ValueStore slot changed, using the same slots that
     * updateResourceTexts reads. The food counter pulses when any of the five slots it adds up
     * changes.
     */
    private void applyChangedResources(ValueStore store) {
        if (store.hasChanged(4)) {
            ViewAnimations.pulse(woodText);
        }
        if (store.hasChanged(5)) {
            ViewAnimations.pulse(stoneText);
        }
        if (store.hasChanged(6)) {
            ViewAnimations.pulse(ironText);
        }
        if (store.hasChanged(3)) {
            ViewAnimations.pulse(goldText);
        }
        if (store.hasChanged(9) || store.hasChanged(22) || store.hasChanged(7) || store.hasChanged(8) || store.hasChanged(13)) {
            ViewAnimations.pulse(foodText);
        }
        if (store.hasChanged(2)) {
            ViewAnimations.pulse(diamondsText);
        }
        if (store.hasChanged(10)) {
            ViewAnimations.pulse(happinessText);
        }
        if (store.hasChanged(12)) {
            ViewAnimations.pulse(populationText);
        }
    }

    /**
     * Merges changed buildings into the model. A returned RD building with zero work turns forces
     * a full reload. During navigation the refresh waits through needRefresh; otherwise the screen
     * refreshes at once and input is turned back on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dynamicallyUpdateBuildings(AccountBuildingsHolder accountBuildingsHolder) {
        List<AccountBuildingResponse> updatedBuildings = accountBuildingsHolder.getAccountBuildings();
        mergeBuildings(updatedBuildings);
        AccountBuildingResponse rdBuilding = findBuildingByType(updatedBuildings, "RD");
        if (rdBuilding != null && rdBuilding.getWorkTurns().intValue() == 0) {
            reloadGameState();
        } else if (navigating) {
            needRefresh = true;
        } else {
            refreshContent();
            enableInput();
        }
    }

    /**
     * Replaces each incoming building by matching key string, or appends it when there is no
     * match; [A, B] merged with [B', C] becomes [A, B', C]. The model receives a new list, and the
     * old list is left unchanged.
     */
    private void mergeBuildings(List<AccountBuildingResponse> updatedBuilding) {
        List<AccountBuildingResponse> merged = new ArrayList<>(((GameStateResponse) model).getBuildings());
        for (AccountBuildingResponse accountBuilding : updatedBuilding) {
            int i = 0;
            for (AccountBuildingResponse currentBuilding : merged) {
                if (currentBuilding.getKeyString() != null && currentBuilding.getKeyString().equals(accountBuilding.getKeyString())) {
                    break;
                }
                i++;
            }
            if (i < merged.size()) {
                merged.set(i, accountBuilding);
            } else {
                merged.add(accountBuilding);
            }
        }
        ((GameStateResponse) model).setBuildings(merged);
    }

    /**
     * Stores the new booster data. The view is updated now, or after navigation through
     * needRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVillageBooster(BoosterEvent event) {
        ((GameStateResponse) model).setVillageBooster(event.getResponse());
        if (navigating) {
            needRefresh = true;
        } else {
            updateBoostView();
        }
    }

    /**
     * Resource events update the counters and the turn count. Pulsing is turned off during the
     * tutorial.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateResources(VillageDataHolder villageDataHolder) {
        ValueStore store = villageDataHolder.getData();
        if (!TutorialManager.isActive(((GameStateResponse) model).getVillageTutorial())) {
            applyChangedResources(store);
        }
        updateResourceTexts(store);
        updateTurnsText();
    }

    /**
     * Reads the shared ValueStore instance rather than the store carried by an event.
     */
    public void refreshResources() {
        updateResourceTexts(ValueStore.getInstance());
    }

    private void updateResourceTexts(ValueStore store) {
        int wood = store.getValue(4);
        woodText.setText(NumberFormatter.formatAbbreviated(wood));

        int stone = store.getValue(5);
        stoneText.setText(NumberFormatter.formatAbbreviated(stone));

        int iron = store.getValue(6);
        ironText.setText(NumberFormatter.formatAbbreviated(iron));

        // Displayed food is the sum of five stored slots. It takes the negative colour when it is
        // below the model's food consumption, for example 80 against 100 consumed.
        int food = store.getValue(9) + store.getValue(8) + store.getValue(7) + store.getValue(13) + store.getValue(22);
        foodText.setText(NumberFormatter.formatAbbreviated(food));
        final int progressColor = resolveColor(R.color.TextColorNegative);
        final int defaultColor = resolveColor(R.color.TextColorLight);
        if (food < ((GameStateResponse) model).getFoodConsumed().intValue()) {
            foodText.setTextColor(progressColor);
        } else {
            foodText.setTextColor(defaultColor);
        }

        int gold = store.getValue(3);
        goldText.setText(NumberFormatter.formatAbbreviated(gold));
        if (gold < 0) {
            goldText.setTextColor(progressColor);
        } else {
            goldText.setTextColor(defaultColor);
        }

        int crowns = store.getValue(2);
        diamondsText.setText(NumberFormatter.formatAbbreviated(crowns));

        int happyPercentage = store.getValue(10);
        happinessText.setText(NumberFormatter.formatAbbreviated(happyPercentage));
        // Happiness below 90 shows the unhappy icon, above 100 the happy icon, and from 90 to 100
        // inclusive the neutral icon.
        if (happyPercentage < 90) {
            happinessText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_unhappy, 0);
        } else if (happyPercentage > 100) {
            happinessText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_happy, 0);
        } else {
            happinessText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_neutral, 0);
        }

        int totalPopulation = store.getValue(12);
        int populationLimit = ((GameStateResponse) model).getPopulation().getMaxPopulation();
        boolean solidierBuilding = ((GameStateResponse) model).getPopulation().getImmigrationStopped();
        populationText.setText(NumberFormatter.formatAbbreviated(totalPopulation));
        // Population takes the negative colour at or above the cap, or when immigration is
        // stopped.
        if (totalPopulation >= populationLimit || solidierBuilding) {
            populationText.setTextColor(progressColor);
        } else {
            populationText.setTextColor(defaultColor);
        }

        int title = TimeFormatter.getMonthShortNameId(((GameStateResponse) model).getAccount().getMonth().intValue());
        monthsInfoText.setText(title);
    }

    private void bindBuildings(List<AccountBuildingResponse> buildings, int turnMonth, boolean endTurnDone) {
        villageView.setBuildings(buildings, turnMonth, endTurnDone);
    }

    /**
     * Binds the village view first, because the root layout's dual-touch bounds are set to that
     * view.
     */
    private void setupTopButtons(View rootView) {
        setupVillageView(rootView);
        ((SEARelativeLayout) this.rootView).setAllowedDualTouchBounds(villageView);

        turnsText = (TextView) rootView.findViewById(R.id.turns);

        seasonIndicator = (ImageSwitcher) rootView.findViewById(R.id.img_season_indicator);
        seasonIndicator.setOnClickListener(this);
        seasonIndicator.setFactory(this);
        seasonIndicator.setAnimateFirstView(false);

        endTurnNewIcon = (ImageView) rootView.findViewById(R.id.end_turn_new);
        endTurnNewIcon.setOnClickListener(this);

        conquerButton = (ImageView) rootView.findViewById(R.id.btn_conquer);
        conquerButton.setOnClickListener(this);

        ImageButton settingsButton = (ImageButton) rootView.findViewById(R.id.settings_new);
        settingsButton.setBackgroundColor(0);
        settingsButton.setOnClickListener(this);

        ImageButton messagesButton = (ImageButton) rootView.findViewById(R.id.messages_new);
        messagesButton.setBackgroundColor(0);
        messagesButton.setOnClickListener(this);

        messageCountText = (TextView) rootView.findViewById(R.id.message_count);
    }

    private void setupVillageView(View view) {
        villageView = (VillageView) view.findViewById(R.id.village_main_view);
        villageView.setOnTileTapListener(this);
        villageView.setOnTouchListener(this);
    }

    /**
     * Plays the click animation on release unless clickBlocked is already set, or the root view is
     * enabled while a load runs for this pending building. Setting clickBlocked keeps
     * handleTileTap from playing the animation a second time.
     */
    public void handleTileUp(Building tileAnimation) {
        String key = tileAnimation.getKey();
        if ((!rootView.isEnabled() || !loadingInProgress || !pendingBuildingKeys.contains(key)) && !clickBlocked) {
            clickBlocked = true;
            villageView.setClickAnimation(tileAnimation);
        }
    }

    /**
     * A tap on a building whose reload is still running is ignored. Otherwise the key is recorded
     * as pending, input is turned off, and the tap is routed: an empty slot opens the building
     * list, a locked trading post shows a dialog, and anything else opens its building screen.
     */
    public void handleTileTap(Building building) {
        String key = building.getKey();
        if (loadingInProgress && pendingBuildingKeys.contains(key)) {
            return;
        }
        if (hasSelectedBuilding) {
            highlightBuilding(null, false);
        }
        lastBuildingKey = key;
        pendingBuildingKeys.add(key);
        disableInput();
        if (!clickBlocked) {
            villageView.setClickAnimation(building);
        }
        clickBlocked = false;
        playSoundFile("buttons/btn01.mp3");
        String buildingType = building.getType();
        if (buildingType.equals("slot")) {
            Bundle args = new Bundle();
            args.putString("building_key", building.getKey());
            ((ScreenRouter) controller).openBuildingList(key, (String) building.getSlotData(), args);
        } else if (isTradingPostLocked(buildingType)) {
            showLockedMessage(buildingType);
        } else {
            openBuildingScreen(buildingType, key, building.isGeneric());
        }
    }

    /**
     * TP is locked when the server state says so. The server state must be present.
     */
    private boolean isTradingPostLocked(String buildingType) {
        return "TP".equals(buildingType) && ((GameStateResponse) model).getServerState().getTradingPostLocked();
    }

    private void showLockedMessage(String buildingType) {
        showDialog(getLockedMessage(buildingType));
    }

    /**
     * Only TP has a locked message; any other type gives null.
     */
    private String getLockedMessage(String buildingType) {
        return buildingType.equals("TP") ? getString(R.string.trading_post_locked) : null;
    }

    /**
     * Generic buildings open by key. Others open the view class chosen by BuildingViewFactory,
     * with the clinic level, type and key in the arguments.
     */
    private void openBuildingScreen(String buildingType, String buildingKey, boolean generic) {
        if (generic) {
            ((ScreenRouter) controller).openBuilding(buildingKey);
        } else {
            String viewClassName = BuildingViewFactory.getViewClassName(buildingType);
            Bundle args = new Bundle();
            args.putInt("clinic_level", clinicLevel);
            args.putString("building_type", buildingType);
            args.putString("building_key", buildingKey);
            ((ScreenRouter) controller).openResponseView(viewClassName, buildingType, buildingKey, args);
        }
    }

    /**
     * Type 0 is the building boost, type 1 the civil research, and any other value the military
     * research.
     */
    private void onBoostSelected(int boostType) {
        disableInput();
        VillageBoosterResponse accountBoosts = ((GameStateResponse) model).getVillageBooster();
        if (boostType == 0) {
            openCivilBoost(accountBoosts);
        } else {
            openResearchBoost(boostType, accountBoosts);
        }
    }

    /**
     * A free boost starts the research directly with its type and key; otherwise the progress
     * screen opens.
     */
    private void openResearchBoost(int boostType, VillageBoosterResponse accountBoosts) {
        VillageBoostInProgressResponse item;
        if (boostType == 1) {
            item = accountBoosts.getCivilResearchesInProgress();
        } else {
            item = accountBoosts.getMilitaryResearcheInProgress();
        }
        if (item.getIsFreeBoost()) {
            String key = item.getResearchType();
            String renew = item.getKey();
            ((ScreenRouter) controller).startResearch(key, renew);
        } else {
            ((ScreenRouter) controller).openResearchProgress(item);
        }
    }

    /**
     * Uses the first building in progress, so that list must not be empty. A free boost runs the
     * building action; otherwise the progress screen opens with the building name.
     */
    private void openCivilBoost(VillageBoosterResponse boosterResponse) {
        VillageBoostInProgressResponse item = (VillageBoostInProgressResponse) boosterResponse.getBuildingInProgress().get(0);
        String itemId = item.getKey();
        if (item.getIsFreeBoost()) {
            ((ScreenRouter) controller).performBuildingAction(itemId);
        } else {
            Bundle args = new Bundle();
            args.putString("building_name", item.getName());
            ((ScreenRouter) controller).openBuildingProgress(args, itemId);
        }
    }

    /**
     * Ignores every click while navigating. Cases that stay on this screen call enableInput
     * themselves, and so does the default case for unknown ids.
     */
    @Override
    public void onClick(View v) {
        if (navigating) {
            return;
        }
        super.onClick(v);
        // The attack and shield flags are read once and passed to the attack and messages screens.
        boolean collectResources = ((GameStateResponse) model).getCanBeAttacked();
        boolean vacationMode = ((GameStateResponse) model).getHasShieldFromAttacks();
        switch (v.getId()) {
            case R.id.img_season_indicator:
                ((ScreenRouter) controller).openEndTurnReport();
                return;
            case R.id.harvest_indicator:
                // Tapping a visible banner sets the dialog listener for the current month, which
                // replaces this fragment as the banner's click listener.
                if (harvestIndicator.getVisibility() == View.VISIBLE) {
                    setupHarvestClick();
                }
                enableInput();
                return;
            case R.id.left_top:
                openBuildingScreen("GH", null, false);
                return;
            case R.id.right_top:
                openTownHallBuilding();
                return;
            case R.id.btn_daily_reward:
                ((GameStateResponse) model).getDailyEvents().setHasSeenDailyRewardsToday(true);
                ((ScreenRouter) controller).openDailyReward(((GameStateResponse) model).getAccount().getMonth().intValue());
                return;
            case R.id.btn_conquer:
                openAttack(collectResources, vacationMode);
                return;
            case R.id.quest_notification_tv:
            case R.id.btn_quest_village:
                openQuestScreen();
                return;
            case R.id.btn_alliances_village:
                openAllianceScreen();
                return;
            case R.id.btn_achivements_village:
                openAchievementsScreen();
                return;
            case R.id.btn_system_notification_village:
                ((ScreenRouter) controller).openAlertNotification();
                return;
            case R.id.btn_leaderboards_village:
                ((ScreenRouter) controller).openLeaderboards();
                return;
            case R.id.btn_vip:
                ((ScreenRouter) controller).openPremium();
                return;
            case R.id.btn_inventory_village:
                ((ScreenRouter) controller).openInventory();
                return;
            case R.id.btn_daily_offer:
                ((ScreenRouter) controller).openSpecialPackage();
                return;
            case R.id.btn_profile:
                ((ScreenRouter) controller).openAllianceMember();
                return;
            case R.id.btn_questions_village:
                faqIndicatorText.setVisibility(View.GONE);
                faqDismissed = true;
                ((ScreenRouter) controller).openAdvisor();
                return;
            case R.id.btn_crap:
                ((ScreenRouter) controller).openWidget();
                return;
            case R.id.in_war:
                ((ScreenRouter) controller).openAllianceWarsReport(((GameStateResponse) model).getHasAllianceWar().booleanValue());
                return;
            case R.id.pve_map_btn:
                openPveMapScreen();
                return;
            case R.id.tournament_btn:
                ((ScreenRouter) controller).openProfileView(((GameStateResponse) model).getHasJoinnedArena().booleanValue());
                return;
            case R.id.btn_payment:
                showPurchaseBonus();
                return;
            case R.id.btn_theme_offer:
                ((ScreenRouter) controller).openSpecialOffer(5);
                return;
            case R.id.img_special_offer:
                ((ScreenRouter) controller).openSpecialOffer(3);
                return;
            case R.id.img_retention:
                ((ScreenRouter) controller).openBonusReward();
                return;
            case R.id.img_piggy:
                ((ScreenRouter) controller).openPiggyBank();
                return;
            case R.id.img_oto:
                ((ScreenRouter) controller).openSpecialOffer(4);
                return;
            case R.id.btn_feedback_village:
                ((ScreenRouter) controller).openDefaultInbox();
                return;
            case R.id.chat_container:
                ((ScreenRouter) controller).openChat(((GameStateResponse) model).getChatResponse(), chatBar.getCurrentChatIndex());
                return;
            case R.id.daily_quest_btn:
                ((ScreenRouter) controller).openDailyQuests();
                return;
            case R.id.btn_events_village:
                ((GameStateResponse) model).setHasSeenEvents(true);
                updateEventsWidget();
                ((ScreenRouter) controller).openEvent();
                return;
            case R.id.progressive_rewards_btn:
                ((ScreenRouter) controller).openOnlineActivity(false);
                return;
            case R.id.end_turn_new:
                if (!endTurnJustDone) {
                    onEndTurnPressed();
                } else {
                    enableInput();
                }
                return;
            case R.id.btn_market:
                ((ScreenRouter) controller).openItems();
                return;
            case R.id.messages_new:
                // Opening messages resets the unseen chat count. openRequests needs both an
                // alliance and a member who is awaiting approval.
                unseenCount = 0;
                boolean openRequests = hasAlliance && ((GameStateResponse) model).getAlliance().getIsAwaitingMember().booleanValue();
                ((ScreenRouter) controller).openMessages(vacationMode, collectResources, ((GameStateResponse) model).getCanAttack().booleanValue(), openRequests);
                return;
            case R.id.settings_new:
                ((ScreenRouter) controller).openSettings();
                return;
            default:
                enableInput();
                return;
        }
    }

    private boolean isBattlesLocked() {
        return ((GameStateResponse) model).getServerState().getBattlesLocked();
    }

    /**
     * Without legions for PVE, a toast shows the requirement string filled in with 3 and 50.
     */
    private void openPveMapScreen() {
        if (((GameStateResponse) model).getHasLegionsForPVE()) {
            navigating = true;
            ((ScreenRouter) controller).openPveMap(getActivity().getApplication());
        } else {
            enableInput();
            Object[] formatObjects = new Object[]{3, 50};
            showToastText(getString(R.string.pve_tutorial_legions_requirement, formatObjects));
        }
    }

    /**
     * Locked battles show a dialog. Otherwise the attack screen receives the legions, the free
     * food from the session store, the army upkeep and the attack flags.
     */
    private void openAttack(boolean collectResources, boolean vacationMode) {
        if (isBattlesLocked()) {
            showDialog(getString(R.string.battles_locked));
        } else {
            int freeFood = getSessionInfo().getValueThree();
            int militaryUpkeep = ((GameStateResponse) model).getArmyUpkeep();
            int legions = ((GameStateResponse) model).getPopulation().getLegions();
            ((ScreenRouter) controller).openAttackScreen(legions, freeFood, militaryUpkeep, vacationMode, collectResources,
                    ((GameStateResponse) model).getCanAttack().booleanValue(), ((GameStateResponse) model).getHasLegionsForPVE());
        }
    }

    /**
     * Clears the completed-quest flag and stops the button animation before the quest opens.
     */
    private void openQuestScreen() {
        int questId = getSessionInfo().getValueTwo();
        ((GameStateResponse) model).setHasNewCompletedQuest(false);
        updateQuestButtonState();
        ((ScreenRouter) controller).openMainQuest(questId);
    }

    /**
     * Opens the first town hall building, type TH. Without one, nothing opens.
     */
    private void openTownHallBuilding() {
        for (AccountBuildingResponse currentBuilding : ((GameStateResponse) model).getBuildings()) {
            if (currentBuilding.getType().equals("TH")) {
                openBuildingScreen("TH", currentBuilding.getKeyString(), false);
                break;
            }
        }
    }

    /**
     * Without a Play Games connection, sign-in is requested with the achievements tag, which comes
     * back later through onMessage.
     */
    private void openAchievementsScreen() {
        if (((DispatcherActivity) getActivity()).isGamesConnected()) {
            int progress = getSessionInfo().getValueTen();
            submitAchievements(progress);
            ((ScreenRouter) controller).openAchievements(progress);
        } else {
            ((DispatcherActivity) getActivity()).requestSignIn(true, "achievements");
        }
    }

    private void openAllianceScreen() {
        enableInput();
        if (((GameStateResponse) model).getCanOpenAlliance()) {
            if (hasAlliance) {
                if (!((GameStateResponse) model).getAlliance().getIsAwaitingMember()) {
                    ((ScreenRouter) controller).openAllianceFromLeaderboard(((GameStateResponse) model).getAlliance().getAllianceKeyString(), new Bundle());
                } else {
                    ((ScreenRouter) controller).openAllianceApplications();
                }
            } else {
                // Without an alliance, the create screen gets the cost, the prestige (net worth
                // over ten) and the user name.
                int coins = allianceInfo.getPriceToCreateAlliance();
                long timeInSeconds = AllianceUtils.scaleDownByTen(((GameStateResponse) model).getNetWorth().longValue());
                String userName = ((GameStateResponse) model).getUsername();
                ((ScreenRouter) controller).openAllianceCreate(coins, timeInSeconds, userName);
            }
        } else {
            // While alliances are locked, only the prestige needed and reached is shown in a dialog.
            long timeInSeconds = AllianceUtils.scaleDownByTen(((GameStateResponse) model).getNetWorth().longValue());
            String allianceMessage = AllianceUtils.getUnavailableMessage(getActivity(), timeInSeconds);
            CommonDialog.newInstance(BaseDialog.DialogType.ONE_BUTTON_DIALOG, getString(R.string.alliance),
                    allianceMessage, getString(R.string.ok), "", "", null).show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Each dialog's text depends on the month. In month 3 it also depends on whether the farms are
     * fully occupied; in months 8 and 9, on whether all of the harvest can be collected. Other
     * months show nothing.
     */
    private void setupHarvestClick() {
        harvestIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (((GameStateResponse) model).getAccount().getMonth()) {
                    case 3:
                        if (((GameStateResponse) model).getPopulation().getFarmsOccupiedPercent().intValue() == 100) {
                            showDialog(getString(R.string.harvest_indicator_spring_dialog_text));
                            break;
                        }
                        showDialog(getString(R.string.harvest_indicator_spring_not_dialog_text));
                        break;
                    case 8:
                        if (((GameStateResponse) model).getCanCollectAllHarvest()) {
                            showDialog(getString(R.string.harvest_indicator_grain_dialog_text));
                            break;
                        }
                        showDialog(getString(R.string.harvest_indicator_grain_not_dialog_text));
                        break;
                    case 9:
                        if (((GameStateResponse) model).getCanCollectAllHarvest()) {
                            showDialog(getString(R.string.harvest_indicator_orchard_dialog_text));
                            break;
                        }
                        showDialog(getString(R.string.harvest_indicator_orchard_not_dialog_text));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Every dialog from this screen uses the same title, an OK button and the harvest_adviser_on
     * tag.
     */
    private void showDialog(String message) {
        CommonDialog.newInstance(BaseDialog.DialogType.ONE_BUTTON_DIALOG, getString(R.string.pay_barbarians_dialog_title), message,
                getString(R.string.ok), "", "", new CommonDialog.ButtonListener() {
            @Override
            public void onButtonClick(CommonDialog dialog, Bundle args, int which) {

            }
        }).show(getActivity().getSupportFragmentManager(), "harvest_adviser_on");
    }

    /**
     * False when there is no model, so tutorial checks can run before binding.
     */
    private boolean isTutorialActive() {
        return model != null && TutorialManager.isActive(((GameStateResponse) model).getVillageTutorial());
    }

    /**
     * Asks for confirmation first when hasUnusedResources is true. The total turn count is used as
     * the turn id.
     */
    private void onEndTurnPressed() {
        int turnId = ((GameStateResponse) model).getAccount().getTotalTurns();
        if (hasUnusedResources()) {
            confirmExcessResources(turnId);
        } else {
            startEndTurn(turnId);
        }
    }

    /**
     * When the end-turn preference is off and no tutorial runs, the progress dialog runs the turn
     * here and navigating blocks input. Otherwise the end-turn screen opens.
     */
    private void startEndTurn(int turnId) {
        if (!endTurnShown && !isTutorialActive()) {
            navigating = true;
            EndTurnProgressDialog.EndTurnDialogFactory.create(turnId, false).show(getFragmentManager(), "EndVillageTurnProgressDialog");
        } else {
            ((ScreenRouter) controller).openEndTurn(turnId);
        }
    }

    /**
     * True when gold is below any session cost or the gold upkeep, workers are fewer than
     * workplaces, or food or free food is below its matching cost. For example, 50 gold against a
     * building cost of 80 brings up the confirmation.
     */
    private boolean hasUnusedResources() {
        AccountResourcesResponse resources = ((GameStateResponse) model).getAccountResources();
        ValueStore store = getSessionInfo();
        return resources.getGold().intValue() < store.getBuildingCost()
                || resources.getGold().intValue() < store.getResearchCost()
                || resources.getGold().intValue() < store.getArmyCost()
                || resources.getGold().intValue() < resources.getGoldUpkeep().intValue()
                || resources.getGold().intValue() < store.getHireCost()
                || resources.getGold().intValue() < store.getUpgradeCost()
                || resources.getWorkers().intValue() < resources.getWorkplaces().intValue()
                || resources.getFood().intValue() < store.getBuildingFoodCost()
                || resources.getFood().intValue() < store.getArmyFoodCost()
                || resources.getFood().intValue() < store.getHireFoodCost()
                || resources.getFreeFood().intValue() < store.getFreeFood();
    }

    /**
     * Only the positive button carries on with the end turn. The dialog lives in the child
     * fragment manager.
     */
    private void confirmExcessResources(final int turnId) {
        CommonDialog.newInstance(BaseDialog.DialogType.SIMPLE_CONFIRMATION_DIALOG,
                getString(R.string.cancel_build_dialog_title),
                getString(R.string.end_turn_unused_resources_confirmation),
                getString(R.string.yes), null,
                getString(R.string.no),
                new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle parameters, int result) {
                        if (result == DialogInterface.BUTTON_POSITIVE) {
                            startEndTurn(turnId);
                        }
                    }
                }).show(getChildFragmentManager(), "confirm_exceeding_res");
    }

    /**
     * Pauses the view before calling the base class and stops the draw thread after it. A visible
     * harvest banner slides out.
     */
    @Override
    public void onPause() {
        villageView.setPaused(true);
        super.onPause();
        villageView.stopDrawThread();
        villageView.updateFog();
        if (harvestVisible) {
            hideHarvest();
        }
    }

    /**
     * Called when another screen returns. A siege result is removed and otherwise ignored, and an
     * end-turn request keeps navigating set. Otherwise a back result reloads the whole state, a
     * pending needRefresh runs refreshContent, and any other result does a light refresh of
     * widgets, season and preferences.
     */
    @Override
    public void onResult(boolean isBack, Bundle data) {
        if (data != null && data.containsKey("is_in_siege_battle")) {
            data.remove("is_in_siege_battle");
            return;
        }
        unseenContacts.connect();
        // Posted at the front of the queue so the HUD slides back before any queued harvest slide.
        animHandler.postAtFrontOfQueue(showHarvestRunnable);
        if (data != null && data.getBoolean("endTurnRequested")) {
            data.remove("endTurnRequested");
            navigating = true;
            return;
        }
        navigating = false;
        refreshAfterBack();
        if (isBack) {
            disableInput();
            updateBoostView();
            reloadGameState();
        } else if (needRefresh) {
            refreshContent();
            onRetry();
            enableInput();
        } else {
            if (lastBuildingKey != null) {
                // Frees the last tapped building so it can be tapped again.
                pendingBuildingKeys.remove(lastBuildingKey);
            }
            updateEventsWidget();
            loadEndTurnPreference();
            loadChatPreference();
            updateBoostView();
            refreshSeason();
            onRetry();
            registerListener();
            enableInput();
        }

        chatBar.resumeChat();
        if (this.model != null) {
            chatBar.setChatResponse(((GameStateResponse) this.model).getChatResponse());
        }

        // Cleared last, after every path that may have read it.
        needRefresh = false;
    }

    private void refreshAfterBack() {
        if (model != null) {
            updateDailyRewardButton();
            updateRetention();
        }
    }

    /**
     * The season track is chosen from the month. A track equal to MusicTracks.summerTrack is not
     * started here.
     */
    private void updateMusic() {
        String musicTrack = getMusicTrackName(mapSeasonToType(model != null ? ((GameStateResponse) model).getAccount().getMonth().intValue() : -1));
        if (!musicTrack.equals(MusicTracks.summerTrack)) {
            playBackgroundMusic(musicTrack);
        }
    }

    private String getMusicTrackName(int season) {
        switch (season) {
            case 0:
                return "village_winter";
            case 1:
                return "village_spring";
            case 2:
                return "village_summer";
            case 3:
                return "village_autumn";
            default:
                return "village_winter";
        }
    }

    /**
     * The light refresh used by onResult: it applies the animation preference, season sprites,
     * weather and counters, and stops the draw thread when the season differs from the last
     * animated one.
     */
    private void refreshSeason() {
        int newMonth = ((GameStateResponse) model).getAccount().getMonth();
        int newSeason = mapSeasonToType(newMonth);
        applySeasonSetting();
        setupVillageAnimations(newSeason);
        if (isSeasonChanged(newSeason)) {
            villageView.stopDrawThread();
        }
        applyWeather(newMonth);
        refreshResources();
    }

    /**
     * The reload carries lastBuildingKey, so that key leaves pendingBuildingKeys when the load
     * ends.
     */
    public void reloadGameState() {
        new GameStateLoadTask().startLoad(lastBuildingKey);
    }

    /**
     * Restarts drawing. refreshRunnable is reposted only if a refresh from refreshContent is still
     * pending, and any queued copy is removed first.
     */
    @Override
    public void onResume() {
        villageView.setPaused(false);
        villageView.startDrawThread();
        registerListener();
        resolveHarvestState();
        if (viewReady) {
            mainHandler.removeCallbacks(refreshRunnable);
            mainHandler.post(refreshRunnable);
        }
        super.onResume();
    }

    /**
     * Clears the decorations and adds the fixed map sprites. Winter, type 0, leaves out the horse
     * and the woodchoppers, while the four guards always appear.
     */
    private void setupVillageAnimations(int seasonType) {
        villageView.clearDecorations();
        if (seasonType != 0) {
            addSprite("animations/horse.png", 100.0f, 1150.0f);
            addSprite("animations/woodchopper.png", 850.0f, 1870.0f);
            addSprite("animations/woodchopper.png", 126.0f, 1630.0f);
            addSprite("animations/woodchopper.png", 1104.0f, 1720.0f);
        }
        addSprite("animations/guard_west.png", 2172.0f, 1320.0f);
        addSprite("animations/guard_west.png", 2220.0f, 1300.0f);
        addSprite("animations/guard_west.png", 1640.0f, 950.0f);
        addSprite("animations/guard_east.png", 1785.0f, 770.0f);
    }

    /**
     * Reads the clinic (CL) and shrine (SC) levels, stopping after two matches, and keeps the
     * clinic level for building screens. Five seconds later it starts the walkers: the bucket
     * woman needs a shrine of level 1 or more, the clinic walker a clinic of level 1 or more, and
     * the well walker always starts.
     */
    private void startIdleAnimations() {
        if (((GameStateResponse) model).getBuildings() == null) {
            return;
        }

        int processed = 0;
        boolean hasClinic = false;
        boolean hasShrine = false;

        for (AccountBuildingResponse accountBuilding : ((GameStateResponse) model).getBuildings()) {
            if (accountBuilding.getType().equals("CL")) {
                clinicLevel = accountBuilding.getLevel();
                hasClinic = clinicLevel >= 1;
                processed++;
            }
            if (accountBuilding.getType().equals("SC")) {
                hasShrine = accountBuilding.getLevel().intValue() >= 1;
                processed++;
            }

            if (processed >= 2) {
                break;
            }
        }

        final boolean fHasShrine = hasShrine;
        final boolean fHasClinic = hasClinic;

        // walkers start once the village has been drawn
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<Waypoint> walkers1 = createWomanPath();
                List<Waypoint> walkers2 = createWellPath();
                List<Waypoint> walkers3 = createClinicPath();
                if (fHasShrine) {
                    addWaypointSprite("animations/fat_woman_with_bucket.png", new Point(1702, 880), false, walkers1);
                }
                addWaypointSprite("animations/man_with_bucket_resized.png", new Point(2650, 1250), false, walkers2);
                if (fHasClinic) {
                    addWaypointSprite("animations/man_with_bucket_resized.png", new Point(2000, 600), false, walkers3);
                }
            }
        }, 5000L);
    }

    /**
     * A fixed path in the same coordinates as the sprite start. It ends at 1702, 880, the point
     * the sprite starts from in startIdleAnimations.
     */
    private List<Waypoint> createWomanPath() {
        List<Waypoint> waypoints = new LinkedList<>();
        waypoints.add(new Waypoint(1685, 830, 4, 0.3f, 0.3f, true));
        waypoints.add(new Waypoint(1734, 789, 6, 0.4f, 0.3f, true));
        waypoints.add(new Waypoint(1713, 753, 4, 0.2f, 0.2f, true));
        waypoints.add(new Waypoint(1755, 725, 6, 0.3f, 0.2f, true));
        waypoints.add(new Waypoint(1800, 694, 6, 0.3f, 0.2f, false));
        waypoints.add(new Waypoint(1783, 620, 4, 0.1f, 0.3f, false));
        waypoints.add(new Waypoint(1675, 590, 4, 0.5f, 0.15f, false));
        waypoints.add(new Waypoint(1665, 519, 4, 0.3f, 0.3f, true));
        waypoints.add(new Waypoint(1595, 490, 4, 0.5f, 0.3f, true));
        waypoints.add(new Waypoint(1540, 480, 4, 0.2f, 0.2f, false));
        waypoints.add(new Waypoint(1600, 490, 0, 0.5f, 0.3f, false));
        waypoints.add(new Waypoint(1670, 519, 0, 0.5f, 0.3f, true));
        waypoints.add(new Waypoint(1675, 590, 0, 0.2f, 0.3f, true));
        waypoints.add(new Waypoint(1783, 620, 0, 0.5f, 0.2f, false));
        waypoints.add(new Waypoint(1800, 702, 0, 0.075f, 0.3f, false));
        waypoints.add(new Waypoint(1755, 725, 2, 0.3f, 0.2f, false));
        waypoints.add(new Waypoint(1713, 753, 2, 0.3f, 0.2f, true));
        waypoints.add(new Waypoint(1734, 789, 0, 0.2f, 0.3f, true));
        waypoints.add(new Waypoint(1685, 835, 2, 0.3f, 0.3f, true));
        waypoints.add(new Waypoint(1702, 880, 0, 0.1f, 0.3f, true));
        return waypoints;
    }

    /**
     * Ends at 2650, 1250, the same point the well walker starts from.
     */
    private List<Waypoint> createWellPath() {
        List<Waypoint> waypoints = new LinkedList<>();
        waypoints.add(new Waypoint(2640, 1285, 2, 0.6f, 0.4f, false));
        waypoints.add(new Waypoint(2585, 1310, 2, 0.6f, 0.4f, true));
        waypoints.add(new Waypoint(2420, 1225, 4, 0.6f, 0.3f, true));
        waypoints.add(new Waypoint(1845, 1565, 2, 0.5f, 0.3f, false));
        waypoints.add(new Waypoint(1290, 1830, 2, 0.4f, 0.2f, true));
        waypoints.add(new Waypoint(1090, 1805, 4, 0.4f, 0.05f, true));
        waypoints.add(new Waypoint(1290, 1830, 0, 0.4f, 0.125f, true));
        waypoints.add(new Waypoint(1575, 1705, 6, 0.4f, 0.185f, true));
        waypoints.add(new Waypoint(1845, 1565, 6, 0.4f, 0.22f, true));
        waypoints.add(new Waypoint(2425, 1225, 6, 0.5f, 0.3f, false));
        waypoints.add(new Waypoint(2585, 1310, 0, 0.8f, 0.5f, true));
        waypoints.add(new Waypoint(2640, 1285, 6, 0.56f, 0.3f, true));
        waypoints.add(new Waypoint(2650, 1250, 6, 0.5f, 0.3f, false));
        return waypoints;
    }

    /**
     * Ends at 2000, 600, the same point the clinic walker starts from.
     */
    private List<Waypoint> createClinicPath() {
        List<Waypoint> waypoints = new LinkedList<>();
        waypoints.add(new Waypoint(1955, 620, 2, 0.5f, 0.25f, true));
        waypoints.add(new Waypoint(1885, 585, 4, 0.5f, 0.25f, true));
        waypoints.add(new Waypoint(1783, 620, 2, 0.5f, 0.2f, false));
        waypoints.add(new Waypoint(1675, 590, 4, 0.5f, 0.15f, false));
        waypoints.add(new Waypoint(1665, 519, 4, 0.3f, 0.3f, true));
        waypoints.add(new Waypoint(1595, 490, 4, 0.5f, 0.3f, true));
        waypoints.add(new Waypoint(1540, 480, 4, 0.2f, 0.2f, false));
        waypoints.add(new Waypoint(1600, 490, 0, 0.5f, 0.3f, false));
        waypoints.add(new Waypoint(1670, 519, 0, 0.5f, 0.3f, true));
        waypoints.add(new Waypoint(1675, 590, 0, 0.2f, 0.3f, true));
        waypoints.add(new Waypoint(1783, 620, 0, 0.5f, 0.2f, false));
        waypoints.add(new Waypoint(1885, 585, 6, 0.5f, 0.15f, false));
        waypoints.add(new Waypoint(1955, 620, 0, 0.5f, 0.25f, true));
        waypoints.add(new Waypoint(2000, 600, 6, 0.5f, 0.25f, true));
        waypoints.add(new Waypoint(2070, 585, 6, 0.5f, 0.25f, false));
        waypoints.add(new Waypoint(2000, 600, 2, 0.5f, 0.25f, false));
        return waypoints;
    }

    private void addSprite(String name, float x, float y) {
        SpriteAnimation anim = new SpriteAnimation(name, x, y, false, false);
        villageView.addAnimation(anim);
    }

    /**
     * The sprite starts at the given point and then follows the waypoint list.
     */
    private void addWaypointSprite(String name, Point destination, boolean destinationIsDown, List<Waypoint> waypoints) {
        WaypointSpriteAnimation anim = new WaypointSpriteAnimation(name, destination.x, destination.y,
                true, destinationIsDown, waypoints);
        villageView.addAnimation(anim);
    }

    /**
     * Drops a pending refresh and stops the live chat and contact listeners; onStart reconnects
     * them.
     */
    @Override
    public void onStop() {
        mainHandler.removeCallbacks(refreshRunnable);
        chatBar.pauseChat();
        unseenContacts.stop();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        chatBar.resumeChat();
        unseenContacts.connect();
    }

    @Override
    public void onNetworkDialogDismissed() {
        if (!navigating) {
            unseenContacts.connect();
            if (model != null) {
                chatBar.setChatResponse(((GameStateResponse) model).getChatResponse());
            }
        }
    }

    /**
     * Trims the village cache at once with a ratio of 0.45.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        scheduleMemoryTrim(0, 0.45F);
    }

    /**
     * Runs when leaving for another screen. Contacts stop, input is turned off, the HUD slides out
     * unless skipHideAnim was set, and navigating stays set until onResult.
     */
    @Override
    public void onReload() {
        unseenContacts.stop();
        disableInput();
        if (!skipHideAnim) {
            animHandler.postAtFrontOfQueue(hideHarvestRunnable);
        }
        skipHideAnim = false;
        navigating = true;
        syncPendingEvents();
        clearTutorial();
        chatBar.pauseChat();
    }

    public ScreenRouter createScreenRouter() {
        return new ScreenRouter();
    }

    /**
     * When UnitResources.enabled is set, it is cleared and an event load is sent on a new thread.
     * On an IOException the flag is set again, so a later reload tries once more.
     */
    private void syncPendingEvents() {
        if (UnitResources.enabled) {
            DispatcherActivity.setBackFlag(true);
            UnitResources.enabled = false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SeasonsApi.getApiEndpoint()
                                .getEvent()
                                .loadEvent(AccountSession.getAccountId())
                                .execute();
                    } catch (IOException exception) {
                        exception.printStackTrace();
                        UnitResources.enabled = true;
                    }
                }
            }).start();
        }
    }

    /**
     * Runs on a new single-thread executor after delay ms. The trim size is the ratio times the
     * heap limit in kilobytes, with 0.2 taken off below 70000 KB: a 65536 KB heap with ratio 0.45
     * gives 0.25 × 65536 = 16384.
     */
    private void scheduleMemoryTrim(int delay, final float ratio) {
        new ScheduledThreadPoolExecutor(1).schedule(new Runnable() {
            @Override
            public void run() {
                float trimRatio = ratio;
                int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024L);
                if (maxKb < 70000) {
                    trimRatio = ratio - 0.2F;
                } else if (maxKb < 50000) {
                    trimRatio = ratio - 0.2F;
                }
                int maxBytes = Math.round(trimRatio * maxKb);
                ImperiaSeasonsApp.getVillageCache().trimToSize(maxBytes);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Factory for the ImageSwitcher: each child is an ImageView that wraps its content.
     */
    @Override
    public View makeView() {
        ImageView imageView = new ImageView(getActivity());
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Input stays off while navigating, so a late enableInput cannot unlock the screen in the
     * middle of a transition.
     */
    @Override
    public void enableInput() {
        if (!navigating) {
            super.enableInput();
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * Handles a press. A building with hiring available, or any GR, that is not busy and may be
     * hired this season gets workers requested in the background, unless the same type was just
     * requested. Otherwise clickBlocked is reset after 500 ms, and any earlier reset is replaced.
     */
    public void handleTileDown(Building building) {
        playSoundFile("buttons/btn01.mp3");
        if (hasSelectedBuilding) {
            highlightBuilding(null, false);
        }
        String buildingType = building.getType();
        boolean canBeHired = building.isHiringAvailable() || buildingType.equals("GR");
        if (canBeHired && !building.isBusy() && canHireBuilding(building)
                && (hiringKey == null || !hiringKey.equals(buildingType))) {
            showToastText(getString(R.string.hiring_ordered));

            BuildingMergeTask hireTouchBuildingTask = new BuildingMergeTask();
            if (!clickBlocked) {
                villageView.setClickAnimation(building);
            }
            hireTouchBuildingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, buildingType);
            hiringKey = buildingType;
        } else {
            if (clickResetRunnable != null) {
                mainHandler.removeCallbacks(clickResetRunnable);
            }
            clickResetRunnable = new Runnable() {
                @Override
                public void run() {
                    clickBlocked = false;
                    clickResetRunnable = null;
                }
            };

            mainHandler.postDelayed(clickResetRunnable, 500L);
        }
    }

    /**
     * Outside winter any building may be hired. In winter GR, OR, GF and VG may not, so a GF farm
     * pressed in month 1 is refused.
     */
    private boolean canHireBuilding(Building currentBuilding) {
        return mapSeasonToType(((GameStateResponse) model).getAccount().getMonth().intValue()) != 0 ||
                isHireable(currentBuilding);
    }

    private boolean isHireable(Building currentBuilding) {
        return !currentBuilding.getType().equals("GR")
                && !isOrchardOrFarm(currentBuilding.getType())
                && !currentBuilding.getType().equals("VG");
    }

    private boolean isOrchardOrFarm(String buildingType) {
        return buildingType.equals("OR") ||
                buildingType.equals("GF");
    }

    private boolean isWorkshopBuilding(String buildingType) {
        return buildingType.equals("IM") ||
                buildingType.equals("SQ") ||
                buildingType.equals("LC");
    }

    /**
     * The badge is redrawn only when the count changes.
     */
    @Override
    public void onCountChanged(int newCount) {
        if (this.unseenCount != newCount) {
            this.unseenCount = newCount;
            updateMessageCount();
        }
    }

    /**
     * Hides the piggy button until the next successful end turn clears piggyDismissed.
     */
    public void hidePiggyButton() {
        piggyButton.stopAnimation();
        piggyButton.cancelTimer();
        piggyButton.setVisibility(View.GONE);
        piggyDismissed = true;
    }

    public void highlightBuilding(AccountBuildingResponse building) {
        highlightBuilding(building, false);
    }

    /**
     * A null building clears the highlight. The highlight rectangle goes to the village view, and
     * fog is revealed at its centre unless navigating.
     */
    public void highlightBuilding(AccountBuildingResponse building, boolean fadeAroundAuxiliary) {
        hasSelectedBuilding = building != null;
        Rect rect = BuildingImages.getBuildingRect(getActivity(), building);
        villageView.setTutorialRect(rect, fadeAroundAuxiliary);
        if (rect != null && !navigating) {
            villageView.revealFogArea(rect.centerX(), rect.centerY());
        }
    }

    public VillageView getVillageView() {
        return villageView;
    }

    public void setHasAlliance(boolean hasAlliance) {
        this.hasAlliance = hasAlliance;
    }

    /**
     * The page transition is fixed once the base transition has started.
     */
    @Override
    public void startTransitionWithOffset(int offset, float positionOffset, boolean isRTL) {
        super.startTransitionWithOffset(offset, positionOffset, isRTL);
        pageTransition.setFixed(true);
    }

    @Override
    public void onRetry() {
        if (!navigating) {
            super.onRetry();
        }
    }

    /**
     * Unregisters from EventBus, saves the chat, detaches the contact listener and cancels every
     * countdown before the base class releases its resources.
     */
    @Override
    protected void releaseResources() {
        EventBus.getDefault().unregister(this);
        lastQuestKey = "";
        chatBar.persistCurrentChat();
        unseenContacts.removeListener();
        otoButton.cancelTimer();
        dailyQuestButton.cancelTimer();
        piggyButton.cancelTimer();
        paymentButton.cancelTimer();
        themeOfferButton.cancelTimer();
        specialOfferButton.cancelTimer();
        retentionButton.cancelTimer();
        super.releaseResources();
    }

    @Override
    public void onDestroy() {
        ShowcaseManager.getInstance().reset();
        super.onDestroy();
    }

    /**
     * Reloads the full game state off the main thread. onPreExecute marks the load on the main
     * thread, and doInBackground returns null on an IOException or SecurityException.
     * onPostExecute applies a non-null result and in every case clears the loading flag and the
     * tapped key.
     */
    private class GameStateLoadTask extends AsyncTask<String, Void, GameStateResponse> {
        private String key;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // enableInput does nothing while navigating.
            enableInput();
            loadingInProgress = true;
        }

        @Override
        protected GameStateResponse doInBackground(String... params) {
            GameStateResponse response = null;
            key = params[0];
            try {
                response = SeasonsApi.getApiEndpoint().getAccount().loadGameState(AccountSession.getAccountId()).execute();
                RequestTracker.logResponse(getClass().getSimpleName(), response);
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(GameStateResponse gameState) {
            super.onPostExecute(gameState);
            if (gameState != null) {
                onDataLoaded(gameState);
                refreshContent();
                onRetry();
            }
            loadingInProgress = false;
            pendingBuildingKeys.remove(key);
        }

        /**
         * Uses the thread pool when DeviceUtils reports that parallel execution is supported, and
         * the default serial execute otherwise.
         */
        void startLoad(String key) {
            if (DeviceUtils.supportsParallelExecutor()) {
                executeOnExecutor(THREAD_POOL_EXECUTOR, key);
            } else {
                execute(key);
            }
        }
    }

    /**
     * Requests workers for one building type. The API call and most model updates happen in
     * doInBackground, while the building list is swapped on the UI thread. onPostExecute refreshes
     * boosts and counters, retries on success, and shows the guild hall toast in every case.
     */
    private class BuildingMergeTask extends AsyncTask<String, Void, Void> {
        private boolean success;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingInProgress = true;
        }

        @Override
        protected Void doInBackground(String... params) {
            String buildingType = params[0];
            if (buildingType != null) {
                GameStateResponse buildingHiredResponse = null;
                try {
                    buildingHiredResponse = SeasonsApi.getApiEndpoint().getVillage()
                            .newAllocateWorkers(AccountSession.getAccountId(), buildingType).execute();
                    RequestTracker.logResponse(getClass().getSimpleName(), buildingHiredResponse);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                // Cleared right after the request, before the result is applied, so a new press
                // can animate again.
                clickBlocked = false;
                if (buildingHiredResponse != null) {
                    final List<AccountBuildingResponse> buildingsRequested = new LinkedList<>();
                    buildingsRequested.addAll(buildingHiredResponse.getBuildings());
                    final GameStateResponse hiredResponse = buildingHiredResponse;
                    // The village view and the shared building list may only be touched on the UI
                    // thread, while this runs in doInBackground.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Iterator<AccountBuildingResponse> iterator = ((GameStateResponse) model).getBuildings().iterator();
                            // drop the outdated copies of the buildings that came back from the server
                            while (iterator.hasNext()) {
                                String key = iterator.next().getKeyString();
                                for (AccountBuildingResponse requestedBuilding : buildingsRequested) {
                                    if (requestedBuilding.getKeyString().equals(key)) {
                                        iterator.remove();
                                        buildingsRequested.remove(requestedBuilding);
                                        break;
                                    }
                                }
                                if (buildingsRequested.size() < 1) {
                                    break;
                                }
                            }
                            ((GameStateResponse) model).getBuildings().addAll(hiredResponse.getBuildings());
                            // The updated list goes back to the village view with endTurnDone set
                            // to false.
                            villageView.setBuildings(((GameStateResponse) model).getBuildings(), ((GameStateResponse) model).getAccount().getMonth().intValue(), false);
                        }
                    });
                    ((GameStateResponse) model).setCurrentHarvest(buildingHiredResponse.getCurrentHarvest());
                    ((GameStateResponse) model).setCanCollectAllHarvest(buildingHiredResponse.getCanCollectAllHarvest());
                    // The farm fields are copied only when the response has both values.
                    if (buildingHiredResponse.getPopulation().getAreAllFarmersSet() != null && buildingHiredResponse.getPopulation().getFarmsOccupiedPercent() != null) {
                        ((GameStateResponse) model).getPopulation().setAreAllFarmersSet(buildingHiredResponse.getPopulation().getAreAllFarmersSet());
                        ((GameStateResponse) model).getPopulation().setFarmsOccupiedPercent(buildingHiredResponse.getPopulation().getFarmsOccupiedPercent());
                    }
                    // Hires that change the harvest replay the banner slide in the grain, fruit or
                    // seeding months, so the banner shows the new value.
                    if (isOrchardOrFarm(buildingType) ||
                            isWorkshopBuilding(buildingType) ||
                            buildingType.equals("VG") || buildingType.equals("BG")
                            || buildingType.equals("GR")) {
                        int turnMonth = ((GameStateResponse) model).getAccount().getMonth();
                        boolean isFruitOrWheatTurn = turnMonth == 8 || turnMonth == 9;
                        boolean showValue = ((GameStateResponse) model).getHasYield();
                        if (isFruitOrWheatTurn && harvestVisible && showValue) {
                            animateHarvestCycle();
                        }
                        if (turnMonth == 3 && harvestVisible) {
                            animateHarvestCycle();
                        }
                    }
                    ((GameStateResponse) model).setShouldShowAlertNotification(buildingHiredResponse.getShouldShowAlertNotification());
                    // Booster data is replaced only when the response carries it.
                    if (buildingHiredResponse.getVillageBooster() != null) {
                        ((GameStateResponse) model).setVillageBooster(buildingHiredResponse.getVillageBooster());
                    }
                    success = true;
                    return null;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingInProgress = false;
            clickBlocked = false;
            updateBoostView();
            refreshResources();
            if (success) {
                onRetry();
            }
            showToastText(getString(R.string.guild_hall_toast_message));
        }
    }
}
