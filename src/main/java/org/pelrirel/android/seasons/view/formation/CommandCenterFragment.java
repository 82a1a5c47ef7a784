/*
 * Detail screen for the command-center building. refreshContent reads the CommandCenterResponse
 * model and fills in the title, the upgrade progress, the army stats, a grid of legions, two
 * diamond-priced restore buttons and a recruit warning. Clicks go to ArmyActions for showing
 * defences, restoring the army and opening building views. The restore costs and counts are
 * computed during a refresh and kept in fields, and the click handler reads them from there, so
 * clicks act on the prices of the last refresh.
 */
package org.pelrirel.android.seasons.view.formation;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ArmyActions;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.battle.UnitResources;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.CommandCenterResponse;
import org.pelrirel.api.seasons.model.LegionResponse;

public class CommandCenterFragment extends BuildingDetailView {

    private GridView legionsList;
    private Button restoreArmyButton;
    private Button restoreArmyAndScoutsButton;
    private TextView cantRecruitWarningText;
    /**
     * Set in refreshContent; onCenterFooterClick reads its key string.
     */
    private BuildingData buildingData;
    private int diamondBalance;
    /**
     * restoreArmyCost, restoreArmyCount, restoreArmyAndScoutsCost and restoreScoutsCount are set
     * in updateRestoreButtons and passed to restoreArmy by onClick.
     */
    private int restoreArmyCost;
    private int restoreArmyCount;
    private int restoreArmyAndScoutsCost;
    private int restoreScoutsCount;

    @Override
    public RequestHost createController() {
        return createArmyActions();
    }

    @Override
    protected void setupViews(View rootView) {
        // The base class sets up its own views before this fragment looks up the command-center
        // ones.
        super.setupViews(rootView);
        legionsList = (GridView) rootView.findViewById(R.id.legions_list);
        restoreArmyButton = (Button) rootView.findViewById(R.id.restore_army);
        // The fragment itself is the click listener; onClick dispatches by view id.
        restoreArmyButton.setOnClickListener(this);
        restoreArmyAndScoutsButton = (Button) rootView.findViewById(R.id.restore_army_and_scouts);
        restoreArmyAndScoutsButton.setOnClickListener(this);
        cantRecruitWarningText = (TextView) rootView.findViewById(R.id.cant_recruit_all_warning_text);

        ((Button) rootView.findViewById(R.id.set_siege_defenses)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.set_outside_defenses)).setOnClickListener(this);
        setDoNotIntercept(false);
    }

    @Override
    protected void refreshContent() {
        // When closeIfRequested returns true, nothing is refreshed.
        boolean toBeClosed = closeIfRequested();
        if (!toBeClosed) {
            buildingData = ((CommandCenterResponse) model).getData();
            setTitle(buildingData.getName());
            updateBuildingProgress();
            updateArmyStats();
            updateLegionsList();
            updateRestoreButtons();
            // The visibility is set here and then possibly overridden by updateRecruitWarning, so
            // the call order matters: the warning stays hidden whenever both restore prices are
            // zero, even if getCanHireAll is false.
            int visibility = ((CommandCenterResponse) model).getCanHireAll() ? View.GONE : View.VISIBLE;
            cantRecruitWarningText.setVisibility(visibility);
            updateRecruitWarning();
        }
    }

    private void updateRecruitWarning() {
        int restoreArmyAllPrice = ((CommandCenterResponse) model).getArmyRestoreAllPrice();
        int restoreArmyAndScoutsAllPrice = ((CommandCenterResponse) model).getArmyRestoreAllAndScoutsPrice();
        if (restoreArmyAllPrice == 0 && restoreArmyAndScoutsAllPrice == 0) {
            cantRecruitWarningText.setVisibility(View.GONE);
        }
    }

    private void updateRestoreButtons() {
        restoreArmyCount = ((CommandCenterResponse) model).getArmyRestoreAllPriceWithWeapon();
        // The displayed cost is the base price plus the weapon figure. For a price of 40 and 10
        // the button shows 50, and the 10 is kept as the count passed to tracking.
        restoreArmyCost = ((CommandCenterResponse) model).getArmyRestoreAllPrice() + restoreArmyCount;
        restoreScoutsCount = ((CommandCenterResponse) model).getArmyRestoreAllAndScountsPriceWithWeapon();
        restoreArmyAndScoutsCost = ((CommandCenterResponse) model).getArmyRestoreAllAndScoutsPrice() + restoreScoutsCount;
        // Buttons are hidden with GONE and made visible again when their cost becomes positive.
        if (restoreArmyCost > 0) {
            restoreArmyButton.setVisibility(View.VISIBLE);
            // The balance comes from getSessionInfo().getValueTwo() and is read again on every
            // refresh.
            diamondBalance = getSessionInfo().getValueTwo();
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            String buttonText = getString(R.string.recover_all, String.valueOf(restoreArmyCost));
            spannable.append(buttonText);
            // The appended "." is a placeholder covered by the ImageSpan, so the diamond icon is
            // drawn right after the price. For text of length 12 the span covers index 12 to 13.
            spannable.append(".");
            spannable.setSpan(new ImageSpan(getActivity(), R.drawable.img_res_diamonds, ImageSpan
                    .ALIGN_BASELINE), buttonText.length(), buttonText.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            restoreArmyButton.setText(spannable, TextView.BufferType.SPANNABLE);
            // The text is coloured negative only when the cost is higher than the balance.
            if (restoreArmyCost > diamondBalance) {
                restoreArmyButton.setTextColor(resolveColor(R.color.TextColorNegative));
            }
        } else {
            restoreArmyButton.setVisibility(View.GONE);
        }
        // The second button appears only when its cost is positive and differs from the army-only
        // cost. With 50 and 75 both buttons show; with 50 and 50 only the first one does.
        if (restoreArmyAndScoutsCost > 0 && restoreArmyAndScoutsCost != restoreArmyCost) {
            restoreArmyAndScoutsButton.setVisibility(View.VISIBLE);
            diamondBalance = getSessionInfo().getValueTwo();
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            String buttonText = getString(R.string.restore_army_and_scouts, String.valueOf(restoreArmyAndScoutsCost));
            spannable.append(buttonText);
            spannable.append(".");
            spannable.setSpan(new ImageSpan(getActivity(), R.drawable.img_res_diamonds, ImageSpan
                    .ALIGN_BASELINE), buttonText.length(), buttonText.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            restoreArmyAndScoutsButton.setText(spannable, TextView.BufferType.SPANNABLE);
            if (restoreArmyAndScoutsCost > diamondBalance) {
                restoreArmyAndScoutsButton.setTextColor(resolveColor(R.color.TextColorNegative));
            }
        } else {
            restoreArmyAndScoutsButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The super handler always runs first; ids not listed here reach only that handler.
        switch (v.getId()) {
            case R.id.set_siege_defenses:
                ((ArmyActions) controller).showSiegeDefendingArmy();
                break;
            case R.id.set_outside_defenses:
                ((ArmyActions) controller).showArmy();
                break;
            case R.id.restore_army:
                restoreArmy(restoreArmyCost, restoreArmyCount, false);
                break;
            case R.id.restore_army_and_scouts:
                restoreArmy(restoreArmyAndScoutsCost, restoreScoutsCount, true);
                break;
        }
    }

    void restoreArmy(int cost, int weaponsCount, boolean withScouts) {
        // A cost of zero or less does nothing.
        if (cost > 0) {
            ValueStore valueStore = getSessionInfo();
            // The balance is read again before checkRequirement so the check uses the current
            // session value.
            diamondBalance = valueStore.getValueTwo();
            if (checkRequirement(cost)) {
                // The restore is tracked, and building details are shown, only when
                // checkRequirement(cost) returns true.
                TrackerEvents
                        .trackArmyRestored(((DispatcherActivity) getActivity()).getTrackerService(), valueStore, cost, weaponsCount, true);
                String buildingKey = ((CommandCenterResponse) model).getData().getKeyString();
                ((ArmyActions) controller).showBuildingDetails(buildingKey, withScouts);
            }
        }
    }

    private void updateArmyStats() {
        // Hides the pre-loading view once data is available.
        preLoadingView.setVisibility(View.GONE);

        buildingInfo.clearProperties();
        buildingInfo.clearProperties();

        int occupiedArmyQuarters = ((CommandCenterResponse) model).getArmyQuarters();
        int totalArmyQuarters = ((CommandCenterResponse) model).getTotalArmyQuarters();
        // Formats as "occupied/total", for example 12/20; Locale.US keeps the digits ASCII.
        String armyQuartersFormat = String.format(Locale.US, "%d/%d", occupiedArmyQuarters, totalArmyQuarters);
        int fortificationStrength = ((CommandCenterResponse) model).getRealFortificationsStrength();
        int armyStrength = ((CommandCenterResponse) model).getRealArmyStrength();
        buildingInfo.addProperty(R.drawable.soldier_blue, getString(R.string.strenght), String.valueOf(armyStrength));
        buildingInfo.addProperty(R.drawable.wall, getString(R.string.fort_strenght), String.valueOf(fortificationStrength));
        buildingInfo.addProperty(R.drawable.houses, getString(R.string.military_army_quarters), armyQuartersFormat);
    }

    private void updateLegionsList() {
        List<LegionResponse> legions = ((CommandCenterResponse) model).getLegions();
        // A new adapter is built on every refresh, so the grid always shows the legions of the
        // current model.
        LegionAdapter legionAdapter = new LegionAdapter(getActivity(), legions);
        legionsList.setAdapter(legionAdapter);
    }

    private class LegionAdapter extends ArrayAdapter<LegionResponse> {
        private List<LegionResponse> legions;
        private LayoutInflater inflater;

        LegionAdapter(Context context, List<LegionResponse> legions) {
            // The superclass gets no resource and no items; getCount and getView are overridden to
            // read this class's own legions list instead.
            super(context, 0);
            this.legions = legions;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null legion list shows an empty grid.
            return legions == null ? 0 : legions.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every state set below is set on both branches of each
            // condition to clear what a previous legion left on the view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.legion_view_commandcenter, parent, false);
            }
            LegionResponse legion = legions.get(position);
            String type = legion.getUnitType();
            int grade = legion.getTier();
            int count = legion.getUnitCount();
            int unitTitleId = UnitResources.getBaseUnitName(type);
            // The unit image depends on the unit type, the blue team and the tier; the rank badge
            // below depends on the legion level.
            int drawableId = UnitResources.getUnitDrawable(type, UnitResources.Team.BLUE, grade);

            ImageView rankImg = (ImageView) convertView.findViewById(R.id.img_legion_rank);
            rankImg.setImageResource(UnitResources.getRankDrawable(legion.getLevel()));
            rankImg.setVisibility(View.VISIBLE);

            TextView status = (TextView) convertView.findViewById(R.id.tv_status);
            status.setText(getString(unitTitleId));

            ImageView background = (ImageView) convertView.findViewById(R.id.img_legion);
            background.setImageResource(drawableId);
            background.setBackgroundColor(resolveColor(R.color.Transperant));

            // Saturation 0 draws empty legions in greyscale; the filter is cleared for legions with
            // units.
            if (count <= 0) {
                background.setColorFilter(createGreyscaleFilter(0f));
            } else {
                background.clearColorFilter();
            }

            TextView countView = (TextView) convertView.findViewById(R.id.tv_count);
            countView.setText(String.valueOf(count));

            int militaryTradition;
            // A null military tradition is treated as 0.
            if (legion.getMilitaryTradition() != null) {
                militaryTradition = legion.getMilitaryTradition();
            } else {
                militaryTradition = 0;
            }

            TextView militaryTraditionText = (TextView) convertView.findViewById(R.id.military_tradition_circle);
            ImageView marginImageView = (ImageView) convertView.findViewById(R.id.grey_line);
            marginImageView.setVisibility(View.VISIBLE);
            // A positive tradition shows the number in its circle and aligns the count to the
            // start. Otherwise the circle is hidden, the count is centred and its padding is
            // zeroed.
            if (militaryTradition > 0) {
                militaryTraditionText.setVisibility(View.VISIBLE);
                militaryTraditionText.setText(String.valueOf(militaryTradition));
                UnitResources.setFittingTextSize(militaryTraditionText);
                countView.setGravity(Gravity.START);
            } else {
                militaryTraditionText.setVisibility(View.GONE);
                countView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                countView.setPadding(0, 0, 0, 0);
            }
            return convertView;

        }
    }

    private ColorMatrixColorFilter createGreyscaleFilter(float saturation) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Per ColorMatrix.setSaturation, 0 maps every colour to grey and 1 leaves colours
        // unchanged.
        colorMatrix.setSaturation(saturation);

        return new ColorMatrixColorFilter(colorMatrix);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.keep);
    }

    @Override
    protected int getExtraInfoLayoutRes() {
        return R.layout.view_command_center;
    }

    @Override
    public String getWinSoundPath() {
        return null;
    }

    public ArmyActions createArmyActions() {
        return new ArmyActions();
    }

    @Override
    public void onCenterFooterClick(View view) {
        super.onCenterFooterClick(view);
        // Input is enabled again after the base class has handled the click.
        enableInput();
        String buildingKey = buildingData.getKeyString();
        // A non-null progress means construction is under way, so the footer offers cancellation
        // instead of an upgrade.
        boolean isUnderConstruction = ((CommandCenterResponse) model).getProgress() != null;
        if (isUnderConstruction) {
            showCancelDialog(((CommandCenterResponse) model).getProgress());
        } else {
            BuildingListItem upgrade = ((CommandCenterResponse) model).getUpgrade();
            // The building view opens only when an upgrade exists and carries data, and the
            // inherited cancelRequested flag is passed along; otherwise the click does nothing
            // more.
            if (upgrade != null && upgrade.getData() != null) {
                ((ArmyActions) controller).openBuildingView(buildingKey, upgrade, cancelRequested);
            }
        }
    }

    private void updateBuildingProgress() {
        BuildingProgress progress = ((CommandCenterResponse) model).getProgress();
        // showCancel is true exactly when a progress entry exists, and the progress is passed on
        // with it.
        boolean showCancel = progress != null;
        updateUpgradeButton(showCancel, false, progress);
        BuildingListItem upgrade = ((CommandCenterResponse) model).getUpgrade();
        updateButton(upgrade);
    }
}
