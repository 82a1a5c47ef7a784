/*
 * Routes requests to open game screens by handing the inherited callbacks a RequestResult that
 * names the target screen class, together with optional response data and an optional Bundle of
 * arguments. Screens that need no server data get their result at once through
 * callbacks.onSuccess. The rest create an AsyncRequest whose fetchResponse makes one API call with
 * the current session key and wraps the response with the screen's class name.
 * performBuildingAction and startResearch instead run a plain AsyncTask and post a successful
 * response to BundleEventDispatcher rather than to callbacks. The only state the methods share is
 * the inherited callbacks and getSessionKey().
 */
package org.pelrirel.android.seasons.actions;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.IOException;

import org.pelrirel.android.seasons.alliances.AllianceTabsFragment;
import org.pelrirel.android.seasons.alliances.AllianceProfileFragment2;
import org.pelrirel.android.seasons.alliances.AllianceUtils;
import org.pelrirel.android.seasons.alliances.AllianceTabsFragment2;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.custom.achievements.AchievementsFragment;
import org.pelrirel.android.seasons.custom.view.map.PVEMap;
import org.pelrirel.android.seasons.custom.view.village.VillageView;
import org.pelrirel.android.seasons.custom.widget.CheatFragment;
import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.settings.SettingsView;
import org.pelrirel.android.seasons.view.SystemNotificationFragment;
import org.pelrirel.android.seasons.view.o.QuestionsAnswersView;
import org.pelrirel.android.seasons.view.o.AnswerView;
import org.pelrirel.android.seasons.view.o.QuestionsListView;
import org.pelrirel.android.seasons.view.arena.ArenaFragment;
import org.pelrirel.android.seasons.view.arena.ArenaTabsFragment;
import org.pelrirel.android.seasons.view.battle.InitiateAttackView;
import org.pelrirel.android.seasons.view.ban.BanScreen;
import org.pelrirel.android.seasons.view.retention.GridRewardView;
import org.pelrirel.android.seasons.view.building2.BuildingUtils;
import org.pelrirel.android.seasons.view.building2.BuildingViewFactory;
import org.pelrirel.android.seasons.view.building.ConstructionInProgressFragment;
import org.pelrirel.android.seasons.view.building.ConstructionView;
import org.pelrirel.android.seasons.view.building.BuildingListFragment;
import org.pelrirel.android.seasons.view.chat.ChatTabsFragment;
import org.pelrirel.android.seasons.view.dailyQuests.DailyQuestTabsFragment;
import org.pelrirel.android.seasons.view.events.EventsFragment;
import org.pelrirel.android.seasons.view.inventory.InventoryFragment;
import org.pelrirel.android.seasons.view.market.BoosterFragment;
import org.pelrirel.android.seasons.view.leaderboards.LeaderboardsView;
import org.pelrirel.android.seasons.view.messages.FeedbackFragment;
import org.pelrirel.android.seasons.view.messages.MessageCategoriesFragment;
import org.pelrirel.android.seasons.view.rewards.ProgressiveRewardsView;
import org.pelrirel.android.seasons.view.dailyoffer.DailyOfferView;
import org.pelrirel.android.seasons.view.piggybank.PiggyBankView;
import org.pelrirel.android.seasons.view.premium.PremiumTabsFragment;
import org.pelrirel.android.seasons.view.profile.ChangeProfileView;
import org.pelrirel.android.seasons.view.boost.BuildingBoostFragment;
import org.pelrirel.android.seasons.view.boost.ResearchBoostFragment;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.android.seasons.view.quests.MainQuestListView;
import org.pelrirel.android.seasons.view.rate.RateView;
import org.pelrirel.android.seasons.view.specialoffer.SpecialLoginOfferFragment;
import org.pelrirel.android.seasons.view.specialoffer.OfferHelper;
import org.pelrirel.android.seasons.view.specialoffer.SpecialOffersFragment;
import org.pelrirel.android.seasons.view.endturn.DailyRewardView;
import org.pelrirel.android.seasons.view.endturn.EndTurnView;
import org.pelrirel.android.seasons.view.endturn.EndTurnReportView;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.api.seasons.model.AchievementsResponse;
import org.pelrirel.api.seasons.model.AlertNotificationResponse;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.AllianceWarsReportResponse;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.BanResponse;
import org.pelrirel.api.seasons.model.BonusRewardResponse;
import org.pelrirel.api.seasons.model.BuildingList;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.BuildingResponse;
import org.pelrirel.api.seasons.model.DailyQuestsResponse;
import org.pelrirel.api.seasons.model.DailyRewardResponse;
import org.pelrirel.api.seasons.model.EndTurnReportResponse;
import org.pelrirel.api.seasons.model.EndTurnResponse;
import org.pelrirel.api.seasons.model.EventResponse;
import org.pelrirel.api.seasons.model.FirebaseChatResponse;
import org.pelrirel.api.seasons.model.InitiateAttackResponse;
import org.pelrirel.api.seasons.model.ItemsResponse;
import org.pelrirel.api.seasons.model.MainQuestResponse;
import org.pelrirel.api.seasons.model.OnlineActivityResponse;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.pelrirel.api.seasons.model.PiggyBankResponse;
import org.pelrirel.api.seasons.model.PremiumResponse;
import org.pelrirel.api.seasons.model.PurchaseOffer;
import org.pelrirel.api.seasons.model.PurchaseOffersResponse;
import org.pelrirel.api.seasons.model.RateResponse;
import org.pelrirel.api.seasons.model.ResearchBuildingResponse;
import org.pelrirel.api.seasons.model.ResearchProgress;
import org.pelrirel.api.seasons.model.SinglePackageResponse;
import org.pelrirel.api.seasons.model.UnreadMessagesCountResponse;
import org.pelrirel.api.seasons.model.VillageBoostInProgressResponse;

/**
 * Each public method builds a fresh request object, so calls do not share state beyond the
 * inherited callbacks and session key, and several screens can be requested one after another.
 */
public class ScreenRouter extends BaseRequestHandler {

    /**
     * Delivers the result at once with no network call; the data and bundle are both null, so the
     * screen gets only its class name.
     */
    public void openWidget() {
        callbacks.onSuccess(new RequestResult(CheatFragment.class.getName(), null, null));
    }

    /**
     * The four flags go into the bundle before the request starts, and the same bundle object goes
     * both into the ViewRequest and into the result, so the messages screen receives them
     * alongside the unread-count response.
     */
    public void openMessages(final boolean shieldFromAttacks, final boolean beginnersProtection, final boolean isAttackAlreadyMade, final boolean hasAlliance) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("shield_from_attacks", shieldFromAttacks);
        bundle.putBoolean("beginners_protection", beginnersProtection);
        bundle.putBoolean("is_attack_already_made", isAttackAlreadyMade);
        bundle.putBoolean("has_alliance", hasAlliance);
        new AsyncRequest<UnreadMessagesCountResponse>(callbacks) {
            @Override
            protected RequestResult<UnreadMessagesCountResponse> fetchResponse(Bundle extras) throws IOException {
                // Only the unread-message count is fetched here; the flags are never sent to the
                // server.
                UnreadMessagesCountResponse result = getApi().getMessage().LoadUnreadMessages(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(MessageCategoriesFragment.class.getCanonicalName(), result, bundle);
            }
        }.executeWithAction(new ViewRequest(MessageCategoriesFragment.class.getCanonicalName(), bundle), false);
    }

    /**
     * The screen named in the ViewRequest is chosen from buildingType before the fetch, while the
     * screen named in the result is chosen from the item count after it, so the two can differ: a
     * special building whose list has 3 items gets ConstructionView in the ViewRequest and
     * BuildingListFragment in the result.
     */
    public void openBuildingList(final String buildingKey, final String buildingType, final Bundle bundle) {
        AsyncRequest request = new AsyncRequest<GenericJson>(callbacks) {
            @Override
            protected RequestResult<GenericJson> fetchResponse(Bundle extras) throws IOException {
                BuildingList result = getApi().getVillage().newListBuildings(ScreenRouter.this.getSessionKey(), buildingKey).execute();
                // With exactly one item, that item opens straight in the item screen.
                // An empty list opens the list screen instead, because get(0) on an empty list
                // throws.
                if (result.getItems().size() == 1) {
                    BuildingListItem item = (BuildingListItem) result.getItems().get(0);
                    // This writes into the caller's bundle, so the caller sees building_name added
                    // after a single-item fetch; the bundle must be non-null, or this line throws.
                    bundle.putString("building_name", item.getData().getName());
                    return new RequestResult<>(ConstructionView.class.getCanonicalName(), item, bundle);
                } else {
                    return new RequestResult<>(BuildingListFragment.class.getCanonicalName(), result, bundle);
                }
            }
        };
        // BuildingUtils.isSpecialBuilding decides only which class name the ViewRequest carries;
        // the request object and its fetch are the same in both branches.
        if (BuildingUtils.isSpecialBuilding(buildingType)) {
            request.executeWithAction(new ViewRequest(ConstructionView.class.getCanonicalName(), bundle), false);
        } else {
            request.executeWithAction(new ViewRequest(BuildingListFragment.class.getCanonicalName(), bundle), false);
        }
    }

    /**
     * The result carries no bundle, and the ViewRequest is given null, so the
     * construction-in-progress screen depends only on the BuildingResponse for buildingKey.
     */
    public void openBuilding(final String buildingKey) {
        new AsyncRequest<BuildingResponse>(callbacks) {
            @Override
            protected RequestResult<BuildingResponse> fetchResponse(Bundle extras) throws IOException {
                BuildingResponse result = getApi().getVillage().newGetConstructionInProgress(ScreenRouter.this.getSessionKey(), buildingKey).execute();
                return new RequestResult<>(ConstructionInProgressFragment.class.getCanonicalName(), result);
            }
        }.executeWithAction(new ViewRequest(ConstructionInProgressFragment.class.getCanonicalName(), null), false);
    }

    /**
     * Makes no network call and produces the same result as openAdvisor: QuestionsAnswersView with
     * null data and a null bundle.
     */
    public void openHelp() {
        callbacks.onSuccess(new RequestResult(QuestionsAnswersView.class.getName(), null, null));
    }

    public void openSettings() {
        callbacks.onSuccess(new RequestResult(SettingsView.class.getName(), null, null));
    }

    /**
     * current_turn travels in the bundle given to the ViewRequest; the result wraps the extras
     * passed into fetchResponse rather than the captured bundle.
     */
    public void openEndTurn(final int currentTurn) {
        final Bundle bundle = new Bundle();
        bundle.putInt("current_turn", currentTurn);
        new AsyncRequest<EndTurnResponse>(callbacks) {
            @Override
            protected RequestResult<EndTurnResponse> fetchResponse(Bundle extras) throws IOException {
                EndTurnResponse result = getApi().getAccount().loadEndTurnData(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(EndTurnView.class.getCanonicalName(), result, extras);
            }
        }.executeWithAction(new ViewRequest(EndTurnView.class.getCanonicalName(), bundle), false);
    }

    /**
     * canAttack is derived rather than copied: attacksLeft 2 gives true, while 0 or any negative
     * count gives false. hasLegionsForPve is a boxed Boolean that putBoolean unboxes, so a null
     * argument throws NullPointerException before any request starts.
     */
    public void openAttackScreen(final int attacksLeft, final int availableGold, final int armyUpkeep, final boolean shieldFromAttacks, final boolean beginnersProtection, final boolean isAttackAlreadyMade, final Boolean hasLegionsForPve) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("canAttack", attacksLeft > 0);
        bundle.putBoolean("shield_from_attacks", shieldFromAttacks);
        bundle.putInt("available_gold", availableGold);
        bundle.putInt("army_upkeep", armyUpkeep);
        bundle.putBoolean("beginners_protection", beginnersProtection);
        bundle.putBoolean("is_attack_already_made", isAttackAlreadyMade);
        bundle.putBoolean("has_legions_for_pve", hasLegionsForPve);
        new AsyncRequest<InitiateAttackResponse>(callbacks) {
            @Override
            protected RequestResult<InitiateAttackResponse> fetchResponse(Bundle extras) throws IOException {
                InitiateAttackResponse result = getApi().getBattle().initiateAttack(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(InitiateAttackView.class.getCanonicalName(), result, bundle);
            }
        }.executeWithAction(new ViewRequest(InitiateAttackView.class.getCanonicalName(), bundle), false);
    }

    /**
     * When groupId falls in the range checked below, the unlock call runs first and the
     * achievements load second, so the loaded list already reflects the unlock.
     */
    public void openAchievements(final int groupId) {
        new AsyncRequest<AchievementsResponse>(callbacks) {
            @Override
            protected RequestResult<AchievementsResponse> fetchResponse(Bundle extras) throws IOException {
                // The bounds are inclusive at 145 and exclusive at 165: groupId 145 or 164
                // triggers the unlock, while 144 or 165 skips it and only loads. If the unlock
                // call throws IOException, the load never runs.
                if (groupId >= 145 && groupId < 165) {
                    getApi().getVillage().newUnlockAchievement(ScreenRouter.this.getSessionKey()).execute();
                }
                AchievementsResponse result = getApi().getAccount().loadAchievements(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(AchievementsFragment.class.getCanonicalName(), result);
            }
        }.executeWithAction(new ViewRequest(AchievementsFragment.class.getCanonicalName(), null), false);
    }

    /**
     * Opens the leaderboards with no server data; this uses the two-argument RequestResult
     * constructor, so no bundle is given.
     */
    public void openLeaderboards() {
        callbacks.onSuccess(new RequestResult(LeaderboardsView.class.getCanonicalName(), null));
    }

    /**
     * No arguments are passed to the events screen; it relies entirely on the EventResponse.
     */
    public void openEvent() {
        new AsyncRequest<EventResponse>(callbacks) {
            @Override
            protected RequestResult<EventResponse> fetchResponse(Bundle extras) throws IOException {
                EventResponse result = getApi().getEvent().loadEvent(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(EventsFragment.class.getCanonicalName(), result);
            }
        }.executeWithAction(new ViewRequest(EventsFragment.class.getCanonicalName(), null), false);
    }

    /**
     * The caller's bundle is handed to the feedback screen unchanged and may be null, as
     * openDefaultInbox passes.
     */
    public void openInbox(Bundle bundle) {
        callbacks.onSuccess(new RequestResult<>(FeedbackFragment.class.getName(), null, bundle));
    }

    public void openDefaultInbox() {
        openInbox(null);
    }

    /**
     * Loads the end-turn message and passes null for the bundle both in the ViewRequest and in the
     * result.
     */
    public void openEndTurnReport() {
        new AsyncRequest<EndTurnReportResponse>(callbacks) {
            @Override
            protected RequestResult<EndTurnReportResponse> fetchResponse(Bundle extras) throws IOException {
                EndTurnReportResponse result = getApi().getMessage().LoadEndTurnMessage(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(EndTurnReportView.class.getCanonicalName(), result, null);
            }
        }.executeWithAction(new ViewRequest(EndTurnReportView.class.getCanonicalName(), null), false);
    }

    /**
     * Same target and arguments as openHelp, so the two entry points open an identical screen.
     */
    public void openAdvisor() {
        callbacks.onSuccess(new RequestResult(QuestionsAnswersView.class.getName(), null, null));
    }

    /**
     * The bundle fills all four question keys, including the answer text kept as a CharSequence;
     * this opens AnswerView with no network call.
     */
    public void showQuestionWithAnswer(String title, int type, int imageID, CharSequence text) {
        Bundle bundle = new Bundle();
        bundle.putString("questions_title", title);
        bundle.putInt("questions_type", type);
        bundle.putInt("questions_image_id", imageID);
        bundle.putCharSequence("questions_answer", text);
        callbacks.onSuccess(new RequestResult(AnswerView.class.getName(), null, bundle));
    }

    /**
     * Sets only the title and type keys, so the list screen gets no image id or answer text,
     * unlike showQuestionWithAnswer.
     */
    public void showQuestion(String title, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("questions_title", title);
        bundle.putInt("questions_type", type);
        callbacks.onSuccess(new RequestResult(QuestionsListView.class.getName(), null, bundle));
    }

    /**
     * diamonds is stored in the bundle given to the ViewRequest only; the result is built without
     * a bundle, so the quest list receives the MainQuestResponse and no arguments.
     */
    public void openMainQuest(final int diamonds) {
        Bundle bundle = new Bundle();
        bundle.putInt("diamonds", diamonds);
        new AsyncRequest<MainQuestResponse>(callbacks) {
            @Override
            protected RequestResult<MainQuestResponse> fetchResponse(Bundle extras) throws IOException {
                MainQuestResponse result = getApi().getQuest().openNewQuest(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(MainQuestListView.class.getCanonicalName(), result);
            }
        }.executeWithAction(new ViewRequest(MainQuestListView.class.getCanonicalName(), bundle), false);
    }

    /**
     * TAB 1 selects the tab the alliance tabs screen opens on; price, prosperity and player name
     * go with it, and no server call is made.
     */
    public void openAllianceCreate(int allianceCreatePrice, long playerProsperity, String playerName) {
        final Bundle bundle = new Bundle();
        bundle.putInt("alliance_create_price", allianceCreatePrice);
        bundle.putLong("player_prosperity", playerProsperity);
        bundle.putString("player_name", playerName);
        bundle.putInt("TAB", 1);
        callbacks.onSuccess(new RequestResult<>(AllianceTabsFragment2.class.getName(), null, bundle));
    }

    /**
     * Loads the player's own alliance and names AllianceTabsFragment for both the ViewRequest and
     * the result, with no bundle in either.
     */
    public void openAlliance() {
        new AsyncRequest<AllianceResponse>(callbacks) {
            @Override
            protected RequestResult<AllianceResponse> fetchResponse(Bundle extras) throws IOException {
                AllianceResponse result = getApi().getAlliance().loadMyAlliance(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), result, null);
            }
        }.executeWithAction(new ViewRequest(AllianceTabsFragment.class.getCanonicalName(), null), false);
    }

    /**
     * A player whose application is still pending sees the alliance applied to on its profile
     * screen, where the join button stays hidden for an awaiting member.
     */
    public void openAllianceApplications() {
        // Makes the same loadMyAlliance call as openAlliance but names AllianceProfileFragment2 as
        // the target screen.
        new AsyncRequest<AllianceResponse>(callbacks) {
            @Override
            protected RequestResult<AllianceResponse> fetchResponse(Bundle extras) throws IOException {
                AllianceResponse result = getApi().getAlliance().loadMyAlliance(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(AllianceProfileFragment2.class.getCanonicalName(), result, null);
            }
        }.executeWithAction(new ViewRequest(AllianceProfileFragment2.class.getCanonicalName(), null), false);
    }

    /**
     * Runs through executeWithBundle with a null bundle, unlike most methods here, which pass a
     * ViewRequest.
     */
    public void openAllianceMember() {
        new AsyncRequest<AllianceMemberResponse>(callbacks) {
            @Override
            protected RequestResult<AllianceMemberResponse> fetchResponse(Bundle extras) throws IOException {
                final String key = ScreenRouter.this.getSessionKey();
                // The session key is passed as both arguments, so the profile loaded is the
                // current player's own.
                AllianceMemberResponse result = getApi().getVillage().newLoadProfile(key, key).execute();
                return new RequestResult<>(ChangeProfileView.class.getCanonicalName(), result);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * The caller's bundle must be non-null, since the opened_from_leatherboard flag is written
     * into it before the request starts; that same bundle object is returned with whichever screen
     * is chosen.
     */
    public void openAllianceFromLeaderboard(final String allianceId, final Bundle bundle) {
        bundle.putBoolean("opened_from_leatherboard", true);
        new AsyncRequest<AllianceResponse>(callbacks) {
            @Override
            protected RequestResult<AllianceResponse> fetchResponse(Bundle extras) throws IOException {
                final String sessionKey = ScreenRouter.this.getSessionKey();
                String alliance = allianceId;
                AllianceResponse result = getApi().getAlliance().loadAlliance(sessionKey, alliance).execute();
                // Chooses the screen after the fetch: when AllianceUtils.isKeyInAlliance finds the
                // session key in the loaded alliance, the tabs screen opens; otherwise the profile
                // screen opens.
                if (AllianceUtils.isKeyInAlliance(sessionKey, result)) {
                    return new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), result, bundle);
                } else {
                    return new RequestResult<>(AllianceProfileFragment2.class.getCanonicalName(), result, bundle);
                }
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Opens the daily offer screen with the package returned by openTurnPackage;
     * openDiamondPurchase routes to the same screen class after a purchase.
     */
    public void openSpecialPackage() {
        new AsyncRequest<SinglePackageResponse>(callbacks) {
            @Override
            protected RequestResult<SinglePackageResponse> fetchResponse(Bundle extras) throws IOException {
                SinglePackageResponse result = getApi().getAccount().openTurnPackage(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(DailyOfferView.class.getCanonicalName(), result, null);
            }
        }.executeWithAction(new ViewRequest(DailyOfferView.class.getCanonicalName(), null), false);
    }

    /**
     * current_tab 0 goes with both the ViewRequest and the result, so the daily quest tabs open on
     * the first tab.
     */
    public void openDailyQuests() {
        final Bundle bundle = new Bundle();
        bundle.putInt("current_tab", 0);
        new AsyncRequest<DailyQuestsResponse>(callbacks) {
            @Override
            protected RequestResult<DailyQuestsResponse> fetchResponse(Bundle extras) throws IOException {
                DailyQuestsResponse result = getApi().getAccount().loadDailyQuests(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(DailyQuestTabsFragment.class.getCanonicalName(), result, bundle);
            }
        }.executeWithAction(new ViewRequest(DailyQuestTabsFragment.class.getCanonicalName(), bundle), false);
    }

    /**
     * enabled is forwarded as the second API argument, and the response opens the progressive
     * rewards screen with no bundle.
     */
    public void openOnlineActivity(final boolean enabled) {
        new AsyncRequest<OnlineActivityResponse>(callbacks) {
            @Override
            protected RequestResult<OnlineActivityResponse> fetchResponse(Bundle extras) throws IOException {
                OnlineActivityResponse result = getApi().getAccount().onlineActivityReward(ScreenRouter.this.getSessionKey(), enabled).execute();
                return new RequestResult<>(ProgressiveRewardsView.class.getCanonicalName(), result, null);
            }
        }.executeWithAction(new ViewRequest(ProgressiveRewardsView.class.getCanonicalName(), null), false);
    }

    /**
     * The month is stored under the key currnt_month in a bundle that goes only into the result;
     * the ViewRequest is given null.
     */
    public void openDailyReward(final int month) {
        final Bundle bundle = new Bundle();
        bundle.putInt("currnt_month", month);
        new AsyncRequest<DailyRewardResponse>(callbacks) {
            @Override
            protected RequestResult<DailyRewardResponse> fetchResponse(Bundle extras) throws IOException {
                DailyRewardResponse result = getApi().getAccount().openDailyReward(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(DailyRewardView.class.getCanonicalName(), result, bundle);
            }
        }.executeWithAction(new ViewRequest(DailyRewardView.class.getCanonicalName(), null), false);
    }

    /**
     * The purchase call runs first and the bundle is built only after it returns, so if
     * buyTurnSinglePackage throws, no diamonds_spent bundle is ever made. This goes through
     * SeasonsApi.getApiEndpoint() rather than getApi().
     */
    public void openDiamondPurchase(final int diamondsSpent) {
        new AsyncRequest<SinglePackageResponse>(callbacks) {
            @Override
            protected RequestResult<SinglePackageResponse> fetchResponse(Bundle extras) throws IOException {
                SinglePackageResponse result = SeasonsApi.getApiEndpoint().getAccount().buyTurnSinglePackage(ScreenRouter.this.getSessionKey()).execute();
                Bundle bundle = new Bundle();
                bundle.putInt("diamonds_spent", diamondsSpent);
                return new RequestResult<>(DailyOfferView.class.getCanonicalName(), result, bundle);
            }
        }.executeWithBundle(null, false);
    }

    public void openAllianceWarsReport(final boolean hasRewardNotification) {
        final Bundle bundle = new Bundle();
        // has_reward_notification is only written when true, so for false the key is absent rather
        // than stored as false.
        if (hasRewardNotification) {
            bundle.putBoolean("has_reward_notification", true);
        }
        // TAB 2 selects the tab the alliance tabs screen opens on, compared with TAB 1 in
        // openAllianceCreate.
        bundle.putInt("TAB", 2);

        new AsyncRequest<AllianceWarsReportResponse>(callbacks) {
            @Override
            protected RequestResult<AllianceWarsReportResponse> fetchResponse(Bundle extras) throws IOException {
                AllianceWarsReportResponse result = getApi().getAlliance().getAllianceWarsReports(ScreenRouter.this.getSessionKey()).execute();
                // The result wraps the extras passed into fetchResponse rather than the captured
                // bundle.
                return new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), result, extras);
            }
        }.executeWithBundle(bundle, false);
    }

    /**
     * current_tab 0 goes with both the ViewRequest and the result, so the premium tabs open on the
     * first tab.
     */
    public void openPremium() {
        final Bundle bundle = new Bundle();
        bundle.putInt("current_tab", 0);
        new AsyncRequest<PremiumResponse>(callbacks) {
            @Override
            protected RequestResult<PremiumResponse> fetchResponse(Bundle extras) throws IOException {
                PremiumResponse result = getApi().getAccount().loadPremium(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(PremiumTabsFragment.class.getCanonicalName(), result, bundle);
            }
        }.executeWithAction(new ViewRequest(PremiumTabsFragment.class.getCanonicalName(), bundle), false);
    }

    /**
     * Fetches the rate dialog data and wraps it for RateView with no bundle, started through
     * executeWithBundle with null.
     */
    public void openRate() {
        new AsyncRequest<RateResponse>(callbacks) {
            @Override
            protected RequestResult<RateResponse> fetchResponse(Bundle extras) throws IOException {
                RateResponse result = getApi().getAccount().openRateDialog(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(RateView.class.getCanonicalName(), result, null);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * context is captured by the anonymous request and used during fetchResponse to preload map
     * tiles.
     */
    public void openPveMap(final Context context) {
        new AsyncRequest<PVEMapResponse>(callbacks) {
            @Override
            protected RequestResult<PVEMapResponse> fetchResponse(Bundle extras) throws IOException {
                PVEMapResponse response = getApi().getPve().loadPveMap(ScreenRouter.this.getSessionKey()).execute();
                // The village maps are released only after loadPveMap has returned, so a failed
                // load that throws IOException leaves them in place and skips the tile preload
                // too.
                VillageView.releaseMaps();
                // Map type and months are read through intValue(), so a response missing either
                // field throws NullPointerException here and the PVE screen is not opened.
                PVEMap.preloadTiles(context, response.getMapType().intValue(), response.getMonths().intValue());
                return new RequestResult<>(PveMapFragment.class.getCanonicalName(), response, null);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Loads the retention reward info and opens the grid reward screen with no bundle.
     */
    public void openBonusReward() {
        new AsyncRequest<BonusRewardResponse>(callbacks) {
            @Override
            protected RequestResult<BonusRewardResponse> fetchResponse(Bundle extras) throws IOException {
                BonusRewardResponse response = getApi().getAccount().getRetentionRewardInfo(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(GridRewardView.class.getCanonicalName(), response, null);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * OfferHelper.createOffersRequest picks the API request from offersType, and its result is
     * cast to PurchaseOffersResponse; the whole response opens the offers list screen.
     */
    public void openSpecialOffers(final int offersType) {
        final Bundle bundle = new Bundle();
        bundle.putInt("special_offers_type", offersType);
        new AsyncRequest<PurchaseOffersResponse>(callbacks) {
            @Override
            protected RequestResult<PurchaseOffersResponse> fetchResponse(Bundle extras) throws IOException {
                PurchaseOffersResponse response = (PurchaseOffersResponse) OfferHelper.createOffersRequest(getApi().getAccount(), offersType).execute();
                return new RequestResult<>(SpecialOffersFragment.class.getCanonicalName(), response, extras);
            }
        }.executeWithAction(new ViewRequest(SpecialOffersFragment.class.getCanonicalName(), bundle), false);
    }

    /**
     * Makes the same request as openSpecialOffers but opens the login offer screen with only the
     * first offer instead of the whole list.
     */
    public void openSpecialOffer(final int offersType) {
        final Bundle bundle = new Bundle();
        bundle.putInt("special_offers_type", offersType);
        new AsyncRequest<PurchaseOffer>(callbacks) {
            @Override
            protected RequestResult<PurchaseOffer> fetchResponse(Bundle extras) throws IOException {
                PurchaseOffersResponse response = (PurchaseOffersResponse) OfferHelper.createOffersRequest(getApi().getAccount(), offersType).execute();
                PurchaseOffer offer = firstOffer(response);
                return new RequestResult<>(SpecialLoginOfferFragment.class.getCanonicalName(), offer, extras);
            }

            // Returns null for a null response, a null offer list or an empty list, so with zero
            // offers the result carries null data rather than throwing; with three offers, only
            // the first is passed on.
            private PurchaseOffer firstOffer(PurchaseOffersResponse response) {
                return response == null || response.getOffers() == null || response.getOffers().isEmpty()
                        ? null : (PurchaseOffer) response.getOffers().get(0);
            }
        }.executeWithAction(new ViewRequest(SpecialLoginOfferFragment.class.getCanonicalName(), bundle), false);
    }

    /**
     * The ban response is forwarded with no network call and no bundle, so all ban details come
     * from the caller's BanResponse.
     */
    public void openBanScreen(final BanResponse banned) {
        callbacks.onSuccess(new RequestResult<BanResponse>(BanScreen.class.getCanonicalName(),
                banned, null));
    }

    /**
     * When the caller already has a chat response, it is delivered at once and no request is made;
     * only a null response triggers the OpenChatWindow fetch. Both paths send the same bundle
     * holding TAB.
     */
    public void openChat(FirebaseChatResponse response, int tab) {
        final Bundle bundle = new Bundle();
        bundle.putInt("TAB", tab);

        if (response != null) {
            callbacks.onSuccess(new RequestResult<>(ChatTabsFragment.class.getCanonicalName(), response, bundle));
        } else {
            new AsyncRequest<FirebaseChatResponse>(callbacks) {
                @Override
                protected RequestResult<FirebaseChatResponse> fetchResponse(Bundle extras) throws IOException {
                    String key = ScreenRouter.this.getSessionKey();
                    FirebaseChatResponse chatResponse = getApi().getMessage().OpenChatWindow(key).execute();
                    return new RequestResult<>(ChatTabsFragment.class.getCanonicalName(), chatResponse, bundle);
                }
            }.executeWithBundle(bundle, false);
        }
    }

    /**
     * Loads the piggy bank state and names PiggyBankView in both the ViewRequest and the result,
     * with no bundle in either.
     */
    public void openPiggyBank() {
        new AsyncRequest<PiggyBankResponse>(callbacks) {
            @Override
            protected RequestResult<PiggyBankResponse> fetchResponse(Bundle extras) throws IOException {
                PiggyBankResponse response = getApi().getAccount().openPiggyBank(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(PiggyBankView.class.getCanonicalName(), response);
            }
        }.executeWithAction(new ViewRequest(PiggyBankView.class.getCanonicalName(), null), false);
    }

    /**
     * current_tab 0 goes only into the ViewRequest bundle; the shop result is built without a
     * bundle.
     */
    public void openItems() {
        final Bundle bundle = new Bundle();
        bundle.putInt("current_tab", 0);
        new AsyncRequest<ItemsResponse>(callbacks) {
            @Override
            protected RequestResult<ItemsResponse> fetchResponse(Bundle extras) throws IOException {
                ItemsResponse response = getApi().getAccount().getShop(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(BoosterFragment.class.getCanonicalName(), response);
            }
        }.executeWithAction(new ViewRequest(BoosterFragment.class.getCanonicalName(), bundle), false);
    }

    /**
     * Like openItems, but with current_tab 3 and the inventory request, targeting
     * InventoryFragment.
     */
    public void openInventory() {
        final Bundle bundle = new Bundle();
        bundle.putInt("current_tab", 3);
        new AsyncRequest<ItemsResponse>(callbacks) {
            @Override
            protected RequestResult<ItemsResponse> fetchResponse(Bundle extras) throws IOException {
                ItemsResponse response = getApi().getAccount().getInventory(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<>(InventoryFragment.class.getCanonicalName(), response);
            }
        }.executeWithAction(new ViewRequest(InventoryFragment.class.getCanonicalName(), bundle), false);
    }

    /**
     * Loads the alert notification and opens the system notification screen with no bundle.
     */
    public void openAlertNotification() {
        new AsyncRequest<AlertNotificationResponse>(callbacks) {
            @Override
            protected RequestResult<AlertNotificationResponse> fetchResponse(Bundle extras) throws IOException {
                AlertNotificationResponse response = getApi().getAlert().loadNotification(ScreenRouter.this.getSessionKey()).execute();
                return new RequestResult<AlertNotificationResponse>(SystemNotificationFragment.class.getCanonicalName(),
                        response);
            }
        }.executeWithAction(new ViewRequest(SystemNotificationFragment.class.getCanonicalName(), null), false);
    }

    /**
     * className is whatever screen the caller names; it is used unchecked for both the ViewRequest
     * and the result, and the caller's bundle goes only into the ViewRequest.
     */
    public void openResponseView(final String className, final String key, final String type, final Bundle bundle) {
        new AsyncRequest<GenericJson>(callbacks) {
            @Override
            protected RequestResult<GenericJson> fetchResponse(Bundle extras) throws IOException {
                // The request comes from BuildingViewFactory using key and type; its result is
                // cast to GenericJson.
                GenericJson model = (GenericJson) BuildingViewFactory.createPresenter(getApi(), key, type).execute();
                return new RequestResult<GenericJson>(className, model);
            }
        }.executeWithAction(new ViewRequest(className, bundle), false);
    }

    /**
     * A null bundle is replaced by a new one, while a non-null caller bundle is changed in place
     * to gain building_key.
     */
    public void openBuildingProgress(final Bundle bundle, final String buildingKey) {
        final Bundle innerBundle = bundle != null ? bundle : new Bundle();
        innerBundle.putString("building_key", buildingKey);
        new AsyncRequest<GenericJson>(callbacks) {
            @Override
            protected RequestResult<GenericJson> fetchResponse(Bundle extras) throws IOException {
                // The zero values are sent as given; the returned progress opens the building
                // boost screen with the extras passed into fetchResponse.
                BuildingProgress response = getApi().getAccount().useBuildingReduceTurnItem(ScreenRouter.this.getSessionKey(), buildingKey, 0, 0).execute();
                return new RequestResult<>(BuildingBoostFragment.class.getCanonicalName(), response, extras);
            }
        }.executeWithBundle(innerBundle, false);
    }

    /**
     * Runs on AsyncTask's thread pool instead of AsyncRequest, so the result goes to
     * BundleEventDispatcher and callbacks.onSuccess is never called on this path.
     */
    public void performBuildingAction(final String action) {
        new AsyncTask<Void, Void, ApiResponseBoolean>() {

            // Set on the background thread and read later in handleResult, which runs in
            // onPostExecute on the main thread after doInBackground finishes.
            private Throwable error;

            @Override
            protected void onPreExecute() {
                // onStart is called with null before any background work begins.
                callbacks.onStart(null);
            }

            @Override
            protected ApiResponseBoolean doInBackground(Void... params) {
                ApiResponseBoolean response = null;
                try {
                    response = SeasonsApi.getApiEndpoint().getVillage().newInstantFinish(getSessionKey(), action).execute();
                } catch (IOException | SecurityException | NullPointerException e) {
                    error = e;
                }
                return response;
            }

            @Override
            protected void onPostExecute(ApiResponseBoolean result) {
                handleResult(result);
            }

            protected void handleResult(ApiResponseBoolean response) {
                // A non-null response is posted as an event; a null one goes to onError. If
                // execute() returns null without throwing, error is still null and onError
                // receives null.
                if (response != null) {
                    BundleEventDispatcher.postEvent(response);
                } else {
                    callbacks.onError(error);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * response must be non-null, since its getters run immediately to fill the bundle with the
     * research building key, research key, name, type and level before the request starts.
     */
    public void openResearchProgress(final VillageBoostInProgressResponse response) {
        final String buildingKey = response.getResearchBuildingKey();
        final Bundle innerBundle = new Bundle();
        innerBundle.putString("building_key", buildingKey);
        innerBundle.putString("researchKey", response.getKey());
        innerBundle.putString("researchName", response.getName());
        innerBundle.putString("researchType", response.getResearchType());
        innerBundle.putInt("researchLevel", response.getResearchLevel());
        new AsyncRequest<ResearchProgress>(callbacks) {
            @Override
            protected RequestResult<ResearchProgress> fetchResponse(Bundle extras) throws IOException {
                // The zero values are sent as given; the progress opens the research boost screen
                // with the extras passed into fetchResponse.
                ResearchProgress progress = getApi().getAccount().useResearchReduceTurnItem(ScreenRouter.this.getSessionKey(), buildingKey, 0, 0).execute();
                return new RequestResult<>(ResearchBoostFragment.class.getCanonicalName(), progress, extras);
            }
        }.executeWithBundle(innerBundle, false);
    }

    /**
     * Follows the same pattern as performBuildingAction: onStart(null) first, then the background
     * call, then an event on success or onError on failure.
     */
    public void startResearch(final String researchKey, final String buildingKey) {
        new AsyncTask<Void, Void, ResearchBuildingResponse>() {

            private Throwable error;

            @Override
            protected void onPreExecute() {
                callbacks.onStart(null);
            }

            @Override
            protected ResearchBuildingResponse doInBackground(Void... params) {
                ResearchBuildingResponse response = null;
                try {
                    // Note the argument order: buildingKey comes before researchKey, the reverse
                    // of this method's parameters.
                    response = SeasonsApi.getApiEndpoint().getResearch().startResearch(getSessionKey(), buildingKey, researchKey).execute();
                } catch (IOException | SecurityException | NullPointerException e) {
                    error = e;
                }
                return response;
            }

            @Override
            protected void onPostExecute(ResearchBuildingResponse result) {
                handleResult(result);
            }

            // Success posts the ResearchBuildingResponse through BundleEventDispatcher; failure
            // reports the caught exception, or null if execute() returned null without throwing.
            protected void handleResult(ResearchBuildingResponse response) {
                if (response != null) {
                    BundleEventDispatcher.postEvent(response);
                } else {
                    callbacks.onError(error);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The same bundle object goes into the ViewRequest before the fetch and has current_tab 0
     * written inside fetchResponse, so it is empty when the ViewRequest is built; neither result
     * carries the bundle.
     */
    public void openProfileView(final boolean showArenaView) {
        final Bundle bundle = new Bundle();

        AsyncRequest<GenericJson> request = new AsyncRequest<GenericJson>(callbacks) {

            @Override
            protected RequestResult<GenericJson> fetchResponse(Bundle extras) throws IOException {
                RequestResult<GenericJson> requestResult;
                // showArenaView true loads the arena statistics for ArenaFragment; false loads the
                // arena for ArenaTabsFragment. Both branches set the same tab value.
                if (showArenaView) {
                    bundle.putInt("current_tab", 0);
                    GenericJson response = getApi().getBraw().loadArenaStatistics(ScreenRouter.this.getSessionKey()).execute();
                    requestResult = new RequestResult<>(ArenaFragment.class.getCanonicalName(), response);

                } else {
                    bundle.putInt("current_tab", 0);
                    GenericJson response = getApi().getBraw().loadArena(ScreenRouter.this.getSessionKey()).execute();
                    requestResult = new RequestResult<>(ArenaTabsFragment.class.getCanonicalName(), response);
                }
                return requestResult;
            }
        };
        // The ViewRequest's screen is chosen from the same flag as inside fetchResponse, so the
        // ViewRequest and the result always name the same class here.
        if (showArenaView) {
            request.executeWithAction(new ViewRequest(ArenaFragment.class.getCanonicalName(), bundle), false);
        } else {
            request.executeWithAction(new ViewRequest(ArenaTabsFragment.class.getCanonicalName(), bundle), false);
        }
    }
}
