/*
 * Background task that changes a SoundController's volume in steps of 0.015 every 50 ms: upward,
 * downward, or down and then up around a change of music. Each step is published as progress, so
 * setVolume runs on the main thread. setFadeOut(true) ends the current ramp after its next step.
 */
package org.pelrirel.android.seasons.sound;

import android.os.AsyncTask;

public class VolumeFadeTask extends AsyncTask {

    public static final int MODE_IN = 1;

    public static final int MODE_OUT = 2;

    public static final int MODE_CHANGE = 3;

    private SoundController player;

    private int mode;

    private boolean fadeOut;

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast holds only because callers pass a String[] as the whole parameter array, as
        // SoundService does with new String[]{""}.
        return runFade((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        completeFade((Float) result);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        applyVolume((Float[]) values);
    }

    public VolumeFadeTask(SoundController player, int mode) {
        setFadeOut(false);
        this.player = player;
        this.mode = mode;
    }

    /**
     * A null first value falls back to village_summer, and only MODE_CHANGE uses that name. The
     * method returns null, which onPostExecute passes on unchanged.
     */
    protected Float runFade(String... values) {
        String resName = values[0] == null ? "village_summer" : values[0];
        if (MODE_CHANGE == mode) {
            fadeOutVolume(1);
            player.playMusic(resName);
            fadeInVolume(0);
        } else if (MODE_IN == mode) {
            fadeInVolume(0);
        } else if (MODE_OUT == mode) {
            fadeOutVolume(1);
        }
        return null;
    }

    /**
     * Counterpart of fadeInVolume: starting from 1, it publishes values down to just above 0 and
     * never sends 0 itself.
     */
    private void fadeOutVolume(float vol) {
        final long onePart = 50;

        final float step = 0.015f;

        while (vol > 0) {
            pause(onePart);
            publishProgress(new Float[]{vol});
            vol -= step;
            if (fadeOut) {
                break;
            }
        }
    }

    /**
     * Starting from 0, about 67 steps are published, which takes roughly 3.35 s. The last value
     * sent is just under 1, because the loop ends once the sum reaches 1.
     */
    private void fadeInVolume(float vol) {
        final long onePart = 50;

        final float step = 0.015f;

        while (vol < 1) {
            pause(onePart);
            publishProgress(new Float[]{vol});
            vol += step;
            if (fadeOut) {
                break;
            }
        }
    }

    /**
     * An interrupt only shortens this one pause, and the ramp carries on.
     */
    private void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    protected void applyVolume(Float... values) {
        super.onProgressUpdate(values);
        float vol = values[0];
        player.setVolume(vol, vol);
    }

    protected void completeFade(Float result) {
        super.onPostExecute(result);
    }

    public void setFadeOut(boolean fadeOut) {
        this.fadeOut = fadeOut;
    }
}
