/*
 * Adds flankBonus, 0.1 unless overridden, to the row-formation base ratio when isValidTier accepts
 * columnIndex; for example, a base of 1.0 becomes 1.1.
 */
package org.pelrirel.android.seasons.combat.legion.modifier.attack.standard;

import org.pelrirel.android.seasons.combat.engine.modifier.formation.field.RowFormationRule;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class FlankAttackModifier extends RowFormationRule {

	public FlankAttackModifier(Legion legion) {
		super(legion);
	}

	@Override
	protected float getBaseRatio(Legion unit, Battle battle, boolean ownSide) {
		float baseRatio = super.getBaseRatio(unit, battle, ownSide);
		if (isValidTier(columnIndex)) {
			baseRatio += flankBonus();
		}
		return baseRatio;
	}

	protected float flankBonus() {
		return 0.1f;
	}
}
