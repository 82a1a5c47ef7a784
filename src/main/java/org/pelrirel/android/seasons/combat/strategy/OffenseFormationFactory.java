/*
 * Maps an attacking legion's unit type to a StrategyResolver whose root is a chain of conditional
 * tactic nodes, with one private builder per listed type. Each builder creates nodes from the
 * final fallback upward and links them with setTrueBranch and setFalseBranch, so a node either
 * deploys attackers or passes control down its false branch. Most chains end in a reinforcement
 * check whose false side deploys a random legion. The SM tree instead ends in an inline
 * ConditionalAction that rolls against the legion's lost strength. An unlisted unit type yields
 * null.
 */
package org.pelrirel.android.seasons.combat.strategy;

import org.pelrirel.android.seasons.battle.tactic.deploy.DeployAttackersAction;
import org.pelrirel.android.seasons.battle.tactic.deploy.DeployRandomLegionAction;
import org.pelrirel.android.seasons.battle.tactic.deploy.HoldPositionAction;
import org.pelrirel.android.seasons.battle.tactic.select.ConditionalAction;
import org.pelrirel.android.seasons.battle.tactic.select.LowStrengthBranch;
import org.pelrirel.android.seasons.battle.tactic.select.MatchingSideFilter;
import org.pelrirel.android.seasons.battle.tactic.select.RandomTargetSelector;
import org.pelrirel.android.seasons.battle.tactic.select.ReinforcementSelector;
import org.pelrirel.android.seasons.battle.tactic.select.WeakLegionFilter;
import org.pelrirel.android.seasons.util.RandomUtils;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Factory for building offense formations.
 */
public class OffenseFormationFactory {
	/**
	 * Every call builds new node objects, so resolvers from this factory are not shared between
	 * legions. A type outside the switch returns null, and a null unit type throws
	 * NullPointerException from the String switch.
	 */
	public static StrategyResolver createFormation(Legion attacker) {
		StrategyResolver formation = null;
		switch (attacker.getUnitType()) {
			case "SM":
				formation = buildSmFormation();
				break;
			case "PM":
				formation = buildPmFormation();
				break;
			case "BM":
				formation = buildBmFormation();
				break;
			case "CM":
				formation = buildCmFormation();
				break;
			case "LC":
				formation = buildLcFormation();
				break;
			case "HC":
				formation = buildHcFormation();
				break;
			case "BA":
				formation = buildBaFormation();
				break;
			case "CT":
				formation = buildCtFormation();
				break;
			case "VIL":
				formation = buildVilFormation();
				break;
			default:
				break;
		}
		return formation;
	}

	private static StrategyResolver buildSmFormation() {
		// Anonymous inline node that reads the attacker's unit counts, rolls against the share of
		// strength lost, and returns one of its own branches. It ignores the battle argument.
		ConditionalAction conditional = new ConditionalAction() {
			@Override
			public StrategyNode decide(Legion attacker, Battle battle) {
				// A legion at or above its maximum strength goes straight to the false branch, so
				// the roll below runs only when current strength is below the maximum.
				int maxStrength = attacker.getMaxUnitCount();
				int currentStrength = attacker.getUnitCount();
				// With a maximum of 0 and a non-negative count this test is true, so the division
				// below never sees a zero divisor.
				if (currentStrength >= maxStrength) {
					return falseBranch;
				}

				// Share of strength lost as a whole percentage: the float cast avoids integer
				// division, and the int cast truncates. Max 200 and current 150 give 50 / 200f *
				// 100 = 25. Max 3 and current 2 give 33.33, which becomes 33. Max 1000 and current
				// 999 give 0.1, which becomes 0. For counts from 0 up to max minus 1, the result
				// lies between 0 and 100.
				int damagePercent = (int) ((maxStrength - currentStrength) / (float) maxStrength * 100);

				// The truncated percentage is the only input to the roll, and a legion with no
				// units left passes 100.
				if (RandomUtils.isPercentChance(damagePercent)) {
					return trueBranch;
				} else {
					return falseBranch;
				}
			}
		};
		// Holds position on a true roll, and deploys a random legion on a false roll or at full
		// strength.
		conditional.setTrueBranch(new HoldPositionAction());
		conditional.setFalseBranch(new DeployRandomLegionAction());

		// The target chain below the root runs BM, CM, BA, then CT, and the inline roll above is
		// reached only when all four decline.
		RandomTargetSelector ctOvertake = new RandomTargetSelector("CT");
		ctOvertake.setTrueBranch(new DeployAttackersAction());
		ctOvertake.setFalseBranch(conditional);

		RandomTargetSelector baOvertake = new RandomTargetSelector("BA");
		baOvertake.setTrueBranch(new DeployAttackersAction());
		baOvertake.setFalseBranch(ctOvertake);

		RandomTargetSelector cmOvertake = new RandomTargetSelector("CM");
		cmOvertake.setTrueBranch(new DeployAttackersAction());
		cmOvertake.setFalseBranch(baOvertake);

		RandomTargetSelector bmOvertake = new RandomTargetSelector("BM");
		bmOvertake.setTrueBranch(new DeployAttackersAction());
		bmOvertake.setFalseBranch(cmOvertake);

		WeakLegionFilter weakBranch = new WeakLegionFilter();
		weakBranch.setFalseBranch(bmOvertake);
		weakBranch.setTrueBranch(new DeployAttackersAction());

		// Root: a true low-strength result holds position at once; otherwise control enters the
		// target chain at the BM selector.
		LowStrengthBranch lowStrength = new LowStrengthBranch();
		lowStrength.setTrueBranch(new HoldPositionAction());
		lowStrength.setFalseBranch(bmOvertake);

		return new StrategyResolver(lowStrength);
	}

	/**
	 * Decision order: low-strength check, which holds position, then weak check, then HC, LC, BM,
	 * CM, BA and CT targets, then reinforcements or a random legion.
	 */
	private static StrategyResolver buildPmFormation() {
		ReinforcementSelector reinforcements = new ReinforcementSelector();
		reinforcements.setTrueBranch(new DeployAttackersAction());
		reinforcements.setFalseBranch(new DeployRandomLegionAction());

		RandomTargetSelector ctOvertake = new RandomTargetSelector("CT");
		ctOvertake.setTrueBranch(new DeployAttackersAction());
		ctOvertake.setFalseBranch(reinforcements);

		RandomTargetSelector baOvertake = new RandomTargetSelector("BA");
		baOvertake.setTrueBranch(new DeployAttackersAction());
		baOvertake.setFalseBranch(ctOvertake);

		RandomTargetSelector cmOvertake = new RandomTargetSelector("CM");
		cmOvertake.setTrueBranch(new DeployAttackersAction());
		cmOvertake.setFalseBranch(baOvertake);

		RandomTargetSelector bmOvertake = new RandomTargetSelector("BM");
		bmOvertake.setTrueBranch(new DeployAttackersAction());
		bmOvertake.setFalseBranch(cmOvertake);

		RandomTargetSelector lcOvertake = new RandomTargetSelector("LC");
		lcOvertake.setTrueBranch(new DeployAttackersAction());
		lcOvertake.setFalseBranch(bmOvertake);

		RandomTargetSelector hcOvertake = new RandomTargetSelector("HC");
		hcOvertake.setTrueBranch(new DeployAttackersAction());
		hcOvertake.setFalseBranch(lcOvertake);

		WeakLegionFilter weakBranch = new WeakLegionFilter();
		weakBranch.setTrueBranch(new DeployAttackersAction());
		weakBranch.setFalseBranch(hcOvertake);

		LowStrengthBranch lowStrength = new LowStrengthBranch();
		lowStrength.setTrueBranch(new HoldPositionAction());
		lowStrength.setFalseBranch(weakBranch);

		return new StrategyResolver(lowStrength);
	}

	/**
	 * Decision order: weak check, LC match, PM match, PM target, BM match, BM target, CM match, CM
	 * target, LC target, then reinforcements or a random legion. The defensive BM tree checks the
	 * same units but starts with BM.
	 */
	private static StrategyResolver buildBmFormation() {
		ReinforcementSelector reinforcements = new ReinforcementSelector();
		reinforcements.setTrueBranch(new DeployAttackersAction());
		reinforcements.setFalseBranch(new DeployRandomLegionAction());

		RandomTargetSelector lcOvertake = new RandomTargetSelector("LC");
		lcOvertake.setTrueBranch(new DeployAttackersAction());
		lcOvertake.setFalseBranch(reinforcements);

		RandomTargetSelector cmOvertake = new RandomTargetSelector("CM");
		cmOvertake.setTrueBranch(new DeployAttackersAction());
		cmOvertake.setFalseBranch(lcOvertake);

		MatchingSideFilter cmMatch = new MatchingSideFilter("CM");
		cmMatch.setTrueBranch(new DeployAttackersAction());
		cmMatch.setFalseBranch(cmOvertake);

		RandomTargetSelector bmOvertake = new RandomTargetSelector("BM");
		bmOvertake.setTrueBranch(new DeployAttackersAction());
		bmOvertake.setFalseBranch(cmMatch);

		MatchingSideFilter bmMatch = new MatchingSideFilter("BM");
		bmMatch.setTrueBranch(new DeployAttackersAction());
		bmMatch.setFalseBranch(bmOvertake);

		RandomTargetSelector pmOvertake = new RandomTargetSelector("PM");
		pmOvertake.setTrueBranch(new DeployAttackersAction());
		pmOvertake.setFalseBranch(bmMatch);

		MatchingSideFilter pmMatch = new MatchingSideFilter("PM");
		pmMatch.setTrueBranch(new DeployAttackersAction());
		pmMatch.setFalseBranch(pmOvertake);

		MatchingSideFilter lcMatch = new MatchingSideFilter("LC");
		lcMatch.setTrueBranch(new DeployAttackersAction());
		lcMatch.setFalseBranch(pmMatch);

		WeakLegionFilter weakBranch = new WeakLegionFilter();
		weakBranch.setTrueBranch(new DeployAttackersAction());
		weakBranch.setFalseBranch(lcMatch);

		return new StrategyResolver(weakBranch);
	}

	/**
	 * Decision order: weak check, HC match, CM match, CM target, SM match, SM target, HC target,
	 * then reinforcements or a random legion. Unlike the defensive CM tree, no BM node appears.
	 */
	private static StrategyResolver buildCmFormation() {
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

		RandomTargetSelector cmOvertake = new RandomTargetSelector("CM");
		cmOvertake.setTrueBranch(new DeployAttackersAction());
		cmOvertake.setFalseBranch(smMatch);

		MatchingSideFilter cmMatch = new MatchingSideFilter("CM");
		cmMatch.setTrueBranch(new DeployAttackersAction());
		cmMatch.setFalseBranch(cmOvertake);

		MatchingSideFilter hcMatch = new MatchingSideFilter("HC");
		hcMatch.setTrueBranch(new DeployAttackersAction());
		hcMatch.setFalseBranch(cmMatch);

		WeakLegionFilter weakBranch = new WeakLegionFilter();
		weakBranch.setTrueBranch(new DeployAttackersAction());
		weakBranch.setFalseBranch(hcMatch);

		return new StrategyResolver(weakBranch);
	}

	private static StrategyResolver buildLcFormation() {
		ReinforcementSelector reinforcements = new ReinforcementSelector();
		reinforcements.setTrueBranch(new DeployAttackersAction());
		reinforcements.setFalseBranch(new DeployRandomLegionAction());
		RandomTargetSelector smOvertake = new RandomTargetSelector("SM");
		smOvertake.setTrueBranch(new DeployAttackersAction());
		smOvertake.setFalseBranch(reinforcements);

		RandomTargetSelector lcOvertake = new RandomTargetSelector("LC");
		lcOvertake.setTrueBranch(new DeployAttackersAction());
		lcOvertake.setFalseBranch(smOvertake);

		RandomTargetSelector ctOvertake = new RandomTargetSelector("CT");
		ctOvertake.setTrueBranch(new DeployAttackersAction());
		ctOvertake.setFalseBranch(lcOvertake);

		RandomTargetSelector bmOvertake = new RandomTargetSelector("BM");
		bmOvertake.setTrueBranch(new DeployAttackersAction());
		bmOvertake.setFalseBranch(ctOvertake);

		RandomTargetSelector cmOvertake = new RandomTargetSelector("CM");
		cmOvertake.setTrueBranch(new DeployAttackersAction());
		cmOvertake.setFalseBranch(bmOvertake);

		RandomTargetSelector baOvertake = new RandomTargetSelector("BA");
		baOvertake.setTrueBranch(new DeployAttackersAction());
		baOvertake.setFalseBranch(cmOvertake);

		WeakLegionFilter weakBranch = new WeakLegionFilter();
		weakBranch.setTrueBranch(new DeployAttackersAction());
		weakBranch.setFalseBranch(baOvertake);

		// The resolver starts at the CM target selector, so evaluation runs the CM, BM, CT, LC and
		// SM targets, then reinforcements or a random legion.
		return new StrategyResolver(cmOvertake);
	}

	/**
	 * Decision order: weak check, then BM, CM, BA, CT, SM and LC targets, then reinforcements or a
	 * random legion. This tree uses only target selectors and no match filters.
	 */
	private static StrategyResolver buildHcFormation() {
		ReinforcementSelector reinforcements = new ReinforcementSelector();
		reinforcements.setTrueBranch(new DeployAttackersAction());
		reinforcements.setFalseBranch(new DeployRandomLegionAction());
		RandomTargetSelector lcOvertake = new RandomTargetSelector("LC");
		lcOvertake.setTrueBranch(new DeployAttackersAction());
		lcOvertake.setFalseBranch(reinforcements);

		RandomTargetSelector smOvertake = new RandomTargetSelector("SM");
		smOvertake.setTrueBranch(new DeployAttackersAction());
		smOvertake.setFalseBranch(lcOvertake);

		RandomTargetSelector ctOvertake = new RandomTargetSelector("CT");
		ctOvertake.setTrueBranch(new DeployAttackersAction());
		ctOvertake.setFalseBranch(smOvertake);

		RandomTargetSelector baOvertake = new RandomTargetSelector("BA");
		baOvertake.setTrueBranch(new DeployAttackersAction());
		baOvertake.setFalseBranch(ctOvertake);

		RandomTargetSelector cmOvertake = new RandomTargetSelector("CM");
		cmOvertake.setTrueBranch(new DeployAttackersAction());
		cmOvertake.setFalseBranch(baOvertake);

		RandomTargetSelector bmOvertake = new RandomTargetSelector("BM");
		bmOvertake.setTrueBranch(new DeployAttackersAction());
		bmOvertake.setFalseBranch(cmOvertake);

		WeakLegionFilter weakBranch = new WeakLegionFilter();
		weakBranch.setTrueBranch(new DeployAttackersAction());
		weakBranch.setFalseBranch(bmOvertake);

		return new StrategyResolver(weakBranch);
	}

	/**
	 * Decision order: BA target, CT target, then a random legion. This is the reverse of the
	 * defensive CT tree, and it has no reinforcement check.
	 */
	private static StrategyResolver buildCtFormation() {
		RandomTargetSelector ctOvertake = new RandomTargetSelector("CT");
		ctOvertake.setTrueBranch(new DeployAttackersAction());
		ctOvertake.setFalseBranch(new DeployRandomLegionAction());
		RandomTargetSelector baOvertake = new RandomTargetSelector("BA");
		baOvertake.setTrueBranch(new DeployAttackersAction());
		baOvertake.setFalseBranch(ctOvertake);
		return new StrategyResolver(baOvertake);
	}

	/**
	 * Decision order: HC match, LC match, SM match, then two target selectors both built with CT,
	 * then reinforcements or a random legion. The BM and CM nodes of the defensive BA tree are
	 * absent, and there is no weak check.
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
		return new StrategyResolver(hcMatch);
	}

	/**
	 * Three separate BM target selectors are chained through their false branches, so the BM
	 * target is consulted up to three times before reinforcements. The root is the selector built
	 * last.
	 */
	private static StrategyResolver buildVilFormation() {
		ReinforcementSelector reinforcements = new ReinforcementSelector();
		reinforcements.setTrueBranch(new DeployAttackersAction());
		reinforcements.setFalseBranch(new DeployRandomLegionAction());

		RandomTargetSelector bmOvertake = new RandomTargetSelector("BM");
		bmOvertake.setTrueBranch(new DeployAttackersAction());
		bmOvertake.setFalseBranch(reinforcements);

		RandomTargetSelector bmSecondOvertake = new RandomTargetSelector("BM");
		bmSecondOvertake.setTrueBranch(new DeployAttackersAction());
		bmSecondOvertake.setFalseBranch(bmOvertake);

		RandomTargetSelector bmThirdOvertake = new RandomTargetSelector("BM");
		bmThirdOvertake.setTrueBranch(new DeployAttackersAction());
		bmThirdOvertake.setFalseBranch(bmSecondOvertake);

		return new StrategyResolver(bmThirdOvertake);
	}
}
