/*
 * Computes the line-formation multiplier first, then passes it, with both legions, the battle and
 * the side flag, to FlankBonus, which returns the adjusted value.
 */
package org.pelrirel.android.seasons.combat.legion.modifier.attack.standard;

import org.pelrirel.android.seasons.combat.engine.modifier.formation.field.LineFormationRule;
import org.pelrirel.android.seasons.combat.modifier.util.FlankBonus;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class AttributeAttackModifier extends LineFormationRule {

	public AttributeAttackModifier(Legion legion) {
		super(legion);
	}

	@Override
	public float computeModifier(Legion enemy, Battle battle, boolean ownSide) {
		float finalMultiplier = super.computeModifier(enemy, battle, ownSide);
		return FlankBonus.applyFlankBonus(finalMultiplier, legion, enemy, battle, ownSide);
	}
}
