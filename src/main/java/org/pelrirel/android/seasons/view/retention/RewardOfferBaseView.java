/*
 * Base fragment for the retention reward offer screen. It builds the shared header, title, collect
 * button, hidden main item slot, timer and items container, and leaves the item list to subclasses
 * through showItems. When the reward_collected argument is set, refreshContent tracks the reward,
 * clears the game-state retention flags and calls onFirstModel. Otherwise it stores the reward id,
 * starts a countdown from the model's remaining time less the time since responseTime, and shows
 * the items. An expired or finished countdown runs the same flag clearing and onFirstModel, and
 * the collect button passes the model to BonusRewardActions.
 */
package org.pelrirel.android.seasons.view.retention;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.BonusRewardActions;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.specialoffer.OfferHelper;
import org.pelrirel.api.seasons.model.BonusRewardResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.VisualItemResponse;

public abstract class RewardOfferBaseView extends BaseViewFragment {

	private TextView titleView;
	private ImageView headerImage;
	private CountDownTimer countDownTimer;
	private TextView timerView;
	protected long responseTime;
	protected LinearLayout itemsContainer;
	private int rewardId;
	private TextView amountView;
	private ImageView itemImage;
	private ImageView itemBackground;

	@Override
	protected int getLayoutRes() {
		return R.layout.special_login_offer_layout;
	}

	public BonusRewardActions createBonusRewardActions() {
		return new BonusRewardActions();
	}

	@Override
	public RequestHost createController() {
		return createBonusRewardActions();
	}

	@Override
	protected void setupViews(View view) {
		Bundle args = getArguments();
		// With no arguments responseTime stays 0, which makes elapsedSinceResponse return 0.
		responseTime = args != null ? args.getLong("response_time")
				: 0;

		View main_item_bonus_amount = view.findViewById(R.id.main_item_bonus_amount);
		View main_item_bonus_text = view.findViewById(R.id.main_item_bonus_text);
		// The main item widgets start hidden, and only showSingleItem makes them visible.
		main_item_bonus_amount.setVisibility(View.GONE);
		main_item_bonus_text.setVisibility(View.GONE);

		itemBackground = (ImageView) view.findViewById(R.id.main_item_bgr);
		itemImage = (ImageView) view.findViewById(R.id.main_item_image);
		amountView = (TextView) view.findViewById(R.id.main_item_amount);
		itemImage.setVisibility(View.GONE);
		amountView.setVisibility(View.GONE);
		// The size is taken in scaled pixels, the TextView default unit.
		amountView.setTextSize(28);
		itemBackground.setVisibility(View.GONE);

		headerImage = (ImageView) view.findViewById(R.id.offer_header_image);
		loadHeaderImage();

		Button buyButton = (Button) view.findViewById(R.id.buy_btn);
		buyButton.setOnClickListener(this);
		buyButton.setText(getString(R.string.collect));

		titleView = (TextView) view.findViewById(R.id.offer_title);
		// getTitleText is overridable and is called here during setup, before any model is shown.
		showTitle(getTitleText());

		itemsContainer = (LinearLayout) view.findViewById(R.id.items_container);
		int padding = getResources().getDimensionPixelSize(R.dimen.dp15);
		int bottomPadding = getResources().getDimensionPixelSize(R.dimen.dp10);
		itemsContainer.setPadding(0, padding, 0, bottomPadding);

		timerView = (TextView) view.findViewById(R.id.timer);
	}

	@Override
	protected void refreshContent() {
		final Bundle args = getArguments();
		// When collected, rewardId still holds the type stored by an earlier refresh, or 0 if none
		// set it. It must be tracked before the flags are cleared.
		if (args.getBoolean("reward_collected")) {
			if (getActivity() != null) {
				TrackerEvents.trackRetentionReward(
						((DispatcherActivity) getActivity()).getTrackerService(), rewardId);
			}
			clearRetentionRewardFlags();
			onFirstModel();
		} else {
			// This branch casts the model directly, so it needs a non-null BonusRewardResponse.
			rewardId = ((BonusRewardResponse) model).getType();
			startCountdown(((BonusRewardResponse) model).getTimeMillisLeft());
			showItems(((BonusRewardResponse) model).getRewardItems());
		}
	}

	// Clears the retention reward flags of the game state.
	private void clearRetentionRewardFlags() {
		GameStateResponse gameStateResponse = (GameStateResponse) getDialogFragment()
				.getGameState();
		gameStateResponse.setHasRetentionReward(false);
		gameStateResponse.setPopRetentionReward(false);
	}

	/**
	 * timePassed is the model's remaining time in ms. For example, 3600000 with a response 5000 ms
	 * ago gives a 3595000 ms countdown ticking each second. A result of zero or less finishes at
	 * once without showing the timer.
	 */
	public void startCountdown(long timePassed) {
		// Any earlier timer is cancelled first so repeated refreshes never leave two timers
		// ticking.
		cancelCountdown();
		long countdownTime = timePassed - elapsedSinceResponse();
		if (countdownTime > 0) {
			timerView.setVisibility(View.VISIBLE);
			countDownTimer = new CountDownTimer(countdownTime, 1000) {

				public void onTick(long millisUntilFinished) {
					String timeText = TimeFormatter
							.formatHoursMinutesSeconds(millisUntilFinished);
					// The timer text is the ends_in string, a space, then the remaining time as
					// hours, minutes and seconds.
					timerView.setText(String.format("%s %s",
							getString(R.string.ends_in), timeText));
				}

				public void onFinish() {
					onCountdownFinished();
				}
			}.start();
		} else {
			onCountdownFinished();
		}
	}

	/**
	 * Called both on natural expiry and when no time is left at start, so both paths clear the
	 * same flags and reload.
	 */
	private void onCountdownFinished() {
		timerView.setVisibility(View.GONE);
		clearRetentionRewardFlags();
		onFirstModel();
	}

	private void cancelCountdown() {
		if (countDownTimer != null) {
			// The field keeps the cancelled timer; cancelling it again later does nothing more.
			countDownTimer.cancel();
		}
	}

	private long elapsedSinceResponse() {
		// With no stored response time no elapsed time is subtracted, so the model's full
		// remaining time is used.
		return responseTime > 0 ? SystemClock.elapsedRealtime() - responseTime
				: 0;
	}

	private void loadHeaderImage() {
		// The header always loads the same fixed image file through OfferHelper.
		Bitmap bitmap = OfferHelper.loadOfferBitmap(getActivity(),
				"special_offer_header_17.png");
		headerImage.setImageBitmap(bitmap);
	}

	private void showTitle(String title) {
		if (title != null && !title.isEmpty()) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}
	}

	protected void showSingleItem(VisualItemResponse item) {
		// The amount view shows the item's effect text, and the drawable comes from OfferHelper by
		// item type.
		amountView.setText(item.getEffect());

		int drawableId = OfferHelper.getOtoDrawable(item.getType());
		itemImage.setImageResource(drawableId);
		itemImage.setVisibility(View.VISIBLE);
		amountView.setVisibility(View.VISIBLE);
		itemBackground.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.buy_btn:
			((BonusRewardActions) controller).collectReward(getClassName(),
					(BonusRewardResponse) model);
			break;

		default:
			break;
		}
	}

	@Override
	public void onStop() {
		// Stopping cancels the timer so no tick updates the views while stopped; the next refresh
		// starts a new one.
		cancelCountdown();
		super.onStop();
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.retention_reward_title);
	}

	protected abstract void showItems(List<VisualItemResponse> items);

}
