/*
 * Lets the player send settlers from a province by picking a count on a slider, showing the gold
 * cost and a previewed population bar. refreshContent reads the ColonizationResponse. A successful
 * reply flags the arguments for an outpost update and calls the listener's onPositive. Any other
 * reply sets the slider range, caches the population counts and fills the bar, the requirement
 * list and the blocking reason. Each slider move runs onValueChanged, which reprices, redraws the
 * preview from the cached counts and sets whether the footer is enabled. The footer then sends the
 * slider count to ProvinceActions.colonize.
 */
package org.pelrirel.android.seasons.view.outpost;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.custom.view.CustomProgressBarWithThreeColors;
import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.custom.widget.RequirementItem;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ProvinceActions;
import org.pelrirel.android.seasons.util.GeometryUtil;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.ColonizationResponse;

public class ColonisationFragment extends BaseViewFragment implements
        CustomSlider.OnValueChangedListener {

    private TextView populationText;
    private TextView goldText;
    private CustomSlider slider;
    private TextView reasonText;
    private CustomAnimatingImages animatingImages;
    private TextView descriptionText;
    private BuildRequirementsListView requirementsList;
    /**
     * Gold per settler from the last reply. onValueChanged multiplies it by the slider value and
     * rounds up.
     */
    private float goldPerPerson;
    /**
     * These three loyalty counts are cached by showPopulation and read by previewPopulation, so a
     * refresh must run before the first slider change.
     */
    private int loyalCount;
    private int unloyalCount;
    private int hostileCount;
    private CustomProgressBarWithThreeColors colorBar;
    private RelativeLayout legendLayout;
    private TextView loyalLabel;
    private TextView unloyalLabel;
    private TextView hostileLabel;
    private ImageView infoIcon;
    /**
     * Province capacity and current population, also cached by showPopulation for the slider
     * preview.
     */
    private int maxPopulation;
    private int population;

    @Override
    public RequestHost createController() {
        return createActions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_colonisation;
    }

    public ProvinceActions createActions() {
        return new ProvinceActions();
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    protected void setupViews(View v) {
        setupCenterButton(v, getString(R.string.send_settlers),
                R.drawable.selector_next_turn_ok);
        slider = (CustomSlider) v.findViewById(R.id.colonisation_slider);
        slider.setInputFieldVisibility(true);
        slider.setListener(this);
        goldText = (TextView) v
                .findViewById(R.id.gold_to_spend_for_emigrants);
        populationText = (TextView) v
                .findViewById(R.id.population_numbers);
        colorBar = (CustomProgressBarWithThreeColors) v.findViewById(R.id.custom_bar_with_colors);
        legendLayout = (RelativeLayout) v.findViewById(R.id.custom_bar_legend);
        infoIcon = (ImageView) v.findViewById(R.id.custom_progressbar_info);
        infoIcon.setOnClickListener(this);
        v.findViewById(R.id.custom_progressbar_show_details).setOnClickListener(this);
        loyalLabel = (TextView) v.findViewById(R.id.loyal_label_number);
        unloyalLabel = (TextView) v.findViewById(R.id.unloyal_label_number);
        hostileLabel = (TextView) v.findViewById(R.id.hostile_label_number);
        reasonText = (TextView) v.findViewById(R.id.button_reason);
        animatingImages = (CustomAnimatingImages) v
                .findViewById(R.id.animating_image_holder);
        descriptionText = (TextView) v
                .findViewById(R.id.province_description);
        requirementsList = (BuildRequirementsListView) v.findViewById(R.id.requirements_list);
    }

    @Override
    protected void refreshContent() {
        if (((ColonizationResponse) model).getIsSuccessful()) {
            // getArguments must be non-null here. The flag is written into this fragment's own
            // argument bundle before the listener, when set, is told of the success.
            getArguments().putBoolean("should_update_outpost", true);
            if (listener != null) {
                listener.onPositive();
            }
        } else {
            descriptionText
                    .setText(getString(R.string.colonisation_description));

            animatingImages.setImages(R.drawable.event_image_caravans,
                    R.drawable.herald);
            animatingImages.animateIn();
            // The slider runs from 0 to the number the server allows to emigrate, and starts at 0
            // with a zero-gold requirement list.
            int maxToMigrate = ((ColonizationResponse) model).getAvailableForEmigration();
            goldPerPerson = ((ColonizationResponse) model).getCostPerPerson();
            slider.setMaxValue(maxToMigrate);
            slider.setCurrentValue(0);
            showPopulation();
            updateCostItems(0);
            showBuildReason();
        }
    }

    private void updateCostItems(int gold) {
        RequirementItem goldItem = new RequirementItem();
        // Type codes 4 and 103 are passed to RequirementItem as they stand. The gold row compares
        // the required amount with the account gold; the cooldown row carries only a value.
        goldItem.setType(4);
        goldItem.setRequired(gold);
        goldItem.setAvailable(Long.valueOf(((ColonizationResponse) model).getAccountGold().intValue()));
        goldItem.setName(getString(R.string.gold));
        RequirementItem cooldownItem = new RequirementItem();
        cooldownItem.setType(103);
        cooldownItem.setValue((long) ((ColonizationResponse) model).getActionCooldown().intValue());
        cooldownItem.setName(getString(R.string.cooldown_name));
        ArrayList<RequirementItem> items = new ArrayList<RequirementItem>();
        items.add(goldItem);
        items.add(cooldownItem);
        requirementsList.setItems(items);
    }

    @Override
    protected void onTitlebarButtonClick() {
        playSound("buttons/win_close.mp3");
        forwardBundle((Bundle) null);
    }

    private void showPopulation() {
        hostileCount = ((ColonizationResponse) model).getHostilePopulation();
        loyalCount = ((ColonizationResponse) model).getLoyalPopulation();
        unloyalCount = ((ColonizationResponse) model).getUnloyalPopulation();
        population = ((ColonizationResponse) model).getProvincePopulation();
        maxPopulation = ((ColonizationResponse) model).getProvinceMaxPopulation();

        // Each loyalty count is measured against the current population and rounded for the bar.
        // The fill limit, population against capacity, is truncated by the int cast instead of
        // rounded.
        float hostilePecent = GeometryUtil.toPercent((float) hostileCount, (float) population);
        float unloyalPercent = GeometryUtil.toPercent((float) unloyalCount, (float) population);
        float loyalPercent = GeometryUtil.toPercent((float) loyalCount, (float) population);
        float maxPercent = GeometryUtil.toPercent((float) population, (float) maxPopulation);

        // onValueChanged reuses the same population_color_slider format, filled with the previewed
        // population.
        String popText = String.format(
                getResources().getString(R.string.population_color_slider),
                population, maxPopulation);

        populationText.setText(popText);
        int firstProgress = Math.round(loyalPercent);
        int secondProgress = Math.round(unloyalPercent);
        int thirdProgress = Math.round(hostilePecent);

        colorBar.setFirstProgressInPercent(firstProgress);
        colorBar.setSecondProgressInPercent(secondProgress);
        colorBar.setThirdProgressInPercent(thirdProgress);
        colorBar.setMaxProgressPercent((int) maxPercent);
        colorBar.setFirstProgressNumber(loyalCount);
        colorBar.setSecondProgressNumber(unloyalCount);
        colorBar.setThirdProgressNumber(hostileCount);
        loyalLabel.setText(String.valueOf(loyalCount));
        unloyalLabel.setText(String.valueOf(unloyalCount));
        hostileLabel.setText(String.valueOf(hostileCount));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.colonisation_name);
    }

    @Override
    public void onValueChanged(int value) {
        // Cost is rounded up: 2.5 gold per settler times 3 settlers is 7.5, shown as 8.
        int cost = (int) Math.ceil(goldPerPerson * value);
        goldText.setText(String.valueOf(cost));

        int simulatedPopulation = previewPopulation(value);
        String popText = String.format(
                getResources().getString(R.string.population_color_slider),
                simulatedPopulation, maxPopulation);
        populationText.setText(popText);

        // Invalidated after previewPopulation has changed the bar's values, so the bar redraws
        // with them.
        colorBar.invalidate();
        updateCostItems(cost);
        // Three outcomes: over budget disables the footer, and affordable with no reasons enables
        // it. Affordable with reasons leaves the footer as showBuildReason set it, which is
        // disabled.
        if (cost > ((ColonizationResponse) model).getAccountGold().intValue()) {
            centerFooterButton.setEnabled(false);
        } else if (((ColonizationResponse) model).getReasons() == null
                || ((ColonizationResponse) model).getReasons().isEmpty()) {
            centerFooterButton.setEnabled(true);
        }
    }

    // Updates the bar as if the colonists had already joined as loyal population
    private int previewPopulation(int previewLoyal) {
        // Only the loyal count and the total grow. With 40 loyal of 100 and 10 previewed, the bar
        // shows 50 of 110. The unloyal and hostile shares shrink because they are now measured
        // against 110. The returned 110 is what the caller prints against maxPopulation.
        int tempLoyal = loyalCount + previewLoyal;
        int tempPopulation = population + previewLoyal;
        float loyalPercent = GeometryUtil.toPercent((float) tempLoyal, (float) tempPopulation);
        int firstProgress = Math.round(loyalPercent);
        colorBar.setFirstProgressInPercent(firstProgress);
        float maxPercent = GeometryUtil.toPercent((float) tempPopulation, (float) maxPopulation);
        colorBar.setMaxProgressPercent((int) maxPercent);
        float hostilePecent = GeometryUtil.toPercent((float) hostileCount, (float) tempPopulation);
        float unloyalPercent = GeometryUtil.toPercent((float) unloyalCount, (float) tempPopulation);
        int secondProgress = Math.round(unloyalPercent);
        int thirdProgress = Math.round(hostilePecent);
        colorBar.setSecondProgressInPercent(secondProgress);
        colorBar.setThirdProgressInPercent(thirdProgress);
        colorBar.setFirstProgressNumber(tempLoyal);
        colorBar.setSecondProgressNumber(unloyalCount);
        colorBar.setThirdProgressNumber(hostileCount);
        loyalLabel.setText(String.valueOf(tempLoyal));
        unloyalLabel.setText(String.valueOf(unloyalCount));
        hostileLabel.setText(String.valueOf(hostileCount));
        return tempPopulation;
    }

    private void showBuildReason() {
        List<Integer> reasons = ((ColonizationResponse) model).getReasons();
        // With no reasons nothing blocks the action, and the footer and reason text keep their
        // current state.
        if (reasons == null || reasons.isEmpty()) {
            return;
        }
        // Only the first reason is shown; ViewUtils supplies its text by id.
        centerFooterButton.setEnabled(false);
        reasonText.setVisibility(View.VISIBLE);
        int reasonId = reasons.get(0).intValue();
        String reason = ViewUtils.getReasonText(getActivity(), reasonId);
        reasonText.setText(reason);
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected void onCenterFooterClick(View view) {
        int colonists = slider.getCurrentValue();
        // Zero settlers never reaches the base footer handler or the server; a toast asks for at
        // least one instead.
        if (colonists > 0) {
            super.onCenterFooterClick(view);
            int provinceId = ((ColonizationResponse) model).getThisProvinceID();
            ((ProvinceActions) controller).colonize(provinceId, colonists);
        } else {
            showToast(R.string.colonization_min_villagers);
        }

    }

    @Override
    public void onClick(View view) {
        // The info icon and the show-details view share one toggle: the legend's visibility flips
        // and the arrow icon follows it. Input is re-enabled after any click routed here, whether
        // or not its id is handled.
        switch (view.getId()) {
            case R.id.custom_progressbar_info:
            case R.id.custom_progressbar_show_details:
                if (legendLayout.getVisibility() == View.VISIBLE) {
                    legendLayout.setVisibility(View.GONE);
                    infoIcon.setImageResource(R.drawable.down_arrow);
                } else {
                    legendLayout.setVisibility(View.VISIBLE);
                    infoIcon.setImageResource(R.drawable.up_arrow);
                }
                enableInput();
                break;
            default:
                enableInput();
        }
    }
}
