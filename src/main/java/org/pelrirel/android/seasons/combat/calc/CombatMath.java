/*
 * Static combat arithmetic. calculateDamage picks the attacker's per-target value for the
 * defender's unit type and scales it and the defender's defence by legion modifiers. It then
 * passes the results to scaleDamage for the final formula. The other methods are small legion
 * predicates and lookups, and the only shared state is the static Random that scaleDamage uses.
 */
package org.pelrirel.android.seasons.combat.calc;

import java.util.List;
import java.util.Random;

import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public final class CombatMath {
	private static Random random = new Random();

	/**
	 * type sets the exponent 15 - type on the attacker's overtime modifier; with type 5 and a
	 * modifier of 0.9 the count is multiplied by 0.9^10, about 0.35.
	 */
	public static int calculateDamage(Legion attacker, Legion defender, float wallRatio, float deffBonus, boolean keppelBonus, int type) {
		float index = attacker.getAttackModifier();

		// An unknown defender unit type gives 0 here, which makes the final damage 0.
		int numAttackers = getUnitCount(attacker, defender.getUnitType());

		int deffPower = defender.getDefence();
		int deffDef = defender.getDefenceBonus();

		int acuracy = attacker.getUnitCount();
		int chanceMultiplier = 15 - type;

		float deffAccuracy = defender.getDefenceModifier();
		// A modifier that rounds to 0 (from -0.5 up to just under 0.5) is treated as 1, so it has
		// no effect instead of zeroing the result; the two checks below follow the same rule.
		if (Math.round(deffAccuracy) == 0) {
			deffAccuracy = 1;
		}
		float attackAccuracy = attacker.getDamageModifier();
		if (Math.round(attackAccuracy) == 0) {
			attackAccuracy = 1;
		}
		float missChance = attacker.getOvertimeDamageModifier();
		if (Math.round(missChance) == 0) {
			missChance = 1;
		}

		deffPower = Math.round(deffPower * deffAccuracy);
		numAttackers = Math.round(numAttackers * attackAccuracy);
		numAttackers = Math.round(numAttackers * (float) Math.pow(missChance, chanceMultiplier));

		return scaleDamage(index, numAttackers, acuracy, deffPower, deffDef, deffBonus, wallRatio, keppelBonus);
	}

	private static int scaleDamage(float index, int numAttackers, int accuracy, int deffPower, int deffDef, float deffBonus, float wallRatio, boolean keppelBonus) {
		float factor = 10;
		if (keppelBonus) {
			// nextInt(5) yields 0..4, so the factor ranges over 8..12 instead of the fixed 10.
			factor = random.nextInt(5) + 8;
		}

		// With factor 10, deffPower 20, deffDef 0, deffBonus 1, numAttackers 30, index 1, accuracy
		// 100 and wallRatio 1: 80/100*30 = 24, times 10 = 240, times 100 / 3000 = 8, and ceil
		// gives 8.
		return (int) Math.ceil(factor * ((float) (100 - deffPower) / (float) (deffDef + 100) / deffBonus * (float) (numAttackers * index)) * (float) accuracy / 3000f * wallRatio);
	}

	/**
	 * Maps the defender's unit-type code to the attacker's matching per-target value; a null type
	 * throws NullPointerException from the string switch.
	 */
	private static int getUnitCount(Legion legion, String type) {
		switch (type) {
			case "SM":
				return legion.getDamageAgainstSwordsmen();
			case "PM":
				return legion.getDamageAgainstPikemen();
			case "BM":
				return legion.getDamageAgainstBowmen();
			case "CM":
				return legion.getDamageAgainstCrossbowmen();
			case "LC":
				return legion.getDamageAgainstLightCavalry();
			case "HC":
				return legion.getDamageAgainstHeavyCavalry();

			case "BA":
				return legion.getDamageAgainstBallista();
			case "CT":
				return legion.getDamageAgainstCatapults();

			case "FW":
				return legion.getDamageAgainstWalls();
			case "FT":
				return legion.getDamageAgainstTowers();
			case "FG":
				return legion.getDamageAgainstGates();

			case "GR":
				return legion.getDamageAgainstGarrison();

			case "TAR":
				return legion.getDamageAgainstTowerArchers();
			case "VIL":
				return legion.getDamageAgainstVillagers();
		}

		return 0;
	}

	public static boolean isRangedUnitType(int type) {
		return type == 1 || type == 5 || type == 7 || type == 6 || type == 8;
	}

	public static boolean isMeleeUnit(Legion legion) {
		String unitClass = legion.getUnitClass();
		String unitType = legion.getUnitType();
		return unitClass.equals("INFANTRY") || unitClass.equals("CAVALRY") || unitType.equals("GR");
	}

	public static boolean isSlotOne(Legion legion) {
		return legion.getTier() == 1;
	}
	public static boolean isSlotTwo(Legion legion) {
		return legion.getTier() == 2;
	}
	public static boolean isSlotThree(Legion legion) {
		return legion.getTier() == 3;
	}

	public static boolean isFrontLine(Legion legion) {
		return isMeleeUnit(legion) || isSpecialBm(legion);
	}

	private static boolean isSpecialBm(Legion legion) {
		// A BM legion joins the front line only when it is defending and not in tier 1.
		return legion.getUnitType().equals("BM") && !isSlotOne(legion) && legion.getIsDefending();
	}

	public static boolean isActive(Legion legion) {
		return !legion.getIsRouted() && !legion.getIsDefeated();
	}

	public static int getPower(Legion legion, boolean isRanged) {
		if (isRanged) {
			return legion.getAttackingX();
		}
		return legion.getDefensiveX();
	}

	public static int getDefense(Legion legion, boolean isRanged) {
		if (isRanged) {
			return legion.getAttackingY();
		}
		return legion.getDefensiveY();
	}

	public static List<Legion> getActiveLegions(Battle battle) {
		// Returns the defending army while getPlayerTurn is true, otherwise the attacking army.
		return battle.getPlayerTurn() ?  battle.getDefendingArmy() : battle.getAttackingArmy();
	}

	// Reverses an index in the range 0..4; anything else gives -1.
	public static int invertIndex(int index) {
		switch (index) {
			case 0:
				return 4;
			case 1:
				return 3;
			case 2:
				return 2;
			case 3:
				return 1;
			case 4:
				return 0;
		}
		return -1;
	}

	public static int randomInitiative() {
		// Uses a fresh Random instead of the shared field; nextInt(19) + 10 gives 10..28
		// inclusive.
		return new Random().nextInt(19) + 10;
	}
}
