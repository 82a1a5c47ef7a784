/*
 * Battle type 10 when it is not the player's turn uses DefenseFormationFactory, and the player's
 * turn uses BattleStrategyFactory. Any other case, or a null result, falls back to
 * OffenseFormationFactory.
 */
package org.pelrirel.android.seasons.combat.strategy;

import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public final class StrategySelector {
	public static StrategyResolver select(Legion legion, Battle battle) {
		StrategyResolver formation = null;
		if (battle.getBattleType().intValue() == 10
				&& !battle.getPlayerTurn()) {
			formation = DefenseFormationFactory.createFormation(legion);
		} else if (battle.getPlayerTurn()) {
			formation = BattleStrategyFactory.forLegion(legion);
		}
		return formation != null ? formation : OffenseFormationFactory
				.createFormation(legion);
	}
}
