/*
 * Checks SoundService through the SoundController returned by its onBind, using Robolectric's
 * media player shadows: a create listener collects each new player's shadow, and every source is
 * given a duration of 1000 ms with no preparation delay. The test plays a track, stops everything,
 * plays named music, then turns the SEA_Music preference off and expects the next track not to
 * start.
 */
package org.pelrirel.android.seasons.sound;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** The sound service plays the music assets while the player's music setting is on. */
@RunWith(RobolectricTestRunner.class)
public class SoundServiceTest {

  /**
   * Shadows in creation order; every assert reads the first one.
   */
  private final List<ShadowMediaPlayer> players = new ArrayList<>();

  @After
  public void resetPlayers() {
    // Clears the listener and media info provider the test sets, so they do not carry into other
    // tests.
    ShadowMediaPlayer.resetStaticState();
  }

  @Test
  public void musicPlaysFromTheAssetsAndStopsOrStaysOffBySetting() {
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    SoundService service = Robolectric.buildService(SoundService.class).create().get();
    SoundController sound = (SoundController) service.onBind(new Intent());

    sound.playNextTrack();
    assertEquals(State.STARTED, players.get(0).getState());
    sound.stopMusicAndEffects();
    assertEquals(State.STOPPED, players.get(0).getState());

    sound.playMusic("battle");
    assertEquals(State.STARTED, players.get(0).getState());
    sound.stopAllSounds();

    PreferenceUtils.setBooleanPreference(RuntimeEnvironment.getApplication(), "SEA_Music", false);
    sound.playNextTrack();
    // With SEA_Music off, playNextTrack must leave the first player STOPPED rather than STARTED.
    assertEquals(State.STOPPED, players.get(0).getState());
  }
}
