/*
 * Shows a scouting report on an opponent before an attack. refreshContent reads the
 * EspionageResponse model, and loadLegions sorts the deployed army into a legion list, a grid of
 * formation slots and a list of fortification entries. showSummary and showFortifications then
 * reveal more detail as the espionage degree rises: below 2 the totals show "?", and from 6 up the
 * formation and fortifications appear. The footer button sends the attack through an
 * AttackLauncher controller, and fortification counters are written from formationSlots and the
 * tower and wall counts kept in fields.
 */
package org.pelrirel.android.seasons.view.battle;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.fortification.FortificationsInfoLayout;
import org.pelrirel.android.seasons.custom.fortification.FortificationsLayout;
import org.pelrirel.android.seasons.custom.widget.BattleFormationLayout;
import org.pelrirel.android.seasons.custom.widget.NonRectangularButton;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AttackLauncher;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.api.seasons.model.BattleLegionResponse;
import org.pelrirel.api.seasons.model.EspionageResponse;

public class EspionageView extends CountdownView implements
        BattleFormationLayout.LegionInfoListener {

    private GridView legionsList;
    private View formationArrows;
    private BattleFormationLayout formation;
    protected FortificationsLayout fortificationsLayout;
    private TextView totalUnitsValue;
    private TextView totalFortificationsValue;
    private TextView totalFortifications;
    private TextView totalDefaultUnitsValue;
    private TextView legionsTitle;
    private TextView formationLabel;

    /**
     * Units listed in the grid, excluding fortification and terrain codes; rebuilt by every
     * loadLegions call.
     */
    private ArrayList<BattleLegionResponse> legions;
    /**
     * One entry per formation slot, null where the slot is empty; its size is the formation's line
     * count times 5.
     */
    private ArrayList<BattleLegionResponse> formationSlots;

    /**
     * Tower counts set by updateFortificationCounts and shown again by clearFortificationCount
     * when a tower slot is emptied.
     */
    private int leftTowerCount;
    private int rightTowerCount;
    /**
     * Set from the siege garrison count in showFortifications and shown by clearFortificationCount
     * for emptied wall and gate slots.
     */
    private int wallCount;
    private ArrayList<BattleLegionResponse> fortificationResponses;
    /**
     * Keyed by object identity, so each response object has its defensive Y flipped only once,
     * even when refreshContent runs again on the same model.
     */
    private final Set<BattleLegionResponse> invertedFortifications =
            Collections.newSetFromMap(new IdentityHashMap<BattleLegionResponse, Boolean>());

    @Override
    public RequestHost createController() {
        return createAttackLauncher();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_espionage;
    }

    protected boolean hasFooterView() {
        return true;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.attack_footer_layout;
    }

    @Override
    public boolean canGoBack() {
        // Back navigation is allowed only when DispatcherActivity reports PveMatchUpView as the
        // current view class.
        return DispatcherActivity.getCurrentViewClass().equals(
                PveMatchUpView.class.getName());
    }

    @Override
    protected void setupViews(View view) {
        bindViews(view);
        setDoNotIntercept(true);
        // On tablets the root view splits multi-touch events among its children, while the
        // container does not split them, asks its parents not to intercept touches and takes no
        // focus.
        if (DeviceUtils.isTablet()) {
            rootView.setMotionEventSplittingEnabled(true);
            containerView.requestDisallowInterceptTouchEvent(true);
            containerView.setMotionEventSplittingEnabled(false);
            containerView.setFocusable(false);
            containerView.setFocusableInTouchMode(false);
        }
    }

    private void bindViews(View view) {
        setupFooter(view);
        formation = (BattleFormationLayout) view
                .findViewById(R.id.espionage_formation_container);
        setDoNotIntercept(true);
        legionsList = (GridView) view
                .findViewById(R.id.espionage_legions_list);
        formationArrows = view.findViewById(R.id.formation_arrows);
        formationLabel = (TextView) view.findViewById(R.id.tv_espionage_formation);
        legionsTitle = (TextView) view
                .findViewById(R.id.espionage_legions_title);
        totalUnitsValue = (TextView) view
                .findViewById(R.id.espionage_total_units_value);
        totalFortificationsValue = (TextView) view
                .findViewById(R.id.espionage_total_fortifications_value);
        totalFortifications = (TextView) view
                .findViewById(R.id.espionage_total_fortifications);
        totalDefaultUnitsValue = (TextView) view
                .findViewById(R.id.espionage_total_default_units_value);
        fortificationsLayout = (FortificationsLayout) view.findViewById(R.id.fortifications_holder);
        formation.setShowLegionInfoOnFort(this);
    }

    private void setupFooter(View view) {
        // The cast requires the footer to sit in a RelativeLayout; any other parameter type throws
        // ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) footerView.getLayoutParams();
        params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.attack_footer_margin_top), 0, 0);
        params.height = getResources().getDimensionPixelSize(R.dimen.dp60);
        footerView.setLayoutParams(params);
        NonRectangularButton startBtn = ((NonRectangularButton) view
                .findViewById(R.id.footer_button_attack));
        startBtn.setOnClickListener(this);
    }

    @Override
    protected void refreshContent() {
        super.refreshContent();
        // Must run first: showSummary reads this.legions, and showFortifications reads
        // formationSlots and fortificationResponses, all of which loadLegions rebuilds.
        loadLegions(formation.getFormationLines());
        showSummary();
        if (((EspionageResponse) model).getEspionageDegree() >= 6) {
            showFortifications();
        }
    }

    /**
     * Fills the totals. Fortification strength shows "?" below degree 2, and both fortification
     * views are hidden when the strength is 0 or less, whatever the degree. At degree 0 the legion
     * list and its title are hidden even when legions exist.
     */
    private void showSummary() {
        int totalUnits = ((EspionageResponse) model).getMyArmyStrength();
        int totalFortifications = ((EspionageResponse) model).getForitificationsStrenght();
        int attackDefaultUnitsCount = ((EspionageResponse) model).getEnemyArmyStrength();
        int espionageLevel = ((EspionageResponse) model).getEspionageDegree();
        totalUnitsValue.setText(NumberFormatter.formatGrouped(totalUnits));
        if (espionageLevel < 2) {
            totalFortificationsValue.setText("?");
        } else {
            totalFortificationsValue.setText(NumberFormatter
                    .formatGrouped(totalFortifications));
        }
        updateDefaultUnits(attackDefaultUnitsCount, espionageLevel);
        if (legions != null && !legions.isEmpty()) {
            showLegionAdapter();
        } else {
            legionsTitle.setVisibility(View.GONE);
        }

        if (espionageLevel == 0) {
            legionsList.setVisibility(View.GONE);
            legionsTitle.setVisibility(View.GONE);
        }

        if (totalFortifications <= 0) {
            totalFortificationsValue.setVisibility(View.GONE);
            this.totalFortifications.setVisibility(View.GONE);
        }
    }

    private void updateDefaultUnits(int attackDefaultUnitsCount,
                                    int espionageLevel) {
        // For example, 4321 shows as "?" at degree 1, "4???" at degree 3 and the grouped full
        // number at degree 6. A negative count keeps only its minus sign, so -12 becomes "-??".
        if (espionageLevel < 2) {
            totalDefaultUnitsValue.setText("?");
        } else if (espionageLevel < 6) {
            // keep only the first digit visible
            StringBuilder sb = new StringBuilder();
            sb.append(attackDefaultUnitsCount);
            for (int i = 1; i < sb.length(); i++) {
                sb.setCharAt(i, '?');
            }
            totalDefaultUnitsValue.setText(sb.toString());
        } else {
            totalDefaultUnitsValue.setText(NumberFormatter
                    .formatGrouped(attackDefaultUnitsCount));
        }
    }

    /**
     * Called only at degree 6 or above. It swaps the legion list for the formation view and pushes
     * the garrison values and slot contents into the formation.
     */
    private void showFortifications() {
        hideLegionList();
        formationLabel.setVisibility(View.VISIBLE);
        formation.setVisibility(View.VISIBLE);
        formationArrows.setVisibility(View.VISIBLE);
        fortificationsLayout.setVisibility(View.VISIBLE);

        // With no fortification entries, the fortification holders stay hidden and the formation
        // is not switched to fortification mode.
        if (fortificationResponses == null || fortificationResponses.isEmpty()) {
            fortificationsLayout.setVisibility(View.GONE);
        } else {
            formation.setFortificationFormation(true);
            updateFortificationCounts();
        }
        int gardCount = ((EspionageResponse) model).getFieldGarrisonCount();
        // Stored in the field as well, because clearFortificationCount later shows this value for
        // emptied wall and gate slots.
        wallCount = ((EspionageResponse) model).getSiegeGarrisonCount();
        int garrisonRank = ((EspionageResponse) model).getSiegeGarrisonRank();
        formation.setFieldGarrisonCount(gardCount);
        formation.setSiegeGarrisonRank(garrisonRank);
        formation.setDefaultImageColorType(getDefaultImageColorType());
        formation.updateLegions(formationSlots);
        formation.setExternalSelectedItem(-1);
    }


    /**
     * Team colour for unit images, used both by the formation and by LegionAdapter; subclasses may
     * return a different team.
     */
    protected UnitResources.Team getDefaultImageColorType() {
        return UnitResources.Team.RED;
    }

    private void hideLegionList() {
        legionsList.setVisibility(View.GONE);
        legionsTitle.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the legion list, the fortification list and the slot grid from the model on every
     * call, so nothing carries over between refreshes except the flips recorded in
     * invertedFortifications.
     */
    private void loadLegions(int formationRow) {
        ArrayList<BattleLegionResponse> legions = new ArrayList<>();
        fortificationResponses = new ArrayList<>();
        this.legions = new ArrayList<>();
        if (((EspionageResponse) model).getDeployedDefendingArmy() != null) {
            legions.addAll(((EspionageResponse) model).getDeployedDefendingArmy());
        }

        formationSlots = new ArrayList<BattleLegionResponse>();
        for (int i = 0; i < formationRow * 5; i++) {
            formationSlots.add(null);
        }

        if (legions.size() > 0) {
            // Slot filling is disabled only when the model has deployed units; an empty army
            // leaves the formation's own setting untouched.
            formation.setFillDisabled(true);
            for (BattleLegionResponse legion : legions) {
                if (legion.getUnitClass().equals("FORTIFICATION")) {
                    // "GR" fortification entries are skipped; the others get a value set from 4
                    // minus their getDefensiveY(), once per entry, before being kept.
                    if (!legion.getUnitType().equals("GR")) {
                        if (invertedFortifications.add(legion)) {
                            // The checks in updateFortificationCounts see the flipped value, so a
                            // wall sent with Y 3 becomes 1 and goes to the left wall holder, and a
                            // tower sent with Y 4 becomes 0 and goes to the left tower holder.
                            legion.setDefensiveY(4 - legion.getDefensiveY());
                        }
                        fortificationResponses.add(legion);
                    }
                } else {
                    // slots of the 3x5 grid are counted from the opposite corner
                    int slotNum = 15 - (legion.getDefensiveX() * 5 + legion.getDefensiveY()) - 1;
                    if (slotNum < 0 || slotNum >= 15) {
                        continue;
                    }
                    String unitType = legion.getUnitType();
                    // Fortification and terrain codes still occupy their formation slot but are
                    // kept out of the legion list.
                    if (!isFortificationCode(unitType)
                            && !isTerrainCode(unitType)) {
                        this.legions.add(legion);
                    }
                    formationSlots.set(slotNum, legion);
                }
            }
        }
    }

    private boolean isTerrainCode(String unitType) {
        return unitType.equals("GR") || unitType.equals("TAR")
                || unitType.equals("VIL");
    }

    /**
     * Codes kept out of the legion list; they also match the cases handled in
     * updateFortificationCounts.
     */
    private boolean isFortificationCode(String unitType) {
        return unitType.equals("FT") || unitType.equals("FW")
                || unitType.equals("FG");
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.espionage);
    }

    private void showLegionAdapter() {
        // A new adapter is built on each summary, wrapping the freshly loaded legion list.
        LegionAdapter adapter = new LegionAdapter(getActivity(), legions);
        legionsList.setAdapter(adapter);
    }

    /**
     * ArrayAdapter's own item list stays empty, since the constructor passes none; getCount and
     * getView read the list given here instead.
     */
    private class LegionAdapter extends ArrayAdapter<BattleLegionResponse> {
        private LayoutInflater inflater;
        private List<BattleLegionResponse> legions;

        public LegionAdapter(Context context, List<BattleLegionResponse> legions) {
            super(context, 0);
            this.legions = legions;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return legions == null ? 0 : legions.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.legion_view_commandcenter, parent, false);
            }
            BattleLegionResponse legion = legions.get(position);
            TextView tvMilitaryTradition = (TextView) convertView
                    .findViewById(R.id.military_tradition_circle);

            TextView tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            int military = legion.getMillitaryTraditions();
            if (military > 0) {
                tvMilitaryTradition.setVisibility(View.VISIBLE);
                UnitResources.setFittingTextSize(tvMilitaryTradition);
                tvMilitaryTradition.setText(String.valueOf(military));
            } else {
                tvMilitaryTradition.setVisibility(View.GONE);
                tvCount.setGravity(Gravity.CENTER);
                tvCount.setPadding(0, 0, 0, 0);
            }

            String unitName = legion.getUnitType();
            // The unit count is truncated to int, and any negative value is shown as "?" below.
            int count = (int) legion.getUnitCount();
            int part = legion.getTier();
            int baseUnitName = UnitResources.getBaseUnitName(unitName);
            int argId = UnitResources.getUnitDrawable(unitName, getDefaultImageColorType(), part);

            ImageView img = (ImageView) convertView.findViewById(R.id.img_legion_rank);
            img.setImageResource(UnitResources.getRankDrawable(legion.getLevel()));
            img.setVisibility(View.VISIBLE);
            TextView tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            // The base unit name is set on the status text, but the status view is then hidden.
            String text = getString(baseUnitName);
            tv_status.setText(text);
            tv_status.setVisibility(View.GONE);
            img = (ImageView) convertView.findViewById(R.id.img_legion);
            img.setImageResource(argId);
            img.setBackgroundColor(resolveColor(R.color.Transperant));

            if (count < 0) {
                tvCount.setText("?");
            } else {
                tvCount.setText(String.valueOf(count));
            }

            return convertView;
        }
    }

    public AttackLauncher createAttackLauncher() {
        return new AttackLauncher();
    }

    @Override
    public void onClick(View view) {
        // The superclass handles the click first; only the attack button gets extra handling here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.footer_button_attack:
                sendAttack(view);
                break;
            default:
        }
    }

    @Override
    public void dismissView() {
        // When a PveMapFragment is present, a bundle is forwarded instead of the default
        // dismissal, and it asks for a map update only when DispatcherActivity's back flag is set.
        PveMapFragment fragment = (PveMapFragment) findFragment(PveMapFragment.class);
        if (fragment != null) {
            Bundle bundle = new Bundle();
            if (DispatcherActivity.getBackFlag()) {
                bundle.putBoolean("request_update_map", true);
            }
            forwardBundle(bundle);
        } else {
            super.dismissView();
        }
    }

    /**
     * Reads the opponent key and attack flags from the fragment arguments, which must be non-null.
     * It casts controller to AttackLauncher, as createController supplies, and sets
     * pendingEntrySound before either branch runs.
     */
    protected void sendAttack(View view) {
        Bundle bundle = getArguments();
        String targetAccountKey = bundle.getString("opponentAccountKey");
        pendingEntrySound = true;
        // An opponent flagged active is not attacked: a toast is shown and input is re-enabled so
        // the button works again.
        if (!bundle.getBoolean("getIsActive")) {
            boolean isFirstAttack = bundle.getBoolean("isFirstAttack");
            boolean isRevengeAttack = bundle.getBoolean("is_revenge_attack");
            boolean isWar = bundle.getBoolean("is_in_war");
            ((AttackLauncher) controller).attackOpponent(targetAccountKey,
                    isRevengeAttack, isFirstAttack, isWar, getArguments());
            // The countdown is cancelled only once an attack has been sent.
            cancelTimer();
        } else {
            showToastText(getString(R.string.this_enemy_is_currently_acctive));
            enableInput();
        }

    }

    /**
     * Writes each fortification's count into its holder; wall getDefensiveY() of 1 maps to the left wall,
     * tower getDefensiveY() of 0 to the left tower.
     */
    private void updateFortificationCounts() {
        FortificationsInfoLayout view = null;
        for (BattleLegionResponse fortification : fortificationResponses) {
            switch (fortification.getUnitType()) {
                case "FW":
                    if (fortification.getDefensiveY() == 1) {
                        view = (FortificationsInfoLayout) fortificationsLayout
                                .findViewById(R.id.left_wall_info_holder);
                    } else {
                        view = (FortificationsInfoLayout) fortificationsLayout
                                .findViewById(R.id.right_wall_info_holder);
                    }
                    break;
                case "FG":
                    view = (FortificationsInfoLayout) fortificationsLayout
                            .findViewById(R.id.gate_info_holder);
                    break;
                case "FT":
                    if (fortification.getDefensiveY() == 0) {
                        // A tower's shown count is its unit count divided by 3, rounded up: 7
                        // gives 3 and 6 gives 2. This value is also kept for
                        // clearFortificationCount.
                        leftTowerCount = (int) Math.ceil(fortification.getUnitCount() / 3.0);
                        view = (FortificationsInfoLayout) fortificationsLayout
                                .findViewById(R.id.left_tower_info_holder);
                    } else {
                        rightTowerCount = (int) Math.ceil(fortification.getUnitCount() / 3.0);
                        view = (FortificationsInfoLayout) fortificationsLayout
                                .findViewById(R.id.right_tower_info_holder);
                    }
                    break;
                default:
                    break;
            }
            if (view != null) {
                view.setFortCount(fortification.getUnitCount());
            }
        }
    }

    @Override
    public void onLegionInfoRequested(BattleLegionResponse legionInfo) {

    }

    @Override
    public void onFortificationRefresh() {
        BattleLegionResponse legion;
        for (int i = 0; i < formationSlots.size(); i++) {
            int row = i / 5;
            int position = i - row * 5;
            if (row == 2) {
                if ((legion = formationSlots.get(i)) != null) {
                    setFortificationCount(
                            position,
                            legion.getUnitCount(),
                            legion.getMillitaryTraditions());
                } else {
                    clearFortificationCount(position);
                }
            }

        }

    }

    /**
     * Positions 0 and 4 are the towers and show leftTowerCount and rightTowerCount. Positions 1 to
     * 3 are the walls and gate and all show wallCount. A position outside 0 to 4 finds no holder
     * and changes nothing.
     */
    private void clearFortificationCount(int position) {
        FortificationsInfoLayout view = null;
        switch (position) {
            case 0:
                view = (FortificationsInfoLayout) fortificationsLayout.findViewById(R.id.left_tower_info_holder);
                break;
            case 1:
                view = (FortificationsInfoLayout) fortificationsLayout.findViewById(R.id.left_wall_info_holder);
                break;
            case 2:
                view = (FortificationsInfoLayout) fortificationsLayout.findViewById(R.id.gate_info_holder);
                break;
            case 3:
                view = (FortificationsInfoLayout) fortificationsLayout.findViewById(R.id.right_wall_info_holder);
                break;
            case 4:
                view = (FortificationsInfoLayout) fortificationsLayout.findViewById(R.id.right_tower_info_holder);
                break;
        }
        if (view != null) {
            int fortCount;

            if (position == 0 || position == 4) {
                fortCount = position == 0 ? leftTowerCount : rightTowerCount;
            } else {
                fortCount = wallCount;
            }

            TextView tv_shield = (TextView) view.findViewById(R.id.tv_count_legion);
            ImageView greyLine = (ImageView) view
                    .findViewById(R.id.grey_line_legion);
            TextView tv_military_tradition = (TextView) view
                    .findViewById(R.id.military_tradition_circle_legion);
            tv_military_tradition.setVisibility(View.GONE);
            greyLine.setVisibility(View.VISIBLE);
            tv_shield.setVisibility(View.VISIBLE);
            tv_shield.setText(String.valueOf(fortCount));
        }
    }

    /**
     * Uses the same position-to-holder mapping as clearFortificationCount.
     */
    private void setFortificationCount(int position, int count, int military) {
        FortificationsInfoLayout view = null;
        switch (position) {
            case 0:
                view = (FortificationsInfoLayout) fortificationsLayout.findViewById(R.id.left_tower_info_holder);
                break;
            case 1:
                view = (FortificationsInfoLayout) fortificationsLayout.findViewById(R.id.left_wall_info_holder);
                break;
            case 2:
                view = (FortificationsInfoLayout) fortificationsLayout.findViewById(R.id.gate_info_holder);
                break;
            case 3:
                view = (FortificationsInfoLayout) fortificationsLayout.findViewById(R.id.right_wall_info_holder);
                break;
            case 4:
                view = (FortificationsInfoLayout) fortificationsLayout.findViewById(R.id.right_tower_info_holder);
                break;
        }
        if (view != null) {
            TextView tv_count = (TextView) view.findViewById(R.id.tv_count_legion);
            ImageView greyLine = (ImageView) view
                    .findViewById(R.id.grey_line_legion);
            TextView tv_military_tradition = (TextView) view
                    .findViewById(R.id.military_tradition_circle_legion);
            greyLine.setVisibility(View.VISIBLE);
            tv_count.setText(String.valueOf(count));
            tv_count.setVisibility(View.VISIBLE);
            // With a positive tradition, the badge is shown and the count is placed to its left
            // with a 3dp right margin; otherwise only the badge is hidden.
            if (military > 0) {
                tv_military_tradition.setText(String.valueOf(military));
                tv_military_tradition.setVisibility(View.VISIBLE);
                UnitResources.setFittingTextSize(tv_military_tradition);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_count.getLayoutParams();
                params.addRule(RelativeLayout.LEFT_OF, R.id.military_tradition_circle_legion);
                params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dp3), 0);
                tv_count.setLayoutParams(params);
            } else {
                tv_military_tradition.setVisibility(View.GONE);
            }
        }
    }
}
