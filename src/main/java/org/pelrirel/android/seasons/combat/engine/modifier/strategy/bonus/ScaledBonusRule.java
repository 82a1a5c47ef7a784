/*
 * Casualty modifier whose factor is the HeavyCavalryModifier result times the inherited
 * lineMultiplier.
 */
package org.pelrirel.android.seasons.combat.engine.modifier.strategy.bonus;

import org.pelrirel.android.seasons.combat.modifier2.CasualtyModifier;
import org.pelrirel.android.seasons.combat.modifier.strategy.type.HeavyCavalryModifier;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class ScaledBonusRule extends CasualtyModifier {
    public ScaledBonusRule(Legion legion) {
        super(legion);
    }

    @Override
    public float computeModifier(Legion legion, Battle battle, boolean isAttacker) {
        // A fresh HeavyCavalryModifier is built on each call. Example: a result of 0.8 and a line
        // multiplier of 1.25 give 1.0.
        return new HeavyCavalryModifier(this.legion).computeModifier(legion, battle, isAttacker) * lineMultiplier(legion, isAttacker);
    }
}
