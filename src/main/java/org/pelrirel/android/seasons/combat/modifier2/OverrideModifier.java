/*
 * While the legion is retaliating, returns isBmLegion's value, fixed at 1 here but overridable by
 * subclasses; otherwise defers to BmDefenseModifier's computation.
 */
package org.pelrirel.android.seasons.combat.modifier2;

import org.pelrirel.android.seasons.battle.modifier.defense.BmDefenseModifier;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class OverrideModifier extends BmDefenseModifier {
	public OverrideModifier(Legion legion) {
		super(legion);
	}

	@Override
	public float computeModifier(Legion eligible, Battle battle, boolean isDefense) {
		float value;
		if (legion.getIsRetaliating().booleanValue()) {
			value = isBmLegion();
		} else {
			value = super.computeModifier(eligible, battle, isDefense);
		}

		return value;
	}

	protected float isBmLegion() {
		return 1f;
	}
}
