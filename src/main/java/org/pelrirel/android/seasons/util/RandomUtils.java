package org.pelrirel.android.seasons.util;

import java.util.Random;

/**
 * A new Random is created on every call.
 */
public final class RandomUtils {

	/**
	 * Returns true with the given percent probability.
	 * 
	 * @param chance
	 *            the chance in percent
	 * @return whether the roll succeeded
	 */
	public static boolean isPercentChance(int chance) {
		Random random = new Random();
		// Rolls 1-100, so chance 0 or below never succeeds and 100 or above always does; e.g. 30
		// succeeds for rolls 1-30.
		int number = random.nextInt(100) + 1;
		return number <= chance;
	}
}
