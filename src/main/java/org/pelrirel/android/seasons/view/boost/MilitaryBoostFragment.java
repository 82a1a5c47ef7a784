/*
 * Boost screen for a legion. Owned and shop military boost items fill the list, and using an owned
 * item raises the legion level shown in the header. showBoostItems updates the local item counts,
 * asks the controller to apply the boost and sets two pending flags. The next refresh consumes
 * those flags in shouldClose, writes the new boost and level into the military building's data and
 * decides whether to leave. The quantity stepper is hidden, so each use takes one unit.
 */
package org.pelrirel.android.seasons.view.boost;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.actions.BuildingResearchActions;
import org.pelrirel.android.seasons.view.buildings2.MilitaryBuildingFragment;
import org.pelrirel.api.seasons.model.ItemResponse;
import org.pelrirel.api.seasons.model.MilitaryBoostResponse;
import org.pelrirel.api.seasons.model.MilitaryBuildingResponse;

public class MilitaryBoostFragment extends AbstractBoostFragment<MilitaryBoostResponse> {

	/**
	 * The effect of the last used item, which shouldClose adds to legionLevel.
	 */
	private int upgradeStep;
	private int legionLevel;
	private int legionMaxLevel;
	private String legionType;
	private TextView levelText;
	/**
	 * Set by showBoostItems and cleared by the next shouldClose, so each use is written into the
	 * building data once.
	 */
	private boolean pendingUpgrade;
	private boolean pendingUse;

	@Override
	protected void setupViews(View view) {
		super.setupViews(view);
		Bundle args = getArguments();
		readLegionArgs(args);
	}

	private void readLegionArgs(Bundle args) {
		legionLevel = args.getInt("legionLevel");
		legionMaxLevel = args.getInt("legionMaxLevel");
		legionType = args.getString("legionType");
	}

	@Override
	protected void refreshContent() {
		super.refreshContent();
		applyBuildingInfo();
	}

	private void applyBuildingInfo() {
		Bundle args = getArguments();
		String buildingName = args.getString("building_name", null);
		int buildingLevel = args.getInt("building_level", 0);

		if (buildingName != null && buildingLevel > 0) {
			setTitle(buildingName);
			setTitleCount(buildingLevel);
		} else {
			setTitle(getString(R.string.boosts));
		}
	}

	@Override
	protected void onHeaderCreated(View header) {
		showHeader();
		levelText = (TextView) header.findViewById(R.id.level_value);
	}

	/**
	 * Replaces the base check entirely, so neither a null model nor the close_view argument closes
	 * this screen. Example: level 12 with step 2 and max 20 gives 14, and the screen stays. Level
	 * 14 gives 16, which reaches 15, so the building is marked able to upgrade military traditions
	 * and the screen closes. If the building is not found, the level still changes here but the
	 * screen stays.
	 */
	@Override
	protected boolean shouldClose() {
		if (pendingUse) {
			pendingUse = false; 
			MilitaryBuildingResponse militaryBuilding = (MilitaryBuildingResponse) findBuilding();
			if (militaryBuilding != null) {
				militaryBuilding.setMilitaryBoost((MilitaryBoostResponse) model);
			}
		}
		if (pendingUpgrade) {
			pendingUpgrade = false;
			legionLevel = Math.min(legionLevel + upgradeStep, legionMaxLevel);
			MilitaryBuildingResponse militaryBuilding = (MilitaryBuildingResponse) findBuilding();
			if (militaryBuilding != null) {
				militaryBuilding.getLegion().setLevel(legionLevel);
				if (legionLevel < 15) {
					return false;
				} else {
					militaryBuilding.setCanUpgradeMilitaryTraditions(true);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The building data is the tutorial args of an open MilitaryBuildingFragment, or null when
	 * that fragment is not found.
	 */
	private MilitaryBuildingResponse findBuilding() {
		MilitaryBuildingFragment militaryBuilding = (MilitaryBuildingFragment) findFragment(MilitaryBuildingFragment.class);
		return (MilitaryBuildingResponse) (militaryBuilding == null ? null : militaryBuilding.getTutorialArgs());
	}

	/**
	 * Input is re-enabled before navigating back, instead of dismissing the view.
	 */
	@Override
	protected void closeView() {
		enableInput();
		onBackPressed();
	}

	@Override
	protected void updateViews() {
		levelText.setText(String.valueOf(legionLevel));
	}

	@Override
	protected List<ItemResponse> getInventoryItems() {
		return model != null ? ((MilitaryBoostResponse) model).getBoostMilitaryItems() : null;
	}

	@Override
	protected List<ItemResponse> getShopItems() {
		return model != null ? ((MilitaryBoostResponse) model).getBoostMilitaryItemsFromShop() : null;
	}

	@Override
	protected int getMaxCount() {
		return 0;
	}

	@Override
	protected void showBoostItems(int effect, int quantity, int type) {
		// Only the first owned item matching type and effect loses one unit, or is removed when it
		// has only one left. The loop breaks right after the removal, so the iterator is never
		// advanced over the changed list.
		List<ItemResponse> inventoryItems = getInventoryItems();
		if (inventoryItems != null) {
			upgradeStep = effect;
			Iterator<ItemResponse> iterator = inventoryItems.iterator();
			while (iterator.hasNext()) {
				ItemResponse itemResponse = iterator.next();
				if (itemResponse.getType() == type
						&& itemResponse.getEffect() == effect) {
					int diff = itemResponse.getQuantity();
					if (itemResponse.getQuantity() > 1) {
						diff--;
						itemResponse.setQuantity(diff);
					} else {
						inventoryItems.remove(itemResponse);
					}
					break;
				}
			}
			((MilitaryBoostResponse) model).setBoostMilitaryItems(inventoryItems);
			BuildingResearchActions buildingResearchActions = (BuildingResearchActions) controller;
			buildingResearchActions.showBoostItems((MilitaryBoostResponse) model, type, effect);
			pendingUse = true;
			pendingUpgrade = true;
		}else {
			// With no inventory nothing is sent, so input is re-enabled here.
			enableInput();
		}
	}

	@Override
	protected void useItem(ItemResponse data, int quantity) {
		((BuildingResearchActions) controller).addBoostItem((MilitaryBoostResponse) model, data, quantity);
	}

	/**
	 * The booster tabs opened from the footer use a step of 3 instead of the base 1.
	 */
	@Override
	protected int getQuantityStep() {
		return 3;
	}

	/**
	 * Hides the stepper on every row, which leaves the button tag at the 1 set in bindItem.
	 */
	@Override
	protected void updateRow(ItemHolder holder, ItemResponse item, boolean isInInevntory) {
		holder.quantityContainer.setVisibility(View.GONE);
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	protected int getHeaderLayoutId() {
		return R.layout.use_booster_military_header;
	}

	/**
	 * Reloads the boosts for legionType after another screen returns a result.
	 */
	@Override
	protected void loadData() {
		((BuildingResearchActions) controller).showMilitaryBoost(legionType);
	}
}
