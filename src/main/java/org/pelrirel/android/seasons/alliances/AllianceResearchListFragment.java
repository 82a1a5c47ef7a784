/*
 * Lists alliance researches from an AllianceResearchesResponse, with a header showing the research
 * in progress and a live countdown. refreshContent runs the list's own refresh, then
 * updateInProgress shows or hides the header. When a research is running, updateInProgress
 * restarts the CountDownTimer from the server's remaining time minus the time since the response.
 * When the countdown ends, or is already over, openAllianceResearches is called on the controller.
 * onResult swaps in tab 1's model from the parent tabs after a time reduction. Item clicks and the
 * Boost button are handed to AllianceController2. The single timer field is cancelled before each
 * restart and in onDestroy.
 */
package org.pelrirel.android.seasons.alliances;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.custom.view.ResourcesRow;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.TabListFragment;
import org.pelrirel.android.seasons.view.buildings.ResearchUtils;
import org.pelrirel.api.seasons.model.AllianceResearchResponse;
import org.pelrirel.api.seasons.model.AllianceResearchesResponse;
import org.pelrirel.api.seasons.model.DevelopmentListItemRequirement;
import org.pelrirel.api.seasons.model.ResearchData;
import org.pelrirel.api.seasons.model.ResearchListItem;

public class AllianceResearchListFragment extends TabListFragment {

	private TextView timerText;
	private ImageView researchIcon;
	private TextView researchTitleText;
	/**
	 * Holds at most one timer: startTimer cancels the previous one first, onFinish clears the
	 * field, and onDestroy cancels it so it stops ticking with the fragment.
	 */
	private CountDownTimer countDownTimer;

	@Override
	protected void bindItem(View view, final int position, Object itemModel) {
		bindResearchItem(view, position, (ResearchListItem) itemModel);
	}

	@Override
	public RequestHost createController() {
		return createAllianceController();
	}

	@Override
	protected Object[] loadItems() {
		return getResearchItems();
	}

	@Override
	public void onItemClick(View v, int position, Object item) {
		openResearch(v, position, (ResearchListItem) item);
	}

	public void openResearch(View v, int position, ResearchListItem item) {
		Bundle bundle = new Bundle();
		// Tells the research screen which list opened it; the tab index 1 put here is the same
		// index onResult passes to getTabModel.
		bundle.putString("researchBuildingKey",
				AllianceResearchListFragment.class.getSimpleName());
		bundle.putInt("TAB", 1);
		((AllianceController2) controller).openAllianceResearch(item, bundle);
	}

	public AllianceController2 createAllianceController() {
		return new AllianceController2();
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.view_research_list_item;
	}
	
	@Override
	protected int getHeaderLayoutId() {
		return R.layout.view_alliance_research_in_progress;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.alliance_stronghold_facilities);
	}

	protected ResearchListItem[] getResearchItems() {
		final List<ResearchListItem> items = ((AllianceResearchesResponse) model)
				.getResearches();

		// When the response has no list, null rather than an empty array is returned to loadItems.
		ResearchListItem[] result = null;
		if (items != null) {
			result = new ResearchListItem[items.size()];
			items.toArray(result);
		}
		return result;
	}

	@Override
	protected void setupViews(View v) {
		super.setupViews(v);
		RelativeLayout holder = (RelativeLayout) v.findViewById(R.id.listView_holder);
		// Children of the list holder are clipped to its bounds and padding.
		holder.setClipChildren(true);
		holder.setClipToPadding(true);
	}

	@Override
	protected void onHeaderCreated(View v) {
		researchTitleText = (TextView) v.findViewById(R.id.research_in_progress__title);
		applyTitleStyle(researchTitleText, 12);
		// Icon
		researchIcon = (ImageView) v
				.findViewById(R.id.research_in_progress_image);
		// Timer
		timerText = (TextView) v
				.findViewById(R.id.research_in_progress_timer);

		// Set "Boost" button listener
		v.findViewById(R.id.boost_button).setOnClickListener(this);
	}

	@Override
	protected void refreshContent() {
		super.refreshContent();
		// The header is updated after the list refresh, so it reads the same model the list was
		// built from.
		updateInProgress();
	}

	private void updateInProgress() {
		final AllianceResearchResponse researchInProgress = ((AllianceResearchesResponse) model)
				.getResearchInProgress();
		if (researchInProgress != null) {
			showHeader();
			setResearchName(researchInProgress);
			setResearchIcon(researchInProgress);
			startTimer(researchInProgress);
		} else {
			hideHeader();
		}
	}

	private void startTimer(final AllianceResearchResponse researchInProgress) {
		cancelTimer();
		// Corrects the server's remaining time by the time passed since the response, e.g. 60000
		// ms left and 15000 ms elapsed starts the countdown at 45000 ms.
		final long millisLeft = researchInProgress.getMillisLeftForUpgrade()
				- getElapsedTime(researchInProgress);
		// A zero or negative remainder starts no timer and goes straight to the completion
		// handling.
		if (millisLeft > 0) {
			// Ticks every 1000 ms, each tick rewriting the header timer as hours, minutes and
			// seconds.
			countDownTimer = new CountDownTimer(millisLeft, 1000) {
				public void onTick(long millisUntilFinished) {
					String remainingTime = TimeFormatter
							.formatHoursMinutesSeconds(millisUntilFinished);
					timerText.setText(remainingTime);
				}

				public void onFinish() {
					timerText.setText("00:00:00");
					// Cleared so a later cancelTimer does not act on a finished timer.
					countDownTimer = null;
					onResearchComplete();
				}
			}.start();
		} else {
			onResearchComplete();
		}
	}

	public long getElapsedTime(final AllianceResearchResponse response) {
		// Measured on the elapsedRealtime clock, so it is only meaningful if the response time was
		// recorded on that same clock.
		return SystemClock.elapsedRealtime() - response.getResponseTime();
	}

	private void cancelTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	private void setResearchName(
			final AllianceResearchResponse researchInProgress) {
		String researchName = researchInProgress.getData().getName();
		int level = researchInProgress.getData().getLevel();
		// The title is the research name, a space and its raw level number.
		researchTitleText.setText(researchName + " " + level);
	}

	private void setResearchIcon(
			final AllianceResearchResponse researchInProgress) {
		String type = researchInProgress.getData().getType();
		int image = ResearchUtils.getResearchIcon(type);
		researchIcon.setImageResource(image);
	}

	protected void bindResearchItem(final View view, final int position,
			final ResearchListItem item) {
		final ResearchData data = item.getData();

		// Title
		TextView titleTextView = (TextView) view
				.findViewById(R.id.research_title);
		applyTitleStyle(titleTextView, 12);

		// Unlike the header, list titles use the display level from ResearchUtils, formatted
		// before being appended to the name.
		String levelStr = ResearchUtils.formatLevel(ResearchUtils
				.getDisplayLevel(item));
		titleTextView.setText(data.getName() + " " + levelStr);

		// Icon
		ImageView imageView = (ImageView) view
				.findViewById(R.id.research_image);
		setResearchIconFor(imageView, item);
		// Description
		TextView descriptionTextView = (TextView) view
				.findViewById(R.id.research_description);
		descriptionTextView.setText(data.getShortDescription());

		// Requirements
		ResourcesRow resourcesRow = (ResourcesRow) view
				.findViewById(R.id.resources);
		// All resource slots are hidden first, so only costs in this item's requirements are
		// shown. Ids 4, 1, 3 and 2 fill gold, wood, stone and iron, and any other id is skipped.
		resourcesRow.hideAll();
		List<DevelopmentListItemRequirement> requirements = item
				.getRequirements();
		if (requirements != null) {
			for (DevelopmentListItemRequirement req : requirements) {
				if (req.getId() == 4) {
					resourcesRow.setGold(req.getRequired());
				} else if (req.getId() == 1) {
					resourcesRow.setWood(req.getRequired());
				} else if (req.getId() == 3) {
					resourcesRow.setStone(req.getRequired());
				} else if (req.getId() == 2) {
					resourcesRow.setIron(req.getRequired());
				}
			}
		}
	}

	private void setResearchIconFor(final ImageView imageView,
			final ResearchListItem item) {
		imageView.setBackgroundResource(ResearchUtils.getResearchIcon(item
				.getData().getType()));

		// An available item gets a transparent overlay over its icon background; an unavailable
		// one gets a lock image chosen by its reason.
		final boolean canUpgrade = item.getAvailable();
		if (canUpgrade) {
			imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
		} else {
			int lockIcon = getLockIcon(item.getUnavailableReason());
			imageView.setImageResource(lockIcon);
		}
	}

	/**
	 * Reason 2 maps to the gold icon and 6 to the max-level icon; any other reason gets the plain
	 * transparent lock.
	 */
	private int getLockIcon(int reason) {
		int id;
		switch (reason) {
		case 2:
			id = R.drawable.goldforreason;
			break;
		case 6:
			id = R.drawable.max_level_icon;
			break;
		default:
			id = R.drawable.img_lock_transparent;
			break;
		}
		return id;
	}

	@Override
	public void onResult(boolean isSuccess, Bundle data) {
		final Bundle bundle = getArguments();
		// The startedResearch flag is consumed once: it is removed, input is disabled, and the
		// researches are reopened through the controller.
		if (bundle.containsKey("startedResearch")) {
			bundle.remove("startedResearch");
			disableInput();
			onResearchComplete();
		}
		// After a time reduction, the model is replaced by the parent's tab 1 model and the screen
		// is refreshed. If there is no parent tabs fragment, nothing is reloaded.
		if (data.getBoolean("researchTimeReduced")) {
			data.remove("researchTimeReduced");
			AllianceTabsFragment tabsFragment = (AllianceTabsFragment) getParentFragment();
			if (tabsFragment != null) {
				model = (AllianceResearchesResponse) tabsFragment.getTabModel(1);
				refreshContent();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.boost_button:
			// The Boost button sits in the header, which updateInProgress shows only while a
			// research is in progress.
			AllianceResearchResponse researchInProgress = ((AllianceResearchesResponse) model)
					.getResearchInProgress();
			((AllianceController2) controller).openResearchDetails(researchInProgress);
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// The countdown is cancelled before the fragment is torn down, so no further tick writes
		// to timerText.
		cancelTimer();
		super.onDestroy();
	}

	private void onResearchComplete() {
		((AllianceController2) controller).openAllianceResearches();
	}

	@Override
	public boolean isSubviewOpen() {
		return false;
	}
}
