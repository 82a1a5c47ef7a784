/*
 * Keeps the parent's line and target logic, but takes its multiplier from a CommanderFormationRule
 * built anew for the same legion on each call.
 */
package org.pelrirel.android.seasons.battle.modifier.defense;

import org.pelrirel.android.seasons.combat.engine.modifier.formation.field.CommanderFormationRule;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class PmDefenseModifier extends DefenseLineModifier {

	public PmDefenseModifier(Legion legion) {
		super(legion);
	}

	@Override
	public float getMultiplier(Battle battle, boolean ownSide) {
		return new CommanderFormationRule(legion).getMultiplier(battle, ownSide);
	}

}
