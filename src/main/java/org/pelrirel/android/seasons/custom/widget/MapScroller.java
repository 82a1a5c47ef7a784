package org.pelrirel.android.seasons.custom.widget;

import android.graphics.PointF;
import android.widget.OverScroller;

import org.pelrirel.android.seasons.custom.view.village.MapView;

/**
 * Scroll position of a map view, in zoomed pixels, kept inside the zoomed map. Animated moves and
 * flings run on an OverScroller; the view reads them back in computeScroll. The last argument of
 * the move and fling calls is extra room allowed past the bottom edge, in zoomed pixels.
 */
public class MapScroller {

    private final MapView<?, ?> mapView;
    private final OverScroller scroller;
    private float zoom = 1f;
    private int viewWidth;
    private int viewHeight;
    private int x;
    private int y;
    private int bottomMargin;

    public MapScroller(MapView<?, ?> mapView) {
        this.mapView = mapView;
        this.scroller = new OverScroller(mapView.getContext());
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        setPosition(x, y);
    }

    public int getWidth() {
        return viewWidth;
    }

    public int getHeight() {
        return viewHeight;
    }

    /**
     * Takes the new zoom and pulls the position back inside the map at that zoom.
     */
    public void scale(float zoom) {
        this.zoom = zoom;
        setPosition(x, y);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getOffsetX() {
        return x;
    }

    public int getOffsetY() {
        return y;
    }

    public int getScrollPositionX() {
        return x;
    }

    public int getScrollPositionY() {
        return y;
    }

    public void setPosition(int x, int y) {
        // The range is 0 to the zoomed map size minus the view. A map 1000 wide at zoom 1.5 in an
        // 800 view gives 0 to 700.
        this.x = clamp(x, maxX());
        this.y = clamp(y, maxY());
    }

    public void setScrollPosition(int x, int y) {
        setPosition(x, y);
    }

    /**
     * Centre of the map, in zoomed pixels.
     */
    public PointF getCenter() {
        return new PointF(mapView.getMapWidth() * zoom / 2f, mapView.getMapHeight() * zoom / 2f);
    }

    /**
     * Horizontal position that centres the map in the view.
     */
    public float getInitialScrollX() {
        // A map narrower than the view gives 0. A map 1000 wide in a 600 view gives 200.
        return Math.max(0f, (mapView.getMapWidth() * zoom - viewWidth) / 2f);
    }

    /**
     * Moves by (dx, dy) from where the running move would end, over the given duration.
     */
    public void animateTo(float dx, float dy, int duration, int bottomMargin) {
        // bottomMargin stays in force after the move, so later setPosition calls allow it too.
        this.bottomMargin = Math.max(0, bottomMargin);
        // Starts where the running move is now and adds to where it would end. Quick repeated
        // calls add up without a jump.
        int startX = scroller.isFinished() ? x : scroller.getCurrX();
        int startY = scroller.isFinished() ? y : scroller.getCurrY();
        int baseX = scroller.isFinished() ? x : scroller.getFinalX();
        int baseY = scroller.isFinished() ? y : scroller.getFinalY();
        int targetX = clamp(Math.round(baseX + dx), maxX());
        int targetY = clamp(Math.round(baseY + dy), maxY());
        // The duration is in milliseconds.
        scroller.startScroll(startX, startY, targetX - startX, targetY - startY, duration);
    }

    public void scrollBy(float dx, float dy, int duration, int bottomMargin) {
        animateTo(dx, dy, duration, bottomMargin);
    }

    public void smoothScrollBy(float dx, float dy, int duration, int bottomMargin) {
        animateTo(dx, dy, duration, bottomMargin);
    }

    public void fling(float velocityX, float velocityY, int bottomMargin) {
        this.bottomMargin = Math.max(0, bottomMargin);
        // Ends any running move, so the fling starts from x and y.
        scroller.forceFinished(true);
        // Velocities are in pixels per second. The fling stops inside the same range setPosition
        // keeps.
        scroller.fling(x, y, (int) velocityX, (int) velocityY, 0, maxX(), 0, maxY());
    }

    public void flingBy(float velocityX, float velocityY, int bottomMargin) {
        fling(velocityX, velocityY, bottomMargin);
    }

    public void stop() {
        scroller.forceFinished(true);
    }

    /**
     * True while a move or fling is running; getCurrX and getCurrY then hold its position.
     */
    public boolean computeOffset() {
        // x and y stay as they are until setPosition is called.
        return scroller.computeScrollOffset();
    }

    public int getCurrX() {
        return scroller.getCurrX();
    }

    public int getCurrY() {
        return scroller.getCurrY();
    }

    public void reset() {
        scroller.forceFinished(true);
        bottomMargin = 0;
        x = 0;
        y = 0;
    }

    private int maxX() {
        return Math.max(0, (int) (mapView.getMapWidth() * zoom) - viewWidth);
    }

    private int maxY() {
        // Only the vertical range takes the extra bottom room.
        return Math.max(0, (int) (mapView.getMapHeight() * zoom) - viewHeight) + bottomMargin;
    }

    private static int clamp(int value, int max) {
        return value < 0 ? 0 : (value > max ? max : value);
    }
}
