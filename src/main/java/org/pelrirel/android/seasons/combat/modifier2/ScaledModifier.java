/*
 * Takes BmDefenseModifier's computed factor and passes it through FlankBonus.applyFlankBonus,
 * together with the owning legion, the eligible legion, the battle and the defence flag.
 */
package org.pelrirel.android.seasons.combat.modifier2;

import org.pelrirel.android.seasons.combat.modifier.util.FlankBonus;
import org.pelrirel.android.seasons.battle.modifier.defense.BmDefenseModifier;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class ScaledModifier extends BmDefenseModifier {
	public ScaledModifier(Legion legion) {
		super(legion);
	}

	@Override
	public float computeModifier(Legion eligible, Battle battle, boolean isDefense) {
		float factor = super.computeModifier(eligible, battle, isDefense);

		factor = FlankBonus.applyFlankBonus(factor, legion, eligible, battle, isDefense);

		return factor;
	}
}
