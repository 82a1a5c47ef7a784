package org.pelrirel.android.seasons.battle.event;

import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * The BattleEvent class represents a single step in the combat process, for
 * instance a legion attacking another one.
 *
 * The {@link BattleEventDispatcher} is responsible for handling the event; the
 * {@link Battle} object together with the involved {@link Legion}s are passed
 * along with it.
 *
 */
public class BattleEvent {
	/**
	 * The EventType enum is used to convey the nature of the event. The type
	 * also determines which handler processes it.
	 */
	public enum EventType {
		ATTACK,DEFEND,ROUT,DEFEATED,FORTRESS_BREACHED,RETREAT,WAIT;
	}

	private EventType type;
	private Battle battle;
	private Legion legion;
	private Legion targetLegion;
	/**
	 * Passed along unchanged to the follow-up events raised while this one is handled.
	 */
	private boolean defending;
	

	public BattleEvent(EventType type,Battle battle,Legion legion,Legion targetLegion,boolean defending) {
		super();
		this.type = type;
		this.battle = battle;
		this.legion = legion;
		this.targetLegion  = targetLegion;
		this.defending  = defending;
	}

	public EventType getType() {
		return type;
	}

	public Battle getBattle() {
		return battle;
	}

	public Legion getLegion() {
		return legion;
	}

	public Legion getTargetLegion() {
		return targetLegion;
	}

	public boolean isDefending() {
		return defending;
	}
	
	
}
