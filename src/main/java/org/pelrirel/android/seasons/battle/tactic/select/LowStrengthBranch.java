/*
 * Takes the true branch when the active legion has at most 15% of its maximum units. Example:
 * maximum 200 gives 30; 30 units is true, 31 is false.
 */
package org.pelrirel.android.seasons.battle.tactic.select;

import org.pelrirel.android.seasons.combat.strategy.StrategyNode;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class LowStrengthBranch extends ConditionalAction {

	@Override
	public StrategyNode decide(Legion activeLegion, Battle context) {
		StrategyNode decided = null;
		if (activeLegion.getUnitCount() <= activeLegion.getMaxUnitCount() * 0.15f) {
			decided = trueBranch;
		}
		else{
			decided = falseBranch;
		}
		return decided;
	}

}
