package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.view.temple.TempleFragment;
import org.pelrirel.api.seasons.model.TempleResponse;

/**
 * Contains all the logic for temple building
 */
public class TempleController extends BaseRequestHandler {

	/**
	 * Calls the callback with the view for the Temple
	 *
	 * @param templeResponse
	 */
	public void showTemple(TempleResponse templeResponse) {
		// The fragment's class name is the routing key for the callback; a null bundle means no
		// extra arguments reach the view.
		RequestResult result = new RequestResult(TempleFragment.class.getName(), templeResponse, null);
		callbacks.onSuccess(result);
	}

	/**
	 * Calls the callback with the view for the Temple Info
	 *
	 * @param templeResponse
	 */
	public void showTempleInfo(TempleResponse templeResponse) {
		// Routes to the same fragment as showTemple with no extras, so both open the same default
		// view.
		RequestResult result = new RequestResult(TempleFragment.class.getName(), templeResponse, null);
		callbacks.onSuccess(result);
	}

	/**
	 * Calls the callback with the view for the Temple, passing the tab extra
	 *
	 * @param templeResponse
	 */
	public void showTempleTab(TempleResponse templeResponse) {
		// The extra lets the fragment open a specific tab instead of its default; the value 2
		// under "EXTRA" is what the fragment reads.
		Bundle templeTab = new Bundle();
		templeTab.putInt("EXTRA", 2);
		RequestResult result = new RequestResult(TempleFragment.class.getName(), templeResponse, templeTab);
		callbacks.onSuccess(result);
	}

	/**
	 * Creates new Temple Order
	 *
	 * @param id
	 * @param number
	 * @param key
	 */
	public void submitTempleOrder(final Integer id, final Integer number, final String key) {
		new AsyncRequest<TempleResponse>(callbacks) {

			@Override
			protected RequestResult<TempleResponse> fetchResponse(Bundle args) throws IOException {

				// Runs on the AsyncRequest worker, so the blocking execute() call stays off the UI
				// thread; an IOException propagates to AsyncRequest.
				TempleResponse response = getApi().getAdministration().openCasket(getSessionKey(), id, number, key).execute();

				return new RequestResult(TempleFragment.class.getCanonicalName(), response);
			}
		}.executeWithBundle(null, true);
	}

	/**
	 * Loads the temple building information
	 *
	 * @param key
	 */
	public void loadBuildingTemple(final String key) {
		// The building key is attached to the ViewRequest so the view receives it alongside the
		// loaded response.
		Bundle extra = new Bundle();
		extra.putString("building_key", key);

		new AsyncRequest<TempleResponse>(callbacks) {
			@Override
			protected RequestResult<TempleResponse> fetchResponse(Bundle args) throws IOException {

				// Both the request and the ViewRequest use the same key, so the loaded data
				// matches the view it opens.
				TempleResponse response = getApi().getAdministration().templeRequest(getSessionKey(), key).execute();
				return new RequestResult(TempleFragment.class.getCanonicalName(), response);
			}
		}.executeWithAction(new ViewRequest(TempleFragment.class.getCanonicalName(), extra), false);
	}
}
