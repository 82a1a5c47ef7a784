/*
 * Routs the event's legion. It clears its retaliating and defending flags and removes it from the
 * queue. Its key is then appended to the battle's routed list, which is created on first use.
 */
package org.pelrirel.android.seasons.battle.event;

import java.util.LinkedList;
import java.util.List;

import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class RoutHandler extends BattleEventHandler {

	@Override
	public Battle handle(BattleEvent e, BattleEventDispatcher dispatcher) {
		Legion legion = e.getLegion();
		Battle current = e.getBattle();
		if(legion!=null){
			legion.setIsRetaliating(false);
			legion.setIsDefending(false);
			legion.setIsRouted(true);
			handleLegion(current, legion);
			List<String> routedLegions = current.getRoutedLegions();
			if(routedLegions==null){
				routedLegions = new LinkedList<String>();
				current.setRoutedLegions(routedLegions);
			}
			// Appended without a check, so routing the same legion twice records its key twice.
			routedLegions.add(legion.getKeyString());
		}
		return current;
	}

}
