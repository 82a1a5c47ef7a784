/*
 * Shows the mercenary camp building screen from a MercenaryBuildingResponse model. refreshContent
 * fills in the building image, name, help text and long description, then sets the upgrade area
 * and the center footer button from the response's progress and upgrade entries. A center footer
 * click either offers to cancel the running progress or asks a MercenaryBuildingController to open
 * the upgrade item. sendFinishRequest sends a building command that carries the building key.
 * Every read casts the inherited model to MercenaryBuildingResponse, so the model must be of that
 * type before these methods run.
 */
package org.pelrirel.android.seasons.view.mercenary;

import android.view.View;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.MercenaryBuildingController;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.view.BuildingFragment;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.MercenaryBuildingResponse;

public class MercenaryBuildingView extends BuildingFragment {

	@Override
	public RequestHost createController() {
		return createMercenaryBuildingController();
	}

	@Override
	protected void refreshContent() {
		// When checkCloseView returns true, the refresh stops before any model field is read.
		if (checkCloseView()) {
			return;
		}
		BuildingData buildingData = ((MercenaryBuildingResponse) model)
				.getData();
		showBuildingInfo(buildingData);
		updateCancelable();
		descriptionView.setText(buildingData.getLongDescription());
	}

	private void showBuildingInfo(BuildingData buildingData) {
		String description = buildingData.getHelp();
		String buildingIcon = BuildingImages.getBuildingIcon(buildingData);
		// The title always comes from the mercenary_camp string resource, not from the building
		// data.
		String buildingName = getString(R.string.mercenary_camp);
		buildingInfo.setBuildingImage(this, buildingIcon, buildingName, description);
	}

	private void updateCancelable() {
		BuildingProgress buildingProgress = ((MercenaryBuildingResponse) model)
				.getProgress();
		boolean hasProgress = buildingProgress != null;
		// finishingNow is true only when progress exists and its state equals 3; with no progress
		// it stays false.
		boolean finishingNow = hasProgress ? buildingProgress.getState()
				.intValue() == 3 : false;
		updateUpgradeView(hasProgress, finishingNow, buildingProgress);
		// While finishingNow is true, the upgrade button is left as it was and the center footer
		// button is disabled.
		if (!finishingNow) {
			BuildingListItem buildingListItem = ((MercenaryBuildingResponse) model)
					.getUpgrade();
			updateButton(buildingListItem);
		}
		centerFooterButton.setEnabled(!finishingNow);
	}

	@Override
	protected void sendFinishRequest() {
		((MercenaryBuildingController) controller).sendBuildingCommand(
				getClassName(), model,
				((MercenaryBuildingResponse) model).getData()
						.getKeyString());
	}

	@Override
	public void onCenterFooterClick(View v) {
		super.onCenterFooterClick(v);
		BuildingProgress buildingProgress = ((MercenaryBuildingResponse) model)
				.getProgress();
		boolean isUnderConstruction = buildingProgress != null;
		// A non-null progress sends the click to the cancel dialog; otherwise the upgrade view
		// opens only when both the upgrade item and its data are present.
		if (isUnderConstruction) {
			showCancelDialog(buildingProgress);
		} else {
			BuildingListItem buildingListItem = ((MercenaryBuildingResponse) model)
					.getUpgrade();
			if (buildingListItem != null && buildingListItem.getData() != null) {
				String buildingKey = ((MercenaryBuildingResponse) model)
						.getData().getKeyString();
				((MercenaryBuildingController) controller).openBuildingView(
						buildingKey, buildingListItem, finishingNow);
			}
		}
	}

	public MercenaryBuildingController createMercenaryBuildingController() {
		return new MercenaryBuildingController();
	}

	@Override
	public boolean isSubviewOpen() {
		return false;
	}

}
