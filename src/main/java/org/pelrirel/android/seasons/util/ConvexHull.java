package org.pelrirel.android.seasons.util;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Provides an algorithm for convex hull calculation.
 *
 */
public class ConvexHull {

    /**
     * Computes the convex hull of the given points.
     */
    public static List<Point> convexHull(List<Point> points) {
        // Sorting a copy leaves the caller's list unchanged. At least two points are required or
        // get(1) throws.
        List<Point> pointsCopy = new ArrayList<Point>(points);
        // Points are ordered by x only; points with equal x keep their input order, so vertical
        // ties are not broken by y.
        Collections.sort(pointsCopy, new XComparator());

        int n = pointsCopy.size();

        // chain built from left to right
        Point[] forward = new Point[n];
        forward[0] = pointsCopy.get(0);
        forward[1] = pointsCopy.get(1);
        int forwardCount = 2;
        for (int i = 2; i < n; ++i) {
            forward[forwardCount++] = pointsCopy.get(i);
            // drop the middle point while the last three points do not make a left turn
            while (forwardCount > 2
                    && !isLeftTurn(forward[forwardCount - 3], forward[forwardCount - 2], forward[forwardCount - 1])) {
                forward[forwardCount - 2] = forward[forwardCount - 1];
                forwardCount--;
            }
        }

        // chain built from right to left
        Point[] backward = new Point[n];
        backward[0] = pointsCopy.get(n - 1);
        backward[1] = pointsCopy.get(n - 2);
        int backwardCount = 2;
        // Walking from right to left with the same left-turn test builds the opposite chain,
        // giving a counter-clockwise hull overall.
        for (int i = n - 3; i >= 0; --i) {
            backward[backwardCount++] = pointsCopy.get(i);
            while (backwardCount > 2
                    && !isLeftTurn(backward[backwardCount - 3], backward[backwardCount - 2], backward[backwardCount - 1])) {
                backward[backwardCount - 2] = backward[backwardCount - 1];
                backwardCount--;
            }
        }

        List<Point> convexHull = new ArrayList<Point>();
        for (int i = 0; i < forwardCount; ++i) {
            convexHull.add(forward[i]);
        }
        // the end points of the second chain are already in the first one
        for (int i = 1; i < backwardCount - 1; ++i) {
            convexHull.add(backward[i]);
        }
        return convexHull;
    }

    /**
     * Comparator class, which provides method for points comparison.
     */
    private static class XComparator implements Comparator<Object> {
        @Override
        public int compare(Object point1, Object point2) {
            return (compareX((Point) point1, (Point) point2));
        }

        /**
         * Compares x coordinates of two points.
         *
         * @return difference of x coordinates
         */
        public int compareX(Point point1, Point point2) {
            return point1.x - point2.x;
        }
    }

    /**
     * Indicates if v1 -> v2 -> currentVertex makes a left turn (positive cross product).
     */
    private static boolean isLeftTurn(final Point v1, final Point v2, final Point currentVertex) {
        // Cross product of v1->v2 and v1->currentVertex; large coordinates could overflow int.
        return (v2.x - v1.x) * (currentVertex.y - v1.y) - (v2.y - v1.y) * (currentVertex.x - v1.x) > 0;
    }
}
