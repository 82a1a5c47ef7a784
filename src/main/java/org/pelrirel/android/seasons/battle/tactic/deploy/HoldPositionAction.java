package org.pelrirel.android.seasons.battle.tactic.deploy;

import org.pelrirel.android.seasons.combat.strategy.StrategyChoice;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * LegionAction implementation that can be used as a false branch for a
 * ConditionalAction object. It always returns a choice of rank 2
 * without a deployed legion.
 *
 */
public class HoldPositionAction extends LegionAction {

	@Override
	public StrategyChoice decide(Legion activeLegion, Battle context) {
		// Rank 2 with no legion parameter means the legion holds its position.
		StrategyChoice hold = new StrategyChoice();
		hold.setRank(2);
		return hold;
	}

}
