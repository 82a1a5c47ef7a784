/*
 * Turns alliance and leaderboard actions into RequestResult objects that name a target screen by
 * class name, delivered through the inherited callbacks. The leaderboards, chat and
 * alliance-search actions call onSuccess right away with a null response. The alliance and member
 * profiles are fetched from the API in an AsyncRequest first. Leaderboard pages take a separate
 * path: each loadLeaderboard call starts a LeaderboardLoadTask that sends data to the
 * constructor's LeaderboardCallback and errors to both that callback and the request host.
 * clearCallback detaches the callback from this object and from every tracked task, so results
 * that arrive later are dropped.
 */
package org.pelrirel.android.seasons.actions;

import android.os.AsyncTask;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.pelrirel.android.seasons.alliances.AllianceProfileFragment2;
import org.pelrirel.android.seasons.alliances.FindAllianceFragment2;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.RequestTracker;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.view.chat.FindPlayerFragment;
import org.pelrirel.android.seasons.view.leaderboards.LeaderboardsView;
import org.pelrirel.android.seasons.view.profile.AllianceMemberProfileView;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.LeaderboardItemsResponse;

public class AllianceActions extends BaseRequestHandler {

	/**
	 * Set by the constructor and nulled by clearCallback; loadLeaderboard asserts it is non-null,
	 * so no load may be started after clearCallback.
	 */
	private LeaderboardCallback callback;

	/**
	 * Leaderboard tasks started here; finished ones are pruned on the next load, and clearCallback
	 * empties the list.
	 */
	private final List<LeaderboardLoadTask> tasks = new ArrayList<LeaderboardLoadTask>();

	public AllianceActions(LeaderboardCallback callback) {
		this.callback = callback;
	}

	public void showLeaderboards() {
		RequestResult result = new RequestResult(
				LeaderboardsView.class.getCanonicalName(), null, new Bundle());
		// No request is made; the result only names the leaderboards screen, with an empty bundle
		// and no response.
		callbacks.onSuccess(result);
	}

	public void showAlliance(final String key, final Bundle extras) {
		new AsyncRequest<AllianceResponse>(callbacks) {

			@Override
			protected RequestResult<AllianceResponse> fetchResponse(
					Bundle bundle) throws IOException {
				String sessionKey = getSessionKey();
				AllianceResponse response = getApi().getAlliance().loadAlliance(sessionKey, key)
						.execute();

				return new RequestResult<AllianceResponse>(
						AllianceProfileFragment2.class.getCanonicalName(),
						response, extras);
			}
		}.executeWithBundle(null, false);
	}

	public void showAllianceMember(final String key) {
		Bundle args = new Bundle();
		// The key is spelled "alliane_is_it_me" and readers must use it exactly. It is computed on
		// the caller's thread before the request starts, and key must not be null or equals
		// throws.
		args.putBoolean("alliane_is_it_me", key.equals(getSessionKey()));

		new AsyncRequest<AllianceMemberResponse>(callbacks) {

			@Override
			protected RequestResult<AllianceMemberResponse> fetchResponse(
					Bundle extras) throws IOException {
				String sessionKey = getSessionKey();
				// The member profile comes from the village API, with the member key first and the
				// session key second, the reverse of loadAlliance's order.
				AllianceMemberResponse response = getApi().getVillage()
						.newLoadProfile(key, sessionKey).execute();

				return new RequestResult<AllianceMemberResponse>(
						AllianceMemberProfileView.class.getCanonicalName(),
						response, args);
			}
		}.executeWithBundle(null, false);
	}

	public void openChat(Bundle extras) {
		// Writes into the caller's bundle in place, so extras must not be null.
		extras.putBoolean("is_open_from_leaderboards", true);
		RequestResult result = new RequestResult(
				FindPlayerFragment.class.getName(), null, extras);
		callbacks.onSuccess(result);

	}

	public void openAlliances(Bundle extras) {
		extras.putBoolean("is_open_from_leaderboards", true);
		RequestResult result = new RequestResult(
				FindAllianceFragment2.class.getCanonicalName(), null, extras);
		callbacks.onSuccess(result);
	}

	/**
	 * Pages are tagged with the loadType they were requested with, so one listener can tell apart
	 * several loads in flight.
	 */
	public interface LeaderboardCallback {

		void onLoaded(LeaderboardItemsResponse result, int loadType);

		void onError(Throwable throwable);

	}

	/**
	 * Tasks still running will finish, but deliverResult finds a null callback and drops their
	 * outcome, including the error report to the request host.
	 */
	public void clearCallback() {
		callback = null;
		for (LeaderboardLoadTask task : tasks) {
			task.clearCallback();
		}
		tasks.clear();
	}

	public void loadLeaderboard(int loadType, String filterValue, int limit,
			int sortType, String filterName, int offset) {
		assert null != callback;
		// Only FINISHED tasks are pruned; a task never executed because the host was detached
		// stays PENDING and is kept until clearCallback.
		for (Iterator<LeaderboardLoadTask> it = tasks.iterator(); it.hasNext();) {
			if (it.next().getStatus() == AsyncTask.Status.FINISHED) {
				it.remove();
			}
		}
		// The inherited callbacks serve as the error handler and the attachment check, while
		// callback receives the data.
		LeaderboardLoadTask task = new LeaderboardLoadTask(callbacks, callback);
		tasks.add(task);
		// startLoad takes its arguments in a different order from this method's parameters
		// (loadType, sortType, filterName, filterValue, offset, limit), so keep the two in step
		// when editing.
		task.startLoad(loadType, sortType, filterName, filterValue, offset,
				limit);
	}

	private static class LeaderboardLoadTask extends
			AsyncTask<Void, Void, LeaderboardItemsResponse> {

		private volatile LeaderboardCallback callback;
		private final RequestHost.Callbacks errorHandler;
		private int loadType;
		private int sortType;
		private String filterName;
		private String filterValue;
		private int offset;
		private int limit;
		/**
		 * Set on the background thread by fetchLeaderboard and read in deliverResult, which runs
		 * from onPostExecute after doInBackground has returned.
		 */
		private Throwable error;

		LeaderboardLoadTask(RequestHost.Callbacks errorHandler,
				LeaderboardCallback callback) {

			this.errorHandler = errorHandler;
			this.callback = callback;
		}

		void clearCallback() {
			callback = null;
		}

		@Override
		protected LeaderboardItemsResponse doInBackground(Void... params) {
			return fetchLeaderboard(params);
		}

		protected LeaderboardItemsResponse fetchLeaderboard(Void... params) {
			LeaderboardItemsResponse response = null;
			String accountId = AccountSession.getAccountId();
			try {
				response = SeasonsApi.getApiEndpoint().getLeaderboard()
						.loadLeaderboard(accountId, sortType, loadType, filterName, filterValue, offset, limit)
						.execute();
				RequestTracker.logResponse("LoadType: " + loadType, response);
			} catch (IOException | NullPointerException | SecurityException e) {
				error = e;
			}

			return response;
		}

		@Override
		protected void onPostExecute(LeaderboardItemsResponse result) {
			deliverResult(result);
		}

		protected void deliverResult(LeaderboardItemsResponse response) {
			if (callback != null) {
				// A caught failure leaves response null, so data and error are never both
				// reported; if execute returns null without throwing, nothing is reported at all.
				if (response != null) {
					callback.onLoaded(response, loadType);
				}
				if (error != null) {
					// The request host is told first, then the leaderboard listener.
					errorHandler.onError(error);
					callback.onError(error);
				}
			}
		}

		// Only starts when the request host is still attached.
		void startLoad(int loadType, int sortType, String filterName,
				String filterValue, int offset, int limit) {
			this.loadType = loadType;
			this.sortType = sortType;
			this.filterName = filterName;
			this.filterValue = filterValue;
			this.offset = offset;
			this.limit = limit;
			// If the host is detached, the task is never executed and no callback fires for this
			// load.
			if (errorHandler.isAttached()) {
				executeOnExecutor(THREAD_POOL_EXECUTOR);
			}
		}
	}

}
