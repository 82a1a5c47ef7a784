/*
 * Starts a research, either for one building or for the alliance, in an AsyncRequest that inherits
 * its callbacks from BuildingRequests. Each method posts the server's model through
 * BundleEventDispatcher, then returns a result that carries the caller's list item along with a
 * bundle flagged startedResearch. The building research goes back to ResearchFragment and the
 * alliance research goes to AllianceTabsFragment.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.alliances.AllianceTabsFragment;
import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.buildings.ResearchFragment;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.ResearchBuildingResponse;
import org.pelrirel.api.seasons.model.ResearchListItem;

public class ResearchStartActions extends BuildingRequests {

	public void startResearchItem(final String buildingKey,
			final String researchKey, final ResearchListItem item) {
		
		final Bundle startedBundle = new Bundle();
		startedBundle.putBoolean("startedResearch", true);
		
		new AsyncRequest<ResearchListItem>(callbacks) {
			@Override
			protected RequestResult<ResearchListItem> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				ResearchBuildingResponse model = getApi().getResearch().startResearch(
						getSessionKey(), buildingKey, researchKey).execute();
				// The server model reaches listeners only through this event; the result itself
				// carries the caller's item, not the model.
				BundleEventDispatcher.postEvent(model);
				return new RequestResult<>(
						ResearchFragment.class.getCanonicalName(), item,
						startedBundle);
			}
		}.executeWithBundle(null, false);
	}
	
	public void startAllianceResearch(final String researchKey, final ResearchListItem item) {
		
		final Bundle startedBundle = new Bundle();
		startedBundle.putBoolean("startedResearch", true);
		// The alliance result's bundle also carries the "EXTRA" entry, which the building variant
		// leaves out.
		startedBundle.putInt("EXTRA", 7);
		
		new AsyncRequest<ResearchListItem>(callbacks) {
			@Override
			protected RequestResult<ResearchListItem> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				AllianceResponse model = getApi().getAlliance().startResearch(
						getSessionKey(), researchKey).execute();
				BundleEventDispatcher.postEvent(model);
				// The same startedBundle is both passed to executeWithBundle and used as the
				// result's extras, unlike startResearchItem, which executes with null.
				return new RequestResult<>(
						AllianceTabsFragment.class.getCanonicalName(), item,
						startedBundle);
			}
		}.executeWithBundle(startedBundle, false);
	}
}
