/*
 * Damage factor that falls linearly with a position score from PositionScore. Its details list
 * every opposing legion that isActive accepts.
 */
package org.pelrirel.android.seasons.combat.engine.modifier.formation.field;

import java.util.List;

import org.pelrirel.android.seasons.combat.modifier.AbstractLegionModifier;
import org.pelrirel.android.seasons.combat.modifier.util.PositionScore;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class LineFormationRule extends AbstractLegionModifier {
    public LineFormationRule(Legion legion) {
        super(legion);
    }

    @Override
    public float computeModifier(Legion legion, Battle battle, boolean isAttacker) {
        float legionRatio = getLegionRatio(legion, isAttacker);
        // The score is a percentage taken off. Example: a score of 20 gives (100 - 20) / 100 =
        // 0.8, and a score of 0 gives 1.0.
        return 1.0f * ((100.0f - legionRatio) / 100.0f);
    }

    /**
     * Subclasses override only this hook to change the score; the formula in computeModifier stays
     * the same.
     */
    protected float getLegionRatio(Legion legion, boolean isAttacker) {
        return PositionScore.computeScore(this.legion, legion, isAttacker);
    }

    @Override
    public void appendDetails(List<String> list, Battle battle, boolean isAttacker) {
        for (Legion oppLegion : getOpposingLegions(battle, isAttacker)) {
            if (isActive(oppLegion)) {
                list.add(oppLegion.getKeyString());
            }
        }
    }
}
