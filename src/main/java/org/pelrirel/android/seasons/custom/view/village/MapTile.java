/*
 * Describes one tile placed on the map: the item it stands for, its drawing position and size, the
 * outline polygon used for hit testing as parallel xs and ys arrays, a highlight flag and its
 * image name. Two tiles are equal when their items are equal, whatever their position or image.
 */
package org.pelrirel.android.seasons.custom.view.village;

public class MapTile<T> {
    private T item;
    private float x;
    private float y;
    private int width;
    private int height;
    /**
     * Outline vertices: xs[i] and ys[i] form point i, so both arrays must have the same length.
     * Hit tests in MapView pass xs.length as the vertex count.
     */
    private float[] xs;
    private float[] ys;
    private boolean highlighted;
    private String imageName;

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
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

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float[] getXs() {
        return xs;
    }

    public void setXs(float[] xs) {
        this.xs = xs;
    }

    public float[] getYs() {
        return ys;
    }

    public void setYs(float[] ys) {
        this.ys = ys;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    @SuppressWarnings("unchecked")
	@Override
    public boolean equals(Object obj) {
        if(obj == null)
            return false;
        else if(obj instanceof MapTile)
            return item.equals(((MapTile<T>)obj).getItem());

        return false;
    }

    @Override
    public int hashCode() {
        // The hash comes from the wrapped item only, matching equals.
        return item == null ? 0 : item.hashCode();
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

}
