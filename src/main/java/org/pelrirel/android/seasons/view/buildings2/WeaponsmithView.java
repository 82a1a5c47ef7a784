/*
 * Lets the player split the weaponsmith's production capacity among three sliders and submit the
 * split. refreshContent reads maxProduction and each weapon's current production from the
 * SmithResponse model into the sliders, then draws the capacity bar, description and footer. Each
 * slider change runs onSliderChanged, which clamps or rounds the moved value, recolours the
 * thumbs, updates the remaining-capacity bar and recomputes gold, wood and iron costs. The set
 * button is disabled on every refresh, enabled by any slider change, and sends the three values
 * through SmithForgeController.forgeItem. Weapon types 15, 16 and 17 drive the swords, pikes and
 * bows sliders.
 */
package org.pelrirel.android.seasons.view.buildings2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.actions.SmithForgeController;
import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.SmithResponse;
import org.pelrirel.api.seasons.model.WeaponPrice;
import org.pelrirel.api.seasons.model.WeaponResponse;

public class WeaponsmithView extends BuildingDetailView implements CustomSlider.OnSliderChangeListener {

    private Button setProductionButton;
    private TextView maxProductionTitle;
    private TextView monthlyCostText;
    private TextView goldCostText;
    private TextView woodCostText;
    private TextView ironCostText;
    private CustomSlider swordsSlider;
    private CustomSlider pikesSlider;
    private CustomSlider bowsSlider;
    /**
     * Thumb recolouring walks these sliders in the order swords, bows, pikes.
     */
    private List<CustomSlider> sliders = new ArrayList<>();
    /**
     * Reentrancy guard for onSliderChanged: true means idle. It is false only while a change is
     * being handled, and any callback arriving then returns at once.
     */
    private boolean ignoreSliderChanges = true;
    /**
     * Shared cap for all three sliders, copied from the model at the start of each refresh and
     * used by the capacity and clamping math.
     */
    private int maxProduction;

    @Override
    protected void setupViews(View v) {
        super.setupViews(v);
        setDoNotIntercept(false);
        // initExtraInfo must run before setupSliders, which registers listeners on the slider
        // fields that initExtraInfo assigns.
        initExtraInfo(v);
        setupSliders();
        setProductionButton.setOnClickListener(this);
        attachKeyboardHiderRecursive(v);
        applyTitleStyle(maxProductionTitle, 12);
        applyTitleStyle(monthlyCostText, 12);
    }

    private void initExtraInfo(View v) {
        setProductionButton = (Button) v.findViewById(R.id.set_production_btn);
        goldCostText = (TextView) v.findViewById(R.id.gold_cost);
        woodCostText = (TextView) v.findViewById(R.id.wood_cost);
        ironCostText = (TextView) v.findViewById(R.id.iron_cost);
        maxProductionTitle = (TextView) v.findViewById(R.id.max_production_title);
        monthlyCostText = (TextView) v.findViewById(R.id.monthly_cost);
        swordsSlider = (CustomSlider) v.findViewById(R.id.swords_slider);
        bowsSlider = (CustomSlider) v.findViewById(R.id.bows_slider);
        pikesSlider = (CustomSlider) v.findViewById(R.id.pikes_slider);
    }

    private void setupSliders() {
        sliders.add(swordsSlider);
        sliders.add(bowsSlider);
        sliders.add(pikesSlider);

        swordsSlider.setChangeListener(this, this);
        swordsSlider.setNumberInputMinEms(2);
        swordsSlider.getSeekBar().incrementProgressBy(10);

        bowsSlider.setChangeListener(this, this);
        bowsSlider.setNumberInputMinEms(2);
        bowsSlider.getSeekBar().incrementProgressBy(10);

        pikesSlider.setChangeListener(this, this);
        pikesSlider.setNumberInputMinEms(2);
        pikesSlider.getSeekBar().incrementProgressBy(10);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Hides the soft keyboard, using swordsSlider as the view reference, when resources are
        // released.
        hideKeyboard(swordsSlider);
    }

    @Override
    public SmithForgeController createController() {
        return createSmithForgeController();
    }

    @Override
    protected void refreshContent() {
        if (closeIfRequested()) {
            return;
        }
        // Stored before updateWeaponValues because setSliderValue uses it as each slider's
        // maximum.
        maxProduction = ((SmithResponse) model).getMaxProduction();

        updateHeader();
        updateWeaponValues();
        // Runs after updateWeaponValues, since the remaining capacity is derived from the slider
        // values just set.
        updateCapacity();

        String text = ((SmithResponse) model).getData().getLongDescription();
        descriptionText.setText(text);

        BuildingProgress buildingProgress = ((SmithResponse) model).getProgress();
        boolean showCenterButton = buildingProgress != null;
        updateUpgradeButton(showCenterButton, false, buildingProgress);

        updateSliderRanges();

        // The set button stays disabled until onSliderChanged runs.
        disableSetButton();

        updateButton(((SmithResponse) model).getUpgrade());

    }

    private void setSliderValue(int currentProduction, CustomSlider slider) {
        slider.setMaxValue(maxProduction);
        slider.setCurrentValue(currentProduction);
    }

    /**
     * Weapons of any other type are ignored, and a slider with no matching entry keeps its
     * previous value.
     */
    private void updateWeaponValues() {
        List<WeaponResponse> weapons = ((SmithResponse) model).getWeapons();
        for (WeaponResponse wr : weapons) {
            WeaponResponse weaponResponse = wr;
            int weaponType = weaponResponse.getWeaponType();
            switch (weaponType) {
                case 15:
                    setSliderValue(weaponResponse.getCurrentProduction(), swordsSlider);
                    break;
                case 16:
                    setSliderValue(weaponResponse.getCurrentProduction(), pikesSlider);
                    break;
                case 17:
                    setSliderValue(weaponResponse.getCurrentProduction(), bowsSlider);
                    break;
            }
        }
    }

    private void updateHeader() {
        String buildingName = getTitleText();
        setTitle(buildingName);
        setTitleCount(((SmithResponse) model).getData().getLevel());
        applyHeaderStatus(buildingName);
    }

    /**
     * Overwrites the upgrade item's data name with the given text, here the weaponsmith title.
     * Nothing happens when the model, the upgrade or its data is null.
     */
    private void applyHeaderStatus(String status) {
        if (model != null && ((SmithResponse) model).getUpgrade() != null
                && ((SmithResponse) model).getUpgrade().getData() != null)
            ((SmithResponse) model).getUpgrade().getData().setName(status);
    }

    private void disableSetButton() {
        setProductionButton.setEnabled(false);
    }

    /**
     * Unlike updateWeaponValues, a type missing from the weapon list resets its slider to 0. For
     * example, with only type 15 at 40 and a maximum of 100, swords shows 40 while pikes and bows
     * show 0.
     */
    private void updateSliderRanges() {
        int maRange = ((SmithResponse) model).getMaxProduction();
        int swords = 0;
        int pikes = 0;
        int bows = 0;
        for (WeaponResponse wr : ((SmithResponse) model).getWeapons()) {
            int max = wr.getCurrentProduction();
            switch (wr.getWeaponType()) {
                case 15:
                    swords = max;
                    break;
                case 16:
                    pikes = max;
                    break;
                case 17:
                    bows = max;
                    break;
            }
        }
        swordsSlider.setMaxValue(maRange);
        bowsSlider.setMaxValue(maRange);
        pikesSlider.setMaxValue(maRange);
        swordsSlider.setCurrentValue(swords);
        bowsSlider.setCurrentValue(bows);
        pikesSlider.setCurrentValue(pikes);
    }

    /**
     * Rebuilds the info panel with one progress bar of remaining capacity against maxProduction;
     * for example, sliders at 30, 20 and 10 with a maximum of 100 show 40 of 100.
     */
    private void updateCapacity() {
        buildingInfo.clearProperties();
        buildingInfo.clearProperties();
        final int capacity = getRemainingProduction();
        final String title = getString(R.string.production_capacity);
        buildingInfo.addProgressBar(R.drawable.progress, capacity, maxProduction, title, false);
        descriptionText.setVisibility(View.GONE);
    }

    /**
     * Negative when the three sliders together exceed maxProduction.
     */
    private int getRemainingProduction() {
        return maxProduction - getAssignedTotal();
    }

    private int getAssignedTotal() {
        int swordsValue = swordsSlider.getCurrentValue();
        int bowsValue = bowsSlider.getCurrentValue();
        int pikesValue = pikesSlider.getCurrentValue();
        return swordsValue + bowsValue + pikesValue;
    }

    @Override
    protected int getExtraInfoLayoutRes() {
        return R.layout.view_weaponsmith;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.weaponsmith);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        switch (viewId) {
            // Sends the current values in the order swords, bows, pikes.
            case R.id.set_production_btn: {
                String buildingKey = ((SmithResponse) model).getData().getKeyString();

                Integer swordProd = swordsSlider.getCurrentValue();
                Integer bowProd = bowsSlider.getCurrentValue();
                Integer pikeProd = pikesSlider.getCurrentValue();

                ((SmithForgeController) controller).forgeItem(buildingKey,
                        swordProd, bowProd, pikeProd);
            }
        }
    }

    public SmithForgeController createSmithForgeController() {
        return new SmithForgeController();
    }

    @Override
    protected void onCenterFooterClick(View v) {
        super.onCenterFooterClick(v);

        // Pending progress opens the cancel dialog for it; otherwise the upgrade building view
        // opens with the model's upgrade item.
        boolean finishingOrLocked = hasPendingProgress();
        if (finishingOrLocked) {
            showCancelDialog(((SmithResponse) model).getProgress());
        } else {

            String buildingType = ((SmithResponse) model).getData().getKeyString();
            BuildingListItem upgrade = ((SmithResponse) model).getUpgrade();
            ((SmithForgeController) controller)
                    .openBuildingView(buildingType, upgrade, cancelRequested);

        }
    }

    @Override
    public String getWinSoundPath() {
        return "win/win_blacksmith.mp3";
    }

    private void updateCosts() {
        // Returns early when no model has been loaded yet.
        if (model == null) {
            return;
        }

        int swordsValue = swordsSlider.getCurrentValue();
        int bowsValue = bowsSlider.getCurrentValue();
        int pikesValue = pikesSlider.getCurrentValue();

        int gold = 0;
        int wood = 0;
        int iron = 0;

        List<WeaponResponse> weapons = ((SmithResponse) model).getWeapons();
        for (WeaponResponse weapon : weapons) {

            WeaponResponse wr = weapon;
            WeaponPrice weaponPrice = wr.getPrice();
            int weaponType = wr.getWeaponType();
            int selectedProd = 0;
            switch (weaponType) {
                case 15:
                    selectedProd = swordsValue;
                    break;
                case 16:
                    selectedProd = pikesValue;
                    break;
                case 17:
                    selectedProd = bowsValue;
                    break;
            }

            // Each weapon adds its slider value times its per-unit price to each resource. For
            // example, swords at 20 with prices of 3 gold, 1 wood and 2 iron adds 60, 20 and 40.
            // Types outside 15 to 17 add nothing.
            gold += selectedProd * weaponPrice.getGold();
            wood += selectedProd * weaponPrice.getWood();
            iron += selectedProd * weaponPrice.getIron();
        }

        goldCostText.setText(String.valueOf(gold));
        woodCostText.setText(String.valueOf(wood));
        ironCostText.setText(String.valueOf(iron));


    }

    @Override
    public void onSliderChanged(CustomSlider customSlider, int type, BaseViewFragment fragment) {
        // Drops callbacks that arrive while a change is already being handled, such as any caused
        // by the setCurrentValue call below.
        if (!ignoreSliderChanges) {
            return;
        }
        ignoreSliderChanges = false;

        setProductionButton.setEnabled(true);
        int changedSliderValue = customSlider.getCurrentValue();
        int remainingProduction = getRemainingProduction();
        // Zero remaining already counts as full for thumb colour, so thumbs turn red at 0 or
        // below.
        if (remainingProduction <= 0) {
            markOverAllocated();
        } else {
            markNormalThumbs();
        }
        // Over capacity: cut the moved slider back to what is left; otherwise snap it to steps of 10.
        boolean overAllocated = remainingProduction < 0;
        if (overAllocated) {
            // Example: maximum 100, swords 40, bows 30 and pikes moved to 50 give remaining -20.
            // The other sliders total 70, so pikes is set to 30 and remaining becomes 0. The
            // clamped value is not rounded to a multiple of 10.
            int totalWithoutChange = getAssignedTotal() - changedSliderValue;
            changedSliderValue = maxProduction - totalWithoutChange;
        } else {
            // For example, 37 becomes 30.
            changedSliderValue = changedSliderValue - (changedSliderValue % 10);
        }
        customSlider.setCurrentValue(changedSliderValue);
        int newRemaining = getRemainingProduction();
        // Redrawn after the adjustment, so the bar and the costs reflect the final slider value.
        buildingInfo.updateProgressBar(newRemaining, maxProduction);
        updateCosts();
        ignoreSliderChanges = true;
    }

    /**
     * Only sliders with a positive maximum turn red; the others keep their current thumb.
     */
    private void markOverAllocated() {
        for (CustomSlider slider : sliders) {
            int max = slider.getMaxValue();
            if (max > 0) {
                int thumb = R.drawable.slider_thumb_red;

                slider.setThumb(thumb);
            }
        }
    }

    private void markNormalThumbs() {
        for (CustomSlider slider : sliders) {
            int max = slider.getMaxValue();
            // Sliders whose maximum is below 1 get the inactive thumb, and the rest get the normal
            // one.
            boolean inactive = max < 1;
            int thumbResource = inactive
                    ? R.drawable.slider_thumb_inactive
                    : R.drawable.slider_thumb;

            slider.setThumb(thumbResource);
        }
    }
}
