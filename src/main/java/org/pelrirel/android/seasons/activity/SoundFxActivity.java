/*
 * Binds to the sound service when the activity is created and passes the activity's lifecycle on
 * to it: music fades in on resume, music and effects stop on pause, and the binding is released on
 * destroy. The SoundController stays null until the connection callback supplies it. Until then,
 * and again after unbinding, every forwarding method does nothing.
 */
package org.pelrirel.android.seasons.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import org.pelrirel.android.seasons.sound.SoundController;
import org.pelrirel.android.seasons.sound.SoundService;
import org.pelrirel.android.seasons.util.PreferenceUtils;

public abstract class SoundFxActivity extends BaseActivity {

    protected SoundController soundBinder;

    // Connection to the sound fx service
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
            soundBinder.stopAllSounds();
            soundBinder = null;
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service's binder is cast straight to SoundController, so the service must return
            // an object that implements it. The first track starts as soon as the connection
            // arrives.
            soundBinder = (SoundController) service;
            soundBinder.playNextTrack();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindSoundService();
    }

    protected void bindSoundService() {
        // Skipped when a controller is already held, so repeated calls do not bind twice.
        if (soundBinder == null) {
            Intent i = new Intent(this, SoundService.class);
            bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    protected void unbindSoundService() {
        // Clearing the reference here matters because Android does not call onServiceDisconnected
        // for an explicit unbind.
        unbindService(serviceConnection);
        soundBinder = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (soundBinder != null) {
            soundBinder.fadeInMusic();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (soundBinder != null) {
            soundBinder.stopMusicAndEffects();
        }
    }

    @Override
    protected void onDestroy() {
        if (soundBinder != null) {
            unbindSoundService();
        }

        super.onDestroy();
    }

    public void playSound(String name) {
        // Effects also need the sound setting to be on. stopSound does not check the setting, so
        // effects can still be stopped after it is turned off.
        if (soundBinder != null && PreferenceUtils.isSoundEnabled(this)) {
            soundBinder.playSoundEffect(name);
        }
    }

    public void stopSound() {
        if (soundBinder != null) {
            soundBinder.stopSoundEffects();
        }
    }


    public SoundController getSoundBinder() {
        return soundBinder;
    }
}
