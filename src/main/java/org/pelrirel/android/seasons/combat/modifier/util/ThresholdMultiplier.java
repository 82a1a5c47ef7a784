package org.pelrirel.android.seasons.combat.modifier.util;

import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Provides threshold values used in combat calculations.
 */
public class ThresholdMultiplier {

    /** Returns 2.5 for slot-one legions, 3.0 otherwise. */
    public static float getThreshold(Legion legion) {
        // Slot-one legions need the lower threshold.
        return CombatMath.isSlotOne(legion) ? 2.5f : 3.0f;
    }
}
