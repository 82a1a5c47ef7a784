/*
 * Scales the wall-formation multiplier by a line penalty and collects target descriptions around
 * the legion's position. appendDetails stops early when the own grid has a blocking line.
 * Otherwise the own side lists the enemy front row and nearby open columns, while the other side
 * checks flanks only when rowIndex is not 0. Both paths end in addWallLineTargets, which walks
 * rows 0 to 2 of one column, and every column bound assumes five columns.
 */
package org.pelrirel.android.seasons.battle.modifier.defense;

import java.util.List;

import org.pelrirel.android.seasons.combat.engine.modifier.formation.field.WallFormationRule;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class DefenseLineModifier extends WallFormationRule {

	public DefenseLineModifier(Legion legion) {
		super(legion);
	}

	@Override
	public float computeModifier(Legion unit, Battle battle, boolean ownSide) {
		return superMultiplier(unit, battle, ownSide) * lineMultiplier(unit, ownSide);
	}

	protected float superMultiplier(Legion unit, Battle battle, boolean ownSide) {
		return super.computeModifier(unit, battle, ownSide);
	}

	protected float lineMultiplier(Legion unit, boolean ownSide) {
		float mul = 1;
		// Only a legion on its own side with defensive X of 0 is penalized: 0.25 when its Y is a
		// valid tier, otherwise 0.1. A parent result of 2.0 therefore becomes 0.5 or 0.2.
		if (ownSide && unit.getDefensiveX() == 0) {
			mul = isValidTier(unit.getDefensiveY()) ? 0.25f : 0.1f;
		}
		return mul;
	}

	private boolean hasBlockingLine(Legion[][] ownGrid, boolean ownSide) {
		// The own side uses the grid-wide blocking check, while the other side only tests row 1.
		return ownSide ? hasBlockingLegions(ownGrid, ownSide) : isRowBlocked(1, ownGrid, ownSide);
	}

	@Override
	public void appendDetails(List<String> details, Battle battle, boolean ownSide) {
		Legion[][] ownGrid = getOwnGrid(battle, ownSide);
		if (hasBlockingLine(ownGrid, ownSide)) {
			return;
		}
		Legion[][] enemyGrid = getEnemyGrid(battle, ownSide);
		if (ownSide) {
			addPrimaryTargets(ownGrid, enemyGrid, details);
		} else {
			addSecondLine(ownGrid, enemyGrid, details);
		}
	}

	protected void addPrimaryTargets(Legion[][] ownGrid, Legion[][] enemyGrid, List<String> details) {
		addRowTargetsAll(groupIndex, enemyGrid[0], details);
		addMainLines(ownGrid, enemyGrid, details);
	}

	private void addSecondLine(Legion[][] ownGrid, Legion[][] enemyGrid, List<String> details) {
		if (rowIndex != 0) {
			addFlankLines(ownGrid, enemyGrid, details);
		}
	}

	private void addFlankLines(Legion[][] ownGrid, Legion[][] enemyGrid, List<String> details) {
		tryFlank(columnIndex, ownGrid, enemyGrid, details);
		tryFlank(columnIndex - 1, ownGrid, enemyGrid, details);
		tryFlank(columnIndex + 1, ownGrid, enemyGrid, details);
	}

	private void tryFlank(int col, Legion[][] ownGrid, Legion[][] enemyGrid, List<String> details) {
		// Bounds of 0 to 4 keep the neighbours of an edge column inside the grid, and targets are
		// added only where the own front slot is empty.
		if (col >= 0 && col <= 4) {
			if (ownGrid[0][col] == null) {
				addWallLineTargets(0, getGroup(col), enemyGrid, ownGrid, details);
			}
		}
	}

	protected void addMainLines(Legion[][] ownGrid, Legion[][] enemyGrid, List<String> details) {
		scanColumn(groupIndex, ownGrid, enemyGrid, details);
		scanColumn(groupIndex - 1, ownGrid, enemyGrid, details);
		scanColumn(groupIndex + 1, ownGrid, enemyGrid, details);
	}

	private void scanColumn(int col, Legion[][] ownGrid, Legion[][] enemyGrid, List<String> details) {
		if (col >= 0 && col <= 4) {
			// A column is scanned from row 1 only when the enemy front slot in it is empty.
			if (enemyGrid[0][col] == null) {
				addWallLineTargets(1, col, enemyGrid, ownGrid, details);
			}
		}
	}

	// Walks back through the rows until a row can be targeted or the last row is reached.
	private void addWallLineTargets(int row, int col, Legion[][] enemyGrid, Legion[][] ownGrid, List<String> details) {
		if (row >= 0 && row <= 2) {
			addRowTargetsFallback(col, enemyGrid[row], details);
			if (!canTarget(getGroup(col), row, enemyGrid)) {
				addWallLineTargets(row + 1, col, enemyGrid, ownGrid, details);
			}
		}
	}
}
