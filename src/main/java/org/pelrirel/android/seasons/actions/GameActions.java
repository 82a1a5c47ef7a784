/*
 * Sends admin and cheat requests in the background and reports each to the cheat fragment with no
 * data object. Outcomes travel only through the extras bundle. An account lookup leaves
 * accountKey, an account deletion leaves reset, and a position change leaves no extras.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.IOException;

import org.pelrirel.android.seasons.custom.widget.CheatFragment;
import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.api.seasons.model.GameStateResponse;

public class GameActions extends BaseRequestHandler {

	public void setPosition(final Integer position1, final Integer position2) {
		AsyncRequest<GenericJson> asyncRequest = new AsyncRequest<GenericJson>(
				callbacks) {
			@Override
			protected RequestResult<GenericJson> fetchResponse(Bundle extras)
					throws IOException {
				// The reply is ignored; finishing without an exception is the only outcome
				// reported.
				getApi().getCheat()
						.cheat(GameActions.this.getSessionKey(), position1, position2)
						.execute();
				return new RequestResult<>(CheatFragment.class
						.getCanonicalName(), null, null);
			}
		};
		asyncRequest.executeWithBundle(null, true);
	}

	public void selectAccount(final String userAccount, final Bundle extras) {
		AsyncRequest<GameStateResponse> asyncRequest = new AsyncRequest<GameStateResponse>(
				callbacks) {
			@Override
			protected RequestResult<GameStateResponse> fetchResponse(
					Bundle extras) throws IOException {
				GameStateResponse response = getApi().getAdmin()
						.getAccountKeyString(userAccount).execute();
				// Writes into the bundle handed to fetchResponse, which shadows the method's own
				// extras; a null reply stores a null accountKey.
				extras.putString("accountKey",
						response != null ? response.getAccount()
								.getAccountKeyString() : null);
				return new RequestResult<>(CheatFragment.class
						.getCanonicalName(), null, extras);
			}
		};
		// Unlike the other two calls, this one passes the caller's bundle to executeWithBundle.
		asyncRequest.executeWithBundle(extras, true);
	}

	public void resetGame() {
		final Bundle extras = new Bundle();
		extras.putBoolean("reset", true);
		AsyncRequest<GenericJson> asyncRequest = new AsyncRequest<GenericJson>(
				callbacks) {
			@Override
			protected RequestResult<GenericJson> fetchResponse(Bundle bundle)
					throws IOException {
				// Deletes the account tied to the current session key.
				getApi().getAdmin().deleteAccount(GameActions.this.getSessionKey()).execute();
				return new RequestResult<>(CheatFragment.class
						.getCanonicalName(), null, extras);
			}
		};
		asyncRequest.executeWithBundle(null, true);
	}
}
