/*
 * Shows the show-mercy form for a village and lets the player send the mercy request. setupViews
 * binds the widgets, refreshContent fills them from the ShowMercyResponse model, and the center
 * footer button sends the request through WarActions. When the model reports success,
 * refreshContent skips the form: it puts "should_update" into the fragment arguments and calls the
 * listener's onPositive. That is the same key ProvinceVillageView.onResult checks before reloading
 * the village.
 */
package org.pelrirel.android.seasons.view.province;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.WarActions;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.ShowMercyResponse;

public class ProvinceShowMercyView extends BaseViewFragment {
	
	private CustomAnimatingImages animatingImages;
	private LinearLayout populationHolder;
	private TextView durationText;
	private TextView cooldownText;
	private TextView reasonText;
	private TextView descriptionText;

	@Override
	public RequestHost createController() {
		return createActions();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.province_show_mercy; 
	}
	
	public WarActions createActions() {
		return new WarActions();
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	protected void setupViews(View container) {
		setupCenterButton(container, getString(R.string.show_mercy), R.drawable.selector_next_turn_ok);
		
		durationText = (TextView) container.findViewById(R.id.aid_duration_amount);
		cooldownText = (TextView) container.findViewById(R.id.aid_cooldown_amount);
		populationHolder = (LinearLayout) container.findViewById(R.id.aid_population_holder);
		animatingImages = (CustomAnimatingImages) container.findViewById(R.id.animating_image_holder);
		reasonText = (TextView) container.findViewById(R.id.button_reason);
		descriptionText = (TextView) container.findViewById(R.id.province_description);
	}
	
	/**
	 * Only the first reason code is shown. Any reason disables the center button, so the request
	 * cannot be sent. A null or empty list leaves the button and the reason text untouched.
	 */
	private void showBuildReason() {
		List<Integer> reasons = ((ShowMercyResponse)model).getReasons();
		if(reasons!=null && !reasons.isEmpty()) {
			centerFooterButton.setEnabled(false);
			reasonText.setVisibility(View.VISIBLE);
			
			int reason = reasons.get(0);
			String reasonReplacedText = ViewUtils.getReasonText(getActivity(),reason);
			reasonText.setText(reasonReplacedText);
		}
	}
	
	@Override
	protected void refreshContent() {
		// On success nothing below is filled. The caller is told through onPositive, and the flag
		// in the arguments marks that the village needs updating.
		if(((ShowMercyResponse)model).getIsSuccessful()){
			getArguments().putBoolean("should_update", true);
			listener.onPositive();
		}else{
			descriptionText.setText(getString(R.string.show_mercy_description));
			
			int hostileToUnloyal = ((ShowMercyResponse)model).getHostileToUnloyal();
			int unloLoyal = ((ShowMercyResponse)model).getUnloyalToLoyal();
			
			animatingImages.setImages(R.drawable.event_image_defeat, R.drawable.event_car_mercenary);
			animatingImages.animateIn();
			
			// Rows are cleared first so that repeated refreshes don't stack duplicate population
			// rows.
			populationHolder.removeAllViews();
			ViewUtils.addPopulationChangeRow(getActivity(), populationHolder, 5, hostileToUnloyal);
			ViewUtils.addPopulationChangeRow(getActivity(), populationHolder, 4, unloLoyal);
			durationText.setText(getString(R.string.instant));
			cooldownText.setText(getString(R.string.once_per_camp_dest));
			
			showBuildReason();
		}
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}

	@Override
	protected void onCenterFooterClick(View view) {
		// Both ids are read from the loaded model, so the cast assumes a ShowMercyResponse is
		// already in place when the button is tapped.
		super.onCenterFooterClick(view);
		((WarActions) controller).sendMercyAndRefresh(
				((ShowMercyResponse)model).getThisProvinceID(), 
				((ShowMercyResponse)model).getVillageId());
	}
	
	@Override
	protected String getTitleText() {
		return getString(R.string.show_mercy);
	}
	
	@Override
	protected void onTitlebarButtonClick() {
		playSound("buttons/win_close.mp3");
		// The title bar button closes the view by forwarding a null bundle after the close sound.
		forwardBundle(null);
	}
}
