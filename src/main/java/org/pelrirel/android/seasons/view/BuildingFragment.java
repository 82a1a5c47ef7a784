/*
 * Base for building screens. setupViews binds the building info, upgrade, inactivity, description
 * and max-level views, inflates an optional extra layout and sets up the footer upgrade button. A
 * tap on finish-now disables input, then either sends the finish command directly (free boost) or
 * opens the build-progress view. A confirmed cancel dialog sets finishingNow and sends a command
 * with progress. Every request path re-enables input itself when the model has no BuildingData.
 * Back and the up button both follow isCancelable, which is computed when the first model arrives.
 */
package org.pelrirel.android.seasons.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.view.BuildingInfo;
import org.pelrirel.android.seasons.custom.widget.BuildingInfoUpgrade;
import org.pelrirel.android.seasons.custom.widget.CapitalTextView;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.view.building.CancelProgressDialog;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;

/**
 * Common functionality for building pages.
 * 
 * @param <M>
 *            the model provided by this view
 * @param <C>
 *            the controller used for requests
 */
public abstract class BuildingFragment<M extends GenericJson, C extends BuildingRequests>
		extends TabViewLayout<M, C> implements ChildStateProvider {

	protected BuildingInfo buildingInfo;

	protected BuildingInfoUpgrade upgradeView;

	protected TextView inactivityText;

	protected CapitalTextView descriptionView;

	protected TextView maxLevelText;

	protected FrameLayout extraInfoLayout;

	/**
	 * Stays false (the boolean default) until onFirstModel runs; after that it is false only while
	 * the dispatcher's current view is GameStateView.
	 */
	protected boolean isCancelable;

	/**
	 * Set once the cancel dialog has been confirmed.
	 */
	protected boolean finishingNow;
	
	/**
	 * Runs when the first model arrives, so back and up stay disabled before that.
	 */
	@Override
	protected void onFirstModel() {
		updateCancelable();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_building;
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}

	protected void setMaxLevelVisible(boolean visible) {
		int visibility = visible ? View.VISIBLE : View.GONE;
		maxLevelText.setVisibility(visibility);
	}

	protected void setupUpgradeButton(View rootView) {
		setupCenterButton(rootView, getString(R.string.building_upgrade),
				R.drawable.selector_upgrade_center);
	}

	@Override
	protected void setupViews(View rootView) {
		buildingInfo = (BuildingInfo) rootView
				.findViewById(R.id.building_info);
		upgradeView = (BuildingInfoUpgrade) rootView
				.findViewById(R.id.building_upgrade_change);
		// Only a layout that contains the upgrade widget registers this fragment as its finish
		// listener; onClick then routes that click by its id.
		if (upgradeView != null) {
			upgradeView.setFinishConstructionClickListener(this);
		}
		inactivityText = (TextView) rootView
				.findViewById(R.id.building_inactivity_description);
		descriptionView = (CapitalTextView) rootView
				.findViewById(R.id.building_description);
		maxLevelText = (TextView) rootView.findViewById(R.id.max_level_reached);

		// Building specific code
		setupExtraInfo(rootView);
		setupUpgradeButton(rootView);
		// Reset on every view setup, so a recreated view does not start in the confirmed-cancel
		// state.
		finishingNow = false;
	}

	private void setupExtraInfo(View rootView) {
		// 0 means no extra info. The frame is left as the layout has it, and extraInfoLayout stays
		// null.
		if (getExtraLayoutId() != 0) {
			extraInfoLayout = (FrameLayout) rootView
					.findViewById(R.id.building_extra_info_layout);
			extraInfoLayout.setVisibility(View.VISIBLE);
			LayoutInflater.from(getActivity()).inflate(getExtraLayoutId(), extraInfoLayout);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Input is disabled before the request so a second tap cannot send it again. Paths that
		// stop early give input back.
		if (v.getId() == R.id.btn_construction_finish_now) {
			disableInput();
			finishConstruction();
		}
	}

	/**
	 * Will perform a request to finish the construction.
	 */
	private void finishConstruction() {
		// The free-boost flag of the model's progress decides between sending at once and opening
		// the progress view.
		BuildingProgress progress = (BuildingProgress) model.get("progress");
		if (progress.getIsFreeBoost()) {
			sendFinishRequest();
		} else {
			openFinishDialog(progress);
		}
	}

	private void openFinishDialog(BuildingProgress progress) {
		BuildingData data = getBuildingData();
		if (data != null) {
			// Adds the keys to this fragment's own argument bundle in place, and passes it on to
			// the controller with the progress.
			Bundle arguments = getArguments();
			arguments.putString("building_name", data.getName());
			arguments.putInt("building_level", data.getLevel());
			arguments.putString("building_key", data.getKeyString());
			controller.openBuildingProgress(arguments,
					progress);
		} else {
			// Nothing was opened, so the input disabled in onClick is given back here.
			enableInput();
		}
	}

	protected void sendFinishRequest() {
		BuildingData data = getBuildingData();

		if (data != null) {
			controller.sendBuildingCommand(getClassName(),
					model, data.getKeyString());
		} else {
			enableInput();
		}
	}

	protected BuildingData getBuildingData() {
		// Returns null when there is no model, or when its "data" entry is missing or not a
		// BuildingData. Callers treat null as "re-enable input and stop".
		BuildingData data = null;
		if (model != null) {
			if (model.get("data") instanceof BuildingData) {
				data = (BuildingData) model.get("data");
			}
		}
		return data;
	}

	protected int getExtraLayoutId() {
		return 0;
	}

	protected void updateUpgradeView(boolean shouldShowUpgradeView,
			boolean isChange, BuildingProgress progress) {
		// progress is read only when the view is shown, so callers may pass null when hiding it. A
		// change gets its own title and no finish button. Then the bar runs from workDone to
		// workRequired; for example, 40 done of 100 required fills it to 40/100.
		if (shouldShowUpgradeView) {
			upgradeView.setVisibility(View.VISIBLE);
			if (isChange) {
				String text = getString(R.string.change);
				upgradeView.setTitle(text);
				upgradeView.hideFinishButton();
			} else if (progress.getIsFreeBoost()) {
				upgradeView.setFreeButton();
			} else {
				int instantFinishesLeft = progress.getInstantFinishesLeft();
				upgradeView.setFinishButton(instantFinishesLeft, R.string.boost_btn);
			}
			int workTurns = progress.getWorkTurns();
			int maxWorkersTurns = progress.getMaxWorkersTurns();
			upgradeView.setTimeInfo(workTurns, maxWorkersTurns);

			int workRequired = progress.getWorkRequired();
			upgradeView.setMaxProgress(workRequired);

			int workDone = progress.getWorkDone();
			upgradeView.setProgress(workDone);

			int workPerTurn = progress.getWorkPerTurn();
			int builders = progress.getBuilders();
			int maxWorkers = progress.getMaxWorkers();
			upgradeView.setBuildersInfo(builders, maxWorkers, workDone, workPerTurn);
		} else {
			upgradeView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean canGoBack() {
		return isCancelable;
	}

	@Override
	protected boolean hasUpButton() {
		return isCancelable;
	}

	private void updateCancelable() {
		// Back and up are off while the dispatcher's current view is the game state view.
		isCancelable = !DispatcherActivity.getCurrentViewClass().equals(
				GameStateView.class.getName());
	}

	/**
	 * Shows the max level state when the reason code is 6.
	 */
	protected void onBuildingLevelChanged(int minimumLevel) {
		boolean isMaxLevel = minimumLevel == 6;
		// Only reason 6 changes anything. The center footer text and button are hidden, and the
		// whole footer goes when neither side button exists.
		if (isMaxLevel) {
			setMaxLevelVisible(true);
			centerFooterText.setVisibility(View.GONE);
			centerFooterButton.setVisibility(View.GONE);

			if (rightFooterButton == null && leftFooterButton == null) {
				hideFooter();
			}
		}
	}

	protected void showCancelDialog(final BuildingProgress progress) {
		// Any button other than positive just closes the dialog. Positive marks finishingNow,
		// locks input and sends the command. The dialog lives in the child fragment manager under
		// "cancel_building".
		CancelProgressDialog.createForBuilding(getActivity(), progress, 2,
				new CommonDialog.ButtonListener() {
					@Override
					public void onButtonClick(CommonDialog dialog,
							Bundle extras, int which) {
						if (which == Dialog.BUTTON_POSITIVE) {
							finishingNow = true;
							disableInput();
							startBuildingAction();
						}
					}
				}).show(getChildFragmentManager(), "cancel_building");
	}

	protected void startBuildingAction() {
		BuildingData data = getBuildingData();

		if (data != null) {
			String id = data.getType();
			String buildingType = data.getKeyString();
			controller.sendBuildingCommandWithProgress(
					getClassName(), model, id, buildingType);
		} else {
			enableInput();
		}
	}

	protected void updateButton(BuildingListItem item) {
		String text;
		int buttonId;

		// item is read only when there is no progress, so it may be null while a progress exists.
		// An unavailable item gets the red selector and passes its reason to
		// onBuildingLevelChanged.
		if (hasProgress()) {
			text = getString(R.string.cancel_upgrade);
			buttonId = R.drawable.selector_cancel_upgrade_center;
		} else {
			text = getString(R.string.upgrade);
			boolean available = item.getAvailable();
			if (!available) {
				onBuildingLevelChanged(item.getUnavailableReason());
				buttonId = R.drawable.selector_upgrade_center_red;
			} else {
				buttonId = R.drawable.selector_upgrade_center;
			}
		}

		centerFooterText.setText(text);
		centerFooterButton.setImageResource(buttonId);
	}

	protected boolean hasProgress() {
		boolean hasProgress = false;
		// A "progress" key that maps to null counts as no progress.
		if (model.containsKey("progress")) {
			if (model.get("progress") != null) {
				hasProgress = true;
			}
		}
		return hasProgress;
	}

	protected boolean checkCloseView() {
		// The flag is false when absent. When it is true, the activity is told to take the
		// positive path, and the returned flag lets the caller stop.
		boolean shouldCloseView = getArguments().getBoolean("close_view");
		if (shouldCloseView) {
			((DispatcherActivity) getActivity()).onPositive();
		}
		return shouldCloseView;
	}
}
