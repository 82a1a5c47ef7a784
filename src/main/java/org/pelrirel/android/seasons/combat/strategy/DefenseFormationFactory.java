/*
 * Maps a defending legion's unit type to a StrategyResolver that wraps a decision tree of tactic
 * nodes. createFormation switches on getUnitType and calls one private builder per listed type.
 * Each builder links nodes with setTrueBranch and setFalseBranch and passes the root node to the
 * resolver. The trees are built from the final fallback upward, so each node's false branch is
 * usually the node built just before it, and nodes are evaluated in the reverse of the order they
 * are built. createFormation returns null for an unlisted unit type, and the SM and PM builders
 * return null unless the defender's defensive X is 0.
 */
package org.pelrirel.android.seasons.combat.strategy;

import org.pelrirel.android.seasons.battle.tactic.deploy.DeployAttackersAction;
import org.pelrirel.android.seasons.battle.tactic.deploy.DeployRandomLegionAction;
import org.pelrirel.android.seasons.battle.tactic.deploy.HoldPositionAction;
import org.pelrirel.android.seasons.battle.tactic.select.MatchingSideFilter;
import org.pelrirel.android.seasons.battle.tactic.select.RandomTargetSelector;
import org.pelrirel.android.seasons.battle.tactic.select.ReinforcementSelector;
import org.pelrirel.android.seasons.battle.tactic.select.WeakLegionFilter;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Factory for building defense formations.
 */
public class DefenseFormationFactory {
	/**
	 * Each call builds new node objects, so no resolver is shared between calls. The String switch
	 * matches with equals, so the case must match exactly. A null unit type throws
	 * NullPointerException, and any type not listed, including a letter-case variant, falls to the
	 * default and returns null.
	 */
	public static StrategyResolver createFormation(Legion defender) {
		StrategyResolver formation = null;
		switch (defender.getUnitType()) {
			case "SM":
				formation = buildSmFormation(defender);
				break;
			case "PM":
				formation = buildPmFormation(defender);
				break;
			case "BM":
				formation = buildBmFormation();
				break;
			case "CM":
				formation = buildCmFormation();
				break;
			case "CT":
				formation = buildCtFormation();
				break;
			case "BA":
				formation = buildBaFormation();
				break;
			case "TAR":
				formation = buildTarFormation();
				break;
			case "GR":
				formation = buildGrFormation();
				break;
			default:
				break;
		}
		return formation;
	}

	/**
	 * Returns a resolver that holds position only when the defender's defensive X is exactly 0.
	 * Any other value, negative included, returns null, and createFormation passes that null
	 * straight back to its own caller.
	 */
	private static StrategyResolver buildSmFormation(Legion defender) {
		if (defender.getDefensiveX() == 0) {
			return new StrategyResolver(new HoldPositionAction());
		}
		return null;
	}

	/**
	 * Same rule as the SM builder: a defensive X of 0 holds position, and any other value yields
	 * null.
	 */
	private static StrategyResolver buildPmFormation(Legion defender) {
		if (defender.getDefensiveX() == 0) {
			return new StrategyResolver(new HoldPositionAction());
		}
		return null;
	}

	/**
	 * Decision order: weak check, BM match, BM target, CM match, CM target, LC match, PM match, PM
	 * target, LC target, then reinforcements or a random legion.
	 */
	private static StrategyResolver buildBmFormation() {
		// The final fallback is built first so that each later node can take the previous one as
		// its false branch. Every true branch deploys attackers, so only the reinforcement node's
		// false side deploys a random legion.
		ReinforcementSelector reinforcements = new ReinforcementSelector();
		reinforcements.setTrueBranch(new DeployAttackersAction());
		reinforcements.setFalseBranch(new DeployRandomLegionAction());

		RandomTargetSelector lcOvertake = new RandomTargetSelector("LC");
		lcOvertake.setTrueBranch(new DeployAttackersAction());
		lcOvertake.setFalseBranch(reinforcements);

		RandomTargetSelector pmOvertake = new RandomTargetSelector("PM");
		pmOvertake.setTrueBranch(new DeployAttackersAction());
		pmOvertake.setFalseBranch(lcOvertake);

		MatchingSideFilter pmMatch = new MatchingSideFilter("PM");
		pmMatch.setTrueBranch(new DeployAttackersAction());
		pmMatch.setFalseBranch(pmOvertake);

		MatchingSideFilter lcMatch = new MatchingSideFilter("LC");
		lcMatch.setTrueBranch(new DeployAttackersAction());
		lcMatch.setFalseBranch(pmMatch);

		RandomTargetSelector cmOvertake = new RandomTargetSelector("CM");
		cmOvertake.setTrueBranch(new DeployAttackersAction());
		cmOvertake.setFalseBranch(lcMatch);

		MatchingSideFilter cmMatch = new MatchingSideFilter("CM");
		cmMatch.setTrueBranch(new DeployAttackersAction());
		cmMatch.setFalseBranch(cmOvertake);

		RandomTargetSelector bmOvertake = new RandomTargetSelector("BM");
		bmOvertake.setTrueBranch(new DeployAttackersAction());
		bmOvertake.setFalseBranch(cmMatch);

		MatchingSideFilter bmMatch = new MatchingSideFilter("BM");
		bmMatch.setTrueBranch(new DeployAttackersAction());
		bmMatch.setFalseBranch(bmOvertake);

		// Root of the chain: a true weak-legion result deploys attackers before any unit-type node
		// is consulted.
		WeakLegionFilter weakBranch = new WeakLegionFilter();
		weakBranch.setTrueBranch(new DeployAttackersAction());
		weakBranch.setFalseBranch(bmMatch);

		return new StrategyResolver(weakBranch);
	}

	/**
	 * Decision order: weak check, BM match, BM target, CM match, CM target, HC match, SM match, SM
	 * target, HC target, then reinforcements or a random legion.
	 */
	private static StrategyResolver buildCmFormation() {
		// Built bottom-up like the BM tree, so the blocks below appear in the reverse of the order
		// listed above, starting from the reinforcement fallback.
		ReinforcementSelector reinforcements = new ReinforcementSelector();
		reinforcements.setTrueBranch(new DeployAttackersAction());
		reinforcements.setFalseBranch(new DeployRandomLegionAction());
		RandomTargetSelector hcOvertake = new RandomTargetSelector("HC");
		hcOvertake.setTrueBranch(new DeployAttackersAction());
		hcOvertake.setFalseBranch(reinforcements);

		RandomTargetSelector smOvertake = new RandomTargetSelector("SM");
		smOvertake.setTrueBranch(new DeployAttackersAction());
		smOvertake.setFalseBranch(hcOvertake);

		MatchingSideFilter smMatch = new MatchingSideFilter("SM");
		smMatch.setTrueBranch(new DeployAttackersAction());
		smMatch.setFalseBranch(smOvertake);

		MatchingSideFilter hcMatch = new MatchingSideFilter("HC");
		hcMatch.setTrueBranch(new DeployAttackersAction());
		hcMatch.setFalseBranch(smMatch);

		RandomTargetSelector cmOvertake = new RandomTargetSelector("CM");
		cmOvertake.setTrueBranch(new DeployAttackersAction());
		cmOvertake.setFalseBranch(hcMatch);

		MatchingSideFilter cmMatch = new MatchingSideFilter("CM");
		cmMatch.setTrueBranch(new DeployAttackersAction());
		cmMatch.setFalseBranch(cmOvertake);

		RandomTargetSelector bmOvertake = new RandomTargetSelector("BM");
		bmOvertake.setTrueBranch(new DeployAttackersAction());
		bmOvertake.setFalseBranch(cmMatch);

		MatchingSideFilter bmMatch = new MatchingSideFilter("BM");
		bmMatch.setTrueBranch(new DeployAttackersAction());
		bmMatch.setFalseBranch(bmOvertake);

		// The weak filter is created last because it is the root handed to the resolver.
		WeakLegionFilter weakBranch = new WeakLegionFilter();
		weakBranch.setTrueBranch(new DeployAttackersAction());
		weakBranch.setFalseBranch(bmMatch);

		return new StrategyResolver(weakBranch);
	}

	/**
	 * Decision order: CT target, then BA target, then a random legion. This tree has no weak,
	 * match or reinforcement check, so a legion that takes neither target falls through to a
	 * random deployment.
	 */
	private static StrategyResolver buildCtFormation() {
		RandomTargetSelector baOvertake = new RandomTargetSelector("BA");
		baOvertake.setTrueBranch(new DeployAttackersAction());
		baOvertake.setFalseBranch(new DeployRandomLegionAction());
		RandomTargetSelector ctOvertake = new RandomTargetSelector("CT");
		ctOvertake.setTrueBranch(new DeployAttackersAction());
		ctOvertake.setFalseBranch(baOvertake);
		return new StrategyResolver(ctOvertake);
	}

	/**
	 * Decision order: BM match, CM match, BM target, CM target, HC match, LC match, SM match, then
	 * two target selectors both built with CT, then reinforcements or a random legion. There is no
	 * weak-legion check in this tree.
	 */
	private static StrategyResolver buildBaFormation() {
		ReinforcementSelector reinforcements = new ReinforcementSelector();
		reinforcements.setTrueBranch(new DeployAttackersAction());
		reinforcements.setFalseBranch(new DeployRandomLegionAction());
		RandomTargetSelector ctOvertake = new RandomTargetSelector("CT");
		ctOvertake.setTrueBranch(new DeployAttackersAction());
		ctOvertake.setFalseBranch(reinforcements);

		RandomTargetSelector baOvertake = new RandomTargetSelector("CT");
		baOvertake.setTrueBranch(new DeployAttackersAction());
		baOvertake.setFalseBranch(ctOvertake);

		MatchingSideFilter smMatch = new MatchingSideFilter("SM");
		smMatch.setTrueBranch(new DeployAttackersAction());
		smMatch.setFalseBranch(baOvertake);

		MatchingSideFilter lcMatch = new MatchingSideFilter("LC");
		lcMatch.setTrueBranch(new DeployAttackersAction());
		lcMatch.setFalseBranch(smMatch);

		MatchingSideFilter hcMatch = new MatchingSideFilter("HC");
		hcMatch.setTrueBranch(new DeployAttackersAction());
		hcMatch.setFalseBranch(lcMatch);

		RandomTargetSelector cmOvertake = new RandomTargetSelector("CM");
		cmOvertake.setTrueBranch(new DeployAttackersAction());
		cmOvertake.setFalseBranch(hcMatch);

		RandomTargetSelector bmOvertake = new RandomTargetSelector("BM");
		bmOvertake.setTrueBranch(new DeployAttackersAction());
		bmOvertake.setFalseBranch(cmOvertake);

		MatchingSideFilter cmMatch = new MatchingSideFilter("CM");
		cmMatch.setTrueBranch(new DeployAttackersAction());
		cmMatch.setFalseBranch(bmOvertake);

		MatchingSideFilter bmMatch = new MatchingSideFilter("BM");
		bmMatch.setTrueBranch(new DeployAttackersAction());
		bmMatch.setFalseBranch(cmMatch);

		// The root here is a match filter, not the weak filter that the BM and CM trees use as
		// their root.
		return new StrategyResolver(bmMatch);
	}

	/**
	 * Uses the same match and target prefix as the BA tree minus the HC match, but moves the
	 * weak-legion check to just before reinforcements. A weak legion is therefore considered only
	 * after every match and target node has declined.
	 */
	private static StrategyResolver buildTarFormation() {
		ReinforcementSelector reinforcements = new ReinforcementSelector();
		reinforcements.setTrueBranch(new DeployAttackersAction());
		reinforcements.setFalseBranch(new DeployRandomLegionAction());

		// Near the bottom of the chain, a true weak result still deploys attackers, and a false
		// one passes to the reinforcement check.
		WeakLegionFilter weakBranch = new WeakLegionFilter();
		weakBranch.setTrueBranch(new DeployAttackersAction());
		weakBranch.setFalseBranch(reinforcements);

		RandomTargetSelector ctOvertake = new RandomTargetSelector("CT");
		ctOvertake.setTrueBranch(new DeployAttackersAction());
		ctOvertake.setFalseBranch(weakBranch);

		RandomTargetSelector baOvertake = new RandomTargetSelector("CT");
		baOvertake.setTrueBranch(new DeployAttackersAction());
		baOvertake.setFalseBranch(ctOvertake);

		MatchingSideFilter smMatch = new MatchingSideFilter("SM");
		smMatch.setTrueBranch(new DeployAttackersAction());
		smMatch.setFalseBranch(baOvertake);

		MatchingSideFilter lcMatch = new MatchingSideFilter("LC");
		lcMatch.setTrueBranch(new DeployAttackersAction());
		lcMatch.setFalseBranch(smMatch);

		RandomTargetSelector cmOvertake = new RandomTargetSelector("CM");
		cmOvertake.setTrueBranch(new DeployAttackersAction());
		cmOvertake.setFalseBranch(lcMatch);

		RandomTargetSelector bmOvertake = new RandomTargetSelector("BM");
		bmOvertake.setTrueBranch(new DeployAttackersAction());
		bmOvertake.setFalseBranch(cmOvertake);

		MatchingSideFilter cmMatch = new MatchingSideFilter("CM");
		cmMatch.setTrueBranch(new DeployAttackersAction());
		cmMatch.setFalseBranch(bmOvertake);

		MatchingSideFilter bmMatch = new MatchingSideFilter("BM");
		bmMatch.setTrueBranch(new DeployAttackersAction());
		bmMatch.setFalseBranch(cmMatch);

		return new StrategyResolver(bmMatch);
	}

	/**
	 * Returns a hold-position resolver for GR with no check of the defender's state, unlike the SM
	 * and PM builders.
	 */
	private static StrategyResolver buildGrFormation() {
		return new StrategyResolver(new HoldPositionAction());
	}
}
