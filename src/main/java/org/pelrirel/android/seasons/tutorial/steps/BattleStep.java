/*
 * Guides the player through an attack. On the village screen it hints the conquer button, and on
 * each listed battle page it hints and arms that page's attack button. On a battle report,
 * touching the attack button ends the step; for a battle that is not a field battle, touching the
 * flee button does too. Any page outside the listed battle pages ends the step at once, while
 * BattleFragment2 is left untouched.
 */
package org.pelrirel.android.seasons.tutorial.steps;

import android.view.MotionEvent;
import android.view.View;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.battle.BattleFragment2;
import org.pelrirel.android.seasons.view.battle.BattleReportFragment;
import org.pelrirel.android.seasons.view.battle.EspionageView;
import org.pelrirel.android.seasons.view.battle.InitiateAttackView;
import org.pelrirel.android.seasons.view.battle.PvpMatchUpView;
import org.pelrirel.android.seasons.view.battle.SetArmyView;
import org.pelrirel.android.seasons.view.battle.WeatherBattleView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.BattleReportResponse;

public class BattleStep extends GuideStep implements View.OnTouchListener {

    @Override
    public void applyToVillage(GameStateView view) {
        tapButton(view, R.id.btn_conquer);
    }

    @Override
    public void apply(BaseViewFragment page) {
        if (page instanceof InitiateAttackView) {
            tapButton(page, R.id.attack_cost);
        } else if (page instanceof PvpMatchUpView) {
            tapButton(page, R.id.footer_button_attack);
        } else if (page instanceof SetArmyView) {
            // Only shows the hint. Unlike tapButton, it sets no touch listener, no page record and
            // no timeout.
            if(page.getView() != null) {
                page.setHintVisible(R.id.footer_button_attack, true);
            }
        } else if (page instanceof WeatherBattleView) {
            tapButton(page, R.id.footer_button_attack);
        } else if (page instanceof EspionageView) {
            tapButton(page, R.id.footer_button_attack);
        } else if (page instanceof BattleReportFragment) {
            // Passes this class as the listener, so the touch finishes the step instead of only
            // clearing the hint.
            tapButtonWithListener(page, R.id.footer_button_attack, this);
            // The tutorial args must be a BattleReportResponse here, or the cast throws.
            boolean isFieldBattle = ((BattleReportResponse) ((BattleReportFragment) page).getTutorialArgs()).getIsFieldBattle();
            if (!isFieldBattle) {
                View fleeButton = page.getView();
                if(fleeButton != null) {
                    fleeButton.findViewById(R.id.flee_button).setOnTouchListener(this);
                }
            }
        } else if(!(page instanceof BattleFragment2)) {
            finishStep();
        }
    }

    /**
     * Returns false so the button still handles the touch as usual. Removing the listener keeps a
     * second touch from calling finishStep again.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        finishStep();
        v.setOnTouchListener(null);
        return false;
    }
}
