/*
 * Lets the player set monthly production for four kinds of items through sliders that share one
 * production capacity, and shows what that production costs. refreshContent loads maxProduction
 * and each weapon type's current production from the SmithResponse, then sets each slider's range
 * and value and the remaining-capacity bar. User edits come either from a slider or from its
 * number field; both paths end in onSliderChanged. That method keeps the four sliders' sum within
 * maxProduction, snaps values to steps of 10, updates the bar and cost labels, and enables the set
 * button. The updatesEnabled, editorActionPending and suppressed flags stop the listeners from
 * reacting to values this code writes back itself.
 */
package org.pelrirel.android.seasons.view.buildings2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.SmithEnhanceController;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.SmithResponse;
import org.pelrirel.api.seasons.model.WeaponPrice;
import org.pelrirel.api.seasons.model.WeaponResponse;

public class ArmorsmithView extends BuildingDetailView implements
        CustomSlider.OnSliderChangeListener {
    /**
     * The four sliders, gathered in setupSliders for the thumb-colour loops.
     */
    private List<CustomSlider> sliders = new ArrayList<>();
    private CustomSlider shieldsSlider;
    private CustomSlider lightArmorSlider;
    private CustomSlider heavyArmorSlider;
    private CustomSlider siegePartSlider;
    private Button setProductionButton;
    private TextView goldCost;
    private TextView woodCost;
    private TextView ironCost;
    private TextView weatherCost;
    private TextView maxProductionTitle;
    private TextView monthlyCostView;
    /**
     * Shared cap on the sum of all four sliders, taken from the model on each refresh.
     */
    private int maxProduction;
    /**
     * Cleared while onSliderChanged rewrites slider values, so re-entrant slider or text-watcher
     * callbacks return at once.
     */
    private boolean updatesEnabled = true;
    // set by the editor action listener; the next slider change is skipped
    private boolean editorActionPending = false;

    @Override
    public RequestHost createController() {
        return createSmithEnhanceController();
    }

    @Override
    protected void setupViews(View v) {
        super.setupViews(v);
        setDoNotIntercept(false);
        initExtraInfo(v);
        setupSliders();
        setProductionButton.setOnClickListener(this);
        attachKeyboardHiderRecursive(v);
        applyTitleStyle(maxProductionTitle, 12);
        applyTitleStyle(monthlyCostView, 12);
    }

    private void initExtraInfo(View v) {
        setProductionButton = (Button) v
                .findViewById(R.id.set_production_btn);
        goldCost = (TextView) v
                .findViewById(R.id.gold_cost);
        woodCost = (TextView) v.findViewById(R.id.wood_cost);
        ironCost = (TextView) v.findViewById(R.id.iron_cost);
        weatherCost = (TextView) v
                .findViewById(R.id.weather_cost);
        maxProductionTitle = (TextView) v
                .findViewById(R.id.max_production_title);
        monthlyCostView = (TextView) v
                .findViewById(R.id.monthly_cost);
        shieldsSlider = (CustomSlider) v
                .findViewById(R.id.shields_slider);
        lightArmorSlider = (CustomSlider) v
                .findViewById(R.id.light_armor_slider);
        heavyArmorSlider = (CustomSlider) v
                .findViewById(R.id.heavy_armor_slider);
        siegePartSlider = (CustomSlider) v
                .findViewById(R.id.siege_part_slider);
    }

    /**
     * Each slider reports its changes to this view, which is passed both as listener and as
     * fragment. setupEditText then gives each number field a Done handler and a text watcher.
     */
    private void setupSliders() {
        sliders.add(shieldsSlider);
        sliders.add(lightArmorSlider);
        sliders.add(heavyArmorSlider);
        sliders.add(siegePartSlider);
        shieldsSlider.setChangeListener(this, this);
        shieldsSlider.setNumberInputMinEms(2);
        setupEditText(shieldsSlider);
        lightArmorSlider.setChangeListener(this, this);
        lightArmorSlider.setNumberInputMinEms(2);
        setupEditText(lightArmorSlider);
        heavyArmorSlider.setChangeListener(this, this);
        heavyArmorSlider.setNumberInputMinEms(2);
        setupEditText(heavyArmorSlider);
        siegePartSlider.setChangeListener(this, this);
        siegePartSlider.setNumberInputMinEms(2);
        setupEditText(siegePartSlider);
    }

    private void setupEditText(final CustomSlider slider) {
        final EditText editText = slider.getEditText();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // On Done, the typed value (empty counts as 0) is capped at getRemainingCapacity
                // and rounded up to the next multiple of 10, so 23 becomes 30. A value already on
                // a multiple of 10 leaves the slider untouched. editorActionPending makes
                // onSliderChanged skip the next change, so the rounded value is not snapped down
                // again.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editorActionPending = true;
                    String text = editText.getText().toString();
                    int value = text.equals("") ? 0 : Integer.parseInt(text);
                    int maxProd = getRemainingCapacity();
                    value = Math.min(value, maxProd);
                    int difference = value % 10;
                    if (difference != 0) {
                        int roundingValue = 10 - difference;
                        slider.setCurrentValue(value + roundingValue);
                    }
                    editText.clearFocus();
                    hideKeyboard(v);
                }
                // Returning false leaves the action unconsumed, so the default Done handling still
                // runs.
                return false;
            }
        });
        editText.addTextChangedListener(new SliderTextWatcher(slider));
    }

    /**
     * Keeps a slider's seek bar in step with its number field. suppressed marks text that this
     * watcher wrote itself, so the afterTextChanged call that its own setText triggers is skipped
     * once.
     */
    private class SliderTextWatcher implements TextWatcher {
        private CustomSlider slider;
        private boolean suppressed = false;

        SliderTextWatcher(CustomSlider slider) {
            this.slider = slider;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both early exits clear suppressed, so a single skipped call resets it.
            if (suppressed || !updatesEnabled) {
                suppressed = false;
                return;
            }
            int value = 0;
            String text = s.toString();
            if (!text.equals("")) {
                value = Integer.parseInt(text);
            }
            // Leading zeros are stripped: "007" parses to 7, and the field is rewritten to "7".
            if (text.startsWith("0") && text.length() > 1) {
                suppressed = true;
                slider.getEditText().setText(String.valueOf(value));
            }

            // A negative remaining capacity means the sliders together exceed maxProduction, so
            // this value is cut by the overshoot. For example, remaining -15 with a typed 40 gives
            // 25.
            int remainingCapacity = getRemainingCapacity();
            if (remainingCapacity < 0) {
                suppressed = true;
                value = value + remainingCapacity;
                slider.getEditText().setText(String.valueOf(value));
            }
            // The seek bar is moved and onSliderChanged is called directly, so typed input also
            // gets capped, snapped, and reflected in the costs.
            slider.getSeekBar().setProgress(value);
            onSliderChanged(slider, value, ArmorsmithView.this);
        }
    }

    @Override
    protected void onTitlebarButtonClick() {
        super.onTitlebarButtonClick();
        hideKeyboard(shieldsSlider);
    }

    @Override
    protected void refreshContent() {
        if (closeIfRequested()) {
            return;
        }

        // Must be set before updateCapacityInfo and the slider limits, which both read it.
        maxProduction = ((SmithResponse) model).getMaxProduction();
        updateTitleAndLevel();
        applyWeaponCounts();
        updateCapacityInfo();
        String description = ((SmithResponse) model).getData().getLongDescription();
        descriptionText.setText(description);

        BuildingProgress progress = ((SmithResponse) model).getProgress();
        updateUpgradeButton(progress != null, false, progress);
        // Sets every slider's max and value again from the weapon list. A type missing from the
        // list leaves its slider at 0.
        updateSliderMax();
        // Values loaded from the model count as no change, so the set button starts disabled until
        // onSliderChanged enables it.
        disableSetButton();
        updateButton(((SmithResponse) model).getUpgrade());
    }

    private void applySliderLimits(int capacity, CustomSlider slider) {
        slider.setMaxValue(maxProduction);
        slider.setCurrentValue(capacity);
    }

    /**
     * Weapon types 18 to 21 each feed one slider. Other types are ignored, and a slider with no
     * entry keeps its value.
     */
    private void applyWeaponCounts() {
        List<WeaponResponse> weaponInfo = ((SmithResponse) model).getWeapons();
        for (WeaponResponse weapon : weaponInfo) {
            int capacity = weapon.getCurrentProduction();
            int type = weapon.getWeaponType();
            switch (type) {
                case 18:
                    applySliderLimits(capacity, shieldsSlider);
                    break;
                case 19:
                    applySliderLimits(capacity, lightArmorSlider);
                    break;
                case 20:
                    applySliderLimits(capacity, heavyArmorSlider);
                    break;
                case 21:
                    applySliderLimits(capacity, siegePartSlider);
                    break;
            }
        }
    }

    private void updateTitleAndLevel() {
        String title = getTitleText();
        setTitle(title);
        setTitleCount(((SmithResponse) model).getData().getLevel());
        setTitleText(title);
    }

    /**
     * When the upgrade item and its data exist, the upgrade item's name is overwritten with this
     * view's title.
     */
    private void setTitleText(String title) {
        if (model != null && ((SmithResponse) model).getUpgrade() != null
                && ((SmithResponse) model).getUpgrade().getData() != null) {
            ((SmithResponse) model).getUpgrade().getData().setName(title);
        }
    }

    private void disableSetButton() {
        setProductionButton.setEnabled(false);
    }

    private void updateSliderMax() {
        int max = ((SmithResponse) model).getMaxProduction();
        int shields = 0;
        int lightArmor = 0;
        int heavyArmor = 0;
        int siegeParts = 0;
        List<WeaponResponse> expeditionInfo = ((SmithResponse) model).getWeapons();
        for (WeaponResponse unit : expeditionInfo) {
            int count = unit.getCurrentProduction();
            int type = unit.getWeaponType();
            switch (type) {
                case 18:
                    shields = count;
                    break;
                case 19:
                    lightArmor = count;
                    break;
                case 20:
                    heavyArmor = count;
                    break;
                case 21:
                    siegeParts = count;
                    break;
            }

        }
        shieldsSlider.setMaxValue(max);
        lightArmorSlider.setMaxValue(max);
        heavyArmorSlider.setMaxValue(max);
        siegePartSlider.setMaxValue(max);

        shieldsSlider.setCurrentValue(shields);
        lightArmorSlider.setCurrentValue(lightArmor);
        heavyArmorSlider.setCurrentValue(heavyArmor);
        siegePartSlider.setCurrentValue(siegeParts);
    }

    private void updateCapacityInfo() {
        buildingInfo.clearProperties();
        buildingInfo.clearProperties();
        // Reads the slider values set by applyWeaponCounts just before, so the bar shows capacity
        // not yet assigned.
        int available = getRemainingCapacity();
        String marchCapacity = getString(R.string.production_capacity);
        buildingInfo.addProgressBar(R.drawable.progress, available, maxProduction,
                marchCapacity, false);
        descriptionText.setVisibility(View.GONE);
    }

    /**
     * Negative when the sliders together exceed maxProduction: a max of 100 with a total of 120
     * gives -20.
     */
    private int getRemainingCapacity() {
        return maxProduction - getTotalSliderValue();
    }

    private int getTotalSliderValue() {
        return shieldsSlider.getCurrentValue()
                + lightArmorSlider.getCurrentValue()
                + heavyArmorSlider.getCurrentValue()
                + siegePartSlider.getCurrentValue();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.armorsmith);
    }

    @Override
    protected int getExtraInfoLayoutRes() {
        return R.layout.view_armorsmith;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Sends the four current slider values to the controller. setProduction takes them in
            // the order light armor, heavy armor, shields, siege parts, which differs from the
            // slider order.
            case R.id.set_production_btn:
                String keyName = ((SmithResponse) model).getData().getKeyString();
                int shields = shieldsSlider.getCurrentValue();
                int lightArmor = lightArmorSlider.getCurrentValue();
                int heavyArmor = heavyArmorSlider.getCurrentValue();
                int siegeParts = siegePartSlider.getCurrentValue();
                ((SmithEnhanceController) controller).setProduction(keyName, lightArmor,
                        heavyArmor, shields, siegeParts);
                break;
        }
    }

    public SmithEnhanceController createSmithEnhanceController() {
        return new SmithEnhanceController();
    }

    @Override
    protected void onCenterFooterClick(View v) {
        super.onCenterFooterClick(v);
        if (hasPendingProgress()) {
            showCancelDialog(((SmithResponse) model).getProgress());
        } else {
            String key = ((SmithResponse) model).getData().getKeyString();
            BuildingListItem item = ((SmithResponse) model).getUpgrade();
            ((SmithEnhanceController) controller).openBuildingView(key,
                    item, cancelRequested);
        }
    }

    @Override
    public String getWinSoundPath() {
        return "win/win_blacksmith.mp3";
    }

    /**
     * For each weapon entry, adds the matching slider's count times that entry's unit price in
     * each resource; entries of other types add nothing. The int cast drops any fraction from each
     * running total after every addition, so 20 items at a gold price of 2.5 add 50.
     */
    private void updateCostLabels() {
        int gold = 0;
        int wood = 0;
        int iron = 0;
        int weather = 0;

        int shields = shieldsSlider.getCurrentValue();
        int lightArmor = lightArmorSlider.getCurrentValue();
        int heavyArmor = heavyArmorSlider.getCurrentValue();
        int siegeParts = siegePartSlider.getCurrentValue();
        List<WeaponResponse> weaponInfo = ((SmithResponse) model).getWeapons();
        for (WeaponResponse weapon : weaponInfo) {
            WeaponPrice prices = weapon.getPrice();
            int type = weapon.getWeaponType();
            int available;
            switch (type) {
                case 18:
                    available = shields;
                    break;
                case 19:
                    available = lightArmor;
                    break;
                case 20:
                    available = heavyArmor;
                    break;
                case 21:
                    available = siegeParts;
                    break;
                default:
                    available = 0;
                    break;
            }
            gold = (int) (gold + available * prices.getGold());
            wood = (int) (wood + available * prices.getWood());
            iron = (int) (iron + available * prices.getIron());
            weather = (int) (available * prices.getLeather() + weather);
        }
        goldCost.setText(String.valueOf(gold));
        woodCost.setText(String.valueOf(wood));
        ironCost.setText(String.valueOf(iron));
        weatherCost.setText(String.valueOf(weather));
    }

    @Override
    public void onSliderChanged(CustomSlider slider, int newValue,
                                BaseViewFragment context) {
        // Re-entrant calls made while this method rewrites slider values stop here.
        if (!updatesEnabled) {
            return;
        }
        if (editorActionPending) { // skip the change that follows an editor action
            editorActionPending = false;
            return;
        }
        updatesEnabled = false;
        setProductionButton.setEnabled(true);
        // The slider already holds the newly chosen value, so oldValue is that new value.
        int oldValue = slider.getCurrentValue();
        int capacityLeft = getRemainingCapacity();
        // At or over capacity, the thumbs of sliders with a positive max turn red. Otherwise
        // thumbs return to normal, or to inactive where the max is below 1.
        if (capacityLeft <= 0) {
            highlightMaxedSliders();
        } else {
            resetSliderThumbs();
        }
        // over capacity: cap this slider at what is left; otherwise snap to steps of 10
        boolean restoreOld = capacityLeft < 0;
        if (restoreOld) {
            int total = getTotalSliderValue();
            int difference = total - oldValue;
            int restoredValue = maxProduction - difference;

            // The slider gets what the other three leave free. With max 100 and the others summing
            // to 70, moving this slider to 50 gives a total of 120 and remaining -20, and the
            // slider is restored to 100 - 70 = 30.
            slider.setCurrentValue(restoredValue);
        } else {
            // Within capacity the value snaps down to a multiple of 10, so 47 becomes 40.
            int extra = oldValue % 10;
            int correctValue = oldValue - extra;
            slider.setCurrentValue(correctValue);
        }

        // Recomputed after the correction, so the bar shows the final remaining capacity.
        capacityLeft = getRemainingCapacity();
        buildingInfo.updateProgressBar(capacityLeft, maxProduction);
        updateCostLabels();
        updatesEnabled = true;
    }

    private void highlightMaxedSliders() {
        for (CustomSlider slider : sliders) {
            if (slider.getMaxValue() > 0) {
                slider.setThumb(R.drawable.slider_thumb_red);
            }
        }
    }

    private void resetSliderThumbs() {
        for (CustomSlider slider : sliders) {
            // A slider whose max is 0 has nothing to assign and shows the inactive thumb.
            if (slider.getMaxValue() < 1) {
                slider.setThumb(R.drawable.slider_thumb_inactive);
            } else {
                slider.setThumb(R.drawable.slider_thumb);
            }
        }
    }
}
