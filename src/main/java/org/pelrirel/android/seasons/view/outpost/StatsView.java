/*
 * Shows province statistics from a PVEStatisticsResponse and hosts a switch for the map UI
 * setting. refreshContent writes province counts as plain numbers and the four tax values with a
 * leading plus sign. The switch reads and writes a boolean under "SEA_Map_UI" in the default
 * SharedPreferences. On dismissal the screen forwards the final switch value only if the user
 * flipped it at least once.
 */
package org.pelrirel.android.seasons.view.outpost;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ProvinceActions;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.PVEStatisticsResponse;

public class StatsView extends BaseViewFragment implements SEASwitch.SwitchListener {
    private TextView loyalAmount;
    private TextView unloyalAmount;
    private TextView militaryPresenceAmount;
    private TextView goldAmount;
    private TextView woodAmount;
    private TextView stoneAmount;
    private TextView ironAmount;
    /**
     * Set by onSwitched and read by dismissView to decide whether to forward a bundle.
     */
    private boolean switchChanged;
    private SEASwitch mapUiSwitch;
    private TextView mapUiText;

    @Override
    public RequestHost createController() {
        return createProvinceActions();
    }

    public ProvinceActions createProvinceActions() {
        return new ProvinceActions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.stats_layout;
    }

    @Override
    protected void setupViews(View view) {
        loyalAmount = (TextView) view.findViewById(R.id.loyal_amount);
        unloyalAmount = (TextView) view.findViewById(R.id.unloyal_amount);
        militaryPresenceAmount = (TextView) view.findViewById(R.id.military_presence_amount);
        goldAmount = (TextView) view.findViewById(R.id.gold_amount);
        woodAmount = (TextView) view.findViewById(R.id.wood_amount);
        stoneAmount = (TextView) view.findViewById(R.id.stone_amount);
        ironAmount = (TextView) view.findViewById(R.id.iron_amount);

        setupMapUiSwitch(view);
    }

    private void setupMapUiSwitch(View view) {
        boolean mapUiEnabled = isMapUiEnabled(getContext());
        mapUiSwitch = (SEASwitch) view.findViewById(R.id.show_map_ui_switch);
        // The stored value is applied before the listener is attached, so this initial setup
        // cannot reach onSwitched and mark the switch as changed.
        mapUiSwitch.setSwitchState(mapUiEnabled);
        mapUiSwitch.setOnSwitchListener(this);
        mapUiText = (TextView) view.findViewById(R.id.show_map_ui_text);
        updateMapUiText(mapUiEnabled);
    }

    @Override
    protected void refreshContent() {
        int loyal = ((PVEStatisticsResponse) model).getLoyalProvinces();
        int unloyal = ((PVEStatisticsResponse) model).getUnloyalProvinces();
        int militaryPresence = ((PVEStatisticsResponse) model).getMilitaryPresenceProvinces();
        int gold = ((PVEStatisticsResponse) model).getGoldTaxes();
        int wood = ((PVEStatisticsResponse) model).getWoodTaxes();
        int stone = ((PVEStatisticsResponse) model).getStoneTaxes();
        int iron = ((PVEStatisticsResponse) model).getIronTaxes();

        loyalAmount.setText(String.format(Locale.US, "%d", loyal));
        unloyalAmount.setText(String.format(Locale.US, "%d", unloyal));
        militaryPresenceAmount.setText(String.format(Locale.US, "%d", militaryPresence));
        // Tax values get a literal plus sign, so 12 shows as "+12". Locale.US keeps ASCII digits
        // on any device locale.
        goldAmount.setText(String.format(Locale.US, "+%d", gold));
        woodAmount.setText(String.format(Locale.US, "+%d", wood));
        stoneAmount.setText(String.format(Locale.US, "+%d", stone));
        ironAmount.setText(String.format(Locale.US, "+%d", iron));

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.stats_title);
    }

    @Override
    public void dismissView() {
        // Without a switch change the bundle stays null, as when the other screens close with
        // forwardBundle(null). Otherwise it carries update_map_ui with the switch's current state.
        Bundle bundle = null;
        if (switchChanged) {
            bundle = new Bundle();
            bundle.putBoolean("update_map_ui", mapUiSwitch.getIsSwitchedOn());
        }
        forwardBundle(bundle);
    }

    @Override
    public void onSwitched(boolean isSwitchedOn, View v) {
        // This stays true even if the user toggles the switch back. dismissView then reports the
        // final value.
        switchChanged = true;
        updateMapUiText(isSwitchedOn);
        // The preference is saved on each flip rather than on dismissal.
        saveBooleanPreference(getContext(), "SEA_Map_UI", isSwitchedOn);
    }

    private void updateMapUiText(boolean switchValue) {
        // On selects enable_map_ui and off selects disable_map_ui.
        int resId = switchValue ? R.string.enable_map_ui : R.string.disable_map_ui;
        mapUiText.setText(resId);
    }

    private static void saveBooleanPreference(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        editor.apply();
    }

    /**
     * Static, so it needs only a Context. A key that was never written reads as true, so the map
     * UI defaults to enabled.
     */
    public static boolean isMapUiEnabled(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("SEA_Map_UI", true);
    }
}
