/*
 * Plays short sound effects from the sound asset folder through a SoundPool. queueSound collects
 * file names, and startLoading runs loadQueuedSounds on a background executor. The load-complete
 * listener plays each sample as soon as the pool finishes loading it. Sample IDs still in flight
 * sit in loadedStreams so that stopAndUnloadAll can stop and unload them. Names must be queued
 * before the load is started, because the task drains only what is pending when it runs.
 */
package org.pelrirel.android.seasons.sound;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.LinkedList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.pelrirel.android.seasons.util.DeviceUtils;

public class SoundEffectPlayer {

    private SoundPool soundPool;

    private ExecutorService executor;

    /**
     * Holds the IDs of samples that are loaded but not yet played, bounded at CAPACITY. Calling
     * offer on a full queue drops the ID without blocking.
     */
    private BlockingQueue<Integer> loadedStreams;

    /**
     * Created lazily by queueSound, so it stays null until the first sound is queued.
     */
    private BlockingQueue<String> pendingSounds;

    private float volume;

    /**
     * A single task instance that every startLoading call submits again.
     */
    private final Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            loadQueuedSounds();
        }
    };

    private Context context;

    public SoundEffectPlayer(Context context) {

        initSoundPool();

        executor = Executors.newCachedThreadPool();

        volume = 1;

        this.context = context;

        loadedStreams = new ArrayBlockingQueue<Integer>(CAPACITY);

    }

    protected void initSoundPool() {
        soundPool = createSoundPool();

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means the load succeeded. The sample plays at the current volume with
                // priority 1, no loop and normal rate, and is then unloaded and untracked, so a
                // file is loaded again each time it is queued.
                if (status == 0) {
                    soundPool.play(sampleId, volume, volume, 1, 0, 1f);
                    soundPool.unload(sampleId);
                    loadedStreams.remove(sampleId);
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private SoundPool createSoundPool() {
        SoundPool pool = null;
        if (DeviceUtils.isLollipopOrLater()) {
            SoundPool.Builder poolBuilder = new SoundPool.Builder();
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();

            attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
            attrBuilder.setUsage(AudioAttributes.USAGE_GAME);
            poolBuilder.setAudioAttributes(attrBuilder.build());

            // At most 15 effects can sound at the same time.
            poolBuilder.setMaxStreams(MAX_STREAMS);
            pool = poolBuilder.build();
        } else {
            //noinspection deprecation
            pool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }
        return pool;
    }

    public void queueSound(String fileName) {
        // Null or empty names are ignored, and so are names already pending, so a file queued
        // twice before a load plays once. With CAPACITY 5, offer drops a sixth distinct pending
        // name.
        if (fileName == null || "".equals(fileName)) {
            return;
        }
        if (pendingSounds == null) {
            pendingSounds = new ArrayBlockingQueue<String>(CAPACITY);
        }
        if (!pendingSounds.contains(fileName)) {
            pendingSounds.offer(fileName);
        }
    }

    private void loadQueuedSounds() {
        if (pendingSounds == null || pendingSounds.size() == 0) {
            return;
        }
        int sampleId;
        AssetManager manager = context.getAssets();
        AssetFileDescriptor afd;
        // Iterates a snapshot, because names are removed from pendingSounds during the loop and
        // other threads may clear it.
        LinkedList<String> localQueue = new LinkedList<String>();
        localQueue.addAll(pendingSounds);
        for (String fileName : localQueue) {
            // Stops early when stopAndUnloadAll or release has cleared the queue while this loop
            // was running.
            if (pendingSounds == null || pendingSounds.size() == 0) {
                break;
            }
            try {
                afd = manager.openFd(String.format("sound/%s", fileName));
                sampleId = soundPool.load(afd, 1);
                loadedStreams.offer(sampleId);
                afd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The name is removed even if opening or loading failed, so a bad file is not retried
            // by this run.
            pendingSounds.remove(fileName);
        }
        pendingSounds.clear();
    }

    public void startLoading() {
        // After stopAndUnloadAll or release has shut the executor down, a new pool with
        // maximum-priority threads replaces it, because a shut-down executor rejects new tasks.
        if (executor.isTerminated() || executor.isShutdown()) {
            ThreadFactory factory = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    thread.setPriority(Thread.MAX_PRIORITY);
                    return thread;
                }
            };
            executor = Executors.newCachedThreadPool(factory);
        }
        executor.submit(loadTask);
    }

    /**
     * Frees the SoundPool, drops the pending names and interrupts any running load.
     */
    public void release() {
        soundPool.release();
        if(pendingSounds != null) {
            pendingSounds.clear();
        }
        if(executor != null) {
            executor.shutdownNow();
        }
    }

    /**
     * Shuts the executor down first so that no load task adds new samples. It then stops and
     * unloads every tracked sample and leaves the SoundPool itself usable.
     */
    public void stopAndUnloadAll() {
        if(executor != null) {
            executor.shutdownNow();
        }
        if(pendingSounds != null) {
            pendingSounds.clear();
        }
        for(int id : loadedStreams) {
            soundPool.stop(id);
            soundPool.unload(id);
        }
        loadedStreams.clear();

    }

    private static final int MAX_STREAMS = 15;

    private static final int CAPACITY = 5;
}
