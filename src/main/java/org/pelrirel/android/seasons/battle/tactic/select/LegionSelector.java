/*
 * Gathers the active legions that are also in the battle's target list and whose defense equals
 * the inverted defense of the attacker. Subclasses use this in their own decide method.
 */
package org.pelrirel.android.seasons.battle.tactic.select;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Base selector that collects the active target legions whose defense index
 * matches the inverted defense index of the attacker.
 */

public abstract class LegionSelector extends RandomTargetSelector {

	public LegionSelector(String sideToCheck) {
		super(sideToCheck);
	}

	/**
	 * The attacker's defense is read for the current turn's side, each candidate's for the other
	 * side. The side given to the constructor is not consulted here.
	 */
	protected List<Legion> collectMatchingLegions(Legion attacker, Battle context) {
		List<Legion> matchingLegions = new ArrayList<Legion>();
		int defense = CombatMath.getDefense(attacker, context.getPlayerTurn());
		int defenseMask = CombatMath.invertIndex(defense);
		List<Legion> activeLegions = CombatMath.getActiveLegions(context);
		List<String> queue = context.getTargets();
		for (Legion l : activeLegions) {
			int d = CombatMath.getDefense(l, !context.getPlayerTurn());
			if (d == defenseMask && queue.contains(l.getKeyString()))
				matchingLegions.add(l);
		}
		return matchingLegions;
	}

}
