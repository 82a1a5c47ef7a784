/*
 * Shows the player's Play Games achievements in a list, folding each tiered category into a single
 * row. refreshContent, unless the award-collected argument is set, waits a second, clears the
 * content and starts LoadAchievementsTask. On a background thread the task blocks on the load and
 * turns each achievement into an AchievementItem. Before each item is built, getIconResId sets
 * shared fields (category flags, tier, progress, max). populateList then sorts the category lists
 * by tier, puts them ahead of the one-item groups and installs an AchievementsAdapter. Its getView
 * chooses which tier of a group to show, then binds stars, the collect button and the progress bar
 * from the model's completed and reward-collected id lists.
 */
package org.pelrirel.android.seasons.custom.achievements;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontal;
import org.pelrirel.android.seasons.dialog.LoadingDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AchievementController;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.util.SkuCatalog;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.AchievementsResponse;

public class AchievementsFragment extends BaseViewFragment {

	private ListView achievementsList;
	private LoadingDialog progressDialog;
	/**
	 * Each entry is one list row: a category list of tiered items, or a one-item list for an
	 * ungrouped achievement.
	 */
	private List<List<AchievementItem>> groups;
	private List<AchievementItem> bountyItems;
	private List<AchievementItem> happinessItems;
	private List<AchievementItem> researchItems;
	private List<AchievementItem> pvpItems;
	private List<AchievementItem> pvmItems;
	/**
	 * Written by getIconResId for the current achievement and read straight after to pick its
	 * list. They carry over between achievements, so each branch clears the flags tested before
	 * its own in the if chain of loadAchievements; a stale later flag cannot win.
	 */
	private boolean inBountyGroup, inHappinessGroup, inResearchGroup,
			inPvpGroup, inPvmGroup;
	private int tier = 0;
	/**
	 * Holds the last isUnlockedId result computed in getView; bindCollectButton reads it within
	 * the same getView call.
	 */
	private boolean isUnlocked, inSpecialGroup;
	private List<String> unlockedIds;
	/**
	 * Feed the title; reset by clearContent and counted up by the task.
	 */
	private int unlockedCount, totalCount;

	/**
	 * The lists are created once and only emptied later, so the task and the adapter always work
	 * on the same list objects.
	 */
	public AchievementsFragment() {
		groups = new ArrayList<List<AchievementItem>>();
		bountyItems = new ArrayList<AchievementItem>();
		happinessItems = new ArrayList<AchievementItem>();
		researchItems = new ArrayList<AchievementItem>();
		pvpItems = new ArrayList<AchievementItem>();
		pvmItems = new ArrayList<AchievementItem>();
	}

	@Override
	public RequestHost createController() {
		return createAchievementController();
	}

	protected void showProgressDialog() {
		// No dialog is shown while the games client is disconnected; the isAdded check keeps a
		// reused dialog from being shown twice.
		if (((DispatcherActivity) getActivity()).isGamesConnected()) {
			if (progressDialog == null) {
				progressDialog = LoadingDialog.newInstance();
				// Created once and reused; it is not cancelable, so it stays until the task ends,
				// the refresh starts no task, or the fragment pauses.
				progressDialog.setCancelable(false);
			}

			if (!progressDialog.isAdded()) {
				FragmentManager fm = getFragmentManager();
				progressDialog.show(fm, "progress_dialog");
			}
		}
	}

	public void hideProgressDialog() {
		// Does nothing if the dialog was never created.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Must run before each load, or the task would append every achievement a second time and the
	 * counts would double. Dropping the adapter leaves the list empty until populateList installs
	 * a new one.
	 */
	private void clearContent() {
		groups.clear();
		bountyItems.clear();
		happinessItems.clear();
		researchItems.clear();
		pvpItems.clear();
		pvmItems.clear();
		unlockedCount = 0;
		totalCount = 0;
		achievementsList.setAdapter(null);
	}

	@Override
	public void onPause() {
		super.onPause();
		hideProgressDialog();
	}

	public AchievementController createAchievementController() {
		return new AchievementController();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_achievements;
	}

	@Override
	protected void setupViews(View view) {
		// Shown before the list is wired up; populateList or the award-collected path of
		// refreshContent hides it.
		showProgressDialog();
		achievementsList = (ListView) view
				.findViewById(R.id.achievements_list);
		setDoNotIntercept(true);
		Button goToGoogle = (Button) view.findViewById(R.id.go_to_google);
		goToGoogle.setOnClickListener(this);
	}

	private void openGoogleAchievements(boolean showAchievements) {
		if (showAchievements) {
			Intent achievementsIntent = Games.Achievements
					.getAchievementsIntent(((DispatcherActivity) getActivity()).getGamesClient());
			// Request code 5000 is matched in onActivityResult.
			startActivityForResult(achievementsIntent, 5000);
		} else {
			// Without a connection nothing is opened; input is only re-enabled.
			enableInput();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.go_to_google:
			openGoogleAchievements(((DispatcherActivity) getActivity())
					.isGamesConnected());
			break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		enableInput();
	}

	@Override
	protected void refreshContent() {
		onRefresh();
		// getArguments must not be null here. When the award-collected flag is true, no reload
		// happens and only the dialog is hidden.
		boolean gotReward = getArguments().getBoolean(
				SkuCatalog.getAwardCollectedKey());
		if (!gotReward) {
			// The Handler posts to the calling thread's looper, so clearContent and the task start
			// run there one second later.
			Handler h = new Handler();
			h.postDelayed(new Runnable() {

				@Override
				public void run() {
					clearContent();
					// A new task each time, because an AsyncTask instance can execute only once.
					new LoadAchievementsTask().execute((Void) null);
				}
			}, 1000);
		} else {
			hideProgressDialog();
		}
	}

	@Override
	public void onActivityResult(int request, int response, Intent data) {
		if (request == 5000) {
			// 10001: the games client has to reconnect
			if (response == 10001) {
				((DispatcherActivity) getActivity()).getGamesClient().disconnect();
				// The view is closed after the client is disconnected.
				dismissView();
			}
		}
	}

	/**
	 * progress and maxProgress are set by getIconResId for each achievement and passed to that
	 * achievement's item.
	 */
	private class LoadAchievementsTask extends
			AsyncTask<Void, Void, Void> {

		private int progress;
		private int maxProgress;

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread and fills the fragment's lists, counts and flags;
			// populateList reads them afterwards on the UI thread.
			return loadAchievements(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			populateList(result);
		}

		protected Void loadAchievements(Void... params) {
			// If the fragment is detached or the client is disconnected, nothing is loaded;
			// populateList still runs and shows the lists as they are.
			if (getActivity() != null && ((DispatcherActivity) getActivity()).isGamesConnected()) {
				GoogleApiClient gamesClient = ((DispatcherActivity) getActivity())
						.getGamesClient();
				Achievements.LoadAchievementsResult achievementsResult = Games.Achievements
						.load(gamesClient, false).await(60, TimeUnit.SECONDS);
				// Any non-zero status counts as failure. The result is released and no items are
				// added, so after clearContent the title shows 0/0.
				if (achievementsResult.getStatus().getStatusCode() != 0) {
					achievementsResult.release();
				} else {
					AchievementBuffer achievementBuffer = achievementsResult
							.getAchievements();
					int size = achievementBuffer.getCount();
					for (int i = 0; i < size; i++) {
						Achievement myAchievement = achievementBuffer.get(i);

						totalCount = size;
						// State 0 is Achievement.STATE_UNLOCKED.
						boolean unlocked = myAchievement.getState() == 0;
						if (unlocked) {
							unlockedCount++;
						}

						String id = myAchievement.getAchievementId();
						String description = myAchievement.getDescription();
						String name = myAchievement.getName();
						// Must come before the constructor call, because it sets tier, progress,
						// maxProgress, inSpecialGroup and the category flags used below.
						int iconResId = getIconResId(myAchievement, unlocked);
						Uri iconUri = myAchievement.getUnlockedImageUri();

						AchievementItem item = new AchievementItem(
								id, iconResId, iconUri, description, name,
								unlocked, inSpecialGroup, tier, progress, maxProgress);

						if (inBountyGroup) {
							bountyItems.add(item);
						} else if (inHappinessGroup) {
							happinessItems.add(item);
						} else if (inResearchGroup) {
							researchItems.add(item);
						} else if (inPvpGroup) {
							pvpItems.add(item);
						} else if (inPvmGroup) {
							pvmItems.add(item);
						} else {
							// Ungrouped achievements get a group of their own
							List<AchievementItem> others = new ArrayList<AchievementItem>(
									1);
							others.add(item);
							groups.add(others);
						}
					}
					// Both are released after the loop; the items keep only the values already
					// read out.
					achievementBuffer.release();
					achievementsResult.release();

				}
			}
			return null;
		}

		/**
		 * Casts model to AchievementsResponse on every call, so model must be that type. Each
		 * known id sets the category, the tier, the progress drawn from the response and the
		 * maximum, and returns the icon.
		 */
		private int getIconResId(Achievement myAchievement, boolean unlocked) {
			int iconResId = 0;
			/*
			 * These values are responsible for showing the progress
			 * for the current achievement
			 */
			int happiness = ((AchievementsResponse) model).getHappiness();
			int population = ((AchievementsResponse) model).getPopulation();
			int wonBattles = ((AchievementsResponse) model).getTotalResearches();
			int battlesWon = ((AchievementsResponse) model)
					.getMultiplayerBattlesWon();
			int ownProvinces = ((AchievementsResponse) model).getOwnProvinces()
					.size();

			// Bounty tiers measure population against 300, 1000 and 5000.
			if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot1())) {
				inSpecialGroup = inBountyGroup = true;
				tier = 1;
				progress = population;
				maxProgress = 300;
				iconResId = R.drawable.imageachievement97;
			} else if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot2())) {
				inSpecialGroup = inBountyGroup = true;
				tier = 2;
				progress = population;
				maxProgress = 1000;
				iconResId = R.drawable.imageachievement97;
			} else if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot3())) {
				inSpecialGroup = inBountyGroup = true;
				tier = 3;
				progress = population;
				maxProgress = 5000;
				iconResId = R.drawable.imageachievement97;
			} else if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot4())) {
				// Happiness tiers measure happiness against 125, 145 and 165.
				inSpecialGroup = inHappinessGroup = true;
				inBountyGroup = false;
				tier = 1;
				progress = happiness;
				maxProgress = 125;
				iconResId = R.drawable.achievment_happiness;
			} else if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot5())) {
				inSpecialGroup = inHappinessGroup = true;
				inBountyGroup = false;
				tier = 2;
				progress = happiness;
				maxProgress = 145;
				iconResId = R.drawable.achievment_happiness;
			} else if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot6())) {
				inSpecialGroup = inHappinessGroup = true;
				inBountyGroup = false;
				tier = 3;
				progress = happiness;
				maxProgress = 165;
				iconResId = R.drawable.achievment_happiness;
			} else if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot8())) {
				// Research tiers use getTotalResearches against 10, 30 and 100.
				inSpecialGroup = inResearchGroup = true;
				inBountyGroup = inHappinessGroup = false;
				tier = 1;
				progress = wonBattles;
				maxProgress = 10;
				iconResId = R.drawable.achievements_researches;
			} else if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot9())) {
				inSpecialGroup = inResearchGroup = true;
				inBountyGroup = inHappinessGroup = false;
				tier = 2;
				progress = wonBattles;
				maxProgress = 30;
				iconResId = R.drawable.achievements_researches;
			} else if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot10())) {
				inSpecialGroup = inResearchGroup = true;
				inBountyGroup = inHappinessGroup = false;
				tier = 3;
				progress = wonBattles;
				maxProgress = 100;
				iconResId = R.drawable.achievements_researches;
			} else if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot11())) {
				inSpecialGroup = inPvpGroup = true;
				inBountyGroup = inHappinessGroup = inResearchGroup = false;
				tier = 1;
				// Tier 1 is 1 once any multiplayer battle is won; tiers 2 and 3 clamp to their
				// maximum. For example, 73 wins give 50/50 for tier 2 and 73/500 for tier 3.
				progress = battlesWon > 0 ? 1 : 0;
				maxProgress = 1;
				iconResId = R.drawable.pvp_win;
			} else if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot12())) {
				inSpecialGroup = inPvpGroup = true;
				inBountyGroup = inHappinessGroup = inResearchGroup = false;
				tier = 2;
				progress = battlesWon > 50 ? 50 : battlesWon;
				maxProgress = 50;
				iconResId = R.drawable.pvp_win;
			} else if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot13())) {
				inSpecialGroup = inPvpGroup = true;
				inBountyGroup = inHappinessGroup = inResearchGroup = false;
				tier = 3;
				progress = battlesWon > 500 ? 500 : battlesWon;
				maxProgress = 500;
				iconResId = R.drawable.pvp_win;
			} else if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot14())) {
				inSpecialGroup = inPvmGroup = true;
				inBountyGroup = inHappinessGroup = inResearchGroup = inPvpGroup = false;
				tier = 1;
				// Provinces are clamped and then reduced by one; for example, 3 provinces give 2/5
				// and 20 give 14/15 for tier 2. No provinces gives -1.
				progress = ownProvinces > 5 ? 5 : ownProvinces;
				--progress;
				maxProgress = 5;
				iconResId = R.drawable.pvm_win;
			} else if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot15())) {
				inSpecialGroup = inPvmGroup = true;
				inBountyGroup = inHappinessGroup = inResearchGroup = inPvpGroup = false;
				tier = 2;
				progress = ownProvinces > 15 ? 15 : ownProvinces;
				--progress;
				maxProgress = 15;
				iconResId = R.drawable.pvm_win;
			} else if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot16())) {
				inSpecialGroup = inPvmGroup = true;
				inBountyGroup = inHappinessGroup = inResearchGroup = inPvpGroup = false;
				tier = 3;
				progress = ownProvinces > 40 ? 40 : ownProvinces;
				--progress;
				maxProgress = 40;
				iconResId = R.drawable.pvm_win;
			} else if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot7())) {
				// Untiered achievements get tier 4 when unlocked and 0 otherwise; the single-item
				// row uses that as its star count. Clearing the flags sends them to a group of
				// their own.
				if (unlocked) {
					tier = 4;
				} else {
					tier = 0;
				}
				resetCategoryFlags();
				progress = 0;
				maxProgress = 0;
				iconResId = R.drawable.annual_fair;
			} else if (myAchievement.getAchievementId().equals(SkuCatalog.getSkuSlot17())) {
				if (unlocked) {
					tier = 4;
				} else {
					tier = 0;
				}
				resetCategoryFlags();
				progress = 0;
				maxProgress = 0;
				iconResId = R.drawable.prevent_imigration;
			} else {
				// Unknown ids are ungrouped and get a row of their own.
				if (unlocked) {
					tier = 4;
				} else {
					tier = 0;
				}
				resetCategoryFlags();
				progress = 0;
				maxProgress = 0;
				iconResId = R.drawable.simple_achievement;
			}
			return iconResId;
		}

		/**
		 * Clears every category flag and inSpecialGroup, so the next item goes to a one-item group
		 * unless a branch sets a flag again.
		 */
		void resetCategoryFlags() {
			inBountyGroup = false;
			inHappinessGroup = false;
			inResearchGroup = false;
			inPvpGroup = false;
			inPvmGroup = false;
			inSpecialGroup = false;
		}

		protected void populateList(Void result) {
			// Hidden even when the fragment is no longer added.
			hideProgressDialog();
			if (isAdded()) {
				// The title reads, for example, "<achievements string> 3/17" for 3 unlocked of 17.
				String achievements = getString(R.string.achievements);
				achievements += " ";
				achievements += unlockedCount;
				achievements += "/";
				achievements += totalCount;
				setTitle(achievements);
				Collections.sort(bountyItems);
				Collections.sort(happinessItems);
				Collections.sort(researchItems);
				Collections.sort(pvpItems);
				Collections.sort(pvmItems);
				// The non-empty category lists are inserted ahead of the ungrouped rows, in this
				// fixed order. Each is sorted by tier so the tier walk in getView sees 1, 2, 3 in
				// order.
				int index = 0;
				for (List<AchievementItem> category : Arrays.asList(bountyItems, happinessItems,
						researchItems, pvpItems, pvmItems)) {
					if (!category.isEmpty()) {
						// For example, if only happiness and pvp have items, they take rows 0 and
						// 1 and the ungrouped rows follow.
						groups.add(index++, category);
					}
				}
				AchievementsAdapter ad = new AchievementsAdapter();
				achievementsList.setAdapter(ad);
				ad.notifyDataSetChanged();
			}
		}
	}

	private class AchievementsAdapter extends BaseAdapter {

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return areAllItemsEnabled();
		}

		@Override
		public int getCount() {
			return groups == null ? 0 : groups.size();
		}

		public List<AchievementItem> getGroup(int position) {
			return groups == null ? null : groups.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getGroup(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			List<AchievementItem> items = getGroup(position);
			if (view == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.achievements_list_item, parent, false);
			}

			if (items != null) {
				int iconResId = 0;
				String name = null;
				String description = null;
				int stars = 0;
				String achievementId = "";
				boolean unlocked = false;
				AchievementItem previous = null;
				boolean completed = false;
				int progress = 0;
				int max = 0;

				// Re-read on every bind, so a claim that updates the model shows up on the next
				// redraw.
				unlockedIds = ((AchievementsResponse) model)
						.getAchievementWihtRewardCollected();

				// Walks the tiers in list order, and later tiers overwrite what earlier ones set.
				// For example, with tier 1 completed and tier 2 not: if tier 1's reward is already
				// collected, tier 2 is shown with one star; if not, tier 1's texts stay and its id
				// is used so its reward can be claimed.
				if (items.size() > 1) {
					// Decide which tier of the group is shown
					for (int i = 0; i < items.size(); ++i) {
						AchievementItem item = items.get(i);
						if (i > 0) {
							previous = items.get(i - 1);
						}

						// An incomplete tier 1 shows itself with no stars.
						if (item.getTier() == 1) {
							if (!item.isCompleted()) {
								iconResId = item.getIconResId();
								name = item.getName();
								description = item.getDescription();
								progress = item.getProgress();
								max = item.getMax();
								achievementId = item.getAchievementId();
								unlocked = item.isCompleted();
								isUnlocked = isUnlockedId(achievementId);
								stars = 0;
							}
						} else if (item.getTier() == 2) {
							if (!item.isCompleted()) {
								if (previous != null) {
									if (previous.isCompleted()) {
										achievementId = previous
												.getAchievementId();
										isUnlocked = isUnlockedId(achievementId);
										if (isUnlocked) {
											iconResId = item.getIconResId();
											name = item.getName();
											description = item.getDescription();
											progress = item.getProgress();
											max = item.getMax();
											stars = 1;
										} else {
											iconResId = previous.getIconResId();
											name = previous.getName();
											description = previous
													.getDescription();
											progress = previous.getProgress();
											max = previous.getMax();
											stars = 0;
										}
										unlocked = previous
												.isCompleted();
									}
								}
							}
						} else if (item.getTier() == 3) {
							// The tier-3 branch reads previous without a null check, so it relies
							// on a lower tier coming earlier in the sorted group.
							if (!item.isCompleted()) {
								if (previous.isCompleted()) {
									achievementId = previous
											.getAchievementId();
									isUnlocked = isUnlockedId(achievementId);
									if (isUnlocked) {
										iconResId = item.getIconResId();
										name = item.getName();
										description = item.getDescription();
										progress = item.getProgress();
										max = item.getMax();
										stars = 2;
									} else {
										iconResId = previous.getIconResId();
										name = previous.getName();
										description = previous
												.getDescription();
										progress = previous.getProgress();
										max = previous.getMax();
										stars = 1;
									}
									unlocked = previous
											.isCompleted();
								}
							} else {
								// Only this path sets completed for a group, which hides the
								// progress bar and the reward text.
								iconResId = item.getIconResId();
								name = item.getName();
								achievementId = item.getAchievementId();
								unlocked = completed = item.isCompleted();
								stars = 3;
								description = getString(R.string.achievement_is_completed);
								isUnlocked = isUnlockedId(achievementId);
							}
						}
					}
				} else {
					if (items.size() == 0) {
						// An empty group is drawn as the row after it by recursing with the next
						// position.
						return getView(++position, view, parent);
					}
					AchievementItem item = items.get(0);
					iconResId = item.getIconResId();
					name = item.getName();
					description = item.getDescription();
					// For an untiered item this gives 4 (the default star case) when unlocked and
					// 0 otherwise.
					stars = item.getTier();
					achievementId = item.getAchievementId();
					unlocked = completed = item.isCompleted();
					isUnlocked = isUnlockedId(achievementId);
					if (completed) {
						description = getString(R.string.achievement_is_completed);
						// Completed single rows clear progress and max, and completed also hides
						// the bar.
						progress = 0;
						max = 0;
					}
				}

				View star = view.findViewById(R.id.reward);
				ImageView icon = (ImageView) view
						.findViewById(R.id.ach_item_icon);
				// awardAchievement is true only for the slot-7 id, which keeps the reward figure
				// at 150 for stars 0 and default.
				bindStars(iconResId, stars, icon, (TextView) star,
						achievementId.equals(SkuCatalog.getSkuSlot7()), completed);

				TextView nameTxt = (TextView) view.findViewById(R.id.ach_name);
				nameTxt.setText(name);
				TextView descriptionTxt = (TextView) view
						.findViewById(R.id.ach_description);
				descriptionTxt.setText(description);

				// Must run after bindStars, because a collectable reward replaces the figure
				// bindStars wrote into the same text view.
				bindCollectButton(view, achievementId, unlocked, (TextView) star);
				updateProgressBar(view, achievementId, progress, max, completed);
			}
			return view;
		}

		private void updateProgressBar(View root, String id, int progress,
				int max, boolean completed) {
			CustomProgressBarHorizontal progressBar = (CustomProgressBarHorizontal) root
					.findViewById(R.id.achievement_progress_bar);
			TextView textView = (TextView) root
					.findViewById(R.id.achievment_progress_bar_progress);
			// Hidden for premium ids and completed rows; otherwise it shows progress and max as
			// text, such as "2/5".
			if (!SkuCatalog.isPremiumSku(id) && !completed) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setMax(max);
				progressBar.setProgress(progress);
				String p = progress + "/" + max;
				textView.setVisibility(View.VISIBLE);
				textView.setText(p);
			} else {
				progressBar.setVisibility(View.GONE);
				textView.setVisibility(View.GONE);
			}
		}

		/**
		 * Linear scan of the reward-collected ids; a null or empty list gives false.
		 */
		boolean isUnlockedId(String id) {
			boolean unlocked = false;
			if (unlockedIds != null) {
				if (unlockedIds.size() > 0) {
					for (String i : unlockedIds) {
						if (i.equals(id)) {
							unlocked = true;
						}
					}
				}
			}
			return unlocked;
		}

		void bindCollectButton(final View root, final String achievementId,
				boolean unlocked, final TextView rewardTextView) {
			// An id is collectable when it is in the model's completed list and the isUnlocked
			// field, set earlier in this getView call, is false.
			List<String> collectableAchievements = ((AchievementsResponse) model)
					.getCompletedAchievements();
			final Button collectButton = (Button) root
					.findViewById(R.id.collect_bounty);
			// The reward amount comes from SkuCatalog for the shown id.
			final int reward = SkuCatalog.getSkuValue(achievementId);

			boolean collectable = false;
			if (collectableAchievements != null) {
				if (collectableAchievements.size() > 0) {
					for (String i : collectableAchievements) {
						if (i.equals(achievementId)) {
							collectable = true;
						}
					}
				}
			}

			if (isUnlocked) {
				collectable = false;
			}

			// The button is shown and enabled only for an unlocked row whose reward can be
			// collected; otherwise it is hidden and disabled.
			if (unlocked) {
				collectButton.setEnabled(collectable);
				collectButton.setVisibility(collectable ? View.VISIBLE
						: View.GONE);
				if (collectable) {
					rewardTextView.setText(String.valueOf(reward));
				}
			} else {
				collectButton.setEnabled(false);
				collectButton.setVisibility(View.GONE);
			}

			// The listener is set even when the button is hidden. A click locks input, claims the
			// id through the controller, records the reward and disables the button against a
			// second claim.
			collectButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					lockInput();
					((AchievementController) controller)
							.claimAchievement(achievementId);
					showRewardDialog(reward);
					collectButton.setEnabled(false);
				}

			});
		}

		private void showRewardDialog(int reward) {
			// Records a received-diamonds tracking event rather than showing a dialog: earned
			// diamonds are total minus bought, and the last figure is bought plus this reward.
			ValueStore valueStore = getSessionInfo();
			int totalDiamonds = valueStore.getValueTwo();
			int boughtDiamonds = valueStore.getValueNone();
			int actualDiamonds = totalDiamonds - boughtDiamonds;
			TrackerEvents.trackReceivedDiamonds((DispatcherActivity) getActivity(),
					"achievement", 0, reward, actualDiamonds,
					boughtDiamonds + reward);
		}

		void bindStars(int iconResId, int stars, ImageView icon, TextView tw,
				boolean awardAchievement, boolean completed) {
			// The achievement icon is the background and the star overlay is the image; the
			// transparent drawable clears any star left from a recycled view.
			icon.setBackgroundResource(iconResId);
			icon.setImageDrawable(new ColorDrawable(0)); // transparent
			// The figure shown is 150 by default, 75 for stars 0 or 4+ when not the award
			// achievement, and 750 for two or three stars.
			int d = 150;
			switch (stars) {
			case 0:
				if (!awardAchievement) {
					d = 75;
				}
				break;
			case 1:
				icon.setImageResource(R.drawable.star1);
				break;
			case 2:
				icon.setImageResource(R.drawable.stars2);
				d = 750;
				break;
			case 3:
				icon.setImageResource(R.drawable.stars3);
				d = 750;
				break;
			default:
				if (!awardAchievement) {
					d = 75;
				}
				icon.setImageResource(R.drawable.simple_achievement_star);
				break;
			}
			// Completed rows hide the figure; all others show it.
			boolean showGoogleButton = completed;
			if (showGoogleButton) {
				tw.setVisibility(View.GONE);
			} else {
				tw.setVisibility(View.VISIBLE);
				tw.setText(String.valueOf(d));
			}
		}
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.achievements);
	}
}
