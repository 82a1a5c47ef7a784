/*
 * Follows ConditionalAction nodes from the root until a non-conditional node remains, then asks
 * that LegionAction for the StrategyChoice.
 */
package org.pelrirel.android.seasons.combat.strategy;

import org.pelrirel.android.seasons.battle.tactic.deploy.LegionAction;
import org.pelrirel.android.seasons.battle.tactic.select.ConditionalAction;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class StrategyResolver {

	private StrategyNode root;

	public StrategyResolver(StrategyNode root) {
		this.root = root;
	}

	public StrategyChoice resolve(Legion legion, Battle battle) {
		LegionAction node;
		if (root instanceof LegionAction) {
			node = (LegionAction) root;
		} else {
			StrategyNode temp = root;
			while (temp instanceof ConditionalAction) {
				temp = ((ConditionalAction) temp).decide(legion, battle);
			}
			// A non-conditional node reached here must be a LegionAction or null; null yields a
			// null choice.
			node = (LegionAction) temp;
		}
		return node != null ? node.decide(legion, battle) : null;

	}
}
