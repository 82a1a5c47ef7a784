package org.pelrirel.android.seasons.battle.tactic.select;

import org.pelrirel.android.seasons.combat.strategy.StrategyNode;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Abstract {@code StrategyNode} implementation that is used to traverse a
 * strategy tree. Node properties<br>
 * No. of outputs: 2 ( a true and false branch leading to other {@code StrategyNode}s) <br>
 * No. of inputs: 1<br>
 * <br>
 * Each {@code ConditionalAction} has an associated property that is reduced
 * to true or false based on the currently active {@link Legion}. If the
 * property is {@code true}, the {@link #decide(Legion, Battle)}
 * call will output the true branch and if it is {@code false} the false branch.
 * The {@link #setTrueBranch(StrategyNode)} and {@link #setFalseBranch(StrategyNode)} methods
 * are used to build the runtime strategy.
 *
 */
public abstract class ConditionalAction extends StrategyNode {

	/**
	 * A branch that was never set stays null. decide then returns null for that outcome.
	 */
	protected StrategyNode trueBranch;
	protected StrategyNode falseBranch;

	public void setTrueBranch(StrategyNode trueBranch) {
		this.trueBranch = trueBranch;
	}

	public void setFalseBranch(StrategyNode falseBranch) {
		this.falseBranch = falseBranch;
	}

	/**
	 *
	 * @param activeLegion the currently active {@link Legion}
	 * @param context the {@link Battle} class that is analyzed to choose an
	 * appropriate game strategy.
	 * @return {@link StrategyNode} of either the true or false variety.
	 */
	public abstract StrategyNode decide(Legion activeLegion, Battle context);

}
