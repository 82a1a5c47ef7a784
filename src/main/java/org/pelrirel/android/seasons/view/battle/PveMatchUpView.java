/*
 * Shows the match-up screen for a PvE province held in an OpponentResponse model. setupViews binds
 * the widgets and leaves the attack button unclickable. refreshContent then fills in the building
 * image and either the blocking reason or the province name. It also adds one reward row for each
 * positive bounty, taken from field or siege battle info depending on the first-attack flag. The
 * espionage button hands the province id, object type, attack type and first-attack flag to the
 * spy report under the same keys BarbarianAttackView reads, while the attack button launches the
 * PvE attack directly.
 */
package org.pelrirel.android.seasons.view.battle;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.android.seasons.custom.view.BuildingInfo;
import org.pelrirel.android.seasons.custom.widget.NonRectangularButton;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AttackLauncher;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.util.ProvinceStrings;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.api.seasons.model.OpponentBattleInfo;
import org.pelrirel.api.seasons.model.OpponentResponse;

public class PveMatchUpView extends BaseViewFragment {

	private BuildingInfo buildingInfo;

	private LinearLayout rewardsLayout;

	private Button espionageButton;

	private NonRectangularButton attackButton;

	private TextView nameText;
	private TextView reasonText;

	/**
	 * Set from the model on each refreshContent; it chooses between field and siege battle info
	 * and is sent with both the espionage and the attack requests.
	 */
	private boolean isFirstAttack;
	/**
	 * Random value from CombatMath.randomInitiative, passed to the spy report as the target id and
	 * left unchanged when the screen reloads.
	 */
	private int attackTargetId;

	@Override
	public RequestHost createController() {
		return createPveController();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.pvm_match_up_view;
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	protected void setupViews(View root) {
		// Clears the back flag on entry. dismissView only asks for a map update if something sets
		// the flag again while this screen is open.
		DispatcherActivity.setBackFlag(false);

		// Gives the attack footer a top margin and a fixed height from dimension resources before
		// the button inside it is bound.
		int footerMargin = getResources().getDimensionPixelSize(
				R.dimen.attack_footer_margin_top);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) footerView
				.getLayoutParams();
		layoutParams.setMargins(0, footerMargin, 0, 0);
		layoutParams.height = getResources().getDimensionPixelSize(
				R.dimen.dp60);
		footerView.setLayoutParams(layoutParams);
		attackButton = (NonRectangularButton) root
				.findViewById(R.id.footer_button_attack);
		attackButton.setOnClickListener(this);
		// Stays unclickable until refreshContent finds the province open to attack.
		attackButton.setClickable(false);
		nameText = (TextView) root.findViewById(R.id.name);
		Typeface trajanTypeface = ImperiaSeasonsApp.getTrajanTypeface(getActivity());
		nameText.setTypeface(trajanTypeface);
		reasonText = (TextView) root.findViewById(R.id.reason);

		rewardsLayout = (LinearLayout) root.findViewById(R.id.bounty_holder);

		buildingInfo = (BuildingInfo) root.findViewById(R.id.image_info_pve);

		espionageButton = (Button) root.findViewById(R.id.btn_espionage);
		espionageButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// The attack type comes from this screen's own arguments and is passed on unchanged by
		// both buttons.
		int attackType = getArguments().getInt("attack_type");
		Bundle args = new Bundle();
		switch (view.getId()) {
		case R.id.btn_espionage:
			String opponentAccountKey = ((OpponentResponse) model)
					.getAccountKeyString();
			// These keys match the ones BarbarianAttackView.sendAttack reads, so the spy screen
			// can launch the same PvE attack later.
			args.putInt("province_id",
					((OpponentResponse) model).getProvinceId());
			args.putInt("province_object_type",
					((OpponentResponse) model).getObjectType());
			args.putInt("attack_type", attackType);
			args.putBoolean("isFirstAttack", isFirstAttack);

			((AttackLauncher) controller).openSpyReport(
					(OpponentResponse) getTutorialArgs(), opponentAccountKey,
					attackTargetId, args);
			break;
		case R.id.footer_button_attack:
			pendingEntrySound = true;
			((AttackLauncher) controller).attackPveProvince(((OpponentResponse) model)
					.getProvinceId(), attackType,
					((OpponentResponse) model).getObjectType(), isFirstAttack);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean canGoBack() {
		return true;
	}

	@Override
	protected void refreshContent() {

		// The season folder is fixed to summer, so the path is pve_buildings/summer/ followed by
		// the model's object image name.
		String buildingImagePath = String.format("pve_buildings/%s/%s",
				"summer", ((OpponentResponse) model).getObjectImage());
		buildingInfo.setBuildingImage(this, buildingImagePath, null, null);

		// Must be read before updateProductionRows below, which picks field or siege rewards from
		// it.
		isFirstAttack = ((OpponentResponse) model).getIsFirstAttack();

		// Locked battles take precedence over the no-army case. In both cases the reason is shown,
		// both buttons are disabled and the name text is left as it was.
		if (((OpponentResponse) model).getProvinceBattlesLocked()) {
			reasonText.setText(getString(R.string.pve_match_up_counter_attack));
			reasonText.setVisibility(View.VISIBLE);
			attackButton.setEnabled(false);
			espionageButton.setEnabled(false);
		} else if (((OpponentResponse) model).getProvinceHasNoArmy()) {
			reasonText.setText(getString(R.string.pve_no_army_in_province));
			reasonText.setVisibility(View.VISIBLE);
			attackButton.setEnabled(false);
			espionageButton.setEnabled(false);
		} else {
			attackButton.setClickable(true);
			updateNameText();
		}

		updateProductionRows();

		UnitResources.setOpponent((OpponentResponse) getTutorialArgs());

		// When DispatcherActivity already records this class as the current view, attackTargetId
		// is kept; otherwise a new one is rolled.
		boolean screenReloaded = DispatcherActivity.getCurrentViewClass()
				.equals(PveMatchUpView.class.getName());
		if (!screenReloaded) {
			attackTargetId = CombatMath.randomInitiative();
		}
	}

	/**
	 * Builds two lines: the province name looked up by province id, then the type name, which may
	 * be empty.
	 */
	private void updateNameText() {
		String nameWithType = String.format("%s\n%s",
				getString(ProvinceStrings.getProvinceStringId(((OpponentResponse) model)
						.getProvinceId())),
				getProvinceTypeName(((OpponentResponse) model).getObjectType()));
		nameText.setText(nameWithType);
	}

	/**
	 * Maps object type codes to a label: 2 gives initial, 3 to 5 give camp, 6 gives fortress and
	 * 10 gives the counter-attack camp name; any other code, such as 7, gives an empty string.
	 */
	private String getProvinceTypeName(int type) {
		String typeName = "";
		switch (type) {
		case 2:
			typeName = getString(R.string.initial);
			break;
		case 3:
		case 4:
		case 5:
			typeName = getString(R.string.camp);
			break;
		case 6:
			typeName = getString(R.string.fortress);
			break;
		case 10:
			typeName = getString(R.string.counter_attack_camp_name);
			break;
		default:
			break;
		}
		return typeName;
	}

	private void updateProductionRows() {
		// Cleared first so that repeated refreshes rebuild the rows instead of appending
		// duplicates.
		rewardsLayout.removeAllViews();
		OpponentBattleInfo battleInfo;

		if (isFirstAttack) {
			battleInfo = ((OpponentResponse) model).getFieldBattleInfo();
		} else {
			battleInfo = ((OpponentResponse) model).getSiegeBattleInfo();
		}

		// Rows appear in the order wood, stone, iron, gold, military points, then arena tickets,
		// each only if its bounty is positive.
		addProductionRow(R.string.wood_production, R.drawable.wood, battleInfo.getWoodBounty() + 0);
		addProductionRow(R.string.stone_production, R.drawable.stone, battleInfo.getStoneBounty() + 0);
		addProductionRow(R.string.iron_production, R.drawable.iron, battleInfo.getIronBounty() + 0);
		addProductionRow(R.string.gold_income, R.drawable.gold, battleInfo.getGoldBounty() + 0);
		addProductionRow(R.string.military_points, R.drawable.rank, battleInfo.getPointsBounty());
		addProductionRow(R.string.tickets, R.drawable.home_tickets_small, battleInfo.getTicketsForArena());
	}

	private void addProductionRow(int nameId, int drawableId, long value) {
		// Zero or negative values add no row, so a battle with only gold and points shows two
		// rows.
		if (value > 0) {
			LinearLayout rewardLayout = new LinearLayout(getActivity());
			rewardLayout.setOrientation(LinearLayout.HORIZONTAL);
			rewardLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// A weight sum of 2, with two zero-width children of weight 1, splits the row into
			// equal halves: the name on the left and the value on the right.
			rewardLayout.setWeightSum(2);
			rewardLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(
					R.dimen.dp5));
			rewardLayout.setGravity(Gravity.CENTER_VERTICAL);

			TextView rewardName = new TextView(getActivity());
			rewardName.setLayoutParams(new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			rewardName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			rewardName.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
			rewardName.setCompoundDrawablePadding(getResources().getDimensionPixelSize(
					R.dimen.dp2));
			rewardName.setText(nameId);
			rewardLayout.addView(rewardName);

			TextView rewardValue = new TextView(getActivity());
			rewardValue.setLayoutParams(new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			rewardValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
			rewardValue.setText(NumberFormatter.formatGrouped(value));
			rewardLayout.addView(rewardValue);

			rewardsLayout.addView(rewardLayout);
		}
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.match_up);
	}

	public AttackLauncher createPveController() {
		return new AttackLauncher();
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.attack_footer_layout;
	}

	@Override
	public boolean hasSlideTransition() {
		// Slides in when DispatcherActivity records the PvE map as the current view; otherwise the
		// base class decides.
		if (DispatcherActivity.getCurrentViewClass() != null
				&& DispatcherActivity.getCurrentViewClass().equals(PveMapFragment.class.getName())) {
			return true;
		}
		return super.hasSlideTransition();
	}

	@Override
	public void dismissView() {
		Bundle args = new Bundle();
		// With the flag unset, an empty bundle is forwarded.
		if (DispatcherActivity.getBackFlag()) {
			args.putBoolean("request_update_map", true);
		}
		forwardBundle(args);
	}
}
