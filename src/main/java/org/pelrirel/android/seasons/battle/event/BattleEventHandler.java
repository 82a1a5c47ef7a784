/*
 * Keeps a battle's legion queue, its legion count and its next-legion pointer in step when a
 * legion leaves play, and picks a legion's attack or defense value by role. Removing a legion also
 * removes the second queue entry that a waiting legion holds, so a legion that waited leaves no
 * key behind. Subclasses call these helpers from their handle methods.
 */
package org.pelrirel.android.seasons.battle.event;

import java.util.List;

import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Base class of the event handlers with helpers that keep the legion queue of
 * a {@link Battle} in order.
 */

public abstract class BattleEventHandler implements BattleEventStep {

	/**
	 * Removes the first queue entry, then clears the waiting state and removes the re-queued entry
	 * at the back.
	 */
	protected void handleLegion(Battle battle, Legion currentLegion) {
		removeFromList(battle, currentLegion, false);
		markRetreated(currentLegion, battle);
	}

	private void removeFromList(Battle battle, Legion currentLegion, boolean last) {
		String search = currentLegion.getKeyString();
		List<String> queue = battle.getLegionQueue();
		int index = 0;
		if (!last)
			index = queue.indexOf(search);
		else
		  index = queue.lastIndexOf(search);
		// A key not in the queue, as with an empty queue, leaves the queue, count and pointer
		// untouched.
		if (index != -1) {
			queue.remove(index);
			decrementCount(battle);
			adjustIndex(index, battle);
		}
	}

	protected void markRetreated(Legion legion, Battle context) {
		if (legion.getIsWaiting()) {
			legion.setIsWaiting(false);
			legion.setCanWait(true);
			removeFromList(context, legion, true);
		}
	}

	/**
	 * Shifts the pointer back when an entry at or before it is removed, so it keeps its place.
	 * Example: queue A,B,C with pointer 2 on C; removing B at 1 gives A,C with pointer 1, still on
	 * C.
	 */
	private void adjustIndex(int index, Battle battle) {
		int current = battle.getNextLegion();
		if (index <= current)
			current -= 1;
		battle.setNextLegion(current);
	}

	protected void incrementCount(Battle battle) {
		battle.setLegionsCount(battle.getLegionsCount() + 1);
	}

	protected void decrementCount(Battle battle) {
		battle.setLegionsCount(battle.getLegionsCount() - 1);
	}

	protected int getAttackValue(Legion legion, boolean attacker) {
		return attacker ? legion.getAttackingX() : legion.getDefensiveX();
	}

	protected int getDefenseValue(Legion legion, boolean attacker) {
		return attacker ? legion.getAttackingY() : legion.getDefensiveY();
	}
}
