/*
 * Moves a sprite around a looping list of waypoints instead of wandering at random. Each update
 * steps each axis that has not yet arrived by the current leg's step size, with signs set by its
 * direction. When both axes are within 0.5 px of the target, it loads the next waypoint's target,
 * direction, steps, mirror flag and sheet row. The list must not be empty, because the constructor
 * reads index 0 at once. Movement only runs when the sprite was created as moving, since the base
 * getFrameBitmap checks that flag.
 */
package org.pelrirel.android.seasons.animation;

import java.util.List;

public class WaypointSpriteAnimation extends SpriteAnimation {
    private List<Waypoint> waypoints;
    private float targetX, targetY;

    private boolean mirrored;

    private float arrivalTolerance = 0.5f;
    private boolean arrivedX = false;
    private boolean arrivedY = false;

    /**
     * The next waypoint to load. It starts at 1 because the constructor already loaded waypoint 0.
     */
    private int waypointIndex = 1;
    private float stepX, stepY;

    public WaypointSpriteAnimation(String resource, float posX, float posY, boolean moving,
                                   boolean attachedToMap, List<Waypoint> waypointList) {
        super(resource, posX, posY, moving, attachedToMap);
        waypoints = waypointList;

        // move the sprite to the first waypoint

        Waypoint point = waypointList.get(0);
        targetX = point.getPosX();
        targetY = point.getPosY();
        direction = point.getDirection();
        stepX = point.getStepX();
        stepY = point.getStepY();
        mirrored = point.isMirrored();

        // sprite row for the first waypoint's direction
        updateRowIndex();
    }

    @SuppressWarnings("Duplicates")
    @Override
    protected void updateMovement() {
        // The signs match the base class: 0 is +x +y, 2 is -x +y, 4 is -x -y and 6 is +x -y. Steps
        // are taken as positive amounts.
        switch (direction) {
            case 0:
                if (!arrivedX) {
                    posX += stepX;
                }
                if (!arrivedY) {
                    posY += stepY;
                }
                break;

            case 2:
                if (!arrivedY) {
                    posY += stepY;
                }
                if (!arrivedX) {
                    posX -= stepX;
                }
                break;

            case 4:
                if (!arrivedY) {
                    posY -= stepY;
                }
                if (!arrivedX) {
                    posX -= stepX;
                }
                break;

            case 6:
                if (!arrivedX) {
                    posX += stepX;
                }
                if (!arrivedY) {
                    posY -= stepY;
                }
                break;
        }
        // An axis only arrives when a step lands strictly inside target ± 0.5. For example, step 1
        // from 0 toward 3 arrives at 3.
        updateArrivedX();
        updateArrivedY();

        if (arrivedX && arrivedY) {
            advanceWaypoint();
        }
    }

    private void advanceWaypoint() {
        // With three waypoints, the constructor loads 0, and later legs load 1, 2, 0, 1 and so on.
        Waypoint point = waypoints.get(waypointIndex % waypoints.size());

        targetX = point.getPosX();
        targetY = point.getPosY();
        direction = point.getDirection();
        stepX = point.getStepX();
        stepY = point.getStepY();
        mirrored = point.isMirrored();

        // Both arrival flags are cleared so that both axes move toward the new target.
        arrivedY = arrivedX = false;
        waypointIndex++;
        // With three waypoints, the index goes to 3 after loading waypoint 2 and wraps to 0.
        if (waypointIndex > waypoints.size() - 1) {
            waypointIndex = 0;
        }
        updateRowIndex();
    }

    /**
     * Uses the same direction-to-row mapping as the base class's random walk. It falls back to row
     * 0 when the sheet is shorter.
     */
    protected void updateRowIndex() {
        switch (direction) {
            case 0:
                rowIndex = rowCount >= 2 ? 1 : 0;
                break;

            case 2:
                rowIndex = rowCount >= 3 ? 2 : 0;
                break;

            case 4:
                rowIndex = rowCount >= 4 ? 3 : 0;
                break;

            case 6:
                rowIndex = 0;
                break;
        }
    }

    @SuppressWarnings("Duplicates")
    private boolean updateArrivedX() {
        if (!arrivedX) {
            // Once an axis has arrived, its flag stays true until advanceWaypoint clears it, so
            // that axis stops moving while the other one finishes.
            if (posX > targetX - arrivalTolerance && posX < targetX + arrivalTolerance) {
                arrivedX = true;

            } else {
                arrivedX = false;
                return false;
            }
        }
        return true;
    }

    private boolean updateArrivedY() {
        if (!arrivedY) {
            if (posY > targetY - arrivalTolerance && posY < targetY + arrivalTolerance) {
                arrivedY = true;

            } else {
                arrivedY = false;
                return false;
            }
        }
        return true;
    }

    public boolean isMirrored() {
        return mirrored;
    }
}
