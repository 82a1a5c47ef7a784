/*
 * Fetches data for the PvE map, province outposts, opponents, barbarian villages, the end of a
 * turn, statistics, the tutorial and events, each through an anonymous AsyncRequest built on the
 * shared callbacks. Each fetchResponse makes one blocking execute() on an API call, lets any
 * IOException escape, and wraps the response in a RequestResult named after the view class meant
 * to show it. The methods that open a distinct view first pass a ViewRequest with the same class
 * name to executeWithAction. The four PveMapFragment methods use executeWithBundle with a null
 * bundle and differ only in the PvE endpoint they call.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.view.battle.PveMatchUpView;
import org.pelrirel.android.seasons.view.endturn.EndTurnView;
import org.pelrirel.android.seasons.view.events.EventsFragment;
import org.pelrirel.android.seasons.view.outpost.ProvinceOutpostFragment;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.android.seasons.view.outpost.StatsView;
import org.pelrirel.android.seasons.view.outpost.TutorialView;
import org.pelrirel.android.seasons.view.province.ProvinceVillageView;
import org.pelrirel.api.seasons.model.EndTurnResponse;
import org.pelrirel.api.seasons.model.EventResponse;
import org.pelrirel.api.seasons.model.OpponentResponse;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.pelrirel.api.seasons.model.PVEStatisticsResponse;
import org.pelrirel.api.seasons.model.PVMVillageResponse;
import org.pelrirel.api.seasons.model.ProvinceOutpostResponse;
import org.pelrirel.api.seasons.model.TutorialResponse;

public class MapActions extends BaseRequestHandler {

	public void showProvinceOutpost(final int provinceId) {
		new AsyncRequest<ProvinceOutpostResponse>(callbacks) {
			@Override
			protected RequestResult<ProvinceOutpostResponse> fetchResponse(
					Bundle args) throws IOException {
				ProvinceOutpostResponse response = getApi().getPve()
						.provinceOutpost(getSessionKey(), provinceId).execute();
				// No extra arguments travel with the outpost result; provinceId only shapes the
				// request.
				return new RequestResult<>(ProvinceOutpostFragment.class.getCanonicalName(),
						response, null);
			}
		}.executeWithAction(new ViewRequest(ProvinceOutpostFragment.class.getCanonicalName(), null),
				false);
	}

	public void showOpponent(final int opponentId, final int objectType, final int provinceId) {
		new AsyncRequest<OpponentResponse>(callbacks) {
			@Override
			protected RequestResult<OpponentResponse> fetchResponse(Bundle args)
					throws IOException {

				// The argument order differs from this method's signature: provinceId is passed
				// before objectType.
				OpponentResponse response = getApi().getBattle()
						.showPVEOpponent(getSessionKey(), opponentId, provinceId, objectType).execute();
				return new RequestResult<>(PveMatchUpView.class.getCanonicalName(), response,
						null);
			}
		}.executeWithAction(
				new ViewRequest(PveMatchUpView.class.getCanonicalName(), null), false);
	}

	public void showPveMap(final int mapId) {
		new AsyncRequest<PVEMapResponse>(callbacks) {
			@Override
			protected RequestResult<PVEMapResponse> fetchResponse(Bundle args)
					throws IOException {
				// Although the result is routed to the map view, this call asks the server to
				// establish an outpost on mapId, and the response it returns goes to
				// PveMapFragment.
				PVEMapResponse response = getApi().getPve()
						.establishOutpost(getSessionKey(), mapId).execute();
				return new RequestResult<>(PveMapFragment.class.getCanonicalName(), response, null);
			}
		}.executeWithBundle(null, false);
	}

	public void showBarbarianVillage(final int provinceId, final int villageId, String imageUrl) {
		final Bundle args = new Bundle();
		// The image URL is not sent to the server; it travels in args with both the ViewRequest
		// and the result.
		args.putString("barbarian_img_village", imageUrl);
		new AsyncRequest<PVMVillageResponse>(callbacks) {
			@Override
			protected RequestResult<PVMVillageResponse> fetchResponse(Bundle bundle)
					throws IOException {
				PVMVillageResponse response = getApi().getPve()
						.pvmVillage(getSessionKey(), provinceId, villageId).execute();
				return new RequestResult<>(ProvinceVillageView.class.getCanonicalName(), response,
						args);
			}
		}.executeWithAction(
				new ViewRequest(ProvinceVillageView.class.getCanonicalName(), args), false);
	}

	public void showPveMapRefreshed() {
		// The fragment's static update-pending flag is cleared before the request starts, so it
		// stays cleared even if the fetch fails.
		PveMapFragment.setUpdatePending(false);
		new AsyncRequest<PVEMapResponse>(callbacks) {
			@Override
			protected RequestResult<PVEMapResponse> fetchResponse(Bundle args)
					throws IOException {
				PVEMapResponse response = getApi().getPve()
						.loadPveMap(getSessionKey()).execute();
				return new RequestResult<>(PveMapFragment.class.getCanonicalName(), response, null);
			}
		}.executeWithBundle(null, false);
	}

	public void showPveMapOverview() {
		new AsyncRequest<PVEMapResponse>(callbacks) {
			@Override
			protected RequestResult<PVEMapResponse> fetchResponse(Bundle args)
					throws IOException {
				// This targets the same view as showPveMap, but it loads the next map instead of
				// establishing an outpost.
				PVEMapResponse response = getApi().getPve()
						.loadNextPveMap(getSessionKey()).execute();
				return new RequestResult<>(PveMapFragment.class.getCanonicalName(), response, null);
			}
		}.executeWithBundle(null, false);
	}

	public void showPveMapSummary() {
		new AsyncRequest<PVEMapResponse>(callbacks) {
			@Override
			protected RequestResult<PVEMapResponse> fetchResponse(Bundle args)
					throws IOException {
				// instantMaxProvinces is the endpoint here, and the response is still routed to
				// PveMapFragment.
				PVEMapResponse response = getApi().getPve()
						.instantMaxProvinces(getSessionKey()).execute();
				return new RequestResult<>(PveMapFragment.class.getCanonicalName(), response, null);
			}
		}.executeWithBundle(null, false);
	}

	public void showEndTurn(final int currentTurn) {
		final Bundle args = new Bundle();
		args.putInt("current_turn", currentTurn);
		// opened_from_pve is set to true on every call from here, alongside the turn number.
		args.putBoolean("opened_from_pve", true);
		new AsyncRequest<EndTurnResponse>(callbacks) {
			@Override
			protected RequestResult<EndTurnResponse> fetchResponse(Bundle args) throws IOException {
				EndTurnResponse response = getApi().getAccount().loadEndTurnData(getSessionKey()).execute();
				return new RequestResult<>(EndTurnView.class.getCanonicalName(), response, args);
			}
		}.executeWithAction(new ViewRequest(EndTurnView.class.getCanonicalName(), args), false);
	}

	public void showPveStatistics() {
		new AsyncRequest<PVEStatisticsResponse>(callbacks) {
			@Override
			protected RequestResult<PVEStatisticsResponse> fetchResponse(Bundle args)
					throws IOException {
				PVEStatisticsResponse response = getApi().getPve().loadPveStatistics(getSessionKey()).execute();
				// Statistics need only the session key, and no bundle is returned with them.
				return new RequestResult<>(StatsView.class.getCanonicalName(), response, null);
			}
		}.executeWithAction(new ViewRequest(StatsView.class.getCanonicalName(), null), false);
	}

	public void showTutorial() {
		new AsyncRequest<TutorialResponse>(callbacks) {
			@Override
			protected RequestResult<TutorialResponse> fetchResponse(Bundle args)
					throws IOException {
				TutorialResponse response = getApi().getTutorial().loadTutorialData(getSessionKey()).execute();
				// The two-argument RequestResult constructor is used, so no bundle accompanies the
				// tutorial data.
				return new RequestResult<>(TutorialView.class.getCanonicalName(), response);
			}
		}.executeWithAction(new ViewRequest(TutorialView.class.getCanonicalName(), null), false);
	}

	public void showEvent(final String eventId, final Bundle args) {
		new AsyncRequest<EventResponse>(callbacks) {

			@Override
			protected RequestResult<EventResponse> fetchResponse(Bundle args) throws IOException {
				// loadEvent gets only eventId, with no session key. The caller's args reach only
				// the ViewRequest, because the result is built without a bundle.
				EventResponse response =
						getApi().getEvent().loadEvent(eventId).execute();

				return new RequestResult<>(EventsFragment.class.getCanonicalName(), response);
			}
		}.executeWithAction(new ViewRequest(EventsFragment.class.getCanonicalName(), args), false);
	}
}
