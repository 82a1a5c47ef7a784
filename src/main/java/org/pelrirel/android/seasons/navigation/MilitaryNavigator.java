/*
 * Adds command center and army screens to the attack navigation. Both call openScreen with no
 * bundle and no field/siege key, unlike the inherited openArmy, which goes through navigate.
 */
package org.pelrirel.android.seasons.navigation;

import android.content.Context;

import org.pelrirel.android.seasons.view.formation.ArmyFragment;
import org.pelrirel.android.seasons.view.formation.CommandCenterFragment;
import org.pelrirel.api.seasons.model.ArmyResponse;
import org.pelrirel.api.seasons.model.CommandCenterResponse;

public class MilitaryNavigator extends AttackNavigator {
    public MilitaryNavigator(Context context, int id) {
        super(context, id);
    }

    public void openCommandCenter() {
        openScreen(CommandCenterFragment.class.getCanonicalName(), CommandCenterResponse.class);
    }

    public void openCommandArmy() {
        openScreen(ArmyFragment.class.getCanonicalName(), ArmyResponse.class);
    }
}
