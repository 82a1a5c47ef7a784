/*
 * Arena opponent preview screen that shows one opponent from a WeatherBattleResponse and lets the
 * player attack, spy or open the opponent's profile. setupViews restyles the attack footer and
 * routes the three footer buttons to this fragment's onClick. refreshContent fills the name,
 * title, score, strength label and win reward from the opponent, and onClick hands the model to
 * the AttackLauncher controller. refreshContent uses views that setupViews looked up, so
 * setupViews must run first.
 */
package org.pelrirel.android.seasons.view.arena;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.android.seasons.actions.AttackLauncher;
import org.pelrirel.android.seasons.custom.view.RewardsContainer;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.tutorial2.TutorialManager;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.OpponentResponse;
import org.pelrirel.api.seasons.model.WeatherBattleResponse;

public class ArenaMatchupFragment extends BaseViewFragment<WeatherBattleResponse, AttackLauncher> {

	private RewardsContainer rewards;
	private TextView leaderboardNameView;
	private TextView pvpTitle;
	private TextView arenaScore;
	private TextView strengthView;
	private TextView strengthTitleView;

	@Override
	protected int getLayoutRes() {
		return R.layout.arena_matchup_view;
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.attack_footer_layout;
	}

	@Override
	protected void setupViews(View v) {

		// adjust attack footer layout
		int marginTop = getResources().getDimensionPixelSize(R.dimen.attack_footer_margin_top);
		// The footer's existing layout params are changed in place. The cast expects the footer to
		// sit in a RelativeLayout and throws otherwise.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) footerView.getLayoutParams();
		params.setMargins(0, marginTop, 0, 0);
		params.height = getResources().getDimensionPixelSize(R.dimen.dp60);

		// find arena views
		rewards = (RewardsContainer) v.findViewById(R.id.bounty_holder);
		leaderboardNameView = (TextView) v.findViewById(R.id.leaderboard_name);
		pvpTitle = (TextView) v.findViewById(R.id.pvp_title);
		arenaScore = (TextView) v.findViewById(R.id.arena_score);
		strengthView = (TextView) v.findViewById(R.id.strength);
		strengthTitleView = (TextView) v.findViewById(R.id.strength_title);

		// set footer listeners
		v.findViewById(R.id.footer_button_attack).setOnClickListener(this);
		v.findViewById(R.id.btn_view_profile).setOnClickListener(this);
		v.findViewById(R.id.btn_espionage).setOnClickListener(this);

	}

	@Override
	protected void refreshContent() {
		TutorialManager.resetPveTutorial();
		OpponentResponse response = model.getOpponentResponse();

		leaderboardNameView.setText(response.getName());
		pvpTitle.setText(response.getTitle());
		arenaScore.setText(NumberFormatter.formatAbbreviated(response.getBrawPoints()));

		// strength
		int brawStrength = response.getBrawStrength();
		int strengthLabel = ArenaResources.getOpponentLabel(brawStrength);
		strengthView.setText(strengthLabel);

		int colorResId = ArenaResources.getOpponentBrightColor(brawStrength);
		int labelColor = resolveColor(colorResId);
		strengthView.setTextColor(labelColor);

		int drawableResId = ArenaResources.getSoldierIcon(brawStrength);
		strengthTitleView.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);

		// rewards and bounty
		rewards.clear();
		rewards.addRewardValue(R.drawable.home_battles_of_the_day, response.getBrawWinningPoints());
	}

	@Override
	public void onClick(View v) {
		// With no model loaded, every click is ignored, including the base handling and
		// re-enabling input.
		if (model != null) {
			super.onClick(v);
			switch (v.getId()) {
				case R.id.footer_button_attack:
					pendingEntrySound = true;
					controller.startArenaBattle(model);
					break;

				case R.id.btn_espionage:
					// Each spy report gets a fresh random initiative from CombatMath.
					controller.showSpyWeatherReport(model, CombatMath.randomInitiative());
					break;

				case R.id.btn_view_profile:
					OpponentResponse opponent = model.getOpponentResponse();
					controller.showAllianceMember(opponent.getAccountKeyString(), getArguments());
					break;

				// Any id not handled above only re-enables input.
				default:
					enableInput();
					break;
			}
		}
	}

	@Override
	public AttackLauncher createController() {
		return newAttackLauncher();
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	public AttackLauncher newAttackLauncher() {
		return new AttackLauncher();
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.arena_pvp);
	}
}
