package org.pelrirel.android.seasons.battle.tactic.select;

import org.pelrirel.android.seasons.combat.strategy.StrategyNode;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Implementation can be used when selecting a strategy tree to use for the
 * given {@link Legion}. If the {@link Legion}'s health is at most 15% of its
 * maximum health the {@code true} branch is returned, otherwise the
 * {@code false} branch.
 *
 */
public class RatioBranch extends ConditionalAction {

	@Override
	public StrategyNode decide(Legion activeLegion, Battle context) {
		StrategyNode decided = null;
		// Same check as LowStrengthBranch: health at or below 15% of max, compared as float. Max
		// 200 gives a threshold of 30.0.
		if (activeLegion.getUnitCount() <= activeLegion.getMaxUnitCount() * 0.15f) {
			decided = trueBranch;
		}
		else{
			decided = falseBranch;
		}
		return decided;
	}

}
