/*
 * Hosts the four town hall tabs: population, treasury, market and report. The same position
 * numbers link createFragment, createTabInfos, the tab icons and the controller call in
 * onTabSelected, so a new tab needs all of them and getTabCount updated together. Selecting a tab
 * asks the controller to show the matching screen for the current model, and the selected tab is
 * disabled in the strip.
 */
package org.pelrirel.android.seasons.view.townhall;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.actions.TownHallController;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.guide.GuideManager;
import org.pelrirel.android.seasons.guide.QuestQueue;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.android.seasons.view.messages.EndTurnReportView;
import org.pelrirel.api.seasons.model.TownHallResponse;

public class TownHallTabsFragment extends TabHostFragment<TownHallResponse,
		TownHallController> {

	@Override
	public TownHallController createController() {
		return createTownHallController();
	}

	@Override
	protected Fragment createFragment(int position) {
		TabViewLayout<TownHallResponse, TownHallController>
				townHallTabFragment = null;
		switch (position) {
			case 0:
				townHallTabFragment = new
						TownHallPopulationFragment();
				break;
			case 1:
				townHallTabFragment = new TreasuryView();
				break;
			case 2:
				townHallTabFragment = new MarketplaceFragment();
				break;
			case 3:
				townHallTabFragment = new EndTurnReportView();
				break;
			default:
				break;
		}
		return townHallTabFragment;
	}

	@Override
	protected ArrayList<TabInfo> createTabInfos() {
		ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();
		tabInfos.add(new TabInfo(getString(R.string.population),
				TownHallPopulationFragment.class.getName()));
		tabInfos.add(new TabInfo(getString(R.string.treasury),
				TreasuryView.class.getName()));
		tabInfos.add(new TabInfo(getString(R.string.market_name),
				MarketplaceFragment.class.getName()));
		tabInfos.add(new TabInfo(getString(R.string.report),
				EndTurnReportView.class.getName()));
		return tabInfos;
	}

	@Override
	protected int getTabCount() {
		return 4;
	}

	@Override
	protected void onTabSelected(int newPosition) {
		switch (newPosition) {
			case 0:
				controller.showTownHallOverview(model);
				break;
			case 1:
				controller.showTownHall(model);
				break;
			case 2:
				controller.showTownHallSettings(model);
				break;
			case 3:
				controller.showTownHallReport(model);
				break;
			default:
				break;
		}
	}

	@Override
	protected void updateTabStates(int position) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			// Only the selected tab is disabled, so it cannot be picked again while shown; all
			// others are re-enabled.
			boolean enabled = i != position;
			tabLayout.getChildAt(i).setEnabled(enabled);
		}
	}

	@Override
	protected boolean isTabClickable() {
		return false;
	}

	@Override
	protected View createTabContent(int index, LayoutInflater inflater,
	                                ViewGroup container) {
		View view = inflater.inflate(R.layout.tample_tab_button_layout,
				container, false);
		// Zero width with weight 1 gives every tab an equal share of the strip.
		LinearLayout.LayoutParams layoutParams = new LinearLayout
				.LayoutParams(0, LinearLayout
				.LayoutParams.WRAP_CONTENT, 1.0f);
		view.setLayoutParams(layoutParams);
		ImageView imageView = (ImageView) view.findViewById(R.id.temple_tab_icon);
		int icon = showTab(index);
		imageView.setImageResource(icon);
		TextView tabNames = (TextView) view.findViewById(R.id.temple_tab_names);
		tabNames.setTextSize(8.0f);
		tabNames.setSingleLine(true);
		// A fresh tab info list is built for each tab only to read its title.
		String name = createTabInfos().get(index).getTitle();
		tabNames.setText(name);
		Typeface typeface = ImperiaSeasonsApp.getTrajanTypeface(getActivity());
		tabNames.setTypeface(typeface);
		return view;
	}

	/**
	 * Any index outside 0 to 3 leaves the icon as 0.
	 */
	private int showTab(int index) {
		int icon = 0;
		switch (index) {
			case 0:
				icon = R.drawable.selector_population_leaderboard_tab;
				break;

			case 1:
				icon = R.drawable.selector_treasury_tab;
				break;
			case 2:
				icon = R.drawable.selector_market_tab;
				break;
			case 3:
				icon = R.drawable.selector_report_tab;
				break;
		}
		return icon;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.town_hall);
	}

	public TownHallController createTownHallController() {
		return new TownHallController();
	}

	@Override
	public void onBackPressed() {
		// Back presses are ignored while input is locked.
		if (!inputLocked) {
			((DispatcherActivity) getActivity()).onPositive();
		}
	}

	@Override
	public String getWinSoundPath() {
		return "win/win_town_hall.mp3";
	}

	@Override
	protected void registerListener() {
		// The guide is updated only on the population tab with a model and an active quest task;
		// the current fragment must be a BaseViewFragment for the cast.
		if (model != null && selectedTab == 0 && QuestQueue.hasActiveTask()) {
			GuideManager.getInstance().updateGuide(((BaseViewFragment)
					currentFragment));
		}
	}
}
