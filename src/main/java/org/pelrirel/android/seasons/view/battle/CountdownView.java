/*
 * Keeps a screen open only until a time-limited model expires, using timing values taken from the
 * fragment arguments. Refresh and resume restart a one-second CountDownTimer from the time left,
 * and pause cancels it. When time runs out, an expiry dialog is shown, guarded across all
 * instances by a static flag, and the view is dismissed.
 */
package org.pelrirel.android.seasons.view.battle;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.view.BaseViewFragment;

/**
 * Base view class for views showing unstable (expirable) model properties.
 *
 * @param <M>
 *            Model type
 * @param <C>
 *            Controller type
 */
public abstract class CountdownView<M extends GenericJson, C extends RequestHost>
        extends BaseViewFragment<M, C> {

    private static final String HAS_EXPIRE_TIMER = "has_expire_timer";
    private static final String RESPONSE_TIME = "response_time";
    private static final String VALID_TO = "valid_to";

    protected boolean hasExpireTimer;
    protected long responseTime;
    protected long validTo;
    private CountDownTimer expireTimer;

    private static boolean expireDialogShown;

    @Override
    protected void initControllers() {
        super.initControllers();
        Bundle savedState = getArguments();
        // Reads the fragment arguments rather than a saved instance state, so the values are the
        // ones supplied when the fragment was created.
        restoreState2(savedState);
    }

    private void restoreState2(Bundle pSavedState) {
        if (pSavedState != null) {
            hasExpireTimer = pSavedState.getBoolean(HAS_EXPIRE_TIMER);
            responseTime = pSavedState.getLong(RESPONSE_TIME);
            validTo = pSavedState.getLong(VALID_TO);
        }
    }

    @Override
    protected void refreshContent() {
        updateTimer(hasExpireTimer);
    }

    protected void updateTimer(boolean pScheduled) {
        cancelTimer();
        if (pScheduled) {
            // validTo acts as a duration counted from responseTime on the elapsedRealtime clock;
            // with validTo 60000 and the response 20000 ms ago, 40000 ms remain.
            long countdownPeriod = validTo - getElapsedTime();
            startTimer(countdownPeriod);
        }
    }

    // Time elapsed since the response was received
    private long getElapsedTime() {
        return SystemClock.elapsedRealtime() - responseTime;
    }

    private void startTimer(long pCountdownPeriod) {
        // A period of zero or less expires at once, without starting a timer.
        if (pCountdownPeriod > 0) {
            CountDownTimer expireTimer = new CountDownTimer(pCountdownPeriod, 1000) {

                @Override
                public void onTick(long pMillisUntilFinished) {
                    onTimerTick(pMillisUntilFinished);
                }

                @Override
                public void onFinish() {
                    onExpire();
                }
            };
            expireTimer.start();
            this.expireTimer = expireTimer;
        } else {
            onExpire();
        }
    }

    /**
     * Called on every timer tick. Empty body by default. Subclasses should
     * override it if they need custom UI on each tick.
     *
     * @param pMillisUntilFinished
     *            The amount of time until finished.
     */
    protected void onTimerTick(long pMillisUntilFinished) {
        // Do nothing by default
    }

    private void onExpire() {
        // The static flag stops a second expiry dialog while one is showing, in any instance, and
        // isAdded guards the resource lookups; the view is dismissed either way.
        if (!expireDialogShown && isAdded()) {
            expireDialogShown = true;
            showExpireDialog();
        }
        dismissView();
    }

    protected void cancelTimer() {
        if (expireTimer != null) {
            expireTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a model, the timer waits for refreshContent. With one, the time left is
        // recomputed, so time spent paused still counts down.
        if (model != null) {
            updateTimer(hasExpireTimer);
        }
    }

    private void showExpireDialog() {
        String content = getString(R.string.match_up_timer_expire_info);
        String positiveButton = getString(R.string.ok);
        String title = getString(R.string.military_building_info_tab_title);
        CommonDialog expireDialog = CommonDialog.newInstance(
                BaseDialog.DialogType.ONE_BUTTON_DIALOG, title, content,
                positiveButton, "", "", null);
        expireDialog.setCancelable(false);
        expireDialog.setDismissListener(new CommonDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                // Clearing the flag on dismiss lets a later expiry show the dialog again.
                expireDialogShown = false;
            }
        });
        expireDialog.show(getFragmentManager(), "match_up_expire_dialog");
    }

    /**
     * Sets the shared flag that suppresses the expiry dialog, for use from outside this class.
     */
    public static void setExpireDialogShown(boolean pExpireDialogShown) {
        expireDialogShown = pExpireDialogShown;
    }
}
