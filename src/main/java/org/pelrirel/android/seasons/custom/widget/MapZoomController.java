/*
 * Holds a map zoom value bounded by a range derived from screen height and density, and reports
 * each accepted change to one listener. The constructor computes the zoom levels, subtracts
 * padding and starts at the middle level. setZoom updates the near-limit flags from the raw value,
 * clamps it, then notifies. ZoomAnimatorListener writes animatedZoom and calls setZoom for each
 * animation frame.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.util.DisplayMetrics;

import org.pelrirel.android.seasons.custom.view.village.MapView;

public class MapZoomController {

    private float maxZoom;
    private float minZoom;
    private float zoom;
    private ZoomLevels zoomLevels;
    private ZoomListener zoomListener;
    private boolean atMin;
    private boolean atMax;
    private float upperThreshold;
    private float lowerThreshold;
    private float startZoom;
    private boolean enabled = true;
    /**
     * Sets the fraction of each limit used as a band near it: with min 3 and max 13.5,
     * lowerThreshold is 3.33 and upperThreshold is 12.015.
     */
    private float thresholdRatio = 0.11f;
    private float padding;
    float animatedZoom;

    public MapZoomController(
        MapView<?, ?> parent,
        float margins,
        boolean isVillageScreen,
        float endTurnButtonSize
    ) {
        zoomLevels = createZoomLevels(parent, margins, isVillageScreen, endTurnButtonSize);
        padding = 0f;
        initZoomRange();
    }

    private void initZoomRange() {
        startZoom = zoomLevels.midScale - padding;
        minZoom = zoomLevels.baseScale - padding;
        maxZoom = zoomLevels.maxScale - padding;
        zoom = startZoom;
        updateThresholds();
    }

    private void updateThresholds() {
        upperThreshold = maxZoom - thresholdRatio * maxZoom;
        lowerThreshold = minZoom + thresholdRatio * minZoom;
    }

    public void setZoom(float zoom) {
        if (enabled) {
            this.zoom = zoom;
            // The flags are computed before clamping, so an out-of-range request still marks its
            // limit. The listener then receives the clamped value, even when it did not change.
            updateLimitFlags();
            if (this.zoom < minZoom) {
                this.zoom = minZoom;
            }
            if (this.zoom > maxZoom) {
                this.zoom = maxZoom;
            }
            notifyListener();
        }
    }


    public float getZoom() {
        return zoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getStartZoom() {
        return startZoom;
    }

    private ZoomLevels createZoomLevels(MapView<?, ?> parent, float margins, boolean isVillageScreen, float endTurnButtonSize) {
        DisplayMetrics displayMetrics = parent.getResources().getDisplayMetrics();
        // For example, height 1920, button size 120 and margins 600 give 3.0. Outside the village
        // screen, min, start and max are all equal, so the zoom cannot change. On it, the density
        // bucket picks a level set, and each set spans 1x, 1.5x and 4.5x.
        float baseScale = (displayMetrics.heightPixels - endTurnButtonSize) / margins;
        if (!isVillageScreen) {
            return new ZoomLevels(0, baseScale);
        } else if (displayMetrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return new ZoomLevels(1, baseScale);
        } else if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_MEDIUM &&
            displayMetrics.densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            return new ZoomLevels(2, baseScale);
        } else if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_HIGH) {
            return new ZoomLevels(3, baseScale);
        }
        return null;
    }

    private void notifyListener() {
        if (zoomListener != null) {
            zoomListener.onZoomChanged(zoom);
        }
    }

    private void updateLimitFlags() {
        // A value strictly beyond a threshold sets its flag, and a value strictly back inside
        // clears it. A value exactly on the threshold keeps the previous state.
        if (zoom < lowerThreshold) {
            atMin = true;
        }
        if (zoom > upperThreshold) {
            atMax = true;
        }
        if (atMin && zoom > lowerThreshold) {
            atMin = false;
        }
        if (atMax && zoom < upperThreshold) {
            atMax = false;
        }
    }

    public boolean isAtMin() {
        return atMin;
    }

    public boolean isAtMax() {
        return atMax;
    }

    public void setZoomListener(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    public interface ZoomListener {
        void onZoomChanged(float newValue);
    }

    private class ZoomLevels {
        private float baseScale;
        private float midScale;
        private float maxScale;

        /**
         * Type 0 collapses all levels to baseScale. Types 1 to 3 scale it by 1, 1.5 and 4.5, and
         * any other type leaves all three at 0.
         */
        private ZoomLevels(int type, float baseScale) {
            switch (type) {
                case 0:
                    this.baseScale = baseScale;
                    this.midScale = baseScale;
                    this.maxScale = baseScale;
                    break;
                case 1:
                    this.baseScale = 1 * baseScale;
                    this.midScale = 1.5f * baseScale;
                    this.maxScale = 4.5f * baseScale;
                    break;
                case 2:
                    this.baseScale = 1 * baseScale;
                    this.midScale = 1.5f * baseScale;
                    this.maxScale = 4.5f * baseScale;
                    break;
                case 3:
                    this.baseScale = 1 * baseScale;
                    this.midScale = 1.5f * baseScale;
                    this.maxScale = 4.5f * baseScale;
                    break;
                default:
                    break;
            }

        }
    }
}
