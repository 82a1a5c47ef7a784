/*
 * Screen for sending food aid to a village, driven by a FoodAidResponse model. refreshContent
 * either finishes after success or shows one population-change row, the action cost and any
 * blocking reason. The footer button sends the aid through the WarActions controller built by
 * createController. setupViews also adjusts touch handling on tablets before the image holder is
 * cached.
 */
package org.pelrirel.android.seasons.view.province;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.WarActions;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.FoodAidResponse;

public class FoodAidView extends BaseViewFragment {

	private CustomAnimatingImages imageHolder;
	private LinearLayout populationHolder;
	private TextView reasonView;
	private TextView descriptionView;
	private BuildRequirementsListView requirementsList;

	@Override
	public RequestHost createController() {
		return createWarActions();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_aid;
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
		// The center footer button is the send action; showBuildReason disables it when the server
		// lists blocking reasons.
		setupCenterButton(view, getString(R.string.donated_res), R.drawable.selector_next_turn_ok);
		descriptionView = (TextView) view.findViewById(R.id.province_description);
		populationHolder = (LinearLayout) view.findViewById(R.id.aid_population_holder);
		reasonView = (TextView) view.findViewById(R.id.button_reason);
		requirementsList = (BuildRequirementsListView) view.findViewById(R.id.requirements_list);
		// On tablets, touch splitting is turned on for the root and off for the container. The
		// container asks its parents not to intercept touches and stops taking focus.
		if (DeviceUtils.isTablet()) {
			rootView.setMotionEventSplittingEnabled(true);
			containerView.requestDisallowInterceptTouchEvent(true);
			containerView.setMotionEventSplittingEnabled(false);
			containerView.setFocusable(false);
			containerView.setFocusableInTouchMode(false);
		}
		// Runs on every device, not only on tablets.
		setDoNotIntercept(false);
		imageHolder = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
	}

	@Override
	protected void refreshContent() {
		// A successful response carrying a tutorial forwards a null bundle instead of setting
		// "should_update" and notifying the listener.
		if (((FoodAidResponse) model).getIsSuccessful()) {
			if (((FoodAidResponse) model).getPveTutorial() != null) {
				forwardBundle(null);
			} else {
				getArguments().putBoolean("should_update", true);
				if (listener != null) {
					listener.onPositive();
				}
			}
		} else {
			imageHolder.setImages(R.drawable.event_image_fertile, R.drawable.herald);
			imageHolder.animateIn();
			descriptionView.setText(getString(R.string.food_aid_description));
			int value = ((FoodAidResponse) model).getUnloyalToLoyal();
			// The holder is cleared first, so a repeated refresh does not stack rows.
			populationHolder.removeAllViews();
			Context context = getContext();
			// A single row is added, with the unloyal-to-loyal value passed as it is, without
			// taking abs.
			ViewUtils.addPopulationChangeRow(context, populationHolder, 4, value);
			ViewUtils.showBuildRequirements(((FoodAidResponse) model).getActionCost(), requirementsList);
			showBuildReason();
		}
	}

	/**
	 * Same rule as elsewhere: only the first reason is shown, and the footer button is disabled.
	 */
	private void showBuildReason() {
		List<Integer> reasons = ((FoodAidResponse) model).getReasons();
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
		// Sends the food aid for the model's province ID and village ID after the base click
		// handling.
		super.onCenterFooterClick(view);
		((WarActions) controller).sendFoodAidAndRefresh(((FoodAidResponse) model).getThisProvinceID(),
				((FoodAidResponse) model).getVillageId());
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.aid);
	}

	@Override
	protected void onTitlebarButtonClick() {
		// Closing plays the close sound and forwards a null bundle.
		playSound("buttons/win_close.mp3");
		forwardBundle(null);
	}
}
