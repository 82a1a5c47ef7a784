/*
 * Handles an event by finding the first defending-army legion whose defensive x is zero and whose
 * defensive y equals the event legion's defensive y. It dispatches a DEFEATED event for that
 * legion, keeping the event's defending flag and giving no target.
 */
package org.pelrirel.android.seasons.battle.event;

import java.util.List;

import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Handles a breached fortress: the defending legion with an x of zero on the
 * same y as the breached part is reported as defeated.
 */

class DefeatedHandler extends BattleEventHandler {

	@Override
	public Battle handle(BattleEvent e, BattleEventDispatcher dispatcher) {
		Legion defeated = findDefeatedLegion(e);
		if (defeated != null)
			notifyDefeated(defeated, e, dispatcher);
		// Returns the event's battle whether or not a legion was found.
		return e.getBattle();
	}

	private void notifyDefeated(Legion legion, BattleEvent e, BattleEventDispatcher dispatcher) {
		Battle context = e.getBattle();
		boolean isDefending = e.isDefending();
		dispatcher.dispatch(new BattleEvent(BattleEvent.EventType.DEFEATED, context, legion, null, isDefending));
	}

	private Legion findDefeatedLegion(BattleEvent e) {
		Legion attacker = e.getLegion();
		Battle context = e.getBattle();
		// A missing event legion or battle means no search and no follow-up event.
		if (attacker == null || context == null)
			return null;
		int defense = attacker.getDefensiveY();
		List<Legion> defenders = context.getDefendingArmy();
		for (Legion l : defenders) {
			int damage = l.getDefensiveX();
			int defendingLegionDefense = l.getDefensiveY();
			if (damage == 0 && defendingLegionDefense == defense)
				return l;
		}
		return null;
	}
}
