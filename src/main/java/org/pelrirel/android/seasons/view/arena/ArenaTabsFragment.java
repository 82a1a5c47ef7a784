/*
 * Hosts the three arena tabs: tournament entry, rewards and the leaderboard of the previous arena.
 * Tab switches are routed through ArenaPresenter, which sends the current BrawResponse back to
 * this host with the chosen index. The tab strip starts hidden. Once a model arrives, the
 * leaderboard tab is shown only if the response has leaderboards, and the strip's weight sum is
 * fitted to the number of visible tabs.
 */
package org.pelrirel.android.seasons.view.arena;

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

import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.api.seasons.model.BrawResponse;

public class ArenaTabsFragment extends TabHostFragment<BrawResponse, ArenaPresenter> {

    @Override
    public ArenaPresenter createController() {
        return newArenaPresenter();
    }

    @Override
    protected void setupViews(View root) {
        super.setupViews(root);
        // Kept hidden until refreshContent has a model to decide which tabs to show.
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    protected void refreshContent() {
        super.refreshContent();
        if (model != null) {
            // The leaderboard tab at index 2 depends on whether getLeaderboards returns non-null;
            // an empty object still counts as present.
            boolean isLeaderboard = model.getLeaderboards() != null;
            setTabVisible(isLeaderboard, 2);
            updateTabCount(isLeaderboard);
        }
    }

    private void setTabVisible(boolean isVisible, int tabPosition) {
        // Guards against the tab strip having fewer children than expected, for example before the
        // indicators are added.
        if (tabPosition < 0 || tabPosition >= tabLayout.getChildCount()) {
            return;
        }

        View tab = tabLayout.getChildAt(tabPosition);
        if (isVisible) {
            tab.setVisibility(View.VISIBLE);
        } else {
            tab.setVisibility(View.GONE);
        }
    }

    /**
     * Without leaderboards, 3 becomes 2, so each remaining weight-1 tab takes half the width
     * instead of a third. Because the count is 2 or 3, the strip always ends up visible here.
     */
    private void updateTabCount(boolean isLeaderboard) {
        int visibleTabsCount = getTabCount();
        if (!isLeaderboard) {
            visibleTabsCount--;
        }
        tabLayout.setWeightSum(visibleTabsCount);
        if (visibleTabsCount > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected ArrayList<TabInfo> createTabInfos() {
        ArrayList<TabInfo> infos = new ArrayList<TabInfo>(
                getTabCount());

        // Titles and classes must stay in the same order as the cases in createFragment and the
        // indices passed to ArenaResources.
        infos.add(new TabInfo(getString(ArenaResources.getTabTitle(0)), EnterTournamentFragment.class.getName()));
        infos.add(new TabInfo(getString(ArenaResources.getTabTitle(1)), ArenaRewardsFragment.class.getName()));
        infos.add(new TabInfo(getString(ArenaResources.getTabTitle(2)), OldArenaFragment.class.getName()));

        return infos;
    }

    @Override
    protected int getTabCount() {
        return 3;
    }

    @Override
    protected void onTabSelected(int tabNo) {
        controller.openArenaTab(tabNo, model);
    }

    @Override
    protected View createTabContent(int tabNum, LayoutInflater inflater, ViewGroup container) {
        View indicator;

        indicator = inflater.inflate(R.layout.fortress_tab_button_layout, container, false);
        // A width of 0 with weight 1 makes every tab share the strip width through the weight sum
        // set in updateTabCount.
        indicator.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView buttonIcon = (ImageView) indicator.findViewById(R.id.fortress_tab_icon);
        buttonIcon.setImageResource(ArenaResources.getTabIconRewards(tabNum));

        TextView tv = (TextView) indicator.findViewById(R.id.tab_names);
        // Rebuilds the whole info list just to read one title.
        tv.setText(createTabInfos().get(tabNum).getTitle());
        tv.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));

        return indicator;
    }

    @Override
    protected Fragment createFragment(int position) {
        Fragment tab = null;
        // Positions outside 0..2 return null.
        switch (position) {
            case 0:
                tab = new EnterTournamentFragment();
                break;
            case 1:
                tab = new ArenaRewardsFragment();
                break;
            case 2:
                tab = new OldArenaFragment();
                break;
        }

        return tab;
    }

    @Override
    public void onBackPressed() {
        dismissView();
    }

    public ArenaPresenter newArenaPresenter() {
        return new ArenaPresenter();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.arena);
    }
}
