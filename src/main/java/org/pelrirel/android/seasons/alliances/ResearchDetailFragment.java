package org.pelrirel.android.seasons.alliances;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.RequirementItem;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ResearchStartActions;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BuildingFragment;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.android.seasons.view.buildings.ResearchUtils;
import org.pelrirel.api.seasons.model.DevelopmentListItemRequirement;
import org.pelrirel.api.seasons.model.DevelopmentProperty;
import org.pelrirel.api.seasons.model.ResearchData;
import org.pelrirel.api.seasons.model.ResearchListItem;

/**
 * Details screen for a single alliance research, whose model is a ResearchListItem, built on the
 * shared building layout.
 */
public class ResearchDetailFragment extends BuildingFragment {

	private BuildRequirementsListView requirementsList;
	private TextView metRequirementsText;
	/**
	 * Assigned in loadResearchData at the start of each non-closing refresh, and read afterwards
	 * by the info, property row and icon methods.
	 */
	private ResearchData researchData;

	@Override
	public RequestHost createController() {
		return createResearchPresenter();
	}

	@Override
	protected void setupViews(View v) {
		super.setupViews(v);

		metRequirementsText = (TextView) v.findViewById(R.id.research_met_requirements);
		// The status line always uses the negative text colour, since it only ever shows reasons
		// the research cannot start.
		metRequirementsText.setTextColor(getResources().getColor(R.color.TextColorNegative));

		requirementsList = (BuildRequirementsListView) v.findViewById(R.id.research_requrements_table);
	}

	private void showResearchInfo() {
		String infoText = researchData.getLongDescription();
		descriptionView.setText(infoText);

		// Property rows are filled before the image and layoutViews calls, so they are already
		// present when the building info is laid out.
		fillPropertyRows();
		int iconId = ResearchUtils.getResearchIcon(researchData.getType());
		buildingInfo.setBuildingImageId(this, iconId, researchData.getName(), researchData.getShortDescription());
		buildingInfo.layoutViews();
	}

	private void fillPropertyRows() {
		// Existing rows are cleared first, so repeated refreshes don't stack duplicate property
		// rows.
		buildingInfo.clearProperties();

		// Every property row of this research uses the same icon, chosen from the research type
		// code.
		int iconId = getResearchIconId();
		List<DevelopmentProperty> props = ((ResearchListItem) model).getProperties();
		for (DevelopmentProperty prop : props) {
			String name = prop.getName();
			int currentBonus = prop.getValue();
			int nextLevelBonus = prop.getNextLevelModifier();
			boolean arePercentage = prop.getIsPercent();
			// For types GR and CC the percent flag from the property is overridden, so their
			// values are shown as plain numbers.
			if (researchData.getType().equals("GR") || researchData.getType().equals("CC")) {
				arePercentage = false;
			}

			addPropertyRow(iconId, name, currentBonus, nextLevelBonus, arePercentage);
		}
	}

	/**
	 * Maps the research type code to a row icon; several codes share an icon, and any unlisted
	 * code gives -1.
	 */
	private int getResearchIconId() {
		int result;
		switch (researchData.getType()) {
		case "BT":
			result = R.drawable.work;
			break;
		case "WT":
			result = R.drawable.wood;
			break;
		case "IMT":
			result = R.drawable.iron;
			break;
		case "FT":
			result = R.drawable.grain;
			break;
		case "GT":
			result = R.drawable.vegetables;
			break;
		case "OT":
			result = R.drawable.fruits;
			break;
		case "SMT":
			result = R.drawable.stone;
			break;
		case "DR":
			result = R.drawable.cheese;
			break;
		case "TNR":
			result = R.drawable.leather;
			break;
		case "BTCH":
			result = R.drawable.meat;
			break;
		case "MOB":
			result = R.drawable.soldier_blue;
			break;
		case "SAT":
			result = R.drawable.attack;
			break;
		case "GR":
			result = R.drawable.soldier_blue;
			break;
		case "ARM":
			result = R.drawable.defence;
			break;
		case "MC":
			result = R.drawable.attack;
			break;
		case "SDF":
			result = R.drawable.defence;
			break;
		case "FDF":
			result = R.drawable.wall_guard;
			break;
		case "CC":
			result = R.drawable.cart;
			break;
		case "CT":
			result = R.drawable.rank;
			break;
		case "ARC":
			result = R.drawable.attack;
			break;
		default:
			result = -1;
			break;
		}

		return result;
	}

	private void addPropertyRow(final int iconId, final String propText, final int currentBonus, final int nextLevelBonus,
			final boolean isPercentage) {
		// A zero bonus is passed as null rather than "0". A nonzero next-level bonus is prefixed,
		// e.g. 5 becomes "+ 5", while 0 stays null.
		String currentLevel = (currentBonus != 0) ? String.valueOf(currentBonus) : null;
		String nextLevelText = null;
		if (nextLevelBonus != 0) {
			nextLevelText = String.format("+ %s", String.valueOf(nextLevelBonus));
		}
		int greenColor = getResources().getColor(R.color.TextColorPositive);

		buildingInfo.addPropertyWithValueColor(iconId, propText, currentLevel, nextLevelText, greenColor, false, isPercentage);
	}

	private void fillRequirements() {
		// A new list is built on each refresh and handed to the requirements view in one setItems
		// call.
		ArrayList<RequirementItem> requirements = new ArrayList<RequirementItem>();
		addRequirements(requirements);
		requirementsList.setItems(requirements);
	}

	private void addRequirements(ArrayList<RequirementItem> requirements) {
		List<DevelopmentListItemRequirement> listItemRequirements = ((ResearchListItem) model).getRequirements();
		if (listItemRequirements != null) {
			for (DevelopmentListItemRequirement req : listItemRequirements) {
				RequirementItem requirementItem = new RequirementItem();
				// Ids 1 to 4 keep their id as type and copy the required amount and availability.
				// Id 7 becomes type 102 and carries the amount through setValue, with no
				// availability set. Any other id is copied through unchanged.
				switch (req.getId()) {
				case 1:
					long woodRequired = req.getRequired();
					requirementItem.setType(1);
					requirementItem.setRequired(woodRequired);
					requirementItem.setAvailable(req.getAvailable());
					requirementItem.setName(req.getType());
					break;
				case 2:
					long ironRequired = req.getRequired();
					requirementItem.setType(2);
					requirementItem.setRequired(ironRequired);
					requirementItem.setAvailable(req.getAvailable());
					requirementItem.setName(req.getType());
					break;
				case 3:
					long stoneRequired = req.getRequired();
					requirementItem.setType(3);
					requirementItem.setRequired(stoneRequired);
					requirementItem.setAvailable(req.getAvailable());
					requirementItem.setName(req.getType());
					break;
				case 4:
					long goldRequired = req.getRequired();
					requirementItem.setType(4);
					requirementItem.setRequired(goldRequired);
					requirementItem.setAvailable(req.getAvailable());
					requirementItem.setName(req.getType());
					break;
				case 7:
					requirementItem.setType(102);
					requirementItem.setValue(req.getRequired());
					requirementItem.setName(req.getType());
					break;
				default:
					requirementItem.setType(req.getId());
					requirementItem.setRequired(req.getRequired());
					requirementItem.setAvailable(req.getAvailable());
					requirementItem.setName(req.getType());
					break;
				}

				requirements.add(requirementItem);
			}
		}
	}

	@Override
	protected int getExtraLayoutId() {
		return R.layout.view_research;
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	protected void setupUpgradeButton(View v) {
		setupCenterButton(v, getString(R.string.research), R.drawable.selector_upgrade_center);
	}

	public ResearchStartActions createResearchPresenter() {
		return new ResearchStartActions();
	}

	@Override
	public void onCenterFooterClick(View v) {
		// The tracker event is recorded before the start request is sent.
		super.onCenterFooterClick(v);
		trackResearch();
		requestResearch();
	}

	private void requestResearch() {
		// The research is started by its type code, with the whole list item passed alongside it.
		final String researchName = ((ResearchListItem) model).getData().getType();
		final ResearchStartActions presenter = (ResearchStartActions) controller;
		presenter.startAllianceResearch(researchName, ((ResearchListItem) model));

	}

	private void trackResearch() {
		DispatcherActivity activity = (DispatcherActivity) getActivity();
		TrackerEvents.trackResearch(activity.getTrackerService(), ((ResearchListItem) model).getData().getType(),
				((ResearchListItem) model).getData().getLevel());
	}

	@Override
	protected void refreshContent() {
		// Once the arguments carry startedResearch, this screen goes back instead of rebuilding
		// its content.
		if (getArguments().getBoolean("startedResearch")) {
			((TabHostFragment) getParentFragment()).onBackPressed();
		} else {
			loadResearchData();
			showResearchInfo();
			updateCompletionState();
			fillRequirements();
			// The status text is updated last, because the max-level case hides the footer and
			// requirements list that the earlier steps set up.
			updateStatusText();
		}
	}

	private void loadResearchData() {

		researchData = ((ResearchListItem) model).getData();
	}

	private void updateStatusText() {
		final boolean isAvailable = ((ResearchListItem) model).getAvailable();
		// When unavailable, the reason message is shown. When available, the status line is made
		// INVISIBLE, so it still keeps its space in the layout.
		if (!isAvailable) {
			final int status = ((ResearchListItem) model).getUnavailableReason();
			metRequirementsText.setVisibility(View.VISIBLE);
			String statusMessage = getStatusMessage(status);
			metRequirementsText.setText(statusMessage);
		} else {
			metRequirementsText.setVisibility(View.INVISIBLE);
		}

	}

	private String getStatusMessage(final int status) {
		String statusMessage;
		// Reasons 1, 2, 5 and 8 map to messages. Reason 6, the max level, shows the max-level
		// marker, hides the footer, status line and requirements, then falls through to return
		// null. Any other reason returns null.
		switch (status) {
		case 1:
			statusMessage = getString(R.string.unavailable_by_requirements);
			break;
		case 2:
			statusMessage = getString(R.string.unavailable_by_resources);
			break;
		case 5:
			statusMessage = getString(R.string.unavailable_by_has_started_research);
			break;
		case 6:
			setMaxLevelVisible(true);
			hideFooter();
			metRequirementsText.setVisibility(View.GONE);
			requirementsList.setVisibility(View.GONE);
			// falls through: no status text in this state
		default:
			statusMessage = null;
			break;
		// Placed after default, but switch matching does not depend on order, so reason 8 still
		// gets its own message.
		case 8:
			statusMessage = getString(R.string.alliance_requirement_for_researches);
		}
		return statusMessage;
	}

	@Override
	protected String getTitleText() {
		// Returns an empty title, since the research name is shown in the building info area
		// instead.
		return "";
	}

	private void updateCompletionState() {
		final boolean isAvailable = ((ResearchListItem) model).getAvailable();
		// The footer with the Research button is shown only when the item reports it as available.
		if (isAvailable) {
			showFooter();
		} else {
			hideFooter();
		}
	}

	@Override
	public boolean isSubviewOpen() {
		return true;
	}
}
