/*
 * Issues army-related server calls for the formation screens, each inside an AsyncRequest that
 * returns a RequestResult naming the screen to show. The read actions load the command center, the
 * defending army or the siege defending army. The send and recall actions first write an army and
 * then reload it in the same background request, so the screen receives the state after the
 * change. The args bundle tells ArmyFragment which army it shows ("is_siege_defending_army") or
 * that the view should close ("close_view").
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.formation.ArmyFragment;
import org.pelrirel.android.seasons.view.formation.CommandCenterFragment;
import org.pelrirel.api.seasons.model.ArmyParam;
import org.pelrirel.api.seasons.model.ArmyResponse;
import org.pelrirel.api.seasons.model.CommandCenterResponse;

public class ArmyActions extends BuildingRequests{
	
	public void showBuildingDetails(final String buildingKey, final boolean isCapital) {
		new AsyncRequest<CommandCenterResponse>(callbacks) {
			@Override
			protected RequestResult<CommandCenterResponse> fetchResponse(final Bundle bundle) throws IOException {
				// Unlike the other methods, args is built inside the background call, and the
				// bundle passed to fetchResponse is not used.
				final Bundle args = new Bundle();
				args.putString("building_key", buildingKey);

				CommandCenterResponse response = getApi().getMilitary().commandCenter(
						getSessionKey(), buildingKey).execute();
				
				return new RequestResult<CommandCenterResponse>(
						CommandCenterFragment.class.getCanonicalName(), response, args);
			}
		}.executeWithBundle(null, false);
	}
	
	public void showArmy() {
		final Bundle args = new Bundle();
		// Built on the caller's thread and captured by the request; false selects the regular
		// defending army.
		args.putBoolean("is_siege_defending_army", false);
		
		new AsyncRequest<ArmyResponse>(callbacks) {
			@Override
			protected RequestResult<ArmyResponse> fetchResponse(final Bundle bundle) throws IOException {
				ArmyResponse response = getApi().getBattle().loadDefendingArmy(getSessionKey()).execute();
				return new RequestResult<ArmyResponse>(ArmyFragment.class.getCanonicalName(), response, args);
			}
		}.executeWithBundle(null, false);
	}

	public void sendArmy(final ArmyParam army) {
		final Bundle args = new Bundle();
		// The flag is set before the calls, but it reaches a screen only through the returned
		// result, which is built only if both the write and the reload return without throwing.
		args.putBoolean("close_view", true);
		new AsyncRequest<ArmyResponse>(callbacks) {
			@Override
			protected RequestResult<ArmyResponse> fetchResponse(final Bundle bundle) throws IOException {
				
				// The write's response is discarded; only the reload below feeds the result, so
				// the screen sees the army as the server now holds it.
				getApi().getBattle().setDefendingArmy(getSessionKey(), army).execute();
				ArmyResponse response = getApi().getBattle().loadDefendingArmy(getSessionKey()).execute();
				return new RequestResult<ArmyResponse> (ArmyFragment.class.getCanonicalName(), response, args);
			}
		}.executeWithBundle(null, false);
		
	}
	

	public void showSiegeDefendingArmy() {
		final Bundle args = new Bundle();
		args.putBoolean("is_siege_defending_army", true);
		
		new AsyncRequest<ArmyResponse>(callbacks) {
			@Override
			protected RequestResult<ArmyResponse> fetchResponse(final Bundle bundle) throws IOException {
				
				ArmyResponse response = getApi().getBattle().loadSiegeDefendingArmy(getSessionKey()).execute();
				return new RequestResult<ArmyResponse> (ArmyFragment.class.getCanonicalName(), response, args);
			}
		}.executeWithBundle(null, false);
		
	}

	
	/**
	 * The recall goes through the holder's getApiEndpoint while the refetch uses getApi, and the
	 * refetch loads the siege defending army, not the regular one.
	 */
	public void recallArmy(final ArmyParam army) {
		
		final Bundle args = new Bundle();
		args.putBoolean("close_view", true);
		new AsyncRequest<ArmyResponse>(callbacks) {
			@Override
			protected RequestResult<ArmyResponse> fetchResponse(final Bundle bundle) throws IOException {
				
				SeasonsApi.getApiEndpoint().getBattle().setSiegeDefendingArmy(getSessionKey(), army).execute();
				// As in sendArmy, the result goes to ArmyFragment with close_view set.
				ArmyResponse response = getApi().getBattle().loadSiegeDefendingArmy(getSessionKey()).execute();
				return new RequestResult<ArmyResponse> (ArmyFragment.class.getCanonicalName(), response, args);
			}
		}.executeWithBundle(null, false);
		
	}

}
