/*
 * Specializes FlagAwareAttackModifier by overriding flaggedMultiplier; the constructor only
 * forwards the legion, so every other behaviour is inherited.
 */
package org.pelrirel.android.seasons.combat.modifier.strategy.type;

import org.pelrirel.android.seasons.combat.legion.modifier.attack.standard.FlagAwareAttackModifier;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Modifier for "BM" legions, with a bonus value of 1.25.
 */
public class BladeMasterModifier extends FlagAwareAttackModifier {

    public BladeMasterModifier(Legion legion) {
        super(legion);
    }

    @Override
    protected float flaggedMultiplier() {
        return 1.25f;
    }
}
