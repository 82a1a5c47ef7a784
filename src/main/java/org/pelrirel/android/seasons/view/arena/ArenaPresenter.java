/*
 * Turns arena actions from the screens into screen changes, each sent to the shared callbacks as a
 * RequestResult that names a target fragment, a model and an optional Bundle of flags. Methods
 * that need the server wrap one or two API calls in an AsyncRequest whose fetchResponse builds the
 * result. The rest build a result from a model the caller already holds and pass it straight to
 * callbacks.onSuccess. Join, army-restore, mercenary-restore and opponent-refresh responses are
 * also posted through BundleEventDispatcher before the result is built.
 */
package org.pelrirel.android.seasons.view.arena;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.android.seasons.view.market.BoosterFragment;
import org.pelrirel.android.seasons.view.profile.AllianceMemberProfileView;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.ArmyParam;
import org.pelrirel.api.seasons.model.BrawOpponentResponseCollection;
import org.pelrirel.api.seasons.model.BrawResponse;
import org.pelrirel.api.seasons.model.BrawStatisticResponse;
import org.pelrirel.api.seasons.model.ItemsResponse;
import org.pelrirel.api.seasons.model.MercenaryBuildingResponse;
import org.pelrirel.api.seasons.model.MilitaryBuildingResponse;
import org.pelrirel.api.seasons.model.WeatherBattleResponse;

public class ArenaPresenter extends BaseRequestHandler {

    /**
     * Joins the tournament and then loads the statistics screen. If the join fails, it reopens the
     * tab host with the caller's unchanged model.
     */
    public void openTournament(final GenericJson model) {
        // Declared outside the request so fetchResponse can fill in the flags on the same Bundle
        // object that executeWithBundle receives.
        final Bundle args = new Bundle();

        AsyncRequest<GenericJson> request = new AsyncRequest<GenericJson>(callbacks) {
            @Override
            protected RequestResult<GenericJson> fetchResponse(Bundle extra) throws IOException {
                ApiResponseBoolean enterTournamentResponse = getApi().getBraw().joinBraw(
                        getSessionKey()).execute();

                // Posted before the success check, so listeners also see a failed join.
                BundleEventDispatcher.postEvent(enterTournamentResponse);
                RequestResult<GenericJson> result;
                // A null or unsuccessful join skips loadArenaStatistics, so the statistics call
                // runs only for a player who is in the tournament.
                if (enterTournamentResponse != null && enterTournamentResponse.getSuccess()) {
                    args.putInt("current_tab", 0);
                    args.putBoolean("is_player_joined", true);

                    GenericJson response = getApi().getBraw().loadArenaStatistics(getSessionKey()).execute();
                    result = new RequestResult<GenericJson>(ArenaFragment.class.getCanonicalName(),
                            response, args);
                } else {
                    // EnterTournamentFragment reads close_view once, removes it, and shows a
                    // problem toast.
                    args.putBoolean("close_view", true);
                    result = new RequestResult<GenericJson>(ArenaTabsFragment.class.getCanonicalName(),
                            model, args);
                }

                return result;
            }
        };

        request.executeWithBundle(args, false);
    }

    /**
     * Switches tabs without a network call by sending the current BrawResponse back to
     * ArenaTabsFragment with the chosen tab index.
     */
    public void openArenaTab(int tabNo, BrawResponse response) {
        Bundle args = new Bundle();
        args.putInt("current_tab", tabNo);
        RequestResult rr = new RequestResult(ArenaTabsFragment.class.getName(), response, args);
        callbacks.onSuccess(rr);
    }

    /**
     * Same as openArenaTab, but it targets ArenaFragment with statistics data.
     */
    public void openStatisticTab(int tabNo, BrawStatisticResponse response) {
        Bundle args = new Bundle();
        args.putInt("current_tab", tabNo);
        RequestResult rr = new RequestResult(ArenaFragment.class.getName(), response, args);
        callbacks.onSuccess(rr);
    }

    /**
     * Saves the defending army on the server and opens FortificationArmyFragment with the server's
     * updated statistics.
     */
    public void openArmyInfo(final ArmyParam armyParam) {
        AsyncRequest<BrawStatisticResponse> openArmyInfoRequest =
            new AsyncRequest<BrawStatisticResponse>(callbacks) {

                @Override
                protected RequestResult<BrawStatisticResponse> fetchResponse(Bundle extra)
                        throws IOException {
                    String sessionKey = getSessionKey();

                    BrawStatisticResponse response = getApi().getBraw().setDefendingArmy(sessionKey,
                        armyParam).execute();
                    Bundle args = new Bundle();
                    args.putBoolean("close_view", true);
                    return new RequestResult<BrawStatisticResponse>(
                            FortificationArmyFragment.class.getCanonicalName(), response, args);
                }
            };
        openArmyInfoRequest.executeWithBundle((Bundle) null, false);

    }

    /**
     * Opens FortificationArmyFragment in siege-defence mode with the caller's model and makes no
     * server call.
     */
    public void openSiegeDefense(BrawStatisticResponse model) {
        Bundle args = new Bundle();
        args.putBoolean("is_siege_defending_army", true);

        callbacks.onSuccess(new RequestResult(
            FortificationArmyFragment.class.getCanonicalName(), model, args));
    }

    /**
     * Counterpart of openArmyInfo for the attacking army: it sends setAttackingArmy and opens
     * ArenaArmyFragment with the returned statistics.
     */
    public void openArmyDetails(final ArmyParam armyParam) {
        AsyncRequest<BrawStatisticResponse> openArmyDetailsRequest =
                new AsyncRequest<BrawStatisticResponse>(callbacks) {

                    @Override
                    protected RequestResult<BrawStatisticResponse> fetchResponse(Bundle extra)
                            throws IOException {

                        String sessionKey = getSessionKey();

                        BrawStatisticResponse response = getApi().getBraw().setAttackingArmy(sessionKey,
                                armyParam).execute();
                        Bundle args = new Bundle();
                        args.putBoolean("close_view", true);
                        return new RequestResult<BrawStatisticResponse>(
                                ArenaArmyFragment.class.getCanonicalName(), response, args);
                    }
                };
        openArmyDetailsRequest.executeWithBundle((Bundle) null, false);
    }

    /**
     * Sends no Bundle, so ArenaArmyFragment gets no flags and only the model.
     */
    public void openMainArena(BrawStatisticResponse model) {
        RequestResult rr = new RequestResult(ArenaArmyFragment.class.getCanonicalName(), model);
        callbacks.onSuccess(rr);
    }

    /**
     * Pays diamonds to recover all armies, then returns the caller's model unchanged to
     * ArenaFragment. The recovery response is only posted as an event and is never stored in the
     * model.
     */
    public void openRestoreArmy(final BrawStatisticResponse model, final int diamondsSpent) {
        new AsyncRequest<BrawStatisticResponse>(callbacks) {
            @Override
            protected RequestResult<BrawStatisticResponse> fetchResponse(Bundle extra) throws
                IOException {
                Bundle args = new Bundle();
                MilitaryBuildingResponse response = getApi().getMilitary().recoverAllArmyByDiamonds(getSessionKey(), "",
                    true).execute();
                BundleEventDispatcher.postEvent(response);

                // When the response is null, args stays empty, so ArenaFragment opens with no tab,
                // spend or restored flags.
                if (response != null) {
                    // Tab 1 plus diamonds_spent and army_restored let the statistics screen show
                    // the restore outcome; for example, diamondsSpent 50 arrives as diamonds_spent
                    // = 50.
                    args.putInt("current_tab", 1);
                    args.putInt("diamonds_spent", diamondsSpent);
                    args.putBoolean("army_restored", true);
                }

                return new RequestResult<BrawStatisticResponse>(ArenaFragment
                        .class.getCanonicalName(), model, args);
            }
        }.executeWithBundle((Bundle) null, false);
    }

    /**
     * Same flow as openRestoreArmy, but it calls restoreMercenary and sets mercs_restored in place
     * of army_restored.
     */
    public void openRestoreMercs(final BrawStatisticResponse model, final int diamondsSpent) {
        new AsyncRequest<BrawStatisticResponse>(callbacks) {
            @Override
            protected RequestResult<BrawStatisticResponse> fetchResponse(Bundle extra) throws
                IOException {
                Bundle args = new Bundle();
                MercenaryBuildingResponse response = getApi().getMilitary().restoreMercenary(getSessionKey(), "",
                    true).execute();
                BundleEventDispatcher.postEvent(response);

                if (response != null) {

                    args.putInt("current_tab", 1);
                    args.putInt("diamonds_spent", diamondsSpent);
                    args.putBoolean("mercs_restored", true);
                }

                return new RequestResult<BrawStatisticResponse>(ArenaFragment.class.getCanonicalName(),
                    model, args);
            }
        }.executeWithBundle((Bundle) null, false);
    }

    /**
     * Asks the server for an opponent in the given province. The target view is announced up front
     * through a ViewRequest with no arguments, and the result carries no Bundle.
     */
    public void openWeatherBattle(final String provinceId) {
        new AsyncRequest<WeatherBattleResponse>(callbacks) {

            @Override
            protected RequestResult<WeatherBattleResponse> fetchResponse(Bundle extra)
                    throws IOException {
                String sessionKey = getSessionKey();

                WeatherBattleResponse response = getApi().getBraw()
                        .chooseOpponent(sessionKey, provinceId).execute();

                return new RequestResult<WeatherBattleResponse>(
                        ArenaMatchupFragment.class.getCanonicalName(), response);
            }
        }.executeWithAction(new ViewRequest(ArenaMatchupFragment
                .class.getCanonicalName(), null), false);
    }

    /**
     * Loads a member profile and flags whether it belongs to the current session.
     */
    public void openAllianceMember(final String memberKey) {

        final Bundle args = new Bundle();
        // Computed once on the calling thread before the request starts, by comparing the member
        // key with the session key.
        args.putBoolean("alliane_is_it_me", memberKey.equals(getSessionKey()));

        new AsyncRequest<AllianceMemberResponse>(callbacks) {
            @Override
            protected RequestResult<AllianceMemberResponse> fetchResponse(Bundle extra)
                    throws IOException {

                String sessionKey = getSessionKey();
                // The member key comes first and the session key second in this call.
                AllianceMemberResponse model = getApi().getVillage()
                        .newLoadProfile(memberKey, sessionKey).execute();

                return new RequestResult<AllianceMemberResponse>(
                        AllianceMemberProfileView.class.getCanonicalName(), model, args);
            }
        }.executeWithBundle((Bundle) null, false);
    }

    /**
     * Opens the shop on the boosters tab. The flags ride on the ViewRequest, not on the
     * RequestResult.
     */
    public void openBoosters() {
        final Bundle args = new Bundle();
        // Both TAB and current_tab are set to 3, so readers of either key select the same tab.
        args.putInt("TAB", 3);
        args.putInt("current_tab", 3);
        args.putBoolean("is_from_booster_view", true);

        new AsyncRequest<ItemsResponse>(callbacks) {
            @Override
            protected RequestResult<ItemsResponse> fetchResponse(Bundle extra)
                    throws IOException {

                ItemsResponse response = getApi().getAccount()
                        .getShop(getSessionKey()).execute();

                return new RequestResult<ItemsResponse>(
                        BoosterFragment.class.getCanonicalName(), response);
            }
        }.executeWithAction(new ViewRequest(BoosterFragment
                .class.getCanonicalName(), args), false);
    }

    /**
     * Refreshes the opponent list by writing it into the caller's BrawStatisticResponse, so the
     * change is visible to anyone else holding that object.
     */
    public void openOpponents(final BrawStatisticResponse model, final int diamondsSpent) {
        new AsyncRequest<BrawStatisticResponse>(callbacks) {
            @Override
            protected RequestResult<BrawStatisticResponse> fetchResponse(Bundle extra)
                throws IOException {
                BrawOpponentResponseCollection response = getApi().getBraw().findNewOpponents(getSessionKey())
                    .execute();
                BundleEventDispatcher.postEvent(response);

                Bundle args = new Bundle();
                // If the response is null, the model keeps its old opponents and no diamonds_spent
                // is passed.
                if (response != null) {
                    model.setOpponents(response.getOpponentResponses());
                    args.putInt("diamonds_spent", diamondsSpent);
                }

                return new RequestResult<BrawStatisticResponse>(ArenaFragment
                    .class.getCanonicalName(), model, args);
            }
        }.executeWithBundle((Bundle) null, false);
    }

    /**
     * Loads the arena overview into ArenaTabsFragment.
     */
    public void openArena() {
        final Bundle args = new Bundle();

        AsyncRequest<BrawResponse> request = new AsyncRequest<BrawResponse>(callbacks) {


            @Override
            protected RequestResult<BrawResponse> fetchResponse(Bundle extra) throws IOException {
                // current_tab is written only when fetchResponse runs, after the ViewRequest below
                // has already been built from this same Bundle.
                args.putInt("current_tab", 0);
                BrawResponse response = getApi().getBraw().loadArena(getSessionKey()).execute();
                return new RequestResult<BrawResponse>(ArenaTabsFragment.class.getCanonicalName(),
                        response);
            }
        };
        request.executeWithAction(new ViewRequest(ArenaTabsFragment.class.getCanonicalName(), args),
                false);
    }
}
