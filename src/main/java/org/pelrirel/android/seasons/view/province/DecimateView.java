/*
 * Screen for decimating a village, driven by a DecimateResponse model. refreshContent either
 * finishes after success or shows the current and reduced village size, the population changes,
 * the cooldown and any blocking reason. The footer button sends the request through the WarActions
 * controller. The view fields are assigned only in setupViews and setupSizeViews, which
 * refreshContent relies on.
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
import org.pelrirel.api.seasons.model.DecimateResponse;

public class DecimateView extends BaseViewFragment {

	private TextView cooldownView;
	private LinearLayout populationHolder;
	private TextView reasonView;
	private CustomAnimatingImages imageHolder;
	private TextView descriptionView;
	private TextView currentSizeView;
	private TextView decimatedSizeView;

	@Override
	public RequestHost createController() {
		return createWarActions();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.province_decimate;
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
		setupCenterButton(view, getString(R.string.decimate), R.drawable.selector_next_turn_ok);
		cooldownView = (TextView) view.findViewById(R.id.aid_cooldown_amount);
		populationHolder = (LinearLayout) view.findViewById(R.id.aid_population_holder);
		imageHolder = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
		reasonView = (TextView) view.findViewById(R.id.button_reason);
		descriptionView = (TextView) view.findViewById(R.id.province_description);
		// Also reveals the first line with its decimate_village_size caption, and caches the two
		// size views.
		setupSizeViews(view);
	}

	private void setupSizeViews(View view) {
		TextView firstLine = (TextView) view.findViewById(R.id.very_first_line);
		currentSizeView = (TextView) view.findViewById(R.id.current_village_size);
		decimatedSizeView = (TextView) view.findViewById(R.id.decimated_village_size);
		firstLine.setVisibility(View.VISIBLE);
		firstLine.setText(getString(R.string.decimate_village_size));
	}

	@Override
	protected void refreshContent() {
		// On success, "should_update" is put into the arguments and the listener, when one is set,
		// is notified. No detail views are filled.
		if (((DecimateResponse) model).getIsSuccessful()) {
			getArguments().putBoolean("should_update", true);
			if (listener != null) {
				listener.onPositive();
			}
		} else {
			imageHolder.setImages(R.drawable.event_image_persecution, R.drawable.event_car_mercenary);
			imageHolder.animateIn();
			int villageSizeValue = ((DecimateResponse) model).getVillageSize();
			String villageSize = getString(ViewUtils.getVillageSizeString(villageSizeValue));
			currentSizeView.setText(villageSize);
			// The decimated size is looked up one step below the current one. For example, a
			// villageSizeValue of 3 shows the string for 3 as current and the string for 2 as
			// decimated.
			String decimatedSizeStr = getString(ViewUtils.getVillageSizeString(villageSizeValue - 1));
			decimatedSizeView.setText(decimatedSizeStr);
			descriptionView.setText(getString(R.string.decimate_description));
			int loyalPopChange = ((DecimateResponse) model).getLoyalTrend();
			int unloyalPopChange = ((DecimateResponse) model).getUnloyalTrend();
			// The total is summed from the signed trends before any abs is taken. For example,
			// loyal -5, unloyal -3 and hostile +2 give a popTrend of -6.
			int popTrend = loyalPopChange + unloyalPopChange + ((DecimateResponse) model).getHostileTrend();
			// The loyal and unloyal rows always show magnitudes, so their sign is dropped. In the
			// example above they read 5 and 3.
			loyalPopChange = Math.abs(loyalPopChange);
			unloyalPopChange = Math.abs(unloyalPopChange);
			Context context = getContext();
			ViewUtils.addPopulationChangeRow(context, populationHolder, 1, loyalPopChange);
			ViewUtils.addPopulationChangeRow(context, populationHolder, 2, unloyalPopChange);
			// A third row appears only when the total is negative, with its magnitude (6 in the
			// example). A total of zero or above adds no row.
			if (popTrend < 0) {
				popTrend = Math.abs(popTrend);
				ViewUtils.addPopulationChangeRow(context, populationHolder, 3, popTrend);
			}
			String formattedCooldown = ViewUtils.formatMonthsProvince(context, ((DecimateResponse) model).getActionCooldown());
			cooldownView.setText(formattedCooldown);
			showBuildReason();
		}
	}

	/**
	 * Reads reasons from the DecimateResponse model.
	 */
	private void showBuildReason() {
		// Only the first reason is shown, and the button is disabled.
		List<Integer> reasons = ((DecimateResponse) model).getReasons();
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
		// Sends the decimate request for the model's province ID and village ID after the base
		// click handling.
		super.onCenterFooterClick(view);
		((WarActions) controller).sendDecimateAndRefresh(((DecimateResponse) model).getThisProvinceID(),
				((DecimateResponse) model).getVillageId());
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.decimate);
	}

	@Override
	protected void onTitlebarButtonClick() {
		// Closing plays the close sound and forwards a null bundle.
		playSound("buttons/win_close.mp3");
		forwardBundle(null);
	}
}
