/*
 * Modifier that changes nothing: computeModifier always returns a factor of 1.0 and appendDetails
 * adds no target keys. FormationFactory's siege table uses it for "FW", "FG" and "FT".
 */
package org.pelrirel.android.seasons.combat.engine.modifier.formation;

import java.util.List;

import org.pelrirel.android.seasons.combat.modifier.AbstractLegionModifier;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class PassiveFormationRule extends AbstractLegionModifier {
    public PassiveFormationRule(Legion legion) {
        super(legion);
    }

    @Override
    public float computeModifier(Legion legion, Battle battle, boolean isAttacker) {
        return 1.0f;
    }

    @Override
    public void appendDetails(List<String> list, Battle battle, boolean isAttacker) {
        // this rule adds no targets
    }
}
