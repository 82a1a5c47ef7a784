/*
 * Shows an armory's stored weapons against its capacity, plus each weapon kind's production;
 * nothing here is editable. setupViews binds one production text and one progress bar per weapon
 * kind. refreshContent fills the building panel, walks the model's categories to update the bar
 * and text for each known weapon type, sets the title from the model's name and level, and updates
 * the upgrade button. The center footer either offers to cancel a running upgrade or opens the
 * building view through BuildingRequests.
 */
package org.pelrirel.android.seasons.view.buildings2;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.api.seasons.model.ArmoryCategory;
import org.pelrirel.api.seasons.model.ArmoryResponse;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;

public class ArmoryView extends BuildingDetailView {
    private TextView capacityValue;
    private TextView swordsValue;
    private TextView spearsValue;
    private TextView bowsValue;
    private TextView shieldsValue;
    private TextView lightArmorValue;
    private TextView heavyArmorValue;
    private TextView siegePartsValue;
    private CustomProgressBarHorizontalWithImage swordsBar;
    private CustomProgressBarHorizontalWithImage spearsBar;
    private CustomProgressBarHorizontalWithImage bowsBar;
    private CustomProgressBarHorizontalWithImage shieldsBar;
    private CustomProgressBarHorizontalWithImage lightArmorBar;
    private CustomProgressBarHorizontalWithImage heavyArmorBar;
    private CustomProgressBarHorizontalWithImage siegePartsBar;

    @Override
    public RequestHost createController() {
        return createBuildingRequests();
    }

    @Override
    protected void setupViews(View v) {
        super.setupViews(v);
        capacityValue = (TextView) v
                .findViewById(R.id.capcity_value);
        swordsValue = (TextView) v
                .findViewById(R.id.swords_production_value);
        spearsValue = (TextView) v
                .findViewById(R.id.spears_production_value);
        bowsValue = (TextView) v
                .findViewById(R.id.bows_production_value);
        shieldsValue = (TextView) v
                .findViewById(R.id.shields_production_value);
        lightArmorValue = (TextView) v
                .findViewById(R.id.lightArmour_production_value);
        heavyArmorValue = (TextView) v
                .findViewById(R.id.heavyArmour_production_value);
        siegePartsValue = (TextView) v
                .findViewById(R.id.siegeParts_production_value);
        swordsBar = (CustomProgressBarHorizontalWithImage) v
                .findViewById(R.id.sowrds_progress_bar);
        spearsBar = (CustomProgressBarHorizontalWithImage) v
                .findViewById(R.id.spears_progress_bar);
        bowsBar = (CustomProgressBarHorizontalWithImage) v
                .findViewById(R.id.bows_progress_bar);
        shieldsBar = (CustomProgressBarHorizontalWithImage) v
                .findViewById(R.id.shields_progress_bar);
        lightArmorBar = (CustomProgressBarHorizontalWithImage) v
                .findViewById(R.id.lightArmour_progress_bar);
        heavyArmorBar = (CustomProgressBarHorizontalWithImage) v
                .findViewById(R.id.heavyArmour_progress_bar);
        siegePartsBar = (CustomProgressBarHorizontalWithImage) v
                .findViewById(R.id.siegeParts_progress_bar);
        applyTitleStyle(
                (TextView) v
                        .findViewById(R.id.stored_weapons_title),
                12);
        applyTitleStyle(
                (TextView) v
                        .findViewById(R.id.estimated_production_title),
                12);
    }

    /**
     * Replaces the inherited title style with the app's Trajan typeface and a size in
     * scale-independent pixels, so the text follows the user's font scale.
     */
    @Override
    protected void applyTitleStyle(TextView tv, int sp) {
        tv.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    @Override
    protected void refreshContent() {
        // When a close has been requested, nothing is read from the model.
        if (closeIfRequested()) {
            return;
        }
        updateBuildingInfo();
        updateCategories();
        updateCostSummary();
        // A null BuildingProgress means no upgrade is running.
        BuildingProgress progress = ((ArmoryResponse) model).getProgress();
        updateUpgradeButton(progress != null, false, progress);
        BuildingListItem item = ((ArmoryResponse) model).getUpgrade();
        updateButton(item);
    }

    private void updateBuildingInfo() {
        String desc = ((ArmoryResponse) model).getData().getHelp();
        String buildingIcon = BuildingImages
                .getBuildingIcon(((ArmoryResponse) model).getData());
        buildingInfo.setBuildingImage(this, buildingIcon, getTitleText(),
                desc);
        // The same capacity also serves as the max of every weapon bar in updateCategory.
        int capacity = ((ArmoryResponse) model).getCapacity();
        capacityValue.setText(String.valueOf(capacity));
    }

    private void updateCategories() {
        List<ArmoryCategory> categories = ((ArmoryResponse) model)
                .getCategories();
        // Only categories present in the model are updated; a weapon kind with no category keeps
        // its bar and text as they were.
        for (ArmoryCategory category : categories) {
            updateCategory(category);
        }
    }

    /**
     * Every bar takes the armory's total capacity as its max, so each shows its stored quantity as
     * a share of the whole store: 40 swords in a capacity of 200 fill a fifth of the bar. The
     * weapon type picks the bar, icon, label and production text; types outside 15 to 21 are
     * ignored.
     */
    private void updateCategory(ArmoryCategory category) {
        int maxCapacity = ((ArmoryResponse) model).getCapacity();
        int weaponType = category.getWeaponType();
        int current = category.getCurrentQuantity();
        String production = String.valueOf(category.getWeaponProduction());
        switch (weaponType) {
            case 15:
                int image = R.drawable.icon_sword;
                String label1 = getString(R.string.swords);
                setBarValues(swordsBar, image, maxCapacity, current, label1);
                swordsValue.setText(production);
                break;
            case 18:
                image = R.drawable.icon_shield;
                String label5 = getString(R.string.shields);
                setBarValues(shieldsBar, image, maxCapacity, current, label5);
                shieldsValue.setText(production);
                break;
            case 16:
                image = R.drawable.icon_spear;
                String label2 = getString(R.string.pikes);
                setBarValues(spearsBar, image, maxCapacity, current, label2);
                spearsValue.setText(production);
                break;
            case 17:
                image = R.drawable.icon_bow;
                String label3 = getString(R.string.bows);
                setBarValues(bowsBar, image, maxCapacity, current, label3);
                bowsValue.setText(production);
                break;
            case 19:
                image = R.drawable.icon_light_armor;
                String label6 = getString(R.string.light_armor);
                setBarValues(lightArmorBar, image, maxCapacity, current, label6);
                lightArmorValue.setText(production);
                break;
            case 20:
                image = R.drawable.icon_heavy_armor;
                String label7 = getString(R.string.heavy_armor);
                setBarValues(heavyArmorBar, image, maxCapacity, current, label7);
                heavyArmorValue.setText(production);
                break;
            case 21:
                image = R.drawable.icon_siege_parts;
                String label8 = getString(R.string.siege_components);
                setBarValues(siegePartsBar, image, maxCapacity, current, label8);
                siegePartsValue.setText(production);
                break;
        }
    }

    private void setBarValues(CustomProgressBarHorizontalWithImage bar,
                              int image, int maxCapacity, int current, String label) {
        bar.setImage(image);
        bar.setMax(maxCapacity);
        bar.setProgressWithLabel(current, label);
    }

    /**
     * Returns null, so setBuildingImage in updateBuildingInfo receives null as its title. The
     * title bar text comes from the model's building name in updateCostSummary.
     */
    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getExtraInfoLayoutRes() {
        return R.layout.view_armory;
    }

    public BuildingRequests createBuildingRequests() {
        return new BuildingRequests();
    }

    @Override
    protected void onCenterFooterClick(View v) {
        super.onCenterFooterClick(v);
        // A running upgrade is offered for cancellation; otherwise the building view opens with
        // this building's key and its upgrade item.
        if (hasPendingProgress()) {
            showCancelDialog(((ArmoryResponse) model).getProgress());
        } else {
            String key = ((ArmoryResponse) model).getData().getKeyString();
            BuildingListItem item = ((ArmoryResponse) model)
                    .getUpgrade();
            ((BuildingRequests) controller).openBuildingView(key, item,
                    cancelRequested);
        }
    }

    /**
     * Sets only the title bar, from the building's name and level in the model; no costs are read
     * here.
     */
    private void updateCostSummary() {
        setTitle(((ArmoryResponse) model).getData().getName());
        setTitleCount(((ArmoryResponse) model).getData().getLevel());
    }
}
