package org.pelrirel.android.seasons.sound;

/**
 * Control surface that SoundService.SoundBinder exposes to clients.
 */
public interface SoundController {

    /**
     * Plays the next track of the current music list
     */
    void playNextTrack();

    /**
     * Sets the music volume
     * 
     * @param leftVolume
     * @param rightVolume
     */
    void setVolume(float leftVolume, float rightVolume);

    /**
     * Switches the music to the tracks of the given name
     * 
     * @param resNameLowerCase
     *            The name of the music folder under {@code sound/music/}
     */
    void playMusic(String resNameLowerCase);

    /**
     * Initializes a fade in task
     */
    void fadeInMusic();

    /**
     * Plays a sound effect with the given file name
     * 
     * @param fileName
     *            The full file name including the extension
     */
    void playSoundEffect(String fileName);

    /**
     * Stops the music and sound effects
     */
    void stopMusicAndEffects();

    /**
     * Stops all sound resources
     */
    void stopAllSounds();

    /**
     * Stops and unloads effects only; music keeps playing.
     */
    void stopSoundEffects();
}
