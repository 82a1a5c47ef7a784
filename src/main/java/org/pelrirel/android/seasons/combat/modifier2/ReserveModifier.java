/*
 * Extends HcDefenseModifier's target selection: legions outside tier 1 also get every target in
 * the enemies' first row added to reserves, before the parent adds its own primary targets.
 */
package org.pelrirel.android.seasons.combat.modifier2;

import java.util.List;

import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.android.seasons.battle.modifier.defense.HcDefenseModifier;
import org.pelrirel.api.seasons.model.Legion;

public class ReserveModifier extends HcDefenseModifier {
	public ReserveModifier(Legion legion) {
		super(legion);
	}

	@Override
	protected void addPrimaryTargets(Legion[][] own, Legion[][] enemies, List<String> reserves) {
		if (!CombatMath.isSlotOne(legion)) {
			addRowTargetsAll(groupIndex, enemies[0], reserves);
		}
		super.addPrimaryTargets(own, enemies, reserves);
	}
}
