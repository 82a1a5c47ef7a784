package org.pelrirel.android.seasons.battle.tactic.select;

import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * The MatchingSideFilter class is a subclass of the {@link RandomTargetSelector} class. Besides the
 * checks of the RandomTargetSelector, a target {@link Legion} only matches when its defense index
 * equals the inverted defense index of the attacker.
 *
 */
public class MatchingSideFilter extends RandomTargetSelector {

	/**
	 * Instantiates a new matching side filter.
	 *
	 * @param side the side
	 */
	public MatchingSideFilter(String side) {
		super(side);
	}

	@Override
	protected boolean matchesTarget(Legion attacker, Legion enemy,Battle battle) {
		// The side check and the evasive roll run first. A random roll is spent even when the
		// defense comparison later fails.
		boolean matches = super.matchesTarget(attacker, enemy, battle);
		if (matches) {
			int defense = CombatMath.getDefense(attacker, battle.getPlayerTurn());
			int attackerMask = CombatMath.getDefense(enemy,!battle.getPlayerTurn());
//  Only legions with a matching defense index are matched
			int activeMask = CombatMath.invertIndex(defense);
			matches = attackerMask == activeMask;
		}
		return matches;
	}
}
