package org.pelrirel.android.seasons.custom.view.village;

import android.os.SystemClock;
import android.view.SurfaceHolder;

/**
 * Frame clock of a map view: until stopped, it asks the view to redraw about 30 times a second
 * while its surface is valid, and every 100 ms it raises the view's tilesLoaded flag so the
 * sprites step to their next frame on that pass.
 */
public class DrawThread extends Thread {

    /**
     * About 30 frames a second: 1000 / 33 is just over 30.
     */
    private static final long FRAME_TIME = 33;
    private static final long SPRITE_FRAME_TIME = 100;

    private final MapView<?, ?> mapView;
    private final SurfaceHolder holder;
    private boolean running = true;

    public DrawThread(MapView<?, ?> mapView, SurfaceHolder holder) {
        super("MapDrawThread");
        this.mapView = mapView;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Starting at 0 makes the first pass raise the sprite flag at once.
        long lastSpriteFrame = 0;
        while (isRunning()) {
            long now = SystemClock.uptimeMillis();
            if (now - lastSpriteFrame >= SPRITE_FRAME_TIME) {
                mapView.tilesLoaded = true;
                lastSpriteFrame = now;
            }
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                // postInvalidate, not invalidate, because this loop runs off the UI thread.
                mapView.postInvalidate();
            }
            waitForNextFrame();
        }
    }

    private synchronized boolean isRunning() {
        return running;
    }

    private synchronized void waitForNextFrame() {
        // Checked under the same lock stopDrawing takes, so a stop never waits out a further
        // frame.
        if (running) {
            try {
                wait(FRAME_TIME);
            } catch (InterruptedException e) {
                // An interrupt ends the loop just as stopDrawing does.
                running = false;
            }
        }
    }

    public synchronized void stopDrawing() {
        running = false;
        notifyAll();
    }

    /**
     * Draws the next frame at once, so data just handed to the view shows without waiting.
     */
    public synchronized void resumeDrawing() {
        // Wakes the frame wait early, so the loop posts a redraw now.
        notifyAll();
    }
}
