package org.pelrirel.android.seasons.battle.event;

import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * The WaitHandler puts a legion that can still wait to the end of the legion
 * queue; otherwise it ends the legion's waiting state.
 *
 */

public class WaitHandler extends BattleEventHandler {

	@Override
	public Battle handle(BattleEvent e, BattleEventDispatcher dispatcher) {
		Battle current = e.getBattle();
		Legion l = e.getLegion();
		// A legion can wait once. It is appended to the end of the queue, so it appears there
		// twice until markRetreated removes the later entry.
		if(l.getCanWait()){
			l.setIsWaiting(true);
			l.setCanWait(false);
			current.getLegionQueue().add(l.getKeyString());
			incrementCount(current);
		}
		else{
			markRetreated(l, current);
		}
		return current;
	}

}
