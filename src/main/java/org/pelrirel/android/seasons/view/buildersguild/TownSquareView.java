/*
 * Shows the town square building, with a small and a grand festival, each with its happiness
 * bonus, the month it was last held and its cost. refreshContent copies both festivals from the
 * TownSquareResponse model into the labels, hold buttons and auto-start switches, and colours what
 * blocks a festival. Hold buttons ask the controller to start a festival (type 1 for small, 2 for
 * grand), and the grand one first passes checkRequirement and showNotice. The footer button either
 * opens the cancel dialog for work in progress or opens the building view for the upgrade. The
 * ready flag, cleared by each switch toggle, makes the following refreshContent skip its update
 * and only set ready again.
 */
package org.pelrirel.android.seasons.view.buildersguild;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.TownSquareController;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.TownSquareFestivalResponse;
import org.pelrirel.api.seasons.model.TownSquareResponse;

public class TownSquareView extends BuildingDetailView implements SEASwitch.SwitchListener {

	private TextView lastHeldSmall, costSmall, happinessSmall;
	private TextView lastHeldGrand, costGrand, happinessGrand;
	private Button btnHoldSmall, btnHoldGrand;
	private TownSquareFestivalResponse smallFestival, grandFestival;
	/**
	 * False until setupViews has run, and again after each switch toggle, so the next
	 * refreshContent only re-arms it.
	 */
	private boolean ready;
	private SEASwitch smallFestivalSwitch;
	private SEASwitch grandFestivalSwitch;

	@Override
	public TownSquareController createController() {
		return createTownSquareController();
	}

	@Override
	protected void setupViews(View root) {
		super.setupViews(root);
		descriptionText.setVisibility(View.GONE);

		TextView title = (TextView) root.findViewById(R.id.small_festival_lbl);
		applyTitleStyle(title, 12);

		TextView grandTitle = (TextView) root.findViewById(R.id.grand_festival_lbl);
		applyTitleStyle(grandTitle, 12);

		btnHoldSmall = (Button) root.findViewById(R.id.btnHold_small_festival);
		btnHoldSmall.setOnClickListener(this);
		btnHoldGrand = (Button) root.findViewById(R.id.btnHold_grand_festival);
		btnHoldGrand.setOnClickListener(this);

		happinessSmall = (TextView) root.findViewById(R.id.tsquare_happiness_small);
		lastHeldSmall = (TextView) root.findViewById(R.id.tsquare_last_held_small);
		costSmall = (TextView) root.findViewById(R.id.tsquare_cost_small);

		happinessGrand = (TextView) root.findViewById(R.id.tsquare_happiness_grand);
		lastHeldGrand = (TextView) root.findViewById(R.id.tsquare_last_held_grand);
		costGrand = (TextView) root.findViewById(R.id.tsquare_cost_grand);

		smallFestivalSwitch = (SEASwitch) root.findViewById(R.id.small_festival_switch);
		smallFestivalSwitch.setOnSwitchListener(this);

		grandFestivalSwitch = (SEASwitch) root.findViewById(R.id.grand_festival_switch);
		grandFestivalSwitch.setOnSwitchListener(this);

		ready = true;
	}

	private void loadFestivals() {
		smallFestival = ((TownSquareResponse) model).getSmallFestival();
		grandFestival = ((TownSquareResponse) model).getGrandFestival();

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Other clicks are left to the base class.
		if (v.getId() == R.id.btnHold_grand_festival || v.getId() == R.id.btnHold_small_festival) {
			int festivalType = getFestivalType(v);

			// Only the grand festival goes through checkRequirement and the notice; the small one
			// starts with no check here.
			if (v.getId() == R.id.btnHold_grand_festival) {
				int prise = ((TownSquareResponse) model).getGrandFestival().getCost();
				if (checkRequirement(prise)) {
					if (festivalType == 2) {
						showNotice(prise, "Bought grand festival", "bought_grand_festival");
						startFestival(festivalType);
					}
				}
			} else {
				startFestival(festivalType);
			}
		}
	}

	private void startFestival(int festivalType) {
		// The building's key string names the building in the controller request.
		String buildingId = ((TownSquareResponse) model).getData().getKeyString();
		((TownSquareController) controller).loadTownSquareItem(buildingId, festivalType);
	}

	private int getFestivalType(View root) {
		int festivalType;

		if (root.getId() == R.id.btnHold_small_festival) {
			festivalType = 1;
		} else {
			festivalType = 2;
		}
		return festivalType;
	}

	public TownSquareController createTownSquareController() {
		return new TownSquareController();
	}

	@Override
	protected void onCenterFooterClick(View v) {
		super.onCenterFooterClick(v);
		// Work in progress opens the cancel dialog; otherwise the upgrade is offered through the
		// building view.
		final boolean inProgress = ((TownSquareResponse) model).getProgress() != null;

		if (inProgress) {
			showCancelDialog(((TownSquareResponse) model).getProgress());
		} else {
			String buildingId = ((TownSquareResponse) model).getData().getKeyString();
			BuildingListItem upgrade = ((TownSquareResponse) model).getUpgrade();
			((TownSquareController) controller).openBuildingView(buildingId, upgrade, cancelRequested);
		}
	}

	@Override
	protected void refreshContent() {
		if (ready) {
			if (!closeIfRequested()) {
				// The festivals must be loaded before the info and buttons are drawn, and
				// updateFestivalInfo must run before updateButtons, because markUnaffordable
				// parses the cost text those labels now hold.
				loadFestivals();
				updateFestivalInfo();
				updateButtons();
				updateHappiness();
				updateHeader();
				updateCostLabels();
				updateSwitches();
			}
		} else {
			ready = true;
		}
	}

	private void updateSwitches() {
		smallFestivalSwitch.setSwitchState(((TownSquareResponse) model).getSmallFestival().getAutoStart());
		grandFestivalSwitch.setSwitchState(((TownSquareResponse) model).getGrandFestival().getAutoStart());

	}

	private void updateCostLabels() {
		final boolean inProgress = ((TownSquareResponse) model).getProgress() != null;
		updateUpgradeButton(inProgress, false, ((TownSquareResponse) model).getProgress());
		updateButton(((TownSquareResponse) model).getUpgrade());

	}

	private void updateButtons() {
		// The server's canStart flags alone decide the starting button states; canAfford may
		// enable the grand button again.
		boolean smallEnabled = smallFestival.getCanStart();
		boolean grandEnabled = grandFestival.getCanStart();
		btnHoldSmall.setEnabled(smallEnabled);
		btnHoldGrand.setEnabled(grandEnabled);

		markUnaffordable(smallEnabled, lastHeldSmall, costSmall, 1);
		markUnaffordable(grandEnabled, lastHeldGrand, costGrand, 2);
	}

	/**
	 * Only acts on a disabled festival: when canAfford reports a shortfall the cost label takes
	 * the negative colour, otherwise the last-held label does.
	 */
	private void markUnaffordable(boolean enabled, TextView label, TextView cost, int festivalType) {
		int colorNotAvailable = resolveColor(R.color.TextColorNegative);
		boolean canAffrord;
		if (!enabled) {
			canAffrord = canAfford(cost, festivalType);
			if (canAffrord)
				cost.setTextColor(colorNotAvailable);
			else
				label.setTextColor(colorNotAvailable);
		}
	}

	/**
	 * Returns true when funds are short, whatever the name says: gold is checked for the small
	 * festival and diamonds for the grand. The cost is parsed back from the label, so that label
	 * must hold a plain integer.
	 */
	private boolean canAfford(TextView cost, int festivalType) {
		boolean canAffrord;
		if (festivalType == 1) {
			canAffrord = isInsufficient(((TownSquareResponse) model).getAvailableGold(), Integer.valueOf(cost.getText().toString()));
		} else {
			canAffrord = isInsufficient(((TownSquareResponse) model).getAvailableDiamonds(), Integer.valueOf(cost.getText().toString()));
			// A diamond shortfall enables the grand button again, so a press still reaches
			// checkRequirement in onClick.
			if(canAffrord)  btnHoldGrand.setEnabled(true);
		}
		return canAffrord;
	}

	private boolean isInsufficient(int availableGold, int amount) {
		// Example: 3 available and a cost of 5 gives 3 - 5 = -2 < 0, so the result is true.
		return availableGold - amount < 0;
	}

	private void updateHappiness() {
		// The title count shows the building's level.
		setTitleCount(((TownSquareResponse) model).getData().getLevel());

	}

	@Override
	protected int getExtraInfoLayoutRes() {
		return R.layout.view_town_square;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.tsquare_title);
	}

	private void updateHeader() {
		String state = ((TownSquareResponse) model).getData().getHelp();
		String icon = BuildingImages.getBuildingIcon(((TownSquareResponse) model).getData());
		buildingInfo.setBuildingImage(this, icon, getTitleText(), state);

		buildingInfo.clearProperties();
		buildingInfo.addTitle(((TownSquareResponse) model).getData().getLongDescription());
	}

	private void updateFestivalInfo() {
		updateSmallInfo();
		updateGrandInfo();

	}

	private void updateSmallInfo() {
		String happiness = String.valueOf(smallFestival.getHappinessBonus());
		String heldString = formatLastHeld(smallFestival.getLastHeld());
		String cost = String.valueOf(smallFestival.getCost());

		happinessSmall.setText(happiness);
		lastHeldSmall.setText(heldString);
		costSmall.setText(cost);
	}

	private void updateGrandInfo() {
		String happiness = String.valueOf(grandFestival.getHappinessBonus());
		String heldString = formatLastHeld(grandFestival.getLastHeld());
		String cost = String.valueOf(grandFestival.getCost());

		happinessGrand.setText(happiness);
		lastHeldGrand.setText(heldString);
		costGrand.setText(cost);
	}

	private String formatLastHeld(Integer lastHeld) {
		String formatTime;
		// 0 means never held; any other value is passed to getMonthName as a month.
		if (lastHeld == 0) {
			formatTime = getString(R.string.not_held);
		} else {
			formatTime = TimeFormatter.getMonthName(getContext(), lastHeld);
		}
		return formatTime;
	}

    @Override
    public String getWinSoundPath() {
        return "win/win_town square.mp3";
    }

    @Override
	public void onSwitched(boolean newVal, View v) {
		// Input is disabled before the request, and ready is cleared so the next refresh is
		// skipped; the second argument to toggleFestival is true for the small festival and false
		// for the grand one.
		disableInput();
		switch (v.getId()) {
		case R.id.small_festival_switch:
			((TownSquareController) controller).toggleFestival(newVal, true, ((TownSquareResponse) model).getData().getKeyString(),
					(TownSquareResponse) model);
			ready = false;
			break;
		case R.id.grand_festival_switch:
			((TownSquareController) controller).toggleFestival(newVal, false, ((TownSquareResponse) model).getData().getKeyString(),
					(TownSquareResponse) model);
			ready = false;
			break;
		default:
			break;
		}
	}
}
