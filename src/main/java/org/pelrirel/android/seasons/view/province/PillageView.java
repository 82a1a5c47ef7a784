/*
 * Screen for pillaging a village, driven by a PillageResponse model. refreshContent either
 * finishes after success or lists the pillaged resources, two population-change rows, the
 * duration, the cooldown and any blocking reason. The footer button sends the pillage through the
 * WarActions controller built by createController. refreshContent writes into view fields that
 * setupViews assigns.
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
import org.pelrirel.api.seasons.model.PillageResponse;
import org.pelrirel.api.seasons.model.ResourceHolder;

public class PillageView extends BaseViewFragment {

	private TextView durationView;
	private TextView cooldownView;
	private LinearLayout populationHolder;
	private LinearLayout resourcesHolder;
	private TextView reasonView;
	private CustomAnimatingImages imageHolder;
	private TextView descriptionView;

	@Override
	public RequestHost createController() {
		return createWarActions();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.province_pillage;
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
		setupCenterButton(view, getString(R.string.pillage), R.drawable.selector_next_turn_ok);
		durationView = (TextView) view.findViewById(R.id.aid_duration_amount);
		cooldownView = (TextView) view.findViewById(R.id.aid_cooldown_amount);
		// Reveals the first line with the support_canceled text.
		showCanceledLine(view);
		resourcesHolder = (LinearLayout) view.findViewById(R.id.aid_resources_holder);
		populationHolder = (LinearLayout) view.findViewById(R.id.aid_population_holder);
		imageHolder = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
		reasonView = (TextView) view.findViewById(R.id.button_reason);
		descriptionView = (TextView) view.findViewById(R.id.province_description);
	}

	private void showCanceledLine(View view) {
		TextView firstLine = (TextView) view.findViewById(R.id.very_first_line);
		firstLine.setVisibility(View.VISIBLE);
		firstLine.setText(getString(R.string.support_canceled));
	}

	@Override
	protected void refreshContent() {
		// On success, "should_update" is put into the arguments and the listener's onPositive is
		// called. No detail views are filled.
		if (((PillageResponse) model).getIsSuccessful()) {
			getArguments().putBoolean("should_update", true);
			listener.onPositive();
		} else {
			imageHolder.setImages(R.drawable.event_image_caravans, R.drawable.event_car_mercenary);
			imageHolder.animateIn();
			descriptionView.setText(getString(R.string.pillage_description));
			List<ResourceHolder> changes = ((PillageResponse) model).getPillagedRes();
			// The resource holder is cleared and rebuilt only when the list has entries. A null or
			// empty list leaves resourcesHolder as it is.
			if (changes != null && !changes.isEmpty()) {
				resourcesHolder.removeAllViews();
				for (ResourceHolder resourceHolder : changes) {
					int type = resourceHolder.getType();
					// Each row's icon and name id are looked up from the resource's type through
					// ViewUtils. The row then shows that resource's change.
					int icon = ViewUtils.getResourceIcon(type);
					int nameId = ViewUtils.getResourceName(type);
					int change = resourceHolder.getChange();
					String name = getString(nameId);
					Context context = getContext();
					ViewUtils.addResourceChangeRow(context, resourcesHolder, icon, name, 0, change, 1);
				}
			}
			int loyalPopChange = ((PillageResponse) model).getLoyalToUnloyal();
			int unloyalPopChange = ((PillageResponse) model).getUnloyalToHostile();
			// Unlike the resources, the population holder is cleared on every failed refresh. It
			// is then given a loyal-to-unloyal row and an unloyal-to-hostile row, with values
			// passed unchanged.
			populationHolder.removeAllViews();
			Context context = getContext();
			ViewUtils.addPopulationChangeRow(context, populationHolder, 0, loyalPopChange);
			ViewUtils.addPopulationChangeRow(context, populationHolder, 2, unloyalPopChange);
			int duration = ((PillageResponse) model).getDuration();
			// Duration and cooldown share the formatMonthsProvince month format.
			String formattedDuration = ViewUtils.formatMonthsProvince(context, duration);
			durationView.setText(formattedDuration);
			String formattedCooldown = ViewUtils.formatMonthsProvince(context, ((PillageResponse) model).getActionCooldown());
			cooldownView.setText(formattedCooldown);
			showBuildReason();
		}
	}

	/**
	 * Only the first reason is shown, and the footer button is disabled.
	 */
	private void showBuildReason() {
		List<Integer> reasons = ((PillageResponse) model).getReasons();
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
		// Sends the pillage for the model's province id and village ID after the base click
		// handling.
		super.onCenterFooterClick(view);
		((WarActions) controller).sendPillageAndRefresh(((PillageResponse) model).getThisProvinceId(),
				((PillageResponse) model).getVillageId());
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.pillage);
	}

	@Override
	protected void onTitlebarButtonClick() {
		// Closing plays the close sound and forwards a null bundle.
		playSound("buttons/win_close.mp3");
		forwardBundle(null);
	}
}
