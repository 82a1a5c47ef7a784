/*
 * Starts a PvE attack on a barbarian province from the espionage screen, using the province id,
 * object type, attack type and first-attack flag in the fragment arguments; images default to the
 * barbarian team.
 */
package org.pelrirel.android.seasons.view.battle;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.seasons.actions.AttackLauncher;

public class BarbarianAttackView extends EspionageView {

	@Override
	protected void sendAttack(View view) {
		Bundle b = getArguments();
		int provinceId = b.getInt("province_id");
		int provinceType = b.getInt("province_object_type");
		int attackType = b.getInt("attack_type");
		boolean isFirstAttack = b.getBoolean("isFirstAttack");

		((AttackLauncher) controller).attackPveProvince(provinceId, attackType, provinceType, isFirstAttack);
	}

	@Override
	protected UnitResources.Team getDefaultImageColorType() {
		return UnitResources.Team.BARBARIANS;
	}

}
