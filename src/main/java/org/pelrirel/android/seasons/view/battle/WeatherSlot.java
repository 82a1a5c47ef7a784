package org.pelrirel.android.seasons.view.battle;

/**
 * Holds a wave number and a count, with an optional label; the two-argument constructor leaves the
 * label null.
 */
public class WeatherSlot {

    private int wave;
    private int count;
    private String label;

    public WeatherSlot(int wave, int count, String label) {
        setWave(wave);
        setCount(count);
        setLabel(label);
    }

    public WeatherSlot(int wave, int count) {
        setWave(wave);
        setCount(count);
    }

    
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getWave() {
        return wave;
    }

    public void setWave(int wave) {
        this.wave = wave;
    }

    
    /**
     * Equality compares only wave and count and ignores the label. hashCode uses the same two
     * fields, so equal slots land in the same hash bucket.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEqual = o instanceof WeatherSlot;
        if (isEqual) {
            WeatherSlot anotherSlot = (WeatherSlot) o;
            isEqual = wave == anotherSlot.getWave() && count == anotherSlot.getCount();
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        return 31 * wave + count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
