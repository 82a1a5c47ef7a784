package org.pelrirel.android.seasons.custom.view.village;

/**
 * Progress bar drawn over a building: its image, its position on the map, the number written on
 * it and where that number goes.
 */
public class ProgressBar {
    private String imagePath;
    private float x;
    private float y;
    /**
     * The number written on the bar; setProgress sets it and getValue reads it.
     */
    private int value;
    private float textX;
    private float textY;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getValue() {
        return value;
    }

    /**
     * Stores the number that getValue returns.
     */
    public void setProgress(int value) {
        this.value = value;
    }

    public float getTextX() {
        return textX;
    }

    public void setTextX(float textX) {
        this.textX = textX;
    }

    public float getTextY() {
        return textY;
    }

    public void setTextY(float textY) {
        this.textY = textY;
    }
}
