/*
 * Shows the detail panel for a resource building. Its type code (IM, SQ or LC) picks the resource
 * icon, worker name, boost message and win sound. The footer sends the left button to the guild
 * hall, the center button to upgrade or cancel, and the right button to a boost dialog. startBoost
 * sends the boost request and sets boostPending. On the next refreshContent, if the model reports
 * the building as boosted, the flag is copied into the matching building in the dialog fragment's
 * cached game state. boostRequested decides whether closing the boost dialog re-enables input.
 */
package org.pelrirel.android.seasons.view.buildings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.dialog.BoostDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.GuildHallActions;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.IndustryBuildingResponse;

/**
 * This class represents view that loads mines_layout.xml view
 */
public class IndustryBuildingView extends BuildingDetailView {

	/**
	 * Copied from the model by loadBuilding on each refresh; the click handlers that read it
	 * depend on at least one refresh having run.
	 */
	private BuildingData building;

	/**
	 * True from startBoost until the next refreshContent, which is the only place the boost result
	 * is checked.
	 */
	private boolean boostPending;
	/**
	 * Cleared by startBoost, so dismissing the dialog after picking a boost leaves input disabled;
	 * set again on every refresh, so a later dismissal re-enables input.
	 */
	private boolean boostRequested;

	@Override
	public GuildHallActions createController() {
		return createActions();
	}

	/**
	 * The click handlers cast the controller to GuildHallActions, so this must keep returning that
	 * type.
	 */
	public GuildHallActions createActions() {
		return new GuildHallActions();
	}

	@Override
	protected void addUpgradeButton(View view) {
		// The labels line up with the handlers: guild hall on the left, upgrade in the center,
		// boost on the right.
		setupLeftButton(view, getString(R.string.guild_hall), R.drawable.selector_townhall_left);
		setupCenterButton(view, getString(R.string.building_upgrade), R.drawable.selector_upgrade_center);
		setupRightButton(view, getString(R.string.boost), R.drawable.selector_boost_right);
	}

	@Override
	protected void onLeftFooterClick(View view) {
		super.onLeftFooterClick(view);
		((GuildHallActions) controller).showGuildHall(cancelRequested);
	}

	@Override
	protected int getExtraInfoLayoutRes() {
		return R.layout.mines_layout;
	}

	private void loadBuilding() {
		building = ((IndustryBuildingResponse) model).getData();
	}

	@Override
	public void onRightFooterClick(View view) {
		super.onRightFooterClick(view);
		showBoostDialog();
	}

	@Override
	protected void onCenterFooterClick(View view) {
		super.onCenterFooterClick(view);

		// Non-null progress means an upgrade is running, so the click offers to cancel it instead
		// of opening the upgrade view.
		if (((IndustryBuildingResponse) model).getProgress() != null) {
			showCancelDialog(((IndustryBuildingResponse) model).getProgress());
		} else {
			String citizen = building.getKeyString();
			BuildingListItem upgrade = ((IndustryBuildingResponse) model).getUpgrade();
			((GuildHallActions) controller).openBuildingView(citizen, upgrade, cancelRequested);
		}
	}

	@Override
	protected void refreshContent() {
		if (!closeIfRequested()) {
			// Re-arms input re-enabling for the next boost dialog dismissal.
			boostRequested = true;
			// boost is successful when this flag is set and model is boosted
			if (boostPending && ((IndustryBuildingResponse) model).getIsBoosted()) {
				// The matching building is flagged in place, the loop stops at the first key
				// match, and the state is then set back on the fragment; if no key matches, the
				// state is stored back unchanged.
				GameStateResponse args = (GameStateResponse) getDialogFragment().getGameState();
				List<AccountBuildingResponse> buildings = args.getBuildings();
				for (AccountBuildingResponse buildingResponse : buildings) {
					if (((IndustryBuildingResponse) model).getData().getKeyString()
							.equals(buildingResponse.getKeyString())) {
						buildingResponse.setIsBoosted(true);
						break;
					}
				}
				getDialogFragment().setGameState(args);
			}
			// the pending boost has been handled, so reset the flag
			boostPending = false;
			// This must run before the update helpers below, since they all read the building
			// field.
			loadBuilding();
			updateTitleAndLevel();
			updateBuildingInfo();
			updateProductionInfo();
			updateDescription();
			BuildingProgress progress = ((IndustryBuildingResponse) model).getProgress();
			boolean underConstruction = progress != null;
			updateUpgradeButton(underConstruction, false, progress);
			// The boost button is disabled while the model reports a boost, so a second boost
			// cannot be started on top of it.
			rightFooterButton.setEnabled(!((IndustryBuildingResponse) model).getIsBoosted());
			updateButton(((IndustryBuildingResponse) model).getUpgrade());
		}
	}

	private void updateTitleAndLevel() {
		String buildingName = building.getName();
		setTitle(buildingName);

		int level = building.getLevel();
		setTitleCount(level);
	}

	private void updateProductionInfo() {
		// Properties are cleared first so that repeated refreshes do not add duplicate rows.
		buildingInfo.clearProperties();
		updateWorkersInfo();
		updateProductionText();
	}

	private void updateBuildingInfo() {
		String key = building.getHelp();
		String name = building.getName();
		String icon = BuildingImages.getBuildingIcon(building);
		buildingInfo.setBuildingImage(this, icon, name, key);
	}

	private void updateWorkersInfo() {
		String type = building.getType();
		int workers = ((IndustryBuildingResponse) model).getWorkers().intValue();
		int capacity = ((IndustryBuildingResponse) model).getCapacity().intValue();
		// For types other than IM, SQ and LC the worker label is null.
		buildingInfo.addProgressBar(R.drawable.population, workers, capacity, getWorkerName(type), false);
	}

	private void updateProductionText() {
		int production = ((IndustryBuildingResponse) model).getProduction().intValue();
		int rate = ((IndustryBuildingResponse) model).getRate();
		String type = building.getType();
		int impactType = ((IndustryBuildingResponse) model).getEventsInfluenceType();
		int color;
		String eventEffect;

		// Any non-zero influence type appends the event string in brackets; zero leaves an empty
		// string, so the formatted text ends in an empty line.
		if (impactType != 0) {
			String eventString = getString(R.string.event);
			eventEffect = String.format("(%s)", eventString);
		} else {
			eventEffect = "";
		}

		// if resource is boosted
		if (((IndustryBuildingResponse) model).getIsBoosted()) {
			// For example, production 40, rate 110 and a duration of 3 produce "40 (110%)"
			// followed by a line with 3, the month word and the boost word in brackets, then the
			// event line; Locale.US keeps the digits in ASCII.
			String remainingTime = ((IndustryBuildingResponse) model).getBoostDuration() + " "
					+ getString(R.string.months_lowercase);
			String boosted = getString(R.string.lowercase_boost);
			String info = String.format(Locale.US, "%d (%d%%)\n(%s %s)\n%s", production, rate, remainingTime, boosted,
					eventEffect);
			// positive color for the text
			color = getResources().getColor(R.color.TextColorPositive);
			buildingInfo.addPropertyDetail(getResourceIcon(type), getString(R.string.production), null, info, color, true,
					false, 1);
		} else {
			// Without a boost, the text colour follows the sign of the event influence.
			color = getStatusColor(impactType);
			String info = String.format(Locale.US, "%d (%d%%)\n%s", production, rate, eventEffect);
			buildingInfo.addPropertyWithValueColor(getResourceIcon(type), getString(R.string.production), null, info, color, false,
					false);
		}
	}

	/**
	 * Positive values map to the positive colour, negative to the negative colour and zero to the
	 * dark text colour; for example, -2 gives TextColorNegative.
	 */
	private int getStatusColor(int callback) {
		int color = 0;

		if (callback > 0) {
			color = getResources().getColor(R.color.TextColorPositive);
		} else if (callback < 0) {
			color = getResources().getColor(R.color.TextColorNegative);
		} else {
			color = getResources().getColor(R.color.TextColorDark);
		}
		return color;
	}

	/**
	 * Type codes other than IM, SQ and LC return -1.
	 */
	private int getResourceIcon(String type) {
		int icon = -1;
		switch (type) {
		case "IM":
			icon = R.drawable.iron;
			break;
		case "SQ":
			icon = R.drawable.stone;
			break;
		case "LC":
			icon = R.drawable.wood;
			break;
		default:
			break;
		}

		return icon;
	}

	private void updateDescription() {
		String text = building.getLongDescription();
		descriptionText.setText(text);
	}

	@Override
	protected String getTitleText() {
		// No fixed title; updateTitleAndLevel sets the title from the building name on every
		// refresh.
		return null;
	}

	/**
	 * Returns null for type codes other than the three listed.
	 */
	private String getWorkerName(String type) {
		String worker = null;
		switch (type) {
		case "IM":
			worker = getString(R.string.miners);
			break;
		case "SQ":
			worker = getString(R.string.stonecutters);
			break;
		case "LC":
			worker = getString(R.string.woodcutters);
			break;
		default:
			break;
		}
		return worker;
	}

	/**
	 * Returns 0 for type codes other than the three listed.
	 */
	private int getBoostMessage(String type) {
		int message = 0;
		switch (type) {
		case "IM":
			message = R.string.boost_message_iron;
			break;
		case "SQ":
			message = R.string.boost_message_stone;
			break;
		case "LC":
			message = R.string.boost_message_wood;
			break;
		default:
			break;
		}
		return message;
	}

	/**
	 * The dialog shows two costs: one from the model's boost cost and one in gold from the session
	 * info. The three option buttons map to duration codes 1, 2 and 3 for startBoost.
	 */
	private void showBoostDialog() {
		int cost3m = ((IndustryBuildingResponse) model).getBoostCost();
		int costGold = getBoostCost();
		String type = ((IndustryBuildingResponse) model).getData().getType();
		int message = getBoostMessage(type);
		BoostDialog dialog = BoostDialog.newInstance(getContext(), cost3m, costGold, message, false,
				new CommonDialog.ButtonListener() {

					@Override
					public void onButtonClick(CommonDialog dialog, Bundle devs, int buttonId) {
						// Input is disabled before the request starts; the dismiss listener
						// re-enables it only if no boost was started.
						disableInput();
						switch (buttonId) {
						case R.id.boosts_3:
							startBoost(1);
							break;

						case R.id.boosts_6:
							startBoost(2);
							break;

						case R.id.boosts_12:
							startBoost(3);
							break;
						}

					}
				});
		dialog.setDismissListener(new CommonDialog.DismissListener() {

			@Override
			public void onDismissed(DialogInterface dialog) {
				if (boostRequested) {
					enableInput();
				}
			}
		});
		dialog.show(getFragmentManager(), "boost_dialog");
	}

	/**
	 * Sends the building key, the duration code and the fragment arguments. It then marks the
	 * boost as pending and blocks re-enabling input on dismissal until the next refresh.
	 */
	private void startBoost(int duration) {
		String citizen = building.getKeyString();
		Bundle objects = getArguments();
		((GuildHallActions) controller).boostIndustryBuilding(citizen, duration, objects);
		boostPending = true;
		boostRequested = false;
	}

	private int getBoostCost() {
		// The gold cost comes from session info rather than from the building model.
		return getSessionInfo().getValueThree();
	}

	@Override
	public String getWinSoundPath() {
		Bundle arguments = getArguments();
		// The type is read from the fragment arguments, not the model; a missing key falls back to
		// "" and so to a null path.
		String type = arguments.getString("building_type", "");
		String path;
		switch (type) {
		case "IM":
			path = "win/win_mine_iron.mp3";
			break;
		case "SQ":
			path = "win/win_mine_stone.mp3";
			break;
		case "LC":
			path = "win/win_mine_lumber.mp3";
			break;
		default:
			path = null;
			break;
		}
		return path;
	}

}
