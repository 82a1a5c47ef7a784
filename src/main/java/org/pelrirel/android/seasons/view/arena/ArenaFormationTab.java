/*
 * Renders the arena formation tab from a BrawStatisticResponse model: the weather, the attack and
 * defence statistics, and a recruit button that is shown only while some restoring cost is
 * positive. Each refresh first consumes the restore flags in the fragment arguments, refilling
 * legions in the model and zeroing the matching cost. It then updates the views and reports any
 * diamonds spent. Clicks either open the restore dialog, whose unit totals are recomputed just
 * before it is built, or ask the ArenaPresenter to open the attack or defence formation once
 * ArenaResources.hasTargets accepts the legions.
 */
package org.pelrirel.android.seasons.view.arena;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.view.SowInfoRow;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.dialog.RestoreArenaArmyDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.android.seasons.view.battle.WeatherResources;
import org.pelrirel.api.seasons.model.BattleLegionResponse;
import org.pelrirel.api.seasons.model.BrawStatisticResponse;

public class ArenaFormationTab extends TabViewLayout {

    private SowInfoRow attackFirstRow;
    private SowInfoRow attackSecondRow;
    private TextView weatherDescription;
    private ImageView weatherImage;
    private Button recruitButton;
    private SowInfoRow defenceFirstRow;
    private SowInfoRow defenceSecondRow;
    private SowInfoRow defenceThirdRow;
    /**
     * These four sums hold unit counts and capacities for legion type 0 (army) and type 1
     * (mercenaries). computeLegionTotals rebuilds them from zero just before the restore dialog is
     * created, so they only hold current values after that call.
     */
    private int armyUnits = 0;
    private int armyCapacity = 0;
    private int mercUnits = 0;
    private int mercCapacity = 0;

    @Override
    public ArenaPresenter createController() {
        return new ArenaPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.tournament_formation_tab_view;
    }

    @Override
    protected void setupViews(View rootView) {

        TextView weatherTitle = (TextView) rootView.findViewById(R.id.weather_description_title);
        weatherTitle.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
        weatherTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        TextView title = (TextView) rootView.findViewById(R.id.formation_title);
        title.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        weatherImage = (ImageView) rootView.findViewById(R.id.weather_image);
        weatherDescription = (TextView) rootView.findViewById(R.id.weather_description_text);

        recruitButton = (Button) rootView.findViewById(R.id.recruit_all);
        recruitButton.setOnClickListener(this);

        // Attack section
        attackFirstRow = (SowInfoRow) rootView.findViewById(R.id.attack_first_row);
        attackSecondRow = (SowInfoRow) rootView.findViewById(R.id.attack_second_row);

        Button attackButton = (Button) rootView.findViewById(R.id.attack_formation_btn);
        attackButton.setOnClickListener(this);

        // Defence section
        defenceFirstRow = (SowInfoRow) rootView.findViewById(R.id.defence_first_row);
        defenceSecondRow = (SowInfoRow) rootView.findViewById(R.id.defence_second_row);
        defenceThirdRow = (SowInfoRow) rootView.findViewById(R.id.defence_third_row);

        Button defenceButton = (Button) rootView.findViewById(R.id.defence_formation_btn);
        defenceButton.setOnClickListener(this);
    }

    @Override
    protected void refreshContent() {

        // This must come before updateRecruitButton and the row updates, so that zeroed costs and
        // refilled unit counts show in this same refresh.
        applyRestoredArmies();

        updateWeather();

        updateRecruitButton();

        updateAttackRows();

        updateDefenceRows();

       handleDiamondsSpent();
    }

    private void applyRestoredArmies() {
        Bundle bundle = getArguments();
        // Each flag is removed once it has been read, so a later refresh does not refill the
        // legions or reset the cost again.
        if (bundle != null && bundle.getBoolean("army_restored")) {
            bundle.remove("army_restored");
            refillLegions(0);
            // a zero cost lets the recruit button be hidden
            ((BrawStatisticResponse) model).setRecruitingLegionCost(0);
        }

        if (bundle != null && bundle.getBoolean("mercs_restored")) {
            bundle.remove("mercs_restored");
            refillLegions(1);
            // a zero cost lets the recruit button be hidden
            ((BrawStatisticResponse) model).setRecruitingMercLegionCost(0);
        }
    }

    /**
     * Sets every legion of the given type to its maximum unit count, changing the model in place.
     * A null legion list is skipped.
     */
    private void refillLegions(int legionType) {
        List<BattleLegionResponse> legions = ((BrawStatisticResponse) model).getLegions();
        if (legions != null) {
            for (BattleLegionResponse legion : legions) {
                if (legion.getLegionType() == legionType) {
                    legion.setUnitCount(legion.getMaxUnitCount());
                }
            }
        }
    }

    private void updateDefenceRows() {
        defenceFirstRow.setValue(((BrawStatisticResponse) model).getDefendingLegionsCount());
        defenceSecondRow.setValue(((BrawStatisticResponse) model).getDefensiveArmyStrength());
        defenceThirdRow.setValue(((BrawStatisticResponse) model).getFortificationStrength());
    }

    private void updateAttackRows() {
        attackFirstRow.setValue(((BrawStatisticResponse) model).getAttackingLegionsCount());
        attackSecondRow.setValue(((BrawStatisticResponse) model).getAttackArmyStrength());
    }

    private void updateWeather() {
        // A single weather type id picks both the icon and the effect text through
        // WeatherResources.
        int weatherTypeId = ((BrawStatisticResponse) model).getWeather().getWeatherType();

        weatherImage.setImageResource(WeatherResources.getWeatherIconRes(weatherTypeId));
        weatherDescription.setText(WeatherResources.getWeatherEffectRes(weatherTypeId));
    }

    private void updateRecruitButton() {
        int armyCost = ((BrawStatisticResponse) model).getRecruitingLegionCost();
        int mercsCost = ((BrawStatisticResponse) model).getRecruitingMercLegionCost();

        // The button is hidden only when both costs are zero or below. For example, army cost 0
        // and mercenary cost 5 keeps it visible, so the mercenaries can still be restored.
        if (armyCost <= 0 && mercsCost <= 0) {
            recruitButton.setVisibility(View.GONE);
        } else {
            recruitButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Recognised ids lead to a dialog or a presenter call, and any other id calls enableInput
        // instead.
        switch (v.getId()) {
            case R.id.recruit_all:
                showRecoverDialog();
                break;

            case R.id.attack_formation_btn:
                startFormation(true);
                break;

            case R.id.defence_formation_btn:
                startFormation(false);
                break;

            default:
                enableInput();
        }
    }

    private void startFormation(boolean forAttack) {
        // If hasTargets rejects the legions, neither formation screen opens and the no-legions
        // dialog is shown.
        if (ArenaResources.hasTargets(((BrawStatisticResponse) model).getLegions())) {
            if (forAttack) {
                ((ArenaPresenter) controller).openMainArena((BrawStatisticResponse) model);
            } else {
                ((ArenaPresenter) controller).openSiegeDefense((BrawStatisticResponse) model);
            }
        } else {
            showNoLegionsDialog();
        }
    }

    private void showNoLegionsDialog() {
        String title = getString(R.string.military_building_info_tab_title);
        String okBtnText = getString(R.string.ok);
        String message = getString(R.string.arena_recover_legions_message);

        BaseDialog confirmNoLegionsDialog = CommonDialog.newInstance(
                BaseDialog.DialogType.ONE_BUTTON_DIALOG, title, message, okBtnText,
                "", "", null);
        confirmNoLegionsDialog.show(getFragmentManager(), "setFormationDialog");
    }

    private void showRecoverDialog() {
        String title = getString(R.string.recover_dialog_title);
        // The costs and the diamond balance are captured as finals here, so the dialog's listener
        // works with these snapshot values, not with values read at click time.
        final int recruitArmyCost = ((BrawStatisticResponse) model).getRecruitingLegionCost();
        final int recruitMercsCost = ((BrawStatisticResponse) model).getRecruitingMercLegionCost();
        final int diamonds = getSessionInfo().getValueTwo();

        // This must run before newInstance, because the dialog receives the four total fields by
        // value.
        computeLegionTotals();

        RestoreArenaArmyDialog dialog = RestoreArenaArmyDialog.newInstance(title,
                recruitArmyCost, recruitMercsCost, diamonds, armyUnits, armyCapacity, mercUnits, mercCapacity,
                new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle args, int buttonId) {
                        switch (buttonId) {
                            case R.id.btn_restore_army:
                                restoreTroops(recruitArmyCost, diamonds, false);
                                break;
                            case R.id.btn_restore_mercs:
                                restoreTroops(recruitMercsCost, diamonds, true);
                                break;
                        }
                    }
                });
        dialog.setSkipDispatch(true);
        // Input is re-enabled before the dialog is shown.
        enableInput();
        dialog.show(getFragmentManager(), RestoreArenaArmyDialog.TAG);
    }

    private void restoreTroops(int requiredDiamonds, int playerDiamonds, boolean isMercs) {
        // The check is inclusive, so required 40 with 40 owned proceeds. Required 50 with 40 owned
        // instead shows the no-diamonds dialog for 50 on the child fragment manager, with no
        // presenter call.
        if (requiredDiamonds <= playerDiamonds) {
            disableInput();
            if (isMercs) {
                ((ArenaPresenter) controller).openRestoreMercs((BrawStatisticResponse) model, requiredDiamonds);
            } else {
                ((ArenaPresenter) controller).openRestoreArmy((BrawStatisticResponse) model, requiredDiamonds);
            }
        } else {
            NoDiamondsDialog.newInstance(getActivity(), controller, requiredDiamonds)
                    .show(getChildFragmentManager(), NoDiamondsDialog.TAG);
        }
    }

    private void handleDiamondsSpent() {
        // Missing or empty arguments mean nothing was spent, so there is nothing to track.
        if (getArguments() == null || getArguments().isEmpty()) {
            return;
        }

        ValueStore valueStore = getSessionInfo();
        int diamondsSpent = getArguments().getInt("diamonds_spent", 0);
        // A positive amount is tracked together with two session values and then removed, so each
        // spend is reported only once across refreshes.
        if (diamondsSpent > 0) {
            TrackerEvents.trackArenaRestore(((DispatcherActivity) getActivity()).getTrackerService(),
                    valueStore.getValueNone(), valueStore.getValueTwo(), diamondsSpent);
            getArguments().remove("diamonds_spent");
        }
    }

    @Override
    public boolean isSubviewOpen() {
        return false;
    }

    /**
     * Sums units and capacities per legion type, skipping the FORTIFICATION unit class and
     * ignoring types other than 0 and 1. For example, army legions at 30/50 and 20/50 plus a
     * mercenary legion at 10/40 give armyUnits 50, armyCapacity 100, mercUnits 10 and mercCapacity
     * 40.
     */
    private void computeLegionTotals() {
        armyUnits = 0;
        armyCapacity = 0;
        mercUnits = 0;
        mercCapacity = 0;
        for (BattleLegionResponse legion : ((BrawStatisticResponse) model).getLegions()) {
            if ("FORTIFICATION".equals(legion.getUnitClass())) {
                continue;
            }
            switch (legion.getLegionType()) {
                case 0:
                    armyUnits += legion.getUnitCount();
                    armyCapacity += legion.getMaxUnitCount();
                    break;

                case 1:
                    mercUnits += legion.getUnitCount();
                    mercCapacity += legion.getMaxUnitCount();
                    break;
            }
        }
    }
}
