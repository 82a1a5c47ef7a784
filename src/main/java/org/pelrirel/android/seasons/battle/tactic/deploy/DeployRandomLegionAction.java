/*
 * Picks a random key from the battle's target list and deploys the active legion with that key.
 * The legion set through setLegion and the active legion are not used.
 */
package org.pelrirel.android.seasons.battle.tactic.deploy;

import java.util.List;
import java.util.Random;

import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.android.seasons.combat.strategy.StrategyChoice;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.DeployedLegionParam;
import org.pelrirel.api.seasons.model.Legion;

/**
 * LegionAction implementation that can be used as the true branch for a
 * ConditionalAction. It decides to attack with a random {@link Legion} from the
 * ones listed in {@link Battle#getTargets()}.
 *
 */
public class DeployRandomLegionAction extends LegionAction {

	/**
	 * Each action instance owns its generator.
	 */
	private Random random = new Random();

	@Override
	public StrategyChoice decide(Legion activeLegion, Battle context) {
		List<String> legions = context.getTargets();
		int size = legions.size();
		StrategyChoice hold = new StrategyChoice();
		// An empty target list gives rank 2 and no deployed legion, as holding position does.
		if (size < 1) {
			hold.setRank(2);
		} else {
			// With three targets, nextInt(3) gives an index of 0, 1 or 2.
			String selected = legions.get(random.nextInt(size));
			if (selected != null) {
				Legion match = null;
				List<Legion> activeLegions = CombatMath
						.getActiveLegions(context);
				for (Legion l : activeLegions) {
					if (selected.equals(l.getKeyString())) {
						match = l;
						break;
					}
				}
				// A null key or a key with no active legion returns a choice with no rank set and
				// no deployed legion.
				if (match != null) {
					hold.setRank(1);
					DeployedLegionParam param = new DeployedLegionParam();
					param.setLegionKey(selected);
					// Stats are read for the side whose turn it is not.
					int damage = CombatMath.getPower(match, !context.getPlayerTurn());
					int defense = CombatMath.getDefense(match, !context.getPlayerTurn());
					param.setX(damage);
					param.setY(defense);
					hold.setLegionParam(param);
				}
			}
		}
		return hold;
	}

}
