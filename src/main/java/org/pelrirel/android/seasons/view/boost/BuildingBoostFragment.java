/*
 * Boost screen for a building under construction. Its BuildingProgress model supplies the owned
 * and shop time-reduction items for the list, while the header widget shows progress, builders,
 * time and the instant-finish button. Items are applied through the controller, and the screen
 * closes once work done reaches work required.
 */
package org.pelrirel.android.seasons.view.boost;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import org.pelrirel.android.seasons.custom.widget.BuildingInfoUpgrade;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.actions.BuildingResearchActions;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.ItemResponse;

public class BuildingBoostFragment extends
		AbstractBoostFragment<BuildingProgress> {

	private String buildingName;
	private int buildingLevel;
	private BuildingInfoUpgrade buildingInfo;

	@Override
	protected int getHeaderLayoutId() {
		return R.layout.use_booster_header;
	}

	/**
	 * The building name and level are read here and used by applyBuildingInfo on each refresh;
	 * without a name the title falls back to the generic boosts text.
	 */
	@Override
	protected void onHeaderCreated(View header) {
		Bundle args = getArguments();
		buildingName = args.getString("building_name", null);
		buildingLevel = args.getInt("building_level", 0);
		showHeader();
		buildingInfo = (BuildingInfoUpgrade) header.findViewById(R.id.building_info);
	}

	@Override
	protected void refreshContent() {
		super.refreshContent();
		applyBuildingInfo();
	}

	private void applyBuildingInfo() {
		if (buildingName != null) {
			setTitle(buildingName);
			setTitleCount(buildingLevel);
		} else {
			setTitle(getString(R.string.boosts));
		}
	}

	/**
	 * The base check runs first, so a null model closes the screen before it is read here. For
	 * example, 120 work done of 120 required closes it.
	 */
	@Override
	protected boolean shouldClose() {
		return super.shouldClose() || ((BuildingProgress) model).getWorkDone() >= ((BuildingProgress) model).getWorkRequired();
	}

	@Override
	protected void updateViews() {
		int diamondsCount = ((BuildingProgress) model).getAvailableDiamonds();
		int instantFinishCost = ((BuildingProgress) model).getInstantFinishCost();
		int instantFinishesLeft = ((BuildingProgress) model).getInstantFinishesLeft();
		boolean isFreeBoost = ((BuildingProgress) model).getIsFreeBoost();
		// A free boost replaces the instant-finish price display; otherwise the cost is shown
		// along with the available diamonds and the remaining instant finishes.
		if (isFreeBoost) {
			buildingInfo.setFreeButton();
		} else {
			buildingInfo.setInstantFinish(diamondsCount,instantFinishCost, instantFinishesLeft);
		}
		// The finish button routes back to this fragment's onClick.
		buildingInfo.setFinishConstructionClickListener(this);

		int remainingTime = ((BuildingProgress) model).getWorkTurns();
		int totalTime = ((BuildingProgress) model).getMaxWorkersTurns();
		buildingInfo.setTimeInfo(remainingTime, totalTime);

		int maxProgress = ((BuildingProgress) model).getWorkRequired();
		buildingInfo.setMaxProgress(maxProgress);
		
		int progress = ((BuildingProgress) model).getWorkDone();
		buildingInfo.setProgress(progress);
		
		int workPerTurn = ((BuildingProgress) model).getWorkPerTurn();
		int builders = ((BuildingProgress) model).getBuilders();
		int maxWorkers = ((BuildingProgress) model).getMaxWorkers();
		buildingInfo.setBuildersInfo(builders,maxWorkers, progress, workPerTurn);
		
	}

	/**
	 * Item quantities are limited so that their combined effect does not exceed the building's
	 * maximum worker turns.
	 */
	@Override
	protected int getMaxCount() {
		return ((BuildingProgress) model).getMaxWorkersTurns();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// A free finish goes straight to the controller. A paid one must first pass
		// checkRequirement against the instant-finish cost, and its notice is logged before
		// confirming.
		case R.id.btn_construction_finish_now:
			boolean isFreeBoost = ((BuildingProgress) model).getIsFreeBoost();
			if (isFreeBoost) {
				((BuildingResearchActions) controller).confirmAction(getClassName(),model,buildingKey);
			}else{
				int diamondsCount = ((BuildingProgress) model).getInstantFinishCost();
				if(checkRequirement(diamondsCount)){	
					reportFinish();
					((BuildingResearchActions) controller).confirmAction(getClassName(),model,buildingKey);
				}
			}
			
			break;
		}
	}

	private void reportFinish() {
		showNotice(((BuildingProgress) model).getInstantFinishCost(), buildingName,
				"finish_building");
	}

	@Override
	protected void useItem(ItemResponse data, int quantity) {
		((BuildingResearchActions) controller).addBuildingItem((BuildingProgress) model, data, quantity);

	}

	@Override
	protected void showBoostItems(int effect, int quantity, int type) {
		((BuildingResearchActions) controller).showBuildingProgress(buildingKey,
				effect, quantity, getArguments());
	}

	@Override
	protected List<ItemResponse> getInventoryItems() {
		return ((BuildingProgress) model).getTimeReduceItems();
	}

	@Override
	protected List<ItemResponse> getShopItems() {
		return ((BuildingProgress) model).getTimeReduceItemsFromShop();
	}

	/**
	 * Reloads the building queue for buildingKey after another screen returns a result.
	 */
	@Override
	protected void loadData() {
		BuildingResearchActions buildingResearchActions = (BuildingResearchActions) controller;
		buildingResearchActions
				.showBuildingQueue(buildingKey);
	}
}
