/*
 * Reuses the BM defense multiplier, but takes the legion ratio from the unit-type bonus of its own
 * legion and enables reserve.
 */
package org.pelrirel.android.seasons.battle.modifier.defense;

import org.pelrirel.android.seasons.combat.modifier.util.UnitTypeBonus;
import org.pelrirel.api.seasons.model.Legion;

public class CtDefenseModifier extends BmDefenseModifier {

	public CtDefenseModifier(Legion legion) {
		super(legion);
	}

	@Override
	protected float getLegionRatio(Legion unit, boolean ownSide) {
		return UnitTypeBonus.getUnitBonus(legion);
	}

	@Override
	protected boolean allowsReserve() {
		return true;
	}

}
