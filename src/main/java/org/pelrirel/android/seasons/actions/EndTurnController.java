/*
 * Drives the end of a turn. It shows the map, game-state and report screens through the shared
 * success callbacks and forwards errors and tracking events. The end-turn request itself runs on
 * its own AsyncTask rather than through AsyncRequest. The pendingTask field lets only one such
 * request run at a time; a start call while it is set does nothing. The task keeps the listener,
 * turn and start time from start(), requests in the background, then reports the reply with
 * elapsed time or a wrapped error.
 */
package org.pelrirel.android.seasons.actions;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;

import java.io.IOException;

import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.RequestTracker;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.DispatcherUtils;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.endturn.EndTurnReportView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.api.seasons.model.EndTurnCompletedResponse;
import org.pelrirel.api.seasons.model.EndTurnReportResponse;
import org.pelrirel.api.seasons.model.EndTurnTrackerResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.PVEMapResponse;

public class EndTurnController extends BaseRequestHandler {
	private com.google.android.gms.common.api.GoogleApiClient apiClient;
	private TrackerService trackerService;
	private EndTurnTask pendingTask;

    public void showPveMap(PVEMapResponse mapResponse, boolean willShowReport) {
        Bundle bundle = new Bundle();
        // With a null response the bundle stays empty, so the view gets no success or report flags
        // but is still shown.
        if (mapResponse != null) {
            bundle.putBoolean("successEndTurn", true);
            bundle.putBoolean("will_show_report", willShowReport);
        }
        RequestResult<PVEMapResponse> result = new RequestResult<>(
                PveMapFragment.class.getCanonicalName(), mapResponse, bundle);

        callbacks.onSuccess(result);
    }

    public void showGameState(GameStateResponse stateResponse, boolean willShowReport) {
        Bundle bundle = new Bundle();
        if (stateResponse != null) {
            bundle.putBoolean("successEndTurn", true);
            bundle.putBoolean("will_show_report", willShowReport);
        }
        RequestResult<GameStateResponse> result = new RequestResult<>(
                GameStateView.class.getCanonicalName(), stateResponse, bundle);

        callbacks.onSuccess(result);
    }

    public void showEndTurnReport(EndTurnReportResponse endTurnReportResponse) {
        RequestResult<EndTurnReportResponse> result = new RequestResult<>(
                EndTurnReportView.class.getCanonicalName(), endTurnReportResponse);
        callbacks.onSuccess(result);
    }

    public void setTrackerService(TrackerService trackerService) {
		this.trackerService = trackerService;
	}

	public void setApiClient(com.google.android.gms.common.api.GoogleApiClient apiClient) {
		this.apiClient = apiClient;
	}

	public void trackEndTurn(EndTurnTrackerResponse endTurnTrackerResponse,
			String province) {
		// Tracking is skipped until setTrackerService has supplied a service.
		if (trackerService != null) {
			TrackerEvents.trackEndTurn(trackerService,
					endTurnTrackerResponse, province);
		}
	}

	public void showError(Throwable error) {
		callbacks.onError(error);
	}

	/**
	 * Wraps the underlying failure; the constructor is package-private, so only code in this
	 * package creates one.
	 */
	public static class EndTurnException extends Exception {
		EndTurnException(Throwable cause) {
			super(cause);
		}
	}

	public interface EndTurnListener {
		/**
		 * timeSpent is in milliseconds, measured from start() until the result is delivered.
		 */
		void onSuccess(EndTurnCompletedResponse response, long timeSpent);

		void onError(EndTurnException error);
	}

	private abstract static class EndTurnTask extends AsyncTask<Void, Void, EndTurnCompletedResponse> {
		private EndTurnListener listener;
		private Throwable error;
		private int turn;
		private long startTime;

		protected abstract EndTurnCompletedResponse requestEndTurn(int turn)
				throws IOException;

		@Override
		protected EndTurnCompletedResponse doInBackground(Void... params) {
			return fetchEndTurn(params);
		}

		@Override
		protected void onPostExecute(EndTurnCompletedResponse result) {
			deliverResult(result);
		}

		/**
		 * Only IOException and SecurityException are caught; they yield a null result and are kept
		 * in error for deliverResult.
		 */
		protected EndTurnCompletedResponse fetchEndTurn(Void... params) {
			try {
				return requestEndTurn(turn);
			} catch (IOException | SecurityException e) {
				error = e;
			}
			return null;
		}

		protected void deliverResult(EndTurnCompletedResponse result) {
			if (listener != null) {
				// Success needs a non-null reply whose success flag is true; a reply with the flag
				// false goes to the error branch with no stored error.
				if (isSuccessful(result)) {
					// Example: started at elapsed time 5000 ms and delivered at 7300 ms gives a
					// timeSpent of 2300 ms.
					long timeSpent = SystemClock.elapsedRealtime() - startTime;
					listener.onSuccess(result, timeSpent);
				} else {
					if (error == null) {
						// A false flag from the server throws nothing, so a generic cause is
						// supplied here.
						error = new RuntimeException("Unknown error");
					}
					listener.onError(new EndTurnException(error));
				}
			}
		}

		private boolean isSuccessful(EndTurnCompletedResponse response) {
			return response != null && response.getIsSuccess();
		}

		/**
		 * The listener and turn are stored before execution because doInBackground reads turn, and
		 * startTime is taken here so the measured time includes any wait in the queue.
		 * THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of waiting on
		 * the serial executor.
		 */
		public void start(EndTurnListener listener, int turn) {
			this.listener = listener;
			this.turn = turn;
			this.startTime = SystemClock.elapsedRealtime();
			executeOnExecutor(THREAD_POOL_EXECUTOR);
		}
	}

	public void startVillageEndTurn(EndTurnListener listener, int turn) {
		// If a request is already running, the call is ignored and this listener is never told
		// anything.
		if (pendingTask == null) {
			pendingTask = new EndTurnTask() {
				@Override
				protected EndTurnCompletedResponse requestEndTurn(int currentTurn) throws IOException {
					try {
						// Takes the account id from AccountSession rather than from this handler's
						// getSessionKey.
						String sessionKey = AccountSession.getAccountId();
						EndTurnCompletedResponse response = SeasonsApi.getApiEndpoint().getAccount()
								.endTurnFromVillage(sessionKey, currentTurn).execute();
						RequestTracker.logResponse("EndVillageTurnProgressDialog", response);
						return response;
					} finally {
						// Cleared whether the call returns or throws, so later starts can run.
						pendingTask = null;
					}
				}
			};
			pendingTask.start(listener, turn);
		}
	}

	public void startPveEndTurn(EndTurnListener listener, int turn) {
		if (pendingTask == null) {
			pendingTask = new EndTurnTask() {
				@Override
				protected EndTurnCompletedResponse requestEndTurn(int currentTurn) throws IOException {
					try {
						String sessionKey = AccountSession.getAccountId();
						EndTurnCompletedResponse response = SeasonsApi.getApiEndpoint().getAccount()
								.endTurnFromPve(sessionKey, currentTurn).execute();
						RequestTracker.logResponse("EndPveTurnProgressDialog", response);
						return response;
					} finally {
						pendingTask = null;
					}
				}
			};
			pendingTask.start(listener, turn);
		}
	}

	public void showDispatcher(DispatcherActivity activity) {
		DispatcherUtils.prepareDispatcher(activity);
	}
}
