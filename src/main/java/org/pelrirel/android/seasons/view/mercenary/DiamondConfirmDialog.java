/*
 * Shows a confirmation dialog whose button holder carries a countdown label above a single confirm
 * button priced in diamonds. newInstance packs the button label, the affordability flag, the
 * diamond cost and the remaining time into the arguments bundle, alongside the title and message.
 * setupContent adds the timer label first, starts the countdown and adds the button, then restyles
 * the holder into a centred vertical column, so the label sits above the button. The countdown
 * dismisses the dialog when it runs out, and onDestroyView cancels it so it cannot fire
 * afterwards.
 */
package org.pelrirel.android.seasons.view.mercenary;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.util.TimeFormatter;

public class DiamondConfirmDialog extends CommonDialog {

	public static final String TAG = DiamondConfirmDialog.class
			.getCanonicalName();
	/**
	 * Kept so that a later startTimer call or onDestroyView can cancel the running countdown; it
	 * stays null when the duration was not positive.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * Created by addTimerView, which must run before startTimer because each tick writes into this
	 * label.
	 */
	private TextView timerText;

	public static DiamondConfirmDialog newInstance(String title,
			String message, String buttonString, int diamondsCost,
			boolean hasEnoughDiamonds, long duration, ButtonListener listener) {
		DiamondConfirmDialog dialog = new DiamondConfirmDialog();
		Bundle args = new Bundle();
		args.putString("buttonString", buttonString);
		args.putBoolean("hasDiamonds", hasEnoughDiamonds);
		args.putInt("diamondsCost", diamondsCost);
		args.putLong("TIME_LEFT", duration);
		dialog.putTitle(title, args);
		dialog.putMessage(message, args);
		dialog.setButtonListener(listener);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	protected void setupContent(ViewGroup content, Bundle savedInstanceState) {
		// The order matters: the label must exist before the timer ticks, and it is added to the
		// holder before the button so it stays above it.
		addTimerView();
		startTimer(savedInstanceState);
		addConfirmButton(savedInstanceState);
		styleLayout(content);
	}

	private void styleLayout(ViewGroup content) {
		buttonsHolder.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams buttonsHolderLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonsHolderLayoutParams.bottomMargin = getResources().getDimensionPixelSize(
				R.dimen.dp10);
		buttonsHolder.setLayoutParams(buttonsHolderLayoutParams);
		buttonsHolder.setGravity(Gravity.CENTER);
		buttonsHolder.setOrientation(LinearLayout.VERTICAL);

		TextView message = (TextView) content
				.findViewById(R.id.dialog_message);

		RelativeLayout.LayoutParams messageParams = (RelativeLayout.LayoutParams) message.getLayoutParams();
		messageParams.bottomMargin = getResources()
				.getDimensionPixelSize(R.dimen.dp5);
		message.setLayoutParams(messageParams);
	}

	/**
	 * Reads the remaining time from the given bundle under the same key that newInstance writes,
	 * and cancels any earlier timer first so only one countdown updates the label. With a duration
	 * of zero or less no timer starts, the label stays empty and the dialog is never dismissed by
	 * time. With 90000 ms the label updates once per second and the dialog closes when the time
	 * reaches the end.
	 */
	private void startTimer(Bundle args) {
		long duration = args.getLong("TIME_LEFT");
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (duration > 0) {
			countDownTimer = new CountDownTimer(duration, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					String timeString = TimeFormatter
							.formatHoursMinutesSeconds(millisUntilFinished);
					timerText.setText(timeString);
				}

				@Override
				public void onFinish() {
					timerText.setText("");
					dismiss();
				}
			};
			countDownTimer.start();
		}

	}

	private void addTimerView() {
		timerText = new TextView(getActivity());
		timerText.setBackgroundResource(R.drawable.quest_text_bgr);
		timerText.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.timer_icon, 0, 0, 0);
		timerText.setCompoundDrawablePadding(getResources()
				.getDimensionPixelSize(R.dimen.dp3));
		timerText.setTextColor(getResources().getColor(R.color.TextColorLight));
		timerText.setTextSize(20);
		LinearLayout.LayoutParams timerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		timerParams.gravity = Gravity.CENTER;
		timerParams.setMargins(0, 0, 0,
				getResources().getDimensionPixelSize(R.dimen.dp20));
		buttonsHolder.addView(timerText, timerParams);
	}

	/**
	 * Reads the label, affordability flag and cost from the bundle, replaces the plain text from
	 * createTextButton with the spanned price text, and colours it by affordability.
	 */
	private void addConfirmButton(Bundle args) {
		String buttonString = args.getString("buttonString");
		boolean hasEnoughDiamonds = args.getBoolean("hasDiamonds");
		int diamondsCost = args.getInt("diamondsCost");
		Button liftSiegeButton = createTextButton(buttonString,
				-1, true);
		setButtonText(liftSiegeButton, buttonString, diamondsCost);
		setDiamondTextColor(liftSiegeButton, hasEnoughDiamonds);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		buttonsHolder.addView(liftSiegeButton, layoutParams);
	}

	/**
	 * Builds "prefix: cost" and appends one placeholder character, which an ImageSpan draws as the
	 * diamond icon. For prefix "Go" and a formatted cost "50" the text is "Go: 50", of length 6,
	 * so the span covers index 6 to 7. A null prefix leaves just the formatted number before the
	 * icon.
	 */
	private void setButtonText(Button button, String prefix, int diamonds) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		String coins = NumberFormatter.formatGrouped(diamonds);
		String text;
		if (prefix != null) {
			text = String.format(Locale.US, "%s: %s", prefix, coins);
		} else {
			text = String.valueOf(coins);
		}
		builder.append(text);
		builder.append(".");
		builder.setSpan(new ImageSpan(getActivity(),
				R.drawable.img_res_diamonds, ImageSpan.ALIGN_BASELINE),
				text.length(), text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		button.setText(builder, TextView.BufferType.SPANNABLE);
		builder.clear();
		builder.clearSpans();
	}

	/**
	 * Uses dark text when the player can pay and the negative colour otherwise, so an unaffordable
	 * price stands out.
	 */
	protected void setDiamondTextColor(TextView textView,
			boolean hasEnoughDiamonds) {
		if (hasEnoughDiamonds) {
			textView.setTextColor(getResources().getColor(
					R.color.TextColorDark));
		} else {
			textView.setTextColor(getResources().getColor(
					R.color.TextColorNegative));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling here keeps ticks and the final dismiss from running against a destroyed view.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
}
