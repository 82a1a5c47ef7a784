/*
 * Lists the buildings an existing building can be changed into, taken from a BuildingList model.
 * loadItems copies the model's items into an array. bindItem draws each row with an icon, a lock
 * overlay, a name and the long description. A tap hands the item plus this view's arguments to the
 * BuildingListItemActions controller built by createController.
 */
package org.pelrirel.android.seasons.view.building2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.BuildingListItemActions;
import org.pelrirel.android.seasons.view.BaseListView;
import org.pelrirel.android.seasons.view.buildings2.MilitaryBuildingFragment;
import org.pelrirel.api.seasons.model.BuildingList;
import org.pelrirel.api.seasons.model.BuildingListItem;

public class BuildingChangeListView extends BaseListView {
	@Override
	protected void bindItem(View view, int position, Object item) {
		bindBuildingItem(view, position, (BuildingListItem) item);
	}

	@Override
	public BuildingListItemActions createController() {
		return createBuildingListItemActions();
	}

	@Override
	protected Object[] loadItems() {
		return getBuildingItems();
	}

	@Override
	public void onItemClick(View view, int position, Object item) {
		onBuildingClicked(view, position, (BuildingListItem) item);
	}

	/**
	 * Chooses the overlay for an unavailable row by reason code: 2 shows gold, 3 and 4 show a
	 * worker, and anything else, including 1, keeps the lock.
	 */
	private int getUnavailableIcon(int type) {
		int icon = R.drawable.img_lock_transparent;
		switch (type) {
		case 2:
			icon = R.drawable.goldforreason;
			break;
		case 3:
		case 4:
			icon = R.drawable.worker;
			break;
		default:
			break;
		}

		return icon;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.list_item_building;
	}

	/**
	 * Requires the model to be a BuildingList with a non-null item list. The array keeps the
	 * list's order.
	 */
	protected BuildingListItem[] getBuildingItems() {
		BuildingList list = (BuildingList) model;
		List<BuildingListItem> buildingItems = list.getItems();
		BuildingListItem[] items = new BuildingListItem[buildingItems.size()];
		buildingItems.toArray(items);

		return items;
	}

	protected void bindBuildingItem(View view, int position,
			BuildingListItem item) {
		ImageView image = (ImageView) view.findViewById(R.id.building_image);
		image.setBackgroundResource(BuildingUtils.getBuildingIconRes(item.getData()
				.getType()));
		boolean isAvailable = item.getAvailable();
		// a full building queue shows no lock icon
		if (item.getUnavailableReason() == 7) {
			isAvailable = true;
		}

		// The transparent drawable replaces any overlay the row view held before.
		if (isAvailable) {
			image.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
		} else {
			image.setImageResource(getUnavailableIcon(item.getUnavailableReason()));
		}
		TextView title = (TextView) view.findViewById(R.id.building_names);
		applyTitleStyle(title, 12);

		// Military types get a localized unit name. An empty result falls back to the building
		// name from the item data.
		String unitName = MilitaryBuildingFragment.getUnitTypeName(
				getActivity(), item.getData().getType());
		if (unitName.equals("")) {
			unitName = item.getData().getName();
		}
		title.setText(unitName);

		TextView description = (TextView) view
				.findViewById(R.id.building_description);
		description.setText(item.getData().getLongDescription());
	}

	public BuildingListItemActions createBuildingListItemActions() {
		return new BuildingListItemActions();
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.view_title_change);
	}

	/**
	 * The cast relies on createController returning BuildingListItemActions.
	 */
	public void onBuildingClicked(View view, int position, BuildingListItem item) {
		((BuildingListItemActions) controller).openBuildingListItem(item,
				getArguments());
	}

	@Override
	public boolean hasSlideTransition() {
		return false;
	}

	@Override
	public boolean hasZoomTransition() {
		return false;
	}
}
