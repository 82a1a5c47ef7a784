/*
 * Always yields rank 3 with no deployed legion, where the deploy actions use rank 1 and holding
 * uses rank 2.
 */
package org.pelrirel.android.seasons.battle.tactic.deploy;

import org.pelrirel.android.seasons.combat.strategy.StrategyChoice;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class SkipTurnAction extends LegionAction {

	@Override
	public StrategyChoice decide(Legion activeLegion, Battle context) {
		StrategyChoice choice = new StrategyChoice();
		choice.setRank(3);
		return choice;
	}

}
