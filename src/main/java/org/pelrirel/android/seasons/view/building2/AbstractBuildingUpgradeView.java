/*
 * Shared base for building upgrade-style detail screens. It binds the requirements list, the
 * not-met message and a container for hint rows from the extra-info layout, and subclasses then
 * push server data into them. setRequirements turns each DevelopmentListItemRequirement into a
 * RequirementItem for the list. As a side effect it records required amounts in the per-type
 * fields and can reveal the worker message. Subclasses supply the header and property rows. The
 * view fields stay null until setupViews runs, so the setters here must come after it.
 */
package org.pelrirel.android.seasons.view.building2;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.RequirementItem;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.api.seasons.model.DevelopmentListItemRequirement;

import com.google.api.client.json.GenericJson;

public abstract class AbstractBuildingUpgradeView<M extends GenericJson, C extends BuildingRequests> extends
		BuildingDetailView<M, C> {
	protected BuildRequirementsListView requirementsList;
	protected TextView notMetRequirementsText;

	protected LinearLayout fieldsContainer;
	/**
	 * Set only by fillRequirements from a requirement's required amount (ids 2, 7, 8, 1 and 3, in
	 * field order). A field keeps its previous value when a later list lacks its id.
	 */
	protected long resourceRequirementValue;
	protected long goldRequirementValue;
	protected long buildingRequirementValue;
	protected long populationRequirementValue;
	protected long workerRequirementValue;

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	protected int getExtraInfoLayoutRes() {
		return R.layout.view_upgrade_building;
	}

	@Override
	protected void setupViews(View view) {
		super.setupViews(view);
		requirementsList = (BuildRequirementsListView) view
				.findViewById(R.id.requirements_list);
		notMetRequirementsText = (TextView) view
				.findViewById(R.id.not_met_requirements);
		fieldsContainer = (LinearLayout) view
				.findViewById(R.id.fields_container);
	}

	/**
	 * Appends one centered, positive-colored row per hint, formatting each hint into the
	 * allow_construction_of string. Rows are only added and never cleared, so calling this twice
	 * shows the hints twice. Null or empty input adds nothing.
	 */
	public void addConstructionHints(ArrayList<String> hints) {
		if (hints != null && hints.size() > 0) {
			for (String hint : hints) {
				TextView hintView = new TextView(getActivity());
				hintView.setText(String.format(getResources().getString(
						R.string.allow_construction_of), hint));
				hintView.setTextColor(resolveColor(R.color.TextColorPositive));
				hintView.setGravity(Gravity.CENTER_HORIZONTAL);
				fieldsContainer.addView(hintView);
			}
		}
	}

	/**
	 * Any nonzero code shows the text from getUnavailableReasonText. Codes other than 1 to 4 and 7
	 * leave the message text set to null.
	 */
	protected void showUnavailableReason(boolean show, int sourceType) {
		if (sourceType != 0) {
			notMetRequirementsText.setVisibility(View.VISIBLE);
			String text = getUnavailableReasonText(sourceType);
			notMetRequirementsText.setText(text);
		} else {
			notMetRequirementsText.setVisibility(View.GONE);
		}
	}

	private String getUnavailableReasonText(int sourceType) {
		String text = null;
		switch (sourceType) {
		case 1:
			text = getString(R.string.unavailable_by_requirements);
			break;
		case 2:
			text = getString(R.string.unavailable_by_resources);
			break;
		case 3:
			text = getString(R.string.unavailable_by_workers);
			break;
		case 4:
			text = getString(R.string.another_building_in_progress);
			break;
		case 7:
			text = getString(R.string.building_queue_is_full);
			break;
		default:
			// No default action defined
			break;
		}
		return text;
	}

	/**
	 * Rebuilds the whole list on each call. The enabled flag only decides whether a zero worker
	 * availability may reveal the not-met message.
	 */
	protected void setRequirements(
			List<DevelopmentListItemRequirement> requirements, boolean enabled) {
		ArrayList<RequirementItem> reqItems = new ArrayList<RequirementItem>();
		fillRequirements(requirements, reqItems, enabled);
		requirementsList.setItems(reqItems);
	}

	/**
	 * Copies into a fresh list, so null becomes empty and addConstructionHints never receives the
	 * caller's list.
	 */
	protected void setConstructionHints(List<String> hints) {
		ArrayList<String> hintsList = new ArrayList<String>();
		if (hints != null) {
			hintsList.addAll(hints);
		}
		addConstructionHints(hintsList);
	}

	/**
	 * Maps ids 6, 7 and 8 to display types 100, 101 and 102 with a single value. Every other id
	 * keeps its own number as type and carries both required and available. For example, id 2 with
	 * required 50 and available 30 yields type 2, required 50 and value 30, and sets
	 * resourceRequirementValue to 50. The list is iterated directly, so it must not be null.
	 */
	private void fillRequirements(
			List<DevelopmentListItemRequirement> requirements,
			ArrayList<RequirementItem> reqItems, boolean enabled) {
		for (DevelopmentListItemRequirement requirement : requirements) {
			RequirementItem item = new RequirementItem();
			switch (requirement.getId()) {
			case 6:
				item.setType(100);
				item.setValue(requirement.getAvailable().longValue());
				item.setName(requirement.getType());
				// This can run after showUnavailableReason has hidden the text, so a zero worker
				// count still shows the workers message when enabled is true.
				if (requirement.getAvailable() == 0 && enabled) {
					String text = getString(R.string.unavailable_by_workers);
					notMetRequirementsText.setVisibility(View.VISIBLE);
					notMetRequirementsText.setText(text);
				}
				break;
			case 7:
				item.setType(101);
				item.setValue(requirement.getRequired().longValue());
				item.setName(requirement.getType());
				// Gold and building values come from getRequired, while type 6 reads getAvailable
				// instead.
				goldRequirementValue = requirement.getRequired();
				break;
			case 8:
				item.setType(102);
				item.setValue(requirement.getRequired().longValue());
				item.setName(requirement.getType());
				buildingRequirementValue = requirement.getRequired();
				break;
			default:
				int type = requirement.getId();
				item.setType(type);
				item.setRequired(requirement.getRequired().longValue());
				item.setValue(requirement.getAvailable());
				item.setName(requirement.getType());
				if (type == 2) {
					resourceRequirementValue = requirement.getRequired();
				} else if (type == 3) {
					workerRequirementValue = requirement.getRequired();
				} else if (type == 1) {
					populationRequirementValue = requirement.getRequired();
				}
				break;
			}
			reqItems.add(item);
		}
	}

	/**
	 * Parameter names do not match the arguments passed in by callers; they are forwarded in this
	 * order to BuildingInfo.setBuildingImage.
	 */
	public void openBuildingInfo(String buildingType, String buildingName,
			String buildingIcon) {
		buildingInfo.setBuildingImage(this, buildingIcon, buildingType, buildingName);
	}

	@Override
	protected String getTitleText() {
		return "";
	}

	protected abstract void setHeader(int level, String name);

	protected abstract void updatePropertyRows();
}
