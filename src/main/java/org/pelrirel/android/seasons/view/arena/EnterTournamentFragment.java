/*
 * Shows the tournament entry tab: the live state of the current arena, its top reward and a
 * countdown to its end, plus the join button. On each refresh the fragment consumes a one-shot
 * close_view error flag and stamps the model with the local receive time. It then derives the
 * remaining time from that stamp, so reopening the tab later still counts down correctly. Joining
 * goes through ArenaPresenter.openTournament after the fee check passes.
 */
package org.pelrirel.android.seasons.view.arena;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.dialog.ScrollableMessageDialog;
import org.pelrirel.android.seasons.free.R;

import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.api.seasons.model.BrawResponse;
import org.pelrirel.api.seasons.model.LeaderboardItem;
import org.pelrirel.api.seasons.model.LeaderboardRewardItems;

public class EnterTournamentFragment extends TabViewLayout {

    /**
     * At most one timer runs at a time; startCountdown cancels the old one before it creates a new
     * one.
     */
    private CountDownTimer countdownTimer;
    private Button enterButton;
    private TextView playersInText;
    private TextView timerText;
    private TextView thirdRowText;
    private ViewGroup joinContainer;
    private TextView firstRewardText;
    private TextView secondRewardText;
    private TextView plusText;
    private TextView finishedInfoText;

    @Override
    public ArenaPresenter createController() {
        return newArenaPresenter();
    }

    public ArenaPresenter newArenaPresenter() {
        return new ArenaPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.enter_tournament_layout;
    }

    @Override
    protected void setupViews(View root) {
        root.findViewById(R.id.info_button_arena).setOnClickListener(this);
        enterButton = (Button) root.findViewById(R.id.enter_tournament_btn);
        enterButton.setOnClickListener(this);

        playersInText = (TextView) root.findViewById(R.id.text_players_in);
        timerText = (TextView) root.findViewById(R.id.timer_text_tournament);
        thirdRowText = (TextView) root.findViewById(R.id.third_row);

        joinContainer = (ViewGroup) root.findViewById(R.id.join_container);
        firstRewardText = (TextView) root.findViewById(R.id.first_reward);
        secondRewardText = (TextView) root.findViewById(R.id.second_reward);
        plusText = (TextView) root.findViewById(R.id.tv_plus);
        finishedInfoText = (TextView) root.findViewById(R.id.finished_arena_info);
    }

    @Override
    protected void refreshContent() {
        // close_view is removed after being read, so the error toast appears once and not on every
        // later refresh.
        Bundle args = getArguments();
        boolean showError = false;
        if (args != null) {
            showError = args.getBoolean("close_view", false);
            args.remove("close_view");
        }

        if (showError) {
            showToast(R.string.probem_occurred);
        }

        // Stamped only on the first refresh for this model, with the monotonic elapsedRealtime
        // clock, so later refreshes measure from when the response arrived.
        if (((BrawResponse) model).getResponseTime() == 0) {
            ((BrawResponse) model).setResponseTime(SystemClock.elapsedRealtime());
        }

        updateTournamentInfo();
    }

    private void updateTournamentInfo() {
        // The live views are shown only while time remains. Otherwise they keep their current
        // state and the countdown falls through to showFinishedInfo.
        if (((BrawResponse) model).getMillisToBrawEnd() > 0) {
            playersInText.setVisibility(View.VISIBLE);
            timerText.setVisibility(View.VISIBLE);
            finishedInfoText.setVisibility(View.GONE);

            playersInText.setText(String.valueOf(((BrawResponse) model).getParticipantsCount()));
            joinContainer.setVisibility(View.VISIBLE);

            updateRewards();

            thirdRowText.setText(getString(R.string.intro_tickets,
                    ((BrawResponse) model).getStartingTickets(),
                    ((BrawResponse) model).getBattleCost()));
        }

        long timeElapsed = SystemClock.elapsedRealtime() - ((BrawResponse) model).getResponseTime();
        // For example, 120000 ms to the end with 30000 ms elapsed since the response gives a 90000
        // ms countdown.
        long duration = ((BrawResponse) model).getMillisToBrawEnd() - timeElapsed;
        startCountdown(duration);
    }

    private void updateRewards() {
        if (((BrawResponse) model).getRewards() == null
                || ((BrawResponse) model).getRewards().isEmpty()) {
            return;
        }
        // Only the first leaderboard entry's rewards are shown.
        LeaderboardItem rewardsResponse = ((BrawResponse) model).getRewards().get(0);
        List<LeaderboardRewardItems> rewards = rewardsResponse.getRewards();
        if (rewards == null || rewards.isEmpty()) {
            return;
        }

        // With a single reward, the plus sign is hidden and only the matching text view stays
        // visible: firstRewardText for type 2, secondRewardText for any other type.
        boolean isSingleReward = rewards.size() == 1;
        plusText.setVisibility(isSingleReward ? View.GONE : View.VISIBLE);

        boolean hideFirst = isSingleReward && rewards.get(0).getType() != 2;
        firstRewardText.setVisibility(hideFirst ? View.GONE : View.VISIBLE);

        boolean hideSecond = isSingleReward && rewards.get(0).getType() == 2;
        secondRewardText.setVisibility(hideSecond ? View.GONE : View.VISIBLE);

        // Type 2 items fill firstRewardText and all others fill secondRewardText, so if several
        // items map to one view, the last one in the list is what stays shown.
        for (int i = 0; i < rewards.size(); i++) {
            LeaderboardRewardItems item = rewards.get(i);
            int qty = item.getQuantity();

            if (item.getType() == 2) {
                firstRewardText.setText(NumberFormatter.formatGrouped(qty));
            } else {
                String formattedQty;
                // Type 29 is shown as a day count, for example 7 becomes "7 days" with the
                // localized word.
                if (item.getType() == 29) {
                    formattedQty = String.format(Locale.US, "%d %s", qty, getString(R.string.days_plain));
                } else {
                    // Below 100000 the full grouped number is shown; from 100000 up the
                    // abbreviated form is used.
                    formattedQty = (qty < 100000) ? NumberFormatter.formatGrouped(qty)
                            : NumberFormatter.formatAbbreviated(qty);
                }
                secondRewardText.setText(formattedQty);
                secondRewardText.setCompoundDrawablesWithIntrinsicBounds(0, 0, ArenaResources.getRewardIcon(
                        item.getType()), 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first for every click. Any view other than the two buttons just
        // re-enables input.
        switch (v.getId()) {
            case R.id.info_button_arena:
                showInfoDialog();
                break;
            case R.id.enter_tournament_btn:
                onEnterClicked();
                break;
            default:
                enableInput();
        }
    }

    private void onEnterClicked() {
        int fee = ((BrawResponse) model).getFee();
        // If checkRequirement fails, neither the notice nor the join request happens.
        if (checkRequirement(fee)) {
            showNotice(fee, "enter_arena", "arena");
            ((ArenaPresenter) controller).openTournament(model);
        }
    }

    private void showInfoDialog() {
        String title = getString(R.string.arena_info_title);
        String description = getString(R.string.arena_info_text);
        ScrollableMessageDialog.newInstance(title, description)
                .show(getChildFragmentManager(), "progressive_rewards_info_dialog");
    }

    private void startCountdown(final long duration) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        if (duration > 0) {
            // Ticks once per second. The first tick arrives right after start, so the text is
            // filled in at once.
            countdownTimer = new CountDownTimer(duration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time;
                    // More than ten minutes left shows hours and minutes, for example 900000 ms.
                    // Ten minutes or less shows minutes and seconds, for example 300000 ms.
                    if (millisUntilFinished > 600000/*10 mins*/) {
                        time = TimeFormatter.formatHoursMinutes(millisUntilFinished);
                    } else {
                        time = TimeFormatter.formatMinutesSeconds(millisUntilFinished);
                    }
                    timerText.setText(time);

                }

                @Override
                public void onFinish() {
                    showFinishedInfo();
                }
            }.start();
        } else {
            // A duration of zero or less, meaning the arena has already ended, goes straight to
            // the finished state without starting a timer.
            showFinishedInfo();
        }

    }

    private void showFinishedInfo() {
        timerText.setVisibility(View.GONE);
        playersInText.setVisibility(View.GONE);
        joinContainer.setVisibility(View.GONE);
        finishedInfoText.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        // A CountDownTimer keeps ticking until cancelled, so this stops it from updating views
        // after the fragment is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean isSubviewOpen() {
        return false;
    }
}
