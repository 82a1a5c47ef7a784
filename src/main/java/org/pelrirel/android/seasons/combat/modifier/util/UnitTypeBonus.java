package org.pelrirel.android.seasons.combat.modifier.util;

import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Returns flat bonus values based on the legion's unit type.
 */
public class UnitTypeBonus {

    /**
     * Returns the bonus for the given legion based on its unit type;
     * 0 for types without a bonus.
     */
    public static int getUnitBonus(Legion legion) {
        int bonus = 0;
        // Unlisted types keep 0; a null type throws NullPointerException in the string switch.
        switch (legion.getUnitType()) {
            case "CT":
                bonus = isBarracksBonus(legion);
                break;
            case "BA":
                bonus = getRankBonus(legion);
                break;
        }
        return bonus;
    }

    private static int isBarracksBonus(Legion legion) {
        int bonus = 0;
        if (CombatMath.isSlotOne(legion)) {
            bonus = 1;
        }
        return bonus;
    }

    private static int getRankBonus(Legion legion) {
        int bonus = 0;
        // Tier 1 gets 2, tier 2 gets 1, all other tiers get 0.
        switch (legion.getTier()) {
            case 1:
                bonus = 2;
                break;
            case 2:
                bonus = 1;
                break;
        }
        return bonus;
    }
}
