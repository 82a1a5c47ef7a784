/*
 * Delivers alliance overview, war report or research data to the alliance tabs view through the
 * inherited callbacks. Each of the three public methods takes the same two paths: a non-null
 * response passed in goes straight to onSuccess, while null starts an AsyncRequest that loads the
 * data from the API with the session key and returns it through the same callbacks.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.alliances.AllianceTabsFragment;
import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.api.seasons.model.AllianceResearchesResponse;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.AllianceWarsReportResponse;

/**
 * Contains all the logic for alliance overview
 */
public class AllianceController extends BaseRequestHandler {

	/**
	 * Calls the callback to change the view to Alliance Tabs
	 *
	 * @param allianceResponse
	 */
	public void showAlliance(AllianceResponse allianceResponse) {
		// Callers that already hold the alliance data pass it in to skip the network; null is the
		// only case that triggers a fetch.
		if (allianceResponse != null) {
			RequestResult result = new RequestResult(AllianceTabsFragment.class.getName(), allianceResponse, null);
			// This path calls onSuccess directly, on the caller's thread, before the method
			// returns.
			callbacks.onSuccess(result);
		} else {
			new AsyncRequest<AllianceResponse>(callbacks) {

				@Override
				protected RequestResult<AllianceResponse> fetchResponse(Bundle args) throws IOException {
					// The session key is read inside fetchResponse, so the fetch uses the key
					// current when the request runs, not when it was created.
					String key = getSessionKey();
					// An IOException from execute() leaves fetchResponse uncaught, so AsyncRequest
					// decides how that failure reaches the callbacks.
					AllianceResponse response = getApi().getAlliance().loadMyAlliance(key).execute();
					return new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), response, null);
				}
			}.executeWithBundle(null, false);
		}
	}

	/**
	 * Calls the callback with the view Alliance Report
	 *
	 * @param report
	 */
	public void showAllianceWarsReport(AllianceWarsReportResponse report) {
		// Same choice as showAlliance: a non-null report skips the server call.
		if (report != null) {
			RequestResult result = new RequestResult(AllianceTabsFragment.class.getName(), report, null);
			callbacks.onSuccess(result);
		} else {
			new AsyncRequest<AllianceWarsReportResponse>(callbacks) {

				@Override
				protected RequestResult<AllianceWarsReportResponse> fetchResponse(Bundle args) throws IOException {
					String key = getSessionKey();
					AllianceWarsReportResponse response = getApi().getAlliance().getAllianceWarsReports(key).execute();
					return new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), response, null);
				}
			}.executeWithBundle(null, false);
		}
	}

	/**
	 * Calls the callback which will change the view to alliance Research
	 *
	 * @param report
	 */
	public void showAllianceResearches(AllianceResearchesResponse report) {
		// Same choice again: a non-null research response is delivered without a request.
		if (report != null) {
			RequestResult result = new RequestResult(AllianceTabsFragment.class.getName(), report, null);
			callbacks.onSuccess(result);
		} else {
			new AsyncRequest<AllianceResearchesResponse>(callbacks) {

				@Override
				protected RequestResult<AllianceResearchesResponse> fetchResponse(Bundle args) throws IOException {
					String key = getSessionKey();
					AllianceResearchesResponse response = getApi().getAlliance().loadResearches(key).execute();
					return new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), response, null);
				}
			}.executeWithBundle(null, false);
		}

	}
}
