/*
 * Tab host for a military building with three tabs: info, next tier and military traditions. The
 * building key comes from the fragment arguments in setupViews. Each refresh sets the title and
 * level from the model and toggles the badges on the next-tier and traditions tabs. Selecting any
 * tab asks the controller to show the building again with the current model and key. Tab ids 0 to
 * 2 index createTabInfos, getTabIcon, createFragment and the badge calls in the same order.
 */
package org.pelrirel.android.seasons.view.buildings2;

import android.content.Context;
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
import org.pelrirel.android.seasons.guide.GuideManager;
import org.pelrirel.android.seasons.guide.QuestQueue;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.MilitaryBuildingController;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.api.seasons.model.MilitaryBuildingResponse;

public class MilitaryBuildingFragment extends TabHostFragment<MilitaryBuildingResponse, MilitaryBuildingController> {

	/**
	 * Read from the "building_key" argument and passed to the controller on every tab selection.
	 */
	private String buildingKey;

	@Override
	public MilitaryBuildingController createController() {
		return newController();
	}

	@Override
	protected void setupViews(View v) {
		super.setupViews(v);
		// Requires arguments to be set; without them getArguments() returns null and this line
		// throws.
		buildingKey = getArguments().getString("building_key");
	}

	@Override
	protected ArrayList<TabInfo> createTabInfos() {
		ArrayList<TabInfo> tabInfos = new ArrayList<>();
		// The order of these entries fixes the tab ids used by createFragment, getTabIcon and
		// setTabBadgeVisibility.
		tabInfos.add(new TabInfo(getString(R.string.military_building_info_tab_title), MilitaryBuildingFragment2.class.getName()));
		tabInfos.add(new TabInfo(getString(R.string.next_tier_title), NextTierInfo.class.getName()));
		tabInfos.add(new TabInfo(getString(R.string.miltary_tradition_info_title), MilitaryTraditionsInfo.class.getName()));

		return tabInfos;
	}

	@Override
	protected int getTabCount() {
		// Must equal the number of entries in createTabInfos.
		return 3;
	}

	public MilitaryBuildingController newController() {
		return new MilitaryBuildingController();
	}

	@Override
	protected void refreshContent() {
		super.refreshContent();

		if (model != null) {
			bindBuildingInfo();
			// Tab 2 is traditions and tab 1 is next tier, matching the order in createTabInfos.
			setTabBadgeVisibility(2, model.getCanUpgradeMilitaryTraditions());
			setTabBadgeVisibility(1, model.getShouldShowNextTier());
		}
	}

	private void setTabBadgeVisibility(int tabId, boolean visible) {
		// Ids outside the laid-out tabs are ignored. Each tab view must contain a tab_badge, or
		// findViewById returns null here.
		if (tabId >= 0 && tabId < tabLayout.getChildCount()) tabLayout.getChildAt(tabId).findViewById(R.id.tab_badge).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	protected boolean isTabClickable() {
		return true;
	}

	@Override
	protected void onTabSelected(int tabId) {
		// The tab id is not used; the controller is sent the same model and key for every tab.
		controller.showMilitaryBuilding(model, buildingKey);
	}

	@Override
	protected View createTabContent(int tabId, LayoutInflater inflater, ViewGroup parent) {

		View tabContent = inflater.inflate(R.layout.military_building_tab_button_layout, parent, false);
		// Width 0 with weight 1 gives every tab an equal share of the bar.
		tabContent.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

		ImageView tabIcon = (ImageView) tabContent.findViewById(R.id.tab_icon);
		tabIcon.setImageResource(getTabIcon(tabId));

		TextView tabText = (TextView) tabContent.findViewById(R.id.tab_name);
		tabText.setTextSize(8f);
		tabText.setSingleLine(true);
		// createTabInfos builds a new list on each call, so tabId must be between 0 and 2.
		tabText.setText(createTabInfos().get(tabId).getTitle());
		tabText.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));

		// Badges start hidden; refreshContent shows them when the model asks for it.
		tabContent.findViewById(R.id.tab_badge).setVisibility(View.GONE);
		return tabContent;
	}

	private int getTabIcon(int tabId) {
		// An unknown tab id returns 0, which means no icon.
		int iconId = 0;
		switch (tabId) {
			case 0:
				iconId = R.drawable.selector_unit_info_tab;
				break;
			case 1:
				iconId = R.drawable.selector_next_tier_tab;
				break;
			case 2:
				iconId = R.drawable.selector_traditions_tab;
				break;
			default:
				break;
		}
		return iconId;
	}

	@Override
	protected void updateTabStates(int selectedTab){
		for(int i = 0; i < tabLayout.getChildCount(); i++){
			boolean isUnselected = i != selectedTab;
			// The selected tab is disabled so it cannot be tapped again; every other tab is
			// enabled.
			tabLayout.getChildAt(i).setEnabled(isUnselected);
		}
	}

	@Override
	protected Fragment createFragment(int tabId) {
		// Stays null for any tab id other than 0 to 2.
		TabViewLayout<MilitaryBuildingResponse, MilitaryBuildingController> newFragment = null;
		switch (tabId) {
			case 0:
				newFragment = new MilitaryBuildingFragment2();
				break;
			case 1:
				newFragment = new NextTierInfo();
				break;
			case 2:
				newFragment = new MilitaryTraditionsInfo();
				break;
			default:
				break;
		}
		return newFragment;
	}

	private void bindBuildingInfo() {
		// An unknown building type gives an empty title.
		String buildingName = getUnitTypeName(getActivity(), model.getData().getType());
		setTitleCount(model.getData().getLevel());
		setTitle(buildingName);
	}

	/**
	 * Static, so other classes can resolve a building name with any Context. Only the veteran
	 * barracks name is trimmed.
	 */
	public static String getUnitTypeName(Context context, String key) {
		String nameText;
		switch (key) {
			case "IB":
				nameText = context.getString(R.string.military_barracks);
				break;

			case "ST":
				nameText = context.getString(R.string.military_stables);
				break;

			case "AR":
				nameText = context.getString(R.string.military_archery);
				break;

			case "SW":
				nameText = context.getString(R.string.military_siege_workshop);
				break;
			case "IB2T":
				nameText = context.getString(R.string.military_barracks_elite);
				break;

			case "ST2T":
				nameText = context.getString(R.string.military_stables_elite);
				break;

			case "AR2T":
				nameText = context.getString(R.string.military_archery_elite);
				break;

			case "SW2T":
				nameText = context.getString(R.string.military_siege_workshop_elite);
				break;
			case "IB3T":
				nameText = context.getString(R.string.military_barracks_veteran).trim();
				break;

			case "ST3T":
				nameText = context.getString(R.string.military_stables_veteran);
				break;

			case "AR3T":
				nameText = context.getString(R.string.military_archery_veteran);
				break;

			case "SW3T":
				nameText = context.getString(R.string.military_siege_workshop_veteran);
				break;
			default:
				nameText = "";
				break;

		}

		return nameText;
	}

	@Override
	protected String getTitleText() {
		return "";
	}

	@Override
	protected void registerListener() {
		// Does nothing until a model has been loaded.
		if (this.model == null) {
			return;
		}
		if (selectedTab == 0) {
			// The guide is updated only on the first tab and only while a quest task is active;
			// currentFragment must be a BaseViewFragment for the cast.
			if (QuestQueue.hasActiveTask()) {
				GuideManager.getInstance().updateGuide((BaseViewFragment) currentFragment);
			}
		}
	}
}
