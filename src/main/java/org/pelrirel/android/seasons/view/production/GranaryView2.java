/*
 * Shows a resource depot's detail screen: its name, icon, capacity and long description, plus one
 * expandable tab listing stored wood, stone, iron and gold against their limits. Each refresh
 * rebuilds the tab data and a new adapter, then restores the expanded state saved under the
 * "depot" key set in setupViews. It then updates the upgrade button and footer from the model's
 * progress and upgrade. The footer's centre button either cancels a running upgrade or opens the
 * upgrade view for the building key from the arguments.
 */
package org.pelrirel.android.seasons.view.production;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.custom.widget.MarketExpandableAdapter2;
import org.pelrirel.android.seasons.custom.widget.NonScrollableExpandableLayout;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.ResourceDepotResponse;

public class GranaryView2 extends BuildingDetailView {

	private NonScrollableExpandableLayout expandableLayout;
	/**
	 * Maps a tab title to its rows; each row is {icon id, label, current amount, maximum}, the
	 * shape handed to MarketExpandableAdapter2.
	 */
	private HashMap<String, List<Object[]>> tabContents;
	private List<String> tabTitles;

    @Override
    protected int getExtraInfoLayoutRes() {
        return R.layout.view_granary;
    }

    @Override
	public BuildingRequests createController() {
		return createBuildingRequests();
	}

	public BuildingRequests createBuildingRequests() {
		return new BuildingRequests();
	}

	@Override
	protected void setupViews(View v) {
		super.setupViews(v);
		expandableLayout = (NonScrollableExpandableLayout) v.findViewById(R.id.granaryExp);
		// refreshContent reads this key back through getLayoutView to restore the saved expanded
		// state.
		expandableLayout.setLayoutView("depot");
	}

	@Override
	protected void refreshContent() {
		if (closeIfRequested()) {
			return;
		}
		updateBuildingInfo();

		String description = ((ResourceDepotResponse) model).getData().getLongDescription();
        descriptionText.setText(description);

        buildTabs();
		// Tab data and adapter are rebuilt on every refresh so the amounts match the current
		// model.
		MarketExpandableAdapter2 adapter = new MarketExpandableAdapter2(tabTitles, tabContents);
		expandableLayout.setAdapter(adapter);
		// Restores under the key set in setupViews, after the new adapter is in place.
		expandableLayout.restoreState(expandableLayout.getLayoutView());

        BuildingProgress progress = ((ResourceDepotResponse) model).getProgress();
        boolean hasProgress = (progress != null);
        updateUpgradeButton(hasProgress, false, progress);
        updateButton(((ResourceDepotResponse) model).getUpgrade());
        updateFooter();
	}

	@Override
	protected void onCenterFooterClick(View v) {
		super.onCenterFooterClick(v);
		if (((ResourceDepotResponse) model).getProgress() != null) {
			showCancelDialog(((ResourceDepotResponse) model).getProgress());
		} else {
			Bundle bundle = getArguments();
			// The building key comes from the screen's arguments rather than from the model.
			String type = bundle.getString("building_key");
			BuildingListItem upgrade = ((ResourceDepotResponse) model).getUpgrade();
            getActions().openBuildingView(type, upgrade, cancelRequested);
        }
	}

    private BuildingRequests getActions() {
        return (BuildingRequests) controller;
    }

    private void updateBuildingInfo() {
		String name = ((ResourceDepotResponse) model).getData().getName();
		String buildingImagePath = BuildingImages.getBuildingIcon(((ResourceDepotResponse) model).getData());
		buildingInfo.setBuildingImage(this, buildingImagePath, getTitleText(), name);
		// Clearing before adding keeps the capacity row from being duplicated on each refresh.
		buildingInfo.clearProperties();
		String capacity = String.valueOf(((ResourceDepotResponse) model).getCapacity());
		buildingInfo.addProperty(R.drawable.capacity, getString(R.string.capacity), capacity);
	}

    private void buildTabs() {
		tabTitles = new ArrayList<String>();
		tabContents = new HashMap<String, List<Object[]>>();
		tabTitles.add(getString(R.string.stored_resources));
		// Wood, stone and iron all use getCapacity as their maximum; gold has its own limit from
		// getGoldCapacity.
		int maxWood = ((ResourceDepotResponse) model).getCapacity();
		List<Object[]> contents = new ArrayList<Object[]>();
		contents.add(new Object[] { R.drawable.wood, getString(R.string.wood), ((ResourceDepotResponse) model).getCurrentWood(), maxWood });
		contents.add(new Object[] { R.drawable.stone, getString(R.string.stone), ((ResourceDepotResponse) model).getCurrentStone(), maxWood });
		contents.add(new Object[] { R.drawable.iron, getString(R.string.iron), ((ResourceDepotResponse) model).getCurrentIron(), maxWood });
		contents.add(new Object[] { R.drawable.gold, getString(R.string.gold), ((ResourceDepotResponse) model).getCurrentGold(), ((ResourceDepotResponse) model).getGoldCapacity() });
		// The single tab's rows are stored under its title, which is how the adapter pairs titles
		// with contents.
		tabContents.put(tabTitles.get(0), contents);
	}

    private void updateFooter() {
		String footerTitle = ((ResourceDepotResponse) model).getData().getName();
		setTitle(footerTitle);
        setTitleCount(((ResourceDepotResponse) model).getData().getLevel());
	}

    @Override
	protected String getTitleText() {
		return getString(R.string.resource_depot_title);
	}

}
