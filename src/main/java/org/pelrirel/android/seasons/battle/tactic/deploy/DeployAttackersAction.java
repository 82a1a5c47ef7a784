package org.pelrirel.android.seasons.battle.tactic.deploy;

import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.android.seasons.combat.strategy.StrategyChoice;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.DeployedLegionParam;
import org.pelrirel.api.seasons.model.Legion;

/**
 * LegionAction implementation that can be used as the true branch for a
 * ConditionalAction type object. It decides to deploy the legion ( supplied in
 * {@link LegionAction#setLegion(Legion)}
 * method ) as an attacking legion.
 *
 */
public class DeployAttackersAction extends LegionAction {

	@Override
	public StrategyChoice decide(Legion activeLegion, Battle context) {
		// Rank 1 marks a choice that carries a deployed legion parameter.
		StrategyChoice choice = new StrategyChoice();
		choice.setRank(1);
		DeployedLegionParam param = new DeployedLegionParam();
		param.setLegionKey(legion.getKeyString());
		// The values come from the legion set via setLegion, not from activeLegion. They are taken
		// for the side not taking the turn. An unset legion throws here.
		int damage = CombatMath.getPower(this.legion, !context.getPlayerTurn());
		int defense = CombatMath.getDefense(this.legion,
				!context.getPlayerTurn());
		param.setX(damage);
		param.setY(defense);
		choice.setLegionParam(param);
		return choice;
	}

}
