package org.pelrirel.android.seasons.combat.calc;

import java.util.List;
import java.util.Random;

import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public final class CombatMath {
	private static Random random = new Random();

	public static int calculateDamage(Legion attacker, Legion defender, float wallRatio, float deffBonus, boolean keppelBonus, int type) {
		float index = attacker.a();

		int numAttackers = getUnitCount(attacker, defender.S());

		int deffPower = defender.y();
		int deffDef = defender.z();

		int acuracy = attacker.R();
		// The miss chance is raised to the power 15 minus type, so lower type values shrink the
		// attacker count more; type 5 gives exponent 10.
		int chanceMultiplier = 15 - type;

		float deffAccuracy = defender.A();
		// Values that round to zero are treated as 1 so the multiplications below cannot wipe out
		// power or attacker count.
		if (Math.round(deffAccuracy) == 0) {
			deffAccuracy = 1;
		}
		float attackAccuracy = attacker.x();
		if (Math.round(attackAccuracy) == 0) {
			attackAccuracy = 1;
		}
		float missChance = attacker.N();
		if (Math.round(missChance) == 0) {
			missChance = 1;
		}

		deffPower = Math.round(deffPower * deffAccuracy);
		numAttackers = Math.round(numAttackers * attackAccuracy);
		numAttackers = Math.round(numAttackers * (float) Math.pow(missChance, chanceMultiplier));

		return scaleDamage(index, numAttackers, acuracy, deffPower, deffDef, deffBonus, wallRatio, keppelBonus);
	}

	private static int scaleDamage(float index, int numAttackers, int accuracy, int deffPower, int deffDef, float deffBonus, float wallRatio, boolean keppelBonus) {
		// With the keppel bonus the fixed factor of 10 becomes a random whole number from 8 to 12.
		float factor = 10;
		if (keppelBonus) {
			factor = random.nextInt(5) + 8;
		}

		// Example: factor 10, deffPower 20, deffDef 0, deffBonus 1, 10 attackers, index 1,
		// accuracy 300, wallRatio 1 gives ceil(10 × 0.8 × 10 × 0.1) = 8.
		return (int) Math.ceil(factor * ((float) (100 - deffPower) / (float) (deffDef + 100) / deffBonus * (float) (numAttackers * index)) * (float) accuracy / 3000f * wallRatio);
	}

	/**
	 * Unknown type codes give 0 attackers, which makes the computed damage 0.
	 */
	private static int getUnitCount(Legion legion, String type) {
		switch (type) {
			case "SM":
				return legion.s();
			case "PM":
				return legion.r();
			case "BM":
				return legion.k();
			case "CM":
				return legion.m();
			case "LC":
				return legion.q();
			case "HC":
				return legion.p();

			case "BA":
				return legion.j();
			case "CT":
				return legion.l();

			case "FW":
				return legion.w();
			case "FT":
				return legion.u();
			case "FG":
				return legion.o();

			case "GR":
				return legion.n();

			case "TAR":
				return legion.t();
			case "VIL":
				return legion.v();
		}

		return 0;
	}

	public static boolean isRangedUnitType(int type) {
		return type == 1 || type == 5 || type == 7 || type == 6 || type == 8;
	}

	public static boolean isMeleeUnit(Legion legion) {
		String unitClass = legion.Q();
		String unitType = legion.S();
		// Infantry and cavalry count as melee by class; GR counts by unit type.
		return unitClass.equals("INFANTRY") || unitClass.equals("CAVALRY") || unitType.equals("GR");
	}

	public static boolean isSlotOne(Legion legion) {
		return legion.P() == 1;
	}
	public static boolean isSlotTwo(Legion legion) {
		return legion.P() == 2;
	}
	public static boolean isSlotThree(Legion legion) {
		return legion.P() == 3;
	}

	public static boolean isFrontLine(Legion legion) {
		return isMeleeUnit(legion) || isSpecialBm(legion);
	}

	private static boolean isSpecialBm(Legion legion) {
		// A BM legion is front line only outside slot one and only when its E flag is set.
		return legion.S().equals("BM") && !isSlotOne(legion) && legion.E();
	}

	public static boolean isActive(Legion legion) {
		return !legion.G() && !legion.D();
	}

	public static int getPower(Legion legion, boolean isRanged) {
		if (isRanged) {
			return legion.e();
		}
		return legion.B();
	}

	public static int getDefense(Legion legion, boolean isRanged) {
		if (isRanged) {
			return legion.f();
		}
		return legion.C();
	}

	public static List<Legion> getActiveLegions(Battle battle) {
		return battle.q() ?  battle.i() : battle.e();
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
		// Returns a value from 10 to 28 inclusive.
		return new Random().nextInt(19) + 10;
	}
}
