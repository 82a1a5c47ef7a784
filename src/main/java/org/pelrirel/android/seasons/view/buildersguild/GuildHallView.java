/*
 * Lets the player spread the town's workers over nine job categories with sliders, showing the
 * free population and the wage cost as they go, and then submit the split. refreshContent reads
 * the GuildHallResponse model, binds each category's current and maximum value to the slider keyed
 * by its category type, and redraws the free-population bar and the wages total. Each slider move
 * goes through onSliderChanged, which marks the screen dirty, clamps the moved slider so the total
 * stays within the population, and refreshes the bar and wages. The hire button turns the slider
 * values into a GuildHallParam for the controller and sets submitPending, so the next
 * refreshContent shows a toast and closes the screen. The autofill switch goes to the controller
 * straight away, apart from the hire flow.
 */
package org.pelrirel.android.seasons.view.buildersguild;

import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.GuildHallActions2;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.GuildHallCategoryParam;
import org.pelrirel.api.seasons.model.GuildHallCategoryResponse;
import org.pelrirel.api.seasons.model.GuildHallParam;
import org.pelrirel.api.seasons.model.GuildHallResponse;

public class GuildHallView extends BuildingDetailView implements CustomSlider.OnSliderChangeListener {

	/**
	 * Each id is mapped to a category type by categoryIndexForSlider, so the order of this array
	 * does not decide the keys in sliders.
	 */
	public static final int[] sliderIds = {
			R.id.th_builders_slider, R.id.th_woodcutters_slider, R.id.th_stonecutters_slider, R.id.th_miners_slider,
			R.id.th_grain_farmers_slider, R.id.th_vegetable_farmers_slider, R.id.th_orchard_farmers_slider,
			R.id.th_hunters_slider, R.id.th_cattle_farmers_slider };

	/**
	 * Keyed by category type (1 to 9), not by list position, so categories can be paired with
	 * sliders through getCategoryType in any order.
	 */
	private SparseArray<CustomSlider> sliders;
	private List<GuildHallCategoryResponse> categories;
	private TextView wagesAmount;

	private RelativeLayout grainHolder, vegetablesHolder, orchardHolder, huntersHolder, cattleHolder;
	/**
	 * The model's wage per unit with its sign flipped, so the shown wages are round(wageMultiplier
	 * * assigned); for example -0.5 per unit and 7 assigned gives 0.5 * 7 = 3.5, shown as 4.
	 */
	private float wageMultiplier;
	private SEASwitch autofillSwitch;
	private int population;
	/**
	 * sliderChanged means a slider moved since the last refresh; workersChanged is set by the
	 * miners, grain and vegetable sliders and passed to the end-turn dialog; submitPending means a
	 * hire request was sent.
	 */
	private boolean sliderChanged, workersChanged, submitPending;

	@Override
	public GuildHallActions2 createController() {
		return createGuildHallActions();
	}

	@Override
	protected void addUpgradeButton(View root) {
		setupCenterButton(root, getString(R.string.guild_hall_hire), R.drawable.selector_next_turn_ok);
	}

	@Override
	protected void onTitlebarButtonClick() {
		super.onTitlebarButtonClick();
		// Closes any soft keyboard left open, using the wages view as the anchor.
		hideKeyboard(wagesAmount);
	}

	@Override
	protected void refreshContent() {
		if (model != null) {
			// Order matters: categories must be loaded before the sliders are bound, and the
			// sliders must be bound before the free population is worked out, because
			// getFreePopulation sums the slider values.
			population = ((GuildHallResponse) model).getTotalWorkers();
			loadCategories();
			updateSliderMaxValues();
			updateAvailablePopulation();
			float wageMul = ((GuildHallResponse) model).getWagePerUnit();
			wageMultiplier = (wageMul * -1);
			int wagesVal = Math.round((wageMultiplier * getTotalAssigned()));
			wagesAmount.setText(String.valueOf(wagesVal));

			// The sliders now hold the model's values, so a hire press with no further move only
			// closes the screen.
			sliderChanged = false;
			// This is the refresh after a hire submit: it confirms with a toast, tells the
			// end-turn dialog, if there is one, whether the harvest dialog should wait, and
			// closes.
			if (submitPending) {
				showToast(R.string.guild_hall_toast_message);
				GameStateView gv = getDialogFragment();
				if (gv != null) {
					gv.setHarvestDialogPending(workersChanged);
				}
				dismissView();
			}
			submitPending = false;
			// Runs after binding because it tests the new maximum values.
			hideEmptyHolders();

			updateAutofillSwitch();
		}
	}

	/**
	 * Replaces the building header with one progress bar of free workers out of the total
	 * population and hides the description.
	 */
	private void updateAvailablePopulation() {
		buildingInfo.hideImage();
		buildingInfo.clearProperties();
		int freePopulation = getFreePopulation();
		final String available = getString(R.string.available);
		buildingInfo.addProgressBar(R.drawable.population, freePopulation, population, available, false);
		descriptionText.setVisibility(View.GONE);
	}

	private void updateAutofillSwitch() {
		boolean state = ((GuildHallResponse) model).getAutofillWorkers();
		autofillSwitch.setSwitchState(state);
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.guild_hall);
	}

	@Override
	protected int getExtraInfoLayoutRes() {
		return R.layout.view_guild_hall;
	}

	public GuildHallActions2 createGuildHallActions() {
		return new GuildHallActions2();
	}

	@Override
	public void onCenterFooterClick(View v) {
		// With no slider moved nothing is sent; the press only closes the screen.
		if (sliderChanged) {
			// The base handler runs first, then the request is built from the current slider
			// positions.
			super.onCenterFooterClick(v);
			GuildHallParam param = new GuildHallParam();
			ArrayList<GuildHallCategoryParam> slidersParams = new ArrayList<>();
			// Categories and sliders are paired up to the shorter count; each category finds its
			// slider by type, not by index.
			for (int i = 0; i < Math.min(categories.size(), sliders.size()); i++) {
				GuildHallCategoryResponse categoryResponse = categories.get(i);
				CustomSlider slider = sliders.get(categoryResponse.getCategoryType());
				addCategoryParam(slidersParams, categoryResponse, slider);
			}
			param.setCategories(slidersParams);
			// Set before the request so that the refresh it leads to knows to close the screen.
			submitPending = true;
			((GuildHallActions2) controller).loadGuildHall(param);
		} else {
			dismissView();
		}
	}

	/**
	 * Despite the name, this sets each slider's current value as well as its maximum from the
	 * model.
	 */
	private void updateSliderMaxValues() {
		for (int i = 0; i < Math.min(categories.size(), sliders.size()); i++) {
			GuildHallCategoryResponse categoryResponse = categories.get(i);
			CustomSlider slider = sliders.get(categoryResponse.getCategoryType());
			bindSlider(categoryResponse, slider);
		}
	}

	private void hideEmptyHolders() {
		// Keys 5 to 9 are the grain, vegetable, orchard, hunter and cattle sliders (see
		// categoryIndexForSlider); a row is hidden when its category allows no workers.
		if ((sliders.get(5)).getMaxValue() == 0) {
			grainHolder.setVisibility(View.GONE);
		}
		if ((sliders.get(6)).getMaxValue() == 0) {
			vegetablesHolder.setVisibility(View.GONE);
		}
		if ((sliders.get(7)).getMaxValue() == 0) {
			orchardHolder.setVisibility(View.GONE);
		}
		if ((sliders.get(8)).getMaxValue() == 0) {
			huntersHolder.setVisibility(View.GONE);
		}
		if ((sliders.get(9)).getMaxValue() == 0) {
			cattleHolder.setVisibility(View.GONE);
		}
	}

	private void loadCategories() {
		categories = ((GuildHallResponse) model).getCategories();
	}

	private void bindSlider(GuildHallCategoryResponse category, CustomSlider slider) {
		int cur = category.getCurrentValue();
		int max = category.getMaxValue();
		slider.setMaxValue(max);
		slider.setCurrentValue(cur);
	}

	@Override
	protected void setupViews(View root) {
		super.setupViews(root);
		// Reset here so a fresh screen never closes on its first refresh.
		setDoNotIntercept(false);

		TextView title = (TextView) root.findViewById(R.id.assign_workers_title);
		applyTitleStyle(title, 12);

		initExtraInfo(root);
		submitPending = false;
		attachKeyboardHiderRecursive(root);
		wagesAmount = (TextView) root.findViewById(R.id.wages_ammount);
		initAutofill(root);
	}

	private void initExtraInfo(View root) {

		sliders = new SparseArray<>();
		for (int id : sliderIds) {
			// Unknown ids give -1 and get no slider; every id in sliderIds has a mapping, so all
			// nine are stored.
			int category = categoryIndexForSlider(id);
			if (category != -1) {
				CustomSlider slider = (CustomSlider) root.findViewById(id);
				slider.setNumberInputMinEms(2);
				// This view is passed both as the change listener and as the dialog argument that
				// onSliderChanged receives.
				slider.setChangeListener(this, this);
				sliders.put(category, slider);
			}
		}

		grainHolder = (RelativeLayout) root.findViewById(R.id.grain_holder);
		vegetablesHolder = (RelativeLayout) root.findViewById(R.id.vegetables_holder);
		orchardHolder = (RelativeLayout) root.findViewById(R.id.orchard_holder);
		huntersHolder = (RelativeLayout) root.findViewById(R.id.hunters_holder);
		cattleHolder = (RelativeLayout) root.findViewById(R.id.cattle_farmers_holder);
	}

	/**
	 * Gives the category type for a slider id, or -1 if the id is not listed; the grain and
	 * vegetable cases are out of order in the switch, but their values (5 and 6) are the ones that
	 * count.
	 */
	private static int categoryIndexForSlider(int id) {
		int index = -1;

		switch (id) {
		case R.id.th_builders_slider:
			index = 1;
			break;
		case R.id.th_woodcutters_slider:
			index = 2;
			break;
		case R.id.th_stonecutters_slider:
			index = 3;
			break;
		case R.id.th_miners_slider:
			index = 4;
			break;
		case R.id.th_vegetable_farmers_slider:
			index = 6;
			break;
		case R.id.th_grain_farmers_slider:
			index = 5;
			break;
		case R.id.th_orchard_farmers_slider:
			index = 7;
			break;
		case R.id.th_hunters_slider:
			index = 8;
			break;
		case R.id.th_cattle_farmers_slider:
			index = 9;
			break;
		}

		return index;
	}

	private void initAutofill(View root) {
		TextView autofillTitle = (TextView) root.findViewById(R.id.autofill_title);
		applyTitleStyle(autofillTitle, 12);
		autofillSwitch = (SEASwitch) root.findViewById(R.id.autofill_switch);
		// Each toggle goes to the controller at once; it is not part of the hire submission.
		autofillSwitch.setOnSwitchListener(new SEASwitch.SwitchListener() {
			@Override
			public void onSwitched(boolean state, View v) {
				((GuildHallActions2) controller).setGuildHallEnabled(state);
			}
		});
	}

	/**
	 * Sliders with no room for workers (max below 1) get the inactive thumb; all others get the
	 * normal one.
	 */
	private void refreshThumbs() {
		for (int i = 0; i < sliders.size(); i++) {
			CustomSlider slider = sliders.valueAt(i);
			if (slider.getMaxValue() < 1) {
				slider.setThumb(R.drawable.slider_thumb_inactive);
			} else {
				slider.setThumb(R.drawable.slider_thumb);
			}
		}
	}

	/**
	 * Used when no free workers are left: every slider that can take workers gets a red thumb, and
	 * inactive ones keep their thumb.
	 */
	private void highlightActiveThumbs() {
		for (int i = 0; i < sliders.size(); i++) {
			CustomSlider slider = sliders.valueAt(i);
			if (slider.getMaxValue() > 0) {
				slider.setThumb(R.drawable.slider_thumb_red);
			}
		}
	}

	/**
	 * Sums all nine sliders, hidden rows included.
	 */
	private int getTotalAssigned() {
		int value = 0;
		for (int i = 0; i < sliders.size(); i++) {
			CustomSlider slider = sliders.valueAt(i);
			value += slider.getCurrentValue();
		}
		return value;
	}

	/**
	 * Can be negative for a moment, in the middle of onSliderChanged before the clamp.
	 */
	public int getFreePopulation() {
		final int peopleInSliders = getTotalAssigned();
		return population - peopleInSliders;
	}

	/**
	 * The category type comes from the server response and the worker count from the slider.
	 */
	private void addCategoryParam(List<GuildHallCategoryParam> params, GuildHallCategoryResponse categoryResponse, CustomSlider slider) {
		GuildHallCategoryParam param = new GuildHallCategoryParam();

		int curr = slider.getCurrentValue();

		param.setCategoryType(categoryResponse.getCategoryType());
		param.setWorkers(curr);
		params.add(param);
	}

	@Override
	public void onSliderChanged(CustomSlider slider, int change, BaseViewFragment dialog) {
		sliderChanged = true;
		// Only these three sliders set workersChanged; it stays set for the rest of this view's
		// life.
		if (slider.getId() == R.id.th_miners_slider || slider.getId() == R.id.th_grain_farmers_slider
				|| slider.getId() == R.id.th_vegetable_farmers_slider) {
			workersChanged = true;
		}
		int currValue = slider.getCurrentValue();
		// Worked out from the unclamped value, so the thumb colours below see the overshoot, and a
		// negative free count turns them red.
		boolean inputWrong = getTotalAssigned() > population;
		if (getFreePopulation() <= 0) {
			highlightActiveThumbs();
		} else {
			refreshThumbs();
		}

		// clamp the moved slider so the total does not exceed the population
		if (inputWrong) {
			// Example: population 10, other sliders total 6, moved slider set to 7; total 13 > 10,
			// dif = 13 - 7 = 6, so the slider becomes 10 - 6 = 4.
			int dif = getTotalAssigned() - currValue;
			int newPeople = population - dif;
			slider.setCurrentValue(newPeople);
		}
		// Updated after the clamp so the bar never shows a negative free count.
		buildingInfo.updateProgressBar(getFreePopulation(), population);

		int val = Math.round((wageMultiplier * getTotalAssigned()));
		wagesAmount.setText(String.valueOf(val));
	}

    @Override
    public String getWinSoundPath() {
        // Asset path of the sound for this building.
        return "win/win_workers_guild.mp3";
    }
}
