/*
 * Static helpers for geometry and percentages: an even-odd test for whether a point lies inside a
 * polygon, and conversions between a value and its percentage of a total.
 */
package org.pelrirel.android.seasons.util;

public class GeometryUtil {

    /**
     * Casts a horizontal ray from (x, y) and toggles the result each time an edge crosses it to
     * the right of x, so an odd number of crossings means inside. Both corner arrays need at least
     * numCorners entries.
     */
    public static boolean isPointInPolygon(int numCorners, float[] polyCornersX, float[] polyCornersY, float x, float y) {
        boolean oddNodes = false;
        // Starting with the last corner as the previous one makes the first pass test the closing
        // edge from the last corner back to the first.
        int countLess = numCorners - 1;
        for (int i = 0; i < numCorners; i++) {
            if ((((polyCornersY[i] > y) != (polyCornersY[countLess] > y))
                    && (x < (polyCornersX[countLess] - polyCornersX[i]) * (y - polyCornersY[i])
                            / (polyCornersY[countLess] - polyCornersY[i]) + polyCornersX[i]))) {
                oddNodes = !oddNodes;
            }
            countLess = i;
        }
        return oddNodes;
    }

    public static int percentOf(int value, int percent) {
        // Example: percentOf(250, 30) computes 7500 / 100f = 75.0, which rounds to 75.
        return Math.round(value * percent / 100f);
    }

    public static float toPercent(float value, float of) {
        return value / of * 100f;
    }

    public static float fromPercent(float value, float of) {
        return value / 100f * of;
    }
}
