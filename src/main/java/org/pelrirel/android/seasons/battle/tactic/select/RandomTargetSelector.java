package org.pelrirel.android.seasons.battle.tactic.select;

import java.util.Collections;
import java.util.List;

import org.pelrirel.android.seasons.battle.tactic.deploy.LegionAction;
import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.android.seasons.util.RandomUtils;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;
import org.pelrirel.android.seasons.combat.strategy.StrategyNode;

/**
 * Picks a random active target legion that matches the configured side and
 * hands it to the true branch; takes the false branch when none matches.
 */

public class RandomTargetSelector extends ConditionalAction {

	private String side;
	public RandomTargetSelector(String sideToCheck) {
		side = sideToCheck;
	}
	protected boolean matchesTarget(Legion attacker, Legion enemy,Battle battle) {
		boolean matches = false;
		
		String candidateLegionsSide = enemy.getUnitType();
		// A null side never matches, so subclasses built with null must override this.
		if (side != null && side.equals(candidateLegionsSide)) {
			matches = rollSideChance(enemy, candidateLegionsSide);
		}
		return matches;
	}

	@Override
	public StrategyNode decide(Legion activeLegion, Battle context) {
		Legion target = null;
		List<String> targets = context.getTargets();
		List<Legion> allLegions = CombatMath.getActiveLegions(context);
		// Shuffles the list returned by getActiveLegions in place. The first match in that random
		// order wins.
		Collections.shuffle(allLegions);
		for (Legion l : allLegions) {
			if (targets.contains(l.getKeyString()) &&
							matchesTarget(activeLegion, l,context)) {
				target = l;
				break;
			}
		}

		StrategyNode selected;
		if (target == null) {
//  No legion of the target pool matches, continue with the false branch
			selected = falseBranch;
		}
		else {
			selected = trueBranch;
		}
		// When the false branch is taken, target is null, so a LegionAction on that branch gets
		// its legion set to null.
		if (selected instanceof LegionAction) {
			LegionAction action = ((LegionAction)selected);
			action.setLegion(target);
		}
		return selected;
	}

	/**
	 * Non-evasive legions always match. Evasive ones match 50% of the time, or 75% when the side
	 * is "SM".
	 */
	private boolean rollSideChance(Legion legion, String candidateLegionsSide) {
		boolean matches = true;
		// Evasive legions only match by chance
		if (legion.getIsDefending()) {
			int chance = 50;
			if (candidateLegionsSide.equals("SM")) {
				chance = 75;
			}
			matches = RandomUtils.isPercentChance(chance);
		}
		return matches;
	}

}
