package org.pelrirel.android.seasons.view;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.api.client.json.GenericJson;

import java.util.ArrayList;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;

/**
 * Fragment class container that supports a tab bar at the top of the main
 * frame.
 * <p>
 * Hooks: {@link #getTabCount()}, {@link #createTabInfos()}, the tab button
 * {@link #createTabContent(int, LayoutInflater, ViewGroup)}, the tab's fragment
 * {@link #createFragment(int)} and {@link #onTabSelected(int)}; the content layout hook of the
 * base is not used here.
 * 
 * @param <M>
 *            the model provided by the view
 * @param <C>
 *            the type of controller used by this fragment
 */
public abstract class TabHostFragment<M extends GenericJson, C extends RequestHost>
		extends BaseViewFragment<M, C> {

	/**
	 * Only four tab ids exist, so getTabCount() must not exceed 4 or tab creation indexes past
	 * this array.
	 */
	public static final int[] tabIds = { R.id.tab_0, R.id.tab_1, R.id.tab_2,
			R.id.tab_3 };

	/** The last clicked tab */
	protected int pendingTab;

	/** Holds the currently loaded fragment. */
	protected Fragment currentFragment;

	/** The currently selected tab. */
	protected int selectedTab;

	/** The tab container. */
	protected LinearLayout tabLayout;

	protected ArrayList<TabInfo> tabs;

	/**
	 * Holds the tag of the currently shown fragment.
	 */
	private String currentTag;
	
	/**
	 *  Holds the click listener used by all the tabs.
	 */
	private View.OnClickListener tabClickListener;
	
	/**
	 * Indicates the time of the last tab click. Used for throttling the tab 
	 * change sound
	 */
	private long lastTabClickTime;
	
	/**
	 * Indicates if the tab fragment is a home tab level or an inner tab level
	 * (i.e. a sub-level)
	 */
	protected boolean isSubLevel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		createRootView(inflater, container);

		setupTabHost(rootView);

		// Titlebar
		setupTitle(rootView);
		setupTitlebarButton(rootView);

		// Footer
		setupUpButton(rootView);
		setupFooter(inflater, rootView);

		tabLayout = (LinearLayout) rootView.findViewById(R.id.tabs);
		// The weight sum equals the tab count so tabs with a weight of 1 share the bar equally.
		tabLayout.setWeightSum(getTabCount());

		setupViews(rootView);
		return rootView;
	}

	private void setupTabHost(ViewGroup rootView) {
		ViewGroup tabHostView = (ViewGroup) rootView
				.findViewById(R.id.tabhost_mainview);
		setBackgroundImage(tabHostView, R.drawable.tabs_background);

		mainFrame = (FrameLayout) rootView.findViewById(R.id.view_container);
	}
	
	@Override
	protected ViewGroup inflateRoot(LayoutInflater inflater,
			ViewGroup container) {
		return (ViewGroup) inflater.inflate(R.layout.tabhost_layout, container,
				false);
	}

	/**
	 * Creates the view of the tab at the given position.
	 */
	protected abstract View createTabContent(int position,
			LayoutInflater inflater, ViewGroup container);

	@Override
	protected int getLayoutRes() {
		return 0;
	}

	@Override
	protected void setupViews(View rootView) {
		tabs = createTabInfos();

		createTabViews();
		pendingTab = -1;
		Bundle arguments = getArguments();
		// A "TAB" argument picks the initial tab once; removing it stops it overriding the user's
		// choice on later setups.
		if (arguments.containsKey("TAB")) {
			selectedTab = getArguments().getInt("TAB");
			arguments.remove("TAB");
		}
		// A model set before the view exists is shown by onActivityCreated; a refresh here too
		// would spend the "EXTRA" tab and leave selectedTab shown instead.
		if (model == null) {
			refreshContent();
		}
	}

	/**
	 * @return The list with information about each tab.
	 */
	protected abstract ArrayList<TabInfo> createTabInfos();

	private void createTabViews() {
		tabClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onTabClicked(view);
			}
		};
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		int tabCount = getTabCount();
		// Each tab view is tagged with its index, which onTabClicked reads back as the pending
		// tab.
		for (int index = 0; index < tabCount; ++index) {
			View tabView = createTabView(index, tabIds[index], inflater);
			tabLayout.addView(tabView);
		}
	}

	private void onTabClicked(View view) {
		// With isTabClickable() true, clicks are ignored until a model is loaded; subclasses
		// returning false accept clicks at any time.
		if (isTabClickable() && model == null) {
			// Ignore clicks while no model is loaded.
			return;
		}
		pendingTab = (Integer) view.getTag();
		
		long currentTime =  SystemClock.elapsedRealtime();
		long timeDifference = currentTime -  lastTabClickTime;
		
		// One second had to elapse to play the sound again 
		if(timeDifference > 1000) {
			lastTabClickTime = currentTime;
			playSoundFile("buttons/tab_change_b_1.mp3");
		}

		// Marks the view so the base click handler treats the sound as already handled.
		view.setTag(R.id.sound_tag_id, true);
		super.onClick(view);
		isSubLevel = false;
		onTabSelected(pendingTab);
	}

	protected boolean isTabClickable() {
		return true;
	}

	private View createTabView(int index, int tabId, LayoutInflater inflater) {
		View tabView = createTabContent(index, inflater, tabLayout);
		tabView.setId(tabId);
		tabView.setTag(index);
		tabView.setOnClickListener(tabClickListener);
		return tabView;
	}

	protected abstract int getTabCount();

	@Override
	protected void refreshContent() {
		// A pending click is applied once and then cleared, so the next refresh keeps the same
		// tab.
		if (pendingTab != -1) {
			selectedTab = pendingTab;
			pendingTab = -1;
		}

		updateTabStates(selectedTab);
		Bundle arguments = getArguments();
		// An "EXTRA" argument opens that tab once, with the up button active, without changing
		// selectedTab.
		int postponeTab = arguments.getInt("EXTRA", -1);
		if (postponeTab != -1) {
			arguments.remove("EXTRA");
			showTab(postponeTab);
			updateUpButton(true);
		} else {
			showTab(selectedTab);
			updateUpButton(false);
		}
	}

	/**
	 * Shows the selected tab again with the current model; a tab calls it after changing what the
	 * host holds.
	 */
	public void refreshTabs() {
		refreshContent();
	}

	protected void updateTabStates(int tabIndex) {
		for (int index = 0; index < tabLayout.getChildCount(); ++index) {
			// Disable the current tab.
			boolean enabled = index != tabIndex;
			tabLayout.getChildAt(index).setEnabled(enabled);
		}
	}

	/**
	 * Sets the fragment mapped to the tab index as the current fragment of the
	 * view.
	 * 
	 * @param tabIndex
	 */
	private void showTab(int tabIndex) {
		GenericJson model = getTabModel(tabIndex);
		@SuppressWarnings("unchecked")
		BaseViewFragment fragment;
		FragmentManager manager;
		FragmentTransaction transaction;

		String desiredTag;
		String oldTag;
		// Reuse the current fragment when it already belongs to this tab.
		if (currentTag != null
				&& tabs.get(tabIndex).getTabTitle().equals(currentTag)) {
			fragment = (BaseViewFragment) currentFragment;
			passArguments(currentFragment);
			fragment.onDataUpdated(model);
		} else {
			fragment = (BaseViewFragment) createFragment(tabIndex);

			passArguments(fragment);
			fragment.onDataLoaded(model);

			oldTag = currentTag;
			// The fragment's class name is the tag for both the transaction and later lookups by
			// findFragmentByTag.
			currentTag = fragment.getClass().getName();

			currentFragment = fragment;
			manager = getChildFragmentManager();
			transaction = manager.beginTransaction();
			desiredTag = currentTag;

			transaction.replace(R.id.view_container, currentFragment, desiredTag);
			// Indexes at or beyond the tab count are sub-levels: the tag of the replaced fragment
			// is kept as the back-stack entry name so back can restore it.
			if (tabIndex < getTabCount()) {
				transaction.addToBackStack((String) null);
				isSubLevel = false;
			} else {
				isSubLevel = true;
				transaction.addToBackStack(oldTag);
			}
			transaction.commit();

			// Runs pending transactions now so the new fragment is attached before control
			// returns.
			manager.executePendingTransactions();
		}
	}

	protected GenericJson getTabModel(int tabIndex) {
		return model;
	}

	/**
	 * Creates a new instance of the fragment mapped to the tab index.
	 */
	protected abstract Fragment createFragment(int tabIndex);

	@SuppressWarnings("unchecked")
	private void passArguments(Fragment fragment) {
		Bundle arguments = fragment.getArguments();

		// Arguments are merged into the child's, with the host's values overwriting keys both
		// share.
		if (arguments == null) {
			fragment.setArguments(getArguments());
		} else {
			arguments.putAll(getArguments());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBackPressed() {
		BaseViewFragment fragment;

		fragment = (BaseViewFragment) currentFragment;
		// Back is ignored while the current fragment has input disabled, for example during a
		// request.
		if (fragment == null || fragment.isInputEnabled()) {
			if (!isSubLevel) {
				super.onBackPressed();
			} else {
				disableInput();
				FragmentManager fragmentManager = getChildFragmentManager();

				FragmentManager.BackStackEntry backEntry = fragmentManager
						.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);

				String previousTag = backEntry.getName();
				currentTag = previousTag;

				// Restore last state.
				Bundle arguments = currentFragment.getArguments();
				currentFragment = fragmentManager.findFragmentByTag(previousTag);

				// The current fragment must be popped from the stack.
				fragmentManager.popBackStackImmediate();

				FragmentTransaction transaction = fragmentManager.beginTransaction();
				if (currentFragment == null) {
					currentFragment = fragmentManager.findFragmentById(R.id.view_container);
					currentTag = currentFragment == null ? null : currentFragment.getTag();
					isSubLevel = false;
					enableInput();
					dismissView();
				} else {
					transaction.replace(R.id.view_container, currentFragment,
							previousTag);
					transaction.commit();
					fragmentManager.executePendingTransactions();

					((BaseViewFragment) currentFragment)
							.onResult(true, arguments);
					// The restored fragment must implement ChildStateProvider, or this cast
					// throws.
					isSubLevel = ((ChildStateProvider) currentFragment)
							.isSubviewOpen();
					updateUpButton(isSubLevel);
				}
			}
		}
	}

	@Override
	protected boolean hasUpButton() {
		return canGoUp();
	}

	protected boolean canGoUp() {
		return false;
	}

	protected void updateUpButton(boolean active) {
		// Without an up button, none of this runs.
		if (canGoUp()) {
			if (active) {
				upOneLevelButton
						.setImageResource(R.drawable.selector_up_one_level_button);
			} else {
				upOneLevelButton.setImageResource(R.drawable.dummy_up_2);
			}
			upOneLevelButton.setEnabled(active);
		}
	}

	@Override
	protected void onUpOneLevel() {
		playSound("buttons/win_close.mp3");
		onBackPressed();
	}

	/**
	 * Called each time a tab is selected.
	 * 
	 * @param tabIndex
	 */
	protected abstract void onTabSelected(int tabIndex);

	/**
	 * Pairs a tab's tag with its title; showTab matches the title against the current fragment
	 * tag.
	 */
	public class TabInfo {

		private String tabTag;
		private String tabTitle;

		public TabInfo(String tabTag, String tabTitle) {
			this.tabTag = tabTag;
			this.tabTitle = tabTitle;
		}

		/**
		 * The title the tab shows (the first argument).
		 */
		public String getTitle() {
			return tabTag;
		}

		public String getTabTitle() {
			return tabTitle;
		}
	}
}
