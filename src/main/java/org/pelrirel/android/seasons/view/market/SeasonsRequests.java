package org.pelrirel.android.seasons.view.market;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.ItemsResponse;

/**
 * Market requests for the booster screen; results are routed to BoosterFragment by its class name.
 */
public class SeasonsRequests extends BaseRequestHandler {

	public void loadTab(int position, GenericJson model) {
		Bundle b = new Bundle();
		b.putInt("current_tab", position);
		RequestResult<GenericJson> result = new RequestResult<GenericJson>(BoosterFragment.class.getName(), model, b);
		this.callbacks.onSuccess(result);
	}

	/**
	 * Buys an item and, once the server confirms it, hands the effect, quantity and type back in
	 * the result bundle so the list can add the bought quantity locally instead of reloading.
	 */
	public void buyItem(final ItemsResponse model, final int itemType, final int itemEffect, final int itemQuantity) {
		new AsyncRequest<ItemsResponse>(this.callbacks) {
			@Override
			protected RequestResult<ItemsResponse> fetchResponse(Bundle b)
					throws IOException {
				String session = SeasonsRequests.this.getSessionKey();
				ApiResponseBoolean buyResponse = (ApiResponseBoolean) getApi().getAccount()
						.buyItems(session, itemEffect, itemQuantity, itemType).execute();
				// The buy response is posted as an event before the result is built, independent
				// of whether the purchase succeeded; the bought item goes back only on success.
				BundleEventDispatcher.postEvent(buyResponse);
				if (buyResponse != null && buyResponse.getSuccess()) {
					b.putInt("effect", itemEffect);
					b.putInt("quantity", itemQuantity);
					b.putInt("type", itemType);
				}

				return new RequestResult<ItemsResponse>(
						BoosterFragment.class.getCanonicalName(), model, b);
			}
		}.executeWithBundle(new Bundle(), false);
	}
}
