/*
 * Converts a rectangle given in map coordinates into window coordinates each time the highlight
 * target asks for it. Every call reads the map view's current window position, zoom and scroll
 * offsets, so the highlight follows panning and zooming.
 */
package org.pelrirel.android.seasons.tooltip.anchor;

import android.graphics.Rect;

import com.github.amlcurran.showcaseview.targets.Target;

import org.pelrirel.android.seasons.custom.view.village.MapView;
import org.pelrirel.android.seasons.custom.widget.MapScroller;

/**
 * Maps a rectangle given in map coordinates to window coordinates, taking the zoom and scroll of the
 * {@link MapView} into account.
 */
public class MapViewRectProvider implements Target {

    private MapView mapView;
    private Rect bounds;
    /**
     * The same Rect is reused for every call, so a caller holding an earlier result sees it
     * overwritten by the next getRect.
     */
    private Rect result;

    public MapViewRectProvider(MapView mapView, Rect bounds) {
        this.mapView = mapView;
        this.bounds = bounds;
        result = new Rect();
    }

    @Override
    public Rect getRect() {
        computeRect();
        return result;
    }

    private void computeRect() {
        int[] location = new int[2];
        mapView.getLocationInWindow(location);

        MapScroller scroller = mapView.getScroller();
        float zoomScale = mapView.getZoomer().getZoom();

        // For example, a view at window x 10 with bounds.left 100, zoom 2 and scroll offset 50
        // gives 10 + 200 - 50 = 160, and the int cast truncates any fraction.
        result.left = (int) (location[0] + bounds.left * zoomScale - scroller.getOffsetX());
        result.right = (int) (location[0] + bounds.right * zoomScale - scroller.getOffsetX());
        result.top = (int) (location[1] + bounds.top * zoomScale - scroller.getOffsetY());
        result.bottom = (int) (location[1] + bounds.bottom * zoomScale - scroller.getOffsetY());
    }
}
