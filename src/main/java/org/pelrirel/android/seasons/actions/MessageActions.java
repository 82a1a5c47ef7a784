/*
 * Wraps one background request in an AsyncRequest that sends the given id to the server. It then
 * reports a result that points at FeedbackFragment through the shared callbacks.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.messages.FeedbackFragment;

public class MessageActions extends BaseRequestHandler {
	
	public void deleteMessage(final int id) {
		new AsyncRequest<GenericJson>(callbacks) {
			@Override
			protected RequestResult<GenericJson> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				// The call's return value is dropped; the result carries no payload or extras,
				// only the FeedbackFragment name.
				getApi().getAccount().rateGame(getSessionKey(), id).execute();
				return new RequestResult<>(FeedbackFragment.class
						.getCanonicalName(), null, null);
			}
		  }.executeWithBundle(null, false);
	}
}
