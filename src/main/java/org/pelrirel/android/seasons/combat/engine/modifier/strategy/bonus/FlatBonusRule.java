/*
 * Override modifier that returns a fixed 1.25 from the isBmLegion hook; everything else is
 * inherited.
 */
package org.pelrirel.android.seasons.combat.engine.modifier.strategy.bonus;

import org.pelrirel.android.seasons.combat.modifier2.OverrideModifier;
import org.pelrirel.api.seasons.model.Legion;

public class FlatBonusRule extends OverrideModifier {
    public FlatBonusRule(Legion legion) {
        super(legion);
    }

    @Override
    protected float isBmLegion() {
        return 1.25f;
    }
}
