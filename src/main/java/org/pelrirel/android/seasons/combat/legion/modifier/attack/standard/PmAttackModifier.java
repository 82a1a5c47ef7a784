/*
 * Computes a PM legion's attack multiplier from its place in its own grid. The multiplier starts
 * at 1, adds neighbourBonus for each PM legion directly left or right, then doubles while the
 * legion is defending. Only rows 0 and 1 count for neighbours, and columns stay within 0 to 4.
 */
package org.pelrirel.android.seasons.combat.legion.modifier.attack.standard;

import org.pelrirel.android.seasons.combat.engine.modifier.formation.field.WallFormationRule;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public class PmAttackModifier extends WallFormationRule {

	public PmAttackModifier(Legion legion) {
		super(legion);
	}

	@Override
	public float getMultiplier(Battle battle, boolean ownSide) {
		Legion[][] ownGrid = getOwnGrid(battle, ownSide);
		int legionRow = getRow(legion, ownSide);
		int legionCol = getColumn(legion, ownSide);
		float multiplier = 1 + sumNeighbourBonus(legionRow, legionCol, ownGrid);
		// Doubling comes after the neighbour sum: two PM neighbours give 1.2, and 2.4 when
		// defending.
		if (legion.getIsDefending()) {
			multiplier *= 2;
		}
		return multiplier;
	}

	private float sumNeighbourBonus(int legionRow, int legionCol, Legion[][] ownGrid) {
		float neighbourBonus = 0;
		if (hasPmNeighbourLeft(legionRow, legionCol, ownGrid)) {
			neighbourBonus += neighbourBonus();
		}
		if (hasPmNeighbourRight(legionRow, legionCol, ownGrid)) {
			neighbourBonus += neighbourBonus();
		}
		return neighbourBonus;
	}

	protected float neighbourBonus() {
		return 0.1f;
	}

	private boolean hasPmNeighbourLeft(int legionRow, int legionCol, Legion[][] ownGrid) {
		boolean hasPMNeighbourLeft = false;
		// Negative rows and rows 2 and up never count a neighbour, and column 0 has no left slot.
		if (legionRow >= 0 && legionRow < 2) {
			if (legionCol > 0) {
				Legion leftLegion = ownGrid[legionRow][legionCol - 1];
				hasPMNeighbourLeft = leftLegion != null && isPmLegion(leftLegion);
			}
		}
		return hasPMNeighbourLeft;
	}

	private boolean hasPmNeighbourRight(int legionRow, int legionCol, Legion[][] ownGrid) {
		boolean hasPMNeighbourRight = false;
		if (legionRow >= 0 && legionRow < 2) {
			// Column 4 has no right slot, so the check stops there.
			if (legionCol < 4) {
				Legion rightLegion = ownGrid[legionRow][legionCol + 1];
				hasPMNeighbourRight = rightLegion != null && isPmLegion(rightLegion);
			}
		}
		return hasPMNeighbourRight;
	}

	private boolean isPmLegion(Legion legion) {
		return legion.getUnitType().equals("PM");
	}

}
