/*
 * Cuts single frames from sprite sheets. Each sheet's column and row counts come from its path,
 * and each frame is cached in the village cache under a key built from its index and path. Every
 * getFrameBitmap call can step the frame and, when moving, moves the sprite diagonally by speed in
 * one of four even direction codes. It picks a random new direction once it passes wanderRange
 * from its start or a random target clamped to 0..6000 in x or 0..4500 in y. Subclasses override
 * updateMovement and rely on the protected fields.
 */
package org.pelrirel.android.seasons.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import java.util.Locale;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.util.ImageUtil;

public class SpriteAnimation {

    /**
     * These are the sheet's columns and rows, read from the path tables in the constructor.
     */
    protected int frameCount, rowCount;
    protected long startTime;
    protected int frameIndex;
    /**
     * Only 0, 2, 4 and 6 are used. The field starts at 0, which means down-right.
     */
    protected int direction;
    protected int rowIndex;
    protected float posX, posY;
    protected float startX, startY;
    private int speed = 2;
    private boolean moving;
    private boolean randomWalk;
    private int wanderRange = 50;
    /**
     * Holds an x or y coordinate depending on the current direction. It starts at 0, so a sprite
     * with positive x picks a new direction on its first move.
     */
    private float targetDistance;

    private String spritePath;

    public SpriteAnimation(String resource, float posX, float posY, boolean moving, boolean attachedToMap) {
        spritePath = resource;
        frameCount = getFrameCount(spritePath);
        rowCount = getRowCount(spritePath);
        this.posX = posX;
        this.posY = posY;

        this.moving = moving;
        startX = posX;
        startY = posY;
        this.randomWalk = attachedToMap;
        wanderRange = 50;
        startTime = SystemClock.elapsedRealtime();
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    /**
     * With animate, the frame index wraps from frameCount - 1 back to 0. Movement still runs when
     * displayed is false; only the bitmap load is skipped, and null is returned.
     */
    public Bitmap getFrameBitmap(boolean animate, Context context, boolean displayed) {
        Bitmap bitmap = null;
        if (animate) {
            frameIndex++;
            if (frameIndex > frameCount - 1) {
                frameIndex = 0;
            }
        }

        if (moving) {
            updateMovement();
        }

        if (displayed) {
            bitmap = loadFrame(context, null, frameIndex, rowIndex, spritePath);
        }
        return bitmap;
    }

    /**
     * Rows per sheet. Paths not listed are treated as a single row.
     */
    public static int getRowCount(String resource) {
        int resourceRows;
        switch (resource) {
            case "animations/fat_woman_with_bucket.png":
            case "animations/man_with_bucket_resized.png":
                resourceRows = 4;
                break;

            default:
                resourceRows = 1;
                break;
        }
        return resourceRows;
    }

    /**
     * Columns per sheet. Paths not listed count as one frame, which is the whole image.
     */
    public static int getFrameCount(String resource) {
        int resourceFrames;
        switch (resource) {
            case "animations/cow.png":
            case "animations/bird_sprite.png":
                resourceFrames = 8;
                break;

            case "animations/cameldown.png":
            case "animations/horse.png":
                resourceFrames = 12;
                break;

            case "animations/man.png":
            case "animations/woman.png":
            case "animations/guard_west.png":
            case "animations/guard_east.png":
                resourceFrames = 9;
                break;

            case "animations/man_with_bucket_resized.png":
            case "animations/fat_woman_with_bucket.png":
                resourceFrames = 9;
                break;

            case "animations/construction.png":
                resourceFrames = 7;
                break;

            case "animations/woodchopper.png":
                resourceFrames = 24;
                break;

            default:
                resourceFrames = 1;
                break;
        }
        return resourceFrames;
    }

    public static Bitmap loadFrame(Context context, Bitmap texture, int frame, int row, String path) {
        // Frames are numbered row by row. For example, row 2, frame 3 of a 9-column sheet gives
        // index 21 and the key "21_" followed by the path.
        int index = getFrameCount(path) * row + frame;
        String key = String.format(Locale.US, "%d_%s", index, path);

        Bitmap bitmap = (Bitmap) ImperiaSeasonsApp.getVillageCache().get(key);
        if (bitmap == null) {
            // A caller may pass a loaded sheet to avoid decoding it again. Otherwise it is loaded
            // by path on a cache miss.
            if (texture == null) {
                texture = ImageUtil.loadDrawable(context, path);
            }

            if (texture == null) {
                bitmap = null;

            } else {
                // Frame size uses integer division; for example, a sheet 900 px wide with 9
                // columns gives 100 px frames. frame and row must stay below the counts, or
                // createBitmap throws for a rectangle outside the sheet.
                int frameWidth = texture.getWidth() / getFrameCount(path);
                int frameHeight = texture.getHeight() / getRowCount(path);

                bitmap = Bitmap.createBitmap(texture, frame * frameWidth, row * frameHeight, frameWidth, frameHeight);
                ImperiaSeasonsApp.getVillageCache().put(key, bitmap);
            }
        }
        return bitmap;
    }

    @SuppressWarnings("Duplicates")
    protected void updateMovement() {
        if (moving) {
            // In canvas coordinates, where y grows downward, 0 moves down-right, 2 down-left, 4
            // up-left and 6 up-right, by speed pixels on each axis.
            switch (direction) {
                case 0:
                    posY += speed;
                    posX += speed;
                    break;

                case 2:
                    posY += speed;
                    posX -= speed;
                    break;

                case 4:
                    posY -= speed;
                    posX -= speed;
                    break;

                case 6:
                    posY -= speed;
                    posX += speed;
                    break;
            }

            // Each direction tests one axis against both the wander bound around the start point
            // and the target. Crossing either one triggers a new direction.
            switch (direction) {
                case 0:
                    if (posX > startX + wanderRange || posX > targetDistance) {
                        chooseDirection();
                    }
                    break;

                case 2:
                    if (posY > startY + wanderRange || posY > targetDistance) {
                        chooseDirection();
                    }
                    break;

                case 4:
                    if (posX < startX - wanderRange || posX < targetDistance) {
                        chooseDirection();
                    }
                    break;

                case 6:
                    if (posY < startY - wanderRange || posY < targetDistance) {
                        chooseDirection();
                    }
                    break;
            }
        }
    }

    private void chooseDirection() {
        // randomInt(8) gives 0 to 7, and odd values round down, so each of the four even
        // directions has a chance of one in four.
        direction = randomInt(8);
        if (direction % 2 == 1) {
            direction -= 1;
        }

        switch (direction) {
            case 0:
                // Each direction uses its own sheet row when the sheet has that many rows and
                // falls back to row 0 otherwise.
                rowIndex = rowCount >= 2 ? 1 : 0;
                // The target lies up to 699 px ahead on the moving axis, clamped to the 0..6000 x
                // or 0..4500 y range.
                float x = (posX + randomInt(700));
                targetDistance = x > 6000 ? 6000 : x;
                break;

            case 2:
                rowIndex = rowCount >= 3 ? 2 : 0;
                float y = (posY + randomInt(700));
                targetDistance = y > 4500 ? 4500 : y;
                break;

            case 4:
                rowIndex = rowCount >= 4 ? 3 : 0;
                float x1 = (posX - randomInt(700));
                targetDistance = x1 < 0 ? 0 : x1;
                break;

            case 6:
                rowIndex = 0;
                float y1 = (posY - randomInt(700));
                targetDistance = y1 < 0 ? 0 : y1;
                break;
        }
    }

    private int randomInt(int max) {
        // Math.random is in [0, 1), so this gives 0 to max - 1.
        return (int) (Math.random() * max);
    }
}
