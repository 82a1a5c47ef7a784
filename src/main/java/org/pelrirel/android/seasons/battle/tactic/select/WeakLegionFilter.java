package org.pelrirel.android.seasons.battle.tactic.select;

import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Matches enemy legions whose health is at most a fifth of their maximum.
 *
 */
public class WeakLegionFilter extends RandomTargetSelector {

	/**
	 * With a null side the base matchesTarget never matches, so only this override decides.
	 */
	public WeakLegionFilter() {
		super(null);
	}


	@Override
	protected boolean matchesTarget(Legion attacker, Legion enemy,Battle battle) {
		// Integer division rounds down. Max 11 gives 2, so health 2 matches and 3 does not.
		return enemy.getUnitCount() <= enemy.getMaxUnitCount()/5;
	}

}
