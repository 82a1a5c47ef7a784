/*
 * Lets the player pick legions from an ArmyResponse model and launch a battle.
 * BattleFormationScreen drives the legion grid and calls onAttackClicked, which builds the army.
 * When the arguments carry an opponent key, it starts a weather battle against that opponent;
 * otherwise it starts a plain army battle.
 */
package org.pelrirel.android.seasons.view.battle;

import android.view.View;

import java.util.List;

import org.pelrirel.android.seasons.activity.BaseActivity;
import org.pelrirel.android.seasons.custom.widget.NonRectangularButton;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AttackLauncher;
import org.pelrirel.api.seasons.model.ArmyParam;
import org.pelrirel.api.seasons.model.ArmyResponse;
import org.pelrirel.api.seasons.model.BattleLegionResponse;

public class SetArmyView extends BattleFormationScreen {

	@Override
	public RequestHost createController() {
		return createArmyController();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.set_army_view;
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.attack_footer_layout;
	}

	@Override
	protected void initViews(View root) {
		NonRectangularButton attackButton = (NonRectangularButton) root
				.findViewById(R.id.footer_button_attack);
		attackButton.setOnClickListener(this);
	}

	@Override
	protected List<BattleLegionResponse> getLegions() {
		return ((ArmyResponse) model)
				.getLegions();
	}

	@Override
	protected void setupAdapter(LegionGridAdapter adapter) {
		// Only tablets change the card height: 120dp on 7-inch tablets and 160dp on others, while
		// phones keep the adapter default.
		if (BaseActivity.isTablet(getActivity())) {
			if (getResources().getBoolean(R.bool.is_tablet_7)){
				adapter.setCardHeight(getResources().getDimensionPixelSize(R.dimen.dp120));
			} else {
				adapter.setCardHeight(getResources().getDimensionPixelSize(R.dimen.dp160));
			}
		}
	}

	public AttackLauncher createArmyController() {
		return new AttackLauncher();
	}

	@Override
	protected void onAttackClicked() {
		ArmyParam army = buildArmyParam();
		// When buildArmyParam returns null, no battle starts: input is re-enabled and the
		// set_army_selected_army_rule toast is shown.
		if (army == null) {
			enableInput();
			showToast(R.string.set_army_selected_army_rule);
			return;
		}
		if (getArguments().containsKey("opponent_key")) {
			String opponentKey = getArguments().getString("opponent_key");
			// The attack type is read under the key attackType, and the war flag defaults to false
			// when absent.
			int attackType = getArguments().getInt("attackType");
			boolean isInWar = getArguments().getBoolean("is_in_war");
			((AttackLauncher) controller).startWeatherBattle(army, opponentKey, attackType,
					isInWar, getArguments());
			// Only the opponent battle cancels the countdown.
			cancelTimer();
		} else {
			((AttackLauncher) controller).startArmyBattle(army);
		}
	}

	@Override
	public boolean canGoBack() {
		return true;
	}

}
