package org.pelrirel.android.seasons.battle.event;

import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * The DefendHandler class handles the EventType#DEFEND case by marking the
 * legion as defending and ending its waiting state.
 *
 */

class DefendHandler extends BattleEventHandler{


	@Override
	public Battle handle(BattleEvent e, BattleEventDispatcher dispatcher) {
		Battle battle = e.getBattle();
		// The legion must be non-null, and its type too, or this throws.
		Legion defender = e.getLegion();
		if (!defender.getUnitType().equals("BM")) {
			defender.setIsDefending(true);
		}
		markIfBarbarian(defender);
		markRetreated(defender, battle);
		return battle;
	}

	private void markIfBarbarian(Legion legion) {
		if (legion.getUnitType().equals("BM")) {
			// A "BM" legion gets the defense bonus only when it is not in slot one.
			if (!CombatMath.isSlotOne(legion)) {
				legion.setIsDefending(true);
			}
		}
	}
}
