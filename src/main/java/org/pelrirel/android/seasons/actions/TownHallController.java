package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.android.seasons.view.townhall.TownHallTabsFragment;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.TownHallResponse;

/**
 * Contains all the logic for Town Hall overview
 */
public class TownHallController extends BuildingRequests {

	/**
	 * Calls the callback to change the view to Town Hall Tabs
	 *
	 * @param townHall
	 */
	public void showTownHall(TownHallResponse townHall) {
		// Every show method here routes to the same tabs fragment with no extras; the fragment
		// itself decides which tab to show.
		RequestResult result = new RequestResult(TownHallTabsFragment.class.getName(), townHall, null);
		callbacks.onSuccess(result);
	}

	/**
	 * Calls the callback with the view Town Hall Overview
	 *
	 * @param townHall
	 */
	public void showTownHallOverview(TownHallResponse townHall) {
		RequestResult result = new RequestResult(TownHallTabsFragment.class.getName(), townHall, null);
		callbacks.onSuccess(result);
	}

	/**
	 * Calls the callback with the view Town Hall Settings
	 *
	 * @param townHall
	 */
	public void showTownHallSettings(TownHallResponse townHall) {
		RequestResult result = new RequestResult(TownHallTabsFragment.class.getName(), townHall, null);
		callbacks.onSuccess(result);
	}

	/**
	 * Changes the tax rate of the townHall settings
	 *
	 * @param tax
	 * @param key
	 */
	public void changeTaxRate(final String key, final Integer tax) {
		// Built outside the request so the returned result carries the tax the user chose, even
		// though the reloaded response also holds the server's value.
		final Bundle currentTax = new Bundle();
		currentTax.putInt("currentTax", tax);
		new AsyncRequest<TownHallResponse>(callbacks) {

			@Override
			protected RequestResult<TownHallResponse> fetchResponse(Bundle args) throws IOException {

				String sessionId = getSessionKey();

				// The change result is posted as an event before the reload, so listeners see it
				// whatever the reload returns.
				ApiResponseBoolean response = getApi().getAdministration().setTax(sessionId, tax, key).execute();
				BundleEventDispatcher.postEvent(response);

				// Reloaded in the same worker call so the view gets the state after the change; an
				// IOException here discards the posted change result's follow-up.
				TownHallResponse townHallResponse = getApi().getAdministration().townHallRequest(sessionId, key).execute();

				return new RequestResult(TownHallTabsFragment.class.getCanonicalName(), townHallResponse, currentTax);
			}
		}.executeWithBundle(null, false);
	}

	/**
	 * Calls the callback which will change the view to town Hall Report
	 *
	 * @param townHall
	 */
	public void showTownHallReport(TownHallResponse townHall) {
		RequestResult result = new RequestResult(TownHallTabsFragment.class.getName(), townHall, null);
		callbacks.onSuccess(result);
	}
}
