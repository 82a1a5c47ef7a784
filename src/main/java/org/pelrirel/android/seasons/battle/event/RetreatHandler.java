/*
 * Handles a retreat by taking each attacking legion out of the legion queue. Each legion still
 * queued is then looked up among the defenders, fortifications and garrison. Its target keys are
 * stored in the battle, where the random-deploy action reads them. A target is resolved, and an
 * ATTACK event against that attacking legion is dispatched. Attackers are flagged as routed only
 * after all these attacks.
 */
package org.pelrirel.android.seasons.battle.event;

import java.util.LinkedList;
import java.util.List;

import org.pelrirel.android.seasons.combat.strategy.StrategyChoice;
import org.pelrirel.android.seasons.combat.strategy.StrategyResolver;
import org.pelrirel.android.seasons.battle.tactic.deploy.DeployRandomLegionAction;
import org.pelrirel.android.seasons.combat.modifier.CombatModifierFactory;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.DeployedLegionParam;
import org.pelrirel.api.seasons.model.Legion;

/**
 * The RetreatHandler class removes the attacking army from the queue and lets
 * every queued legion that still has targets attack a random one of them.
 *
 */

public class RetreatHandler extends BattleEventHandler {


	@Override
	public Battle handle(BattleEvent e, BattleEventDispatcher dispatcher) {
		Battle battle = e.getBattle();
		List<Legion> legions = battle.getAttackingArmy();
		// Defending is cleared before each attacker leaves the queue, and a waiting attacker also
		// loses its re-queued entry.
		for(Legion l : legions){
			l.setIsDefending(false);
			handleLegion(battle, l);
		}
		List<Legion> allLegions = collectAllLegions(battle);
		for (String q : battle.getLegionQueue()) {
			Legion l = findLegionByName(q, allLegions);
			List<String> targets = getTargets(l, battle, false);
			// A legion without targets gets no attack.
			if (!targets.isEmpty()) {
				battle.setTargets(targets);
				DeployRandomLegionAction deploy = new DeployRandomLegionAction();
				StrategyChoice choice = new StrategyResolver(deploy).resolve(l, battle);
				DeployedLegionParam deployedLegionParam = choice.getLegionParam();
				if(deployedLegionParam!=null){
					// The chosen key is looked up in the attacking army only, so a key from
					// another list gives a null target.
					Legion candidate = findLegionByName(deployedLegionParam.getLegionKey(), battle.getAttackingArmy());
					dispatchAttack(battle,l,candidate,dispatcher);
				}
			}
		}
		for(Legion l : legions){
			l.setIsRouted(true);
		}
		return battle;
	}

	private void dispatchAttack(Battle battle, Legion attackingLegion, Legion targetLegion, BattleEventDispatcher dispatcher) {
		dispatcher.dispatch(new BattleEvent(BattleEvent.EventType.ATTACK, battle, attackingLegion, targetLegion, false));
	}

	/**
	 * Returns the first legion whose key matches, or null when none does.
	 */
	private Legion findLegionByName(String q, List<Legion> allLegions) {
		Legion search = null;
		for (Legion legion : allLegions) {
			if(legion.getKeyString().equals(q)) {
				search = legion;
				break;
			}
		}
		return search;
	}

	private List<String> getTargets(Legion l, Battle battle,boolean random) {
		return CombatModifierFactory.create(l, battle).describe(battle,random);
	}

	/**
	 * Copies into a new list so the battle's own lists are not changed. The garrison is added as a
	 * single element.
	 */
	private List<Legion> collectAllLegions(Battle battle) {
		List<Legion> allLegions = new LinkedList<Legion>();
		allLegions.addAll(battle.getDefendingArmy());
		allLegions.addAll(battle.getFortifications());
		allLegions.add(battle.getGarrison());
		return allLegions;
	}

}
