/*
 * Holds fixed music file names for each season and for battle, and maps a button view ID to the
 * click sound it should play.
 */
package org.pelrirel.android.seasons.sound;

import org.pelrirel.android.seasons.free.R;

public class MusicTracks {

    public static String summerTrack = "music_and_ambience_summer.mp3";
    private static final String[] summerTracks = { "music_and_ambience_summer.mp3" };

    private static final String[] winterTracks = { "music_and_ambience_winter.mp3" };

    private static final String[] autumnTracks = { "music_and_ambience_autumn.mp3" };

    private static final String[] springTracks = { "music_and_ambience_spring.mp3" };

    private static final String[] battleTracks = { "battle.mp3", "battle.mp3" };

    public static String getButtonSound(int buttonId) {
        String path = null;
        // The attack, defend, wait and surrender buttons return null, so they make no click sound.
        // Every other ID, including unknown ones, gets the same btn01 path.
        switch (buttonId) {
        case R.id.img_attacks:
        case R.id.img_defend:
        case R.id.img_wait:
        case R.id.img_surrender:
            // no click sound for these buttons
            break;
        default:
            path = "buttons/btn01.mp3";
        }
        return path;
    }
}
