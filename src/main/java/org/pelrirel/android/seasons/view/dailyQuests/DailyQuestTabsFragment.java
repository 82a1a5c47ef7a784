/*
 * Hosts the daily quest screen as three tabs: individual, alliance and premium, each backed by a
 * new DailyQuestListFragment. Titles and icons are chosen by index in the same order as the list
 * fragment's tab numbers: 0 individual, 1 alliance, 2 premium. Selecting a tab hands its index and
 * the shared model to the controller's showDailyQuests.
 */
package org.pelrirel.android.seasons.view.dailyQuests;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.actions.DailyQuestActions;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.api.seasons.model.DailyQuestsResponse;

public class DailyQuestTabsFragment extends TabHostFragment<DailyQuestsResponse, DailyQuestActions> {
  @Override
  public DailyQuestActions createController() {
    return new DailyQuestActions();
  }

  @Override
  protected ArrayList<TabInfo> createTabInfos() {
    // The index order here fixes which title each tab position gets.
    ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>(getTabCount());
    for (int i = 0; i < getTabCount(); i++) {
      int tabName = showTab(i);
      tabInfos.add(new TabInfo(getString(tabName), DailyQuestListFragment.class.getName()));
    }
    return tabInfos;
  }

  private int showTab(int i) {
    int tabName;
    switch (i) {
      case 1:
        tabName = R.string.alliance;
        break;
      case 2:
        tabName = R.string.premium;
        break;
      default:
        tabName = R.string.individual;
        break;
    }
    return tabName;
  }

  @Override
  protected int getTabCount() {
    return 3;
  }

  @Override
  protected void onTabSelected(int i) {
    controller.showDailyQuests(i, model);
  }

  @Override
  protected View createTabContent(int position, LayoutInflater inflater, ViewGroup container) {
    View convertView = inflater.inflate(R.layout.fortress_tab_button_layout, container, false);
    // Zero width with weight 1 makes the tab buttons share the row width equally.
    convertView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

    ImageView tabIcon = (ImageView) convertView.findViewById(R.id.fortress_tab_icon);
    tabIcon.setImageResource(getTabIcon(position));

    TextView tabName = (TextView) convertView.findViewById(R.id.tab_names);
    // The title comes from a freshly built tab info list, so it matches showTab for this position.
    tabName.setText(createTabInfos().get(position).getTitle());
    tabName.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
    return convertView;
  }

  private int getTabIcon(int i) {
    int tabIcon;
    switch (i) {
      case 1:
        tabIcon = R.drawable.alliance_quest_tab_selector;
        break;
      case 2:
        tabIcon = R.drawable.vip_quest_tab_selector;
        break;
      default:
        tabIcon = R.drawable.individual_quest_tab_selector;
        break;
    }
    return tabIcon;
  }

  @Override
  protected Fragment createFragment(int position) {
    return new DailyQuestListFragment();
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.daily_missions);
  }
}
