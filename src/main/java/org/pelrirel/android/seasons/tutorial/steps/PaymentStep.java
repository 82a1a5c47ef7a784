/*
 * Hints the payment button on the village screen and ends the guide on any page passed to apply.
 */
package org.pelrirel.android.seasons.tutorial.steps;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;

public class PaymentStep extends GuideStep {

    @Override
    public void applyToVillage(GameStateView view) {
        tapButton(view, R.id.btn_payment);
    }

    @Override
    public void apply(BaseViewFragment fragment) {
        finishStep();
    }
}
