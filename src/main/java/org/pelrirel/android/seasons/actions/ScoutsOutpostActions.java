/*
 * Wraps four scouts outpost calls to the military API, each in an AsyncRequest that sends the
 * session key and building key. Every method routes the returned ScoutsOutpostResponse to
 * ScoutsOutpostView through the shared callbacks. Only setScoutsOutpostActive attaches extras,
 * holding the building key, and it also passes the active flag to the server.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.buildings2.ScoutsOutpostView;
import org.pelrirel.api.seasons.model.ScoutsOutpostResponse;

public class ScoutsOutpostActions extends BuildingRequests {
	public void loadScoutsOutpost(final String buildingKey) {
		new AsyncRequest<ScoutsOutpostResponse>(callbacks) {
			@Override
			protected RequestResult<ScoutsOutpostResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				// The pauseScoutOutpost endpoint is what runs here, and its response becomes the
				// view's model.
				ScoutsOutpostResponse model = getApi().getMilitary().pauseScoutOutpost(
						getSessionKey(), buildingKey).execute();
				return new RequestResult<>(ScoutsOutpostView.class
						.getCanonicalName(), model);
			}
		}.executeWithBundle(null, false);
	}

	public void loadScoutsOutpostQueue(final String buildingKey) {
		new AsyncRequest<ScoutsOutpostResponse>(callbacks) {
			@Override
			protected RequestResult<ScoutsOutpostResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				// The unpauseScoutOutpost endpoint supplies this method's response.
				ScoutsOutpostResponse model = getApi().getMilitary().unpauseScoutOutpost(
						getSessionKey(), buildingKey).execute();
				return new RequestResult<>(ScoutsOutpostView.class
						.getCanonicalName(), model);
			}
		}.executeWithBundle(null, false);
	}
	
	public void loadScoutsOutpostStatus(final String buildingKey) {
		new AsyncRequest<ScoutsOutpostResponse>(callbacks) {
			@Override
			protected RequestResult<ScoutsOutpostResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				// The restoreAllScouts endpoint is called with the building key, and the view gets
				// whatever model it returns.
				ScoutsOutpostResponse model = getApi().getMilitary().restoreAllScouts(
						getSessionKey(), buildingKey).execute();
				return new RequestResult<>(ScoutsOutpostView.class
						.getCanonicalName(), model);
			}
		}.executeWithBundle(null, false);
	}
	public void setScoutsOutpostActive(final String buildingKey, final boolean active) {
		new AsyncRequest<ScoutsOutpostResponse>(callbacks) {
			@Override
			protected RequestResult<ScoutsOutpostResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				// The bundle is built inside fetchResponse, so it exists only on the background
				// path and reaches the view only through the returned result.
				Bundle extras = new Bundle();
				extras.putString("building_key", buildingKey);
				ScoutsOutpostResponse model = getApi().getMilitary().restoreArmyFromScoutsOutpost(
						getSessionKey(), buildingKey, active).execute();
				return new RequestResult<>(ScoutsOutpostView.class
						.getCanonicalName(), model, extras);
			}
		}.executeWithBundle(null, false);
	}
}
