/*
 * Keeps the shielded-line formation calculation unchanged and only enables reserve by making
 * allowsReserve return true.
 */
package org.pelrirel.android.seasons.battle.modifier.defense;

import org.pelrirel.android.seasons.combat.engine.modifier.formation.field.ShieldedLineFormationRule;
import org.pelrirel.api.seasons.model.Legion;

public class CmDefenseModifier extends ShieldedLineFormationRule {

	public CmDefenseModifier(Legion legion) {
		super(legion);
	}

	@Override
	protected boolean allowsReserve() {
		return true;
	}

}
