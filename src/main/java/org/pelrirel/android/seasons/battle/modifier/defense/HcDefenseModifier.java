/*
 * Defense line modifier whose primary targets are only the nearby main lines, leaving out the
 * enemy front row the parent lists first.
 */
package org.pelrirel.android.seasons.battle.modifier.defense;

import java.util.List;

import org.pelrirel.api.seasons.model.Legion;

public class HcDefenseModifier extends DefenseLineModifier {

	public HcDefenseModifier(Legion legion) {
		super(legion);
	}

	@Override
	protected void addPrimaryTargets(Legion[][] enemyGrid, Legion[][] ownGrid, List<String> details) {
		addMainLines(enemyGrid, ownGrid, details);
	}

}
