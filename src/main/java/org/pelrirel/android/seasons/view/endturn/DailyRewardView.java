/*
 * Shows the daily reward screen: a row of per-day reward tiles, a larger package listing the
 * current day's items, and either a collect button or a countdown to the next reward.
 * refreshContent drives each redraw; it either handles the return from a collect request or shows
 * the tutorial portrait dialog, then sets button/timer visibility, restarts the countdown and
 * rebuilds the tiles. A click disables the button and passes DailyRewardActions a bundle holding
 * the same key that refreshContent later looks for in the arguments. When the countdown ends, the
 * collect button returns and the month reward is requested; onPause cancels the timer, and onStop
 * and dismissView slide the dialog out.
 */
package org.pelrirel.android.seasons.view.endturn;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.tooltip.dialog.BigWomanTutorialDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.DailyRewardActions;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.util.TutorialPortraits;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.DailyEventsResponse;
import org.pelrirel.api.seasons.model.DailyRewardItem;
import org.pelrirel.api.seasons.model.DailyRewardResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

public class DailyRewardView extends BaseViewFragment<DailyRewardResponse, RequestHost> implements
        View.OnClickListener {

    private Button collectButton;
    private TextView nextDailyTimer;
    /**
     * At most one countdown is kept: startNextRewardTimer cancels the previous one before
     * replacing it, and onPause cancels it.
     */
    private CountDownTimer countDownTimer;
    private LinearLayout rewardsContainer;
    private RelativeLayout bigRewardPackage;
    private TextView packageNameHolder;
    /**
     * Created once per fragment instance and never reset to null, so later refreshes do not show
     * the dialog again.
     */
    private BigWomanTutorialDialog womanDialog;
    /**
     * Assigned only in showWomanDialog and later passed to showMonthReward; it stays 0 if the
     * dialog was never shown on this instance.
     */
    private int currentMonth;

    @Override
    public RequestHost createController() {
        // Delegates to the public createActions, so a subclass can override that method to supply
        // a different DailyRewardActions.
        return createActions();
    }

    public DailyRewardActions createActions() {
        return new DailyRewardActions();
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container) {
        // The base call must run first because the adjustments below act on rootView.
        super.createRootView(inflater, container);

        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Fixed height and top padding only on high-density, tall screens
        boolean useBiggerUi = metrics.densityDpi > 160 && metrics.heightPixels > 800;

        if (useBiggerUi) {
            int height = getResources().getDimensionPixelSize(R.dimen.dp475);
            // Replaces the root's layout params with full width and the dp475 fixed height.
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            int padding = getResources().getDimensionPixelSize(R.dimen.dp25);
            rootView.setPadding(0, padding, 0, 0);
            rootView.setLayoutParams(params);
        }
    }

    @Override
    protected void setupViews(View view) {
        collectButton = (Button) view.findViewById(R.id.btn_collect_main);
        collectButton.setOnClickListener(this);
        nextDailyTimer = (TextView) view.findViewById(R.id.next_daily_timer);
        rewardsContainer = (LinearLayout) view.findViewById(R.id.view_holder);
        bigRewardPackage = (RelativeLayout) view.findViewById(R.id.main_package);
        packageNameHolder = (TextView) view.findViewById(R.id.main_package_name);
    }

    @Override
    protected void refreshContent() {
        Bundle args = getArguments();
        // The key marks a refresh that follows a collect request; removing it keeps the next
        // refresh from taking this branch again.
        if (args.containsKey("is_daily_reward_collect_requested")) {
            args.remove("is_daily_reward_collect_requested");
            GameStateView dialog = getDialogFragment();

            // When getDialogFragment returns null, the method falls through and redraws from the
            // model like a normal refresh.
            if (dialog != null) {
                GameStateResponse state = dialog.getGameState();
                DailyEventsResponse dailyEvents = state.getDailyEvents();
                // Changes the shared game state in place so it no longer reports an available
                // daily reward before this view closes.
                dailyEvents.setHasDailyRewards(false);
                dailyEvents.setHasSeenDailyRewardsToday(true);
                dismissView();
                return;
            }
        } else {
            // The tutorial portrait appears only on refreshes not caused by a collect request.
            showWomanDialog();
        }
        // updateCollectState runs before buildRewardList, which then sets the collect button's
        // enabled state for the current day.
        updateCollectState(model.getIsTaken());
        startNextRewardTimer();
        buildRewardList();
    }

    private void showWomanDialog() {
        if (womanDialog == null) {
            // The arguments must hold an integer under the key currnt_month; it picks the portrait
            // and is kept for the month reward request.
            currentMonth = (int) getArguments().get("currnt_month");
            int image =
                    TutorialPortraits.getGoldTutorialWomanImage(currentMonth);
            womanDialog = BigWomanTutorialDialog.newInstance(image);
            womanDialog.show(getActivity().getSupportFragmentManager(), "woman_dialog");
        }
    }

    /**
     * Exactly one of the countdown and the collect button is visible: the countdown once the
     * reward is taken, the button otherwise.
     */
    private void updateCollectState(boolean isCollected) {
        if (isCollected) {
            nextDailyTimer.setVisibility(View.VISIBLE);
            collectButton.setVisibility(View.GONE);
        } else {
            nextDailyTimer.setVisibility(View.GONE);
            collectButton.setVisibility(View.VISIBLE);
        }
    }

    protected void startNextRewardTimer() {
        long millisecondsToNextReward = model.getTimeToNextReward();

        // With no time left no timer is started and any earlier timer is left as it is.
        if (millisecondsToNextReward > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // Ticks every 1000 ms; for example, 90 minutes left gives about 5,400 updates of the
            // timer text before onFinish.
            countDownTimer = new CountDownTimer(millisecondsToNextReward, 1000) {
                public void onTick(long millisUntilFinished) {
                    setTimerText(nextDailyTimer, millisUntilFinished);
                }

                public void onFinish() {
                    // The collect button is shown again before the month reward is requested.
                    updateCollectState(false);
                    onCountdownFinished();
                }
            }.start();
        }
    }

    private void onCountdownFinished() {
        // Input is disabled before the month reward for currentMonth is requested from the
        // controller.
        disableInput();
        ((DailyRewardActions) controller).showMonthReward(currentMonth);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only collectButton registers this listener here, so every click handled is a collect
        // request.
        requestCollect(view);
    }

    private void requestCollect(View collect) {
        // Disabling the clicked view prevents repeated collect requests while the first one is
        // handled.
        collect.setEnabled(false);
        Bundle args = new Bundle();
        // The same key refreshContent checks to detect that a collect was requested.
        args.putBoolean("is_daily_reward_collect_requested", true);
        ((DailyRewardActions) controller).showDailyReward(args);
    }

    private void setTimerText(TextView timerView, Long millisUntilFinished) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(TimeFormatter.formatHoursMinutesSeconds(millisUntilFinished));
        timerView.setText(result, TextView.BufferType.SPANNABLE);

    }

    /**
     * Clears the container and inflates one tile per inner list, numbering days from 1 in list
     * order; the tile whose number equals model.getDay() also fills the big package. An empty
     * reward list leaves the container empty and the big package untouched.
     */
    public void buildRewardList() {
        List<List<DailyRewardItem>> rewards = model.getRewards();
        rewardsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int rewardDay = 1;
        for (List<DailyRewardItem> rewardList : rewards) {
            View rewardView = createRewardView(rewardDay, rewardList, inflater);
            RelativeLayout reward = (RelativeLayout) rewardView.findViewById(R.id.reward);
            reward.setBackgroundResource(getRewardBackground(rewardDay, model.getHasActivePremium()));
            // Weight 1 on every tile shares the row width equally among them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            // setMargins takes raw pixels, so this spacing does not scale with screen density.
            params.setMargins(5, 5, 5, 5);
            rewardView.setLayoutParams(params);
            rewardsContainer.addView(rewardView);

            if (rewardDay == model.getDay()) {
                setupBigReward(rewardList, rewardDay);
            }

            rewardDay++;
        }
    }

    private int getRewardBackground(int rewardDay, boolean hasActivePremium) {
        int background;
        // Only the current day's tile, and only while its reward is not yet taken, gets a
        // highlight; active premium selects the blue variant.
        if (rewardDay == model.getDay() && !model.getIsTaken()) {
            background = hasActivePremium ?
                    R.drawable.reward_bg_highlight_blue : R.drawable.reward_bg_highlight;
        } else {
            background = R.drawable.reward_bg_normal;
        }
        return background;
    }

    private View createRewardView(int rewardDay, List<DailyRewardItem> rewards,
                                  LayoutInflater inflater) {
        int currentDay = model.getDay();
        View dailyReward;

        // Day 5 may hold two rewards shown in one combined package
        if (rewardDay == 5 && rewards.size() > 1) {
            // The combined layout takes its first quantity from index 1 and its second from index
            // 0, and both use getQuantity rather than getValue.
            dailyReward = inflater.inflate(R.layout.daily_two_rewards_package, rewardsContainer, false);
            DailyRewardItem firstReward = rewards.get(1);
            DailyRewardItem secondReward = rewards.get(0);

            ImageView rewardImage = (ImageView) dailyReward.findViewById(R.id.reward_image);
            rewardImage.setImageResource(R.drawable.daily_turns_and_diamonds);

            TextView firstItemQuantity = (TextView) dailyReward.findViewById(R.id.reward_quantity);
            firstItemQuantity.setText(String.valueOf(firstReward.getQuantity()));

            TextView secondItemQuantity = (TextView) dailyReward.findViewById(R.id.diamonds_quantity);
            secondItemQuantity.setText(String.valueOf(secondReward.getQuantity()));
            // The second quantity field is made visible only in this two-reward layout.
            secondItemQuantity.setVisibility(View.VISIBLE);
        } else {
            // Only the first item of the list is shown; each inner list must hold at least one
            // item or get(0) throws.
            DailyRewardItem reward = rewards.get(0);
            dailyReward = inflater.inflate(R.layout.daily_reward_package, rewardsContainer, false);

            TextView rewardQuantity = (TextView) dailyReward.findViewById(R.id.reward_quantity);
            rewardQuantity.setText(reward.getValue());
            ImageView rewardImage = (ImageView) dailyReward.findViewById(R.id.reward_image);
            rewardImage.setImageResource(getRewardIcon(reward.getType()));
        }

        TextView dayLabel = (TextView) dailyReward.findViewById(R.id.reward_day);
        setDayLabel(rewardDay, currentDay, dayLabel);
        // Days before the current day get the check stamp; the current and later days do not.
        if (rewardDay < currentDay) {
            ImageView stamp = (ImageView) dailyReward.findViewById(R.id.check_image);
            stamp.setVisibility(View.VISIBLE);
        }
        return dailyReward;
    }

    /**
     * Called only for the current day's list, so the highlight and the enabled collect button
     * depend on whether the reward is already taken.
     */
    private void setupBigReward(List<DailyRewardItem> rewardList, int rewardDay) {
        int currentDay = model.getDay();

        if (currentDay == rewardDay && !model.getIsTaken()) {
            bigRewardPackage.setBackgroundResource(
                    model.getHasActivePremium() ? R.drawable.big_reward_bg_highlight_blue :
                            R.drawable.big_reward_bg_highlight);
            collectButton.setEnabled(true);
        } else {
            bigRewardPackage.setBackgroundResource(R.drawable.big_reward_bg_normal);
            collectButton.setEnabled(false);
        }

        // Each item reveals its slot in the big package; items of unmatched types add nothing.
        for (DailyRewardItem item : rewardList) {
            setupSmallRewardItem(item);
        }

        setDayLabel(rewardDay, currentDay, packageNameHolder);
    }

    /**
     * Types 0 and 2 to 6 each map to one fixed slot inside bigRewardPackage with its icon; any
     * other type leaves smallRewardItem null, so nothing is shown for it.
     */
    private void setupSmallRewardItem(DailyRewardItem item) {
        View smallRewardItem = null;
        switch (item.getType()) {
            case 0:
                smallRewardItem = bigRewardPackage.findViewById(R.id.last_day_turns);
                ((ImageView) smallRewardItem.findViewById(R.id.res_img))
                        .setImageResource(R.drawable.oto_turn);
                break;
            case 2:
                smallRewardItem = bigRewardPackage.findViewById(R.id.last_day_diamonds);
                ((ImageView) smallRewardItem.findViewById(R.id.res_img))
                        .setImageResource(R.drawable.oto_diamonds);
                break;
            case 3:
                smallRewardItem = bigRewardPackage.findViewById(R.id.last_day_gold);
                ((ImageView) smallRewardItem.findViewById(R.id.res_img))
                        .setImageResource(R.drawable.gold_reward);
                break;
            case 4:
                smallRewardItem = bigRewardPackage.findViewById(R.id.last_day_wood);
                ((ImageView) smallRewardItem.findViewById(R.id.res_img))
                        .setImageResource(R.drawable.wood_reward);
                break;
            case 5:
                smallRewardItem = bigRewardPackage.findViewById(R.id.last_day_stone);
                ((ImageView) smallRewardItem.findViewById(R.id.res_img))
                        .setImageResource(R.drawable.stone_reward);
                break;
            case 6:
                smallRewardItem = bigRewardPackage.findViewById(R.id.last_day_iron);
                ((ImageView) smallRewardItem.findViewById(R.id.res_img))
                        .setImageResource(R.drawable.iron_reward);
                break;
        }
        if (smallRewardItem != null) {
            smallRewardItem.setVisibility(View.VISIBLE);
            ((TextView) smallRewardItem.findViewById(R.id.res_quantity)).setText(String.valueOf(item.getQuantity()));
        }
    }

    @SuppressLint("StringFormatMatches")
    private void setDayLabel(int rewardDay, int currentDay, TextView dayLabel) {
        if (rewardDay == currentDay) {
            if (model.getIsTaken()) {
                dayLabel.setText(R.string.tomorrow);
            } else {
                dayLabel.setText(R.string.today);
            }
        } else {
            dayLabel.setText(String.format(getString(R.string.reward_day), rewardDay));
        }
    }

    /**
     * Maps the same types as setupSmallRewardItem to tile icons; any other type, type 1 among
     * them, falls back to R.drawable.wood.
     */
    private int getRewardIcon(int type) {
        int icon;
        switch (type) {
            case 0:
                icon = R.drawable.turn;
                break;
            case 2:
                icon = R.drawable.d_5;
                break;
            case 3:
                icon = R.drawable.gold_reward;
                break;
            case 4:
                icon = R.drawable.wood_reward;
                break;
            case 5:
                icon = R.drawable.stone_reward;
                break;
            case 6:
                icon = R.drawable.iron_reward;
                break;
            default:
                icon = R.drawable.wood;
        }
        return icon;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_daily_reward;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.daily_reward_title);
    }

    @Override
    public void onPause() {
        // Stops the ticking while paused; a new timer is made only by startNextRewardTimer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onPause();
    }

    @Override
    public void dismissView() {
        super.dismissView();
        // The dialog reference is kept after sliding out, so the same instance never shows it
        // again.
        if (womanDialog != null) {
            womanDialog.slideOut();
        }
    }

    @Override
    public void onStop() {
        if (womanDialog != null) {
            womanDialog.slideOut();
        }
        super.onStop();
    }
}
