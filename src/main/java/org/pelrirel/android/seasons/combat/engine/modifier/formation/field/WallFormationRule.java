/*
 * Computes the damage factor and target list for a legion on a grid of five columns and up to
 * three rows. computeModifier gives 0.5 while the legion retaliates. Otherwise it compares the
 * legion's column with the opponent's and hands the enemy cell at the opponent's row and this
 * legion's group to adjustRatio. appendDetails builds both grids and adds nothing when the own
 * grid is judged blocked. If not blocked, it walks enemy rows down from 0 and adds keys without
 * duplicates. Subclasses reshape the results through the protected hooks.
 */
package org.pelrirel.android.seasons.combat.engine.modifier.formation.field;

import java.util.List;

import org.pelrirel.android.seasons.combat.modifier.AbstractLegionModifier;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class WallFormationRule extends AbstractLegionModifier {
    public WallFormationRule(Legion legion) {
        super(legion);
    }

    @Override
    public float computeModifier(Legion legion, Battle battle, boolean isAttacker) {
        return this.legion.getIsRetaliating() ? 0.5f : getBaseRatio(legion, battle, isAttacker);
    }

    protected float getBaseRatio(Legion legion, Battle battle, boolean isAttacker) {
        // The opponent's column and row are read with !isAttacker, since it stands on the other
        // side. Example: matching columns keep 1.0. Differing columns give 0.75 when the enemy
        // cell at [row][group] is occupied, and 1.0 when it is empty.
        float bonus = 1.0f;
        int legion1Column = getColumn(this.legion, isAttacker);
        int legion2Column = getColumn(legion, !isAttacker);
        if (!matches(legion1Column, legion2Column)) {
            Legion[][] oppLegions = arrangeLegions(getOpposingLegions(battle, isAttacker), !isAttacker);
            int row = getRow(legion, !isAttacker);
            int group = getGroup(legion1Column);
            bonus = adjustRatio(bonus, oppLegions[row][group]);
        }
        return bonus;
    }

    protected float adjustRatio(float base, Legion oppLegion) {
        // The base passes through when the cell is empty, so this version yields only the base or
        // 0.75.
        return oppLegion == null ? base : 0.75f;
    }

    @Override
    public void appendDetails(List<String> targets, Battle battle, boolean isAttacker) {
        Legion[][] ownLegions = getOwnGrid(battle, isAttacker);
        // When the own grid is blocked, the list is left untouched and no enemy grid is built.
        if (!hasBlockingLegions(ownLegions, isAttacker)) {
            Legion[][] oppLegions = getEnemyGrid(battle, isAttacker);
            addWallTargets(ownLegions, oppLegions, targets);
        }
    }

    protected void addWallTargets(Legion[][] ownLegions, Legion[][] oppLegions, List<String> targetList) {
        // The search starts at enemy row 0 in column groupIndex.
        int row = 0;
        int column = groupIndex;
        addTargetsFromRow(row, column, oppLegions, ownLegions, targetList);
    }

    private void addTargetsFromRow(int row, int column, Legion[][] oppLegions, Legion[][] ownLegions, List<String> targetList) {
        // Rows outside 0 to 2 end the recursion, so at most three rows are visited. Each row's
        // targets are added first, and the search moves down only when canTarget finds nothing
        // there. Example: an empty row 0 adds nothing and continues. A row 1 with a legion in the
        // checked cell adds its targets and stops.
        if (row >= 0 && row <= 2) {
            addWallCellTargets(row, column, oppLegions, ownLegions, targetList);
            if (!canTarget(columnIndex, row, oppLegions)) {
                addTargetsFromRow(row + 1, column, oppLegions, ownLegions, targetList);
            }
        }
    }

    protected void addRowTargetsAll(int column, Legion[] row, List<String> targets) {
        // Always adds the cell at column plus the nearest legion on each side.
        addFirstLegionInRow(column, row, targets);
        addRightLegions(column, row, targets);
        addLeftLegions(column, row, targets);
    }

    protected void addRowTargetsFallback(int column, Legion[] row, List<String> targets) {
        // Looks sideways only when the cell at column is empty.
        if (!addFirstLegionInRow(column, row, targets)) {
            addRightLegions(column, row, targets);
            addLeftLegions(column, row, targets);
        }
    }

    protected boolean addFirstLegionInRow(int column, Legion[] row, List<String> targets) {
        boolean legionFound = false;
        // Columns outside 0 to 4 count as empty, so callers may pass group + 1 or group - 1 at the
        // edges.
        if (column >= 0 && column <= 4) {
            Legion legion = row[column];
            if (legion != null) {
                addLegionTarget(legion, targets);
                legionFound = true;
            }
        }
        return legionFound;
    }

    protected void addRightLegions(int column, Legion[] row, List<String> targets) {
        // The empty loop body is intended: the loop stops at the first column that yields a
        // legion, so only the nearest one to the right is added.
        for (int i = column + 1; i <= 4 && (!addFirstLegionInRow(i, row, targets)); i++) {
        }
    }

    protected void addLeftLegions(int column, Legion[] row, List<String> targets) {
        // Likewise stops at the nearest legion to the left.
        for (int i = column - 1; i >= 0 && (!addFirstLegionInRow(i, row, targets)); i--) {
        }
    }

    private boolean tryAddLegion(Legion legion, int row, int targetColumn, Legion[][] legions, List<String> targets) {
        boolean added = false;
        // Adds the legion only when isColumnBlocked finds nothing ahead of it in the rows above
        // row.
        if (!isColumnBlocked(row, targetColumn, legions)) {
            addLegionTarget(legion, targets);
            added = true;
        }
        return added;
    }

    private void addLegionTarget(Legion legion, List<String> targets) {
        String name = legion.getKeyString();
        // A linear contains check drops duplicates and keeps insertion order.
        if (!targets.contains(name)) {
            targets.add(name);
        }
    }

    protected boolean addLegionAt(int row, int column, Legion[][] legions, List<String> targetList) {
        boolean added = false;
        if (column >= 0 && column <= 4) {
            Legion legion = legions[row][column];
            if (legion != null) {
                tryAddLegion(legion, row, column, legions, targetList);
                // Reports true for any occupant, even one tryAddLegion did not add.
                added = true;
            }
        }
        return added;
    }

    protected void addNextLegion(int row, int column, Legion[][] legions, List<String> targetList) {
        // Only the nearest occupied cell to the right is tried. If it is blocked, nothing further
        // right is considered.
        for (int i = column + 1; i <= 4; i++) {
            Legion legion = legions[row][i];
            if (legion != null) {
                tryAddLegion(legion, row, i, legions, targetList);
                break;
            }
        }
    }

    protected void addPreviousLegion(int row, int column, Legion[][] legions, List<String> targetList) {
        // Only the nearest occupied cell to the left is tried, with the same blocking rule.
        for (int i = column - 1; i >= 0; i--) {
            Legion legion = legions[row][i];
            if (legion != null) {
                tryAddLegion(legion, row, i, legions, targetList);
                break;
            }
        }
    }

    protected void addWallCellTargets(int row, int column, Legion[][] oppLegions, Legion[][] ownLegions, List<String> targetList) {
        // The default cell search takes the cell itself plus the nearest legion on each side, each
        // subject to isColumnBlocked.
        addLegionAt(row, column, oppLegions, targetList);
        addNextLegion(row, column, oppLegions, targetList);
        addPreviousLegion(row, column, oppLegions, targetList);
    }

    protected boolean hasBlockingLegions(Legion[][] legions, boolean isAttacker) {
        int row = 0;
        return isRowBlocked(row, legions, isAttacker);
    }

    protected boolean isRowBlocked(int row, Legion[][] legions, boolean isAttacker) {
        // A legion with rowIndex 0 is never blocked. Otherwise isValidTier on columnIndex picks
        // between the inner-row check and the own-column check.
        return hasRows() ? isValidTier(columnIndex) ? hasLegionsFrom(row, legions, isAttacker) : isNotBlocked(row, legions, isAttacker) : false;
    }

    protected boolean hasLegionsFrom(int row, Legion[][] legions, boolean isAttacker) {
        boolean hasLegion = false;
        // True when any own row from row up to rowIndex - 1 has an occupant in columns 1 to 3.
        for (int i = row; i < rowIndex; i++) {
            if (!isRowEmptyInner(legions[i])) {
                hasLegion = true;
                break;
            }
        }
        return hasLegion;
    }

    protected boolean isNotBlocked(int row, Legion[][] legions, boolean isAttacker) {
        // hasLegionsInColumn returns true when the column is empty, so this is true when a legion
        // stands in the own column before rowIndex.
        return !hasLegionsInColumn(row, columnIndex, legions);
    }

    protected boolean canTarget(int column, int row, Legion[][] legions) {
        boolean occupied = false;
        // True when the row stops the downward walk. For isValidTier columns that means any inner
        // occupant; otherwise the cell at getGroup(column) must be filled.
        if (isValidTier(column)) {
            occupied = !isRowEmptyInner(legions[row]);
        } else {
            int group = getGroup(column);
            occupied = legions[row][group] != null;
        }
        return occupied;
    }

    protected boolean isColumnBlocked(int row, int column, Legion[][] legions) {
        boolean blocked = false;
        // Scans the rows above row. Outside isValidTier columns a cell is blocked by a legion
        // above it. If column does not match columnIndex, it is also blocked by any inner occupant
        // of a row above.
        for (int i = 0; i < row; i++) {
            if (isValidTier(column)) {
                blocked = !isRowEmptyInner(legions[i]);
            } else {
                blocked = legions[i][column] != null;
                if (!matches(columnIndex, column)) {
                    blocked |= !isRowEmptyInner(legions[i]);
                }
            }
            if (blocked) {
                break;
            }
        }
        return blocked;
    }

    protected boolean isRowEmptyInner(Legion[] legionRow) {
        boolean empty = true;
        // Only columns 1 to 3 are checked, so legions in edge columns 0 and 4 never make a row
        // non-empty.
        for (int i = 1; i <= 3; i++) {
            if (legionRow[i] != null) {
                empty = false;
                break;
            }
        }
        return empty;
    }

    protected boolean hasLegionsInColumn(int row, int column, Legion[][] legions) {
        boolean empty = true;
        // Returns true when no legion sits in column between row and rowIndex - 1, and also for
        // columns outside 0 to 4. Callers negate it to mean occupied.
        if (column >= 0 && column <= 4) {
            for (int i = row; i < rowIndex; i++) {
                if (legions[i][column] != null) {
                    empty = false;
                    break;
                }
            }
        }
        return empty;
    }

    private boolean hasRows() {
        return rowIndex != 0;
    }

    protected Legion[][] getOwnGrid(Battle battle, boolean isAttacker) {
        // The own side is arranged with isAttacker and the enemy side with !isAttacker, matching
        // how getBaseRatio reads positions.
        return arrangeLegions(getSideLegions(battle, isAttacker), isAttacker);
    }

    protected Legion[][] getEnemyGrid(Battle battle, boolean isAttacker) {
        return arrangeLegions(getOpposingLegions(battle, isAttacker), !isAttacker);
    }
}
