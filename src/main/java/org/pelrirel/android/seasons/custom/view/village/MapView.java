/*
 * Provides the shared behaviour of a scrollable, zoomable tile map drawn on a SurfaceView, and
 * leaves setup, tile drawing and tap handling to subclasses. Touches first pass through
 * onTouchEvent, which tracks the down point and the edge glows, then go to an ActionDetector that
 * calls back onTap, onMapClick, onScroll, onFling and onZoom. A screen point becomes a map point
 * by adding the scroller position and dividing by the zoom, and tiles are found by testing that
 * point against each tile's outline polygon. Each onDraw scales the canvas, draws the tiles and
 * the tutorial, adjusts scroll and zoom, and then notifies the draw listener. A separate draw
 * thread is started and joined in step with the surface's lifecycle.
 */
package org.pelrirel.android.seasons.custom.view.village;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.widget.ActionDetector;
import org.pelrirel.android.seasons.custom.widget.AnchorArrowDrawable;
import org.pelrirel.android.seasons.custom.widget.EdgeGlow;
import org.pelrirel.android.seasons.custom.widget.FogController;
import org.pelrirel.android.seasons.custom.widget.MapScroller;
import org.pelrirel.android.seasons.custom.widget.MapZoomController;
import org.pelrirel.android.seasons.util.ConvexHull;
import org.pelrirel.android.seasons.util.GeometryUtil;
import org.pelrirel.android.seasons.util.ImageUtil;

public abstract class MapView<T, E extends MapTile<T>> extends SurfaceView implements SurfaceHolder.Callback,
        ActionDetector.TapListener, MapZoomController.ZoomListener {

    protected int mapWidth;
    protected int mapHeight;
    protected float touchDownX;
    protected float touchDownY;
    protected boolean multiTouch;
    /**
     * When false, the tile lookup keeps scanning past unhighlighted hits, so the last matching
     * tile wins.
     */
    protected boolean tappingEnabled = true;
    protected DrawThread drawThread;
    protected MapScroller scroller;
    protected MapZoomController zoomer;
    protected FogController tileRenderer;
    protected EdgeGlow leftGlow;
    protected EdgeGlow rightGlow;
    protected EdgeGlow topGlow;
    protected EdgeGlow bottomGlow;
    /**
     * Outline polygons keyed by image name only; see getTileImage.
     */
    protected HashMap<String, TileOutline> tileCache;
    /**
     * resumeDraw tells the draw thread to resume only while this is set, and it clears the flag
     * afterwards.
     */
    protected boolean pendingResume;
    protected TapDetectedListener tapDetectedListener;
    protected DrawCompletedListener drawCompletedListener;
    protected TileTapListener<E> tileTapListener;
    protected ActionDetector actionDetector;
    protected boolean tilesLoaded;
    private AnchorArrowDrawable tutorialOverlay;
    /**
     * One Rect reused by every getVisibleRectangle call and overwritten each time.
     */
    private Rect visibleRect;
    private boolean bounceDisabled;

    protected List<E> tiles;

    /**
     * Zoom step applied per frame while bouncing back from a zoom limit: 1.5 percent in or out.
     */
    private float bounceFactor = 0.015f;

    public MapView(Context context) {
        super(context);
        setUp();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp();
    }

    /**
     * Runs inside the superclass constructor, before subclass field initialisers. scroller,
     * zoomer, tileRenderer, actionDetector, tileCache and the four glows are used later without
     * null checks and are not assigned anywhere else in this class.
     */
    protected abstract void setUp();

    /**
     * Registers this view as the tap listener, so gestures the detector recognises come back to
     * onTap and the other callbacks here.
     */
    protected ActionDetector createActionDetector() {
        ActionDetector actionDetector = new ActionDetector(getContext());
        actionDetector.setTapListener(this);
        return actionDetector;
    }

    public void setOnTapDetectedListener(TapDetectedListener tapDetectedListener) {
        this.tapDetectedListener = tapDetectedListener;
    }

    public int getMapWidth() {
        return mapWidth;
    }

    public int getMapHeight() {
        return mapHeight;
    }

    public List<E> getTiles() {
        return tiles;
    }

    public MapScroller getScroller() {
        return scroller;
    }

    public void setOnDrawCompletedListener(DrawCompletedListener drawCompletedListener) {
        this.drawCompletedListener = drawCompletedListener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        setWillNotDraw(false);
        startDrawThread();
    }

    public void startDrawThread() {
        // A finished Thread cannot be started again, so a new one is built whenever the old one is
        // missing or dead.
        if(drawThread == null || !drawThread.isAlive()) {
            drawThread = new DrawThread(this, getHolder());
            drawThread.start();
            resumeDraw();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopDrawThread();
    }

    public void stopDrawThread() {
        if(drawThread != null && drawThread.isAlive()) {
            // Asks the loop to end first. The join then waits for it, retrying after each
            // interrupt, so the caller blocks until the thread has died.
            drawThread.stopDrawing();
            boolean retry = true;
            while (retry) {
                try {
                    drawThread.join();
                    retry = false;
                } catch (InterruptedException e) {
                    Log.d("IsometricMapView", "Draw thread interrupted while stopping. Retrying join...");
                }
            }
        }
    }

    public void resumeDraw() {
        if(pendingResume)
            drawThread.resumeDrawing();

        pendingResume = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Everything drawn between save and restoreToCount shares the zoom scale, including
        // whatever the draw listener paints.
        int saveCount = canvas.save();

        //Apply zoom scaling
        applyZoom(canvas);

        //Draw Tiles
        drawTiles(canvas);

        //Draw tutorial
        drawTutorial(canvas);

        // The per-frame adjustments come after drawing, so their effect appears on the next frame.
        updateScroll();

        updateZoom();

        drawOverlays(canvas);

        canvas.restoreToCount(saveCount);
    }

    protected void updateScroll() {
        // While the renderer is not ready, the scroller is steered every frame toward the offset
        // the renderer asks for, with a duration argument of 250.
        if(!tileRenderer.isReady()) {
            float[] offset = tileRenderer.getScrollTarget(getVisibleRectangle());
            scroller.animateTo(offset[0], offset[1], 250, 0);
        }
    }

    protected abstract void drawTiles(Canvas canvas);

    protected void updateZoom() {
        // Bounce applies only when no gesture is in progress: at the minimum zoom each frame zooms
        // in by the bounce factor, and at the maximum it zooms out.
        if(!multiTouch && !actionDetector.isGestureActive() && !bounceDisabled) {
            if(zoomer.isAtMin())
                onZoom(1+bounceFactor);
            if(zoomer.isAtMax())
                onZoom(1-bounceFactor);
        }
    }

    private void drawOverlays(Canvas canvas) {
        notifyDrawCompleted(canvas);
    }

    private void notifyDrawCompleted(Canvas canvas) {
        if(drawCompletedListener != null)
            drawCompletedListener.onDraw2(canvas);
    }

    /**
     * Scales about the map origin: with the view scrolled to the scroller's position, map point p
     * lands at p * zoom - scroll, the mapping screenToMap reads taps with.
     */
    protected void applyZoom(Canvas canvas) {
        float zoom = zoomer.getZoom();
        canvas.scale(zoom, zoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(event.getPointerCount() > 1)
                    multiTouch = true;
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                applyEdgeGlow(event);
                break;
            case MotionEvent.ACTION_UP:
                // On lift, subclasses receive the gesture's start point through onTouchMove before
                // the glows are released.
                onTouchMove(event, touchDownX, touchDownY);
                if(event.getPointerCount() < 1)
                    multiTouch = false;
                leftGlow.release();
                rightGlow.release();
                topGlow.release();
                bottomGlow.release();
                break;
            case MotionEvent.ACTION_CANCEL:
                if(event.getPointerCount() < 1)
                    multiTouch = false;
                leftGlow.release();
                rightGlow.release();
                topGlow.release();
                bottomGlow.release();
                break;
        }

        // Every event, whatever its action, also reaches the detector, and the detector's result
        // is returned.
        return actionDetector.onTouchEvent(event);
    }

    protected void onTouchMove(MotionEvent event, float touchDownX, float touchDownY) {

    }

    private void applyEdgeGlow(MotionEvent event) {
        float overScroll;
        // A glow appears only at an edge the view has reached. The drag distance is quartered,
        // anything under 30 is ignored, and the rest is taken as a fraction of the view size. A
        // 200 px drag to the right at the left edge gives 50, a pull of 50 divided by the width; a
        // 100 px drag gives 25 and no glow.
        if(getVisibleRectangle().left == 0) {
            overScroll = (event.getX() - touchDownX)/4;
            overScroll = overScroll < 30 ? 0 : overScroll;
            leftGlow.pull(overScroll/getWidth());
        }

        // The right and bottom edges count as reached within 10 map units of the map size.
        if(getVisibleRectangle().right >= mapWidth - 10) {
            overScroll = (touchDownX - event.getX())/4;
            overScroll = overScroll < 30 ? 0 : overScroll;
            rightGlow.pull(overScroll/getWidth());
        }

        if(getVisibleRectangle().top == 0) {
            overScroll = (event.getY() - touchDownY)/4;
            overScroll = overScroll < 30 ? 0 : overScroll;
            topGlow.pull(overScroll/getHeight());
        }

        if(getVisibleRectangle().bottom  >= mapHeight - 10) {
            overScroll = (touchDownY - event.getY())/4;
            overScroll = overScroll < 30 ? 0 : overScroll;
            bottomGlow.pull(overScroll/getHeight());
        }
    }

    @Override
    public void onTap(float x, float y) {
        // The tap listener sees the map point first, and handleTap runs only if the listener
        // declines it.
        PointF pos = screenToMap(x, y);
        if(!isTapHandled(pos))
            handleTap(pos);
    }

    protected abstract void handleTap(PointF pos);

    /**
     * A double tap holds the tile under it.
     */
    @Override
    public void onMapClick(float x, float y) {
        PointF pos = screenToMap(x, y);
        if(!isTapHandled(pos)) {
            E tile = findTileAt(pos);
            if(tile != null && tileTapListener != null)
                tileTapListener.onTileDown(tile);
        }
    }

    /**
     * Runs the lookup on an AsyncTask but waits for it with get(), so this method returns
     * synchronously. An interrupt or a failure inside the task is logged and yields null.
     */
    protected E findTileAt(PointF point) {
        TileLookupTask tileLookupTask = new TileLookupTask();
        tileLookupTask.execute(point);

        E tile = null;
        try {
            tile = tileLookupTask.get();
        } catch (InterruptedException e) {
            Log.e("IsometricMapView", "AsyncTask interrupted while executing", e);
        } catch (ExecutionException e) {
            Log.e("IsometricMapView", "Exception during AsyncTaskExecution", e);
        }

        return tile;
    }

    private final class TileLookupTask extends AsyncTask<PointF, Void, E> {
        @Override
        protected E doInBackground(PointF... points) {
            return findTileAt(points);
        }

        protected E findTileAt(PointF... points) {
            // Without tiles the lookup returns null.
            if(tiles != null) {
                PointF point = points[0];
                E target = null;
                Iterator<E> iterator = getTappableTiles().iterator();
                while(iterator.hasNext()) {
                    E tile = iterator.next();
                    if(tile != null) {
                        float[] tileXs = tile.getXs();
                        float[] tileYs = tile.getYs();
                        // The outline arrays are in map coordinates, the same space that
                        // screenToMap produces.
                        if(GeometryUtil.isPointInPolygon(tileXs.length, tileXs, tileYs, point.x, point.y)) {
                            // Remember the last hit; stop at the first tappable, non-highlighted one
                            target = tile;
                            if(!tile.isHighlighted() && tappingEnabled)
                                break;
                        }
                    }
                }

                //Additional check on transparent pixels at the edge of wall tiles
                if(target != null &&
                        (target.getImageName().contains("wall_left_up.png") ||
                                target.getImageName().contains("wall_right_up.png") ||
                                target.getImageName().contains("wall_left_down.png") ||
                                target.getImageName().contains("wall_right_down.png"))) {
                    Bitmap bmp = loadBitmap(target.getImageName());
                    // The pixel is read at the tap's offset from the tile's drawing position in
                    // map units. If that pixel is transparent, the tap fell on an empty part of
                    // the wall image and no tile is returned.
                    int pixel = bmp.getPixel((int)(point.x-target.getX()),(int)(point.y-target.getY()));
                    if(pixel == Color.TRANSPARENT) {
                        target = null;
                    }
                }

                return target;
            } else {
                Log.d("TEST","if the tiles are not already loaded");
            }

            return null;
        }
    }

    /**
     * Adds the scroll offset, then divides by the zoom: with scroll x 100, tap x 50 and zoom 2,
     * the map x is 75.
     */
    protected PointF screenToMap(float x, float y) {
        PointF pos = new PointF();
        float zoom = zoomer.getZoom();

        pos.x = scroller.getX() + x;
        pos.x = pos.x/zoom;
        pos.y = scroller.getY() + y;
        pos.y = pos.y/zoom;

        return pos;
    }

    @Override
    public void onScroll(float distanceX, float distanceY) {
        // Scrolling is ignored during multi-touch or while the detector reports another gesture as
        // active.
        if(!multiTouch && !actionDetector.isGestureActive())
            scroller.animateTo(distanceX, distanceY, 250, 0);
    }

    @Override
    public void onFling(float velocityX, float velocityY) {
        //Scale velocity
        velocityX = velocityX * 0.9f;
        // Speeds are damped and clamped to 6000 horizontally and 5000 vertically. When both exceed
        // 4000 in the same direction, they are rescaled so y becomes 4000 and x keeps its ratio to
        // y. A raw (-5000, -6000) becomes (-4500, -4800), and the factor 0.9375 then gives (-3750,
        // -4000).
        velocityY = velocityY * 0.8f;

        //Limit the maximum fling rate
        velocityX = velocityX < -6000 ? -6000 : velocityX;
        velocityX = velocityX > 6000 ? 6000 : velocityX;
        velocityY = velocityY < -5000 ? -5000 : velocityY;
        velocityY = velocityY > 5000 ? 5000 : velocityY;

        //If both velocities are beyond 4000 in the same direction, then scale down
        float factor;
        if(velocityX < -4000 && velocityY < -4000) {
            factor = velocityX / velocityY;
            velocityX = -4000 * factor;
            velocityY = -4000;
        }
        if(velocityX > 4000 && velocityY > 4000) {
            factor = velocityX / velocityY;
            velocityX = 4000 * factor;
            velocityY = 4000;
        }

        // The scroller receives the negated velocities.
        scroller.fling(-velocityX, -velocityY, 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void onZoom(float zoomIncrement) {
        // Any running scroll animation stops, so the recentring below starts from the current
        // position.
        scroller.stop();

        Rect rect = getVisibleRectangle();
        // The centres are copied into ints because getVisibleRectangle returns the same Rect again
        // and overwrites it.
        int initialCentreX = rect.centerX();
        int initialCentreY = rect.centerY();

        float newZoom = zoomer.getZoom() * zoomIncrement;
        zoomer.setZoom(newZoom);

        rect = getVisibleRectangle();
        int newCentreX = rect.centerX();
        int newCentreY = rect.centerY();

        // The zoom is read back from the controller after being set, and the drift of the visible
        // centre is turned back into screen pixels. At scroll (0, 0) with a scroller size of 400
        // by 300, zooming from 1 to 2 moves the centre from (200, 150) to (100, 75), which gives
        // (200, 150) for animateTo.
        float zoom = zoomer.getZoom();
        float differenceX = (initialCentreX-newCentreX)*zoom;
        float differenceY = (initialCentreY-newCentreY)*zoom;

        scroller.animateTo((int)differenceX, (int)differenceY, 250, 0);
    }

    @Override
    public void onZoomChanged(float zoom) {
        // Lets the scroller rescale its offsets for the new zoom, then jumps the view straight to
        // them and schedules a redraw.
        scroller.scale(zoom);
        scrollTo(scroller.getOffsetX(), scroller.getOffsetY());
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scroller.setViewSize(w, h);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The new position is applied to both the view and the scroller only while computeOffset
        // reports that an animation is still running.
        if(scroller.computeOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            scrollTo(x, y);
            scroller.setPosition(x, y);
        }
    }

    protected TileOutline getTileImage(String imageName, int x, int y, Bitmap bitmap, int width, int height) {
        // Cached by image name alone: the outline built on the first request, including the x and
        // y offset it was traced at, is returned for every later call with that name.
        TileOutline tileOutline = tileCache.get(imageName);

        if(tileOutline == null) {
            tileOutline = createTileFromBitmap(x, y, bitmap, width, height);
            tileCache.put(imageName, tileOutline);
        }

        return tileOutline;
    }

    private TileOutline createTileFromBitmap(int x, int y, Bitmap bitmap, int width, int height) {
        // Reads the top-left block of width by height pixels in row order, so the bitmap must be
        // at least that large.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        List<Point> tileOutline = traceTileOutline(x, y, width, height, pixels);

        //Sort Points
        List<Point> sortedOutline = ConvexHull.convexHull(tileOutline);
        return buildTileMask(sortedOutline);
    }

    protected TileOutline buildTileMask(List<Point> outline) {
        // Copies the points into parallel arrays in list order, the form that hit testing expects.
        float[] xs = new float[outline.size()];
        float[] ys = new float[outline.size()];
        int index = 0;
        for(Point point : outline) {
            xs[index] = point.x;
            ys[index] = point.y;
            index++;
        }

        TileOutline tileOutline = new TileOutline();
        tileOutline.xs = xs;
        tileOutline.ys = ys;

        return tileOutline;
    }

    /**
     * For each column, keeps its first and last non-transparent pixel and skips fully transparent
     * columns. Tops are appended and bottoms pushed to the front, so the list runs right to left
     * along the bottom edge, then left to right along the top. A fully opaque 2 by 2 image at (10,
     * 20) gives (11, 21), (10, 21), (10, 20), (11, 20).
     */
    protected List<Point> traceTileOutline(int x, int y, int width, int height, int[] pixels) {
        List<Point> tileOutline = new LinkedList<>();
        for(int w=0; w<width; w++) {
            int startY = -1;
            int endY = -1;
            for(int h=0; h<height; h++) {
                if(pixels[h*width+w] != Color.TRANSPARENT) {
                    if(startY == -1)
                        startY = h;
                    endY = h;
                }
            }
            if(startY != -1) {
                Point top = new Point(x+w, startY+y);
                tileOutline.add(tileOutline.size(), top);
                Point bottom = new Point(x+w, endY+y);
                tileOutline.add(0, bottom);
            }
        }
        return tileOutline;
    }

    /**
     * An inner class, so each instance is tied to its enclosing view; instances come from
     * buildTileMask.
     */
    public class TileOutline {
        public float[] xs;
        public float[] ys;

        protected TileOutline() {

        }
    }

    /**
     * Synchronized on the view, so the lookup task and the UI thread load images one at a time.
     */
    public synchronized Bitmap loadBitmap(String imageName) {
        return ImageUtil.loadBitmap(getContext(), ImperiaSeasonsApp.getVillageCache(), imageName);
    }

    /**
     * Subclasses can override this to limit which tiles a tap may hit; by default every tile is a
     * candidate.
     */
    protected List<E> getTappableTiles() {
        return tiles;
    }

    public Rect getVisibleRectangle() {
        if(visibleRect == null)
            visibleRect = new Rect();

        // The scroller's position and size are divided by the zoom to give map units, truncated to
        // ints. Position (200, 100), size 400 by 300 and zoom 2 yield left 100, top 50, right 300,
        // bottom 200.
        visibleRect.left = scroller.getX();
        visibleRect.top = scroller.getY();
        visibleRect.right = visibleRect.left + scroller.getWidth();
        visibleRect.bottom = visibleRect.top + scroller.getHeight();

        scaleRectToMap(visibleRect);

        return visibleRect;
    }

    private void scaleRectToMap(Rect rectangle) {
        float zoom = zoomer.getZoom();
        rectangle.left = (int)(rectangle.left / zoom);
        rectangle.top = (int)(rectangle.top / zoom);
        rectangle.right = (int)(rectangle.right / zoom);
        rectangle.bottom = (int)(rectangle.bottom / zoom);
    }

    public interface TapDetectedListener {
         <T, E extends MapTile<T>> boolean onTap(MapView<T, E> mapView, float x, float y);
    }

    public interface DrawCompletedListener {
        void onDraw2(Canvas canvas);
    }

    protected boolean isTapHandled(PointF pos) {
        // Without a listener, no tap counts as handled.
        return tapDetectedListener != null ? tapDetectedListener.onTap(this, pos.x, pos.y) : false;
    }

    public void setGlowDrawables(Drawable glowDrawable) {
        leftGlow.setDrawable(glowDrawable);
        bottomGlow.setDrawable(glowDrawable);
        rightGlow.setDrawable(glowDrawable);
        topGlow.setDrawable(glowDrawable);
    }

    protected void drawTutorial(Canvas canvas) {
        // Both images are fetched through the village cache on every frame. Drawing happens only
        // when an overlay exists and both images loaded.
        Bitmap image = ImageUtil.loadBitmap(getContext(), ImperiaSeasonsApp.getVillageCache(), "img_tutorial_arrow.png");
        Bitmap tapImage = ImageUtil.loadBitmap(getContext(), ImperiaSeasonsApp.getVillageCache(), "tapx2.png");
        if(tutorialOverlay != null  && image != null && tapImage != null) {
            tutorialOverlay.draw(canvas, getVisibleRectangle(), image, tapImage, zoomer.getZoom());
        }
    }

    public void setTutorialRect(Rect rect, boolean stand) {
        // A null rect only deactivates the overlay and keeps it for reuse; clearTutorial drops it.
        if(rect == null) {
            if(tutorialOverlay != null) {
                tutorialOverlay.setActive(false);
            }
        } else {
            if(tutorialOverlay == null)
                tutorialOverlay = new AnchorArrowDrawable();

            tutorialOverlay.setActive(true);
            tutorialOverlay.setShown(stand);
            tutorialOverlay.setAnchorBounds(rect);
        }
    }

    public void clearTutorial() {
        tutorialOverlay = null;
    }

    public void animateZoom(float zoom, int duration, int offset) {
        float currentZoom = zoomer.getZoom();
        // A one-element array lets the anonymous listener update the previous value. From zoom 1
        // to 2 through the values 1.5 and 2, onZoom receives 1.5 and then 1.333, whose product is
        // 2.
        final float[] prevZoom = new float[] {currentZoom};

        // Zoom is applied step by step as the ratio between successive animated values
        ValueAnimator animator = ValueAnimator.ofFloat(currentZoom, zoom);
        animator.setDuration(duration);
        animator.setStartDelay(offset);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float nextZoom = (Float) animation.getAnimatedValue();
                onZoom(nextZoom/prevZoom[0]);
                prevZoom[0] = nextZoom;
            }
        });

        animator.start();
    }

    public MapZoomController getZoomer() {
        return zoomer;
    }

    public void refreshRender() {
        int width = getWidth();
        int height = getHeight();

        // Skipped before layout, while the view still has zero size.
        if(width != 0 && height != 0 ) {
            PointF center = scroller.getCenter();
            Rect rectangle = getVisibleRectangle();
            tileRenderer.update((int)center.x, (int)center.y, rectangle);
        }
    }

    public void setIsBounceTurnedOff(boolean turnOffBounce) {
        bounceDisabled = turnOffBounce;
    }

    public void setOnTileTapListener(TileTapListener<E> tileTapListener) {
        this.tileTapListener = tileTapListener;
    }

    public interface TileTapListener<E> {
        void onTileTap(E tile);
        void onTileDown(E tile);
        void onTileUp(E tile);
    }

    public TileTapListener getOnTileTapListener() {
        return tileTapListener;
    }

    public ActionDetector getActionDetector() {
        return actionDetector;
    }

    /**
     * True while a renderer exists and is not yet ready, the same phase in which updateScroll
     * steers the scroller.
     */
    public boolean isRendering() {
        return tileRenderer != null && !tileRenderer.isReady();
    }
}
