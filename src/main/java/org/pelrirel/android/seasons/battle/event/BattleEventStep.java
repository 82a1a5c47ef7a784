/*
 * Contract for event handlers: process one event, return the battle.
 */
package org.pelrirel.android.seasons.battle.event;

import org.pelrirel.api.seasons.model.Battle;

interface BattleEventStep {

	Battle handle(BattleEvent e, BattleEventDispatcher dispatcher);
	
}
