/*
 * Replaces the base detail fragment's upgrade control with a single centre button that uses the
 * building_upgrade label and the military upgrade selector drawable.
 */
package org.pelrirel.android.seasons.view.buildings2;

import android.view.View;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.building2.BuildingDetailFragment;

public class BuildingUpgradeView extends BuildingDetailFragment {

    @Override
    protected void addUpgradeButton(View v) {
        setupCenterButton(v, getString(R.string.building_upgrade), R.drawable.selector_military_upgrade);
    }
}
