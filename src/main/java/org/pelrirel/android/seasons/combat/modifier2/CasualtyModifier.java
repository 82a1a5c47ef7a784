/*
 * Computes a modifier as a FlankAttackModifier's result for the same legion, times a line
 * multiplier that only lowers the value for defending legions.
 */
package org.pelrirel.android.seasons.combat.modifier2;

import org.pelrirel.android.seasons.battle.modifier.defense.HcDefenseModifier;
import org.pelrirel.android.seasons.combat.legion.modifier.attack.standard.FlankAttackModifier;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class CasualtyModifier extends HcDefenseModifier {
	public CasualtyModifier(Legion legion) {
		super(legion);
	}

	@Override
	public float computeModifier(Legion eligible, Battle battle, boolean isDefense) {
		FlankAttackModifier flankAttackModifier = new FlankAttackModifier(legion);

		float factor = flankAttackModifier.computeModifier(eligible, battle, isDefense);
		factor *= lineMultiplier(eligible, isDefense);

		return factor;
	}

	@Override
	protected float lineMultiplier(Legion eligible, boolean isDefense) {
		// Stays 1 unless defending with defensive X 0; then a valid tier in defensive Y gives 1/4
		// and any other gives 1/10. For example, a flank factor of 2 becomes 0.5 or 0.2.
		float factor = 1;

		if (isDefense && eligible.getDefensiveX().intValue() == 0) {
			if (isValidTier(eligible.getDefensiveY().intValue())) {
				factor = 1f / 4;
			} else {
				factor = 1f / 10;
			}
		}

		return factor;
	}
}
