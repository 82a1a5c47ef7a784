package org.pelrirel.android.seasons.custom.view.village;

import android.os.SystemClock;
import android.view.SurfaceHolder;

/**
 * Frame clock of a map view. It starts paused; once resumed it asks the view to redraw about 30
 * times a second while its surface is valid, and every 100 ms it raises the view's tilesLoaded
 * flag so the sprites step to their next frame on that pass.
 */
public class DrawThread extends Thread {

    private static final long FRAME_TIME = 33;
    private static final long SPRITE_FRAME_TIME = 100;

    private final MapView<?, ?> mapView;
    private final SurfaceHolder holder;
    private boolean running = true;
    private boolean paused = true;

    public DrawThread(MapView<?, ?> mapView, SurfaceHolder holder) {
        super("MapDrawThread");
        this.mapView = mapView;
        this.holder = holder;
    }

    @Override
    public void run() {
        long lastSpriteFrame = 0;
        while (waitUntilResumed()) {
            long now = SystemClock.uptimeMillis();
            if (now - lastSpriteFrame >= SPRITE_FRAME_TIME) {
                mapView.tilesLoaded = true;
                lastSpriteFrame = now;
            }
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                mapView.postInvalidate();
            }
            try {
                Thread.sleep(FRAME_TIME);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Returns false once drawing has been stopped.
     */
    private synchronized boolean waitUntilResumed() {
        while (paused && running) {
            try {
                wait();
            } catch (InterruptedException e) {
                return false;
            }
        }
        return running;
    }

    public synchronized void stopDrawing() {
        running = false;
        notifyAll();
    }

    public synchronized void resumeDrawing() {
        paused = false;
        notifyAll();
    }
}
