/*
 * Shows the list of buildings carried by the loaded BuildingList model, one row per item, through
 * the hooks that BaseListView calls. loadItems turns the model's list into an array, bindItem
 * fills each row from its item, and onItemClick hands the tapped item to the BuildingDispatch
 * controller that createController builds. Those hooks cast the model to BuildingList and the
 * controller and items to the building types, so they rely on the base class supplying these
 * types.
 */
package org.pelrirel.android.seasons.view.building;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.BuildingDispatch;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseListView;
import org.pelrirel.android.seasons.view.building2.BuildingUtils;
import org.pelrirel.api.seasons.model.BuildingList;
import org.pelrirel.api.seasons.model.BuildingListItem;

public class BuildingListFragment extends BaseListView {
	@Override
	protected void bindItem(View view, int position, Object item) {
		bindBuildingItem(view, position, (BuildingListItem) item);
	}

	@Override
	public BuildingDispatch createController() {
		return createBuildingDispatch();
	}

	@Override
	protected Object[] loadItems() {
		return getBuildingItems();
	}

	@Override
	public void onItemClick(View view, int position, Object item) {
		onBuildingClicked(view, position, (BuildingListItem) item);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.list_item_building;
	}

	/**
	 * Sizes the array to exactly items.size() so toArray fills it in place; an empty model list
	 * gives an empty array.
	 */
	protected BuildingListItem[] getBuildingItems() {
		List<BuildingListItem> items = ((BuildingList) model).getItems();
		BuildingListItem[] buildingsList = new BuildingListItem[items.size()];
		items.toArray(buildingsList);
		return buildingsList;
	}

	protected void bindBuildingItem(View view, int position, BuildingListItem item) {
		ImageView buildingImg = (ImageView) view
				.findViewById(R.id.building_image);

		// The background always shows the icon for the building type, and the foreground image is
		// then laid over it.
		buildingImg.setBackgroundResource(BuildingUtils.getBuildingIconRes(item.getData().getType()));

		// An available item gets a transparent foreground so only the type icon shows; an
		// unavailable one gets an overlay chosen by getBuildingIcon from its unavailable reason.
		if (item.getAvailable()) {
			buildingImg.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
		} else {
			buildingImg.setImageResource(getBuildingIcon(item
					.getUnavailableReason()));
		}

		TextView buildingImgView = (TextView) view
				.findViewById(R.id.building_names);

		applyTitleStyle(buildingImgView, 12);
		buildingImgView.setText(item.getData().getName());

		TextView buildingDescriptionValue = (TextView) view
				.findViewById(R.id.building_description);
		String shortDescr = item.getData().getShortDescription();
		buildingDescriptionValue.setText(shortDescr);
	}

	/**
	 * Maps the reason code to an overlay drawable: 2 gives goldforreason, 3 and 4 both give
	 * worker, and every other value, including 0 and negative numbers, falls back to the
	 * transparent lock image.
	 */
	private int getBuildingIcon(int unavailableReason) {
		int resId;
		switch (unavailableReason) {
		case 2:
			resId = R.drawable.goldforreason;
			break;
		case 3:
		case 4:
			resId = R.drawable.worker;
			break;
		default:
			resId = R.drawable.img_lock_transparent;
			break;
		}

		return resId;
	}

	public BuildingDispatch createBuildingDispatch() {
		return new BuildingDispatch();
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.construction);
	}

	/**
	 * Writes the building name into this fragment's own arguments bundle and passes that same
	 * bundle on to showBuilding, so getArguments must not return null here.
	 */
	public void onBuildingClicked(View view, int position, BuildingListItem item) {
		Bundle arguments = getArguments();
		arguments.putString("building_name", item.getData().getName());
		((BuildingDispatch) controller).showBuilding(item, arguments);
	}
}
