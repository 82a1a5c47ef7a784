/*
 * While its legion is retaliating, skips the line-formation calculation and returns
 * flaggedMultiplier, which is 1 unless a subclass overrides it. Otherwise the parent result is
 * returned unchanged.
 */
package org.pelrirel.android.seasons.combat.legion.modifier.attack.standard;

import org.pelrirel.android.seasons.combat.engine.modifier.formation.field.LineFormationRule;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class FlagAwareAttackModifier extends LineFormationRule {

	public FlagAwareAttackModifier(Legion legion) {
		super(legion);
	}

	@Override
	public float computeModifier(Legion enemy, Battle battle, boolean ownSide) {
		return legion.getIsRetaliating() ? flaggedMultiplier() : super.computeModifier(enemy, battle, ownSide);
	}

	protected float flaggedMultiplier() {
		return 1;
	}

}
