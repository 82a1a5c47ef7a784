package org.pelrirel.android.seasons.combat.engine.modifier.formation.field;

import org.pelrirel.api.seasons.model.Legion;

/**
 * Keeps every behaviour of the shielded line rule and only gives the BA type its own class name.
 */
public class GuardedLineFormationRule extends ShieldedLineFormationRule {

    public GuardedLineFormationRule(Legion legion) {
        super(legion);
    }
}
