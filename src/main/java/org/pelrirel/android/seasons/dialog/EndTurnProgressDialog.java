/*
 * Runs a non-cancellable progress screen while an end-of-turn request is handled, then passes the
 * result to a subclass and dismisses itself. onCreateView reads the turn and the expected
 * duration, binds the bar and four check views, builds an EndTurnController and creates the tick
 * runnable. onResume sends the request while progress is still zero and starts ticking. Ticks
 * advance progress linearly until onSuccess, then in larger steps; once the bar is full and a
 * response is present, applyResponse shows it, optionally reports it and dismisses. Subclasses
 * supply the request, the timing key and the display.
 */
package org.pelrirel.android.seasons.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.actions.EndTurnController;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontal;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.api.seasons.model.EndTurnCompletedResponse;

public abstract class EndTurnProgressDialog extends DialogFragment implements
		EndTurnController.EndTurnListener {

	/**
	 * Picks the subclass by mode and attaches the turn number as the only argument.
	 */
	public static class EndTurnDialogFactory {
		public static EndTurnProgressDialog create(int currentTurn, boolean pve) {
			EndTurnProgressDialog dialog = createFor(pve);
			Bundle arguments = new Bundle();
			arguments.putInt("setCurrentTurn", currentTurn);
			dialog.setArguments(arguments);
			// Every dialog built here cannot be cancelled.
			dialog.setCancelable(false);
			return dialog;
		}

		private static EndTurnProgressDialog createFor(boolean pve) {
			return pve ? new PveEndTurnDialog() : new GameStateEndTurnDialog();
		}
	}

	/**
	 * Check views are ticked in this order as progress grows, and their count decides how
	 * updateCheckmarks splits progress among them.
	 */
	private static final int[] checkIds = { R.id.first_check, R.id.second_check,
			R.id.third_check, R.id.fourth_check };
	private int currentTurn;
	/**
	 * Built fresh in onCreateView from the host activity; subclasses use it to send the request
	 * and to display the result.
	 */
	protected EndTurnController presenter;

	@Override
	public int getTheme() {
		return R.style.EndTurnProgressDialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		readArguments();
		View view = inflater.inflate(R.layout.end_turn_progress_view,
				container, false);
		bindViews(view);
		// The cast requires the host activity to be a DispatcherActivity.
		initPresenter((DispatcherActivity) getActivity());
		createProgressRunnable();
		return view;
	}

	private void readArguments() {
		currentTurn = getArguments().getInt("setCurrentTurn");
		String timestampKey = getTimestampKey();
		// The bar's maximum is the last response time saved for this mode under the subclass key,
		// or 3000 when none is saved, so the animation length follows the previous round trip.
		maxProgress = (int) PreferenceUtils.getLongPreferenceWithDefault(getActivity(),
				timestampKey, 3000);
		dontShowScreen = PreferenceUtils.getBooleanPreferenceWithDefault(getActivity(),
				"Dont_Show_Screen", false);
	}

	private boolean dontShowScreen;

	private void bindViews(View view) {
		progressBar = (CustomProgressBarHorizontal) view
				.findViewById(R.id.loading_progress);
		checkViews = new ArrayList<>();
		for (int checkId : checkIds) {
			CheckedTextView check = (CheckedTextView) view.findViewById(checkId);
			check.setChecked(false);
			checkViews.add(check);
		}
		// Must run after readArguments, which sets maxProgress.
		progressBar.setMax(maxProgress);
	}

	private void initPresenter(DispatcherActivity activity) {
		presenter = new EndTurnController();
		presenter.setCallbacks(activity);
		presenter.setTrackerService(activity.getTrackerService());
		presenter.setApiClient(activity.getGamesClient());
		presenter.showDispatcher(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		// progress stays zero until a tick moves it, so resuming after ticking has begun does not
		// resend the request.
		notifyTurnIfIdle();
		scheduleProgress();
	}

	@Override
	public void onPause() {
		if (handler != null && progressRunnable != null) {
			// Stops the tick loop while paused; onResume() posts it again.
			handler.removeCallbacks(progressRunnable);
		}
		super.onPause();
	}

	private void notifyTurnIfIdle() {
		if (progress == 0) {
			requestTurn(currentTurn);
		}
	}

	private void scheduleProgress() {
		// The first tick comes after 300 ms; after that, tick() reposts the runnable every 50 ms
		// until finished.
		handler.postDelayed(progressRunnable, 300);
	}

	private void createProgressRunnable() {
		handler = new Handler();
		progressRunnable = new Runnable() {
			@Override
			public void run() {
				int nextProgress = nextProgress(progress);
				setProgressValue(nextProgress);
				tick();
			}
		};
	}

	/**
	 * If the bar is full but no response has come, the loop stops here and onSuccess applies the
	 * response when it arrives.
	 */
	private void tick() {
		if (finished) {
			if (serverResponseReceived) {
				setProgressValue(maxProgress);
				applyResponse(serverResponse);
			}
		} else {
			handler.postDelayed(progressRunnable, 50);
		}
	}

	private int nextProgress(int currentProgress) {
		int nextProgress;
		// Once a response is in, the bar leaves the slow linear climb for fixed steps that close
		// the remaining gap.
		if (serverResponseReceived) {
			nextProgress = nextAcceleratedProgress(currentProgress);
		} else {
			nextProgress = nextLinearProgress(currentProgress);
		}
		// Clamping sets finished, which both tick() and onSuccess check to decide which of them
		// applies the response.
		if (nextProgress >= maxProgress) {
			nextProgress = maxProgress;
			finished = true;
		}
		return nextProgress;
	}

	private int nextLinearProgress(int currentProgress) {
		// Example with maxProgress 3000: each tick adds 50 below 2400, 5 up to 2850, and 1 after
		// that, so without a response the bar slows sharply near the end.
		if (currentProgress < maxProgress * 0.80f) {
			currentProgress += 50;
		} else if (currentProgress < maxProgress * 0.95f) {
			currentProgress += 5;
		} else {
			currentProgress++;
		}
		return currentProgress;
	}

	private int nextAcceleratedProgress(int currentProgress) {
		// step is fixed once, from the gap at the first accelerated tick; for example, at 2500 of
		// 3000 the gap of 500 gives step 50.
		if (step == 0) {
			int difference = Math.abs(maxProgress - currentProgress);
			// the remaining progress is covered in about ten steps
			step = difference / 10;

			// A gap under 10 divides to 0, and a zero step would never advance the bar.
			if (step == 0) {
				step = 1;
			}
		}
		return currentProgress + step;
	}

	private void setProgressValue(int nextProgress) {
		progress = nextProgress;
		progressBar.setProgress(progress);
		updateCheckmarks(nextProgress);
	}

	private void updateCheckmarks(int currentProgress) {
		// Checks are spread over the first 90% of the bar; with maxProgress 3000 and four checks,
		// each check needs 675, so they come at 675, 1350, 2025 and 2700.
		int minProgress = (int) (0.9f * maxProgress);
		int progressPerCheckCheck = minProgress / checkViews.size();
		int currentCheckedCount = currentProgress / progressPerCheckCheck;
		// Each call sets at most the one check at index checkedCount, and then checkedCount moves
		// to the computed count.
		if (checkedCount < currentCheckedCount
				&& checkedCount < checkViews.size()) {
			checkViews.get(checkedCount).setChecked(true);
			checkedCount = currentCheckedCount;
		}
	}

	@Override
	public void onSuccess(EndTurnCompletedResponse response, long responseTime) {
		// The response may come before or after the bar finishes: if before, tick() applies it
		// once finished is set; if after, it is applied below.
		serverResponseReceived = true;
		serverResponse = response;
		String locale = PreferenceUtils.getLocale(getActivity());
		presenter.trackEndTurn(response.getTrackerResponse(), locale);
		// Saves this round-trip time so the next dialog in the same mode uses it as the bar's
		// maximum.
		saveTimestamp(responseTime);
		if (finished) {
			applyResponse(response);
		}
	}

	@Override
	public void onError(EndTurnController.EndTurnException e) {
		// Dismisses with state loss allowed, because the callback can arrive after the fragment's
		// state has been saved.
		dismissAllowingStateLoss();
		presenter.showError(e);
	}

	private void applyResponse(EndTurnCompletedResponse response) {
		// The dont-show preference is passed in the parameter named fromTutorial.
		showResponse(response, dontShowScreen);
		cacheResponse(response);
		dismissAllowingStateLoss();
	}

	protected abstract void showResponse(EndTurnCompletedResponse response,
			boolean fromTutorial);

	protected abstract String getTimestampKey();

	private void saveTimestamp(long timestamp) {
		String timestampKey = getTimestampKey();
		PreferenceUtils.setLongPreference(getActivity(), timestampKey, timestamp);
	}

	private void cacheResponse(EndTurnCompletedResponse response) {
		// The report goes to the controller only when the dont-show preference is set and a
		// response exists.
		if (dontShowScreen && response != null) {
			presenter.showEndTurnReport(response.getEndTurnReportResponse());
		}
	}

	protected abstract void requestTurn(int currentTurn);

	/**
	 * Current bar value; while it is zero, onResume sends the turn request.
	 */
	private int progress;
	private Handler handler;
	private Runnable progressRunnable;

	private List<CheckedTextView> checkViews;
	private int checkedCount;
	private int maxProgress;

	private boolean serverResponseReceived;
	private EndTurnCompletedResponse serverResponse;
	private boolean finished;
	/**
	 * Accelerated increment, which stays zero until the first tick after a response.
	 */
	private int step;
	private CustomProgressBarHorizontal progressBar;

}
