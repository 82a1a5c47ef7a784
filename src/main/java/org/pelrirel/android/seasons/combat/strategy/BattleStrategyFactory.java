/*
 * Builds a decision tree for a legion and wraps it in a StrategyResolver, choosing the builder by
 * the legion's unit type code. Each builder wires its nodes bottom-up: the fallback leaf is
 * created first, and each new node takes the previous node as its false branch. So the node built
 * last is checked first, and the code reads in reverse of evaluation order. Every tree has a
 * RatioBranch root whose true branch is SkipTurnAction, and each call creates fresh node
 * instances, so no two resolvers share nodes.
 */
package org.pelrirel.android.seasons.combat.strategy;

import org.pelrirel.android.seasons.battle.tactic.deploy.DeployAttackersAction;
import org.pelrirel.android.seasons.battle.tactic.deploy.DeployRandomLegionAction;
import org.pelrirel.android.seasons.battle.tactic.deploy.HoldPositionAction;
import org.pelrirel.android.seasons.battle.tactic.deploy.SkipTurnAction;
import org.pelrirel.android.seasons.battle.tactic.select.ConditionalAction;
import org.pelrirel.android.seasons.battle.tactic.select.MatchingSideFilter;
import org.pelrirel.android.seasons.battle.tactic.select.RandomTargetSelector;
import org.pelrirel.android.seasons.battle.tactic.select.RatioBranch;
import org.pelrirel.android.seasons.battle.tactic.select.ReinforcementSelector;
import org.pelrirel.android.seasons.battle.tactic.select.WeakLegionFilter;
import org.pelrirel.android.seasons.util.RandomUtils;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class BattleStrategyFactory {

	/**
	 * Returns a new resolver for the legion's unit type code, or null when the code matches no
	 * case; StrategySelector then falls back to OffenseFormationFactory. The match is exact and
	 * case-sensitive, so "ba" goes to default. Because this is a switch on a String, a null unit
	 * type throws NullPointerException instead of reaching default.
	 */
	public static StrategyResolver forLegion(Legion type) {
		StrategyResolver result = null;
		switch (type.getUnitType()) {
		case "BA":
			result = buildBaStrategy();
			break;
		case "BM":
			result = buildBmStrategy();
			break;
		case "CM":
			result = buildCmStrategy();
			break;
		case "CT":
			result = buildCtStrategy();
			break;
		case "HC":
			result = buildHcStrategy();
			break;
		case "LC":
			result = buildLcStrategy();
			break;
		case "PM":
			result = buildPmStrategy();
			break;
		case "SM":
			result = buildSmStrategy();
			break;
		case "VIL":
			result = buildVilStrategy();
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Evaluation order is RatioBranch, WeakLegionFilter, then the BM, CM, BA, CT, TAR and GR
	 * selectors, and finally the custom conditional. Each filter or selector deploys attackers on
	 * its true branch. Unlike the other builders, the last fallback here is the hold-or-deploy
	 * check rather than a plain random deploy.
	 */
	private static StrategyResolver buildSmStrategy() {
		// Leaf-level check for SM. It only reaches trueBranch (hold position) when the count is
		// below the maximum and the percent roll succeeds. Every other path deploys a random
		// legion.
		ConditionalAction conditional = new ConditionalAction() {
			@Override
			public StrategyNode decide(Legion legion, Battle battle) {
				int max = legion.getMaxUnitCount();
				int actual = legion.getUnitCount();
				// A full legion skips the roll and always deploys a random legion; with
				// non-negative counts this guard also keeps max above zero for the division below.
				if (actual < max) {
					// Chance is the missing share of the legion as a truncated whole percent. With
					// max 10 and actual 4, 6/10*100 gives 60. With max 3 and actual 2, 33.33
					// becomes 33. An empty legion gives 100. With max 200 and actual 199, 0.5
					// truncates to 0.
					int chance = (int) ((((float) (max - actual) / (float) max)) * 100);
					if (RandomUtils.isPercentChance(chance)) {
						return trueBranch;
					} else {
						return falseBranch;
					}
				} else {
					return falseBranch;
				}
			}
		};
		// decide reads these inherited branch fields, so both must be set before the resolver
		// runs.
		conditional.setTrueBranch(new HoldPositionAction());
		conditional.setFalseBranch(new DeployRandomLegionAction());

		RandomTargetSelector gr = new RandomTargetSelector("GR");
		gr.setTrueBranch(new DeployAttackersAction());
		gr.setFalseBranch(conditional);

		RandomTargetSelector tar = new RandomTargetSelector("TAR");
		tar.setTrueBranch(new DeployAttackersAction());
		tar.setFalseBranch(gr);

		RandomTargetSelector ct = new RandomTargetSelector("CT");
		ct.setTrueBranch(new DeployAttackersAction());
		ct.setFalseBranch(tar);

		RandomTargetSelector ba = new RandomTargetSelector("BA");
		ba.setTrueBranch(new DeployAttackersAction());
		ba.setFalseBranch(ct);

		RandomTargetSelector cm = new RandomTargetSelector("CM");
		cm.setTrueBranch(new DeployAttackersAction());
		cm.setFalseBranch(ba);

		RandomTargetSelector bm = new RandomTargetSelector("BM");
		bm.setTrueBranch(new DeployAttackersAction());
		bm.setFalseBranch(cm);

		WeakLegionFilter weakLegion = new WeakLegionFilter();
		weakLegion.setFalseBranch(bm);
		weakLegion.setTrueBranch(new DeployAttackersAction());

		RatioBranch ratio = new RatioBranch();
		ratio.setTrueBranch(new SkipTurnAction());
		ratio.setFalseBranch(weakLegion);

		return new StrategyResolver(ratio);
	}

	/**
	 * Evaluation order is RatioBranch, WeakLegionFilter, then the HC, LC, BM, CM, BA, CT and TAR
	 * selectors, then the reinforcement selector, whose false branch deploys a random legion as
	 * the last fallback.
	 */
	private static StrategyResolver buildPmStrategy() {
		// Storing a ReinforcementSelector in a RandomTargetSelector variable compiles only because
		// it is a subtype; the LC, HC, BA and VIL builders use the concrete type with the same
		// wiring.
		RandomTargetSelector reinforcement = new ReinforcementSelector();
		reinforcement.setTrueBranch(new DeployAttackersAction());
		reinforcement.setFalseBranch(new DeployRandomLegionAction());

		RandomTargetSelector tar = new RandomTargetSelector("TAR");
		tar.setTrueBranch(new DeployAttackersAction());
		tar.setFalseBranch(reinforcement);

		RandomTargetSelector ct = new RandomTargetSelector("CT");
		ct.setTrueBranch(new DeployAttackersAction());
		ct.setFalseBranch(tar);

		RandomTargetSelector ba = new RandomTargetSelector("BA");
		ba.setTrueBranch(new DeployAttackersAction());
		ba.setFalseBranch(ct);

		RandomTargetSelector cm = new RandomTargetSelector("CM");
		cm.setTrueBranch(new DeployAttackersAction());
		cm.setFalseBranch(ba);

		RandomTargetSelector bm = new RandomTargetSelector("BM");
		bm.setTrueBranch(new DeployAttackersAction());
		bm.setFalseBranch(cm);

		RandomTargetSelector lc = new RandomTargetSelector("LC");
		lc.setTrueBranch(new DeployAttackersAction());
		lc.setFalseBranch(bm);

		RandomTargetSelector hc = new RandomTargetSelector("HC");
		hc.setTrueBranch(new DeployAttackersAction());
		hc.setFalseBranch(lc);

		WeakLegionFilter weakLegion = new WeakLegionFilter();
		weakLegion.setTrueBranch(new DeployAttackersAction());
		weakLegion.setFalseBranch(hc);

		RatioBranch ratio = new RatioBranch();
		ratio.setTrueBranch(new SkipTurnAction());
		ratio.setFalseBranch(weakLegion);

		return new StrategyResolver(ratio);
	}

	/**
	 * Evaluation order is RatioBranch, WeakLegionFilter, LC match, PM match, PM selector, BM
	 * match, BM selector, CM match, CM selector, LC selector, TAR selector, reinforcement, then
	 * random deploy. LC's match filter is tried first, while its selector comes late.
	 */
	private static StrategyResolver buildBmStrategy() {
		RandomTargetSelector reinforcement = new ReinforcementSelector();
		reinforcement.setTrueBranch(new DeployAttackersAction());
		reinforcement.setFalseBranch(new DeployRandomLegionAction());

		RandomTargetSelector tar = new RandomTargetSelector("TAR");
		tar.setTrueBranch(new DeployAttackersAction());
		tar.setFalseBranch(reinforcement);

		RandomTargetSelector lc = new RandomTargetSelector("LC");
		lc.setTrueBranch(new DeployAttackersAction());
		lc.setFalseBranch(tar);

		RandomTargetSelector cm = new RandomTargetSelector("CM");
		cm.setTrueBranch(new DeployAttackersAction());
		cm.setFalseBranch(lc);

		MatchingSideFilter cmMatch = new MatchingSideFilter("CM");
		cmMatch.setTrueBranch(new DeployAttackersAction());
		cmMatch.setFalseBranch(cm);

		RandomTargetSelector bm = new RandomTargetSelector("BM");
		bm.setTrueBranch(new DeployAttackersAction());
		bm.setFalseBranch(cmMatch);

		MatchingSideFilter bmMatch = new MatchingSideFilter("BM");
		bmMatch.setTrueBranch(new DeployAttackersAction());
		bmMatch.setFalseBranch(bm);

		RandomTargetSelector pm = new RandomTargetSelector("PM");
		pm.setTrueBranch(new DeployAttackersAction());
		pm.setFalseBranch(bmMatch);

		MatchingSideFilter pmMatch = new MatchingSideFilter("PM");
		pmMatch.setTrueBranch(new DeployAttackersAction());
		pmMatch.setFalseBranch(pm);

		MatchingSideFilter lcMatch = new MatchingSideFilter("LC");
		lcMatch.setTrueBranch(new DeployAttackersAction());
		lcMatch.setFalseBranch(pmMatch);

		WeakLegionFilter weakLegion = new WeakLegionFilter();
		weakLegion.setTrueBranch(new DeployAttackersAction());
		weakLegion.setFalseBranch(lcMatch);

		RatioBranch ratio = new RatioBranch();
		ratio.setTrueBranch(new SkipTurnAction());
		ratio.setFalseBranch(weakLegion);

		return new StrategyResolver(ratio);
	}

	/**
	 * Evaluation order is RatioBranch, WeakLegionFilter, HC match, CM match, CM selector, SM
	 * match, SM selector, HC selector, TAR selector, reinforcement, then random deploy.
	 */
	private static StrategyResolver buildCmStrategy() {
		RandomTargetSelector reinforcement = new ReinforcementSelector();
		reinforcement.setTrueBranch(new DeployAttackersAction());
		reinforcement.setFalseBranch(new DeployRandomLegionAction());

		RandomTargetSelector tar = new RandomTargetSelector("TAR");
		tar.setTrueBranch(new DeployAttackersAction());
		tar.setFalseBranch(reinforcement);

		RandomTargetSelector hc = new RandomTargetSelector("HC");
		hc.setTrueBranch(new DeployAttackersAction());
		hc.setFalseBranch(tar);

		RandomTargetSelector sm = new RandomTargetSelector("SM");
		sm.setTrueBranch(new DeployAttackersAction());
		sm.setFalseBranch(hc);

		MatchingSideFilter smMatch = new MatchingSideFilter("SM");
		smMatch.setTrueBranch(new DeployAttackersAction());
		smMatch.setFalseBranch(sm);

		RandomTargetSelector cm = new RandomTargetSelector("CM");
		cm.setTrueBranch(new DeployAttackersAction());
		cm.setFalseBranch(smMatch);

		MatchingSideFilter cmMatch = new MatchingSideFilter("CM");
		cmMatch.setTrueBranch(new DeployAttackersAction());
		cmMatch.setFalseBranch(cm);

		MatchingSideFilter hcMatch = new MatchingSideFilter("HC");
		hcMatch.setTrueBranch(new DeployAttackersAction());
		hcMatch.setFalseBranch(cmMatch);

		WeakLegionFilter weakLegion = new WeakLegionFilter();
		weakLegion.setTrueBranch(new DeployAttackersAction());
		weakLegion.setFalseBranch(hcMatch);

		RatioBranch ratio = new RatioBranch();
		ratio.setTrueBranch(new SkipTurnAction());
		ratio.setFalseBranch(weakLegion);

		return new StrategyResolver(ratio);
	}

	/**
	 * Evaluation order is RatioBranch, WeakLegionFilter, then the BA, CM, BM, CT, LC and SM
	 * selectors, reinforcement, then random deploy; no TAR or GR check occurs.
	 */
	private static StrategyResolver buildLcStrategy() {
		ReinforcementSelector reinforcement = new ReinforcementSelector();
		reinforcement.setTrueBranch(new DeployAttackersAction());
		reinforcement.setFalseBranch(new DeployRandomLegionAction());

		RandomTargetSelector sm = new RandomTargetSelector("SM");
		sm.setTrueBranch(new DeployAttackersAction());
		sm.setFalseBranch(reinforcement);

		RandomTargetSelector lc = new RandomTargetSelector("LC");
		lc.setTrueBranch(new DeployAttackersAction());
		lc.setFalseBranch(sm);

		RandomTargetSelector ct = new RandomTargetSelector("CT");
		ct.setTrueBranch(new DeployAttackersAction());
		ct.setFalseBranch(lc);

		RandomTargetSelector bm = new RandomTargetSelector("BM");
		bm.setTrueBranch(new DeployAttackersAction());
		bm.setFalseBranch(ct);

		RandomTargetSelector cm = new RandomTargetSelector("CM");
		cm.setTrueBranch(new DeployAttackersAction());
		cm.setFalseBranch(bm);

		RandomTargetSelector ba = new RandomTargetSelector("BA");
		ba.setTrueBranch(new DeployAttackersAction());
		ba.setFalseBranch(cm);

		WeakLegionFilter weakLegion = new WeakLegionFilter();
		weakLegion.setTrueBranch(new DeployAttackersAction());
		weakLegion.setFalseBranch(ba);

		RatioBranch ratio = new RatioBranch();
		ratio.setTrueBranch(new SkipTurnAction());
		ratio.setFalseBranch(weakLegion);

		return new StrategyResolver(ratio);
	}

	/**
	 * Evaluation order is RatioBranch, WeakLegionFilter, then the BM, CM, BA, CT, SM and LC
	 * selectors, reinforcement, then random deploy.
	 */
	private static StrategyResolver buildHcStrategy() {
		ReinforcementSelector reinforcement = new ReinforcementSelector();
		reinforcement.setTrueBranch(new DeployAttackersAction());
		reinforcement.setFalseBranch(new DeployRandomLegionAction());

		RandomTargetSelector lc = new RandomTargetSelector("LC");
		lc.setTrueBranch(new DeployAttackersAction());
		lc.setFalseBranch(reinforcement);

		RandomTargetSelector sm = new RandomTargetSelector("SM");
		sm.setTrueBranch(new DeployAttackersAction());
		sm.setFalseBranch(lc);

		RandomTargetSelector ct = new RandomTargetSelector("CT");
		ct.setTrueBranch(new DeployAttackersAction());
		ct.setFalseBranch(sm);

		RandomTargetSelector ba = new RandomTargetSelector("BA");
		ba.setTrueBranch(new DeployAttackersAction());
		ba.setFalseBranch(ct);

		RandomTargetSelector cm = new RandomTargetSelector("CM");
		cm.setTrueBranch(new DeployAttackersAction());
		cm.setFalseBranch(ba);

		RandomTargetSelector bm = new RandomTargetSelector("BM");
		bm.setTrueBranch(new DeployAttackersAction());
		bm.setFalseBranch(cm);

		WeakLegionFilter weakLegion = new WeakLegionFilter();
		weakLegion.setTrueBranch(new DeployAttackersAction());
		weakLegion.setFalseBranch(bm);

		RatioBranch ratio = new RatioBranch();
		ratio.setTrueBranch(new SkipTurnAction());
		ratio.setFalseBranch(weakLegion);

		return new StrategyResolver(ratio);
	}

	/**
	 * Evaluation order is RatioBranch, then the TAR, GR, BA and CT selectors, ending directly in a
	 * random deploy. This tree has no WeakLegionFilter or reinforcement selector.
	 */
	private static StrategyResolver buildCtStrategy() {
		RandomTargetSelector ct = new RandomTargetSelector("CT");
		ct.setTrueBranch(new DeployAttackersAction());
		ct.setFalseBranch(new DeployRandomLegionAction());

		RandomTargetSelector ba = new RandomTargetSelector("BA");
		ba.setTrueBranch(new DeployAttackersAction());
		ba.setFalseBranch(ct);

		RandomTargetSelector gr = new RandomTargetSelector("GR");
		gr.setTrueBranch(new DeployAttackersAction());
		gr.setFalseBranch(ba);

		RandomTargetSelector tar = new RandomTargetSelector("TAR");
		tar.setTrueBranch(new DeployAttackersAction());
		tar.setFalseBranch(gr);

		RatioBranch ratio = new RatioBranch();
		ratio.setTrueBranch(new SkipTurnAction());
		ratio.setFalseBranch(tar);

		return new StrategyResolver(ratio);
	}

	/**
	 * Evaluation order is RatioBranch, the HC, LC and SM match filters, two CT selectors, TAR, GR,
	 * reinforcement, then random deploy; this tree has no WeakLegionFilter.
	 */
	private static StrategyResolver buildBaStrategy() {
		ReinforcementSelector reinforcement = new ReinforcementSelector();
		reinforcement.setTrueBranch(new DeployAttackersAction());
		reinforcement.setFalseBranch(new DeployRandomLegionAction());

		RandomTargetSelector gr = new RandomTargetSelector("GR");
		gr.setTrueBranch(new DeployAttackersAction());
		gr.setFalseBranch(reinforcement);

		RandomTargetSelector tar = new RandomTargetSelector("TAR");
		tar.setTrueBranch(new DeployAttackersAction());
		tar.setFalseBranch(gr);

		RandomTargetSelector ct = new RandomTargetSelector("CT");
		ct.setTrueBranch(new DeployAttackersAction());
		ct.setFalseBranch(tar);

		// A second, separate CT selector sits ahead of the first, so a CT target is tried twice in
		// a row before TAR.
		RandomTargetSelector ct2 = new RandomTargetSelector("CT");
		ct2.setTrueBranch(new DeployAttackersAction());
		ct2.setFalseBranch(ct);

		MatchingSideFilter smMatch = new MatchingSideFilter("SM");
		smMatch.setTrueBranch(new DeployAttackersAction());
		smMatch.setFalseBranch(ct2);

		MatchingSideFilter lcMatch = new MatchingSideFilter("LC");
		lcMatch.setTrueBranch(new DeployAttackersAction());
		lcMatch.setFalseBranch(smMatch);

		MatchingSideFilter hcMatch = new MatchingSideFilter("HC");
		hcMatch.setTrueBranch(new DeployAttackersAction());
		hcMatch.setFalseBranch(lcMatch);

		RatioBranch ratio = new RatioBranch();
		ratio.setTrueBranch(new SkipTurnAction());
		ratio.setFalseBranch(hcMatch);

		return new StrategyResolver(ratio);
	}

	/**
	 * Evaluation order is RatioBranch, three separate BM selectors, reinforcement, then random
	 * deploy, so BM is tried up to three times; this tree has no WeakLegionFilter.
	 */
	private static StrategyResolver buildVilStrategy() {
		ReinforcementSelector reinforcement = new ReinforcementSelector();
		reinforcement.setTrueBranch(new DeployAttackersAction());
		reinforcement.setFalseBranch(new DeployRandomLegionAction());

		RandomTargetSelector bm1 = new RandomTargetSelector("BM");
		bm1.setTrueBranch(new DeployAttackersAction());
		bm1.setFalseBranch(reinforcement);

		RandomTargetSelector bm2 = new RandomTargetSelector("BM");
		bm2.setTrueBranch(new DeployAttackersAction());
		bm2.setFalseBranch(bm1);

		RandomTargetSelector bm3 = new RandomTargetSelector("BM");
		bm3.setTrueBranch(new DeployAttackersAction());
		bm3.setFalseBranch(bm2);

		RatioBranch ratio = new RatioBranch();
		ratio.setTrueBranch(new SkipTurnAction());
		ratio.setFalseBranch(bm3);

		return new StrategyResolver(ratio);
	}

}
