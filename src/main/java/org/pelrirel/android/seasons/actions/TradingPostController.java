package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.buildings.TradeDealView;
import org.pelrirel.api.seasons.model.TradingPostResponse;

/**
 * Sends resource trades and orders; every result goes to the trade deal view with a bundle
 * describing the price outcome.
 */
public class TradingPostController extends BuildingRequests {

	public void showTradingPost(Bundle responseData, TradingPostResponse response) {
		callbacks.onSuccess(new RequestResult(TradeDealView.class.getCanonicalName(), response, responseData));
	}

	/**
	 * Buys resources.
	 *
	 * @param cost         Resource cost.
	 * @param resourceType The resource to purchase.
	 * @param amount       How much quantity to purchase.
	 * @param key          Building key identifier of the requested building.
	 */
	public void buyResource(final float cost, final int resourceType, final int amount, final String key) {
		// Filled inside the worker and passed with the result; stays empty when the response is
		// null, so the view then sees neither flag.
		final Bundle priceBundle = new Bundle();
		new AsyncRequest<TradingPostResponse>(callbacks) {
			@Override
			protected RequestResult<TradingPostResponse> fetchResponse(Bundle args) throws IOException {
				TradingPostResponse response = getApi().getTradingPost().buyByDiamonds(getSessionKey(), cost, resourceType, amount, key).execute();
				if (response != null) {
					// Unboxed into a primitive, so a response with no price-changed value throws
					// here.
					boolean hasPriceChanged = response.getHasPriceChanged();
					priceBundle.putBoolean("priceStatus", hasPriceChanged);
					// The order counts as done only when the price held; when it changed, only
					// "priceStatus" true is set and "orderComplete" stays absent.
					if (!hasPriceChanged) {
						priceBundle.putBoolean("orderComplete", true);
					}
				}
				return new RequestResult<>(TradeDealView.class.getCanonicalName(), response, priceBundle);
			}
		}.executeWithBundle(null, true);
	}

	/**
	 * Sell resources.
	 *
	 * @param cost         Resource cost.
	 * @param resourceType The resource to sell.
	 * @param amount       How much resource quantity will be sold.
	 * @param key          Building key identifier of the requested building.
	 */
	public void sellResource(final float cost, final int resourceType, final int amount, final String key) {
		// Same price bundle rules as buyResource: empty on a null response, "orderComplete" only
		// when the price held.
		final Bundle priceBundle = new Bundle();
		new AsyncRequest<TradingPostResponse>(callbacks) {
			@Override
			protected RequestResult<TradingPostResponse> fetchResponse(Bundle args) throws IOException {
				TradingPostResponse response = getApi().getTradingPost().sellByDiamonds(getSessionKey(), cost, resourceType, amount, key).execute();
				if (response != null) {
					// Unboxed into a primitive, so a response lacking this value throws.
					boolean hasPriceChanged = response.getHasPriceChanged();
					priceBundle.putBoolean("priceStatus", hasPriceChanged);
					if (!hasPriceChanged) {
						priceBundle.putBoolean("orderComplete", true);
					}
				}
				return new RequestResult<>(TradeDealView.class.getCanonicalName(), response, priceBundle);
			}
		}.executeWithBundle(null, true);
	}

	/**
	 * Do buy order.
	 *
	 * @param cost         cost of the resource.
	 * @param resourceType The resource type to buy.
	 * @param amount       Quantity to buy.
	 * @param key          Building key identifier of the requested building.
	 */
	public void placeBuyOrder(final float cost, final int resourceType, final int amount, final String key) {
		// Same price bundle rules as buyResource, applied to a standing buy order.
		final Bundle priceBundle = new Bundle();
		new AsyncRequest<TradingPostResponse>(callbacks) {
			@Override
			protected RequestResult<TradingPostResponse> fetchResponse(Bundle args) throws IOException {
				TradingPostResponse response = getApi().getTradingPost().buy(getSessionKey(), cost, resourceType, amount, key).execute();
				if (response != null) {
					// Unboxed into a primitive, so a response lacking this value throws.
					boolean hasPriceChanged = response.getHasPriceChanged();
					priceBundle.putBoolean("priceStatus", hasPriceChanged);
					if (!hasPriceChanged) {
						priceBundle.putBoolean("orderComplete", true);
					}
				}
				return new RequestResult<>(TradeDealView.class.getCanonicalName(), response, priceBundle);
			}
		}.executeWithBundle(null, true);
	}

	/**
	 * Do sell order.
	 *
	 * @param offer        Resource offer value.
	 * @param resourceType The resource to sell to the other players.
	 * @param amount       How much resource quantity will be sold.
	 * @param key          Building key identifier of the requested building.
	 */
	public void placeSellOrder(final float offer, final int resourceType, final int amount, final String key) {
		// Same price bundle rules as buyResource; the offer is sent in the cost position.
		final Bundle priceBundle = new Bundle();
		new AsyncRequest<TradingPostResponse>(callbacks) {
			@Override
			protected RequestResult<TradingPostResponse> fetchResponse(Bundle args) throws IOException {
				TradingPostResponse response = getApi().getTradingPost().sell(getSessionKey(), offer, resourceType, amount, key).execute();
				if (response != null) {
					// Unboxed into a primitive, so a response lacking this value throws.
					boolean hasPriceChanged = response.getHasPriceChanged();
					priceBundle.putBoolean("priceStatus", hasPriceChanged);
					if (!hasPriceChanged) {
						priceBundle.putBoolean("orderComplete", true);
					}
				}
				return new RequestResult<>(TradeDealView.class.getCanonicalName(), response, priceBundle);
			}
		}.executeWithBundle(null, true);
	}
}
