/*
 * Starts the network requests for the guild hall screen and for boosting an industry building.
 * Each runs in an anonymous AsyncRequest whose fetchResponse calls the API with the session key
 * and tags the result with the view class meant to show it. showGuildHall gives executeWithAction
 * a matching ViewRequest. boostIndustryBuilding calls executeWithBundle with a null bundle.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.view.buildersguild.GuildHallView;
import org.pelrirel.android.seasons.view.buildings.IndustryBuildingView;
import org.pelrirel.api.seasons.model.GuildHallResponse;
import org.pelrirel.api.seasons.model.IndustryBuildingResponse;

public class GuildHallActions extends BuildingRequests {

	public void showGuildHall(boolean build) {
		final Bundle args = new Bundle();
		// The build flag rides in args, and that same bundle goes with both the ViewRequest and
		// the finished RequestResult.
		args.putBoolean("building_build_state", build);
		new AsyncRequest<GuildHallResponse>(callbacks) {
			@Override
			protected RequestResult<GuildHallResponse> fetchResponse(Bundle bundle)
					throws IOException {
				GuildHallResponse response = getApi().getAdministration().loadGuildHall(getSessionKey()).execute();
				return new RequestResult<>(GuildHallView.class.getName(), response, args);
			}
		}.executeWithAction(new ViewRequest(GuildHallView.class.getName(), args), false);

	}

	public void boostIndustryBuilding(String guildHallType, final int buildingType,
			final Bundle args) {
		new AsyncRequest<IndustryBuildingResponse>(callbacks) {
			@Override
			protected RequestResult<IndustryBuildingResponse> fetchResponse(Bundle bundle)
					throws IOException {
				// guildHallType and buildingType are forwarded unchanged to boostMine. The result
				// carries the caller's args, not the bundle that fetchResponse receives.
				IndustryBuildingResponse response = getApi().getIndustry()
						.boostMine(getSessionKey(), buildingType, guildHallType).execute();
				return new RequestResult<>(IndustryBuildingView.class.getCanonicalName(), response,
						args);
			}
		}.executeWithBundle(null, false);
	}
}
