/*
 * Sends building upgrade and change requests in the background and posts each server response to
 * BundleEventDispatcher. It then returns a RequestResult that carries the caller's
 * BuildingListItem, not the server response. A non-null response adds "close_view" to the result's
 * arguments.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.building2.BuildingChangeView;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingResponse;

public class BuildingActions2 extends BuildingRequests {
	
public void finishBuilding(final String className, final String buildingKey,
			final BuildingListItem item) {
		final Bundle args = new Bundle();
		new AsyncRequest<BuildingListItem>(callbacks) {

			@Override
			protected RequestResult<BuildingListItem> fetchResponse(
					Bundle extras) throws IOException {
				BuildingResponse response = getApi().getVillage().newUpgradeBuilding(getSessionKey(),
						buildingKey).execute();
				// Posted even when the response is null, before the close flag is decided.
				BundleEventDispatcher.postEvent(response);
				if (response != null) {
					args.putBoolean("close_view", true);
				}
				// The target is the caller-supplied class name, so the result goes back to
				// whichever screen started the upgrade.
				return new RequestResult<BuildingListItem>(className, item, args);
			}
		}.executeWithBundle(null, false);
	}
	
	public void constructBuilding(final String buildingKey, final String vocation, final Bundle bundle, final BuildingListItem item) {
		new AsyncRequest<BuildingListItem>(callbacks) {

			@Override
			protected RequestResult<BuildingListItem> fetchResponse(
					Bundle extras) throws IOException {
				BuildingResponse response = getApi().getVillage().newChangeBuilding(getSessionKey(),
						buildingKey, vocation).execute();
				BundleEventDispatcher.postEvent(response);
				if (response != null) {
					// Unlike finishBuilding, the flag goes into the extras handed to
					// fetchResponse, not into a bundle built in this method.
					extras.putBoolean("close_view", true);
				}
				return new RequestResult<BuildingListItem>(
						BuildingChangeView.class.getCanonicalName(), item, extras);
			}
		}.executeWithBundle(bundle, false);
	}
}
