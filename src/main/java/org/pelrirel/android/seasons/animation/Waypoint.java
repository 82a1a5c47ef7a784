/*
 * A stop on a sprite path. It holds the target position, the even direction code to move in, the
 * step sizes per update on each axis, and whether the sprite is mirrored on the way there.
 */
package org.pelrirel.android.seasons.animation;

public class Waypoint {
    private float posX, posY;
    private int direction;
    /**
     * Step sizes per update. The sign on each axis comes from the direction in
     * WaypointSpriteAnimation.
     */
    private float stepX, stepY;
    private boolean mirrored;

    public Waypoint(float posX, float posY, int direction, float stepX, float stepY, boolean mirrored) {
        setPosX(posX);
        setPosY(posY);
        this.direction = direction;
        this.stepX = stepX;
        this.stepY = stepY;
        this.mirrored = mirrored;
    }

    public int getDirection() {
        return direction;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getStepX() {
        return stepX;
    }

    public float getStepY() {
        return stepY;
    }

    public boolean isMirrored() {
        return mirrored;
    }
}
