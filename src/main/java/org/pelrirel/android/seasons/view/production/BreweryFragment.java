/*
 * Shows a brewery building's detail screen and lets the player pick a monthly production amount
 * with a slider. refreshContent copies the BreweryResponse held in model into the title, header,
 * description, upgrade button and slider. Moving the slider calls onValueChanged, which recomputes
 * the grain cost, gold cost and expected output and enables the apply button. Pressing that button
 * sends the building's key string and the chosen value to the BreweryActions controller. Every
 * read casts model to BreweryResponse, so model must hold that type whenever these methods run.
 */
package org.pelrirel.android.seasons.view.production;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.BreweryActions;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.api.seasons.model.BreweryResponse;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;

public class BreweryFragment extends BuildingDetailView implements CustomSlider.OnValueChangedListener {

    private TextView productionText;
    private CustomSlider slider;
    private TextView grainCostText;
    private TextView goldCostText;
    private Button applyButton;

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        slider = (CustomSlider) view.findViewById(R.id.brewery_slider);
        // Slider changes reach onValueChanged through this registration; apply button clicks go to
        // onClick below.
        slider.setListener(this);
        applyButton = (Button) view.findViewById(R.id.btnSet);
        applyButton.setOnClickListener(this);
        attachKeyboardHiderRecursive(view);
        slider.setNumberInputMinEms(2);
        grainCostText = (TextView) view.findViewById(R.id.brewery_cost_grain_value);
        goldCostText = (TextView) view.findViewById(R.id.brewery_cost_gold_value);
        productionText = (TextView) view.findViewById(R.id.brewery_production_value);
    }

    @Override
    protected void onTitlebarButtonClick() {
        super.onTitlebarButtonClick();
        // Closes any keyboard opened for the slider's number entry before the base title bar
        // action finishes.
        hideKeyboard(slider);
    }

    @Override
    protected void refreshContent() {
        // When closeIfRequested returns true the whole refresh is skipped and no view is touched.
        if(!closeIfRequested()) {
            updateTitleAndLevel();
            updateHeader();
            String shortText = ((BreweryResponse) model).getData().getLongDescription();
            descriptionText.setText(shortText);
            BuildingProgress progress = ((BreweryResponse) model).getProgress();
            // The first flag is true only while an upgrade is in progress; the progress object
            // itself may be null.
            updateUpgradeButton(progress != null, false, progress);
            updateSliderValues();
            // Runs after updateSliderValues, so a refreshed screen starts with apply turned off;
            // only a later onValueChanged turns it back on.
            disableApplyButton();
            updateButton(((BreweryResponse) model).getUpgrade());
        }
    }

    private void updateTitleAndLevel() {
        setTitle(((BreweryResponse) model).getData().getName());
        setTitleCount(((BreweryResponse) model).getData().getLevel().intValue());
    }

    private void disableApplyButton() {
        applyButton.setEnabled(false);
    }

    private void updateSliderValues() {
        int maxProduction = ((BreweryResponse) model).getMaxProduction();
        slider.setMaxValue(maxProduction);
        int buildingValue = ((BreweryResponse) model).getMonthlyProduction();
        slider.setCurrentValue(buildingValue);
    }

    private void updateHeader() {
        String help = ((BreweryResponse) model).getData().getHelp();
        String iconPath = BuildingImages.getBuildingIcon(((BreweryResponse) model).getData());
        buildingInfo.setBuildingImage(this, iconPath, getTitleText(), help);
        // Clearing first keeps repeated refreshes from stacking property rows; only the
        // max-production row is added back.
        buildingInfo.clearProperties();

        String maxProduction = String.valueOf(((BreweryResponse) model).getMaxProduction().intValue());
        buildingInfo.addProperty(R.drawable.beer, getString(R.string.max_production), maxProduction);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.brewery);
    }

    @Override
    protected int getExtraInfoLayoutRes() {
        return R.layout.brewery_view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the apply button places an order; every other id is left to the base handler called
        // above.
        if (v.getId() == R.id.btnSet) {
            String keyString = ((BreweryResponse) model).getData().getKeyString();
            int value = slider.getCurrentValue();
            ((BreweryActions) controller).showBrewery(keyString, value);
            // The toast echoes the value just sent, formatted into the beer_production string.
            showToastText(getString(R.string.beer_production, value));
        }
    }

    public BreweryActions createBreweryActions() {
        return new BreweryActions();
    }

    @Override
    protected void onCenterFooterClick(View view) {
        super.onCenterFooterClick(view);
        // With an upgrade pending, the center footer offers to cancel that progress; otherwise it
        // opens the building view for the next upgrade item.
        if (hasPendingProgress()) {
            showCancelDialog(((BreweryResponse) model).getProgress());
        } else {
            BuildingListItem upgrade = ((BreweryResponse) model).getUpgrade();
            String keyString = ((BreweryResponse) model).getData().getKeyString();
            ((BreweryActions) controller).openBuildingView(keyString, upgrade, cancelRequested);
        }
    }

    @Override
    public BreweryActions createController() {
        return createBreweryActions();
    }

    @Override
    public String getWinSoundPath() {
        return "win/win_drink_brewery.mp3";
    }

    @Override
    public void onValueChanged(int value) {
        // Any slider change enables apply, even one that returns to the saved value;
        // refreshContent is what turns it off again.
        applyButton.setEnabled(true);
        updateGrainCost(value);
        updateGoldCost(value);
        updateProductionText(value);
    }

    private void updateProductionText(int value) {
        int efficiency = ((BreweryResponse) model).getMonthlyEfficency();
        // Integer product divided by 100 and rounded up, e.g. value 25 at 90% efficiency gives
        // 2250 / 100 = 22.5, shown as "23 (90%)".
        int production = (int) Math.ceil((value * efficiency) / 100f);
        String text = String.format(Locale.US, "%d (%d%%)", production, efficiency);
        productionText.setText(text);
    }

    private void updateGrainCost(int value) {
        // The per-unit cost times the slider value is rounded up, so a fractional cost of 1.5 for
        // 3 units shows 5 rather than 4.5.
        int cost = (int) Math.ceil(((BreweryResponse) model).getCostGrain() * value);
        grainCostText.setText(String.valueOf(cost));
    }

    private void updateGoldCost(int value) {
        int cost = (int) Math.ceil(((BreweryResponse) model).getCostGold() * value);
        goldCostText.setText(String.valueOf(cost));
    }
}
