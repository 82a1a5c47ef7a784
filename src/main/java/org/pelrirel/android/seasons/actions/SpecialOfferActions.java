/*
 * Shows special offers of a given type, fetched through OfferHelper inside an AsyncRequest. It can
 * also show a single offer that is already loaded, passed straight to the callbacks without a
 * request.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.specialoffer.OfferHelper;
import org.pelrirel.android.seasons.view.specialoffer.SingleOfferFragment;
import org.pelrirel.android.seasons.view.specialoffer.SpecialOffersFragment;
import org.pelrirel.api.seasons.model.PurchaseOffer;
import org.pelrirel.api.seasons.model.PurchaseOffersResponse;

public class SpecialOfferActions extends BaseRequestHandler {

	public void showSpecialOffers(final int offersType) {

		Bundle args = new Bundle();
		args.putInt("special_offers_type", offersType);
		new AsyncRequest<PurchaseOffersResponse>(callbacks) {
			@Override
			protected RequestResult<PurchaseOffersResponse> fetchResponse(Bundle args)
					throws IOException {
				// OfferHelper builds the request from the account API and the offer type. Its
				// result is cast, so a different response type fails here with ClassCastException.
				// The args parameter shadows the local bundle that holds special_offers_type,
				// which is also handed to executeWithBundle.
				PurchaseOffersResponse response =
						(PurchaseOffersResponse) OfferHelper.createOffersRequest(getApi().getAccount(), offersType).execute();
				return new RequestResult<>(SpecialOffersFragment.class.getCanonicalName(), response,
						args);
			}
		}.executeWithBundle(args, false);
	}

	public void showPurchaseOffer(PurchaseOffer offer, Bundle args) {
		callbacks.onSuccess(new RequestResult<>(SingleOfferFragment.class.getCanonicalName(), offer, args));
	}
}
