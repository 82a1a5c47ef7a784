/*
 * Battle-related navigation shared by the building and military navigators; each open method pairs
 * a screen's class name with the response model it loads. Methods that go through navigate also
 * pass a screen key made from the model's simple name, under a field/ or siege/ prefix chosen by
 * fieldMode. The other open methods call the inherited openScreen directly.
 */
package org.pelrirel.android.seasons.navigation;

import android.content.Context;
import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.tooltip.dialog.DelayedDismissDialog;
import org.pelrirel.android.seasons.view.battle.BattleReportFragment;
import org.pelrirel.android.seasons.view.battle.InitiateAttackView;
import org.pelrirel.android.seasons.view.battle.PveMatchUpView;
import org.pelrirel.android.seasons.view.battle.SetArmyView;
import org.pelrirel.android.seasons.view.battle.WeatherBattleView;
import org.pelrirel.android.seasons.view.outpost.ProvinceOutpostFragment;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.api.seasons.model.ArmyResponse;
import org.pelrirel.api.seasons.model.BattleReportResponse;
import org.pelrirel.api.seasons.model.BattleResponse;
import org.pelrirel.api.seasons.model.InitiateAttackResponse;
import org.pelrirel.api.seasons.model.OpponentResponse;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.pelrirel.api.seasons.model.ProvinceOutpostResponse;
import org.pelrirel.api.seasons.model.WeatherBattleResponse;

public abstract class AttackNavigator extends TutorialLoader {
    /**
     * Chooses the prefix in buildScreenKey. The constructor sets it to true, so keys start with
     * field/ until setFieldMode(false) is called.
     */
    private boolean fieldMode;

    AttackNavigator(Context context, int id) {
        super(context, id);
        setFieldMode(true);
    }

    /**
     * Passes fixed bundle values: army_upkeep is 15 and available_gold is 2000. This path uses
     * openScreen, so no field/siege key is built.
     */
    public void openInitiateAttack() {
        Bundle args = new Bundle();
        args.putInt("army_upkeep", 15);
        args.putInt("available_gold", 2000);

        openScreen(InitiateAttackView.class.getCanonicalName(), InitiateAttackResponse.class, args);
    }

    public void openPveMap() {
        openScreen(PveMapFragment.class.getCanonicalName(), PVEMapResponse.class);
    }

    public void openProvinceOutpost() {
        openScreen(ProvinceOutpostFragment.class.getCanonicalName(), ProvinceOutpostResponse.class);
    }

    public void openOpponent() {
        navigate(PveMatchUpView.class.getCanonicalName(), OpponentResponse.class);
    }

    public void openArmy() {
        navigate(SetArmyView.class.getCanonicalName(), ArmyResponse.class);
    }

    public void openWeatherBattle() {
        navigate(WeatherBattleView.class.getCanonicalName(), WeatherBattleResponse.class);
    }

    public void openBattle() {
        navigate(DelayedDismissDialog.class.getCanonicalName(), BattleResponse.class);
    }

    public void openBattleReport() {
        navigate(BattleReportFragment.class.getCanonicalName(), BattleReportResponse.class);
    }

    /**
     * Opens with a prefixed key and no bundle; the private helper below is only ever called from
     * here, with null args.
     */
    protected <M extends GenericJson> void navigate(String screen, Class<M> model) {
        navigateWithBundle(screen, model, null);
    }

    private <M extends GenericJson> void navigateWithBundle(String screen, Class<M> model, Bundle args) {
        openScreen(screen, model, buildScreenKey(model.getSimpleName()), args);
    }

    public void setFieldMode(boolean fieldMode) {
        this.fieldMode = fieldMode;
    }

    /**
     * ArmyResponse gives field/ArmyResponse in field mode and siege/ArmyResponse otherwise.
     */
    protected String buildScreenKey(String key) {
        return String.format(fieldMode ? "field/%s" : "siege/%s", key);
    }
}
