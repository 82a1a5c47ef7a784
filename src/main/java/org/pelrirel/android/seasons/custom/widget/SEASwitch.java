/*
 * Builds an on/off switch from a SeekBar that is only ever left at 0 (off) or 1000 (on). Dragging
 * past the midpoint picks a side, while a short move from the start point toggles the state. With
 * tap toggling enabled in DeviceUtils, any finger lift on the view toggles it instead. applyState
 * snaps the bar to an end and, only on a real change, notifies the listener and plays a click
 * sound.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.pelrirel.android.seasons.activity.SoundFxActivity;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.PreferenceUtils;

public class SEASwitch extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    private SeekBar seekBar;
    /**
     * Marks the latest user change as a short move, under 400 from where tracking started, that
     * did not reach either end.
     */
    private boolean snapPending;
    private int lastProgress;
    private boolean switchOn;

    public SEASwitch(Context context) {
        super(context);
        init(context);
    }

    public SEASwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SEASwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.switch_view, this);
        requestDisallowInterceptTouchEvent(false);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        if (!isInEditMode()) {
            seekBar.setOnSeekBarChangeListener(this);
            // Starts the bar at the on end, while switchOn itself starts false until
            // setSwitchState is called.
            seekBar.setProgress(1000);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting the finger lift keeps the SeekBar from handling it; the state flips based
        // on whether the bar is at 0.
        if (ev.getAction() == MotionEvent.ACTION_UP && DeviceUtils.isTapToggleEnabled()) {
            if (seekBar.getProgress() == 0) {
                applyState(true);
            } else {
                applyState(false);
            }
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the last change counts. Starting at 0 and landing on 300 is a short move, but
        // landing on 700 (a jump of 700) is not.
        snapPending = Math.abs(progress - lastProgress) < 400 && fromUser;
        if (progress == 0 || progress == 1000) {
            snapPending = false;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        lastProgress = seekBar.getProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A short move toggles relative to the bar's position. Starting on (1000) and ending at
        // 800 turns the switch off, and starting off and ending at 300 turns it on.
        if (snapPending) {
            snapPending = false;
            if (seekBar.getProgress() > 500) {
                applyState(false);
            } else {
                applyState(true);
            }
            return;
        }

        // A longer drag keeps whichever side of 500 it ends on.
        if (seekBar.getProgress() > 500) {
            applyState(true);
        } else {
            applyState(false);
        }
    }

    private void applyState(boolean on) {
        int progress = on ? 1000 : 0;
        seekBar.setProgress(progress);
        // The listener and sound fire only on a real change, so snapping back to the current side
        // is silent.
        if (on != this.switchOn) {
            this.switchOn = on;
            if (switchListener != null) {
                switchListener.onSwitched(on, this);
            }
            Context context = getContext();
            if (context instanceof SoundFxActivity && PreferenceUtils.isSoundEnabled(context)) {
                ((SoundFxActivity) context).playSound("buttons/btn02.mp3");
            }
        }
    }

    /**
     * Sets the state in code without notifying the listener or playing a sound; it also sets the
     * bar's maximum to 1000.
     */
    public void setSwitchState(boolean on) {
        this.seekBar.setMax(1000);
        this.switchOn = on;
        if (on) {
            seekBar.setProgress(1000);
        } else {
            seekBar.setProgress(0);
        }
    }

    public boolean getIsSwitchedOn() {
        return this.switchOn;
    }

    private SwitchListener switchListener;

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The inner SeekBar must be disabled as well, since it handles the touches.
        this.seekBar.setEnabled(enabled);
    }

    public interface SwitchListener {
        void onSwitched(boolean state, View v);
    }

    public void setOnSwitchListener(SwitchListener listener) {
        this.switchListener = listener;
    }

}
