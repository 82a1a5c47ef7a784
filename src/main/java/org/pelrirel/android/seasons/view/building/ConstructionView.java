/*
 * Shows one building that can be built: its image and help, long description, requirement list, a
 * not-met message, and a Build button in the footer that appears only when the item is available.
 * Data arrives through onDataLoaded and updateItem, which passes the item to the base handler and
 * then decides navigability from the current view class. refreshContent then rebuilds every widget
 * from the model. The centre footer click records a tracking event and asks BuildingActions to
 * start building, using the account id, the building type and the slot key from the arguments.
 * When the arguments say building has already started, the view dismisses itself and skips
 * listener registration.
 */
package org.pelrirel.android.seasons.view.building;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.api.client.json.GenericJson;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.view.BuildingInfo;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CapitalTextView;
import org.pelrirel.android.seasons.custom.widget.RequirementItem;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.BuildingActions;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.DevelopmentListItemRequirement;

public class ConstructionView extends BaseViewFragment {

	private BuildingInfo buildingInfo;
	private CapitalTextView descriptionText;
	private TextView notMetText;
	private BuildRequirementsListView requirementsList;
	/**
	 * True unless the view currently shown by DispatcherActivity is GameStateView; it controls
	 * both the slide transition and the up button.
	 */
	private boolean navigable;
	/**
	 * Set from the "buildingStarted" argument during refresh, and read by registerListener to skip
	 * registration.
	 */
	private boolean buildingStarted;

	@Override
	public void onDataLoaded(GenericJson data) {
		// The cast assumes every payload this view receives is a BuildingListItem.
		updateItem((BuildingListItem) data);
	}

	@Override
	public BuildingActions createController() {
		return createBuildingActions();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_construction;
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}

	@Override
	public boolean hasSlideTransition() {
		return navigable;
	}

	@Override
	protected boolean hasUpButton() {
		return navigable;
	}

	@Override
	protected String getTitleText() {
		return getBuildingName();
	}

	private String getBuildingName() {
		return getArguments().getString("building_name");
	}

	@Override
	protected void refreshContent() {
		// dismissView is called here when building has already started, but the refresh still runs
		// to the end.
		checkBuildingStarted();
		updateTitle();
		updateInfo();
		// This must run before updateRequirements, because addRequirements can overwrite the
		// not-met text when the workers requirement shows zero available.
		updateNotMetText();
		updateRequirements();
		updateBuildButton();
		descriptionText.setText(((BuildingListItem) model).getData().getLongDescription());
	}

	private void updateTitle() {
		setTitle(getBuildingName());
	}

	private void checkBuildingStarted() {
		if (getArguments().getBoolean("buildingStarted")) {
			buildingStarted = true;
			dismissView();
		}
	}

	@Override
	protected void setupViews(View mainView) {
		hideFooter();
		buildingInfo = (BuildingInfo) mainView
				.findViewById(R.id.construction_info);
		descriptionText = (CapitalTextView) mainView
				.findViewById(R.id.construction_description);
		requirementsList = (BuildRequirementsListView) mainView
				.findViewById(R.id.construction_requirements_list);
		notMetText = (TextView) mainView.findViewById(R.id.not_met_requirements);
		setupCenterButton(mainView, getString(R.string.build), R.drawable.selector_build_button);
	}

	public void updateItem(BuildingListItem item) {
		super.onDataLoaded(item);
		checkNavigable();
	}

	public BuildingActions createBuildingActions() {
		return new BuildingActions();
	}

	private void checkNavigable() {
		// Compares class-name strings, so opening from GameStateView gives false, and then there
		// is no up button and no slide transition.
		navigable = !DispatcherActivity.getCurrentViewClass().equals(GameStateView.class.getName());
	}

	private void updateNotMetText() {
		String translation;
		// A reason of 0 hides the message; any other code shows whatever getUnavailableMessage
		// maps it to.
		if (((BuildingListItem) model).getUnavailableReason() != 0) {
			notMetText.setVisibility(View.VISIBLE);
			translation=getUnavailableMessage(((BuildingListItem) model)
					.getUnavailableReason());
			notMetText.setText(translation);
		} else {
			notMetText.setVisibility(View.GONE);
		}
	}

	private String getUnavailableMessage(Integer unavailableReason) {
		String translation = null;
		// Only codes 1, 2, 3, 4 and 7 have messages; any other code returns null.
		switch (unavailableReason) {
			case 1:
				translation =  getString(R.string.unavailable_by_requirements);
				break;
			case 2:
				translation = getString(R.string.unavailable_by_resources);
				break;
			case 3:
				translation = getString(R.string.unavailable_by_workers);
				break;
			case 4:
				translation = getString(R.string.another_building_in_progress);
				break;
			case 7:
				translation = getString(R.string.building_queue_is_full);
				break;
		}
		return translation;
	}

	private void updateInfo() {
		String resourceName = BuildingImages
				.getBuildingIcon(((BuildingListItem) model).getData());
		buildingInfo.setBuildingImage(this, resourceName, getBuildingName(),
				((BuildingListItem) model).getData().getHelp());
		buildingInfo.clearProperties();
	}

	private void updateRequirements() {
		// The list is built fresh on each refresh and then replaces the widget's items.
		ArrayList<RequirementItem> items = new ArrayList<>();
		addRequirements(items);
		requirementsList.setItems(items);
	}

	private void updateBuildButton() {
		// The footer holds the Build button set up in setupViews, so this shows or hides building
		// itself.
		if (((BuildingListItem) model).getAvailable())
			showFooter();
		else
			hideFooter();
	}

	@Override
	public void onCenterFooterClick(View v) {
		super.onClick(v);
		Bundle data = getArguments();
		// Falls back to an empty slot key when the arguments carry no "building_key".
		String slot = data.getString("building_key", "");
		String building = ((BuildingListItem) model).getData().getType();
		String accountId = AccountSession.getAccountId();
		// Tracking is sent before the build request, with the building's name and its level as an
		// int.
		TrackerEvents.trackBuilding(((DispatcherActivity) getActivity()).getTrackerService(), 
				((BuildingListItem) model).getData().getName(), 
				((BuildingListItem) model).getData().getLevel().intValue());
		((BuildingActions) controller).startBuilding(accountId, building, slot, data,
				(BuildingListItem) model);
	}

	/**
	 * Adds one RequirementItem per requirement, in the order the model lists them.
	 */
	private void addRequirements(ArrayList<RequirementItem> items) {
		RequirementItem item;
		List<DevelopmentListItemRequirement> requirements = ((BuildingListItem) model)
				.getRequirements();

		for (DevelopmentListItemRequirement requirement : requirements) {
			item = new RequirementItem();
			// Requirement ids 6, 7 and 8 are listed under the item ids 100, 101 and 102
			switch (requirement.getId()) {
				// Workers requirement: shows the available count only. For example, an item marked
				// available with 0 workers available still gets the workers message.
				case 6:
					item.setType(100);
					item.setValue(requirement.getAvailable());
					item.setName(requirement.getType());
					if (((BuildingListItem) model).getAvailable()
							&& requirement.getAvailable() == 0) {
						String translation = getString(R.string.unavailable_by_workers);
						notMetText.setVisibility(View.VISIBLE);
						notMetText.setText(translation);
					}
					break;
				// Only the required amount is shown, and setRequired is not called.
				case 7:
					item.setType(101);
					item.setValue(requirement.getRequired());
					item.setName(requirement.getType());
					break;
				case 8:
					item.setType(102);
					item.setValue(requirement.getRequired());
					item.setName(requirement.getType());
					break;
				// Any other id keeps its own id as the type and carries both the required and
				// available amounts.
				default:
					item.setType(requirement.getId());
					item.setRequired(requirement.getRequired());
					item.setValue(requirement.getAvailable());
					item.setName((requirement.getType()));
					break;
			}
			items.add(item);
		}
	}

	@Override
	protected void registerListener() {
		// Once building has started, the base listener is not registered.
		if(!buildingStarted)
			super.registerListener();
	}
}
