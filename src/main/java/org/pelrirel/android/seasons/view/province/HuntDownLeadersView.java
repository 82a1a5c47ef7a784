/*
 * Screen for hunting down leaders in a village, driven by a HuntDownLeadersResponse model.
 * refreshContent either finishes after success or shows the killed-hostile and loyal-to-unloyal
 * rows, the duration, the cooldown and any blocking reason. The footer button sends the action
 * through the WarActions controller from createController. refreshContent uses view fields that
 * only setupViews assigns.
 */
package org.pelrirel.android.seasons.view.province;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.WarActions;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.HuntDownLeadersResponse;

public class HuntDownLeadersView extends BaseViewFragment {

	private TextView durationView;
	private TextView cooldownView;
	private LinearLayout populationHolder;
	private TextView reasonView;
	private CustomAnimatingImages imageHolder;
	private TextView descriptionView;

	@Override
	public RequestHost createController() {
		return createWarActions();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.province_eliminate_leaders;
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
		setupCenterButton(view, getString(R.string.eliminate_leaders), R.drawable.selector_next_turn_ok);
		durationView = (TextView) view.findViewById(R.id.aid_duration_amount);
		cooldownView = (TextView) view.findViewById(R.id.aid_cooldown_amount);
		populationHolder = (LinearLayout) view.findViewById(R.id.aid_population_holder);
		imageHolder = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
		reasonView = (TextView) view.findViewById(R.id.button_reason);
		descriptionView = (TextView) view.findViewById(R.id.province_description);
		// Reveals the first line with the support_canceled text.
		showCanceledLine(view);
	}

	private void showCanceledLine(View view) {
		TextView firstLine = (TextView) view.findViewById(R.id.very_first_line);
		firstLine.setVisibility(View.VISIBLE);
		firstLine.setText(getString(R.string.support_canceled));
	}

	@Override
	protected void refreshContent() {
		// On success, "should_update" is put into the arguments and onPositive is called on the
		// listener. No detail views are filled.
		if (((HuntDownLeadersResponse) model).getIsSuccessful()) {
			getArguments().putBoolean("should_update", true);
			listener.onPositive();
		} else {
			// Only the first image resource is given here; the second argument is 0.
			imageHolder.setImages(R.drawable.event_image_assassination, 0);
			imageHolder.animateIn();
			descriptionView.setText(getString(R.string.eliminate_leaders_description));
			int killedHostile = ((HuntDownLeadersResponse) model).getKilledHostile();
			Context context = getContext();
			// Two rows are added in order: the killed-hostile count, then the loyal-to-unloyal
			// change. Both values are passed as the model gives them.
			ViewUtils.addPopulationChangeRow(context, populationHolder, 3, killedHostile);
			int unloyaltyChange = ((HuntDownLeadersResponse) model).getLoyalToUnloyal();
			ViewUtils.addPopulationChangeRow(context, populationHolder, 0, unloyaltyChange);
			int duration = ((HuntDownLeadersResponse) model).getDuration();
			// Duration and cooldown share the formatMonthsProvince month format.
			String formattedDuration = ViewUtils.formatMonthsProvince(context, duration);
			durationView.setText(formattedDuration);
			String formattedCooldown = ViewUtils.formatMonthsProvince(context, ((HuntDownLeadersResponse) model).getActionCooldown());
			cooldownView.setText(formattedCooldown);
			showBuildReason();
		}
	}

	/**
	 * Shows the first reason only and disables the footer button. A null or empty list changes
	 * nothing.
	 */
	private void showBuildReason() {
		List<Integer> reasons = ((HuntDownLeadersResponse) model).getReasons();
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
		// Sends the action for the model's province ID and village ID after the base click
		// handling.
		super.onCenterFooterClick(view);
		((WarActions) controller).sendHuntDownLeadersAndRefresh(((HuntDownLeadersResponse) model).getThisProvinceID(),
				((HuntDownLeadersResponse) model).getVillageId());
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.eliminate_leaders);
	}

	@Override
	protected void onTitlebarButtonClick() {
		// Closing plays the close sound and forwards a null bundle.
		playSound("buttons/win_close.mp3");
		forwardBundle(null);
	}
}
