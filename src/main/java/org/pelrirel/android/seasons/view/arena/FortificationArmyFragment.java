/*
 * Arena fortification screen for setting up the defending army on the army formation base, with
 * fortifications drawn from the arena image set. The first refresh keeps the model in statistic
 * and builds the legion list once. Later refreshes copy the defensive figures into that kept
 * object and may close the screen through a close_view argument. Garrison count and rank are read
 * from the kept object, and the submitted army goes to the arena presenter's openArmyInfo.
 */
package org.pelrirel.android.seasons.view.arena;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.custom.fortification.ArenaImageFactory;
import org.pelrirel.android.seasons.view.formation.ArmyFormationView;
import org.pelrirel.api.seasons.model.ArmyParam;
import org.pelrirel.api.seasons.model.BattleLegionResponse;
import org.pelrirel.api.seasons.model.BrawStatisticResponse;

public class FortificationArmyFragment extends ArmyFormationView<BrawStatisticResponse, ArenaPresenter> {

	private List<BattleLegionResponse> legions;
	private BrawStatisticResponse statistic;

	@Override
	public ArenaPresenter createController() {
		return createArenaPresenter();
	}

	public ArenaPresenter createArenaPresenter() {
		return new ArenaPresenter();
	}

	@Override
	protected void setupViews(View v) {
		super.setupViews(v);
		fortificationsLayout.setImageFactory(new ArenaImageFactory());
	}

	@Override
	protected void refreshContent() {
		// A null statistic marks the first refresh; a true close_view flag on a later refresh is
		// removed before going back, and super.refreshContent is skipped.
		if (statistic == null) {
			statistic = model;
			buildLegionList();
		} else {
			copyDefensiveStats();
			Bundle args = getArguments();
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
		legions = new ArrayList<>();
		if (statistic == null || statistic.getLegions() == null) {
			return;
		}
		List<BattleLegionResponse> legionList = statistic.getLegions();
		for (BattleLegionResponse legionResponse : legionList) {
			// Fortifications are kept even when empty, other legions only when they have units:
			// FORTIFICATION with 0 units stays, ARCHER with 0 units is dropped.
			if ("FORTIFICATION".equals(legionResponse.getUnitClass()) || legionResponse.getUnitCount() > 0) {
				legions.add(legionResponse);
			}
		}
	}

	private void copyDefensiveStats() {
		if (model != null) {
			statistic.setDefensiveArmyStrength(model.getDefensiveArmyStrength());
			statistic.setDefendingLegionsCount(model.getDefendingLegionsCount());
		}
	}

	@Override
	protected void applyGarrisonInfo() {
		// Reads the kept statistic, so refreshContent must have set it before this runs.
		defaultLegionCount = statistic.getSiegeGarrisonCount();
		formationLayout.setSiegeGarrisonRank(statistic.getSiegeGarrisonRank());
	}

	@Override
	protected List<BattleLegionResponse> getDeployedLegions() {
		return legions;
	}

	@Override
	protected void submitArmy(ArmyParam in) {
		controller.openArmyInfo(in);
	}

}
