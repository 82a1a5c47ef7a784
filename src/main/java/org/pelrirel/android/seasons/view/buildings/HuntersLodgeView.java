/*
 * Shows the detail panel for a hunting lodge from a HuntersLodgeResponse held in the inherited
 * model field. setupViews must run before refreshContent, because the refresh helpers write into
 * the text and progress views it looks up. Each refresh fills the meat text, the worker bar, the
 * level count and the upgrade footer. A center footer click either offers to cancel pending
 * progress or asks the BuildingRequests controller to open the upgrade view.
 */
package org.pelrirel.android.seasons.view.buildings;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.HuntersLodgeResponse;

/**
 *  This class represents view that loads view_hunters_lodge.xml view
 */
public class HuntersLodgeView extends BuildingDetailView {

	/**
	 * Shows meat production followed by efficiency in brackets; it stays null until setupViews
	 * runs.
	 */
	private TextView meatText;
	private CustomProgressBarHorizontalWithImage workersProgressBar;


    /**
     * onCenterFooterClick casts the controller to BuildingRequests, so whatever is returned here
     * must keep that type.
     */
    @Override
    public BuildingRequests createController() {
        return createRequests();
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
       
        // Both fields are looked up only after the base setup, and updateBuildingInfo and
        // updateWorkers dereference them without null checks.
        meatText = (TextView) view.findViewById(R.id.meat_value);
        workersProgressBar = (CustomProgressBarHorizontalWithImage) view
                .findViewById(R.id.hunters_lodge_workers_progress_bar);
    }

    @Override
    protected void applyTitleStyle(TextView titleText, int textSize) {
        titleText.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getContext()));
        // The size is applied in sp units, so the title scales with the user's font-size setting.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    @Override
    protected void refreshContent() {
        // When closeIfRequested returns true the view is closing, so nothing is refreshed.
        if (!closeIfRequested()) {
            updateBuildingInfo();
            updateWorkers();
            updateLevel();
            BuildingProgress progress = ((HuntersLodgeResponse) model).getProgress();
            // A non-null progress is what marks construction as underway, and the same object is
            // passed on so the upgrade button can show it.
            boolean underConstruction = progress != null;
            updateUpgradeButton(underConstruction, false, progress);
            updateButton(((HuntersLodgeResponse) model).getUpgrade());
        }
    }

    /**
     * Sets the building image with its help key and the fixed lodge title, then writes the meat
     * figures.
     */
    private void updateBuildingInfo() {
        //updage help number and name
        String key = ((HuntersLodgeResponse) model).getData().getHelp();
        String icon = BuildingImages.getBuildingIcon(((HuntersLodgeResponse) model).getData());
        buildingInfo.setBuildingImage(this, icon, getTitleText(), key);

        int meatEfficiency = ((HuntersLodgeResponse) model).getMeatEfficienty();
        int meatProduction = ((HuntersLodgeResponse) model).getMeatProduction();

        //fill production text
        meatText.setText(meatProduction + "(" + meatEfficiency + "%)");
    }

    private void updateWorkers() {
        int maxWorkers = ((HuntersLodgeResponse) model).getMaxWorkers();
        int workers = ((HuntersLodgeResponse) model).getWorkers();
        // The bar's maximum is the lodge's worker limit, and its value is the current worker
        // count, labelled with the hunters string.
        setupProgressBar(workersProgressBar, R.drawable.population, maxWorkers, workers,
                getString(R.string.hunters));
    }

    private void setupProgressBar(CustomProgressBarHorizontalWithImage progressBar, int imageId,
            int maxWorkers, int workers, String title) {
        progressBar.setImage(imageId);
        // The maximum is set before the progress, so the worker count is applied against the new
        // maximum rather than the previous one.
        progressBar.setMax(maxWorkers);
        progressBar.setProgressWithLabel(workers, title);
    }

    @Override
    protected int getExtraInfoLayoutRes() {
        return R.layout.view_hunters_lodge;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.hunters_lodge);
    }

    public BuildingRequests createRequests() {
        return new BuildingRequests();
    }
    
    @Override
    protected void onCenterFooterClick(View view) {
    	super.onCenterFooterClick(view);
    	
    	// With progress pending, the click offers to cancel it; otherwise the building's key
    	// string and upgrade item go to the controller, together with the inherited
    	// cancelRequested flag.
    	if (hasPendingProgress()) {
			showCancelDialog(((HuntersLodgeResponse) model).getProgress());
		} else {
			String citizen = ((HuntersLodgeResponse) model).getData().getKeyString();
			BuildingListItem upgrade = ((HuntersLodgeResponse) model).getUpgrade();
			((BuildingRequests) controller).openBuildingView(citizen, upgrade, cancelRequested);
		}
    }
    
    private void updateLevel() {
		// The building level is shown as the count next to the title.
		int level = ((HuntersLodgeResponse) model).getData().getLevel();
		setTitleCount(level);
	}

	@Override
	public String getWinSoundPath() {
		// A fixed asset path, independent of the model.
		return "win/win_hunters_watch.mp3";
	}
}
