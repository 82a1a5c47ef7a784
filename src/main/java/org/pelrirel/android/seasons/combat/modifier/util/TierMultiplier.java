package org.pelrirel.android.seasons.combat.modifier.util;

import org.pelrirel.api.seasons.model.Legion;

/**
 * Returns a flat multiplier based on the legion's tier: 0.85 for tier 2,
 * 0.9 for tier 3 and 0.8 otherwise.
 */
public class TierMultiplier {

    public static float getTierMultiplier(Legion legion) {
        float mult;
        switch (legion.getTier()) {
            case 2:
                mult = 0.85f;
                break;
            case 3:
                mult = 0.9f;
                break;
            // Tier 1 shares the default, so any unknown tier also gets 0.8.
            case 1:
            default:
                mult = 0.8f;
                break;
        }
        return mult;
    }
}
