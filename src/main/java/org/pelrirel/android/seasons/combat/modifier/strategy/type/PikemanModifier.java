package org.pelrirel.android.seasons.combat.modifier.strategy.type;

import org.pelrirel.android.seasons.combat.legion.modifier.attack.standard.PmAttackModifier;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Modifier for "PM" legions, with a bonus value of 0.15.
 */
public class PikemanModifier extends PmAttackModifier {

    public PikemanModifier(Legion legion) {
        super(legion);
    }

    @Override
    protected float neighbourBonus() {
        // Overrides the parent's hook with a fixed 0.15 for "PM" legions.
        return 0.15f;
    }
}
