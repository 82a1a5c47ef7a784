/*
 * Builds the research screens for a building, either by handing data the caller already has
 * straight to the shared callbacks or by running an AsyncRequest against the research or industry
 * API. Each request method sends the session key with the building and research keys and routes
 * the server's ResearchBuildingResponse to ResearchBuildingView. openResearch and
 * openResearchDetails make no network call and report success synchronously.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.boost.ResearchBoostFragment;
import org.pelrirel.android.seasons.view.buildings.ResearchBuildingView;
import org.pelrirel.android.seasons.view.buildings.ResearchFragment;
import org.pelrirel.api.seasons.model.ResearchBuildingResponse;
import org.pelrirel.api.seasons.model.ResearchData;
import org.pelrirel.api.seasons.model.ResearchListItem;
import org.pelrirel.api.seasons.model.ResearchProgress;
import org.pelrirel.api.seasons.model.ResearchResponse;

public class ResearchActions extends BaseRequestHandler {

	public void openResearch(ResearchListItem item, Bundle extras) {
		// The list item itself becomes the payload, so the fragment shows the data as the caller
		// passed it, without reloading it.
		RequestResult result = new RequestResult<>(ResearchFragment.class.getCanonicalName(), item, extras);
		callbacks.onSuccess(result);
	}
	
	public void startResearch(final String buildingKey, final String researchKey) {
		final Bundle extras = new Bundle();
		new AsyncRequest<ResearchBuildingResponse>(callbacks) {
			@Override
			protected RequestResult<ResearchBuildingResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				ResearchBuildingResponse response = getApi().getResearch().startResearch(
						getSessionKey(), buildingKey, researchKey).execute();
				// The result uses the empty extras bundle captured from the outer method, not the
				// bundle given to fetchResponse.
				return new RequestResult<>(
						ResearchBuildingView.class.getCanonicalName(),
						response, extras);
			}
		}.executeWithBundle(null, false);
	}
	
	public void startResearchUpgrade(final String buildingKey, final String researchKey) {
		final Bundle extras = new Bundle();
		new AsyncRequest<ResearchBuildingResponse>(callbacks) {
			@Override
			protected RequestResult<ResearchBuildingResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				// This uses the instantFinishResearch endpoint, and the result goes to the same
				// building view as a normal start.
				ResearchBuildingResponse response = getApi().getResearch().instantFinishResearch(
						getSessionKey(), buildingKey, researchKey).execute();
				return new RequestResult<>(
						ResearchBuildingView.class.getCanonicalName(),
						response, extras);
			}
		}.executeWithBundle(null, false);
	}
	
	public void cancelResearch(final String buildingKey, final String researchKey) {
		new AsyncRequest<ResearchBuildingResponse>(callbacks) {
			@Override
			protected RequestResult<ResearchBuildingResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				ResearchBuildingResponse response = getApi().getResearch().cancelResearch(
						getSessionKey(), buildingKey, researchKey).execute();
				// This two-argument form of RequestResult sends no extras, unlike the start
				// methods above.
				return new RequestResult<>(
						ResearchBuildingView.class.getCanonicalName(),
						response);
			}
		}.executeWithBundle(null, false);
	}

	public void showResearchBuilding(final String buildingKey) {
		new AsyncRequest<ResearchBuildingResponse>(callbacks) {
			@Override
			protected RequestResult<ResearchBuildingResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				// The building is loaded through the industry API, not the research API, with only
				// the session and building keys.
				ResearchBuildingResponse response = getApi().getIndustry().loadResearchBuilding(
						getSessionKey(), buildingKey).execute();
				return new RequestResult<>(
						ResearchBuildingView.class.getCanonicalName(),
						response);
			}
		}.executeWithBundle(null, false);
	}

	public void showResearchBuildingAgain(final String buildingKey) {
		new AsyncRequest<ResearchBuildingResponse>(callbacks) {
			@Override
			protected RequestResult<ResearchBuildingResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				ResearchBuildingResponse response = getApi().getIndustry().loadResearchBuilding(
						getSessionKey(), buildingKey).execute();
				return new RequestResult<>(
						ResearchBuildingView.class.getCanonicalName(),
						response);
			}
		}.executeWithBundle(null, false);
	}
	
	public void openResearchDetails(Bundle extras, String buildingKey, ResearchResponse response){
		// values to show inside the boost view
		final ResearchData research = response.getData();
		final ResearchProgress progress = response.getProgress();

		// The receiving view must read these exact keys, which mix snake case and camel case.
		extras.putString("building_key", buildingKey);
		extras.putString("researchKey", research.getKeyString());
		extras.putString("researchName", research.getName());
		extras.putString("researchType", research.getType());
		extras.putInt("researchLevel", research.getLevel());
		extras.putBoolean("has_up_level_button", true);
		
		// The payload is the research progress, while the descriptive research fields travel only
		// through extras.
		final RequestResult result = new RequestResult<>(
				ResearchBoostFragment.class.getCanonicalName(), progress, extras);
		callbacks.onSuccess(result);
	}
}
