package org.pelrirel.android.seasons.combat.modifier.util;

import java.util.List;

import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Applies flanking bonuses based on formation geometry.
 */
public class FlankBonus {

    /**
     * Applies the flank bonus when the attacker's inverted column equals the
     * defender's column and neither side has an active legion with a lower
     * power value in that column.
     *
     * @param boost  the base combat modifier to modify
     * @param attacker the legion performing the attack
     * @param defender the legion being attacked
     * @param battle   the active battle
     * @param isAttacking true when the attacker is an attacker
     * @return the modified boost with flank bonus applied
     */
    public static float applyFlankBonus(float boost, Legion attacker, Legion defender,
                                         Battle battle, boolean isAttacking) {
        int defCol = CombatMath.getDefense(attacker, isAttacking);
        int flankCol = CombatMath.invertIndex(defCol);
        int enemyCol = CombatMath.getDefense(defender, !isAttacking);
        // The bonus needs the mirrored column to equal the enemy's column and no supporting legion
        // in front on either side.
        if (flankCol == enemyCol
                && !hasFlankSupport(defCol, enemyCol, attacker, defender, battle, isAttacking)) {
            // Example: boost 1.0 becomes 1.3 for slot three, 1.2 otherwise.
            boost *= getFlankFactor(attacker);
        }
        return boost;
    }

    /** Slot three gets a 30% flank bonus, others get 20%. */
    private static float getFlankFactor(Legion legion) {
        return CombatMath.isSlotThree(legion) ? 1.3f : 1.2f;
    }

    // -- Geometry scan ----------------------------------------------------------

    /**
     * Looks for an active legion with a lower power value in the same column,
     * first on the attacker's side, then on the defender's side.
     */
    private static boolean hasFlankSupport(int myDefCol, int enemyCol,
                                            Legion attacker, Legion defender, Battle battle,
                                            boolean isSide1) {
        int atkStr = CombatMath.getPower(attacker, isSide1);
        int defStr = CombatMath.getPower(defender, !isSide1);
        // A row-0 attacker cannot have a lower row ahead of it, so its side is not scanned.
        if (atkStr >= 1) {
            List<Legion> list = isSide1 ? battle.getAttackingArmy() : battle.getDefendingArmy();
            for (Legion l : list) {
                // The attacker itself never qualifies, since its own power is not below atkStr.
                if (CombatMath.getDefense(l, isSide1) == myDefCol
                        && CombatMath.getPower(l, isSide1) < atkStr
                        && CombatMath.isActive(l)) {
                    return true;
                }
            }
        }
        // The defender's side is scanned with the inverted flag so its rows and columns use its
        // own orientation.
        if (defStr >= 1) {
            List<Legion> list = isSide1 ? battle.getDefendingArmy() : battle.getAttackingArmy();
            for (Legion l : list) {
                if (CombatMath.getDefense(l, !isSide1) == enemyCol
                        && CombatMath.getPower(l, !isSide1) < defStr
                        && CombatMath.isActive(l)) {
                    return true;
                }
            }
        }
        return false;
    }
}
