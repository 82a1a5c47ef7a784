/*
 * Routes the game's general screens (questions and answers, profile, credits) and loads the game
 * state for a key, reporting through the callbacks inherited from BaseRequestHandler. The
 * questions-and-answers and credits screens open at once with no payload, while the profile screen
 * first loads the player's profile in an AsyncRequest. loadGameState runs a private AsyncTask that
 * sends the key to the server's changeLanguage call and loads the game state only if that call
 * succeeds. It then calls callbacks.onFinished and gives the listener the key and the state, which
 * may be null.
 */
package org.pelrirel.android.seasons.actions;

import android.os.AsyncTask;
import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.settings.CreditsView;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.view.o.QuestionsAnswersView;
import org.pelrirel.android.seasons.view.profile.ChangeProfileView;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.GameStateResponse;

public class GameStateActions extends BaseRequestHandler {
	
	public void openQuestionsAnswers() {
		// The questions-and-answers entry opens QuestionsAnswersView by its plain class name, with no request.
		RequestResult result = new RequestResult<>(QuestionsAnswersView.class.getName(), null, null);
		callbacks.onSuccess(result);
	}
	
	public void openProfile() {
		final Bundle extras = new Bundle();
		// The profile screen gets the up-level button flag through the bundle handed to
		// executeWithBundle, which fetchResponse passes on as the result's extras.
		extras.putBoolean("has_up_level_button", true);
		new AsyncRequest<AllianceMemberResponse>(callbacks) {

			@Override
			protected RequestResult<AllianceMemberResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				String sessionKey = getSessionKey();
				// The same session key fills both arguments of newLoadProfile.
				AllianceMemberResponse response = getApi().getVillage().newLoadProfile(
						sessionKey,
						sessionKey).execute();
				return new RequestResult<>(
						ChangeProfileView.class.getCanonicalName(),
						response, savedInstanceState);
			}
		}.executeWithBundle(extras, false);
	}
	
	public void openCredits() {
		// getName and getCanonicalName give the same text for a top-level class but differ for a
		// nested one, so view names here match the lookup only while these views stay top-level.
		RequestResult result = new RequestResult<>(CreditsView.class.getName(), null, null);
		callbacks.onSuccess(result);
	}
	
	// Validates the key first and only then loads the game state.
	private class GameStateTask extends android.os.AsyncTask<Void, Void, GameStateResponse> {

		/**
		 * Both fields are set in execute before the task is submitted, so doInBackground and
		 * onPostExecute read the values of that one call.
		 */
		String key;
		GameStateListener listener;

		@Override
		protected GameStateResponse doInBackground(Void... params) {
			final ApiResponseBoolean model;
			try {
				model = SeasonsApi.getApiEndpoint().getAccount()
						.changeLanguage(getSessionKey(), key).execute();
				// The state is loaded only after a successful changeLanguage answer; a null model
				// or a false success ends with null.
				if (model != null && model.getSuccess()) {
					return SeasonsApi.getApiEndpoint().getAccount()
							.loadGameState(AccountSession.getAccountId()).execute();
				}
			} catch (IllegalStateException | IOException e) {
				e.printStackTrace();
			}
			// Null is returned both when the key is refused and when the IllegalStateException or
			// IOException caught above is thrown, so the listener cannot tell these cases apart.
			return null;
		}

		@Override
		protected void onPostExecute(GameStateResponse result) {
			// onFinished is called before the listener in every case, including a null result,
			// which balances the onStart in execute.
			callbacks.onFinished();
			
			if (listener != null) {
				listener.onGameStateLoaded(key, result);
			}
		}

		void execute(String key, GameStateListener listener) {
			// When the callbacks are not attached nothing runs, and neither onStart nor the
			// listener is ever called.
			if (callbacks.isAttached()) {
				this.key = key;
				this.listener = listener;
				// The thread-pool executor lets several loads run at the same time instead of
				// queueing behind other AsyncTasks.
				super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				callbacks.onStart(null);
			}
		}
	}
	
	public interface GameStateListener {
		void onGameStateLoaded(String key, GameStateResponse result);
	}
	
	public void loadGameState(final String key, final GameStateListener listener) {
		
		new GameStateTask().execute(key, listener);
	}
}
