/*
 * Takes CmDefenseModifier's computed factor and returns it after PercentBoost.applyBonus, so the
 * boost sits on top of whatever the parent derives from the same inputs.
 */
package org.pelrirel.android.seasons.combat.modifier2;

import org.pelrirel.android.seasons.combat.modifier.util.PercentBoost;
import org.pelrirel.android.seasons.battle.modifier.defense.CmDefenseModifier;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class RoundedModifier extends CmDefenseModifier {
	public RoundedModifier(Legion legion) {
		super(legion);
	}

	@Override
	public float computeModifier(Legion eligible, Battle battle, boolean isDefense) {
		float factor = super.computeModifier(eligible, battle, isDefense);

		factor = PercentBoost.applyBonus(factor);

		return factor;
	}
}
