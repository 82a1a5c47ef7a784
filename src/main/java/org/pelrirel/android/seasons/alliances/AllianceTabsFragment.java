/*
 * Shows the alliance screens as a tab host, and keeps the latest server response of each kind so
 * every page can get its own model. refreshContent takes each incoming model in turn. It checks
 * that an AllianceResponse really holds an alliance, updates the message badge, and caches the
 * model by its runtime type before the base refresh runs. getTabModel and createFragment both use
 * the page's position in createTabInfos as its index, so these three methods must stay in the same
 * order. Leaderboard flags read from the arguments are passed on to back navigation.
 */
package org.pelrirel.android.seasons.alliances;

import android.os.Bundle;
import android.os.SystemClock;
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
import org.pelrirel.android.seasons.actions.AllianceController;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.api.seasons.model.AllianceResearchResponse;
import org.pelrirel.api.seasons.model.AllianceResearchesResponse;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.AllianceWarsReportResponse;
import org.pelrirel.api.seasons.model.ResearchListItem;
import org.pelrirel.api.seasons.model.TribuneMessagesResponse;

public class AllianceTabsFragment extends TabHostFragment<GenericJson, AllianceController> {
	/**
	 * Latest alliance response; it is the model for every page index that getTabModel does not map
	 * to something else.
	 */
	private AllianceResponse allianceInfo;
	/**
	 * Once this is true it stays true, because setupViews only reads the argument while the flag
	 * is still false.
	 */
	private boolean openedFromLeaderboard;
	private AllianceResearchesResponse researchesResponse;
	private AllianceWarsReportResponse warsReport;
	private TribuneMessagesResponse tribuneMessages;
	private ResearchListItem researchItem;
	/**
	 * Taken from the arguments at setup, then replaced by the war reward flag of each
	 * AllianceResponse.
	 */
	private boolean hasNewMessageNotification;

	@Override
	public AllianceController createController() {
		return createAllianceController();
	}

	@Override
	protected void setupViews(View view) {
		Bundle b = getArguments();
		hasNewMessageNotification = b.getBoolean("has_reward_notification");
		// Checking the field first means a true value survives a later setup whose arguments lack
		// the key or hold false.
		if (!openedFromLeaderboard) {
			if (b.containsKey("opened_from_leatherboard")) {
				openedFromLeaderboard = b.getBoolean("opened_from_leatherboard");
			}
		}
		super.setupViews(view);
	}

	@Override
	protected void refreshContent() {
		// If an alliance response has no alliance, the dialog is told there is none, an error
		// toast is shown and the view closes. The early return skips caching, so allianceInfo
		// keeps its previous value.
		if (model instanceof AllianceResponse) {
			AllianceResponse allianceInfo = (AllianceResponse) model;
			if (allianceInfo.getAlliance() == null) {
				getDialogFragment().setHasAlliance(false);
				showToast(R.string.probem_occurred);
				dismissView();
				return;
			} else {
				// Zero means the response has not been stamped yet. It is stamped only once, so a
				// response that is refreshed again keeps its first arrival time.
				if (allianceInfo.getResponseTime() == 0) {
					allianceInfo.setResponseTime(SystemClock.elapsedRealtime());
				}
				setTitle(((AllianceResponse) model).getAlliance().getName());
			}
		}
		updateMessageBadge();
		storeResponse(model);
		super.refreshContent();
	}

	private void updateMessageBadge() {
		if (model instanceof AllianceResponse) {
			hasNewMessageNotification = ((AllianceResponse) model).getHasWarReward();
		}
		// The badge sits in the third tab view, which is the war tab at index 2 of createTabInfos.
		TextView badgeTextView = (TextView) tabLayout.getChildAt(2).findViewById(R.id.tab_message_count);
		if (hasNewMessageNotification) {
			badgeTextView.setVisibility(View.VISIBLE);
		} else {
			badgeTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Each model is cached in the field for its runtime type; models of any other type are
	 * ignored. A research in progress gets the same one-time response-time stamp as the alliance
	 * response.
	 */
	private void storeResponse(GenericJson model) {
		if (model instanceof AllianceResponse) {
			allianceInfo = (AllianceResponse) model;
		} else if (model instanceof AllianceResearchesResponse) {
			researchesResponse = (AllianceResearchesResponse) model;
			AllianceResearchResponse inProgress = researchesResponse.getResearchInProgress();
			if (inProgress != null){
				if(inProgress.getResponseTime() == 0){
					inProgress.setResponseTime(SystemClock.elapsedRealtime());
				}
			}
		} else if (model instanceof ResearchListItem) {
			researchItem = (ResearchListItem) model;
		} else if (model instanceof AllianceWarsReportResponse) {
			warsReport = (AllianceWarsReportResponse) model;
		} else if (model instanceof TribuneMessagesResponse) {
			tribuneMessages = (TribuneMessagesResponse) model;
		}
	}

	@Override
	protected GenericJson getTabModel(int index) {
		GenericJson model;
		switch (index) {
		case 1:
			model = researchesResponse;
			break;
		case 2:
			model = warsReport;
			break;
		case 7:
			model = researchItem;
			break;
		case 10:
			model = researchesResponse.getResearchInProgress();
			break;
		case 8:
		case 9:
			model = tribuneMessages;
			break;
		default:
			model = allianceInfo;
			break;
		}

		return model;
	}

	@Override
	protected ArrayList<TabInfo> createTabInfos() {
		ArrayList<TabInfo> tabInfos = new ArrayList<>();

		tabInfos.add(new TabInfo(getString(R.string.alliance), AllianceMainListFragment.class.getName()));
		tabInfos.add(new TabInfo(getString(R.string.alliance_strongholds), AllianceResearchListFragment.class.getName()));
		tabInfos.add(new TabInfo(getString(R.string.war), AllianceWarsFragment.class.getName()));
		tabInfos.add(new TabInfo(null, AllianceMembersFragment.class.getName()));
		tabInfos.add(new TabInfo(null, AllianceTreasuryFragment.class.getName()));
		tabInfos.add(new TabInfo(null, AlliancePrinciplesFragment.class.getName()));
		tabInfos.add(new TabInfo(null, AllianceProfileFragment.class.getName()));
		tabInfos.add(new TabInfo(null, ResearchDetailFragment.class.getName()));
		tabInfos.add(new TabInfo(null, AllianceTribuneFragment.class.getName()));
		tabInfos.add(new TabInfo(null, TribuneMessageFragment.class.getName()));
		// Shows the research in progress.
		tabInfos.add(new TabInfo(null, AllianceResearchShortenFragment.class.getName()));
		tabInfos.add(new TabInfo(null, AllianceElectionsFragment.class.getName()));
		return tabInfos;
	}

	@Override
	protected int getTabCount() {
		return 3;
	}

	@Override
	protected boolean canGoUp() {
		return true;
	}

	@Override
	protected boolean isTabClickable() {
		return false;
	}

	@Override
	protected void onTabSelected(int index) {
		// Only tabs 0–2 ask the controller to reload, each passing the model it has cached.
		getArguments().remove("EXTRA");
		switch (index) {
		case 0:
			controller.showAlliance(allianceInfo);
			break;
		case 1:
			controller.showAllianceResearches(researchesResponse);
			break;
		case 2:
			controller.showAllianceWarsReport(warsReport);
			break;
		}
	}

	@Override
	protected View createTabContent(int position, LayoutInflater layoutInflater, ViewGroup parent) {
		View view = layoutInflater.inflate(R.layout.messages_tab_button_layout, parent, false);
		// A width of zero with weight 1 makes the tab buttons share the bar's width equally.
		LinearLayout.LayoutParams tw = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		view.setLayoutParams(tw);
		ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
		int tabIcon = getTabIcon(position);
		imageView.setImageResource(tabIcon);
		TextView indicator = (TextView) view.findViewById(R.id.tab_names);
		// The title comes from a newly built tab list, so it always matches createTabInfos.
		indicator.setText(createTabInfos().get(position).getTitle());
		indicator.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
		return view;
	}

	/**
	 * Only the three titled tabs have icon selectors; any other position gets 0.
	 */
	private int getTabIcon(int position) {
		int resId;
		switch (position) {
		case 0:
			resId = R.drawable.administration_tab_selector;
			break;
		case 1:
			resId = R.drawable.reserches_tab_selector;
			break;
		case 2:
			resId = R.drawable.war_tab_selector;
			break;
		default:
			resId = 0;
		}
		return resId;
	}

	@Override
	protected Fragment createFragment(int position) {
		BaseViewFragment fragment = null;
		switch (position) {
		case 0:
			fragment = new AllianceMainListFragment();
			break;
		case 1:
			fragment = new AllianceResearchListFragment();
			break;
		case 2:
			fragment = new AllianceWarsFragment();
			break;
		case 3:
			fragment = new AllianceMembersFragment();
			break;
		case 4:
			fragment = new AllianceTreasuryFragment();
			break;
		case 5:
			fragment = new AlliancePrinciplesFragment();
			break;
		case 6:
			fragment = new AllianceProfileFragment();
			break;
		case 7:
			fragment = new ResearchDetailFragment();
			break;
		case 8:
			fragment = new AllianceTribuneFragment();
			break;
		case 9:
			fragment = new TribuneMessageFragment();
			break;
		case 10:
			fragment = new AllianceResearchShortenFragment();
			break;
		case 11:
			fragment = new AllianceElectionsFragment();
			break;
		}
		return fragment;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.alliance);
	}

	public AllianceController createAllianceController() {
		return new AllianceController();
	}

	@Override
	public void onBackPressed() {
		Bundle args = getArguments();
		// If either the field or the argument says the screen came from the leaderboard, the
		// arguments are marked under the key "is_open_from_leaderboards" before the base back
		// handling runs.
		if (openedFromLeaderboard || args.getBoolean("opened_from_leatherboard", false)) {
			args.putBoolean("is_open_from_leaderboards", true);
		}
		super.onBackPressed();
	}

	public void setHasRewardNotification(boolean hasRewardNotification) {
		this.hasNewMessageNotification = hasRewardNotification;
	}
}
