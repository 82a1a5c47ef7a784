/*
 * Shows the detail screen for one research item held in the base view's model as a
 * ResearchListItem, and starts that research when the centre footer button is pressed.
 * refreshContent drives the screen: it copies the item's ResearchData into a field, then fills in
 * properties, icon, description, title, footer, requirement table and unavailable text. Starting
 * the research branches on the "researchBuildingKey" argument: the alliance research list's simple
 * class name selects startAllianceResearch, and any other key goes to startResearchItem together
 * with the research key string. A "startedResearch" argument flag suppresses listener registration
 * and posts a positive callback.
 */
package org.pelrirel.android.seasons.view.buildings;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.alliances.AllianceResearchListFragment;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.RequirementItem;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ResearchStartActions;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.android.seasons.view.building2.BuildingUtils;
import org.pelrirel.api.seasons.model.DevelopmentListItemRequirement;
import org.pelrirel.api.seasons.model.DevelopmentProperty;
import org.pelrirel.api.seasons.model.ResearchData;
import org.pelrirel.api.seasons.model.ResearchListItem;

public class ResearchFragment extends BuildingDetailView {

	/**
	 * Holds the reason text for an unavailable research in the negative colour. It is INVISIBLE
	 * while the research is available and GONE at maximum level.
	 */
	private TextView metRequirementsText;
	private BuildRequirementsListView requirementsTable;
	/**
	 * This flag is only ever set to true, by checkStartedResearch, and registerListener reads it.
	 */
	private boolean researchStarted;
	/**
	 * Loaded from the model by loadResearch at the start of each refresh, so it is null before the
	 * first refreshContent. fillResearchInfo, addProperties, getResourceIcon, updateTitle and
	 * startResearch all read it.
	 */
	private ResearchData research;

	@Override
	public ResearchStartActions createController() {
		// The controller is a fresh ResearchStartActions; startResearch casts controller back
		// to that type.
		return createResearchStartActions();
	}

	@Override
	protected void setupViews(View view) {
		super.setupViews(view);
		metRequirementsText = (TextView) view
				.findViewById(R.id.research_met_requirements);
		metRequirementsText
				.setTextColor(resolveColor(R.color.TextColorNegative));
		requirementsTable = (BuildRequirementsListView) view
				.findViewById(R.id.research_requrements_table);
	}

	private void fillResearchInfo() {
		String name = research.getShortDescription();
		descriptionText.setText(name);
		addProperties();

		int iconResourceId = ResearchUtils.getResearchIcon(research.getType());
		String longDescription = research.getLongDescription();
		// An empty or null long description falls back to the short one, so a long description of
		// "" still shows the short text in the image block.
		String researchDescription = longDescription == null
				|| longDescription.isEmpty() ?
				research.getShortDescription() : longDescription;
		buildingInfo.setBuildingImageId(this, iconResourceId, research.getName(),
				researchDescription);
		buildingInfo.layoutViews();
	}

	/**
	 * Clears the property list first, so each refresh rebuilds the rows instead of adding to them.
	 * Every row shares the one icon chosen from the research type.
	 */
	private void addProperties() {
		buildingInfo.clearProperties();
		final int iconResource = getResourceIcon();

		for (DevelopmentProperty property :
				((ResearchListItem) model).getProperties()) {

			String label = property.getName();
			int value = property.getValue();
			int modifier = property.getNextLevelModifier();
			boolean isPercent = property.getIsPercent();

			// For types GR and CC the percent flag from the property is dropped, and those values
			// show as plain numbers.
			if (research.getType().equals("GR") || research.getType().equals("CC")) {
				isPercent = false;
			}
			addPropertyRow(iconResource, label, value, modifier, isPercent);
		}
	}

	/**
	 * Maps a research type code to a drawable. Several codes share an icon: ARC, MC and SAT share
	 * one, MOB and GR share one, and ARM and SDF share one. Any other code yields -1, which is
	 * passed on as the row icon.
	 */
	private int getResourceIcon() {
		int iconId;
		switch (research.getType()) {
		case "BT":
			iconId = R.drawable.work;
			break;
		case "WT":
			iconId = R.drawable.wood;
			break;
		case "IMT":
			iconId = R.drawable.iron;
			break;
		case "FT":
			iconId = R.drawable.grain;
			break;
		case "GT":
			iconId = R.drawable.vegetables;
			break;
		case "OT":
			iconId = R.drawable.fruits;
			break;
		case "SMT":
			iconId = R.drawable.stone;
			break;
		case "DR":
			iconId = R.drawable.cheese;
			break;
		case "TNR":
			iconId = R.drawable.leather;
			break;
		case "BTCH":
			iconId = R.drawable.meat;
			break;
		case "ARC":
		case "MC":
		case "SAT":
			iconId = R.drawable.attack;
			break;
		case "ARM":
			iconId = R.drawable.defence;
			break;
		case "CT":
			iconId = R.drawable.rank;
			break;
		case "MOB":
			iconId = R.drawable.soldier_blue;
			break;
		case "GR":
			iconId = R.drawable.soldier_blue;
			break;
		case "SDF":
			iconId = R.drawable.defence;
			break;
		case "FDF":
			iconId = R.drawable.wall_guard;
			break;
		case "CC":
			iconId = R.drawable.cart;
			break;
		default:
			iconId = -1;
			break;
		}
		return iconId;
	}

	private void addPropertyRow(int iconResId, String description, int value,
								int additionalValue, boolean isPercent) {
		// A zero becomes null rather than "0". For example, value 0 with modifier 5 gives a null
		// value text and "+ 5" as the extra text.
		String valueText = value != 0 ? String.valueOf(value) : null;
		String additionalValueText = additionalValue != 0 ? String.format(
				"+ %s", String.valueOf(additionalValue)) : null;
		buildingInfo.addPropertyWithValueColor(iconResId, description, valueText,
				additionalValueText,
				resolveColor(R.color.TextColorPositive), false, isPercent);
	}

	/**
	 * Builds a new list on each call and hands the whole list to the table.
	 */
	private void setRequirements() {
		ArrayList<RequirementItem> requirements = new ArrayList<>();
		collectRequirements(requirements);
		requirementsTable.setItems(requirements);
	}

	private void checkStartedResearch() {
		Bundle args = getArguments();
		// A research started earlier is flagged here; registerListener then skips registering the
		// base listener. Going back is posted: a reply that lands after this screen was left
		// commits a new one, which runs this before the dispatcher sets its listener.
		if (args.getBoolean("startedResearch")) {
			researchStarted = true;
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					listener.onPositive();
				}
			});
		}
	}

	/**
	 * A null requirement list adds nothing. Ids 1 to 4 and any unlisted id copy both the required
	 * and the available amounts. Id 7 stores only the required amount, and stores it as the value.
	 */
	private void collectRequirements(ArrayList<RequirementItem> reqList) {
		List<DevelopmentListItemRequirement> requirements
				= ((ResearchListItem) model).getRequirements();
		if (requirements != null) {
			for (DevelopmentListItemRequirement requirement : requirements) {
				RequirementItem requirementItem = new RequirementItem();
				final int requirementId = requirement.getId();

				// For example, id 7 with required 50 becomes type 102 with value 50 and no
				// required amount set. Id 3 with required 200 and available 120 keeps type 3,
				// required 200 and value 120.
				switch (requirementId) {
				case 1:
					long requiredLong = requirement.getRequired();
					requirementItem.setType(1);
					requirementItem.setRequired(requiredLong);
					requirementItem.setValue(requirement.getAvailable());
					requirementItem.setName(requirement.getType());
					break;

				case 2:
					long requiredLongIron = requirement.getRequired();
					requirementItem.setType(2);
					requirementItem.setRequired(requiredLongIron);
					requirementItem.setValue(requirement.getAvailable());
					requirementItem.setName(requirement.getType());
					break;

				case 3:
					long requiredLongStone = requirement.getRequired();
					requirementItem.setType(3);
					requirementItem.setRequired(requiredLongStone);
					requirementItem.setValue(requirement.getAvailable());
					requirementItem.setName(requirement.getType());
					break;

				case 4:
					long requiredLongPopulation = requirement.getRequired();
					requirementItem.setType(4);
					requirementItem.setRequired(requiredLongPopulation);
					requirementItem.setValue(requirement.getAvailable());
					requirementItem.setName(requirement.getType());
					break;

				case 7:
					// points requirements are shown under item id 102
					requirementItem.setType(102);
					requirementItem.setValue(requirement.getRequired().longValue());
					requirementItem.setName(requirement.getType());
					break;
				default:
					requirementItem.setType(requirementId);
					requirementItem.setRequired(requirement.getRequired().longValue());
					requirementItem.setValue(requirement.getAvailable());
					requirementItem.setName(requirement.getType());
					break;
				}
				reqList.add(requirementItem);
			}
		}
	}

	public void updateTitle() {
		// Below the maximum level the title gets level-arrow text. At the maximum it is plain
		// text: the name, a space and the formatted level.
		int level = ResearchUtils
				.getDisplayLevel((ResearchListItem) model);
		String name = research.getName();
		// reason 6: the research has reached its maximum level
		if (((ResearchListItem) model).getUnavailableReason().intValue() != 6) {
			BuildingUtils.setLevelArrowText(titleView, name, level);
		} else {
			String text = String.format("%s %s", name,
					ResearchUtils.formatLevel(level));
			titleView.setText(text);
		}
	}

	@Override
	protected int getExtraInfoLayoutRes() {
		return R.layout.view_research;
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	public ResearchStartActions createResearchStartActions() {
		return new ResearchStartActions();
	}

	@Override
	public void onCenterFooterClick(View clickedButton) {
		// The base handling runs first, then tracking, then the start request, so the tracking
		// call reads the model before the request is sent.
		super.onCenterFooterClick(clickedButton);
		trackResearchStart();
		startResearch();
	}

	private void startResearch() {
		// The "researchBuildingKey" argument must be present, because isAllianceScreen calls
		// equals on it.
		Bundle args = getArguments();
		final String researchBuildingKey = args.getString("researchBuildingKey");

		// The alliance path sends the type from the model's data. The building path sends the
		// building key and the loaded research's key string. Both cast controller to
		// ResearchStartActions, which createController supplies.
		if (isAllianceScreen(researchBuildingKey)) {
			final String researchType = ((ResearchListItem) model)
					.getData().getType();
			((ResearchStartActions) controller).startAllianceResearch(
					researchType, ((ResearchListItem) model));
		} else {
			final String researchKey = research.getKeyString();
			((ResearchStartActions) controller).startResearchItem(
					researchBuildingKey, researchKey,
					((ResearchListItem) model));
		}
	}

	private void trackResearchStart() {
		TrackerEvents.trackResearch(((DispatcherActivity) getActivity()).getTrackerService(),
				((ResearchListItem) model).getData().getType(),
				((ResearchListItem) model).getData().getLevel().intValue());
	}

	@Override
	protected void refreshContent() {
		// Order matters: research must be loaded before fillResearchInfo and updateTitle read
		// it, and updateUnavailableText runs after updateButtons because reason 6 hides the footer
		// again.
		checkStartedResearch();
		loadResearch();
		fillResearchInfo();
		updateTitle();
		updateButtons();
		setRequirements();
		updateUnavailableText();
	}

	private void loadResearch() {
		research = ((ResearchListItem) model).getData();
	}

	private void updateUnavailableText() {
		// Reads the model's availability directly, the same test that updateButtons uses for the
		// footer.
		if (!((ResearchListItem) model).getAvailable()) {
			metRequirementsText.setVisibility(View.VISIBLE);
			// For reason 6 or an unknown reason, the message is null. Reason 6 also sets this view
			// to GONE inside getUnavailableMessage, after the VISIBLE above, so the view stays
			// hidden.
			String text = getUnavailableMessage(((ResearchListItem) model)
					.getUnavailableReason());
			metRequirementsText.setText(text);
		} else {
			metRequirementsText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Reasons 1, 2, 5 and 8 map to string resources. Reason 6 returns null but switches the screen
	 * into its maximum-level state, hiding the footer, this text and the requirement table. Any
	 * other reason returns null with no side effect.
	 */
	private String getUnavailableMessage(Integer reason) {
		String message = null;
		switch (reason) {
		case 1:
			message = getString(R.string.unavailable_by_requirements);
			break;
		case 2:
			message = getString(R.string.unavailable_by_resources);
			break;
		case 5:
			message = getString(R.string.unavailable_by_has_started_research);
			break;
		case 6:
			setMaxLevelVisible(true);
			hideFooter();
			metRequirementsText.setVisibility(View.GONE);
			requirementsTable.setVisibility(View.GONE);
			break;
		case 8:
			message = getString(R.string.alliance_requirement_for_researches);
			break;
		default:
			break;
		}
		return message;
	}

	@Override
	protected String getTitleText() {
		return "";
	}

	private void updateButtons() {
		// The footer, and with it the start button, is shown only while the model reports the
		// research as available.
		if (((ResearchListItem) model).getAvailable()) {
			showFooter();
		} else {
			hideFooter();
		}
	}

	private boolean isAllianceScreen(final String researchBuildingKey) {
		// Compares the key with the class's simple name, "AllianceResearchListFragment". Any other
		// string counts as a building screen.
		return researchBuildingKey
				.equals(AllianceResearchListFragment.class.getSimpleName());
	}

	@Override
	protected void registerListener() {
		if (!researchStarted) {
			super.registerListener();
		}
	}

}
