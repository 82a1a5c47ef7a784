/*
 * Bound service that owns one MusicPlayer and one SoundEffectPlayer and gives clients a
 * SoundBinder that implements SoundController on top of them. Music calls go through only while
 * PreferenceUtils reports music as enabled, whereas sound effects are queued and loaded regardless
 * of that setting. onDestroy releases both players and sets them to null, and setVolume and
 * playMusic check for that null.
 */
package org.pelrirel.android.seasons.sound;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.PreferenceUtils;

public class SoundService extends Service {
    private MusicPlayer musicPlayer;
    private SoundEffectPlayer soundEffectPlayer;
    private SoundBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        musicPlayer = new MusicPlayer(this);
        soundEffectPlayer = new SoundEffectPlayer(getApplication());
        binder = new SoundBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAll();
    }

    /**
     * Each player is stopped before it is released. The effect player unloads its samples while
     * its SoundPool is still alive, and release then frees the pool.
     */
    public void releaseAll() {
        // Release player
        musicPlayer.stop();
        musicPlayer.release();
        musicPlayer = null;
        // Release sounds
        soundEffectPlayer.stopAndUnloadAll();
        soundEffectPlayer.release();
        soundEffectPlayer = null;
    }

    public class SoundBinder extends Binder implements SoundController {
        // Music controller
        @Override
        public void playNextTrack() {
            if (PreferenceUtils.isMusicEnabled(getApplicationContext())) {
                musicPlayer.playNextTrack();
            }
        }

        @Override
        public void fadeInMusic() {
            // Mutes the player first and hands this binder to a VolumeFadeTask. The task raises
            // the volume back through setVolume while the music restarts.
            if (PreferenceUtils.isMusicEnabled(getApplicationContext())) {
                musicPlayer.setVolume(0, 0);
                VolumeFadeTask fadeInTask = new VolumeFadeTask(this, VolumeFadeTask.MODE_IN);
                // Uses the shared thread pool where it is supported, so the fade does not wait
                // behind other AsyncTasks on the serial default executor.
                if (DeviceUtils.supportsParallelExecutor()) {
                    fadeInTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
                } else {
                    fadeInTask.execute(new String[]{""});
                }
                musicPlayer.start();
                musicPlayer.playNextTrack();
            }
        }

        @Override
        public void stopMusicAndEffects() {
            musicPlayer.stop();
            soundEffectPlayer.stopAndUnloadAll();
        }

        @Override
        public void stopAllSounds() {
            musicPlayer.stop();
            soundEffectPlayer.stopAndUnloadAll();
        }

        @Override
        public void stopSoundEffects() {
            soundEffectPlayer.stopAndUnloadAll();
        }

        @Override
        public void setVolume(float left, float right) {
            // A fade still running after releaseAll reaches this call, and the null check makes
            // its steps do nothing.
            if (musicPlayer != null) {
                musicPlayer.setVolume(left, right);
            }
        }

        @Override
        public void playMusic(String resName) {
            Context context = getApplicationContext();
            if (context != null && musicPlayer != null && PreferenceUtils.isMusicEnabled(context)) {
                musicPlayer.playTrack(resName);
            }
        }

        @Override
        public void playSoundEffect(String sound) {
            // Queues first and then loads, because the load task picks up only names already
            // pending when it runs.
            soundEffectPlayer.queueSound(sound);
            soundEffectPlayer.startLoading();
        }
    }
}
