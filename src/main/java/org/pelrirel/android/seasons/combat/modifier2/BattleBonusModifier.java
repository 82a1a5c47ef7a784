/*
 * Replaces DefenseLineModifier's multiplier with that of a PmAttackModifier built around the same
 * legion; a new delegate is created on each call, so no state is kept between calls.
 */
package org.pelrirel.android.seasons.combat.modifier2;

import org.pelrirel.android.seasons.battle.modifier.defense.DefenseLineModifier;
import org.pelrirel.android.seasons.combat.legion.modifier.attack.standard.PmAttackModifier;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class BattleBonusModifier extends DefenseLineModifier {
	public BattleBonusModifier(Legion legion) {
		super(legion);
	}

	@Override
	public float getMultiplier(Battle battle, boolean isDefense) {
		PmAttackModifier lineModifier = new PmAttackModifier(legion);
		return lineModifier.getMultiplier(battle, isDefense);
	}
}
