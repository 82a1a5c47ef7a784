package org.pelrirel.android.seasons.combat.modifier.util;

import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Calculates a positioning score for legions based on their location on the
 * arena grid relative to an opposing legion.
 */
public class PositionScore {

    /**
     * Returns a score for the given legion's position relative to the
     * opposing legion.
     */
    public static int computeScore(Legion self, Legion enemy, boolean isDefending) {
        int base = getDistance(self);
        return scaleScore(base, self, enemy, isDefending);
    }

    public static int scaleScore(int base, Legion self, Legion enemy, boolean isDefending) {
        int selfPower = CombatMath.getPower(self, isDefending);
        int selfDef = CombatMath.getDefense(self, isDefending);
        int enemyPower = CombatMath.getPower(enemy, !isDefending);
        int enemyDef = CombatMath.getDefense(enemy, !isDefending);
        // The gap measures how far our column is from the mirror of the enemy's column; 0 means
        // directly opposed.
        int gap = Math.abs(selfDef - CombatMath.invertIndex(enemyDef));
        // Example: base 5, powers 1 and 2, gap 0 gives 5 * 3 = 15.
        return base * (selfPower + enemyPower + gap);
    }

    private static int getDistance(Legion legion) {
        int score = 5;
        // Only "BM" legions get a shorter distance, falling with tier from 4 to 2; other types and
        // tiers keep 5.
        if (legion.getUnitType().equals("BM")) {
            switch (legion.getTier()) {
                case 1:
                    score = 4;
                    break;
                case 2:
                    score = 3;
                    break;
                case 3:
                    score = 2;
                    break;
            }
        }
        return score;
    }
}
