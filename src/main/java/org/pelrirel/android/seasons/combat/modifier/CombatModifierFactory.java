package org.pelrirel.android.seasons.combat.modifier;

import org.pelrirel.android.seasons.combat.engine.modifier.formation.FormationFactory;
import org.pelrirel.android.seasons.combat.legion.modifier.attack.LegionModifierFactory;
import org.pelrirel.android.seasons.combat.modifier.strategy.StrategyFactory;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Selects and instantiates the correct CombatModifier implementation based on
 * legion tier and the current battle context.
 */
public final class CombatModifierFactory {

    /**
     * Creates the appropriate modifier for the given legion in the given battle.
     * Selection priority:
     *   1. Strategy modifiers  (tier 3 legions)
     *   2. Legion-specific modifiers (tier 2 and above)
     *   3. Formation modifiers (everything else, or when the above yield none)
     *
     * @param legion the legion to create a modifier for
     * @param battle the active battle context
     * @return the appropriate CombatModifier
     */
    public static CombatModifier create(Legion legion, Battle battle) {
        CombatModifier result = null;
        int tier = legion.getTier();
        // Tiers below 2 skip straight to formation modifiers.
        if (tier >= 2) {
            if (tier == 3) {
                result = StrategyFactory.create(legion, battle);
            }
            // Tier 3 falls through to legion modifiers when no strategy exists for its type or
            // battle.
            if (result == null) {
                result = LegionModifierFactory.createForBattle(legion, battle);
            }
        }
        // Formation modifiers are the final fallback for every tier.
        if (result == null) {
            result = FormationFactory.createForBattle(legion, battle);
        }
        return result;
    }
}
