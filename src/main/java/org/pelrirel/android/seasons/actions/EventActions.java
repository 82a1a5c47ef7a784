/*
 * Runs three event and PvE requests through the shared request helper, each handing its result to
 * the success callbacks for one view. The first pays to end an event and flags the payment. The
 * second loads a PvE opponent for the match-up view. The third loads the PvE map, frees village
 * maps and preloads map tiles before the map fragment gets the reply.
 */
package org.pelrirel.android.seasons.actions;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.custom.view.map.PVEMap;
import org.pelrirel.android.seasons.custom.view.village.VillageView;
import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.battle.PveMatchUpView;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.android.seasons.view.events.EventsFragment;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.EventResponse;
import org.pelrirel.api.seasons.model.OpponentResponse;
import org.pelrirel.api.seasons.model.PVEMapResponse;

public class EventActions extends BaseRequestHandler{

	public void showEvent(final EventResponse event, final String statueKey) {
		final Bundle extras = new Bundle();
		AsyncRequest<EventResponse> asyncRequest = new AsyncRequest<EventResponse>(callbacks) {
			@Override
			protected RequestResult<EventResponse> fetchResponse(Bundle bundle) throws IOException {
				// Ends the event by payment for the given statue; the result still carries the
				// event object passed in, not this reply.
				ApiResponseBoolean apiResponseBoolean = getApi().getEvent()
						.endWithPayment(EventActions.this.getSessionKey(), statueKey)
						.execute();
				BundleEventDispatcher.dispatchBundle(apiResponseBoolean);
				// paid is added only on success, so a failed payment leaves the bundle empty.
				if (apiResponseBoolean.getSuccess()) {
					extras.putBoolean("paid", apiResponseBoolean.getSuccess());
				}
				return new RequestResult<>(EventsFragment.class
						.getCanonicalName(), event, extras);
			}
		};
		asyncRequest.executeWithBundle(null, false);
	}

	public void showOpponent(final int attackType, final int provinceId,
							 final String addressKey, final int battlePrepare,
							 final int opponentId) {
		final Bundle extras = new Bundle();
		extras.putInt("attack_type", provinceId);
		AsyncRequest<OpponentResponse> asyncRequest = new AsyncRequest<OpponentResponse>(
				callbacks) {
			@Override
			protected RequestResult<OpponentResponse> fetchResponse(
					Bundle bundle) throws IOException {
				// No session key is sent here; the opponent is chosen by address key, preparation
				// value, attack type and opponent id.
				OpponentResponse opponentResponse = getApi().getBattle()
						.showPVEOpponent(addressKey, battlePrepare, attackType,
								opponentId).execute();
				return new RequestResult<>(PveMatchUpView.class
						.getCanonicalName(), opponentResponse, extras);
			}
		};
		asyncRequest.executeWithBundle(null, true);
	}

	public void showPveMapScreen(final Context context, final Bundle extras){
		AsyncRequest<PVEMapResponse> asyncRequest = new AsyncRequest<PVEMapResponse>(callbacks) {
			@Override
			protected RequestResult<PVEMapResponse> fetchResponse(Bundle bundle) throws IOException {
				PVEMapResponse pveMapResponse = getApi().getPve()
						.loadPveMap(EventActions.this.getSessionKey()).execute();
				// Both steps run in the background step after the map arrives, so tiles are loaded
				// before the fragment receives the result; preloading uses the map type and month
				// count from the reply.
				VillageView.releaseMaps();
				PVEMap.preloadTiles(context, pveMapResponse.getMapType().intValue(), pveMapResponse.getMonths().intValue());
				return new RequestResult<>(PveMapFragment.class
						.getCanonicalName(), pveMapResponse, extras);
			}
		};
		asyncRequest.executeWithBundle(null, false);
	}
}
