/*
 * Line rule whose position score is scaled by a per-unit bonus from UnitTypeBonus. The damage
 * formula in LineFormationRule is unchanged.
 */
package org.pelrirel.android.seasons.combat.engine.modifier.formation.field;

import org.pelrirel.android.seasons.combat.modifier.util.PositionScore;
import org.pelrirel.android.seasons.combat.modifier.util.UnitTypeBonus;
import org.pelrirel.api.seasons.model.Legion;

public class ShieldedLineFormationRule extends LineFormationRule {
    public ShieldedLineFormationRule(Legion legion) {
        super(legion);
    }

    @Override
    protected float getLegionRatio(Legion legion, boolean isAttacker) {
        // Only this hook differs, so the scaled score still feeds (100 - score) / 100.
        return PositionScore.scaleScore(UnitTypeBonus.getUnitBonus(this.legion), this.legion, legion, isAttacker);
    }
}
