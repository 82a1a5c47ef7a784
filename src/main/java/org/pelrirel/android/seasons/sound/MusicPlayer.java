package org.pelrirel.android.seasons.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import org.pelrirel.android.seasons.util.AssetUtil;

/**
 * Media player that plays the music tracks found in the asset folder of the
 * current track name.
 */
public class MusicPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener {

    /**
     * Index of the next track to open; it wraps to 0 once it passes the end of tracks.
     */
    private int trackIndex;

    private Context context;

    private String[] tracks;

    private String currentTrack;

    public MusicPlayer(Context context) {
        this.context = context;
        this.setCurrentTrack("village_summer");
        loadTracks();
        setOnCompletionListener(this);
    }

    /**
     * Plays next song in the current list if has one, otherwise plays first
     * song
     */
    public void playNextTrack() {
        // An empty tracks array makes tracks[0] throw; the catch below only logs it.
        if (trackIndex > tracks.length - 1) {
            trackIndex = 0;
        }
        try {
            reset();
            AssetFileDescriptor afd = context.getAssets().openFd(tracks[trackIndex]);
            // Advanced before prepare, so if this track fails to play the next call moves on to
            // the following one.
            trackIndex++;
            setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            prepare();
            start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playTrack(String resName) {
        this.setCurrentTrack(resName);
        loadTracks();
        playTrackAt(0);
    }

    private void loadTracks() {
        String path = "sound/music/" + getCurrentTrack();
        tracks = AssetUtil.listAssetFiles(context, path);
    }

    /**
     * Plays the track with the given index
     * 
     * @param index
     */
    public void playTrackAt(int index) {
        this.trackIndex = index;
        playNextTrack();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Runs only when the player no longer reports playing at completion time.
        if (!mp.isPlaying()) {
            playNextTrack();
        }
    }

    public String getCurrentTrack() {
        return currentTrack;
    }

    public void setCurrentTrack(String currentTrack) {
        // Null or empty falls back to "village_summer", so loadTracks always has a folder name.
        if (currentTrack != null && currentTrack.length() > 0) {
            this.currentTrack = currentTrack;
        } else {
            this.currentTrack = "village_summer";
        }
    }
}
