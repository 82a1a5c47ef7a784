/*
 * Shows the outcome of one battle from the BattleReportResponse held in model, and lets the player
 * close the report, flee, or go on to a second battle. setupViews binds the widgets and sets the
 * dispatcher back flag. refreshContent then fills in the title, the result text, the reward or
 * loss rows in bountyHolder, the lost-legion grid, the weather and the revenge note, and reports
 * the battle end to the tracker using values from the fragment arguments. The footer attack
 * button, the flee button and back presses end in closeReport, a confirmation dialog or
 * dismissView. closeReport either forwards a bundle when a PveMapFragment is found or dismisses
 * the view. Continuing a siege reads the opponent stored in UnitResources and clears it once the
 * player confirms.
 */
package org.pelrirel.android.seasons.view.battle;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.actions.AttackLauncher;
import org.pelrirel.android.seasons.custom.widget.NonRectangularButton;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.util.ProvinceStrings;
import org.pelrirel.android.seasons.util.HtmlCompat;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.api.seasons.model.BattleReportResponse;
import org.pelrirel.api.seasons.model.OpponentResponse;
import org.pelrirel.api.seasons.model.ReportLegion;

public class BattleReportFragment extends BaseViewFragment {
	private TextView resultText;
	private ImageView reportImage;
	private TextView lossesLabel;
	private GridView resultGrid;
	private TextView bountyLabel;
	private LinearLayout bountyHolder;
	private TextView resultTitle;
	private TextView leaderboardName;
	private TextView weatherName;
	private NonRectangularButton attackButton;
	private NonRectangularButton fleeButton;
	private TextView revengeMessage;
	/**
	 * When true, forwardBundle dismisses the view instead of passing the bundle on; set only
	 * through setCloseOnBack.
	 */
	private boolean closeOnBack;

	@Override
	public RequestHost createController() {
		// showContinueSiegeDialog casts controller to AttackLauncher, so this must keep returning
		// an AttackLauncher or a subclass of it.
		return createAttackLauncher();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_battle;
	}

	@Override
	protected void setupViews(View view) {
		// The back flag set here is read later by closeReport to decide whether the map should
		// request an update.
		DispatcherActivity.setBackFlag(true);

		// Pushes the footer down by the attack footer margin and fixes its height to the dp60
		// dimension before the footer buttons are looked up.
		int marginTop = getResources().getDimensionPixelSize(R.dimen.attack_footer_margin_top);
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) footerView.getLayoutParams();
		rl.setMargins(0, marginTop, 0, 0);
		rl.height = getResources().getDimensionPixelSize(R.dimen.dp60);
		footerView.setLayoutParams(rl);

		attackButton = (NonRectangularButton) view.findViewById(R.id.footer_button_attack);
		attackButton.setOnClickListener(this);
		fleeButton = (NonRectangularButton) view.findViewById(R.id.flee_button);
		fleeButton.setOnClickListener(this);
		setDoNotIntercept(false);

		resultText = (TextView) view.findViewById(R.id.battle_result);
		revengeMessage = (TextView) view.findViewById(R.id.battle_revenge_message);
		resultGrid = (GridView) view.findViewById(R.id.result_holder);
		reportImage = (ImageView) view.findViewById(R.id.img_battle_report);
		lossesLabel = (TextView) view.findViewById(R.id.losses_identyfier);
		bountyLabel = (TextView) view.findViewById(R.id.bounty_identyfier);
		bountyHolder = (LinearLayout) view.findViewById(R.id.bounty_holder);
		leaderboardName = (TextView) view.findViewById(R.id.leaderboard_name);
		resultTitle = (TextView) view.findViewById(R.id.battle_result_title);
		weatherName = (TextView) view.findViewById(R.id.weather_name);
	}

	@Override
	protected void refreshContent() {
		boolean showFleeButton = false;
		int reportImageResource;
		// On a victory, rewards fill bountyHolder. On a defeat, the same rows show losses, because
		// addResultRow prefixes "-" whenever getIsPlayerVictory() is false.
		if (((BattleReportResponse) model).getIsPlayerVictory()) {
			bountyLabel.setText(R.string.bounty_reward);
			showBountyRewards();
			reportImageResource = R.drawable.victory_attack;
			resultTitle.setText(R.string.victory);
		} else {
			// A defeat shows loser values for military and arena points but the attacker's
			// happiness; a value of zero or less adds no row.
			addResultRow(R.string.military_points, R.drawable.rank, ((BattleReportResponse) model).getPointsLooser());
			addResultRow(R.string.arena_points, R.drawable.home_battles_of_the_day_small, ((BattleReportResponse) model).getArenaPointsLooser());
			addResultRow(R.string.happiness, R.drawable.happiness, ((BattleReportResponse) model).getHappinessAttacker());

			resultTitle.setText(R.string.defeat);
			bountyLabel.setText(R.string.bounty_lost);
			reportImageResource = R.drawable.defeat;
		}
		// These three run after the branch on either outcome, each reading the victory and
		// battle-type flags itself.
		updateResultText();
		updateRevengeMessage();
		showLostLegions();

		reportImage.setImageResource(reportImageResource);

		List<ReportLegion> losses = ((BattleReportResponse) model).getArmyLosses();

		// getArguments() must not be null here. Missing keys read as 0, false or null, by the
		// Bundle defaults.
		Bundle bundle = getArguments();

		int duration = bundle.getInt("battleDuration");
		int turns = bundle.getInt("battleDurationTurns");
		boolean retreatBattle = bundle.getBoolean("retreatBattle");
		String battleKey = bundle.getString("battleKey");

		// On a defeat the tracker gets zero bounties. On a victory it gets only the base bounties,
		// not the bonuses that showLootedResources adds.
		int gold = 0;
		int wood = 0;
		int stone = 0;
		int iron = 0;
		if (((BattleReportResponse) model).getIsPlayerVictory()) {
			gold = ((BattleReportResponse) model).getGoldBounty();
			wood = ((BattleReportResponse) model).getWoodBounty();
			stone = ((BattleReportResponse) model).getStoneBounty();
			iron = ((BattleReportResponse) model).getIronBounty();
		}
		// The context must be a DispatcherActivity, or this cast throws.
		TrackerEvents.trackBattleEnd(((DispatcherActivity) getContext()).getTrackerService(),
				losses, battleKey, ((BattleReportResponse) model).getIsPlayerVictory(), gold, wood, stone, iron, turns, duration, retreatBattle);

		int weatherResId = WeatherResources.getWeatherTypeRes(((BattleReportResponse) model).getWeatherType());
		weatherName.setText(getString(weatherResId));

		// With no stored opponent, showFleeButton stays false, which rules out fleeing below.
		OpponentResponse enemy = UnitResources.getOpponent();
		if (enemy != null) {
			showFleeButton = enemy.getIsFirstAttack();
		}

		// Fleeing is offered only after a victory, with an opponent for which getIsFirstAttack() holds, and when
		// getHasSecondBattle() holds. updateFleeButton additionally requires getIsFieldBattle().
		showFleeButton = ((BattleReportResponse) model).getIsPlayerVictory() && showFleeButton && ((BattleReportResponse) model).getHasSecondBattle();

		// When fleeing is not offered, the attack button switches to the next-turn OK image;
		// otherwise it keeps the image from the layout.
		if (!showFleeButton) {
			attackButton.setImageResource(R.drawable.selector_next_turn_ok);
		}

		updateFleeButton(showFleeButton);
	}

	private void updateRevengeMessage() {
		if(((BattleReportResponse) model).getIsRevenge()) {
			revengeMessage.setText(R.string.revenge_info_message);
			revengeMessage.setVisibility(View.VISIBLE);
		} else {
			revengeMessage.setVisibility(View.GONE);
		}

	}

	/**
	 * Only ever makes the flee button visible and never hides it, so its hidden state comes from
	 * the layout.
	 */
	private void updateFleeButton(boolean showFleeButton) {
		if (showFleeButton) {
			if (((BattleReportResponse) model).getIsFieldBattle()) {
				fleeButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

			case R.id.footer_button_attack:
				OpponentResponse enemy = UnitResources.getOpponent();
				if (enemy == null) {
					closeReport();
				} else {
					boolean isInFirstBattle = enemy.getIsFirstAttack();
					boolean battleWon = ((BattleReportResponse) model).getIsPlayerVictory();
					boolean isSeize = ((BattleReportResponse) model).getHasSecondBattle();
					// Closes unless all three hold. Example: a won first attack with no second
					// battle closes at once, while a won first attack with a second battle opens
					// the continue-siege dialog.
					if (!battleWon || !isInFirstBattle || !isSeize) {
						closeReport();
						break;
					}
					showContinueSiegeDialog();
				}
				break;
			case R.id.flee_button:
				// The flee button is visible whenever it can be clicked, so dismissView asks for
				// retreat confirmation instead of closing.
				dismissView();
				break;
		}
	}

	private void showBountyRewards() {
		// Clearing first stops a repeated refresh from stacking duplicate rows. Rows then come in
		// a fixed order: points, arena points, happiness, tickets, looted resources, killed-legion
		// resources.
		bountyHolder.removeAllViews();
		addResultRow(R.string.military_points, R.drawable.rank, ((BattleReportResponse) model).getPointsWinner());
		addResultRow(R.string.arena_points, R.drawable.home_battles_of_the_day_small, ((BattleReportResponse) model).getArenaPointsWinner());
		addResultRow(R.string.happiness, R.drawable.happiness, ((BattleReportResponse) model).getHappinessAttacker());
		addResultRow(R.string.tickets, R.drawable.home_tickets_small, ((BattleReportResponse) model).getTicketsForArena());
		showLootedResources();
		showKilledLegionResources();
	}

	private void showLootedResources() {
		int imperialGold = ((BattleReportResponse) model).getGoldBonus();
		int resourcePlunder = ((BattleReportResponse) model).getResBonus();

		// The same resource bonus is added to wood, stone and iron, and the gold bonus only to
		// gold. Example: wood bounty 100 and resource bonus 20 give a wood row of +120.
		int wood = ((BattleReportResponse) model).getWoodBounty() + resourcePlunder;
		int stone = ((BattleReportResponse) model).getStoneBounty() + resourcePlunder;
		int iron = ((BattleReportResponse) model).getIronBounty() + resourcePlunder;
		int gold = ((BattleReportResponse) model).getGoldBounty() + imperialGold;

		// The looted block appears when any of the four totals is positive. Rows with zero are
		// skipped by addResultRow.
		if (wood > 0 || stone > 0 || iron > 0 || gold > 0) {
			addInnerTitle(R.string.looted_res, getContext());

			addResultRow(R.string.wood, R.drawable.wood, wood);
			addResultRow(R.string.stone, R.drawable.stone, stone);
			addResultRow(R.string.iron, R.drawable.iron, iron);
			addResultRow(R.string.gold, R.drawable.gold, gold);
		}
	}

	private void showKilledLegionResources() {
		int killedLegionResourcePlunder = ((BattleReportResponse) model).getDestroyedLegionsResBonus();
		int killedLegionGoldPlunder = ((BattleReportResponse) model).getDestroyedLegionsGoldBonus();

		// A single resource bonus value is shown three times, for wood, stone and iron, next to a
		// separate gold value.
		if (killedLegionResourcePlunder > 0 || killedLegionGoldPlunder > 0) {
			addInnerTitle(R.string.killed_legion_res, getContext());

			int wood = killedLegionResourcePlunder;
			int stone = killedLegionResourcePlunder;
			int iron = killedLegionResourcePlunder;
			int gold = killedLegionGoldPlunder;

			addResultRow(R.string.wood, R.drawable.wood, wood);
			addResultRow(R.string.stone, R.drawable.stone, stone);
			addResultRow(R.string.iron, R.drawable.iron, iron);
			addResultRow(R.string.gold, R.drawable.gold, gold);
		}
	}

	private void addInnerTitle(int res, Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with bountyHolder as parent but without attaching gives the title the holder's
		// layout params; the addView below attaches it.
		View view = inflater.inflate(R.layout.battle_report_inner_title, bountyHolder, false);
		TextView titleTextView = (TextView) view.findViewById(R.id.inner_title);
		titleTextView.setText(res);
		bountyHolder.addView(view);
	}

	private void addResultRow(int title, int drawable, int resourceValue) {
		// Values of zero or less add nothing, so callers can pass every field without checking it.
		if (resourceValue > 0) {
			LinearLayout resultRow = new LinearLayout(getContext());
			resultRow.setOrientation(LinearLayout.HORIZONTAL);
			resultRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// A weight sum of 2 with two children of weight 1 gives the label and the value half
			// the row width each.
			resultRow.setWeightSum(2f);
			resultRow.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp5));
			resultRow.setGravity(Gravity.CENTER_VERTICAL);
			{
				TextView label = new TextView(getContext());
				label.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
				label.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
				label.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
				label.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp2));
				label.setText(title);
				resultRow.addView(label);

				TextView value = new TextView(getContext());
				value.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
				value.setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);
				// The sign comes from the victory flag, not from the value. Example: 30 shows as
				// "+30" after a win and "-30" after a loss. Locale.US keeps the digits ASCII.
				String bounty = ((BattleReportResponse) model).getIsPlayerVictory() ? String.format(Locale.US, "+%d", resourceValue) :
						String.format(Locale.US, "-%d", resourceValue);
				value.setText(bounty);
				resultRow.addView(value);
			}
			bountyHolder.addView(resultRow);
		}
	}

	private void showLostLegions() {
		List<ReportLegion> reportLegions = ((BattleReportResponse) model).getArmyLosses();
		// A null loss list leaves the label and the grid as the layout set them.
		if (reportLegions != null) {
			lossesLabel.setText(R.string.own_army_lost);
			ReportLegionAdapter adapter = new ReportLegionAdapter(getContext(), reportLegions);
			resultGrid.setAdapter(adapter);
		}
	}

	private void updateResultText() {
		boolean fieldBattle = ((BattleReportResponse) model).getIsFieldBattle();
		String resultTextString;
		int color;

		if (((BattleReportResponse) model).getIsPlayerVictory()) {
			int resId = fieldBattle ? R.string.won_field_battle : R.string.won_siege_battle;
			resultTextString = getString(resId);
			color = resolveColor(R.color.TextColorPositive);
		} else {
			int resId = fieldBattle ? R.string.lost_field_battle : R.string.lost_siege_battle;
			resultTextString = getString(resId);
			color = resolveColor(R.color.TextColorNegative);
		}
		String mainDefense = ((BattleReportResponse) model).getDefender();
		// When getIsAttackingPVM() holds, mainDefense must be an integer province id, or parseInt throws.
		// Otherwise it is shown as given.
		resultTextString = String.format(resultTextString, ((BattleReportResponse) model).getIsAttackingPVM()
				? getString(ProvinceStrings.getProvinceStringId(Integer.parseInt(mainDefense))) : mainDefense);
		boolean isAttack = !((BattleReportResponse) model).getIsAttackingPVM();
		if (isAttack) {
			String battleType = getBattleTag();
			// In the non-getIsAttackingPVM() case, the message is shown as HTML with the battle type tag in front.
			// The result colour is inserted as a decimal integer.
			Spanned text = HtmlCompat.fromHtml(String.format(Locale.US,
					"[%s] <font color=%d>%s</font>", battleType, color, resultTextString));
			resultText.setText(text);
		} else {
			resultText.setText(resultTextString);
			resultText.setTextColor(color);
		}
		String oponentName = ((BattleReportResponse) model).getDefenderGoogleName();
		// An empty or missing opponent name leaves leaderboardName with whatever text it already
		// had.
		if (oponentName != null && !oponentName.equals("")) {
			leaderboardName.setText(oponentName);
		}

	}

	private String getBattleTag() {
		// The tag depends only on the PvM, alliance-war, revenge and arena-PvP flags of the
		// report.
		return UnitResources.getBattleTypeLabel(getContext(),
				((BattleReportResponse) model).getIsAttackingPVM(), ((BattleReportResponse) model).getIsAllianceWar(),
				((BattleReportResponse) model).getIsRevenge(), ((BattleReportResponse) model).getIsArenaPvP());
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.battle_report_title);
	}

	@Override
	public boolean canGoBack() {
		return true;
	}

	@Override
	public void onBackPressed() {
		// Routing back presses through dismissView means a visible flee button asks for retreat
		// confirmation instead of leaving.
		dismissView();
	}

	public AttackLauncher createAttackLauncher() {
		return new AttackLauncher();
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.attack_footer_layout;
	}

	@Override
	public void dismissView() {
		// fleeButton is null until setupViews has run, in which case the report simply closes.
		if (fleeButton != null && fleeButton.getVisibility() == View.VISIBLE) {
			showRetreatDialog();
		} else {
			closeReport();
		}
	}

	private void showRetreatDialog() {
		String title = getString(R.string.retreat_from_siege_title);
		String message = getString(R.string.retreat_from_siege_message);
		// Positive closes the report. Negative asks the activity to refresh the current view,
		// which keeps the report open.
		CommonDialog endTurnDialog = CommonDialog.newInstance(BaseDialog.DialogType.TWO_BUTTONS_DIALOG,
				title, message, null, null, null, new CommonDialog.ButtonListener() {
					@Override
					public void onButtonClick(CommonDialog dialog, Bundle arguments, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								closeReport();
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								((DispatcherActivity) getActivity()).refreshCurrentView();
								break;
						}
					}
				});
		// Input is enabled before the dialog is shown so its buttons can be pressed.
		enableInput();
		endTurnDialog.show(getFragmentManager(), "retreat_dialog");
	}

	private void showContinueSiegeDialog() {
		// arguments is captured for the listener, and putBoolean below writes into the fragment's
		// own argument bundle. With no stored opponent, no dialog appears and the click does
		// nothing.
		final Bundle arguments = getArguments();
		final OpponentResponse opponent = UnitResources.getOpponent();
		if (opponent != null) {
			String title = getString(R.string.continue_with_siege_title);
			// The percentage is passed as a format argument to the localised message.
			String message = getString(R.string.continue_with_siege_dialog, "50%");
			CommonDialog endTurnDialog = CommonDialog.newInstance(BaseDialog.DialogType.TWO_BUTTONS_DIALOG,
					title, message, null, null, null, new CommonDialog.ButtonListener() {
						@Override
						public void onButtonClick(CommonDialog dialog, Bundle args, int which) {
							switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									arguments.putBoolean("is_in_siege_battle", true);
									boolean isInWar = arguments.getBoolean("is_in_war");
									// A PvM battle continues to the player profile. Any other
									// battle first closes this report and then opens the opponent
									// war view with the stored is_in_war flag.
									if (((BattleReportResponse) model).getIsAttackingPVM()) {
										((AttackLauncher) controller).showPlayerProfile(((BattleReportResponse) model).getAttackerKey(),
												opponent);
									} else {
										closeReport();
										((AttackLauncher) controller).showOpponentWar(((BattleReportResponse) model).getAttackerKey(),
												opponent, isInWar);
									}
									// Clearing the opponent after either path means later checks
									// here treat the siege as finished.
									UnitResources.clearOpponent();
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									((DispatcherActivity) getActivity()).refreshCurrentView();
									break;
							}
						}
					});
			enableInput();
			endTurnDialog.show(getFragmentManager(), "continue_siege_dialog");
		}
	}

	public void closeReport() {
		// With a map in the stack, the map gets a bundle asking for an update only when the back
		// flag is set; forwardBundle may still turn this into a plain dismissal. Without a map,
		// super.dismissView bypasses this class's override, so no retreat dialog appears.
		PveMapFragment pveMap = (PveMapFragment) findFragment(PveMapFragment.class);
		if(pveMap != null) {
			Bundle arguments = new Bundle();
			if(DispatcherActivity.getBackFlag()) {
				arguments.putBoolean("request_update_map", true);
			}
			forwardBundle(arguments);
		} else {
			super.dismissView();
		}
	}

	@Override
	public void forwardBundle(Bundle arguments) {
		// Lets a caller that set closeOnBack close the report instead of handing the bundle to the
		// map.
		if (closeOnBack) {
			super.dismissView();
		} else {
			super.forwardBundle(arguments);
		}
	}

	public void setCloseOnBack(boolean closeOnBack) {
		this.closeOnBack = closeOnBack;
	}
}
