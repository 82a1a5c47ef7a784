/*
 * Shows a farm building's detail screen for the type codes GF, OR and VG, with a worker bar, a
 * yield line, four season images and change, pause and boost footer buttons. refreshContent
 * rebuilds every part from the FarmResponse in model; updateHeader sets the growing flag before
 * updateYield reads it through getSeedingIcon and getHarvestStringRes. The boost dialog passes the
 * chosen option to FarmActions and sets boostApplied, so the next refreshContent can flag every
 * farm in the cached game state as boosted once the model reports it. refreshOnDismiss ties the
 * dialog's dismissal to that refresh cycle, and releaseResources stops the season image animation.
 */
package org.pelrirel.android.seasons.view.production;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import org.pelrirel.android.seasons.dialog.BoostDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.FarmActions;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.android.seasons.view.building2.BuildingUtils;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.FarmResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

public class FarmFragment extends BuildingDetailView {

	private ImageView yieldImage;
	private TextView yieldValue;
	private TextView yieldLabel;

	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	private ImageView fourthImage;
	private TextView firstImageText;
	private TextView secondImageText;
	private TextView thirdImageText;
	private TextView fourthImageText;
	private ImageView farmDivider;

	/**
	 * True during the seeding period; set in updateHeader and read by getSeedingIcon and
	 * getHarvestStringRes to choose between grow and harvest icons and labels.
	 */
	private boolean growing;
	/**
	 * Set when a boost option is sent; applyBoostResult consumes it and clears it on the next
	 * refresh.
	 */
	private boolean boostApplied;
	/**
	 * Set to true by each refreshContent and to false by applyBoost; while false, dismissing the
	 * boost dialog skips enableInput.
	 */
	private boolean refreshOnDismiss;

	@Override
	public FarmActions createController() {
		return createFarmActions();
	}

	@Override
	protected void addUpgradeButton(View view) {
		// Replaces the base footer with three buttons: left opens the building list, center sends
		// the pause or unpause request, right opens the boost dialog.
		setupLeftButton(view,
				getString(R.string.view_title_change),
				R.drawable.selector_change_left);
		setupCenterButton(view, getString(R.string.pause),
				R.drawable.selector_pause_center);
		setupRightButton(view, getString(R.string.boost),
				R.drawable.selector_boost_right);
	}

	@Override
	protected int getExtraInfoLayoutRes() {
		return R.layout.view_farms;
	}

	@Override
	protected void setupViews(View view) {
		super.setupViews(view);

		yieldValue = (TextView) view.findViewById(R.id.yield_value);
		yieldLabel = (TextView) view.findViewById(R.id.yield);

		firstImage = (ImageView) view.findViewById(R.id.first_image);
		firstImageText = (TextView) view.findViewById(R.id.first_image_text);
		secondImage = (ImageView) view.findViewById(R.id.second_image);
		secondImageText = (TextView) view.findViewById(R.id.second_image_text);
		thirdImage = (ImageView) view.findViewById(R.id.third_image);
		thirdImageText = (TextView) view.findViewById(R.id.third_image_text);
		fourthImage = (ImageView) view.findViewById(R.id.fourth_images);
		fourthImageText = (TextView) view.findViewById(R.id.fourth_image_text);
		farmDivider = (ImageView) view.findViewById(R.id.farm_divider);
		yieldImage = (ImageView) view.findViewById(R.id.yield_image);
	}

	// Pulses the season image that matches the current month
	private void pulseSeasonImage() {
		String farmType = ((FarmResponse) model).getData().getType();
		int month = ((FarmResponse) model).getCurrentMonth();
		Animation anim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.pulse_animation);
		// Month ranges differ per type: VG uses Dec to Feb, Mar to May, Jun to Aug and Sep to Nov;
		// OR gives Mar to Aug to the third image and only September to the fourth; GF gives Mar to
		// Jul to the third and only August to the fourth. A month outside 1..12, or any other
		// type, starts no animation.
		switch (farmType) {
		case "VG":
			if (month >= 1 && month <= 12)
				if (month == 12 || month == 1 || month == 2)
					secondImage.startAnimation(anim);
				else if (month >= 3 && month <= 5)
					fourthImage.startAnimation(anim);
				else if (month >= 6 && month <= 8)
					thirdImage.startAnimation(anim);
				else
					firstImage.startAnimation(anim);
			break;
		case "OR":
			if (month >= 1 && month <= 12)
				if (month == 12 || month == 1 || month == 2)
					secondImage.startAnimation(anim);
				else if (month >= 3 && month <= 8)
					thirdImage.startAnimation(anim);
				else if (month == 9)
					fourthImage.startAnimation(anim);
				else
					firstImage.startAnimation(anim);
			break;
		case "GF":
			if (month >= 1 && month <= 12)
				if (month == 12 || month == 1 || month == 2)
					secondImage.startAnimation(anim);
				else if (month >= 3 && month <= 7)
					thirdImage.startAnimation(anim);
				else if (month == 8)
					fourthImage.startAnimation(anim);
				else
					firstImage.startAnimation(anim);
			break;
		}
	}

	@Override
	protected void refreshContent() {
		// Set before anything else so a boost dialog dismissed after this refresh calls
		// enableInput again.
		refreshOnDismiss = true;
		// Consumes boostApplied from a boost chosen before this refresh.
		applyBoostResult();
		updateHeader();
		updateFloodIndicator();
		setTitle(((FarmResponse) model).getData().getName());
		BuildingProgress progress = ((FarmResponse) model).getProgress();
		boolean hasProgress = progress != null;
		updateUpgradeButton(hasProgress, true, progress);
		if (((FarmResponse) model).getData().getType().equals("VG") && hasProgress)
			farmDivider.setVisibility(View.GONE);
		// Changing the farm is blocked during an upgrade or a flood, and the boost button is off
		// while a boost is already active.
		setActionEnabled(hasProgress);
		rightFooterButton.setEnabled(!((FarmResponse) model).getBoosted());
		updatePauseButton();
		// The pulse restarts on each refresh; releaseResources is where it is stopped.
		pulseSeasonImage();
	}

	private void applyBoostResult() {
		// Both the local flag and the model's boosted state must hold; a boost that was sent but
		// is not yet reported leaves the game state alone, and the flag is cleared below anyway.
		if (boostApplied && ((FarmResponse) model).getBoosted()) {
			GameStateResponse gameState = (GameStateResponse) getDialogFragment().getGameState();
			// Every building of type GF, CF, OR or VG in the cached game state is flagged, not
			// only this one, and the changed state is stored back with setGameState.
			for (AccountBuildingResponse buildingResponse : gameState.getBuildings()) {
				String type = buildingResponse.getType();
				if (type.equals("GF") || type.equals("CF")
						|| type.equals("OR") || type.equals("VG")) {
					buildingResponse.setIsBoosted(true);
				}
			}
			getDialogFragment().setGameState(gameState);
		}
		boostApplied = false;
	}

	private void updatePauseButton() {
		String text;
		int iconRes;
		// A paused farm shows the unpause label with the play icon, and the center click then
		// calls showFarmOther.
		if (((FarmResponse) model).getPaused()) {
			text = getString(R.string.unpause);
			iconRes = R.drawable.selector_play_center;
		} else {
			text = getString(R.string.pause);
			iconRes = R.drawable.selector_pause_center;
		}
		centerFooterText.setText(text);
		centerFooterButton.setImageResource(iconRes);
	}

	private void updateHeader() {
		buildingInfo.clearProperties();
		BuildingData data = ((FarmResponse) model).getData();
		String iconPath = BuildingImages.getBuildingIcon(data);
		String help = data.getHelp();
		buildingInfo.setBuildingImage(this, iconPath, getTitleText(), help);
		// The worker count arrives as a float and is drawn as a bar against the integer maximum.
		float workers = ((FarmResponse) model).getCurrentWorkers();
		int maxWorkers = ((FarmResponse) model).getMaxWorkers();
		String farmType = data.getType();
		String workersDescription = getFarmersLabel(farmType);
		buildingInfo.addProgressBar(R.drawable.population, workers, maxWorkers,
				workersDescription, false);
		// Must be set before updateYield on the next line, which reads it through
		// getHarvestStringRes and getSeedingIcon.
		growing = ((FarmResponse) model).getIsSeedingPeriod();
		updateYield(farmType);
		updateFarmImages(farmType);
	}

	private void setActionEnabled(boolean hasProgress) {
		boolean isFlooded = ((FarmResponse) model).getIsFlooded();
		// Enabled only with no progress and no flood; e.g. no upgrade but a flooded field gives
		// !(false || true), which is false.
		boolean enabled = !(hasProgress || isFlooded);
		leftFooterButton.setEnabled(enabled);
	}

	private void updateFarmImages(String farmType) {
		// GF and OR label only the summer image as harvest and the spring and fall images as
		// growth; the default branch, used for VG and any other code, labels all three non-winter
		// images as harvest. The winter image always gets empty text.
		switch (farmType) {
		case "GF":
			setImageAndText(secondImage, secondImageText,
					R.drawable.wheat_veggie_winter, "");
			setImageAndText(fourthImage, fourthImageText,
					R.drawable.wheat_summer, getString(R.string.harvest_farms));
			setImageAndText(thirdImage, thirdImageText, R.drawable.wheat_spring,
					getString(R.string.growth_string));
			setImageAndText(firstImage, firstImageText, R.drawable.wheat_fall,
					getString(R.string.growth_string));
			break;
		case "OR":
			setImageAndText(secondImage, secondImageText,
					R.drawable.fruits_winter, "");
			setImageAndText(fourthImage, fourthImageText,
					R.drawable.fruits_summer, getString(R.string.harvest_farms));
			setImageAndText(thirdImage, thirdImageText,
					R.drawable.fruits_spring, getString(R.string.growth_string));
			setImageAndText(firstImage, firstImageText, R.drawable.fruits_fall,
					getString(R.string.growth_string));
			break;
		default:
			setImageAndText(secondImage, secondImageText,
					R.drawable.wheat_veggie_winter, "");
			setImageAndText(fourthImage, fourthImageText,
					R.drawable.vegetables_summer, getString(R.string.harvest_farms));
			setImageAndText(thirdImage, thirdImageText,
					R.drawable.vegetables_spring, getString(R.string.harvest_farms));
			setImageAndText(firstImage, firstImageText,
					R.drawable.vegetables_fall, getString(R.string.harvest_farms));
			break;
		}
	}

	private String getFarmersLabel(String farmType) {
		String workersDescription;
		switch (farmType) {
		case "GF":
			workersDescription = getString(R.string.farmers);
			break;
		case "OR":
			workersDescription = getString(R.string.orchard_farmers);
			break;
		default:
			workersDescription = getString(R.string.vegetable_farmers);
			break;
		}
		return workersDescription;
	}

	private void setImageAndText(ImageView imageView, TextView textView,
			int imageRes, String text) {
		imageView.setImageResource(imageRes);
		textView.setText(text);
	}

	private int getSeedingIcon(String buildingType) {
		// VG always gets the vegetables icon; GF and OR show the seeding icon while growing and
		// their crop icon otherwise; any other code, CF included, returns -1.
		int seedingIcon = R.drawable.seeding;
		switch (buildingType) {
		case "VG":
			seedingIcon = R.drawable.vegetables;
			break;
		case "GF":
			seedingIcon = growing ? seedingIcon : R.drawable.grain;
			break;
		case "OR":
			seedingIcon = growing ? seedingIcon : R.drawable.fruits;
			break;
		default:
			seedingIcon = -1;
			break;
		}
		return seedingIcon;
	}

	private int getYieldIcon(String buildingType) {
		int bales = ((FarmResponse) model).getBales();
		// Levels outside 0..4 fall through to -1
		switch (buildingType) {
		case "GF":
			// A GF bale count outside 0..4 leaves this inner switch, enters the OR case, misses
			// its inner switch too, and only then reaches default.
			switch (bales) {
			case 0:
				return R.drawable.wheat_yield_lvl_0;
			case 1:
				return R.drawable.wheat_yield_lvl_1;
			case 2:
				return R.drawable.wheat_yield_lvl_2;
			case 3:
				return R.drawable.wheat_yield_lvl_3;
			case 4:
				return R.drawable.wheat_yield_lvl_4;
			}
		case "OR":
			switch (bales) {
			case 0:
				return R.drawable.fruit_yield_lvl_0;
			case 1:
				return R.drawable.fruit_yield_lvl_1;
			case 2:
				return R.drawable.fruit_yield_lvl_2;
			case 3:
				return R.drawable.fruit_yield_lvl_3;
			case 4:
				return R.drawable.fruit_yield_lvl_4;
			}
		default:
			return -1;
		}
	}

	private void updateYield(String type) {
		int buildStringRes = getHarvestStringRes(type);
		int bales = ((FarmResponse) model).getBales();
		int eventType = ((FarmResponse) model).getEventsInfluenceType();
		// Any non-zero influence, positive or negative, adds the same event tag; the sign affects
		// only the color, through getYieldColor.
		String eventInfluenceType = eventType != 0 ? String.format("(%s)",
				getString(R.string.event)) : "";
		// An active temple bonus puts "(N months_bonus)" and a newline in front of the event tag;
		// e.g. 2 months with an event gives the bonus on one line and "(event)" on the next.
		if (((FarmResponse) model).getTempleBonusDuration().intValue() > 0)
			eventInfluenceType = String.format(Locale.US, "(%d %s)\n%s",
					((FarmResponse) model).getTempleBonusDuration(),
					getString(R.string.months_bonus), eventInfluenceType);
		// A boosted farm gets an extra line with the remaining boost months and is drawn with
		// addPropertyDetail instead of addPropertyWithValueColor.
		if (((FarmResponse) model).getBoosted()) {
			int productionColor;
			if (((FarmResponse) model).getPaused().booleanValue())
				productionColor = resolveColor(R.color.TextColorNegative);
			else
				productionColor = resolveColor(R.color.TextColorPositive);
			int production = ((FarmResponse) model).getProduction();
			int ratio = ((FarmResponse) model).getRatePercent();
			String monthsAndBoost = ((FarmResponse) model).getBoostDuration() + " " + getString(R.string.months_lowercase);
			String boostFormat = getString(R.string.lowercase_boost);

			String format = String.format(Locale.US,
					"%d (%d%%)\n(%s %s)\n%s",
					production, ratio,
					monthsAndBoost, boostFormat, eventInfluenceType);
			buildingInfo.addPropertyDetail(getSeedingIcon(type), getString(buildStringRes),
					null,
					format,
					productionColor, true, false, 1);
			updateYieldVisibility(type);
		} else {
			int productionColor;
			// Net effect: a paused farm is always negative; otherwise an active temple bonus is
			// positive, and only without one does the event sign decide the color.
			if (((FarmResponse) model).getTempleBonusDuration().intValue() > 0) {
				if (((FarmResponse) model).getPaused().booleanValue())
					productionColor = resolveColor(R.color.TextColorNegative);
				else
					productionColor = resolveColor(R.color.TextColorPositive);
			} else if (((FarmResponse) model).getPaused().booleanValue())
				productionColor = resolveColor(R.color.TextColorNegative);
			else
				productionColor = getYieldColor(eventType);
			int production = ((FarmResponse) model).getProduction();
			int ratio = ((FarmResponse) model).getRatePercent();
			// E.g. production 40 at 75% with no event or temple bonus gives "40 (75%)" followed by
			// an empty second line.
			String format = String.format(Locale.US, "%d (%d%%)\n%s",
					production, ratio, eventInfluenceType);
			buildingInfo.addPropertyWithValueColor(getSeedingIcon(type), getString(buildStringRes),
					null,
					format,
					productionColor, false, false);
			updateYieldVisibility(type);
		}
	}

	private int getYieldColor(int events) {
		int productionColor;
		if (events > 0)
			productionColor = resolveColor(R.color.TextColorPositive);
		else if (events < 0)
			productionColor = resolveColor(R.color.TextColorNegative);
		else
			productionColor = resolveColor(R.color.TextColorDark);
		return productionColor;
	}

	private void updateYieldVisibility(String type) {
		// VG farms hide the whole yield row; other types show getYield as the number and take the
		// picture from the bale level through getYieldIcon.
		if (!type.equals("VG")) {
			int bales = ((FarmResponse) model).getYield();
			yieldImage.setVisibility(View.VISIBLE);
			yieldValue.setVisibility(View.VISIBLE);
			yieldLabel.setVisibility(View.VISIBLE);
			yieldValue.setText(String.valueOf(bales));
			yieldImage.setBackgroundResource(getYieldIcon(type));
		} else {
			yieldLabel.setVisibility(View.GONE);
			yieldImage.setVisibility(View.GONE);
			yieldValue.setVisibility(View.GONE);
		}
	}

	private int getHarvestStringRes(String type) {
		// VG always uses the generic growth label; any other code counts as fruit unless it is GF,
		// e.g. OR while growing gets fruit_grow and GF outside seeding gets grain_harvest.
		int stringRes = R.string.growth;
		boolean isGrain = type.equals("GF");
		if (!type.equals("VG")) {
			int seedingResId = isGrain ? R.string.grain_grow
					: R.string.fruit_grow;
			stringRes = isGrain ? R.string.grain_harvest
					: R.string.fruit_harvest;
			stringRes = growing ? seedingResId : stringRes;
		}
		return stringRes;
	}

	private void updateFloodIndicator() {
		// A paused farm that is not flooded shows the indicator with whatever text it already
		// holds; only a flood sets the flooded text.
		if (((FarmResponse) model).getPaused() || ((FarmResponse) model).getIsFlooded()) {
			inactivityText.setVisibility(View.VISIBLE);
			if (((FarmResponse) model).getIsFlooded()) {
				inactivityText.setText(R.string.flooded_field);
			}
		} else {
			inactivityText.setVisibility(View.GONE);
		}
		// The description line is hidden on every refresh of this screen.
		descriptionText.setVisibility(View.GONE);
	}

	@Override
	protected String getTitleText() {
		// The title comes from the building_type argument, not from the model.
		return BuildingUtils.getBuildingName(getActivity(), getArguments().getString("building_type"));
	}

	@Override
	protected void onLeftFooterClick(View view) {
		super.onLeftFooterClick(view);
		String keyString = ((FarmResponse) model).getData().getKeyString();
		String type = ((FarmResponse) model).getData().getType();
		((FarmActions) controller).showBuildingList(keyString, type, FarmFragment.class.getName(), cancelRequested);
	}

	public FarmActions createFarmActions() {
		return new FarmActions();
	}

	@Override
	protected void onCenterFooterClick(View view) {
		super.onCenterFooterClick(view);
		String keyString = ((FarmResponse) model).getData().getKeyString();
		// Marked before the request goes out; the paused state picks the action, matching the
		// label that updatePauseButton set.
		cancelRequested = true;
		if(((FarmResponse) model).getPaused())
			((FarmActions) controller).showFarmOther(keyString);
		else
			((FarmActions) controller).showFarm(keyString);
	}

	private void showBoostDialog() {
		int baseCost = ((FarmResponse) model).getBoostCost();
		int boostCount = getBoostCount();
		// The base cost and the session's boost count feed the dialog; its three buttons map to
		// options 1, 2 and 3 for applyBoost.
		BoostDialog dialog = BoostDialog.newInstance(getActivity(),
				baseCost, boostCount, R.string.boost_message_agriculture, false,
				new CommonDialog.ButtonListener() {
					@Override
					public void onButtonClick(CommonDialog dialog,
											  Bundle b, int resId) {
						switch (resId) {
							case R.id.boosts_3:
								applyBoost(1);
								break;
							case R.id.boosts_6:
								applyBoost(2);
								break;
							case R.id.boosts_12:
								applyBoost(3);
								break;
						}
					}
				});
		dialog.setDismissListener(new CommonDialog.DismissListener() {
			@Override
			public void onDismissed(DialogInterface dialog) {
				// After a boost choice refreshOnDismiss is false, so dismissal does not call
				// enableInput until a later refreshContent sets the flag back.
				if (refreshOnDismiss)
					enableInput();
			}
		});
		dialog.show(getChildFragmentManager(), "boost_dialog");

	}

	private void applyBoost(int days) {
		String keyString = ((FarmResponse) model).getData().getKeyString();
		Bundle bundle =getArguments();
		((FarmActions) controller).showFarmAction(days, keyString, bundle);
		// These two flags link the sent request to the next refresh: dismissal skips enableInput,
		// and applyBoostResult updates the game state.
		refreshOnDismiss = false;
		boostApplied = true;
	}

	private int getBoostCount() {
		return getSessionInfo().getValueThree();
	}

	@Override
	protected void onRightFooterClick(View view) {
		super.onRightFooterClick(view);
		showBoostDialog();
	}

	@Override
	protected void releaseResources() {
		// Stops the pulse that pulseSeasonImage may have started on any of the four images before
		// the base class releases its own resources.
		secondImage.clearAnimation();
		fourthImage.clearAnimation();
		thirdImage.clearAnimation();
		firstImage.clearAnimation();
		super.releaseResources();
	}

	@Override
	public String getWinSoundPath() {
		String type = getArguments().getString("building_type", "");
		// VG reuses the orchard sound; a missing or unknown type returns null.
		switch (type) {
		case "GF":
			return "win/win_food_grain_field.mp3";
		case "OR":
			return "win/win_food_orchard.mp3";
		case "VG":
			return "win/win_food_orchard.mp3";
		default:
			return null;
		}
	}
}
