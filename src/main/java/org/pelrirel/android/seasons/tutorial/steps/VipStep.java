/*
 * Taps the VIP button on the village screen, and ends the step on any later screen.
 */
package org.pelrirel.android.seasons.tutorial.steps;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;

public class VipStep extends GuideStep {

    @Override
    public void applyToVillage(GameStateView gameStateView) {
        tapButton(gameStateView, R.id.btn_vip);
    }

    @Override
    public void apply(BaseViewFragment fragment) {
        finishStep();
    }

}
