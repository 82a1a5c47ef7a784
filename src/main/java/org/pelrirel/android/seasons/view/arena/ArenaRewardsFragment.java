/*
 * Arena rewards tab that lists the reward tiers from a BrawResponse. Its header shows the
 * participant count and a countdown to the braw end. Each refresh rebuilds the list through the
 * base class, shows the header and restarts the countdown from the time the response was received.
 * At most one CountDownTimer is kept in countDownTimer, and it is cancelled when the view is
 * destroyed. The header's info button opens a scrollable dialog with the arena info text.
 */
package org.pelrirel.android.seasons.view.arena;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.adapter.DataAdapter;
import org.pelrirel.android.seasons.dialog.ScrollableMessageDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.RecyclerTabView;
import org.pelrirel.android.seasons.view.arena.adapter.ArenaRewardsFactory;
import org.pelrirel.android.seasons.view.arena.adapter.ArenaRewardsHolder;
import org.pelrirel.api.seasons.model.BrawResponse;
import org.pelrirel.api.seasons.model.LeaderboardItem;

public class ArenaRewardsFragment extends RecyclerTabView {

	private CountDownTimer countDownTimer;
	private TextView timerText;
	private TextView playersText;

	@Override
	protected int getHeaderLayoutId() {
		return R.layout.arena_rewards_header_view;
	}

	@Override
	protected void onHeaderCreated(View view) {
		view.findViewById(R.id.info_button_arena).setOnClickListener(this);

		playersText = (TextView) view.findViewById(R.id.text_players_in);
		timerText = (TextView) view.findViewById(R.id.timer_text_tournament);
	}

	@Override
	protected DataAdapter<LeaderboardItem, ArenaRewardsHolder> createAdapter() {
		// The adapter gets the unlocked rewards, while getItems supplies the full rewards list.
		return new ArenaRewardsFactory(((BrawResponse) model).getUnlockedRewards());
	}

	@Override
	protected List<LeaderboardItem> getItems() {
		return ((BrawResponse) model).getRewards();
	}

	@Override
	protected void refreshContent() {
		super.refreshContent();
		showHeader();
		updateTimer();
	}

	private void updateTimer() {
		// This step only makes the header texts visible; hiding them is left to hideTimer.
		if (((BrawResponse) model).getMillisToBrawEnd() > 0) {
			timerText.setVisibility(View.VISIBLE);
			playersText.setVisibility(View.VISIBLE);
			playersText.setText(String.valueOf(((BrawResponse) model).getParticipantsCount()));
		}
		// Time passed since the response was received, measured on the elapsedRealtime clock, so
		// getResponseTime must use that same clock. Example: 3,600,000 ms to the end and a
		// response 60,000 ms old start the countdown at 3,540,000 ms.
		long millis = SystemClock.elapsedRealtime() - ((BrawResponse) model).getResponseTime();
		startCountdown(((BrawResponse) model).getMillisToBrawEnd() - millis);
	}

	private void startCountdown(long millis) {
		// Any earlier timer is cancelled first, so repeated refreshes never leave two countdowns
		// writing to the same text.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (millis > 0) {
			countDownTimer = new CountDownTimer(millis, 1000) {

				@Override
				public void onTick(long millis) {
					// Above ten minutes (600,000 ms) the text shows hours and minutes, otherwise
					// minutes and seconds: 900,000 ms uses hours-minutes, and 300,000 ms uses
					// minutes-seconds.
					String value = millis > 10 * 60 * 1000 ? TimeFormatter.formatHoursMinutes(millis) : TimeFormatter.formatMinutesSeconds(millis);
					timerText.setText(value);
				}

				@Override
				public void onFinish() {
					hideTimer();
				}
			}.start();
		} else {
			hideTimer();
		}
	}

	private void hideTimer() {
		timerText.setVisibility(View.GONE);
		playersText.setVisibility(View.GONE);
	}

	@Override
	public void onDestroyView() {
		// Stopping the timer here keeps onTick and onFinish from touching the header views after
		// the view is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroyView();
	}

	@Override
	public boolean isSubviewOpen() {
		return false;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {

			case R.id.info_button_arena:
				showInfoDialog();
				break;

			default:
				enableInput();
				break;
		}
	}

	private void showInfoDialog() {
		String title = getString(R.string.arena_info_title);
		String text = getString(R.string.arena_info_text);
		ScrollableMessageDialog dialog = ScrollableMessageDialog.newInstance(title, text);
		String progressiveRewardsInfoDialogCode = "progressive_rewards_info_dialog";
		dialog.show(getFragmentManager(), progressiveRewardsInfoDialogCode);
	}

	@Override
	public void onItemClick(View view, Object o, int position) {
		onItemClicked(view, (LeaderboardItem) o, position);
	}

	public void onItemClicked(View view, LeaderboardItem item, int position) {
	}

	@Override
	public ArenaPresenter createController() {
		return createArenaPresenter();
	}

	public ArenaPresenter createArenaPresenter() {
		return new ArenaPresenter();
	}
}
