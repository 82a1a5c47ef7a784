/*
 * Shows the player's hired mercenary legions so they can be restored or dismissed, building on
 * MercenaryCampView's legion list. loadLegions copies into a local list only those hired legions
 * that are not about to expire. It then posts a refresh for the earliest remaining expiry, so
 * lapsed legions drop out, and when none remain it asks the controller to reload mercenaries.
 * Showing a legion starts its on-screen countdown and sets the restore and dismiss buttons from
 * its unit count and expiry. Both buttons open confirmation dialogs whose accepting choice hands
 * the request to the controller, and releaseResources cancels the countdown and any pending
 * refresh.
 */
package org.pelrirel.android.seasons.view.mercenary;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.actions.MercenaryBuildingController;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.RestoreMercsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.api.seasons.model.MercenaryBuildingResponse;
import org.pelrirel.api.seasons.model.MercenaryLegionResponse;

public class MercenaryRestoreFragment extends MercenaryCampView {

	private Button restoreButton;
	private Button dismissButton;
	private TextView timerText;
	private Handler handler;
	private CountDownTimer countDownTimer;
	private Runnable refreshTask;

	@Override
	protected void initControllers() {
		super.initControllers();
		handler = new Handler();
		// Runs on the handler when the nearest expiry is due. Reloading refilters the list, and an
		// empty result blocks input while the controller fetches fresh mercenary data.
		refreshTask = new Runnable() {
			@Override
			public void run() {
				loadLegions();
				if (legions.isEmpty()) {
					disableInput();
					((MercenaryBuildingController) controller)
							.loadMercenaries();
				}
			}
		};
		// Created here because loadLegions and the refresh task both fill this same list.
		legions = new ArrayList<MercenaryLegionResponse>();
	}

	@Override
	protected int getButtonsLayoutRes() {
		return R.layout.merc_restore_buttons_layout;
	}

	@Override
	protected void bindExtraViews(View view) {
		timerText = (TextView) view.findViewById(R.id.restore_timer);
		restoreButton = (Button) view.findViewById(R.id.merc_restore_btn);
		restoreButton.setOnClickListener(this);
		dismissButton = (Button) view.findViewById(R.id.merc_dismiss_btn);
		dismissButton.setOnClickListener(this);
	}

	private List<MercenaryLegionResponse> legions;

	@Override
	protected void loadLegions() {
		filterLegions();
		// Any pending refresh is removed before a new one is posted, so repeated loads leave only
		// one scheduled refresh.
		cancelScheduledRefresh();
		scheduleRefresh();
		super.loadLegions();
	}

	/**
	 * Takes the smallest time to expiry among legions that have one; for example, expiries 5000 ms
	 * and 3000 ms from now post the refresh in 3000 ms. Legions without an expiry never count, and
	 * if none has one, nothing is posted.
	 */
	private void scheduleRefresh() {
		long minDelay = Long.MAX_VALUE;
		for (MercenaryLegionResponse legion : legions) {
			long delay = legion.getExpireTimeMillis() - getElapsedTime();
			minDelay = (legion.getHasExpireTime() && delay < minDelay) ? delay : minDelay;
		}
		if (minDelay < Long.MAX_VALUE) {
			handler.postDelayed(refreshTask, minDelay);
		}
	}

	/**
	 * Rebuilds the list from the model's hired legions on each load. A legion 800 ms from expiry
	 * is dropped, while one 1500 ms away is kept, as is every legion without an expiry.
	 */
	private void filterLegions() {
		legions.clear();
		if (((MercenaryBuildingResponse) model).getHiredLegions() != null && !((MercenaryBuildingResponse) model).getHiredLegions().isEmpty()) {
			for (MercenaryLegionResponse legion : ((MercenaryBuildingResponse) model).getHiredLegions()) {
				long delay = legion.getExpireTimeMillis() - getElapsedTime();
				// Legions whose timer ends within a second are left out
				if (!legion.getHasExpireTime() || delay > 1000) {
					legions.add(legion);
				}
			}
		}
	}

	@Override
	protected List<MercenaryLegionResponse> getLegions() {
		return legions;
	}

	@Override
	protected void showLegion(MercenaryLegionResponse legion) {
		super.showLegion(legion);
		startCountdown(legion);
		updateButtons(legion);
		setTextWithDiamonds(restoreButton,
				getString(R.string.mercs_restore), legion.getDiamondsCost());
		setColorByComparison(restoreButton, legion.getDiamondsCost(), ((MercenaryBuildingResponse) model).getAccountTotalDiamods());
	}

	/**
	 * Only one countdown runs at a time, and legions without an expiry or already past it get
	 * none. When the countdown ends it shows zero and disables both buttons, matching what
	 * updateButtons does for an expired legion.
	 */
	private void startCountdown(MercenaryLegionResponse legion) {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		long duration = legion.getExpireTimeMillis() - getElapsedTime();
		if (legion.getHasExpireTime() && duration > 0) {
			countDownTimer = new CountDownTimer(duration, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					String timeString = TimeFormatter
							.formatHoursMinutesSeconds(millisUntilFinished);
					timerText.setText(timeString);
				}

				@Override
				public void onFinish() {
					String timeString = TimeFormatter
							.formatHoursMinutesSeconds(0L);
					timerText.setText(timeString);
					restoreButton.setEnabled(false);
					dismissButton.setEnabled(false);
				}
			};
			countDownTimer.start();
		}
	}

	/**
	 * Restore is offered only when the legion is below its maximum unit count. The label is hidden
	 * first and shown again for expiring legions, and a legion whose time has already run out has
	 * both buttons disabled.
	 */
	private void updateButtons(MercenaryLegionResponse legion) {
		if (legion.getUnitCount() < legion.getMaxUnitCount()) {
			restoreButton.setEnabled(true);
		} else {
			restoreButton.setEnabled(false);
		}
		dismissButton.setEnabled(true);
		timerText.setVisibility(View.GONE);
		if (legion.getHasExpireTime()) {
			timerText.setVisibility(View.VISIBLE);
			long duration = legion.getExpireTimeMillis() - getElapsedTime();
			if (duration <= 0) {
				dismissButton.setEnabled(false);
				restoreButton.setEnabled(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// With no legion selected, input is re-enabled and no dialog opens; otherwise the clicked
		// id picks the restore or dismiss confirmation.
		super.onClick(v);
		MercenaryLegionResponse selectedLegion = getSelectedLegion();
		if (selectedLegion == null) {
			enableInput();
		} else {
			int id = v.getId();
			switch (id) {
			case R.id.merc_restore_btn:
				showRestoreDialog(selectedLegion.getKey(),
						selectedLegion.getDiamondsCost());
				break;
			case R.id.merc_dismiss_btn:
				showDismissDialog(selectedLegion.getKey());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Sums the diamond cost of every hired legion in the model, not only the filtered ones, for
	 * the restore-all option. Costs of 20 and 30 give 50, and a null or empty list gives 0.
	 */
	private int getTotalCount() {
		List<MercenaryLegionResponse> mercenaryLegionList = ((MercenaryBuildingResponse) model).getHiredLegions();
		int result = 0;
		if (mercenaryLegionList != null && !mercenaryLegionList.isEmpty()) {
			for (MercenaryLegionResponse mercenaryLegion : mercenaryLegionList) {
				result += mercenaryLegion.getDiamondsCost();
			}
		}
		return result;
	}

	/**
	 * The single cost and the total are captured so that the dialog's two buttons restore either
	 * the selected legion or all of them.
	 */
	private void showRestoreDialog(final String key, final int count) {
		String title = getString(R.string.mercs_restore_title);
		String message = getString(R.string.mercs_restore_confirmation);
		final int totalCount = getTotalCount();
		RestoreMercsDialog.newInstance(title, message, count, totalCount,
				((MercenaryBuildingResponse) model).getAccountTotalDiamods(), new CommonDialog.ButtonListener() {
					@Override
					public void onButtonClick(CommonDialog dialog,
							Bundle bundle, int id) {
						switch (id) {
						case R.id.btn_restore_mercs:
							restoreLegions(key, count, false);
							break;
						case R.id.btn_restore_all_mercs:
							restoreLegions(key, totalCount, true);
							break;
						default:
							break;
						}
					}
				}).show(getFragmentManager(), RestoreMercsDialog.TAG);
	}

	/**
	 * The request reaches the controller only when the cost fits the account's diamonds. With a
	 * cost of 50 and 40 diamonds, the cost goes to showDialog instead and input is not disabled
	 * here. The label passed to showCostDialog tells a single restore apart from restore all.
	 */
	private void restoreLegions(String key, int count, boolean isRestoreAll) {
		if (count <= ((MercenaryBuildingResponse) model).getAccountTotalDiamods()) {
			showCostDialog(count, isRestoreAll ? "restore_all_mercenaries"
					: "restore_mercenaries");
			disableInput();
			((MercenaryBuildingController) controller).setMercenaryEnabled(key,
					isRestoreAll);
		} else {
			showDialog(count);
		}
	}

	private void showDismissDialog(final String key) {
		String title = getString(R.string.mercs_dismiss_title);
		String message = getString(R.string.mercs_dismiss_confirmation);
		CommonDialog dialog = CommonDialog.newInstance(
				BaseDialog.DialogType.SIMPLE_CONFIRMATION_DIALOG, title, message, null,
				null, null, new CommonDialog.ButtonListener() {
					@Override
					public void onButtonClick(CommonDialog dialog,
							Bundle bundle, int id) {
						// Only the positive button acts: it blocks input and asks the controller
						// for the legion's mercenary info by key.
						switch (id) {
						case Dialog.BUTTON_POSITIVE:
							disableInput();
							((MercenaryBuildingController) controller)
									.loadMercenaryInfo(key);
							break;
						default:
							break;
						}
					}
				});
		dialog.show(getFragmentManager(), "dismiss_mercs");
	}

	@Override
	protected void releaseResources() {
		super.releaseResources();
		// Cancelling both keeps the countdown and the refresh task from touching views or
		// reloading after the view is released.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		cancelScheduledRefresh();
	}

	private void cancelScheduledRefresh() {
		// Guards against calls made before initControllers has created the handler and the task.
		if (handler != null && refreshTask != null) {
			handler.removeCallbacks(refreshTask);
		}
	}
}
