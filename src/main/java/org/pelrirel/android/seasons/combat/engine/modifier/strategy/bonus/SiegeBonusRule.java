/*
 * Battle bonus modifier that takes its multiplier from PikemanModifier for the same legion.
 */
package org.pelrirel.android.seasons.combat.engine.modifier.strategy.bonus;

import org.pelrirel.android.seasons.combat.modifier2.BattleBonusModifier;
import org.pelrirel.android.seasons.combat.modifier.strategy.type.PikemanModifier;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class SiegeBonusRule extends BattleBonusModifier {
    public SiegeBonusRule(Legion legion) {
        super(legion);
    }

    @Override
    public float getMultiplier(Battle battle, boolean isAttacker) {
        // Builds a new PikemanModifier on each call. The rest of the inherited behaviour is
        // unchanged.
        return new PikemanModifier(this.legion).getMultiplier(battle, isAttacker);
    }
}
