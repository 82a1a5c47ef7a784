/*
 * Screen for a bribe action on a village, driven by a BribeResponse model. refreshContent either
 * finishes after a successful bribe or fills in duration, cooldown, cost and any blocking reason.
 * The center footer button sends the bribe through the WarActions controller that createController
 * builds. refreshContent writes into view fields that only setupViews assigns, so it relies on
 * setupViews having run first.
 */
package org.pelrirel.android.seasons.view.province;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.WarActions;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.BribeResponse;

public class BribeView extends BaseViewFragment {

	private TextView durationView;
	private TextView cooldownView;
	private CustomAnimatingImages imageHolder;
	private TextView reasonView;
	private TextView descriptionView;
	private BuildRequirementsListView requirementsList;

	@Override
	public RequestHost createController() {
		return createWarActions();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.province_bribe;
	}

	public WarActions createWarActions() {
		return new WarActions();
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	protected void setupViews(View view) {
		// This footer button is the send action. showBuildReason disables it when the model lists
		// reasons.
		setupCenterButton(view, getString(R.string.bribe), R.drawable.selector_next_turn_ok);
		durationView = (TextView) view.findViewById(R.id.aid_duration_amount);
		cooldownView = (TextView) view.findViewById(R.id.aid_cooldown_amount);
		imageHolder = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
		reasonView = (TextView) view.findViewById(R.id.button_reason);
		descriptionView = (TextView) view.findViewById(R.id.province_description);
		requirementsList = (BuildRequirementsListView) view.findViewById(R.id.requirements_list);
		// Reveals the very_first_line row and fills it with the support_canceled text.
		showCanceledLine(view);
	}

	private void showCanceledLine(View view) {
		TextView firstLine = (TextView) view.findViewById(R.id.very_first_line);
		firstLine.setVisibility(View.VISIBLE);
		firstLine.setText(getString(R.string.support_canceled));
	}

	@Override
	protected void refreshContent() {
		// On success the fragment's arguments get "should_update" set to true and the listener's
		// onPositive is called. None of the detail views are filled in that case.
		if (((BribeResponse) model).getIsSuccessful()) {
			getArguments().putBoolean("should_update", true);
			listener.onPositive();
		} else {
			imageHolder.setImages(R.drawable.event_image_town, R.drawable.event_car_taxcollector);
			imageHolder.animateIn();
			Context context = getContext();
			int duration = ((BribeResponse) model).getDuration();
			// Duration and cooldown both go through formatMonthsProvince, so both appear in the
			// same month format.
			String formattedMonthsEffect = ViewUtils.formatMonthsProvince(context, duration);
			durationView.setText(formattedMonthsEffect);
			String formattedCooldown = ViewUtils.formatMonthsProvince(context, ((BribeResponse) model).getActionCooldown());
			cooldownView.setText(formattedCooldown);
			descriptionView.setText(getString(R.string.bribe_description));
			// The action cost from the model is rendered into the requirements list.
			ViewUtils.showBuildRequirements(((BribeResponse) model).getActionCost(), requirementsList);
			showBuildReason();
		}
	}

	/**
	 * Only the first reason is shown, and the footer button is disabled. A null or empty reason
	 * list leaves the button and reasonView untouched.
	 */
	private void showBuildReason() {
		List<Integer> reasons = ((BribeResponse) model).getReasons();
		if (reasons != null && !reasons.isEmpty()) {
			centerFooterButton.setEnabled(false);
			reasonView.setVisibility(View.VISIBLE);
			int reason = reasons.get(0);
			String text = ViewUtils.getReasonText(getContext(), reason);
			reasonView.setText(text);
		}
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}

	@Override
	protected void onCenterFooterClick(View view) {
		// After the base click handling, sends the bribe for the model's province ID and village
		// ID.
		super.onCenterFooterClick(view);
		((WarActions) controller).sendBribeAndRefresh(((BribeResponse) model).getThisProvinceID(), ((BribeResponse) model).getVillageId());
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.bribe);
	}

	@Override
	protected void onTitlebarButtonClick() {
		// The title bar button plays the close sound and forwards a null bundle.
		playSound("buttons/win_close.mp3");
		forwardBundle(null);
	}
}
