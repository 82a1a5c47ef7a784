/*
 * Opens the piggy bank by fetching its state with the session key inside an AsyncRequest. The
 * response goes to PiggyBankView with no extra arguments, through executeWithBundle with a null
 * bundle.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.piggybank.PiggyBankView;
import org.pelrirel.api.seasons.model.PiggyBankResponse;

public class PiggyBankActions extends BaseRequestHandler {

	public void showPiggyBank() {
		new AsyncRequest<PiggyBankResponse>(callbacks) {
			@Override
			protected RequestResult<PiggyBankResponse> fetchResponse(Bundle args)
					throws IOException {
				String key=getSessionKey();
				// execute() blocks on the request, and an IOException propagates out of
				// fetchResponse.
				PiggyBankResponse response = getApi().getAccount().openPiggyBank(key).execute();
				return new RequestResult<>(PiggyBankView.class.getCanonicalName(), response);
			}
		}.executeWithBundle(null, false);
	}

}
