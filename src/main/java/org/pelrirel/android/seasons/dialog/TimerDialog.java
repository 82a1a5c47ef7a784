/*
 * Shows a dialog with a message, a countdown line and icon-based positive and negative buttons
 * inside a custom layout. newInstance keeps the countdown length and the enabled flag in instance
 * fields. setupContent, which runs while the view is built, moves the message into the layout and
 * starts the CountDownTimer. Each tick rewrites the protection text while the fragment is added,
 * and the timer is cancelled on cancel or through cancelTimer.
 */
package org.pelrirel.android.seasons.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

import java.util.Locale;

public class TimerDialog extends CommonDialog {

    /**
     * Countdown length in milliseconds as passed to CountDownTimer; a negative value hides the
     * timer line.
     */
    private long duration;
    private CountDownTimer countDownTimer;
    private boolean timerEnabled;

    @Override
    protected void setupContent(ViewGroup vg, Bundle args) {
        TextView messageText = (TextView) vg.findViewById(R.id.messege);
        TextView timerText = (TextView) vg.findViewById(R.id.timer);
        String messageString = args.getString("dialog_message");
        // Removed so BaseDialog.setMessage does not also show it in the base message view.
        args.remove("dialog_message");
        messageText.setText(messageString);
        startCountdown(timerText, this.duration);
    }

    public static TimerDialog newInstance(Context context, String title, String message, long moveEnds,
            boolean limitsEnabled, ButtonListener buttonListener) {
        TimerDialog dialog = new TimerDialog();
        Bundle args = new Bundle();

        dialog.putTitle(title, args);
        dialog.putMessage(message, args);
        dialog.putPositiveButton(null, true, args);
        dialog.putNegativeButton(null, true, args);
        dialog.putLayout(R.layout.dialog_with_timer_and_buttons, R.dimen.dp80, args);
        dialog.setArguments(args);
        dialog.setButtonListener(buttonListener);
        dialog.timerEnabled = limitsEnabled;
        dialog.duration = moveEnds;
        return dialog;
    }

    /*
        Stop the timer if the dialog is cancelled
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        cancelTimer();
    }

    private void startCountdown(final TextView view, long duration) {
        // With limits off, a fixed beginners-protection text at 12sp replaces the countdown.
        if (!timerEnabled) {
            view.setVisibility(View.VISIBLE);
            view.setText(getString(R.string.begginers_protection));
            view.setTextSize(12f);
        } else {
            if (duration >= 0) {
                // Cancels any earlier timer so a rebuilt view does not leave two timers running.
                if (countDownTimer != null)
                    countDownTimer.cancel();
                view.setVisibility(View.VISIBLE);
                // Ticks every 1000 ms; onFinish hides the line when the count reaches zero.
                countDownTimer = new CountDownTimer(duration, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Ticks are ignored while isAdded() is false, so the timer may keep running but
                        // does not update the text.
                        if (isAdded()) {
                            setTimerText(view, millisUntilFinished);
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.setVisibility(View.GONE);
                    }
                }.start();
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void setTimerText(TextView timerTextField, Long time) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String timeLeft = formatTime(time);
        sb.append(getString(R.string.protection));
        // The result is the protection string, a space and the formatted time, such as 01:02:03.
        sb.append(" " + timeLeft);
        timerTextField.setText(sb, TextView.BufferType.SPANNABLE);
    }

	/*
        Show hours, minutes, seconds
     */

    private String formatTime(Long time) {
        // Example: 3723500 ms is 3723 s, giving 1 h, 2 min and 3 s, which prints as 01:02:03 with
        // a trailing space. Hours are not wrapped, so 90000 s prints 25:00:00.
        int seconds = (int) ((time) / 1000);
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        seconds = (seconds % 3600) % 60;

        return String.format(Locale.US, "%02d:%02d:%02d ", hours, minutes,
                seconds);
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
