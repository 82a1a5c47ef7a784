/*
 * A tabbed fragment for the mercenary camp with three tabs: building info, hiring and hired
 * mercenaries. Input is locked once the views are set up and is unlocked in refreshContent only
 * when a model is present. Each refresh stamps the model's first response time and hides the hire
 * or mercenaries tab when its list is empty. It then resizes the tab strip to the tabs still shown
 * and, if the selected tab was hidden, queues tab 0 as pendingTab. Selecting any tab asks the
 * controller to show the building again with the current model.
 */
package org.pelrirel.android.seasons.view.mercenary;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.MercenaryBuildingController;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.api.seasons.model.MercenaryBuildingResponse;

public class MercenaryCampView2 extends TabHostFragment<MercenaryBuildingResponse, MercenaryBuildingController> {

    @Override
    public MercenaryBuildingController createController() {
        return createMercenaryBuildingController();
    }

    @Override
    protected void setupViews(View v) {
        super.setupViews(v);
        lockInput();
    }

    @Override
    protected void refreshContent() {
        if (model != null) {
            // first time entering the fragment
            boolean firstSetupNotFinished = model.getResponseTimeMillis() == 0;
            if (firstSetupNotFinished) {
                // sign last updated
                model.setResponseTimeMillis(android.os.SystemClock.elapsedRealtime());
            }
            updateTabVisibility();
            setTitleCount(model.getData().getLevel());
            setInputLocked(false);
        }
        super.refreshContent();
    }

    private void updateTabVisibility() {
        boolean hasAvailableMercs = hasAvailableMercs();
        boolean hasHiredMercs = hasHiredMercs();
        // Tab 0 (info) is never hidden. Only the hire tab at index 1 and the mercenaries tab at
        // index 2 depend on the model's lists.
        setTabVisible(hasAvailableMercs, 1);
        setTabVisible(hasHiredMercs, 2);
        updateTabWeights(hasAvailableMercs, hasHiredMercs);
        resetSelectedTab(hasAvailableMercs, hasHiredMercs);
    }

    private void resetSelectedTab(boolean hasAvailableMercs, boolean hasHiredMercs) {
        // Only pendingTab is set here; selectedTab itself is not changed. For example, with tab 2
        // selected and no hired legions, pendingTab becomes 0.
        if (selectedTab == 1 && !hasAvailableMercs) {
            pendingTab = 0;
        }
        if (selectedTab == 2 && !hasHiredMercs) {
            pendingTab = 0;
        }
    }

    private void updateTabWeights(boolean hasAvailableMercs, boolean hasHiredMercs) {
        // Each hidden tab lowers the weight sum, so the remaining tabs fill the strip, since
        // createTabContent gives every tab weight 1. With no available mercs but some hired ones,
        // 3 becomes 2. With only the info tab left, the whole strip is hidden.
        int tabCount = getTabCount();
        if (!hasAvailableMercs) {
            tabCount--;
        }
        if (!hasHiredMercs) {
            tabCount--;
        }

        tabLayout.setWeightSum(tabCount);
        if (tabCount > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Null and empty lists both count as having no mercenaries, and hasAvailableMercs follows the
     * same rule.
     */
    private boolean hasHiredMercs() {
        return model.getHiredLegions() != null && !model.getHiredLegions().isEmpty();
    }

    private boolean hasAvailableMercs() {
        return model.getGeneratedLegions() != null && !model.getGeneratedLegions().isEmpty();
    }

    private void setTabVisible(boolean show, int tabIndex) {
        if (tabIndex >= 0 && tabIndex < tabLayout.getChildCount()) {
            View tabView = tabLayout.getChildAt(tabIndex);
            if (show) {
                tabView.setVisibility(View.VISIBLE);
            } else {
                tabView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected ArrayList<TabInfo> createTabInfos() {
        ArrayList<TabInfo> infos = new ArrayList<TabInfo>(3);

        infos.add(new TabInfo(getString(R.string.military_building_info_tab_title), MercenaryBuildingView.class.getCanonicalName()));
        infos.add(new TabInfo(getString(R.string.mercs_hire), MercenaryHireView.class.getCanonicalName()));
        infos.add(new TabInfo(getString(R.string.mercs), MercenaryRestoreFragment.class.getCanonicalName()));
        return infos;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mercenary_camp);
    }

    @Override
    protected Fragment createFragment(int index) {
        TabViewLayout<MercenaryBuildingResponse, MercenaryBuildingController> fragment;
        switch (index) {
            // Placing default beside case 0 makes any index outside 0 to 2 fall back to the
            // building info fragment.
            default:
            case 0:
                fragment = new MercenaryBuildingView();
                break;
            case 1:
                fragment = new MercenaryHireView();
                break;
            case 2:
                fragment = new MercenaryRestoreFragment();
                break;
        }
        return fragment;
    }

    @Override
    protected int getTabCount() {
        return 3;
    }

    @Override
    protected void onTabSelected(int index) {
        // The index is ignored, so every tab selection requests the same building view with the
        // current model.
        controller.showMercenaryBuilding(model);
    }

    @Override
    protected View createTabContent(int tabIndex, LayoutInflater inflater, ViewGroup container) {
        View tabIndicatorView = inflater.inflate(R.layout.fortress_tab_button_layout, container, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        tabIndicatorView.setLayoutParams(params);
        ImageView iconTab = (ImageView) tabIndicatorView.findViewById(R.id.fortress_tab_icon);
        // showTab only picks the icon resource: index 0 gets the info selector, 1 the hire
        // selector, and any other index, here 2, the manage selector.
        iconTab.setImageResource(showTab(tabIndex));
        TextView textTab = (TextView) tabIndicatorView.findViewById(R.id.tab_names);
        // The title comes from a newly built createTabInfos list, so the tab order there must
        // match the indexes used here and in createFragment.
        textTab.setText(createTabInfos().get(tabIndex).getTitle());
        textTab.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
        return tabIndicatorView;
    }


    private int showTab(int position) {
        int imageId = R.drawable.selector_merc_manage_tab;
        switch (position) {
            case 0:
                imageId = R.drawable.selector_merc_info_tab;
                break;
            case 1:
                imageId = R.drawable.selector_merc_hire_tab;
                break;
        }

        return imageId;
    }


    public MercenaryBuildingController createMercenaryBuildingController() {
        return new MercenaryBuildingController();
    }
}
