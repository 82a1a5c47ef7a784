package org.pelrirel.android.seasons.combat.modifier.util;

/**
 * Applies a percentage-based bonus to combat values.
 */
public class PercentBoost {

    /** Multiplies the given value by 1.15. */
    public static float applyBonus(float value) {
        // Example: 10.0 becomes 11.5.
        return value * 1.15f;
    }
}
