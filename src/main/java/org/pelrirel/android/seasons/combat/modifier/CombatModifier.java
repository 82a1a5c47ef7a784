package org.pelrirel.android.seasons.combat.modifier;

import java.util.List;

import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Contract for combat modifiers applied during a battle.
 */
public interface CombatModifier {

    /**
     * Returns description lines for this modifier in the given battle context.
     *
     * @param battle the active battle
     * @param isAttacker true when the legion being evaluated is attacking
     * @return list of description strings
     */
    List<String> describe(Battle battle, boolean isAttacker);

    /**
     * Computes the numeric modifier value for the combat calculation.
     *
     * @param opponent the target legion
     * @param battle   the active battle
     * @param isAttacker true when the primary legion is attacking
     * @return the modifier multiplier/value
     */
    float computeModifier(Legion opponent, Battle battle, boolean isAttacker);

    /**
     * Returns the multiplier for the given battle context.
     */
    float getMultiplier(Battle battle, boolean isAttacker);
}
