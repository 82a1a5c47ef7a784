/*
 * A RowFormationRule with no overrides, so it uses the row targeting unchanged.
 */
package org.pelrirel.android.seasons.combat.engine.modifier.formation.field;

import org.pelrirel.api.seasons.model.Legion;

public class ArcherFormationRule extends RowFormationRule {
    public ArcherFormationRule(Legion legion) {
        super(legion);
    }
}
