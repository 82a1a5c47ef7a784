/*
 * Town hall population tab: shows current population with births, deaths and migration, a
 * happiness total with its per-source breakdown, and an upgrade or cancel-upgrade footer button.
 * refreshContent does nothing when checkCloseView returns true; otherwise it caches building data,
 * updates the upgrade view and button, reads the town hall category, then binds population and
 * happiness values. Every figure gets a trend arrow from a matching change value. The footer click
 * shows a cancel dialog while an upgrade is in progress and otherwise opens the building view for
 * the available upgrade.
 */
package org.pelrirel.android.seasons.view.townhall;

import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.actions.TownHallController;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BuildingFragment;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.TownHallCategoryResponse;
import org.pelrirel.api.seasons.model.TownHallResponse;

public class TownHallPopulationFragment extends BuildingFragment<TownHallResponse, TownHallController> {

	private TownHallCategoryResponse category;
	/**
	 * Cached on refresh and used by the footer click for the building key.
	 */
	private BuildingData buildingData;
	private TextView populationAmount;
	private TextView deathsText;
	private TextView migrationText;
	private TextView birthsText;
	private TextView happinessAmount;
	private TextView foodSupplyText;
	private TextView festivalText;
	private TextView financesText;
	private TextView educationText;
	private TextView militaryText;
	private TextView eventsText;
	private TextView boostText;
	private TextView vipText;
	private TextView templeText;

	@Override
	public TownHallController createController() {
		return createTownHallController();
	}

	@Override
	protected int getExtraLayoutId() {
		return R.layout.view_new_townhall;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.town_hall);
	}

	@Override
	protected void setupViews(View view) {
		super.setupViews(view);
		populationAmount = (TextView) view.findViewById(R.id.tv_current_population_title_amount);
		deathsText = (TextView) view.findViewById(R.id.deaths_text_th);
		migrationText = (TextView) view.findViewById(R.id.migration_text_th);
		birthsText = (TextView) view.findViewById(R.id.births_text_th);
		happinessAmount = (TextView) view.findViewById(R.id.happiness_amount);
		foodSupplyText = (TextView) view.findViewById(R.id.food_supply_text_th);
		festivalText = (TextView) view.findViewById(R.id.festiva_text_th);
		financesText = (TextView) view.findViewById(R.id.finances_text_th);
		educationText = (TextView) view.findViewById(R.id.education_text_th);
		militaryText = (TextView) view.findViewById(R.id.military_text_th);
		eventsText = (TextView) view.findViewById(R.id.events_text_th);
		boostText = (TextView) view.findViewById(R.id.boost_text_th);
		vipText = (TextView) view.findViewById(R.id.vip_text_th);
		templeText = (TextView) view.findViewById(R.id.temple_text_th);
		
		applyTitleStyle((TextView) view.findViewById(R.id.tv_population_title_text), 
				12);
		applyTitleStyle((TextView) view.findViewById(R.id.happiness_title), 12);
	}

	@Override
	protected void refreshContent() {
		if (!checkCloseView()) {
			// Category must be read before the two bind methods, which use the field.
			buildingData = model.getData();
			updateUpgradeState();
			category = model.getTownHallCategory();
			bindPopulationValues();
			bindCategoryValues();
			updateCancelable();
		}
	}

	private void updateCancelable() {
		// Hides the description and clears the property list and image of the shared building
		// info.
		descriptionView.setVisibility(View.GONE);
		buildingInfo.clearProperties();
		buildingInfo.hideImage();
	}

	private void updateUpgradeState() {
		// An upgrade counts as running whenever the model has a progress object.
		final boolean upgrading = model.getProgress() != null;
		updateUpgradeView(upgrading, false, model.getProgress());
		updateUpgradeButton(upgrading);
	}

	private void updateUpgradeButton(final boolean upgrading) {
		String buttonText;
		int buttonDrawableId;
		// getUpgrade() is dereferenced even while upgrading, so every model shown here needs a
		// non-null upgrade item.
		boolean isUpgradable = model.getUpgrade().getAvailable();
		if (upgrading) {
			buttonText = getString(R.string.cancel_upgrade);
			buttonDrawableId = R.drawable.selector_cancel_upgrade_center;
		} else {
			buttonText = getString(R.string.upgrade);
			if (!isUpgradable) {

				// When the upgrade is unavailable, its reason goes to onBuildingLevelChanged and
				// the button turns red.
				onBuildingLevelChanged(model.getUpgrade().getUnavailableReason());
				buttonDrawableId = R.drawable.selector_upgrade_center_red;
			} else {
				buttonDrawableId = R.drawable.selector_upgrade_center;
			}
		}
		centerFooterText.setText(buttonText);
		centerFooterButton.setImageResource(buttonDrawableId);
	}

	private void bindCategoryValues() {

		// Each happiness source shows its value and an arrow from its own change figure, not from
		// the sign of the value.
		int foodSupply = category.getHappinessFromFood();
		foodSupplyText.setText(String.valueOf(foodSupply));
		int foodSupplyHappinessChange = category.getFoodHappinessChange();
		setArrow(foodSupplyText, foodSupplyHappinessChange);

		int Festivals = category.getHappinessFromFestivals();
		festivalText.setText(String.valueOf(Festivals));
		int festivalsHappinessChange = category.getFestivalsHappinessChange();
		setArrow(festivalText, festivalsHappinessChange);

		int financeHappiness = category.getHappinessFromFinance();
		financesText.setText(String.valueOf(financeHappiness));
		int financeHappinessChange = category.getFinanceHappinessChange();
		setArrow(financesText, financeHappinessChange);

		int educationHappiness = category.getHappinessFromEducation();
		educationText.setText(String.valueOf(educationHappiness));
		int educationHappinessChange = category.getEducationHappinessChange();
		setArrow(educationText, educationHappinessChange);

		int militaryHappiness = category.getHappinessFromMilitary();
		militaryText.setText(String.valueOf(militaryHappiness));
		int militaryHappinessChange = category.getMilitaryHappinessChange();
		setArrow(militaryText, militaryHappinessChange);

		int eventsHappiness = category.getHappinessFromEvents();
		eventsText.setText(String.valueOf(eventsHappiness));
		int eventsHappinessChange = category.getEventsHappinessChange();
		setArrow(eventsText, eventsHappinessChange);

		int vipHappiness = category.getHappinessFromVip();
		vipText.setText(String.valueOf(vipHappiness));
		int vipHappinessChanged = category.getVipHappinessChange();
		setArrow(vipText, vipHappinessChanged);
		
		int templeHappiness = category.getHappinessFromTemple();
		templeText.setText(String.valueOf(templeHappiness));
		int templeHappinessChange = category.getHappinessFromTempleChange();
		setArrow(templeText, templeHappinessChange);

		int happiness = category.getCurrentHappiness();				
		happinessAmount.setText(String.valueOf(happiness));
		int happinessChanged = category.getTotalHappinessChange();
		setArrow(happinessAmount, happinessChanged);
		
		int boostHappiness = category.getHappinessFromBoost();
		boostText.setText(String.valueOf(boostHappiness));
		// Only a negative boost recolors the text; zero or positive leaves the color it already
		// has.
		if (boostHappiness < 0) {
			boostText.setTextColor(getResources().getColor(R.color.TextColorNegative));
		}
		int boostChange = category.getBoostHappinessChange();
		setArrow(boostText, boostChange);
	}

	private void bindPopulationValues() {
		int currentPopulation = category.getCurrentPopulation();
		populationAmount.setText(String.valueOf(currentPopulation));

		int currentPopulationBorns = category.getBirths();
		// Births are always colored positive and deaths negative, whatever their values.
		birthsText.setTextColor(getResources().getColor(R.color.TextColorPositive));
		birthsText.setText(String.valueOf(currentPopulationBorns));

		int currentPopulationDeath = category.getDeaths();
		deathsText.setTextColor(getResources().getColor(R.color.TextColorNegative));
		deathsText.setText(String.valueOf(currentPopulationDeath));


		int currentPopulationMigration = category.getMigration();
		// Migration is colored by its sign through setValueColor.
		setValueColor(migrationText, currentPopulationMigration);

		// Net change drives the population arrow, e.g. 10 births, 4 deaths, -2 migration gives 4,
		// so an up arrow.
		int populationChanged = currentPopulationBorns - currentPopulationDeath + currentPopulationMigration;
		setArrow(populationAmount, populationChanged);

	}

	/**
	 * The arrow sits as the left compound drawable; a zero change clears any arrow left from an
	 * earlier refresh.
	 */
	protected void setArrow(TextView textView, int value) {

		if (value > 0) {
			textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up_20x30, 0, 0, 0);
		} else if (value < 0) {
			textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down_20x30, 0, 0, 0);
		} else {
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}

	@Override
	public boolean isSubviewOpen() {
		return false;
	}

	/**
	 * Sets the text and picks the positive, negative or dark color by sign; zero gets the dark
	 * color.
	 */
	private void setValueColor(TextView textView, int value) {
		textView.setText(String.valueOf(value));
		if (value > 0) {
			textView.setTextColor(getResources().getColor(R.color.TextColorPositive));
		} else if (value < 0) {
			textView.setTextColor(getResources().getColor(R.color.TextColorNegative));
		} else {
			textView.setTextColor(getResources().getColor(R.color.TextColorDark));
		}
	}

	public TownHallController createTownHallController() {
		return new TownHallController();
	}

	@Override
	public void onCenterFooterClick(View view) {
		super.onCenterFooterClick(view);
		// Input is enabled again right after the base click handling.
		enableInput();
		boolean isUpgrading = model.getProgress() != null;
		if (isUpgrading) {
			showCancelDialog(model.getProgress());
		} else {
			BuildingListItem item = model.getUpgrade();
			// Without an upgrade item or its data, the click does nothing further.
			if (item != null && item.getData() != null) {
				String buildingId = buildingData.getKeyString();
				controller.openBuildingView(buildingId, item,
						finishingNow);
			}
		}
	}

	@Override
	protected void sendFinishRequest() {
		// Reads the key from the current model data, not from the cached buildingData.
		controller.sendBuildingCommand(getClassName(), model, model.getData().getKeyString());
	}
}
