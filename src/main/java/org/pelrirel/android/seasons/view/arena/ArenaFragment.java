/*
 * Builds the three-tab arena screen on top of TabHostFragment. Tab titles and icons come from
 * ArenaResources by position, and each position maps to one fragment class. Tab selection is
 * passed to an ArenaPresenter together with the fragment's model. Positions 0, 1 and 2 must line
 * up across createTabInfos, createTabContent, createFragment and ArenaResources, and getTabCount
 * fixes the count at three.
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
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.api.seasons.model.BrawStatisticResponse;

public class ArenaFragment extends TabHostFragment<BrawStatisticResponse,ArenaPresenter> {

	/**
	 * Each call returns a new presenter from createPresenter.
	 */
	@Override
	public ArenaPresenter createController() {
		return createPresenter();
	}

	@Override
	protected ArrayList<TabInfo> createTabInfos() {
		// The order of the adds sets each tab's position, and it matches the cases in
		// createFragment.
		ArrayList<TabInfo> tabInfos = new ArrayList<>(
				getTabCount());
		tabInfos.add(new TabInfo(getString(ArenaResources.getTabTitle(0)),
				ArenaMainTab.class.getName()));
		tabInfos.add(new TabInfo(getString(ArenaResources.getTabTitle(1)),
				ArenaFormationTab.class.getName()));
		tabInfos.add(new TabInfo(getString(ArenaResources.getTabTitle(2)),
				ArenaLeaderboardFragment.class.getName()));
		return tabInfos;
	}

	@Override
	protected int getTabCount() {
		return 3;
	}

	@Override
	protected void onTabSelected(int currentTabPosition) {
		controller.openStatisticTab(currentTabPosition, model);
	}

	@Override
	protected View createTabContent(int position, LayoutInflater inflater, ViewGroup container) {
		View tabButton = inflater.inflate(R.layout.fortress_tab_button_layout,
				container, false);
		// Zero width with weight 1 lets the tab buttons share the row's width equally.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		tabButton.setLayoutParams(params);

		View tabView = tabButton.findViewById(R.id.fortress_tab_icon);
		((ImageView) tabView).setImageResource(ArenaResources.getTabIcon(position));
		TextView textView = ((TextView) tabButton.findViewById(R.id.tab_names));
		// The title comes from a newly built tab list, so it matches createTabInfos for the same
		// position.
		textView.setText(createTabInfos().get(position).getTitle());
		textView.setTypeface(ImperiaSeasonsApp
				.getTrajanTypeface(getActivity()));
		return tabButton;
	}

	@Override
	protected Fragment createFragment(int position) {
		// Any position other than 0 to 2 falls through and returns null.
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new ArenaMainTab();
			break;
		case 1:
			fragment = new ArenaFormationTab();
			break;
		case 2:
			fragment = new ArenaLeaderboardFragment();
			break;
		}
		return fragment;
	}

	@Override
	public void onReload() {
		// Reloading repeats the selection of the current tab, which calls the presenter again with
		// the same model.
		onTabSelected(selectedTab);
	}

	public ArenaPresenter createPresenter() {
		return new ArenaPresenter();
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.arena);
	}
}
