/*
 * Shows the PvP match-up for an opponent held in an OpponentResponse model, with a countdown
 * inherited from CountdownView. setupViews binds the widgets, reads the war flag from the
 * arguments and sets the title and header image. refreshContent either disables everything when no
 * opponent was found, or fills in the score, title, rewards, find-another cost and expiry timer.
 * Timer values are written back into the fragment arguments. requestId is rerolled only when the
 * screen is not a reload or when another opponent is requested, and clicks are routed through
 * AttackLauncher.
 */
package org.pelrirel.android.seasons.view.battle;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.android.seasons.custom.view.RewardsContainer;
import org.pelrirel.android.seasons.custom.widget.NonRectangularButton;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AttackLauncher;
import org.pelrirel.android.seasons.tutorial2.TutorialManager;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.api.seasons.model.OpponentBattleInfo;
import org.pelrirel.api.seasons.model.OpponentResponse;

public class PvpMatchUpView extends CountdownView {

	private RewardsContainer rewardsContainer;

	private TextView opponentNameText;
	private TextView pvpTitleText;
	private TextView militaryScoreText;
	private TextView leaderboardNameText;

	private Button findAnotherButton;
	private Button viewProfileButton;
	private Button espionageButton;

	private TextView timerText;
	private TextView timerHeaderText;
	private TextView timerInfoText;

	private NonRectangularButton attackButton;
	private ImageView headerImage;

	/**
	 * True only when the screen was opened from messages; cleared when another opponent is
	 * requested.
	 */
	private boolean isRetaliation;
	private boolean isFirstAttack;
	/**
	 * Random id from CombatMath.randomInitiative, passed to espionage; it is kept across reloads
	 * and rerolled on find-another.
	 */
	private int requestId;

	private boolean openedFromMessages;
	private boolean isInWar;

	@Override
	public RequestHost createController() {
		return createPvpController();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_match_up;
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	protected void setupViews(View root) {
		int footerMargin = getResources().getDimensionPixelSize(
				R.dimen.attack_footer_margin_top);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) footerView
				.getLayoutParams();
		layoutParams.setMargins(0, footerMargin, 0, 0);
		layoutParams.height = getResources().getDimensionPixelSize(
				R.dimen.dp60);
		footerView.setLayoutParams(layoutParams);
		opponentNameText = (TextView) root
				.findViewById(R.id.match_opponent_name);
		militaryScoreText = (TextView) root.findViewById(R.id.military_score);
		pvpTitleText = (TextView) root.findViewById(R.id.pvp_title);
		leaderboardNameText = (TextView) root.findViewById(R.id.leaderboard_name);

		findAnotherButton = (Button) root
				.findViewById(R.id.btn_find_another_opponent);
		findAnotherButton.setOnClickListener(this);
		viewProfileButton = (Button) root.findViewById(R.id.btn_view_profile);
		viewProfileButton.setOnClickListener(this);
		espionageButton = (Button) root.findViewById(R.id.btn_espionage);
		espionageButton.setOnClickListener(this);
		rewardsContainer = (RewardsContainer) root
				.findViewById(R.id.bounty_holder);

		attackButton = (NonRectangularButton) root
				.findViewById(R.id.footer_button_attack);
		attackButton.setOnClickListener(this);
		// Made clickable in refreshContent.
		attackButton.setClickable(false);
		headerImage = (ImageView) root
				.findViewById(R.id.match_up_header_image);

		initTimerViews(root);

		Bundle b = getArguments();
		// isInWar must be read here, before updateTitle and updateHeaderImage, which both branch
		// on it; without the key it stays false.
		if (b.containsKey("is_in_war")) {
			isInWar = b.getBoolean("is_in_war");
		}

		updateTitle();
		updateHeaderImage();
	}

	private void initTimerViews(View root) {
		timerHeaderText = ((TextView) root.findViewById(R.id.match_up_timer_header));
		timerText = ((TextView) root.findViewById(R.id.match_up_timer));
		timerInfoText = ((TextView) root.findViewById(R.id.match_up_timer_info));
	}

	@Override
	protected void refreshContent() {
		TutorialManager.resetPveTutorial();
		// Clickable even when model is null, but the no-match branch then disables it so it cannot
		// fire.
		attackButton.setClickable(true);

		// With no opponent, every action button is disabled and the timer views are hidden,
		// leaving only the no-match text.
		if (model == null) {
			opponentNameText.setText(getString(R.string.no_match_found));

			findAnotherButton.setEnabled(false);
			attackButton.setEnabled(false);
			espionageButton.setEnabled(false);
			viewProfileButton.setEnabled(false);

			setTimerViewsVisibility(View.GONE);
		} else {
			loadOpponentData();

			// A missing key gives false, so the match-up is then treated as a regular attack, not
			// a retaliation.
			openedFromMessages = getArguments().getBoolean("openedFromMessages");
			// A match-up opened from messages is a retaliation.
			isRetaliation = openedFromMessages;

			isFirstAttack = ((OpponentResponse) model).getIsFirstAttack();
			boolean wasReloaded = DispatcherActivity.getCurrentViewClass()
					.equals(PvpMatchUpView.class.getName());
			// This can also disable the find-another button when the upkeep exceeds the available
			// gold; see getScoreColor.
			setFindAnotherText(((OpponentResponse) model).getAvailableGold(),
					((OpponentResponse) model).getArmyUpkeep());

			if (!wasReloaded) {
				requestId = CombatMath.randomInitiative();
			}
			String militaryScore = NumberFormatter
					.formatGrouped(((OpponentResponse) model)
							.getMilitaryPointsLong());
			militaryScoreText.setText(militaryScore);

			pvpTitleText.setText(((OpponentResponse) model).getTitle());
			
			bindRewards();
			// Find-another is hidden for retaliations and for any attack that is not the first,
			// since either check alone hides it.
			if (isRetaliation) {
				findAnotherButton.setVisibility(View.GONE);
			}

			if (!isFirstAttack) {
				findAnotherButton.setVisibility(View.GONE);
			}

			String googleName = ((OpponentResponse) model).getGoogleAccName();
			// The leaderboard name is set only when it is non-null and non-empty; otherwise the
			// layout's text stays.
			if (googleName != null && ! googleName.equals("")){
				leaderboardNameText.setText(googleName);
			}
			
			UnitResources.setOpponent((OpponentResponse) getTutorialArgs());
		}
	}

	private void updateHeaderImage() {
		int headerImageId = isInWar ? R.drawable.pvp_header_alliance
				: R.drawable.pvp_header_standard;
		headerImage.setImageResource(headerImageId);
	}

	private void updateTitle() {
		int titleStringId = 0;
		// For example, isRetaliation true and isInWar false give standard_retaliation, while
		// neither set gives standard_pvp.
		if (isRetaliation) {
			titleStringId = isInWar ? R.string.alliance_retaliation
					: R.string.standard_retaliation;
		} else {
			titleStringId = isInWar ? R.string.alliance_pvp
					: R.string.standard_pvp;
		}
		setTitle(getString(titleStringId));
	}

	private void loadOpponentData() {
		// Order matters: responseTime is fixed first, so the saved arguments and the timer update
		// both use the new start time.
		startTimerIfNeeded();
		hasExpireTimer = ((OpponentResponse) model).getHasExpireTime();
		validTo = ((OpponentResponse) model).getValidForMillis();
		// Stored in the argument bundle under has_expire_timer, response_time and valid_to; the
		// bundle is created here if the fragment has none.
		saveTimerArguments(hasExpireTimer, responseTime, validTo);
		updateTimer(((OpponentResponse) model).getHasExpireTime());
	}

	private void saveTimerArguments(boolean hasExpireTimer, long responseTime,
			long validTo) {
		Bundle b = getArguments();
		if (b == null) {
			b = new Bundle();
			setArguments(b);
		}
		b.putBoolean("has_expire_timer", hasExpireTimer);
		b.putLong("response_time", responseTime);
		b.putLong("valid_to", validTo);
	}

	@Override
	protected void updateTimer(boolean startedImmediately) {
		super.updateTimer(startedImmediately);
		// The timer views are shown only when the model reports an expire time.
		if (startedImmediately) {
			setTimerViewsVisibility(View.VISIBLE);
		} else {
			setTimerViewsVisibility(View.GONE);
		}
	}

	private void startTimerIfNeeded() {
		// A zero or negative responseTime means no countdown start is recorded, for example after
		// find-another resets it to 0. The start is then taken from elapsedRealtime, which wall
		// clock changes do not affect, and the expire dialog flag is reset.
		if (responseTime <= 0L) {
			responseTime = SystemClock.elapsedRealtime();
			setExpireDialogShown(false);
		}
	}

	@Override
	protected void onTimerTick(long timeToFinish) {
		super.onTimerTick(timeToFinish);
		String timer = TimeFormatter.formatHoursMinutesSeconds(timeToFinish);
		timerText.setText(timer);
	}

	private void setTimerViewsVisibility(int visibility) {
		timerText.setVisibility(visibility);
		timerHeaderText.setVisibility(visibility);
		timerInfoText.setVisibility(visibility);
	}

	/**
	 * Builds two lines: the find-another label, then the upkeep cost followed by a gold icon. With
	 * a 12-character label and upkeep 350, the builder is 17 characters long. The 0.8 size span
	 * covers 12 to 17, the color span covers 13 to 16 over "350", and the image span replaces the
	 * trailing space at 16 to 17.
	 */
	private void setFindAnotherText(int available, int armyUpkeep) {
		String cellText = getString(R.string.find_another);
		SpannableStringBuilder ssb = new SpannableStringBuilder(cellText);
		// The available gold only drives the color; the number shown is the army upkeep.
		String cellSum = String.valueOf(armyUpkeep);
		ssb.append('\n');
		ssb.append(cellSum);
		ssb.append(" ");
		ImageSpan is = new ImageSpan(getActivity(), R.drawable.img_res_gold, ImageSpan.ALIGN_BASELINE);
		RelativeSizeSpan textRelativeSize = new RelativeSizeSpan(0.8f);

		int cellSumColor = getScoreColor(available, armyUpkeep);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(cellSumColor);
		ssb.setSpan(textRelativeSize, cellText.length(), ssb.length(),
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		ssb.setSpan(colorSpan, ssb.length() - cellSum.length() - 1,
				ssb.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		ssb.setSpan(is, ssb.length() - 1, ssb.length(),
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		findAnotherButton.setText(ssb, TextView.BufferType.SPANNABLE);
	}

	private int getScoreColor(int goldAmount, int armyUpkeep) {
		int color;
		// For example, gold 200 and upkeep 350 disable find-another and show the cost in the
		// negative color; equal values keep it enabled.
		if (armyUpkeep > goldAmount) {
			findAnotherButton.setEnabled(false);
			color = resolveColor(R.color.TextColorNegative);
		} else {
			color = resolveColor(R.color.TextColorDark);
		}

		return color;
	}

	private void bindRewards(){
		rewardsContainer.clear();

		OpponentBattleInfo battleInfo = getBattleInfo();
		// Military points are added first, then gold, wood, stone and iron, all taken from the
		// field or siege info chosen by isFirstAttack.
		rewardsContainer.addRewardValue(R.drawable.military_score_big, battleInfo.getPointsBounty());

		int uncapped = 0;
		rewardsContainer.addRewardValue(R.drawable.gold_reward, battleInfo.getGoldBounty() + uncapped);
		rewardsContainer.addRewardValue(R.drawable.wood_reward, battleInfo.getWoodBounty() + uncapped);
		rewardsContainer.addRewardValue(R.drawable.stone_reward, battleInfo.getStoneBounty() + uncapped);
		rewardsContainer.addRewardValue(R.drawable.iron_reward, battleInfo.getIronBounty() + uncapped);
	}

	private OpponentBattleInfo getBattleInfo(){
		return isFirstAttack ? ((OpponentResponse)model).getFieldBattleInfo() : ((OpponentResponse)model).getSiegeBattleInfo();
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.standard_pvp);
	}

	public AttackLauncher createPvpController() {
		return new AttackLauncher();
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.attack_footer_layout;
	}

	@Override
	public void onClick(View view) {
		// With no opponent loaded, every click is ignored before the base handler runs.
		if (model == null) {
			return;
		}
		super.onClick(view);
		String enemyAccountKey = ((OpponentResponse) model)
				.getAccountKeyString();
		switch (view.getId()) {
		case R.id.btn_view_profile:
			((AttackLauncher) controller).showAllianceMember(enemyAccountKey, getArguments());
			break;
		case R.id.btn_espionage:
			// Writes the espionage keys into this fragment's own argument bundle and passes that
			// same bundle on.
			Bundle espionageArgs = getArguments();
			espionageArgs.putString("opponentAccountKey", enemyAccountKey);
			espionageArgs.putBoolean("getIsActive",
					((OpponentResponse) model).getIsActive());
			espionageArgs.putBoolean("is_revenge_attack", false);
			espionageArgs.putBoolean("isFirstAttack", isFirstAttack);
			espionageArgs.putBoolean("is_in_war", isInWar);
			((AttackLauncher) controller).openEspionage(
					(OpponentResponse) getTutorialArgs(), enemyAccountKey,
					requestId, espionageArgs);
			cancelTimer();
			break;
		case R.id.footer_button_attack:
			// An active opponent cannot be attacked: a toast is shown, enableInput is called
			// because no attack request is sent, and the timer keeps running.
			if (((OpponentResponse) model).getIsActive()) {
				showToastText(getString(R.string.this_enemy_is_currently_acctive));
				enableInput();
			} else {
				// Both attacking and spying cancel the countdown.
				pendingEntrySound = true;
				((AttackLauncher) controller).attackOpponent(enemyAccountKey, isRetaliation,
						isFirstAttack, isInWar, getArguments());
				cancelTimer();
			}
			break;
		case R.id.btn_find_another_opponent:
			// A new id, a cleared retaliation flag and a responseTime of 0 let the next opponent's
			// refresh start a fresh countdown; in war the lookup goes through the map variant.
			requestId = CombatMath.randomInitiative();
			isRetaliation = false;
			responseTime = 0;
			if (isInWar) {
				((AttackLauncher) controller).showOpponentFromMap(enemyAccountKey);
			} else {
				((AttackLauncher) controller).showOpponent(enemyAccountKey);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// When the screen was opened from messages, back and up close it through dismissView
		// instead of the normal back navigation.
		if (openedFromMessages) {
			dismissView();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onUpOneLevel() {
		if (openedFromMessages) {
			dismissView();
		} else {
			super.onUpOneLevel();
		}
	}
}
