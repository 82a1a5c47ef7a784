/*
 * Computes a defense multiplier by picking a base factor from the defensive coordinates of this
 * legion and its enemy, then multiplying it by the parent line-formation result. The BM check
 * reads this legion's unit type, not the enemy's.
 */
package org.pelrirel.android.seasons.battle.modifier.defense;

import org.pelrirel.android.seasons.combat.engine.modifier.formation.field.LineFormationRule;
import org.pelrirel.android.seasons.combat.modifier.util.RankBonus;
import org.pelrirel.android.seasons.combat.modifier.util.TierMultiplier;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class BmDefenseModifier extends LineFormationRule {

	public BmDefenseModifier(Legion legion) {
		super(legion);
	}

	@Override
	public float computeModifier(Legion enemy, Battle battle, boolean ownSide) {
		float defenseModifier;
		// The two tests can't both hold: the first needs ownSide false, while the second only
		// reaches the else branch when ownSide is true and the enemy's defensive X is 0.
		if (isUnassigned(legion, ownSide)) {
			defenseModifier = hasOpenSlot(legion) ? 1.25f : 1.1f;
		} else if (!isUnassigned(enemy, !ownSide)) {
			defenseModifier = isBmLegion() ? TierMultiplier.getTierMultiplier(legion) : 0.75f;
		} else {
			// Example: a BM legion whose enemy has no open slot gets 0.25, so a parent result of
			// 2.0 gives 0.5.
			defenseModifier = isBmLegion() ? reducedBonus(enemy) : baseBonus(enemy);
		}
		defenseModifier *= super.computeModifier(enemy, battle, ownSide);
		return defenseModifier;
	}

	private float reducedBonus(Legion enemy) {
		return hasOpenSlot(enemy) ? 0.15f : 0.25f;
	}

	private float baseBonus(Legion enemy) {
		return hasOpenSlot(enemy) ? RankBonus.getHighTierBonus(legion) : RankBonus.getLowTierBonus(legion);
	}

	protected boolean hasOpenSlot(Legion enemy) {
		int enemyUnassigned = enemy.getDefensiveX();
		int enemyTier = enemy.getDefensiveY();
		// Both conditions must hold: defensive X of 0 and a Y that isOutOfTier accepts.
		return enemyUnassigned == 0 && isOutOfTier(enemyTier);
	}

	private boolean isUnassigned(Legion legion, boolean ownSide) {
		return !ownSide && legion.getDefensiveX() == 0;
	}

	private boolean isBmLegion() {
		return legion.getUnitType().equals("BM");
	}
}
