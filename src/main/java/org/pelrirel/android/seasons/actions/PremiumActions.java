/*
 * Routes premium data to PremiumTabsFragment in one of two ways: straight from an already loaded
 * item and a tab index, or by fetching it through the buyPremium API call in an AsyncRequest.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.premium.PremiumTabsFragment;
import org.pelrirel.api.seasons.model.PremiumResponse;

public class PremiumActions extends BaseRequestHandler {

	public void showPremiumTab(int tab, GenericJson item) {

		Bundle b = new Bundle();
		b.putInt("current_tab", tab);
		// No request is made here. The result is built from the given item and passed straight to
		// callbacks.onSuccess on the calling thread, with the tab index in the bundle.
		RequestResult result = new RequestResult<>(
				PremiumTabsFragment.class.getName(), item, b);
		callbacks.onSuccess(result);
	}

	public void showPremium() {
		new AsyncRequest<PremiumResponse>(callbacks) {
			@Override
			protected RequestResult<PremiumResponse> fetchResponse(Bundle args)
					throws IOException {
				PremiumResponse response = getApi().getAccount()
						.buyPremium(getSessionKey()).execute();
				return new RequestResult<>
						(PremiumTabsFragment.class.getCanonicalName(), response);
			}
		}.executeWithBundle(null, false);
	}

}
