/*
 * Takes the shielded-line formation multiplier unchanged and passes it through
 * PercentBoost.applyBonus, so the boost applies to the parent's finished result rather than to any
 * of its inputs.
 */
package org.pelrirel.android.seasons.combat.legion.modifier.attack.standard;

import org.pelrirel.android.seasons.combat.engine.modifier.formation.field.ShieldedLineFormationRule;
import org.pelrirel.android.seasons.combat.modifier.util.PercentBoost;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class ScaledAttackModifier extends ShieldedLineFormationRule {

	public ScaledAttackModifier(Legion legion) {
		super(legion);
	}

	@Override
	public float computeModifier(Legion defender, Battle battle, boolean ownSide) {
		float finalMultiplier = super.computeModifier(defender, battle, ownSide);
		return PercentBoost.applyBonus(finalMultiplier);
	}

}
