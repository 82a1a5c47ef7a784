/*
 * Hire screen for mercenary legions. It shows the model's generated legions with a hire button
 * priced in diamonds and a center footer re-roll button. A Handler-posted runnable reloads the
 * mercenaries when the generation time runs out. Hiring passes through a capacity check, a
 * confirmation dialog and checkRequirement before the controller request. Re-rolling early needs a
 * paid confirmation, while re-rolling after the timer posts the runnable at once. The pending
 * runnable is removed before each reschedule and in releaseResources.
 */
package org.pelrirel.android.seasons.view.mercenary;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import java.util.List;

import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.DiamondsCostDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.actions.MercenaryBuildingController;
import org.pelrirel.api.seasons.model.MercenaryBuildingResponse;
import org.pelrirel.api.seasons.model.MercenaryLegionResponse;

public class MercenaryHireView extends MercenaryCampView {

	private Button hireButton;
	private Handler rerollHandler;
	private Runnable rerollRunnable;

	@Override
	protected int getButtonsLayoutRes() {
		return R.layout.merc_hire_buttons_layout;
	}

	@Override
	protected void bindExtraViews(View inflated) {
		hireButton = (Button) inflated.findViewById(R.id.merc_hire_btn);
		hireButton.setOnClickListener(this);
	}

	@Override
	protected void setupViews(View view) {
		// super.setupViews runs first, so the stub is inflated and hireButton is bound before the
		// handler and the center button are set up.
		super.setupViews(view);
		rerollHandler = new Handler();
		rerollRunnable = new Runnable() {

			@Override
			public void run() {
				// Input stays disabled while the controller reloads the mercenaries.
				disableInput();
				((MercenaryBuildingController) controller).loadMercenaries();
			}
		};
		setupCenterButton(view, getString(R.string.mercs_re_roll),
				R.drawable.selector_change_center);
	}

	@Override
	protected List<MercenaryLegionResponse> getLegions() {
		return ((MercenaryBuildingResponse) model)
				.getGeneratedLegions();
	}

	@Override
	protected void refreshContent() {
		super.refreshContent();
		long rerollEndTime = ((MercenaryBuildingResponse) model)
				.getGenerationTimeMillisLeft();

		// The delay is the model's time left minus the time since the response: 60,000 minus
		// 15,000 gives 45,000 ms. When getElapsedTime returns -1, the delay is one millisecond
		// more than the model value.
		scheduleReroll(rerollEndTime - getElapsedTime());
	}

	private void scheduleReroll(long timeLeft) {
		// Removing the old callback first keeps at most one reroll pending; a delay of zero or
		// less posts the runnable to run as soon as possible.
		cancelReroll();
		if (timeLeft > 0) {
			rerollHandler.postDelayed(rerollRunnable, timeLeft);
		} else {
			rerollHandler.post(rerollRunnable);
		}
	}

	@Override
	protected void showLegion(MercenaryLegionResponse response) {
		super.showLegion(response);
		setTextWithDiamonds(hireButton,
				getString(R.string.mercs_hire), response.getDiamondsCost());
		// The label takes the negative colour when the account holds fewer diamonds than the
		// legion costs.
		setColorByComparison(hireButton, response.getDiamondsCost(),
				((MercenaryBuildingResponse) model).getAccountTotalDiamods());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		MercenaryLegionResponse selectedLegion = getSelectedLegion();
		switch (v.getId()) {
		case R.id.merc_hire_btn:
			int legionCapacity = ((MercenaryBuildingResponse) model)
					.getMaxHiredCount();
			int hiredLegionCount = ((MercenaryBuildingResponse) model)
					.getHiredCount();
			// With a capacity of 3 and 3 already hired, the cap message is shown instead of the
			// confirmation dialog.
			if (hiredLegionCount < legionCapacity) {
				showHireDialog(selectedLegion.getKey(),
						selectedLegion.getDiamondsCost());
			} else {
				showSkillDialog(getString(R.string.mercs_hire_title),
						getString(R.string.mercs_cant_hire_message));
			}
			break;
		}
	}

	private void showHireDialog(final String key, final int diamondsCost) {
		DiamondsCostDialog.newInstance(
				getString(R.string.mercs_hire_title),
				getString(R.string.mercs_hire_confirmation),
				getString(R.string.mercs_hire), true, diamondsCost,
				new CommonDialog.ButtonListener() {

					@Override
					public void onButtonClick(CommonDialog dialog, Bundle args,
							int id) {
						switch (id) {
						// Only button id -1 triggers the hire; any other id does nothing here.
						case -1:
							hireLegion(key, diamondsCost);
							break;
						}
					}

				}).show(getChildFragmentManager(), "hire_mercs");
	}

	private void hireLegion(String key, int diamondCost) {
		// Nothing is shown or sent unless checkRequirement passes, and input is disabled before
		// the request goes out.
		if (checkRequirement(diamondCost)) {
			showCostDialog(diamondCost, "hide_mercenaries");
			disableInput();
			((MercenaryBuildingController) controller).loadMercenaryBuilding(key);
		}
	}

	@Override
	protected void onCenterFooterClick(View v) {
		super.onCenterFooterClick(v);
		showRerollDialog();
	}

	private void showRerollDialog() {
		long rerollEndTime = ((MercenaryBuildingResponse) model)
				.getGenerationTimeMillisLeft();

		long timeToReroll = rerollEndTime - getElapsedTime();
		// While time remains, the re-roll is paid and confirmed in a dialog that shows the cost,
		// whether the diamonds suffice and the time left. Otherwise any pending runnable is
		// cleared and the runnable is posted at once.
		if (timeToReroll > 0) {
			String title = getString(R.string.mercs_re_roll);
			String message = getString(R.string.mercs_next_legion_re_roll_in);
			String positiveText = getString(R.string.mercs_re_roll);
			final int rerollCost = ((MercenaryBuildingResponse) model)
					.getGenerationCost();
			boolean enoughDiamonds = rerollCost <= ((MercenaryBuildingResponse) model)
					.getAccountTotalDiamods();
			DiamondConfirmDialog.newInstance(title, message, positiveText,
					rerollCost, enoughDiamonds, timeToReroll,
					new CommonDialog.ButtonListener() {

						@Override
						public void onButtonClick(CommonDialog dialog,
								Bundle args, int id) {
							switch (id) {
							case -1:
								rerollLegions(rerollCost);
								break;
							}
						}

					}).show(getChildFragmentManager(), DiamondConfirmDialog.TAG);
		} else {
			cancelReroll();
			rerollHandler.post(rerollRunnable);
		}
	}

	private void rerollLegions(int rerollDiamondCost) {
		if (checkRequirement(rerollDiamondCost)) {
			showCostDialog(rerollDiamondCost, "generate_mercenaries");
			((MercenaryBuildingController) controller).loadMercenaryOptions();
		}
	}

	@Override
	protected void releaseResources() {
		// The pending reroll is removed before the base release, so it cannot fire after the
		// screen has released its resources.
		cancelReroll();
		super.releaseResources();
	}

	private void cancelReroll() {
		// Both fields may still be null if this runs before setupViews has created them.
		if (rerollHandler != null && rerollRunnable != null) {
			rerollHandler.removeCallbacks(rerollRunnable);
		}
	}

}
