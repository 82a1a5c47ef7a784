/*
 * Specializes FlankAttackModifier by overriding flankBonus; the constructor only forwards the
 * legion, so every other behaviour is inherited.
 */
package org.pelrirel.android.seasons.combat.modifier.strategy.type;

import org.pelrirel.android.seasons.combat.legion.modifier.attack.standard.FlankAttackModifier;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Modifier for "HC" legions, with a bonus value of 0.15.
 */
public class HeavyCavalryModifier extends FlankAttackModifier {

    public HeavyCavalryModifier(Legion legion) {
        super(legion);
    }

    @Override
    protected float flankBonus() {
        return 0.15f;
    }
}
