/*
 * Shows the school's detail screen from a SchoolResponse held in the inherited model field. The
 * screen has a header, a progress bar of educated population against capacity, colored rows for
 * educated percent and happiness, and a research discount row. refreshContent stops early when
 * closeIfRequested returns true; otherwise it fills the rows, description, title, level and
 * upgrade buttons. The center footer button shows a cancel dialog while progress is pending and
 * otherwise asks the BuildingRequests controller to open the building view.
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
import org.pelrirel.api.seasons.model.SchoolResponse;

/**
 * Class that represents the school building view.
 */
public class SchoolView extends BuildingDetailView {

    @Override
    public BuildingRequests createController() {
        return createBuildingRequests();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.school);
    }

    @Override
    protected void refreshContent() {
        if (closeIfRequested())
            return;

        setStatsRows();
        setDescription();
        updateTitleAndLevel();
        BuildingProgress progress = ((SchoolResponse) model).getProgress();
        updateUpgradeButton(progress != null, false, progress);
        updateButton(((SchoolResponse) model).getUpgrade());
    }

    private void updateTitleAndLevel() {
        setTitle(((SchoolResponse) model).getData().getName());
        setTitleCount(((SchoolResponse) model).getData().getLevel());
    }

    private void setDescription() {
        String description = ((SchoolResponse) model).getData().getLongDescription();
        // A fixed 25-pixel top gap, since setPadding takes raw pixels.
        descriptionText.setPadding(0, 25, 0, 0);
        descriptionText.setText(description);
    }

    private void setStatsRows() {
        // The three colors are resolved once and shared by the rows below.
        int green = getResources().getColor(R.color.TextColorPositive);
        int red = getResources().getColor(R.color.TextColorNegative);
        int gray = getResources().getColor(R.color.TextColorDark);

        String buildingTitle = getTitleText();
        String buildingLevel = ((SchoolResponse) model).getData().getHelp();
        String buildingIcon = BuildingImages.getBuildingIcon(((SchoolResponse) model).getData());
        buildingInfo.setBuildingImage(this, buildingIcon, buildingTitle, buildingLevel);
        // The rows are cleared so each refresh rebuilds them instead of appending to the old ones.
        buildingInfo.clearProperties();

        int educated = ((SchoolResponse) model).getEducatedPopulation();
        int capacity = ((SchoolResponse) model).getCapacity();
        buildingInfo.addProgressBar(R.drawable.education, educated, capacity,
                getString(R.string.residential_capacity), false);

        int percent = ((SchoolResponse) model).getEducatedPopulationPercent();
        int happiness = ((SchoolResponse) model).getHappiness();
        int researchDiscount = ((SchoolResponse) model).getResearchDiscount();
        // Each color is chosen from the sign of happiness: red below zero, green above zero, gray
        // at zero. For example, -2 gives red, 3 gives green and 0 gives gray.
        int percentColor = happiness < 0 ? red : happiness > 0 ? green : gray;
        int happinessColor = happiness < 0 ? red : happiness > 0 ? green : gray;
        buildingInfo.addPropertyWithValueColor(R.drawable.population, getString(R.string.educated), null, String.valueOf(percent) + "%",
                percentColor, false, false);
        // The value is a signed text, so a happiness of 4 shows as +4.
        buildingInfo.addPropertyWithValueColor(R.drawable.happiness, getString(R.string.happiness), null, formatSignedValue(happiness),
                happinessColor, false, false);
        // Research discount is a plain numeric row and the only one here that passes true as the
        // final flag.
        buildingInfo.addPropertyWithValueColor(R.drawable.time, getString(R.string.research_discount),
                String.valueOf(researchDiscount), null, -1,
                false, true);
    }

    /**
     * Adds a plus sign only to positive values: 5 gives +5, 0 gives 0, and -3 gives -3.
     */
    private String formatSignedValue(int value) {
        return value <= 0 ? String.valueOf(value) : "+" + value;
    }

    public BuildingRequests createBuildingRequests() {
        return new BuildingRequests();
    }

    @Override
    protected void onCenterFooterClick(View v) {
        super.onCenterFooterClick(v);
        // While progress is pending, the click opens a cancel dialog and sends no request.
        if (hasPendingProgress()) {
            showCancelDialog(((SchoolResponse) model).getProgress());
        } else {
            String properties = ((SchoolResponse) model).getData().getKeyString();
            BuildingListItem upgrade = ((SchoolResponse) model).getUpgrade();
            ((BuildingRequests) controller).openBuildingView(properties, upgrade, cancelRequested);
        }
    }

    @Override
    public String getWinSoundPath() {
        return "win/win_school.mp3";
    }
}
