package org.pelrirel.android.seasons.battle.event;

import org.pelrirel.android.seasons.battle.strategy.StrategySelector;
import org.pelrirel.api.seasons.model.Battle;

/**
 * The BattleEventDispatcher class manages the event handling in the battle
 * simulator. It creates the handler that fits the type of a
 * {@link BattleEvent} and lets it process the event.
 *
 */
public class BattleEventDispatcher {

	public BattleEventDispatcher() {
		super();
	}

	/**
	 * Returns null for a null event or a type with no handler. Otherwise returns what the handler
	 * returns.
	 */
	public Battle dispatch(BattleEvent e) {
		Battle evaluateResult = null;
		if (e != null) {
			BattleEvent.EventType type = e.getType();
			BattleEventStep step = null;
			switch (type) {
				case ATTACK:
					// A fresh handler is made for every event, so handlers keep no state between
					// events.
					step = new StrategySelector();
				break;
				case DEFEND:
					step = new DefendHandler();
				break;
				case ROUT:
					step = new RoutHandler();
				break;
				// DEFEATED goes to FortressBreachHandler and FORTRESS_BREACHED goes to
				// DefeatedHandler. These two dispatch to each other, and the chain ends when no
				// fortress-side legion or matching defender is found.
				case DEFEATED:
					step = new FortressBreachHandler();
				break;
				case FORTRESS_BREACHED:
					step = new DefeatedHandler();
				break;
				case RETREAT:
					step = new RetreatHandler();
				break;
				case WAIT:
					step = new WaitHandler();
				break;
				default:
				break;
			}
			if (step != null) {
				evaluateResult = step.handle(e, this);
			}
		}
		
		return evaluateResult;
	}

}
