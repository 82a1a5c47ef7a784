/*
 * Shows one battle report held in the BattleReportResponse model. setupViews binds the widgets and
 * starts loadShieldTime, whose background thread stores the shield seconds in attackTime for the
 * protection dialog that the revenge button may open later. refreshContent compares the attacker
 * key with the session account id to find the viewer's side, then fills the result text, image,
 * bounty rows, loss grid and weather from the model. The flags isOwnReport, isSiegeBattle and
 * isVictory are set there and read afterwards by addResourceRow and onClick. onClick routes the
 * revenge, replay and profile buttons to the MessageNavigationController made by createController.
 */
package org.pelrirel.android.seasons.view.messages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.MessageNavigationController;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.TimerDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.HtmlCompat;
import org.pelrirel.android.seasons.util.ProvinceStrings;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.battle.ReportLegionAdapter;
import org.pelrirel.android.seasons.view.battle.UnitResources;
import org.pelrirel.android.seasons.view.battle.WeatherResources;
import org.pelrirel.api.seasons.model.BattleReportResponse;
import org.pelrirel.api.seasons.model.InitiateAttackResponse;
import org.pelrirel.api.seasons.model.ReportLegion;

public class BattleReportView extends BaseViewFragment {
	private TextView resultText;
	private TextView resultTitleText;
	private TextView revengeMessageText;
	private TextView leaderboardNameText;
	private TextView lossesText;
	private TextView bountyText;
	private TextView protectionText;
	private TextView protectionTimeText;
	private TextView weatherNameText;
	private Button revengeButton;
	private Button replayButton;
	private Button viewProfileButton;
	private ImageView reportImage;
	private GridView resultGrid;
	private LinearLayout bountyHolder;
	/**
	 * True unless the viewer pressed the positive button of the protection dialog; the dialog's
	 * dismiss listener re-enables input only while this is true, so after moving on to the
	 * opponent screen input stays disabled.
	 */
	protected boolean protectionDismissed;
	/**
	 * Set in refreshContent: own report means the session account is the attacker, isSiegeBattle
	 * mirrors the model's attacking-PVM flag, and isVictory is the model's player-victory flag,
	 * which the defender branch treats as its own defeat.
	 */
	private boolean isOwnReport, isSiegeBattle, isVictory;
	/**
	 * Account name used as the owner id of the shield request.
	 */
	private String ownerId;
	/**
	 * Key of the other side (defender key on own reports, attacker key otherwise), reset to empty
	 * on each refresh; the profile button does nothing while it is empty.
	 */
	private String opponentName;
	/**
	 * Shield duration in seconds from initiateAttack, written by the thread of loadShieldTime; it
	 * keeps its earlier value, 0 at first, while the request is pending or after it fails.
	 */
	private long attackTime;

	@Override
	public RequestHost createController() {
		return createMessageNavigationController();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_battle;
	}

	/**
	 * Factory used by createController; the click and dialog code casts controller back to this
	 * type.
	 */
	public MessageNavigationController createMessageNavigationController() {
		return new MessageNavigationController();
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	protected void setupViews(final View view) {
		// Starts true so that closing a protection dialog re-enables input unless its positive
		// button was pressed.
		protectionDismissed = true;
		setDoNotIntercept(false);
		resultText = (TextView) view.findViewById(R.id.battle_result);
		revengeMessageText = (TextView) view.findViewById(R.id.battle_revenge_message);
		revengeButton = (Button) view.findViewById(R.id.revenge_button);
		replayButton = (Button) view.findViewById(R.id.replay_button);
		viewProfileButton = (Button) view.findViewById(R.id.view_profile_button);
		revengeButton.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		viewProfileButton.setOnClickListener(this);
		leaderboardNameText = (TextView) view.findViewById(R.id.leaderboard_name);
		lossesText = (TextView) view.findViewById(R.id.losses_identyfier);
		resultGrid = (GridView) view.findViewById(R.id.result_holder);
		bountyText = (TextView) view.findViewById(R.id.bounty_identyfier);
		bountyHolder = (LinearLayout) view.findViewById(R.id.bounty_holder);
		reportImage = (ImageView) view.findViewById(R.id.img_battle_report);
		resultTitleText = (TextView) view.findViewById(R.id.battle_result_title);
		protectionText = (TextView) view.findViewById(R.id.protection);
		protectionTimeText = (TextView) view.findViewById(R.id.protection_time);
		// Read before loadShieldTime so the background request has an owner id to send.
		ownerId = AccountStorage.getAccountName(getActivity());
		weatherNameText = (TextView) view.findViewById(R.id.weather_name);
		loadShieldTime();
	}

	// loads the attack shield duration on a background thread
	protected void loadShieldTime() {
		// The request runs on a plain thread, off the UI thread, and its only effect is the write
		// to attackTime; IO and state errors are printed and leave attackTime unchanged.
		final Runnable run = new Runnable() {
			@Override
			public void run() {
				try {
					InitiateAttackResponse initAttackResp = SeasonsApi.getApiEndpoint().getBattle().initiateAttack(ownerId).execute();
					attackTime = initAttackResp.getShieldFromAttacksSeconds();

				} catch (IOException | IllegalStateException e) {
					e.printStackTrace();
				}
			}
		};
		Thread th = new Thread(run);
		th.start();
	}

	@Override
	protected void refreshContent() {
		// The siege flag hides the profile button; in that case the opponent name is parsed as a
		// province id in showResultText.
		isSiegeBattle = ((BattleReportResponse) model).getIsAttackingPVM();
		if (isSiegeBattle) {
			viewProfileButton.setVisibility(View.GONE);
		} else {
			viewProfileButton.setVisibility(View.VISIBLE);
		}
		final String accountId = AccountSession.getAccountId();
		// This comparison decides which side the viewer is on, and every later branch, sign and
		// label depends on it.
		isOwnReport = ((BattleReportResponse) model).getAttackerKey().equals(accountId);
		isVictory = ((BattleReportResponse) model).getIsPlayerVictory();
		// The defeat image is the default; only the two victory branches replace it.
		int img_res = R.drawable.defeat;
		opponentName = "";
		final boolean battleType = ((BattleReportResponse) model).getIsFieldBattle();
		// Field battles show 4 in the protection time text, other battles 8.
		final String hours = battleType ? "4" : "8";
		protectionTimeText.setText(hours);
		String battleSummary = getBattleSummary();
		// Attacker's view: the defender is the opponent and the attacker's happiness is shown.
		if (isOwnReport) {
			int playerHappiness = ((BattleReportResponse) model).getHappinessAttacker();
			opponentName = ((BattleReportResponse) model).getDefenderKey();
			String defenderName = ((BattleReportResponse) model).getDefender();
			String googleName = ((BattleReportResponse) model).getDefenderGoogleName();
			// The reward flag passed to addBountyRows matches the victory flag here, so loot rows
			// follow only when the attacker won.
			if (isVictory) {
				int playerPoints = ((BattleReportResponse) model).getPointsWinner();
				int playerArenaPoints = ((BattleReportResponse) model).getArenaPointsWinner();
				String resultBase = getString(battleType ? R.string.won_field_battle : R.string.won_siege_battle);
				showResultText(defenderName, resultBase, resolveColor(R.color.TextColorPositive), googleName, battleSummary, isSiegeBattle);
				addBountyRows(getString(R.string.bounty_reward), true, isOwnReport, playerArenaPoints, playerPoints, playerHappiness);
				img_res = R.drawable.victory_attack;
				resultTitleText.setText(R.string.victory);
			} else {
				int enemyPoints = ((BattleReportResponse) model).getPointsLooser();
				int enemyArenaPoints = ((BattleReportResponse) model).getArenaPointsLooser();
				String resultBase = getString(battleType ? R.string.lost_field_battle : R.string.lost_siege_battle);
				showResultText(defenderName, resultBase, resolveColor(R.color.TextColorNegative), googleName, battleSummary, isSiegeBattle);
				addBountyRows(getString(R.string.bounty_lost), false, isOwnReport, enemyArenaPoints, enemyPoints, playerHappiness);
				resultTitleText.setText(R.string.defeat);
				img_res = R.drawable.defeat;
			}
		} else {
			// Defender's view: a true victory flag gives the lost text and defeat title, yet the
			// reward flag passed on is true, so loot rows appear under the lost-bounty heading.
			int enemyHappiness = ((BattleReportResponse) model).getHappinessDefender();
			opponentName = ((BattleReportResponse) model).getAttackerKey();
			String attackerName = ((BattleReportResponse) model).getAttacker();
			String googleName = ((BattleReportResponse) model).getAttackerGoogleName();
			if (((BattleReportResponse) model).getCanRevenge()) {
				revengeButton.setVisibility(View.VISIBLE);
			}
			if (isVictory) {
				int enemyPoints = ((BattleReportResponse) model).getPointsLooser();
				int enemyArenaPoints = ((BattleReportResponse) model).getArenaPointsLooser();
				String resultBase = getString(battleType ? R.string.lost_field_battle : R.string.lost_siege_battle);
				showResultText(attackerName, resultBase, resolveColor(R.color.TextColorNegative), googleName, battleSummary, isSiegeBattle);
				addBountyRows(getString(R.string.bounty_lost), true, isOwnReport, enemyArenaPoints, enemyPoints, enemyHappiness);
				resultTitleText.setText(R.string.defeat);
				// Protection labels are shown only to a defeated defender outside arena battles.
				if(!((BattleReportResponse)model).getIsArenaPvP()) {
					protectionText.setVisibility(View.VISIBLE);
					protectionTimeText.setVisibility(View.VISIBLE);
				}
			} else {
				int enemyPoints = ((BattleReportResponse) model).getPointsWinner();
				int enemyArenaPoints = ((BattleReportResponse) model).getArenaPointsWinner();
				String resultBase = getString(battleType ? R.string.won_field_battle : R.string.won_siege_battle);
				showResultText(attackerName, resultBase, resolveColor(R.color.TextColorPositive), googleName, battleSummary, isSiegeBattle);
				addBountyRows(getString(R.string.bounty_reward), false, isOwnReport, enemyArenaPoints, enemyPoints, enemyHappiness);
				img_res = R.drawable.victory_defense;
				resultTitleText.setText(R.string.victory);
			}
		}
		if (((BattleReportResponse) model).getIsRevenge()) {
			revengeMessageText.setText(R.string.revenge_info_message);
			revengeMessageText.setVisibility(View.VISIBLE);
		} else {
			revengeMessageText.setVisibility(View.GONE);
		}
		reportImage.setImageResource(img_res);
		showLegionList();
		// The replay button appears only with a replay key; the one-shot "replay_unavailable"
		// argument is removed after its toast so a later refresh does not show it again.
		if (((BattleReportResponse) model).getBattleReplayKey() != null) {
			replayButton.setVisibility(View.VISIBLE);
			if (getArguments().containsKey("replay_unavailable")) {
				showToast(R.string.battle_replay_unavailable);
				getArguments().remove("replay_unavailable");
			}
		}
		// WeatherResources maps the model's weather type to a string resource for the label.
		final int weatherResource = WeatherResources.getWeatherTypeRes(((BattleReportResponse) model).getWeatherType());
		weatherNameText.setText(getString(weatherResource));
	}

	private String getBattleSummary() {
		// Builds the label that non-siege results show in brackets, from four model flags.
		return UnitResources.getBattleTypeLabel(getActivity(), ((BattleReportResponse) model).getIsAttackingPVM(), ((BattleReportResponse) model).getIsAllianceWar(), ((BattleReportResponse) model).getIsRevenge(), ((BattleReportResponse) model).getIsArenaPvP());
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.report);
	}

	/**
	 * Clears the holder first so repeated refreshes do not stack rows. With reward true the order
	 * is military, arena, happiness, then the loot sections; otherwise arena, happiness, military
	 * and no loot. addResourceRow drops any amount of 0 or less.
	 */
	private void addBountyRows(final String bounty_type, final boolean reward, final boolean isOwnReport, final int arenaPoints, final int militaryPoints, final int happiness) {
		bountyHolder.removeAllViews();
		if (reward) {
			bountyText.setText(bounty_type);
			addResourceRow(R.string.military_points, R.drawable.rank, militaryPoints);
			addResourceRow(R.string.arena_points, R.drawable.home_battles_of_the_day_small, arenaPoints);
			addResourceRow(R.string.happiness, R.drawable.happiness, happiness);
			addLootRows(isOwnReport);
		} else {
			bountyText.setText(bounty_type);
			addResourceRow(R.string.arena_points, R.drawable.home_battles_of_the_day_small, arenaPoints);
			addResourceRow(R.string.happiness, R.drawable.happiness, happiness);
			addResourceRow(R.string.military_points, R.drawable.rank, militaryPoints);
		}
	}

	private void addSectionTitle(int stringId, Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with the holder as parent but without attaching applies the holder's layout
		// params; the row is added explicitly below.
		final View rowView = inflater.inflate(R.layout.battle_report_inner_title, bountyHolder, false);
		TextView innerTitle = (TextView) rowView.findViewById(R.id.inner_title);
		innerTitle.setText(stringId);
		bountyHolder.addView(rowView);
	}

	/**
	 * Bonuses are added only on the viewer's own reports, and the one resource bonus goes onto
	 * each of wood, stone and iron. Example: wood bounty 100 with resource bonus 20 gives a wood
	 * row of 120, while the defender sees 100.
	 */
	private void addLootRows(final boolean isOwnReport) {
		int bonus_gold_amount = 0, bonus_res_amount = 0;
		if (isOwnReport) {
			bonus_gold_amount = ((BattleReportResponse) model).getGoldBonus();
			bonus_res_amount = ((BattleReportResponse) model).getResBonus();
		}
		final int woodAmount = ((BattleReportResponse) model).getWoodBounty() + bonus_res_amount;
		final int stoneAmount = ((BattleReportResponse) model).getStoneBounty() + bonus_res_amount;
		final int ironAmount = ((BattleReportResponse) model).getIronBounty() + bonus_res_amount;
		final int goldAmount = ((BattleReportResponse) model).getGoldBounty() + bonus_gold_amount;
		// Loot is listed when any of the four amounts is positive. If all of them are zero the
		// whole section is skipped, and so are the killed-legion rows.
		if (woodAmount > 0 || stoneAmount > 0 || ironAmount > 0 || goldAmount > 0) {
			addSectionTitle(R.string.looted_res, getActivity());
			addResourceRow(R.string.wood, R.drawable.wood, woodAmount);
			addResourceRow(R.string.stone, R.drawable.stone, stoneAmount);
			addResourceRow(R.string.iron, R.drawable.iron, ironAmount);
			// The gold label depends on the attacking-PVM flag and is reused for the killed-legion
			// gold row.
			int resource = ((BattleReportResponse) model).getIsAttackingPVM() ? R.string.gold_per_month : R.string.gold;
			addResourceRow(resource, R.drawable.gold, goldAmount);
			addKilledLegionRows(isOwnReport,resource);
		}
	}

	/**
	 * Runs only on own reports with a positive destroyed-legion bonus; the single resource bonus
	 * fills all three of wood, stone and iron, and title is the gold label chosen by addLootRows.
	 */
	private void addKilledLegionRows(final boolean isOwnReport, int title) {
		if (isOwnReport) {
			int bonus_gold_amount = ((BattleReportResponse) model).getDestroyedLegionsGoldBonus();
			int bonus_res_amount = ((BattleReportResponse) model).getDestroyedLegionsResBonus();
			if (bonus_gold_amount > 0 || bonus_res_amount > 0) {
				addSectionTitle(R.string.killed_legion_res, getActivity());
				addResourceRow(R.string.wood, R.drawable.wood, bonus_res_amount);
				addResourceRow(R.string.stone, R.drawable.stone, bonus_res_amount);
				addResourceRow(R.string.iron, R.drawable.iron, bonus_res_amount);
				addResourceRow(title, R.drawable.gold, bonus_gold_amount);
			}
		}
	}

	/**
	 * Adds a two-column row (icon and name left, signed amount right, each weight 1 of sum 2) and
	 * skips amounts of 0 or less. The sign comes from the fields: own victory +, own defeat -,
	 * defender with victory flag -, defender otherwise +; an amount of 50 reads "+50" or "-50".
	 */
	@SuppressLint("DefaultLocale")
	private void addResourceRow(int resourceNameString, int drawebleImage, int resourceAmount) {
		if (resourceAmount > 0) {
			LinearLayout newRow = new LinearLayout(getActivity());
			newRow.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			newRow.setLayoutParams(parameters);
			newRow.setWeightSum(2f);
			newRow.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp5));
			newRow.setGravity(Gravity.CENTER_VERTICAL);
			TextView title = new TextView(getActivity());
			parameters = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
			title.setLayoutParams(parameters);
			title.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			title.setCompoundDrawablesWithIntrinsicBounds(drawebleImage, 0, 0, 0);
			title.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp2));
			title.setText(resourceNameString);
			newRow.addView(title);
			TextView amount = new TextView(getActivity());
			parameters = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
			amount.setLayoutParams(parameters);
			amount.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
			amount.setText(isOwnReport ? (isVictory ? String.format("+%d", resourceAmount) : String.format("-%d", resourceAmount)) : (isVictory ? String.format("-%d", resourceAmount) : String.format("+%d", resourceAmount)));
			newRow.addView(amount);
			bountyHolder.addView(newRow);
		}
	}

	private void showLegionList() {
		// Null losses leave the grid and its label untouched; the label names own or enemy losses
		// by report side.
		final List<ReportLegion> legionList = ((BattleReportResponse) model).getArmyLosses();
		if (legionList != null) {
			lossesText.setText(isOwnReport ? R.string.own_army_lost : R.string.enemy_army_lost);
			final ReportLegionAdapter adapter = new ReportLegionAdapter(getActivity(), legionList);
			resultGrid.setAdapter(adapter);
		}
	}

	private void showResultText(final String enemyName, final String resultBase, final int textColor, final String googleName, final String battleSummary, boolean isSiegeBattle) {
		// On attacking-PVM reports the name must be numeric text, since it is parsed with
		// Integer.parseInt and mapped to a province string; resultBase is a format string taking
		// that one name.
		String result = String.format(resultBase, ((BattleReportResponse) model).getIsAttackingPVM() ? getString(ProvinceStrings.getProvinceStringId(Integer.parseInt(enemyName))) : enemyName);
		// Siege results are plain coloured text; others become HTML with the summary in brackets
		// and the result in a font tag whose colour is the int written in decimal, Locale.US
		// keeping the digits ASCII.
		if (isSiegeBattle) {
			resultText.setText(result);
			resultText.setTextColor(textColor);
		} else {
			Spanned sp = HtmlCompat.fromHtml(String.format(Locale.US, "[%s] <font color=%d>%s</font>", battleSummary, textColor, result));
			resultText.setText(sp);
		}
		// The leaderboard name is set only when non-empty, so otherwise the earlier text stays.
		if (googleName != null && !googleName.equals("")) {
			leaderboardNameText.setText(googleName);
		}
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.revenge_button:
			// Locked battles only show an information dialog.
			if (((BattleReportResponse) model).getBattlesLocked()) {
				final String dialogMessage = getString(R.string.battles_locked);
				showBattlesLockedDialog(dialogMessage);
			} else if (!getArguments().getBoolean("is_attack_already_made")) {
				showToast(R.string.attack_already_made);
			} else {
				// Input is disabled before navigation or the protection dialog; that dialog's
				// dismiss listener re-enables it.
				disableInput();
				final Bundle bundle = getArguments();
				final boolean isShieldActive = bundle.getBoolean("shield_from_attacks");
				final boolean beginnerProtection = bundle.getBoolean("beginners_protection");
				final String opponentKey = ((BattleReportResponse) model).getAttackerKey();
				final String accountName = AccountSession.getAccountId();
				if (view.getId() == R.id.revenge_button && opponentKey != null) {
					// Goes straight to the opponent when no attack shield is active and the
					// beginners_protection argument is set; every other combination shows the
					// protection dialog with its timer.
					if (!isShieldActive && beginnerProtection) {
						((MessageNavigationController) controller).showOpponent(accountName, opponentKey, true);
					} else {
						showProtectionDialog(opponentKey, accountName);
					}
				}
			}
			break;
		case R.id.replay_button:
			// Input is disabled before the replay key, sides, model and month go to the
			// controller.
			disableInput();
			String key = ((BattleReportResponse) model).getBattleReplayKey();
			int month = ((BattleReportResponse) model).getMonth();
			((MessageNavigationController) controller).showBattleReplay(key, isOwnReport, isSiegeBattle, ((BattleReportResponse) model), month);
			break;
		case R.id.view_profile_button:
			// No action while opponentName is empty.
			if (opponentName != null && !opponentName.equals("")) {
				final String accountId = AccountSession.getAccountId();
				((MessageNavigationController) controller).showAllianceMember(opponentName, accountId, false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The timer dialog gets attackTime as read now, so a shield request still running gives its
	 * earlier value.
	 */
	private void showProtectionDialog(final String opponentKey, final String accountName) {
		final Bundle bundle = getArguments();
		String message = getString(R.string.protection_messege);
		String title = getString(R.string.protection_title);
		boolean beginnerProtection = bundle.getBoolean("beginners_protection");
		TimerDialog protectionDialog = TimerDialog.newInstance(getActivity(), title, message, attackTime, beginnerProtection, new CommonDialog.ButtonListener() {
			@Override
			public void onButtonClick(CommonDialog dialog, Bundle arguments, int buttonType) {
				// Both buttons cancel the timer; only the positive one clears protectionDismissed
				// and opens the opponent, so input stays disabled when the dialog closes.
				switch (buttonType) {
				case DialogInterface.BUTTON_NEGATIVE:
					protectionDismissed = true;
					((TimerDialog) dialog).cancelTimer();
					break;
				case DialogInterface.BUTTON_POSITIVE:
					protectionDismissed = false;
					((TimerDialog) dialog).cancelTimer();
					((MessageNavigationController) controller).showOpponent(accountName, opponentKey, true);
					break;
				default:
					break;
				}
			}
		});
		protectionDialog.setDismissListener(new CommonDialog.DismissListener() {
			@Override
			public void onDismissed(DialogInterface dialog) {
				if (protectionDismissed) {
					enableInput();
				}
			}
		});
		protectionDialog.show(getChildFragmentManager(), "confirmation_dialog");
	}

	private void showBattlesLockedDialog(final String message) {
		// One-button dialog whose click listener does nothing; the remaining label arguments are
		// empty strings.
		CommonDialog.newInstance(BaseDialog.DialogType.ONE_BUTTON_DIALOG, getString(R.string.pay_barbarians_dialog_title), message, getString(R.string.ok), "", "",
		new CommonDialog.ButtonListener() {
			@Override
			public void onButtonClick(final CommonDialog dialog, final Bundle arguments, final int buttonType) {
			}
		}).show(getActivity().getSupportFragmentManager(), "Battles_locked_dialog");
	}
}
