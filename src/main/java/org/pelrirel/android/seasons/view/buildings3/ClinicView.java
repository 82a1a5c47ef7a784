/*
 * Shows the clinic's detail screen from a ClinicResponse held in the inherited model field. Each
 * refresh rebuilds the header and stat rows, fills the description, title and level, and sets the
 * upgrade buttons from the upgrade item and any pending progress. Two parallel threshold ladders
 * turn the access rating into both a text label and a color. The center footer button either
 * offers to cancel pending progress or asks the BuildingRequests controller to open the building
 * view with the building's key string, its upgrade item and the shared cancelRequested flag.
 */
package org.pelrirel.android.seasons.view.buildings3;

import android.view.View;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.ClinicResponse;

/**
 * Class that represents the clinic building view.
 */
public class ClinicView extends BuildingDetailView {

    /**
     * The controller comes from createBuildingRequests, so a subclass overriding that method changes which
     * requests this view sends.
     */
    @Override
    public BuildingRequests createController() {
        return createBuildingRequests();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.clinic);
    }

    @Override
    protected void addUpgradeButton(View view) {
        setupCenterButton(view, getString(R.string.building_upgrade), R.drawable.selector_upgrade_center);
    }

    private void updateTitleAndLevel() {
        setTitle(((ClinicResponse) model).getData().getName());
        setTitleCount(((ClinicResponse) model).getData().getLevel());
    }

    @Override
    protected void refreshContent() {
        // When closeIfRequested returns true the refresh stops here, and nothing below reads or
        // casts the model.
        if (closeIfRequested())
            return;

        setStatsRows();
        setDescription();

        updateTitleAndLevel();

        // The upgrade item drives the button first. Its state is then set from progress: a
        // non-null progress means an upgrade is already running, and the same object is passed
        // along.
        updateButton(((ClinicResponse) model).getUpgrade());

        BuildingProgress progress = ((ClinicResponse) model).getProgress();
        updateUpgradeButton(progress != null, false, progress);
    }

    private void setDescription() {
        String description = ((ClinicResponse) model).getData().getLongDescription();
        // setPadding takes raw pixels, so this is a fixed 25-pixel top gap, not a density-scaled
        // value.
        descriptionText.setPadding(0, 25, 0, 0);
        descriptionText.setText(description);
    }

    private void setStatsRows() {
        String buildingTitle = getTitleText();
        // Despite the variable name, this holds the building's help text, which setBuildingImage
        // receives as its fourth argument.
        String buildingLevel = ((ClinicResponse) model).getData().getHelp();
        String buildingIcon = BuildingImages.getBuildingIcon(((ClinicResponse) model).getData());
        buildingInfo.setBuildingImage(this, buildingIcon, buildingTitle, buildingLevel);
        // The rows are cleared first so each refresh rebuilds the list instead of appending to the
        // rows from the previous refresh.
        buildingInfo.clearProperties();

        int capacity = ((ClinicResponse) model).getCapacity();
        // Numeric rows pass their value as the third argument, with a null text and a -1 color.
        // The access row below does the reverse, passing a text and an explicit color.
        buildingInfo.addPropertyWithValueColor(R.drawable.healthcare, getString(R.string.capacity), String.valueOf(capacity), null, -1,
                false, false);

        float accessValue = ((ClinicResponse) model).getAccess();
        int accessColor = colorForRating(accessValue);
        String accessText = ratingLabel(accessValue);

        buildingInfo.addPropertyWithValueColor(R.drawable.population, getString(R.string.access), null, accessText, accessColor,
                false, false);

        int expectedBirthsValue = ((ClinicResponse) model).getExpectedBirths();
        buildingInfo.addPropertyWithValueColor(R.drawable.birth_rate, getString(R.string.expected_births),
                String.valueOf(expectedBirthsValue), null, -1, false, false);

        int expectedDeathsValue = ((ClinicResponse) model).getExpectedDeaths();
        buildingInfo.addPropertyWithValueColor(R.drawable.death_rate, getString(R.string.expected_deaths),
                String.valueOf(expectedDeathsValue), null, -1, false, false);

        int armyRecoveryValue = ((ClinicResponse) model).getArmyRecovery();
        // This last row is the only one that passes true as the final flag.
        buildingInfo.addPropertyWithValueColor(R.drawable.health, getString(R.string.army_recovery),
                String.valueOf(armyRecoveryValue), null, -1,
                false, true);
    }

    /**
     * Maps the access rating to a color. For example, 1.2 gives the positive color, 0.95 and 0.85
     * both give the dark color, and 0.7 gives the negative color. A NaN rating fails every
     * comparison and reaches the final dark-color return.
     */
    private int colorForRating(float rating) {
        if (rating >= 1)
            return getResources().getColor(R.color.TextColorPositive);
        if (rating >= 0.9f && rating < 1)
            return getResources().getColor(R.color.TextColorDark);
        if (rating >= 0.8f && rating < 0.9f)
            return getResources().getColor(R.color.TextColorDark);
        if (rating < 0.8f)
            return getResources().getColor(R.color.TextColorNegative);
        return getResources().getColor(R.color.TextColorDark);
    }

    /**
     * Uses the same thresholds as colorForRating but returns a label: 1.2 is excellent, 0.95 good,
     * 0.85 mediocre and 0.7 poor. A NaN rating falls through to an empty string.
     */
    private String ratingLabel(float rating) {
        if (rating >= 1)
            return getString(R.string.excellent_clinic);
        if (rating >= 0.9f && rating < 1)
            return getString(R.string.good_clinic);
        if (rating >= 0.8f && rating < 0.9f)
            return getString(R.string.mediocre_clinic);
        if (rating < 0.8f)
            return getString(R.string.poor);
        return "";
    }

    public BuildingRequests createBuildingRequests() {
        return new BuildingRequests();
    }

    @Override
    protected void onCenterFooterClick(View v) {
        super.onCenterFooterClick(v);
        // While progress is pending, the click opens a cancel dialog for that progress and sends
        // no request. Otherwise, the key string and upgrade item go to the controller together
        // with cancelRequested.
        if (hasPendingProgress()) {
            showCancelDialog(((ClinicResponse) model).getProgress());
        } else {
            String properties = ((ClinicResponse) model).getData().getKeyString();
            BuildingListItem upgrade = ((ClinicResponse) model).getUpgrade();
            ((BuildingRequests) controller).openBuildingView(properties, upgrade, cancelRequested);
        }
    }

    @Override
    public String getWinSoundPath() {
        return "win/win_hospital.mp3";
    }
}
