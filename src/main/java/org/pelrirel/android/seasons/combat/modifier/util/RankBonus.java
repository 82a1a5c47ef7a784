/*
 * Both lookups read only the legion's tier, so a given tier always yields the same pair of values;
 * for example, tier 2 gives 0.25 from the low scale and 0.4 from the high scale.
 */
package org.pelrirel.android.seasons.combat.modifier.util;

import org.pelrirel.api.seasons.model.Legion;

/**
 * Returns value bonuses based on legion tier.
 */
public class RankBonus {

    /** Returns 0.2, 0.25 or 0.3 for tiers 1 to 3, otherwise 0. */
    public static float getLowTierBonus(Legion legion) {
        float bonus;
        switch (legion.getTier()) {
            case 1:
                bonus = 0.2f;
                break;
            case 2:
                bonus = 0.25f;
                break;
            case 3:
                bonus = 0.3f;
                break;
            // Covers tier 0, negative tiers and any tier above 3.
            default:
                bonus = 0.0f;
        }
        return bonus;
    }

    /** Returns 0.3, 0.4 or 0.5 for tiers 1 to 3, otherwise 0. */
    public static float getHighTierBonus(Legion legion) {
        float bonus;
        switch (legion.getTier()) {
            case 1:
                bonus = 0.3f;
                break;
            case 2:
                bonus = 0.4f;
                break;
            case 3:
                bonus = 0.5f;
                break;
            // Same fallback as the low scale, for any tier outside 1 to 3.
            default:
                bonus = 0.0f;
        }
        return bonus;
    }
}
