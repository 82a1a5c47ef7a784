/*
 * Temple screen hosting tab fragments for caskets, history and a casket list over one
 * TempleResponse, with a TempleController handling navigation. Selecting a tab asks the controller
 * to show the matching page. Tab buttons are built as equal-width icon and title views, and the
 * active tab's button is disabled. The fragment also holds a reward set by callers and remembers
 * the current and previous tab index; all of these are reset on each setupViews.
 */
package org.pelrirel.android.seasons.view.temple;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.api.client.json.GenericJson;

import java.util.ArrayList;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.actions.TempleController;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.api.seasons.model.TempleResponse;
import org.pelrirel.api.seasons.model.TempleRewardResponse;

public class TempleFragment extends TabHostFragment<TempleResponse, TempleController> {

	private TempleRewardResponse reward;
	private int currentTab;
	private int previousTab;

	@Override
	protected void setupViews(View v) {
		// Reset before super.setupViews, so any tab setup done by the base sees tab 1 and no
		// reward rather than values left from an earlier view.
		reward = null;
		currentTab = 1;
		previousTab = 1;
		super.setupViews(v);
	}

	@Override
	protected Fragment createFragment(int pos) {
		BaseViewFragment<TempleResponse, TempleController> fragment =
				null;
		// Positions follow the same order as createTabInfos; any other position returns null.
		switch (pos) {
			case 0:
				fragment = new TempleCasketsView();
				break;
			case 1:
				fragment = new TempleHistoryView();
				break;
			case 2:
				fragment = new TempleCasketListView();
				break;
		}
		return fragment;
	}

	@Override
	protected ArrayList<TabInfo> createTabInfos() {
		ArrayList infos = new ArrayList();
		infos.add(new TabInfo(getString(R.string.caskets),
				TempleCasketsView.class.getName()));
		infos.add(new TabInfo(getString(R.string.history),
				TempleHistoryView.class.getName()));
		// untitled tab, not counted by getTabCount()
		infos.add(new TabInfo(null, TempleCasketListView.class.getName()));
		return infos;
	}

	@Override
	protected int getTabCount() {
		return 2;
	}

	@Override
	protected void onTabSelected(int tabIndex) {
		switch (tabIndex) {
			case 0:
				controller.showTemple(model);
				break;
			case 1:
				controller.showTempleInfo(model);
				break;
			case 2:
				controller.showTempleTab(model);
				break;
		}
	}

	@Override
	protected void updateTabStates(int activeTabIndex) {
		int childCount = tabLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			// The active tab's button is disabled and every other one is enabled, so the current
			// tab cannot be clicked again.
			tabLayout.getChildAt(i).setEnabled(i != activeTabIndex);
		}
	}

	@Override
	protected View createTabContent(int index, LayoutInflater inflater, ViewGroup root) {
		View tab = inflater.inflate(R.layout.tample_tab_button_layout, root, false);
		// Zero width with weight 1 makes the tab buttons share the row equally.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F);
		tab.setLayoutParams(params);
		((ImageView) tab.findViewById(R.id.temple_tab_icon)).setImageResource(getTabIconRes(index));
		TextView title = (TextView) tab.findViewById(R.id.temple_tab_names);
		// The title is read from a freshly built tab info list at the same index.
		title.setText(createTabInfos().get(index).getTitle());
		title.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getContext()));
		return tab;
	}

	private int getTabIconRes(int tabIndex) {
		switch (tabIndex) {
			case 0:
				return R.drawable.selector_temple_chest_tab;

			case 1:
				return R.drawable.selector_temple_history;

			// Any other index, including the untitled third tab, gets 0, meaning no icon resource.
			default:
				return 0;
		}
	}

	@Override
	public TempleController createController() {
		return newTempleController();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		enableInput();
	}

	@Override
	protected boolean canGoUp() {
		return true;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.temple);
	}

	public TempleRewardResponse getReward() {
		return reward;
	}

	public void setReward(TempleRewardResponse reward) {
		this.reward = reward;
	}

	public TempleController newTempleController() {
		return new TempleController();
	}

	public int getCurrentTab() {
		return currentTab;
	}

	public int getPreviousTab() {
		return previousTab;
	}

	/**
	 * Example: with tab 1 current, showTab(0) leaves previousTab at 1 and currentTab at 0. It only
	 * records the indices and does not switch tabs itself.
	 */
	public void showTab(int index) {
		previousTab = currentTab;
		currentTab = index;
	}
}
