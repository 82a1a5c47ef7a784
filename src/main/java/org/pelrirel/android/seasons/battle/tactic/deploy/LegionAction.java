package org.pelrirel.android.seasons.battle.tactic.deploy;

import org.pelrirel.android.seasons.combat.strategy.StrategyChoice;
import org.pelrirel.android.seasons.combat.strategy.StrategyNode;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Abstract {@link StrategyNode} subclass that turns a {@link Legion} into a
 * {@link StrategyChoice} through its {@link #decide(Legion, Battle)}
 * call. {@code LegionAction}s are leaf nodes in a selection strategy.
 *
 */
public abstract class LegionAction extends StrategyNode {

	/**
	 * Filled in by a selector before decide runs. Subclasses that read it depend on that order,
	 * since decide only gets the active legion.
	 */
	protected Legion legion;

	public void setLegion(Legion legion) {
		this.legion = legion;
	}

	/**
	 * Returns the leaf result of a strategy tree. The rank tells callers which kind of choice this
	 * is.
	 */
	public abstract StrategyChoice decide(Legion activeLegion, Battle context);
}
