/*
 * Lets the player pick legions from the provinces able to send them and move them to the current
 * province. refreshContent handles each RequestLegionsResponse. An unsuccessful reply rebuilds one
 * header-and-grid group per province that has legions. A successful reply copies the transit
 * legions into the PvE map fragment and closes the view. Grid taps arrive in onLegionClicked,
 * which maintains selectedLegions, and the footer button sends that selection through
 * ProvinceActions, either directly when mode is 1 or through a normal-or-paid travel dialog
 * otherwise.
 */
package org.pelrirel.android.seasons.view.outpost;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.widget.HeaderWithGridViewLayout;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.MoveLegionDialog;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ProvinceActions;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.ProvinceStrings;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.pelrirel.api.seasons.model.ProvinceArmyInfo;
import org.pelrirel.api.seasons.model.ProvinceLegionParams;
import org.pelrirel.api.seasons.model.ProvinceLegionResponseParams;
import org.pelrirel.api.seasons.model.RequestLegionsResponse;
import org.pelrirel.api.seasons.model.TranzitLegionParam;

public class ChooseArmyFragment extends BaseViewFragment implements
        HeaderWithGridViewLayout.OnLegionClickListener {

    /**
     * Holds one HeaderWithGridViewLayout per province with legions. It is cleared and refilled
     * only on an unsuccessful reply that has province info.
     */
    private LinearLayout armiesHolder;
    private TextView emptyText;
    /**
     * Selection shared by grid taps and the footer click. It is created in setupViews, so both
     * handlers depend on that having run, and refreshContent never clears it. Membership is tested
     * through the list's equals-based contains and remove.
     */
    private List<ProvinceLegionParams> selectedLegions;
    /**
     * Set through setMode. A value of 1 turns on the three-legion minimum and the step hints; any
     * other value, including the default 0, uses the travel dialog.
     */
    private int mode;

    @Override
    public RequestHost createController() {
        return createActions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_choose_army;
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    protected void setupViews(View v) {
        setupCenterButton(v, getString(R.string.attack_title),
                R.drawable.selector_next_turn_ok);
        armiesHolder = (LinearLayout) v
                .findViewById(R.id.province_armies_holder);

        // Same tablet touch setup as the other outpost views, except that the province group
        // holder is raised in front.
        if (DeviceUtils.isTablet()) {
            rootView.setMotionEventSplittingEnabled(true);
            containerView.requestDisallowInterceptTouchEvent(true);
            containerView.setMotionEventSplittingEnabled(false);
            containerView.setFocusable(false);
            containerView.setFocusableInTouchMode(false);
            armiesHolder.bringToFront();
        }
        setDoNotIntercept(false);
        selectedLegions = new LinkedList<ProvinceLegionParams>();
        emptyText = (TextView) v.findViewById(R.id.empty_text);
    }

    @Override
    protected void refreshContent() {
        if (!((RequestLegionsResponse) model).getIsSuccessful()) {
            // Starts true and stays true unless some province has a non-empty list. One province
            // with zero legions and another with two makes it false. A null or empty province list
            // leaves it true, and the previous groups are then left in place.
            boolean isEmpty = true;
            if (((RequestLegionsResponse) model).getProvincesArmyInfo() != null
                    && !((RequestLegionsResponse) model).getProvincesArmyInfo().isEmpty()) {

                armiesHolder.removeAllViews();
                for (ProvinceArmyInfo provinceArmyInfo : ((RequestLegionsResponse) model)
                        .getProvincesArmyInfo()) {
                    List<ProvinceLegionParams> legions = provinceArmyInfo
                            .getAvailableLegions();
                    // The group header is a string resource chosen by province id, and the
                    // province's travel time goes in as the group's footer value.
                    int resourceId = ProvinceStrings
                            .getProvinceStringId(provinceArmyInfo.getId());
                    addLegionGroup(legions,
                            getResources().getString(resourceId),
                            provinceArmyInfo.getTravelTime());
                    isEmpty = isEmpty && (legions == null || legions.isEmpty());
                }
            }
            if (isEmpty) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
        } else {
            List<TranzitLegionParam> tranzitList = ((RequestLegionsResponse) model).getTranzitLegionParamsList();
            // The map fragment, if found, receives the transit list and redraws; the view closes
            // whether or not it was found.
            PveMapFragment pveMapFragment = getPveFragment();
            if (pveMapFragment != null) {
                PVEMapResponse response = (PVEMapResponse) pveMapFragment.getTutorialArgs();
                response.setLegions(tranzitList);
                pveMapFragment.refreshContent();
            }
            forwardBundle((Bundle) null);
        }
    }

    /**
     * Returns null when this fragment is detached or no fragment is tagged with the map fragment's
     * class name.
     */
    private PveMapFragment getPveFragment() {
        PveMapFragment pveMapFragment = null;
        String tag = PveMapFragment.class.getName();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity
                    .getSupportFragmentManager();
            if (fragmentManager != null) {
                pveMapFragment = (PveMapFragment) fragmentManager
                        .findFragmentByTag(tag);
            }
        }
        return pveMapFragment;
    }

    @Override
    protected void onTitlebarButtonClick() {
        playSound("buttons/win_close.mp3");
        dismissView();
    }

    @Override
    public void dismissView() {
        forwardBundle((Bundle) null);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.call_for_backup);
    }

    public ProvinceActions createActions() {
        return new ProvinceActions();
    }

    @Override
    protected void onCenterFooterClick(View view) {
        super.onCenterFooterClick(view);
        // Input is re-enabled right after the base handler. It is disabled again only on the
        // mode-1 path that actually sends a request.
        enableInput();
        // Built before branching and final so the dialog listener can send it later. It carries
        // the province id and the selected legions.
        final ProvinceLegionResponseParams response = new ProvinceLegionResponseParams();
        response.setProvinceID(((RequestLegionsResponse) model).getThisProvinceID());
        response.setLegions(selectedLegions);
        // PvE moves need at least three legions
        if (mode == 1) {
            // Below the minimum, a toast shows the formatted minimum and nothing is sent.
            // Otherwise the map is flagged for an update before the request goes out.
            int minArmy = 3;
            if (selectedLegions.size() < minArmy) {
                String text = String.format(
                        getString(R.string.select_legions), minArmy);
                showToastText(text);
            } else {
                disableInput();
                PveMapFragment.setUpdatePending(true);
                ((ProvinceActions) controller).sendLegionDetails(response, false);
            }
        } else {
            if (!selectedLegions.isEmpty()) {
                // The dialog receives the longest backup-turn count and the highest instant cost
                // among the selected legions, plus the account diamonds.
                final int[] travelLimits = getTravelLimits(selectedLegions);
                MoveLegionDialog.newInstance(getActivity(), travelLimits[0], travelLimits[1],
                        ((RequestLegionsResponse) model).getAccountDiamonds().intValue(),
                        new CommonDialog.ButtonListener() {

                            @Override
                            public void onButtonClick(CommonDialog dialog, Bundle args, int id) {
                                switch (id) {
                                    // Normal travel sends the same response with the instant flag
                                    // false and needs no diamond check.
                                    case R.id.normal_travel:
                                        ((ProvinceActions) controller).sendLegionDetails(response, false);
                                        break;
                                    case R.id.paid_travel:
                                        // Paid travel compares diamonds with the highest instant
                                        // cost. With costs 10 and 4 selected, 12 diamonds sends
                                        // the request as instant and reports the spend, while 8
                                        // opens the no-diamonds dialog.
                                        int diamonds = ((RequestLegionsResponse) model).getAccountDiamonds();
                                        if (diamonds >= travelLimits[1]) {
                                            ((ProvinceActions) controller).sendLegionDetails(response, true);
                                            showInstantTravelToast(travelLimits[1]);
                                        } else {
                                            NoDiamondsDialog.newInstance(getActivity(), controller,
                                                    travelLimits[1], diamonds)
                                                    .show(getFragmentManager(), "no_diamonds");
                                        }
                                        break;
                                }
                            }
                        }).show(getFragmentManager(), "show_travel_dialog");
            } else {
                showToastText(getString(R.string.select_atleast_one_legion));
            }
        }
    }

    private void showInstantTravelToast(int instantCost) {
        // Reports the spend with the given cost and both diamond counts from the current reply;
        // skipped when no reply is loaded.
        if (model != null) {
            TrackerEvents.trackDiamondPurchase(
                    ((DispatcherActivity) getActivity()).getTrackerService(),
                    instantCost, ((RequestLegionsResponse) model).getVirtualDiamonds(),
                    ((RequestLegionsResponse) model).getAccountDiamonds(),
                    "pvE_instant_travel", "pvE_instant_travel");
        }
    }

    // [0] = highest backup turns, [1] = highest instant travel cost
    private int[] getTravelLimits(List<ProvinceLegionParams> legions) {
        // One pass keeps both maxima. Backup turns 2 and 5 with costs 10 and 4 give {5, 10}. An
        // empty list would give {0, 0}, but the caller passes only a non-empty selection.
        int[] limits = new int[2];
        int maxBackupTurns = 0;
        int maxInstantTravelCost = 0;
        for (ProvinceLegionParams params : legions) {
            if (params.getBackupTurns() > maxBackupTurns) {
                maxBackupTurns = params.getBackupTurns();
            }
            maxInstantTravelCost = params.getInstantTravelCost() > maxInstantTravelCost ?
                    params.getInstantTravelCost() : maxInstantTravelCost;
        }
        limits[0] = maxBackupTurns;
        limits[1] = maxInstantTravelCost;
        return limits;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.default_footer_layout;
    }

    private void addLegionGroup(List<ProvinceLegionParams> items,
                                String headerText, int footerText) {
        // Provinces with a null or empty list get no group, so no empty headers are added.
        if (items != null && !items.isEmpty()) {
            HeaderWithGridViewLayout headerWithGridViewLayout = new HeaderWithGridViewLayout(
                    getActivity());
            // Each group sends taps back to this fragment and checks turn counts for its legions.
            headerWithGridViewLayout.setOnGridItemClicked(this);
            headerWithGridViewLayout.setShouldCheckForTurns(true);
            headerWithGridViewLayout.setProvinceLegions(items, headerText, footerText);
            armiesHolder.addView(headerWithGridViewLayout);
        }
    }

    @Override
    public void onLegionClicked(ProvinceLegionParams legion) {
        // Order matters here. A tired legion is rejected before the turns check, and a legion with
        // turns above zero can be neither added nor removed.
        if (legion.getIsTiredPVE()) {
            showToastText(getString(R.string.has_missing_legions));
            return;
        }
        if (legion.getTurns() > 0) {
            showToastText(getString(R.string.moving_legions_reason));
        } else {
            // Tapping toggles selection: a selected legion is removed, and any other is added.
            if (selectedLegions.contains(legion)) {
                selectedLegions.remove(legion);
            } else {
                selectedLegions.add(legion);
            }
            // In mode 1 the step hint points at the footer button once three legions are chosen,
            // and back at the select-all button below three.
            if (mode == 1) {
                if (selectedLegions.size() >= 3) {
                    showStep(R.id.footer_button_center);
                } else {
                    showStep(R.id.province_select_all_btn);
                }
            }
        }
    }

    /**
     * The footer and tap handlers read this value, so it must be set before the player starts
     * choosing.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
