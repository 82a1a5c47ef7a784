/*
 * Variant of the wall rule whose multiplier and ratio depend on the legion's own defending flag
 * and tier.
 */
package org.pelrirel.android.seasons.combat.engine.modifier.formation.field;

import org.pelrirel.android.seasons.combat.modifier.util.ThresholdMultiplier;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class CommanderFormationRule extends WallFormationRule {
    public CommanderFormationRule(Legion legion) {
        super(legion);
    }

    @Override
    public float getMultiplier(Battle battle, boolean isAttacker) {
        // Defending legions take their factor from ThresholdMultiplier; all others get 1.0.
        return this.legion.getIsDefending() ? ThresholdMultiplier.getThreshold(legion) : 1.0f;
    }

    @Override
    protected float getBaseRatio(Legion legion, Battle battle, boolean isAttacker) {
        // Tier 2 skips the column comparison and always gets 1.0. Other tiers use the wall
        // calculation, which reaches adjustRatio below only when the columns differ.
        return this.legion.getTier() != 2 ? super.getBaseRatio(legion, battle, isAttacker) : 1.0f;
    }

    @Override
    protected float adjustRatio(float base, Legion targetLegion) {
        if (this.legion.getTier() == 3) {
            if (targetLegion == null) {
                base = 1.25f;
            }
        } else {
            if (targetLegion != null) {
                base = 0.75f;
            }
        }
        return base;
    }
}
