/*
 * Drives the arena main tab: a countdown to the end of the brawl, the participant count, three
 * formatted statistics, one TournamentTargetView row per opponent, and a refresh button priced in
 * diamonds. Refreshing with no model marks the player as not joined and dismisses the parent view.
 * Otherwise the response time is stamped once, and the time elapsed since then is subtracted from
 * the server's remaining time. When the countdown ends, or is already over, the join flag is
 * cleared and the presenter reopens the arena. Opponent row clicks arrive through onTargetClick,
 * where an attack passes ticket, formation and legion checks in turn, each failure showing its own
 * dialog.
 */
package org.pelrirel.android.seasons.view.arena;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.animation.ViewAnimations;
import org.pelrirel.android.seasons.custom.view.SowInfoRow;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.ScrollableMessageDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.guide.GuideManager;
import org.pelrirel.android.seasons.guide.QuestQueue;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.BrawOpponentResponse;
import org.pelrirel.api.seasons.model.BrawStatisticResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

public class ArenaMainTab extends TabViewLayout implements TournamentTargetView.TargetClickListener {

    private SowInfoRow firstStatRow;
    private SowInfoRow secondStatRow;
    private SowInfoRow thirdStatRow;
    /**
     * At most one timer runs at a time: startCountdown cancels the previous one and onStop cancels
     * the current one.
     */
    private CountDownTimer countdownTimer;
    private TextView timerText;
    private TextView playersInText;
    private ViewGroup playersContainer;
    private Button refreshButton;

    @Override
    public ArenaPresenter createController() {
        return new ArenaPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.tournament_main_tab_view;
    }

    @Override
    protected void setupViews(View rootView) {

        ((ImageView) rootView.findViewById(R.id.info_button_arena)).setOnClickListener(this);

        TextView statistics = (TextView) rootView.findViewById(R.id.statistics_text);
        statistics.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(rootView.getContext()));
        statistics.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        TextView battles = (TextView) rootView.findViewById(R.id.battles_text);
        battles.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(rootView.getContext()));
        battles.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        timerText = (TextView) rootView.findViewById(R.id.timer_text_tournament);
        playersInText = (TextView) rootView.findViewById(R.id.text_players_in);

        firstStatRow = (SowInfoRow) rootView.findViewById(R.id.first_statistic);
        secondStatRow = (SowInfoRow) rootView.findViewById(R.id.second_statistic);
        thirdStatRow = (SowInfoRow) rootView.findViewById(R.id.third_statistic);

        playersContainer = (ViewGroup) rootView.findViewById(R.id.players_container);

        refreshButton = (Button) rootView.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(this);
    }

    @Override
    protected void refreshContent() {

        if (model == null) {
            updateJoinState(true);
            dismissView();
        } else {

            // Zero means not yet stamped. Stamping only once with the monotonic elapsedRealtime
            // clock keeps later refreshes from restarting the countdown at the full server value.
            if (((BrawStatisticResponse) model).getResponseTime() == 0) {
                ((BrawStatisticResponse) model).setResponseTime(SystemClock.elapsedRealtime());
            }

            updateCountdownAndPlayers();

            updateJoinState(false);

            updateStatistics();

            updateOpponents();

            updateRefreshButton();

            handleDiamondsSpent();
        }
    }

    private void updateCountdownAndPlayers() {
        // For example, 3,600,000 ms to the brawl end, refreshed 60,000 ms after the stamp, starts
        // the countdown at 3,540,000 ms.
        long timePassed = SystemClock.elapsedRealtime() - ((BrawStatisticResponse) model).getResponseTime();
        startCountdown(((BrawStatisticResponse) model).getMillisToBrawEnd() - timePassed);
        playersInText.setText(String.valueOf(((BrawStatisticResponse) model).getPerticipentCount()));
    }

    private void startCountdown(long millis) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // A remaining time of zero or less skips the timer, clearing the join flag and opening the
        // arena at once.
        if (millis > 0) {
            countdownTimer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisLeft) {
                    String formattedTime;
                    // Above 600,000 ms the timer shows hours and minutes, and at or below it shows
                    // minutes and seconds. So 900,000 uses formatHoursMinutes and 300,000 uses
                    // formatMinutesSeconds, updated every 1000 ms.
                    if (millisLeft > 600000)
                        formattedTime = TimeFormatter.formatHoursMinutes(millisLeft);
                    else
                        formattedTime = TimeFormatter.formatMinutesSeconds(millisLeft);
                    timerText.setText(formattedTime);
                }

                @Override
                public void onFinish() {
                    updateJoinState(true);
                    ((ArenaPresenter) controller).openArena();
                }
            };
            countdownTimer.start();
        } else {
            updateJoinState(true);
            ((ArenaPresenter) controller).openArena();
        }
    }

    /**
     * An is_player_joined argument, when present, is applied to the game state once and then
     * removed. After that, notJoined forces the flag to false, overriding any argument value.
     */
    private void updateJoinState(boolean notJoined) {
        Bundle bundle = getArguments();
        GameStateView gameStateView = getDialogFragment();
        if (bundle != null && bundle.containsKey("is_player_joined")) {
            boolean isJoined = bundle.getBoolean("is_player_joined");
            gameStateView.setGameState(((GameStateResponse) gameStateView.getGameState()).setHasJoinnedArena(isJoined));
            bundle.remove("is_player_joined");
        }
        if (notJoined) {
            gameStateView.setGameState(((GameStateResponse) gameStateView.getGameState()).setHasJoinnedArena(false));
        }
    }

    @Override
    public void dismissView() {
        // This delegates to the parent BaseViewFragment and does nothing when there is no parent.
        if (getParentFragment() != null)
            ((BaseViewFragment) getParentFragment()).dismissView();
    }

    private void updateStatistics() {
        firstStatRow.setValue(ArenaResources.formatRank(((BrawStatisticResponse) model).getOwnedTickets()));
        secondStatRow.setValue(ArenaResources.formatRank(((BrawStatisticResponse) model).getPointsWon()));
        thirdStatRow.setValue(ArenaResources.formatRank(((BrawStatisticResponse) model).getRank()));
    }

    private void updateOpponents() {
        // Clearing first keeps repeated refreshes from duplicating rows. A null or empty list
        // leaves the container empty, and every row shows the same battle cost from the model.
        playersContainer.removeAllViews();
        List<BrawOpponentResponse> opponents = ((BrawStatisticResponse) model).getOpponents();
        if (opponents != null && !opponents.isEmpty()) {
            for (BrawOpponentResponse opponent : opponents) {
                TournamentTargetView targetView = new TournamentTargetView(getContext(), this);
                targetView.bind(opponent.getName(), ((BrawStatisticResponse) model).getBattleCost(),
                        opponent.getTitle(), opponent.getStrength(), String.valueOf(opponent.getReward()));
                targetView.setAvatar(opponent.getAvatar(), opponent.getFrame());
                targetView.setTargetKey(opponent.getKeyString());
                playersContainer.addView(targetView);
            }
        }
    }

    private void updateRefreshButton() {
        int refreshCost = ((BrawStatisticResponse) model).getRefreshOpponentsCost();
        int playerDiamonds = getSessionInfo().getValueTwo();
        // The check is inclusive, so cost 10 with 10 diamonds gets the dark colour and 9 diamonds
        // gets the negative colour. Only the colour changes here, while the actual spend is gated
        // by checkRequirement.
        boolean enoughDiamonds = playerDiamonds >= refreshCost;
        setRefreshButtonText(refreshButton, R.string.btn_refresh, refreshCost, enoughDiamonds);
    }

    private void setRefreshButtonText(Button button, int resId, int diamonds, boolean enoughDiamonds) {

        SpannableStringBuilder span = new SpannableStringBuilder();
        String firstText = getString(resId, diamonds);
        span.append(firstText);
        // The dot is the one character that the ImageSpan covers, at index firstText.length(), so
        // the diamond icon is drawn in its place right after the text.
        span.append(".");

        span.setSpan(new ImageSpan(getActivity(), R.drawable.img_res_diamonds,
                ImageSpan.ALIGN_BASELINE), firstText.length(), firstText.length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        button.setText(span, TextView.BufferType.SPANNABLE);
        button.setTextColor(enoughDiamonds ? resolveColor(R.color.TextColorDark)
                : resolveColor(R.color.TextColorNegative));

        span.clear();
        span.clearSpans();
    }

    private void handleDiamondsSpent() {
        if (getArguments() == null || getArguments().isEmpty()) {
            return;
        }

        int diamondsSpent = getArguments().getInt("diamonds_spent", 0);
        // The notice is shown once and the key removed, so later refreshes do not repeat it.
        if (diamondsSpent > 0) {
            showNotice(diamondsSpent, "refresh_opponents", "arena");
            getArguments().remove("diamonds_spent");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.info_button_arena:
                showArenaInfoDialog();
                break;

            case R.id.btn_refresh:
                refreshWithDiamonds();
                break;

            default:
                enableInput();
        }
    }

    private void refreshWithDiamonds() {
        int refreshCost = ((BrawStatisticResponse) model).getRefreshOpponentsCost();
        // When checkRequirement rejects the cost, no presenter call is made here.
        if (checkRequirement(refreshCost)) {
            ((ArenaPresenter) controller).openOpponents(((BrawStatisticResponse) model), refreshCost);
        }
    }

    private void showArenaInfoDialog() {
        String title = getString(R.string.arena_info_title);
        String message = getString(R.string.arena_info_text);
        ScrollableMessageDialog scrollableMessageDialog = ScrollableMessageDialog.newInstance(title, message);
        scrollableMessageDialog.show(getFragmentManager(), "progressive_rewards_info_dialog");
    }

    @Override
    public void onTargetClick(View view, String opponentName) {
        // This runs the same base click handling as onClick before dispatching on the row's child
        // view id.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.player_avatar:
                // The avatar pulses to scale 1.2 and the member profile is opened by opponent
                // name.
                ViewAnimations.pulseScale(view, 1.2f, 100);
                ((ArenaPresenter) controller).openAllianceMember(opponentName);
                break;

            case R.id.attack:
                attackOpponent(opponentName);
                break;

            default:
                enableInput();
        }
    }

    private void attackOpponent(String opponentName) {

        // The checks run in order, so only the first failure is reported. With 2 tickets and a
        // cost of 3, the tickets dialog appears even if no formation is set. Then either legion
        // count at zero or below asks for a formation, and a failed hasReadyTargets shows the
        // no-legions dialog.
        if (((BrawStatisticResponse) model).getOwnedTickets() < ((BrawStatisticResponse) model).getBattleCost()) {
            showNotEnoughTicketsDialog();
        } else if (((BrawStatisticResponse) model).getAttackingLegionsCount() <= 0 || ((BrawStatisticResponse) model).getDefendingLegionsCount() <= 0) {
            showSetFormationDialog();
        } else if (!ArenaResources.hasReadyTargets(((BrawStatisticResponse) model).getLegions())) {
            showNoLegionsDialog();
        } else {
            ((ArenaPresenter) controller).openWeatherBattle(opponentName);
        }
    }

    private void showNotEnoughTicketsDialog() {
        String title = getString(R.string.military_building_info_tab_title);
        String okBtnText = getString(R.string.market_title);
        String message = getString(R.string.need_more_tickets_info);

        BaseDialog confirmNoFormationDialog = CommonDialog.newInstance(
                BaseDialog.DialogType.ONE_BUTTON_DIALOG, title, message, okBtnText,
                "", "", new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle args, int buttonId) {
                        switch (buttonId) {
                            // Only the positive button opens the boosters, and any other button
                            // does nothing.
                            case DialogInterface.BUTTON_POSITIVE:
                                ((ArenaPresenter) controller).openBoosters();
                                break;

                            default:
                                break;
                        }
                    }
                });
        // This tag is shared with the no-legions and set-formation dialogs.
        confirmNoFormationDialog.show(getFragmentManager(), "setFormationDialog");
    }

    private void showNoLegionsDialog() {
        String title = getString(R.string.military_building_info_tab_title);
        String okBtnText = getString(R.string.ok);
        String message = getString(R.string.arena_recover_legions_message);

        BaseDialog confirmNoLegionsDialog = CommonDialog.newInstance(
                BaseDialog.DialogType.ONE_BUTTON_DIALOG, title, message, okBtnText,
                "", "", null);
        confirmNoLegionsDialog.show(getFragmentManager(), "setFormationDialog");
    }

    private void showSetFormationDialog() {
        String title = getString(R.string.military_building_info_tab_title);
        String okBtnText = getString(R.string.set_formation);
        String message = getString(R.string.set_formation_dialog_message);

        BaseDialog confirmSetFormationDialog = CommonDialog.newInstance(
                BaseDialog.DialogType.ONE_BUTTON_DIALOG, title, message, okBtnText,
                "", "", new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle args, int buttonId) {
                        switch (buttonId) {
                            case DialogInterface.BUTTON_POSITIVE:
                                openFormationScreen();
                                break;

                            default:
                                break;
                        }
                    }
                });
        confirmSetFormationDialog.show(getFragmentManager(), "setFormationDialog");
    }

    private void openFormationScreen() {
        // The quest queue type is set before updateGuide is called with this tab.
        QuestQueue.getInstance().setType(-1);
        GuideManager.getInstance().updateGuide(this);
    }

    @Override
    public void onStop() {
        // Cancelling here stops onTick and onFinish, and so openArena, from running while the tab
        // is stopped. refreshContent restarts the timer from the stamped response time.
        if (countdownTimer != null)
            countdownTimer.cancel();

        super.onStop();
    }

    @Override
    public boolean isSubviewOpen() {
        return false;
    }
}
