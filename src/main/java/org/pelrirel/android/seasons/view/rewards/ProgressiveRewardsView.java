/*
 * Shows the timed online-gift screen: it renders the model's reward items in a grid, counts down
 * to the next gift and then offers a collect button, or reports that every gift is claimed once
 * the current step passes the maximum. setupViews must run first, since it reads the game state
 * from the dialog fragment and wires the views every later step uses. refreshContent picks the
 * branch and fades the content in. A click on collect sends tracking, routes to the online
 * activity, fades the content out and plays the reward animation. On pause the timer stops and the
 * remaining time is written back into the shared game state.
 */
package org.pelrirel.android.seasons.view.rewards;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.animation.RewardItem;
import org.pelrirel.android.seasons.animation.ViewAnimations;
import org.pelrirel.android.seasons.custom.view.RewardGridContainer;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ScreenRouter;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.inventory.ItemHelper;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.OnlineActivityResponse;
import org.pelrirel.api.seasons.model.VisualItemResponse;

public class ProgressiveRewardsView extends BaseViewFragment {
    private TextView rewardsTitleText;
    private TextView timerText;
    private TextView promotionTitleText;
    private RewardGridContainer rewardsContainer;
    private Button collectButton;
    private GameStateResponse gameState;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left until the next gift, updated by each timer tick and set to 0 when the
     * timer finishes. onPause uses it to update the game state.
     */
    private long remainingTime;
    private List<VisualItemResponse> visualItems;

    @Override
    public RequestHost createController() {
        return createScreenRouter();
    }

    public ScreenRouter createScreenRouter() {
        return new ScreenRouter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.progressive_rewards_view;
    }

    @Override
    protected void setupViews(View view) {
        gameState = (GameStateResponse) getDialogFragment().getGameState();

        rewardsTitleText = (TextView) view.findViewById(R.id.title_progressive_rewards);
        timerText = (TextView) view.findViewById(R.id.timer_text_progressive_rewards);
        promotionTitleText = (TextView) view.findViewById(R.id.promotion_title_progressive_rewards);
        ImageView infoBtn = (ImageView) view.findViewById(R.id.info_button_progressive_reward);
        infoBtn.setOnClickListener(this);
        rewardsContainer = (RewardGridContainer) view.findViewById(R.id.progressive_rewards_container);
        collectButton = (Button) view.findViewById(R.id.collect_btn_progressive_rewards);
        collectButton.setOnClickListener(this);
    }

    @Override
    protected void refreshContent() {
        // The branch test is currentReward > maxSteps: with maxSteps 5, step 6 means all gifts are
        // claimed, while step 5 still shows rewards and a timer.
        if (arePromotionsEmpty()) {
            markAllClaimed();
            fadeContent(true);
        } else {
            visualItems = ((OnlineActivityResponse) model).getRewardItems();
            renderRewards(visualItems);
            remainingTime = ((OnlineActivityResponse) model).getMillisToNextReward();
            startTimer(remainingTime);
            fadeContent(true);
        }
    }

    private boolean arePromotionsEmpty() {
        return ((OnlineActivityResponse) model).getCurrentReward() > ((OnlineActivityResponse) model).getMaxSteps();
    }

    private void fadeContent(boolean visible) {
        float alpha = visible ? 1.0f : 0.0f;

        // Animates alpha to 1 or 0 over 700 ms. No start call is needed because a
        // ViewPropertyAnimator starts on its own.
        mainFrame.animate().alpha(alpha).setDuration(700L);
    }

    private void renderRewards(List<VisualItemResponse> items) {
        // The grid is cleared first so repeated refreshes do not stack rewards.
        rewardsContainer.removeAllViews();
        if (items != null && !items.isEmpty()) {
            for (VisualItemResponse item : items) {
                // normalizeItem runs before the type 79 check. A non-special type 79 item
                // therefore has its tier reset to 1 first, and then carries effect "1" and
                // quantity 0.
                normalizeItem(item);
                if (item.getType() == 79) {
                    item.setEffect(String.valueOf(item.getTier()));
                    item.setQuantity(Integer.valueOf(0));
                }
                rewardsContainer.addReward(item.getTier(), item.getType(), item.getTimeReductionType(),
                        item.getQuantity(), item.getEffect());
            }
        }
    }

    private void normalizeItem(VisualItemResponse item) {
        // Only regular items with a nonzero type change: their quantity becomes 0 and their tier
        // 1. Special items and type 0 keep their values.
        if (!ItemHelper.isSpecialItem(item.getType()) && item.getType() != 0) {
            item.setQuantity(Integer.valueOf(0));
            item.setTier(Integer.valueOf(1));
        }
    }

    private void startTimer(long timerDuration) {
        // Any running timer is cancelled first, so a second refresh does not leave two timers
        // writing to the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A zero or negative duration skips the countdown and shows the collect button at once.
        if (timerDuration > 0) {
            promotionTitleText.setVisibility(View.GONE);
            collectButton.setVisibility(View.GONE);

            rewardsTitleText.setVisibility(View.VISIBLE);
            rewardsTitleText.setText(getString(R.string.next_gift_in));

            timerText.setVisibility(View.VISIBLE);

            // Ticks every 1000 ms. Each tick formats the remaining milliseconds as hours, minutes
            // and seconds and stores them in remainingTime.
            countDownTimer = new CountDownTimer(timerDuration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeFormatted = TimeFormatter
                            .formatHoursMinutesSeconds(millisUntilFinished);
                    remainingTime = millisUntilFinished;
                    timerText.setText(timeFormatted);
                }

                @Override
                public void onFinish() {
                    remainingTime = 0;
                    showCollectButton();
                }
            };
            countDownTimer.start();
        } else {
            showCollectButton();
        }
    }

    private void showCollectButton() {
        promotionTitleText.setVisibility(View.VISIBLE);
        collectButton.setVisibility(View.VISIBLE);
        rewardsTitleText.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.info_button_progressive_reward:
                showInfoDialog();
                break;
            case R.id.collect_btn_progressive_rewards:
                TrackerEvents.trackImperialGifts(
                        ((DispatcherActivity) getActivity()).getTrackerService(),
                        ((OnlineActivityResponse) model).getCurrentReward(),
                        ((OnlineActivityResponse) model).getRewards()
                );
                ((ScreenRouter) controller).openOnlineActivity(true);
                // Tracking and the route call come before the fade and reward animation; the
                // animation is skipped when isAdded() is false.
                collectItems();
                fadeContent(false);

                if (!isAdded()) {
                    break;
                }
                ViewGroup rewardContainer = (ViewGroup) mainFrame.findViewById(R.id.quest_rewards_layout);
                List<RewardItem> rewards = new ArrayList<>();
                for (VisualItemResponse item : ((OnlineActivityResponse) model).getRewardItems()) {
                    rewards.add(new RewardItem(item.getType(), item.getQuantity(), item.getEffect()));
                }
                ViewAnimations.showRewards(rewards, rewardContainer);
                break;
            default:
                // Any other clicked view only re-enables input after the base handler has run.
                enableInput();
        }
    }

    private void collectItems() {
        if (visualItems != null && !visualItems.isEmpty()) {
            for (VisualItemResponse item : visualItems) {
                // Special items are skipped, and of the rest only type 2 does anything in
                // collectItem.
                if (!ItemHelper.isSpecialItem(item.getType())) {
                    collectItem(item);
                }
            }
        }
    }

    private void collectItem(VisualItemResponse item) {
        switch (item.getType()) {
            case 2:
                // The effect string is parsed as the diamond count, so a non-numeric effect throws
                // NumberFormatException.
                trackGift(Integer.parseInt(item.getEffect()));
                break;
        }
    }

    private void trackGift(int diamonds) {
        ValueStore valueStore = getSessionInfo();
        DispatcherActivity activity = (DispatcherActivity) getActivity();
        int valueTwo = valueStore.getValueTwo();
        int valueNone = valueStore.getValueNone();

        // The last two arguments are derived from the session store: with valueTwo 500, valueNone
        // 200 and 50 diamonds, they are 300 and 250.
        TrackerEvents.trackReceivedDiamonds(
                activity,
                "imperialGifts",
                0,
                diamonds,
                valueTwo - valueNone,
                valueNone + diamonds
        );
    }

    @Override
    public void onPause() {
        // The timer is stopped before the elapsed time is recorded, so remainingTime no longer
        // changes afterwards.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        updateElapsedTime();
        super.onPause();
    }

    private void markAllClaimed() {
        // The flag is written back through setGameState so the dialog fragment holds the updated
        // state.
        gameState.setShouldShowActivityWidget(false);
        getDialogFragment().setGameState(gameState);
        promotionTitleText.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        collectButton.setVisibility(View.GONE);

        rewardsContainer.removeAllViews();

        rewardsTitleText.setVisibility(View.VISIBLE);
        rewardsTitleText.setText(getString(R.string.all_imperial_gifts_claimed));
    }

    private void updateElapsedTime() {
        // Skipped when no model has been set. gameState comes from setupViews and must already be
        // assigned.
        if (this.model != null) {
            long responseTime = gameState.getResponseTime();
            long now = SystemClock.elapsedRealtime();
            // Adds the time since the response to the remaining time: responseTime 5000, now 65000
            // and remainingTime 30000 give 90000.
            long updatedTime = (now - responseTime) + remainingTime;
            gameState.setMillisForActivityReward(updatedTime);
        }
    }

    private void showInfoDialog() {
        String title = getString(R.string.imperial_gifts_dialog_title);
        String button = getString(R.string.ok);
        String message = getString(R.string.imperial_gifts_info);
        CommonDialog dialog = CommonDialog.newInstance(BaseDialog.DialogType.ONE_BUTTON_DIALOG, title, message,
                button, null, null, null);
        // A single-button dialog with only a title, a message and a button label, shown in the
        // child fragment manager under a fixed tag.
        dialog.show(getChildFragmentManager(), "progressive_rewards_info_dialog");
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.imperial_gifts);
    }
}
