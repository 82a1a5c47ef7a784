/*
 * Hosts the four chat tabs (global, alliance, leaders, private) over a FirebaseChatResponse model
 * and a ChatActions controller. setupViews sets needsReload with the current tab. The next
 * refreshContent consumes that flag: it re-selects the tab, hides the alliance and leaders tabs
 * whose chat path is null or empty, and shrinks the tab strip's weight sum to match. Selecting a
 * tab sets the flag again and asks the controller for the chat screen. Any refresh without the
 * flag falls through to the superclass, and destroying the host resets ProfanityFilter.
 */
package org.pelrirel.android.seasons.view.chat;

import android.os.Bundle;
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
import org.pelrirel.android.seasons.actions.ChatActions;
import org.pelrirel.android.seasons.util.ChatAvatars;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.android.seasons.view.TabListFragment;
import org.pelrirel.android.seasons.view.chat.firebase.filter.ProfanityFilter;
import org.pelrirel.api.seasons.model.FirebaseChatResponse;

public class ChatTabsFragment extends TabHostFragment<FirebaseChatResponse, ChatActions> {

	/**
	 * When true, the next refreshContent re-selects pendingTab2 and updates tab visibility instead
	 * of deferring to the superclass; that pass clears it.
	 */
	private boolean needsReload;
	private int pendingTab2;

	@Override
	protected int getTabCount() {
		return 4;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.chat);
	}

	@Override
	protected boolean isTabClickable() {
		return false;
	}

	@Override
	protected boolean hasUpButton() {
		final Bundle arguments = getArguments();
		return arguments != null && arguments.containsKey("has_up_level_button");
	}

	@Override
	public ChatActions createController() {
		return createChatActions();
	}

	@Override
	protected void setupViews(View parent) {
		super.setupViews(parent);
		// select the current tab on the next content refresh
		needsReload = true;
		pendingTab2 = selectedTab;
	}

	@Override
	protected void refreshContent() {
		if (needsReload) {
			// The flag is cleared after onTabSelected, because onTabSelected sets needsReload back
			// to true; clearing it first would leave the flag set and make every later refresh
			// repeat this branch.
			pendingTab = pendingTab2;
			onTabSelected(pendingTab2);
			needsReload = false;
			// Only indexes 1 (alliance) and 2 (leaders) can be hidden; the global and private tabs
			// keep their visibility.
			setTabVisibility(model.getAllianceChatPath(), 1);
			setTabVisibility(model.getAllianceOfficerChatPath(), 2);
			updateWeightSum();
		} else {
			super.refreshContent();
		}
	}

	private void updateWeightSum() {
		// Every tab gets weight 1 in createTabContent, so the sum is the number of visible tabs.
		// For example, an empty alliance path and a non-empty officer path give 4 - 1 = 3, so
		// three tabs fill the strip.
		int weightSum = getTabCount();
		// recalculate weightSum
		if (model.getAllianceChatPath() == null || model.getAllianceChatPath().isEmpty()) {
			weightSum -= 1;
		}
		if (model.getAllianceOfficerChatPath() == null || model.getAllianceOfficerChatPath().isEmpty()) {
			weightSum -= 1;
		}
		tabLayout.setWeightSum(weightSum);
	}

	private void setTabVisibility(String chatPath, int tabIndex) {
		// An index outside the strip's current children is ignored rather than raising an error.
		if (tabIndex < 0 || tabIndex >= tabLayout.getChildCount()) {
			return;
		}
		View tabButton = tabLayout.getChildAt(tabIndex);
		if (chatPath == null || chatPath.isEmpty()) {
			tabButton.setVisibility(View.GONE);
		} else {
			tabButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected ArrayList<TabInfo> createTabInfos() {
		ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();
		tabInfos.add(new TabInfo(getString(R.string.global), GlobalChatView.class.getCanonicalName()));
		tabInfos.add(new TabInfo(getString(R.string.alliance), ChatFragment.class.getCanonicalName()));
		tabInfos.add(new TabInfo(getString(R.string.leaders), SecondaryChatView.class.getCanonicalName()));
		tabInfos.add(new TabInfo(getString(R.string.private_str), ContactsFragment.class.getCanonicalName()));
		return tabInfos;
	}

	@Override
	protected View createTabContent(int tabNumber, LayoutInflater inflater, ViewGroup parent) {
		View root = inflater.inflate(R.layout.fortress_tab_button_layout, parent, false);
		// Zero width with weight 1 makes the tabs share the strip's width equally, which
		// updateWeightSum relies on.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		root.setLayoutParams(params);

		ImageView tabIcon = (ImageView) root.findViewById(R.id.fortress_tab_icon);
		int tabImageRes = showTab(tabNumber);
		tabIcon.setImageResource(tabImageRes);

		TextView tabText = (TextView) root.findViewById(R.id.tab_names);
		// A fresh list is built only to read the title, so the order here must match showTab and
		// createFragment.
		ArrayList<TabInfo> tabInfos = createTabInfos();
		String name = tabInfos.get(tabNumber).getTitle();
		tabText.setText(name);
		tabText.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));

		return root;
	}

	private int showTab(int position) {
		// A position outside 0 to 3 leaves this at 0.
		int tabImgRes = 0;
		switch (position) {
		case 0:
			tabImgRes = R.drawable.selector_chat_global_tab;
			break;
		case 1:
			tabImgRes = R.drawable.selector_chat_allaince_tab;
			break;
		case 2:
			tabImgRes = R.drawable.selector_chat_leaders_tab;
			break;
		case 3:
			tabImgRes = R.drawable.selector_chat_personal_tab;
			break;
		}
		return tabImgRes;
	}

	@Override
	protected void onTabSelected(int position) {
		// Checks the currently selected tab field, not the new position, so the account id is left
		// unchanged while selectedTab is 3.
		if (selectedTab != 3) {
			ChatAvatars.setCurrentAccountId(position);
		}
		// request the chat screen from the server for the selected tab
		pendingTab2 = position;
		needsReload = true;
		controller.showChatScreen(model);
	}

	@Override
	protected Fragment createFragment(int position) {
		TabListFragment fragment;
		switch (position) {
		case 0:
			fragment = new GlobalChatView();
			break;
		case 1:
			fragment = new ChatFragment();
			break;
		case 2:
			fragment = new SecondaryChatView();
			break;
		case 3:
			fragment = new ContactsFragment();
			break;
		// Unknown positions fall back to the global chat view.
		default:
			fragment = new GlobalChatView();
			break;
		}
		return fragment;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		enableInput();
	}

	public ChatActions createChatActions() {
		return new ChatActions();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Clears ProfanityFilter's static state when the chat host is destroyed.
		ProfanityFilter.reset();
	}
}
