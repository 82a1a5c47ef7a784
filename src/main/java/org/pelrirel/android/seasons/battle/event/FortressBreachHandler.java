/*
 * Marks the event's legion as defeated and no longer retaliating or defending. Fortification
 * legions of type FW, FG or FT raise a FORTRESS_BREACHED event, and the battle that dispatch
 * returns becomes the result. Any other legion leaves the legion queue.
 */
package org.pelrirel.android.seasons.battle.event;

import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Handles a defeated legion. A defeated fortification part raises a fortress
 * breached event, any other legion leaves the queue.
 */

class FortressBreachHandler extends BattleEventHandler {

	@Override
	public Battle handle(BattleEvent e, BattleEventDispatcher dispatcher) {
		Legion legion = e.getLegion();
		Battle current = e.getBattle();
		// A null legion returns the event's battle unchanged.
		if (legion != null) {
			legion.setIsDefeated(true);
			legion.setIsRetaliating(false);
			legion.setIsDefending(false);
			if (isFortressSide(legion)) {
				current = breachFortress(e, dispatcher, legion, current);
			}
			else {
				handleLegion(current, legion);
			}
		}
		return current;
	}

	private Battle breachFortress(BattleEvent e, BattleEventDispatcher dispatcher, Legion legion, Battle current) {
		return dispatcher.dispatch(new BattleEvent(BattleEvent.EventType.FORTRESS_BREACHED, current, legion, null, e.isDefending()));
	}

	private boolean isFortressSide(Legion legion) {
		String defenderSide = legion.getUnitType();
		return "FW".equals(defenderSide) || "FG".equals(defenderSide) || "FT".equals(defenderSide);
	}

}
