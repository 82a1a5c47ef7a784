/*
 * Holds one decision result, an int rank and deployed-legion parameters, set through plain setters
 * with no checks.
 */
package org.pelrirel.android.seasons.combat.strategy;

import org.pelrirel.api.seasons.model.DeployedLegionParam;

public class StrategyChoice {
	private int rank;
	private DeployedLegionParam legionParam;
	
	public int getRank() {
		return rank;
	}
	
	public void setRank(int rank) {
		this.rank = rank;
	}

	public DeployedLegionParam getLegionParam() {
		return legionParam;
	}

	public void setLegionParam(DeployedLegionParam legionParam) {
		this.legionParam = legionParam;
	}
	
	
	
}
