/*
 * Variant of the wall rule with its own search over the three enemy rows. addWallTargets checks
 * each non-empty enemy row on its own terms. Row 0 goes through the center lookup; rows 1 and 2
 * are searched only when hasLegionBefore finds no blocking row ahead of them. Each search ends in
 * the inherited helpers, which skip duplicate keys. Neighbour columns are judged by scanning the
 * own grid from row 0 to rowIndex. The blocking overrides make hasBlockingLegions depend on the
 * own columns around columnIndex, and never block outside isValidTier columns.
 */
package org.pelrirel.android.seasons.combat.engine.modifier.formation.field;

import java.util.List;

import org.pelrirel.api.seasons.model.Legion;

public class RowFormationRule extends WallFormationRule {
    public RowFormationRule(Legion legion) {
        super(legion);
    }

    @Override
    protected void addWallTargets(Legion[][] ownLegions, Legion[][] oppLegions, List<String> targets) {
        // Unlike the wall version, which walks down only until a row can be targeted, this checks
        // all three enemy rows. Targets from several rows can therefore be collected.
        if (!isEmpty(oppLegions[0])) {
            addCenterTargets(targets, ownLegions, oppLegions);
        }
        if (!isEmpty(oppLegions[1])) {
            addSideTargets(1, oppLegions, ownLegions, targets);
        }
        if (!isEmpty(oppLegions[2])) {
            addSideTargets(2, oppLegions, ownLegions, targets);
        }
    }

    private void addCenterTargets(List<String> targets, Legion[][] ownLegions, Legion[][] oppLegions) {
        Legion[] nextRow = oppLegions[0];
        // From rowIndex 0 the whole front row is taken: the cell at groupIndex plus the nearest
        // legion on each side. From deeper rows the cell or its nearest neighbours count only when
        // hasLegionsInColumn reports the own column empty above rowIndex, and the diagonal lookups
        // are added after that.
        if (rowIndex >= 1) {
            if (hasLegionsInColumn(0, columnIndex, ownLegions)) {
                addRowTargetsFallback(groupIndex, nextRow, targets);
            }
            addAdjacentTargets(groupIndex, nextRow, ownLegions, targets);
        } else {
            addRowTargetsAll(groupIndex, nextRow, targets);
        }
    }

    /**
     * The first argument is the enemy row index (1 or 2). It is passed on as the row to both
     * hasLegionBefore and addWallCellTargets.
     */
    private void addSideTargets(int size, Legion[][] oppLegions, Legion[][] ownLegions, List<String> targets) {
        if (!hasLegionBefore(size, oppLegions)) {
            addWallCellTargets(size, groupIndex, oppLegions, ownLegions, targets);
        }
    }

    /**
     * If the own column left of columnIndex holds no legion up to rowIndex, the enemy cell at
     * group + 1 is tried. If the right one is empty, group - 1 is tried. Each falls back to the
     * nearest legions when its cell is empty.
     */
    private void addAdjacentTargets(int group, Legion[] nextRow, Legion[][] legions, List<String> targets) {
        if (!isPreviousColumnEmpty(legions)) {
            addRowTargetsFallback(group + 1, nextRow, targets);
        }
        if (!isNextColumnEmpty(legions)) {
            addRowTargetsFallback(group - 1, nextRow, targets);
        }
    }

    @Override
    protected void addWallCellTargets(int row, int column, Legion[][] oppLegions, Legion[][] ownLegions, List<String> targetList) {
        // The direct line at column is added only when hasLegionInFrontRow finds nothing in the
        // own grid. The diagonal lookups are tried either way.
        if (!hasLegionInFrontRow(ownLegions)) {
            addLineTargets(row, column, oppLegions, targetList);
        }
        addWallLineTargets(row, column, oppLegions, ownLegions, targetList);
    }

    protected void addLineTargets(int row, int column, Legion[][] legions, List<String> targetList) {
        // If the cell holds a legion, its neighbours are not scanned. This holds even when
        // isColumnBlocked kept that legion out of the list, because addLegionAt reports any
        // occupant as found.
        if (!addLegionAt(row, column, legions, targetList)) {
            addNextLegion(row, column, legions, targetList);
            addPreviousLegion(row, column, legions, targetList);
        }
    }

    protected void addWallLineTargets(int row, int column, Legion[][] oppLegions, Legion[][] ownLegions, List<String> targetList) {
        // Right is tried before left, which sets the order of keys in the list.
        addRightTargets(row, column, oppLegions, ownLegions, targetList);
        addLeftTargets(row, column, oppLegions, ownLegions, targetList);
    }

    protected void addRightTargets(int row, int column, Legion[][] oppLegions, Legion[][] ownLegions, List<String> targetList) {
        // Shifts to column + 1 only when the own column left of columnIndex is empty in rows 0 to
        // rowIndex.
        if (!isPreviousColumnEmpty(ownLegions)) {
            addLineTargets(row, column + 1, oppLegions, targetList);
        }
    }

    protected void addLeftTargets(int row, int column, Legion[][] oppLegions, Legion[][] ownLegions, List<String> targetList) {
        // Shifts to column - 1 only when the own column right of columnIndex is empty in rows 0 to
        // rowIndex.
        if (!isNextColumnEmpty(ownLegions)) {
            addLineTargets(row, column - 1, oppLegions, targetList);
        }
    }

    @Override
    protected boolean hasLegionsFrom(int row, Legion[][] legions, boolean isAttacker) {
        // The row argument is ignored. Blocks only when the own column at columnIndex has a legion
        // before rowIndex and both neighbour columns hold one in rows 0 to rowIndex. At columns 0
        // and 4 a neighbour is off-grid, so this is never true.
        return !hasLegionsInColumn(0, columnIndex, legions) && isPreviousColumnEmpty(legions) && isNextColumnEmpty(legions);
    }

    @Override
    protected boolean isNotBlocked(int row, Legion[][] legions, boolean isAttacker) {
        return false;
    }

    protected boolean hasLegionBefore(int row, Legion[][] legions) {
        // Scans enemy rows above row and stops at the first one that blocks. Outside isValidTier
        // columns a row blocks only if it has an inner occupant and the cell at groupIndex is
        // filled. If no row blocks, the result is false.
        boolean blocked = true;
        for (int i = 0; i < row; i++) {
            Legion[] legionRow = legions[i];
            boolean empty = isRowEmptyInner(legionRow);
            if (isValidTier(columnIndex)) {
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
                blocked = !empty && legionRow[groupIndex] != null;
            }
            if (blocked) {
                break;
            }
        }
        return blocked;
    }

    /**
     * True when column columnIndex - 1 holds a legion in any row from 0 to rowIndex. It is false
     * at column 0 because an off-grid column counts as empty.
     */
    private boolean isPreviousColumnEmpty(Legion[][] oppLegions) {
        return !isColumnEmpty(columnIndex - 1, oppLegions);
    }

    /**
     * True when column columnIndex + 1 holds a legion in rows 0 to rowIndex. It is false at column
     * 4.
     */
    private boolean isNextColumnEmpty(Legion[][] oppLegions) {
        return !isColumnEmpty(columnIndex + 1, oppLegions);
    }

    /**
     * Columns outside 0 to 4 are reported empty. The scan includes rowIndex itself, unlike
     * hasLegionsInColumn, which stops before it.
     */
    private boolean isColumnEmpty(int column, Legion[][] legions) {
        boolean empty = true;
        if (column >= 0 && column <= 4) {
            for (int i = 0; i <= rowIndex; i++) {
                if (legions[i][column] != null) {
                    empty = false;
                    break;
                }
            }
        }
        return empty;
    }

    /**
     * Walks own rows from rowIndex down to 1 and never checks row 0, so rowIndex 0 gives false. In
     * isValidTier columns a row counts when its cells 1 to 3 are all empty. Otherwise a row counts
     * when the cell at columnIndex is filled.
     */
    protected boolean hasLegionInFrontRow(Legion[][] legions) {
        int row = rowIndex;
        boolean blocked = false;
        while (row > 0) {
            Legion[] legionRow = legions[row];
            if (isValidTier(columnIndex)) {
                blocked = isRowEmptyInner(legionRow);
            } else {
                blocked = legionRow[columnIndex] != null;
            }
            if (blocked) {
                break;
            }
            row--;
        }
        return blocked;
    }

    @Override
    protected boolean isColumnBlocked(int row, int column, Legion[][] legions) {
        boolean blocked = false;
        for (int i = 0; i < row; i++) {
            if (isValidTier(column)) {
                blocked = !isRowEmptyInner(legions[i]);
            } else {
                blocked = legions[i][column] != null;
            }
            if (blocked) {
                break;
            }
        }
        return blocked;
    }
}
