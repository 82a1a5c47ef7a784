/*
 * Variant of the row rule that gives a flat 1.0 unless retaliating, and limits the sideways target
 * search by the legion's column. A legion at columnIndex 0 uses only the left lookup, and one at 4
 * uses only the right lookup. Both edge columns also take the nearest legions in the enemy row.
 * Columns accepted by isValidTier use both lookups.
 */
package org.pelrirel.android.seasons.combat.engine.modifier.formation.field;

import java.util.List;

import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class CoverFormationRule extends RowFormationRule {
    public CoverFormationRule(Legion legion) {
        super(legion);
    }

    @Override
    public float computeModifier(Legion legion, Battle battle, boolean isAttacker) {
        // Unlike the wall rule, the non-retaliating case makes no column comparison.
        return this.legion.getIsRetaliating() ? 0.5f : 1.0f;
    }

    @Override
    protected boolean hasLegionInFrontRow(Legion[][] legions) {
        // Outside isValidTier columns no front-row check is made. This returns false, so the row
        // rule always adds the direct line targets there.
        return isValidTier(columnIndex) ? super.hasLegionInFrontRow(legions) : false;
    }

    @Override
    protected void addWallLineTargets(int row, int column, Legion[][] oppLegions, Legion[][] ownLegions, List<String> targetList) {
        boolean center = isValidTier(columnIndex);
        if (center || columnIndex == 0) {
            addLeftTargets(row, column, oppLegions, ownLegions, targetList);
        }
        if (center || columnIndex == 4) {
            addRightTargets(row, column, oppLegions, ownLegions, targetList);
        }
        if (columnIndex == 0 || columnIndex == 4) {
            // Only edge columns scan the enemy row. They take the cell at column, or the nearest
            // legion on each side when that cell is empty.
            addRowTargetsFallback(column, oppLegions[row], targetList);
        }
    }

    @Override
    protected boolean hasLegionBefore(int row, Legion[][] legions) {
        // Row 0 returns true because the loop does not run. Outside isValidTier columns a row
        // never blocks, so any row of 1 or more gives false and the side rows are searched.
        boolean blocked = true;
        for (int i = 0; i < row; i++) {
            Legion[] legionRow = legions[i];
            if (isValidTier(columnIndex)) {
                boolean empty = isRowEmptyInner(legionRow);
                // Column 2 is blocked by any inner occupant. Columns 1 and 3 also need the
                // opposite edge cell (4 or 0) filled.
                if (columnIndex == 2) {
                    blocked = !empty;
                }
                if (columnIndex == 1) {
                    blocked = !empty && legionRow[4] != null;
                }
                if (columnIndex == 3) {
                    blocked = !empty && legionRow[0] != null;
                }
            } else {
                blocked = false;
            }
            if (blocked) {
                break;
            }
        }
        return blocked;
    }
}
