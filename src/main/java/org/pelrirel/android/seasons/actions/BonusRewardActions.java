/*
 * Exposes two entry points for a bonus reward, and both hand a RequestResult to the shared
 * callbacks. collectReward runs a background request that tells the server the retention reward
 * was collected, records the outcome in the request bundle and posts the server's model as an
 * event. openBonusReward opens the reward list view at once with the caller's response and extras.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.android.seasons.view.retention.ItemListRewardView;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.BonusRewardResponse;

public class BonusRewardActions extends BaseRequestHandler{

	public void collectReward(final String connectFragment, final BonusRewardResponse response) {
		Bundle newBundle = new Bundle();
		AsyncRequest<BonusRewardResponse> request = new AsyncRequest<BonusRewardResponse>(callbacks) {

			@Override
			protected RequestResult<BonusRewardResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				ApiResponseBoolean model = getApi().getAccount().collectRetentionReward(
						getSessionKey()).execute();
				// The flag is true only when the server answered and reported success, so a null
				// model counts as not collected.
				savedInstanceState.putBoolean("reward_collected", model != null && model.getSuccess());
				BundleEventDispatcher.postEvent(model);
				
				// The result carries the response passed in by the caller, not the server's
				// boolean model, and goes to whatever view name connectFragment holds.
				return new RequestResult<>(connectFragment, response, savedInstanceState);
			}
		};
		request.executeWithBundle(newBundle, false);
	}
	
	public void openBonusReward(BonusRewardResponse response, Bundle extras){
		// No network call is made here; the view opens synchronously with the data the caller
		// already has.
		callbacks.onSuccess(new RequestResult<>(ItemListRewardView.class.getCanonicalName(), response, extras));
	}
}
