/*
 * Overrides the battle fragment's hooks so that reporting a result only schedules a callback to a
 * listener one second later. Finishing, cancelling, saving and the entry sound do nothing.
 */
package org.pelrirel.android.seasons.tooltip.dialog;

import android.os.Handler;

import org.pelrirel.android.seasons.view.battle.BattleFragment2;

/**
 * A {@link BattleFragment2} that notifies its {@link DismissListener} one second after
 * {@link #reportBattleResult()} is called. The other hooks do nothing.
 */
public class DelayedDismissDialog extends BattleFragment2 {
    @Override
    protected void reportBattleResult() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the runnable runs, so a listener set within that
                // second is still notified; with none set, nothing happens.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        }, 1000);
    }

    private DismissListener dismissListener;

    protected void playEntrySound() {
    }

    @Override
    protected void finishBattleModel() {
    }

    @Override
    protected void cancelSelection() {
    }

    @Override
    protected void saveBattleReport() {
    }

    public void setContentListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
