/*
 * Arena army selection screen built on the battle formation base. It shows the player's
 * non-fortification legions from a BrawStatisticResponse and saves the chosen army through the
 * arena presenter. The first refresh keeps the model in statistic and builds the legion list once.
 * Later refreshes only copy the attack figures from the new model into that kept object, and may
 * close the screen when the arguments ask for it. The footer button builds an army parameter and
 * then either opens the army details or shows the army selection rule.
 */
package org.pelrirel.android.seasons.view.arena;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.battle.BattleFormationScreen;
import org.pelrirel.android.seasons.view.battle.LegionGridAdapter;
import org.pelrirel.api.seasons.model.ArmyParam;
import org.pelrirel.api.seasons.model.BattleLegionResponse;
import org.pelrirel.api.seasons.model.BrawStatisticResponse;

public class ArenaArmyFragment extends BattleFormationScreen {

	/**
	 * Built once from the first model; later refreshes leave it unchanged.
	 */
	private List<BattleLegionResponse> armyLegions;
	private BrawStatisticResponse statistic;

	@Override
	protected void setupAdapter(LegionGridAdapter adapter) {
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.set_arena_army_view;
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}

	@Override
	protected void initViews(View v) {
		setupCenterButton(v, getString(R.string.save), R.drawable.selector_next_turn_ok);
	}

	@Override
	protected void refreshContent() {
		// A null statistic marks the first refresh, when the model is kept and the legion list is
		// built.
		if (statistic == null) {
			statistic = (BrawStatisticResponse) model;
			buildLegionList();
		} else {
			copyAttackStats();
			Bundle args = getArguments();
			// A true close_view flag is removed before going back, so a later refresh with these
			// same arguments does not close the screen again; super.refreshContent is skipped on
			// this path.
			if (args != null && args.getBoolean("close_view")) {
				args.remove("close_view");
				enableInput();
				onBackPressed();
				return;
			}
		}
		super.refreshContent();
	}

	private void buildLegionList() {
		armyLegions = new ArrayList<>();
		if (statistic == null || statistic.getLegions() == null) {
			return;
		}
		List<BattleLegionResponse> legions = statistic.getLegions();
		for (BattleLegionResponse legion : legions) {
			// Fortifications and empty legions are left out. Example: INFANTRY with 5 units is
			// kept, while FORTIFICATION with 3 units and ARCHER with 0 units are dropped.
			if (!"FORTIFICATION".equals(legion.getUnitClass())) {
				if (legion.getUnitCount() > 0) {
					armyLegions.add(legion);
				}
			}
		}
	}

	private void copyAttackStats() {
		if (model != null) {
			statistic.setAttackArmyStrength(((BrawStatisticResponse) model).getAttackArmyStrength());
			statistic.setAttackingLegionsCount(((BrawStatisticResponse) model).getAttackingLegionsCount());
		}
	}

	@Override
	protected List<BattleLegionResponse> getLegions() {
		return armyLegions;
	}

	@Override
	protected void onAttackClicked() {
	}

	@Override
	public ArenaPresenter createController() {
		return newArenaPresenter();
	}

	public ArenaPresenter newArenaPresenter() {
		return new ArenaPresenter();
	}

	@Override
	protected void onCenterFooterClick(View v) {
		super.onCenterFooterClick(v);
		ArmyParam params = buildArmyParam();
		if (params == null) {
			enableInput();
			showToast(R.string.set_army_selected_army_rule);
		} else {
			((ArenaPresenter) controller).openArmyDetails(params);
		}
	}

}
