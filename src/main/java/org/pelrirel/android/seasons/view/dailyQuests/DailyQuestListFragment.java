/*
 * Shows one tab of daily quests as a list, with a header countdown to the next quest generation.
 * buildQuestArray picks the tab's list from the shared DailyQuestsResponse model, sortQuests pins
 * the running quest on top, and bindItem fills each row and starts a live countdown for a started
 * quest. refreshContent stamps the model's response time once, and all remaining-time math
 * subtracts the time elapsed since that stamp. The timers write back into the model, and onPause
 * cancels both and copies the remaining times into the game state held by the dialog fragment.
 */
package org.pelrirel.android.seasons.view.dailyQuests;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.actions.DailyQuestActions;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.TabListFragment;
import org.pelrirel.api.seasons.model.DailyQuestResponse;
import org.pelrirel.api.seasons.model.DailyQuestsResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.VisualItemResponse;

public class DailyQuestListFragment extends TabListFragment {

  /**
   * Tab index read from the "current_tab" argument on each build: 1 is alliance, 2 is premium, any
   * other value is individual. It is also sent to the controller on button clicks.
   */
  private int currentTab;
  /**
   * True when the current list has a running quest pinned at index 0. While true, every bound
   * start button is disabled and waiting quests show the lock icon.
   */
  private boolean hasPinnedQuest;
  /**
   * Taken from the dialog's tutorial arguments in setupViews and filled with remaining times in
   * saveState.
   */
  private GameStateResponse gameState;
  private TextView timerText;
  /**
   * Counts down to the next quest generation and dismisses the dialog when it ends.
   */
  private CountDownTimer totalTimer;
  /**
   * Single row countdown: starting another cancels the previous one, so only the last bound
   * started quest keeps ticking.
   */
  private CountDownTimer itemTimer;

  @Override
  public DailyQuestActions createController() {
    return new DailyQuestActions();
  }

  @Override
  protected void bindItem(View view, int position, Object data) {
    bindItem(view, position, (DailyQuestResponse) data);
  }

  /**
   * Row clicks only reach the empty onBindItem hook; start and collect actions go through onClick
   * instead.
   */
  @Override
  public void onItemClick(View view, int position, Object data) {
    onBindItem(view, position, (DailyQuestResponse) data);
  }

  @Override
  protected void setupViews(View parentView) {
    super.setupViews(parentView);
    gameState = (GameStateResponse) getDialogFragment().getTutorialArgs();
    RelativeLayout listViewHolder = (RelativeLayout) parentView.findViewById(R.id.listView_holder);
    listViewHolder.setClipChildren(true);
    listViewHolder.setClipToPadding(true);
  }

  @Override
  protected void refreshContent() {
    // Zero means the model has not been stamped yet. Stamping only once keeps getElapsedTime
    // measured from when this model was first shown, not from each refresh.
    if (((DailyQuestsResponse) model).getResponseTime() == 0) {
      ((DailyQuestsResponse) model).setResponseTime(SystemClock.elapsedRealtime());
    }
    // Cancel the row countdown before the list is rebound, since binding a started quest creates a
    // new one.
    if (itemTimer != null) {
      itemTimer.cancel();
    }
    super.refreshContent();
    // Restart the header countdown from the model's remaining time, which totalTimer's ticks keep
    // current.
    startCountdown(((DailyQuestsResponse) model).getMillisForNextQuestGeneration());
  }

  /**
   * Milliseconds since the model was stamped; callers subtract it from the quest times in the
   * model. For example, 60000 ms left at stamp time with 15000 elapsed leaves 45000.
   */
  private long getElapsedTime() {
    return SystemClock.elapsedRealtime() - ((DailyQuestsResponse) model).getResponseTime();
  }

  public void onBindItem(View parentView, int position, DailyQuestResponse questResponse) {
    // empty hook
  }

  @Override
  protected Object[] loadItems() {
    return buildQuestArray();
  }

  @Override
  protected int getItemLayoutId() {
    return R.layout.view_daily_quest_item;
  }

  /**
   * Builds the item array for the current tab; it returns null when the empty message is shown
   * instead.
   */
  protected DailyQuestResponse[] buildQuestArray() {
    List<DailyQuestResponse> quests;
    currentTab = getArguments().getInt("current_tab");
    hasPinnedQuest = false;
    // Alliance and premium tabs show an explanation instead of the list only when their list is
    // empty and the player lacks an alliance or VIP. An empty list otherwise falls through to the
    // all-done message.
    switch (currentTab) {
      case 1:
        quests = ((DailyQuestsResponse) model).getAllianceQuests();
        if ((quests == null || quests.isEmpty()) && !((DailyQuestsResponse) model).getHasAlliance()) {
          setEmptyText(getString(R.string.need_alliance_info));
          return null;
        }
        break;
      case 2:
        quests = ((DailyQuestsResponse) model).getPremiumQuests();
        if ((quests == null || quests.isEmpty()) && !((DailyQuestsResponse) model).getHasVip()) {
          setEmptyText(getString(R.string.need_vip_info));
          return null;
        }
        break;
      default:
        quests = ((DailyQuestsResponse) model).getIndividualQuests();
        break;
    }
    DailyQuestResponse[] items = null;
    if (quests != null && !quests.isEmpty()) {
      sortQuests(quests);
      items = quests.toArray(new DailyQuestResponse[quests.size()]);
    } else {
      setEmptyText(getString(R.string.all_missions_done_info));
    }
    return items;
  }

  private void sortQuests(List<DailyQuestResponse> quests) {
    // Started quests whose time ran out become not started with zero time, so they sort first and
    // show the collect button.
    for (DailyQuestResponse quest : quests) {
      if (quest.getIsStarted() && quest.getMillisForQuest() <= 0) {
        quest.setIsStarted(false);
        quest.setMillisForQuest(0L);
      }
    }
    DailyQuestResponse pinnedQuest = null;
    // Pull out the first quest that is still running. The removal is followed at once by break, so
    // the iterator is never advanced after the list changes.
    for (DailyQuestResponse quest : quests) {
      if (quest.getIsStarted() && quest.getMillisForQuest() > 0) {
        pinnedQuest = quest;
        quests.remove(quest);
        break;
      }
    }
    // Ascending by remaining time, so finished quests (0) come first and the longest come last.
    Collections.sort(quests, new Comparator<DailyQuestResponse>() {
      @Override
      public int compare(DailyQuestResponse firstResponse, DailyQuestResponse secondResponse) {
        return firstResponse.getMillisForQuest().compareTo(secondResponse.getMillisForQuest());
      }
    });
    // The running quest goes back in at index 0, above the sorted rest.
    if (pinnedQuest != null) {
      hasPinnedQuest = true;
      quests.add(0, pinnedQuest);
    }
  }

  protected void bindItem(View parentView, int position, DailyQuestResponse item) {
    ((TextView) parentView.findViewById(R.id.reward_title_tv))
        .setText(String.format("%s%s", getString(R.string.rewards), ":"));
    ImageView imageView = (ImageView) parentView.findViewById(R.id.image);
    // True for a quest that has not started and still has time while another quest is pinned and
    // running; such rows show the lock icon.
    boolean pinnedQuestIsRunning = hasPinnedQuest && item.getMillisForQuest() > 0 && !item
        .getIsStarted();
    parentView.findViewById(R.id.image_lock).setVisibility(pinnedQuestIsRunning ? View.VISIBLE
        : View.GONE);
    setQuestImages(imageView, item);
    ((TextView) parentView.findViewById(R.id.title)).setText(item.getDescription());
    Button startBtn = (Button) parentView.findViewById(R.id.start_btn);
    startBtn.setOnClickListener(this);
    setupStartButton(item, startBtn);
    Button collectBtn = (Button) parentView.findViewById(R.id.collect_btn);
    collectBtn.setOnClickListener(this);
    setupCollectButton(item, collectBtn);
    ((TextView) parentView.findViewById(R.id.class_tv))
        .setText(String.format("%s %s", getString(R.string.mission_class), item.getTier()));
    TextView timeTv = (TextView) parentView.findViewById(R.id.time_tv);
    // A started quest gets a live countdown; any other quest shows its full duration as static
    // text.
    updateItemTimer(item, timeTv, collectBtn, startBtn);
    RewardsRow rewardHolder = (RewardsRow) parentView.findViewById(R.id.reward_holder);
    List<VisualItemResponse> rewards = item.getRewards();
    fillRewards(rewardHolder, rewards);
  }

  private void setQuestImages(ImageView imageView, DailyQuestResponse item) {
    int background = DailyQuestResources.getQuestBackground(item.getTier());
    imageView.setBackgroundResource(background);
    int image = DailyQuestResources.getQuestIcon(item.getDescriptionType());
    imageView.setImageResource(image);
  }

  private void updateItemTimer(DailyQuestResponse item, TextView timeTv, Button collectBtn,
                               Button startBtn) {
    if (item.getIsStarted()) {
      startItemTimer(timeTv, item, collectBtn, startBtn);
    } else {
      String time = TimeFormatter.formatMinutesSeconds(item.getMillisForQuest());
      timeTv.setText(String.format("%s %s", getString(R.string.mission_time), time));
    }
  }

  private void setupStartButton(DailyQuestResponse item, Button startBtn) {
    startBtn.setTag(R.id.quest_id, item.getId());
    startBtn.setTag(R.id.quest_type, item.getType());
    // Start is offered only for quests that have not started and still have time, and it stays
    // disabled while a quest is running.
    boolean atLeastOne = !item.getIsStarted() && item.getMillisForQuest() > 0;
    startBtn.setVisibility(atLeastOne ? View.VISIBLE : View.GONE);
    startBtn.setEnabled(!hasPinnedQuest);
  }

  private void setupCollectButton(DailyQuestResponse item, Button collectBtn) {
    collectBtn.setTag(R.id.quest_id, item.getId());
    collectBtn.setTag(R.id.quest_type, item.getType());
    // The default tag holds the quest itself, so onClick can pass it to claimReward.
    collectBtn.setTag(item);
    // Zero or negative time marks the quest finished and collectable.
    boolean atLeastOne = item.getMillisForQuest() <= 0;
    collectBtn.setVisibility(atLeastOne ? View.VISIBLE : View.GONE);
  }

  private void fillRewards(RewardsRow rewardHolder, List<VisualItemResponse> rewards) {
    // Rewards fill slots by position, and RewardsRow.showReward ignores any index above 3. A null
    // or empty list leaves the row untouched.
    if (rewards != null && !rewards.isEmpty()) {
      rewardHolder.hideAll();
      for (int i = 0; i < rewards.size(); i++) {
        VisualItemResponse item = rewards.get(i);
        rewardHolder.showReward(i, DailyQuestResources
            .getRewardIcon(item.getType(), item.getTimeReductionType()), item.getEffect());
      }
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    // Both buttons carry the quest id and type tags set in setupStartButton and
    // setupCollectButton.
    long questId = (long) v.getTag(R.id.quest_id);
    String questType = (String) v.getTag(R.id.quest_type);
    switch (v.getId()) {
      case R.id.start_btn:
        ((DailyQuestActions) controller).loadDailyQuests(currentTab, questId, questType);
        break;
      // Collect sends the completion request, then records a tracking event for the quest taken
      // from the button's default tag.
      case R.id.collect_btn:
        ((DailyQuestActions) controller).completeDailyQuests(currentTab, questId, questType);
        claimReward((DailyQuestResponse) v.getTag());
        break;
      default:
        hideKeyboard(v);
        break;
    }
  }

  @Override
  public boolean isSubviewOpen() {
    return false;
  }

  private void claimReward(DailyQuestResponse quest) {
    DispatcherActivity activity = (DispatcherActivity) getActivity();
    // Tracking is skipped when the fragment has no activity.
    if (activity != null) {
      TrackerEvents.trackDailyQuestCollected(activity.getTrackerService(), quest.getId(),
          quest.getType(), quest.getTier());
    }
  }

  @Override
  protected void onHeaderCreated(View view) {
    showHeader();
    // totalTimer's ticks write the remaining generation time into this view.
    timerText = (TextView) view.findViewById(R.id.timer_text);
  }

  @Override
  protected int getHeaderLayoutId() {
    return R.layout.daily_quest_list_header;
  }

  private void startCountdown(final long time) {
    if (totalTimer != null) {
      totalTimer.cancel();
    }
    // Zero or less remaining time closes the dialog at once instead of counting down.
    if (time > 0) {
      totalTimer = new CountDownTimer(time, 1000) {
        // Each one-second tick stores the remaining time in the model, so a later refresh or
        // saveState resumes from it.
        @Override
        public void onTick(long millisUntilFinished) {
          ((DailyQuestsResponse) model).setMillisForNextQuestGeneration(millisUntilFinished);
          String time = TimeFormatter.formatHoursMinutesSeconds(millisUntilFinished);
          timerText.setText(time);
        }

        @Override
        public void onFinish() {
          dismissView();
        }
      };
      totalTimer.start();
    } else {
      dismissView();
    }
  }

  @Override
  public void dismissView() {
    // Closes the enclosing dialog fragment rather than this tab, and does nothing when there is no
    // parent.
    BaseViewFragment dialog = (BaseViewFragment) getParentFragment();
    if (dialog != null) {
      dialog.dismissView();
    }
  }

  private void startItemTimer(final TextView timeTv, final DailyQuestResponse item,
                              final Button collectBtn, final Button startBtn) {
    if (itemTimer != null) {
      itemTimer.cancel();
    }
    // Remaining time is the quest's time at stamp minus the time elapsed since then. For example,
    // 90000 - 30000 leaves 60000 ms to count.
    long timeLeft = item.getMillisForQuest() - getElapsedTime();
    // A quest that has already run out is finished immediately, with no timer.
    if (timeLeft > 0) {
      itemTimer = new CountDownTimer(timeLeft, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          String time = TimeFormatter.formatMinutesSeconds(millisUntilFinished);
          timeTv.setText(String.format("%s %s", getString(R.string.mission_time), time));
        }

        @Override
        public void onFinish() {
          onItemTimerFinished(item, timeTv, collectBtn, startBtn);
        }
      };
      itemTimer.start();
    } else {
      onItemTimerFinished(item, timeTv, collectBtn, startBtn);
    }
  }

  private void onItemTimerFinished(DailyQuestResponse item, TextView timeTv, Button collectBtn,
                                   Button startBtn) {
    // Marks the quest finished in the model and swaps the start button for collect. refreshContent
    // then runs, which also restarts the header countdown.
    item.setIsStarted(false);
    item.setMillisForQuest(0L);
    String time = TimeFormatter.formatMinutesSeconds(0L);
    timeTv.setText(String.format("%s %s", getString(R.string.mission_time), time));
    collectBtn.setVisibility(View.VISIBLE);
    startBtn.setVisibility(View.GONE);
    refreshContent();
  }

  private void saveState() {
    // -1 means no running quest in that list.
    boolean hasCompletedQuest = false;
    long individualQuestTimeMillis = -1L;
    long allianceQuestTimeMillis = -1L;
    long premiumQuestTimeMillis = -1L;
    if (model != null) {
      DailyQuestsResponse quests = (DailyQuestsResponse) model;
      if (quests.getIndividualQuests() != null) {
        individualQuestTimeMillis = getFirstTimeLeft(quests.getIndividualQuests());
        // The flag is passed through all three lists, so it ends true if any quest in any list has
        // zero time.
        hasCompletedQuest = hasExpiredQuest(quests.getIndividualQuests(), hasCompletedQuest);
      }
      if (quests.getAllianceQuests() != null) {
        allianceQuestTimeMillis = getFirstTimeLeft(quests.getAllianceQuests());
        hasCompletedQuest = hasExpiredQuest(quests.getAllianceQuests(), hasCompletedQuest);
      }
      if (quests.getPremiumQuests() != null) {
        premiumQuestTimeMillis = getFirstTimeLeft(quests.getPremiumQuests());
        hasCompletedQuest = hasExpiredQuest(quests.getPremiumQuests(), hasCompletedQuest);
      }
      gameState.setHasCompletedDailyQuest(hasCompletedQuest);
      // Each stored time, the -1 values included, gets the time since the game state's response
      // time added, which makes it relative to that stamp. For example, 30000 ms left with 5000 ms
      // since that response stores 35000.
      long generationTimeMillis = quests.getMillisForNextQuestGeneration();
      long elapsedTime = SystemClock.elapsedRealtime() - gameState.getResponseTime();
      gameState.setIndividualQuestTimeMillis(individualQuestTimeMillis + elapsedTime);
      gameState.setAllianceQuestTimeMillis(allianceQuestTimeMillis + elapsedTime);
      gameState.setPremiumQuestTimeMillis(premiumQuestTimeMillis + elapsedTime);
      gameState.setGenerationTimeMillis(generationTimeMillis + elapsedTime);
      getDialogFragment().setGameState(gameState);
    }
  }

  private long getFirstTimeLeft(List<DailyQuestResponse> quests) {
    // Returns the current time left for the first running quest in list order, or -1 when none is
    // running.
    long firstTimeLeft = -1L;
    for (DailyQuestResponse quest : quests) {
      if (quest.getIsStarted() && quest.getMillisForQuest() > 0) {
        firstTimeLeft = quest.getMillisForQuest() - getElapsedTime();
        break;
      }
    }
    return firstTimeLeft;
  }

  private boolean hasExpiredQuest(List<DailyQuestResponse> quests, boolean hasCompletedQuest) {
    for (DailyQuestResponse quest : quests) {
      // Only exactly zero counts; quests reset by sortQuests or onItemTimerFinished hold 0.
      if (quest.getMillisForQuest() == 0) {
        hasCompletedQuest = true;
        break;
      }
    }
    return hasCompletedQuest;
  }

  @Override
  public void onPause() {
    // Both timers stop here, so neither ticks against a paused view, and state is saved before the
    // base class pause runs.
    if (totalTimer != null) {
      totalTimer.cancel();
    }
    if (itemTimer != null) {
      itemTimer.cancel();
    }
    saveState();
    super.onPause();
  }
}
