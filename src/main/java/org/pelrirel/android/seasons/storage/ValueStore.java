/*
 * Singleton map from int ids to int values that also remembers each id's value from before its
 * latest write. setValue copies the current value into previousValues before storing the new one,
 * and hasChanged compares the two maps. Ids that were never set read as 0 in both maps. The named
 * getters are fixed-id shortcuts over getValue.
 */
package org.pelrirel.android.seasons.storage;

import android.util.SparseIntArray;

public class ValueStore {

    private static ValueStore instance;

    private SparseIntArray currentValues = new SparseIntArray();
    private SparseIntArray previousValues = new SparseIntArray();

    public static ValueStore getInstance() {
        if (instance == null) {
            instance = new ValueStore();
        }
        return instance;
    }

    private ValueStore() {
    }

    /**
     * Example: writing 3 then 5 leaves previous 3 and current 5, so hasChanged is true. Writing 5
     * again makes previous 5, and hasChanged becomes false.
     */
    public void setValue(int rid, int value) {
        previousValues.put(rid, getValue(rid));
        currentValues.put(rid, value);
    }

    public int getValue(int rid) {
        return currentValues.get(rid, 0);
    }

    /**
     * True only for an increase. A drop such as 5 to 2 returns false, as does an id never set (0
     * against 0).
     */
    public boolean hasChanged(int rid) {
        return previousValues.get(rid, 0) < currentValues.get(rid, 0);
    }

    /**
     * Reads id -1, which getValue treats like any other key.
     */
    public int getValueNone() {
        return getValue(-1);
    }

    public int getValueTwo() {
        return getValue(2);
    }

    public int getValueThree() {
        return getValue(3);
    }

    public int getValueFour() {
        return getValue(4);
    }

    public int getValueSix() {
        return getValue(6);
    }

    public int getValueFive() {
        return getValue(5);
    }

    public int getValueEight() {
        return getValue(8);
    }

    public int getValueNine() {
        return getValue(9);
    }

    public int getValueSeven() {
        return getValue(7);
    }

    public int getValueTwentyTwo() {
        return getValue(22);
    }

    public int getValueThirteen() {
        return getValue(13);
    }

    public int getValueTen() {
        return getValue(10);
    }

    public int getValueZero() {
        return getValue(0);
    }

    /**
     * The pending costs that GameStateView checks before ending a turn, under ids -2 to -10. No
     * reply stores them yet, so each reads 0 until something sets its id.
     */
    public int getBuildingCost() {
        return getValue(-2);
    }

    public int getResearchCost() {
        return getValue(-3);
    }

    public int getArmyCost() {
        return getValue(-4);
    }

    public int getHireCost() {
        return getValue(-5);
    }

    public int getUpgradeCost() {
        return getValue(-6);
    }

    public int getBuildingFoodCost() {
        return getValue(-7);
    }

    public int getArmyFoodCost() {
        return getValue(-8);
    }

    public int getHireFoodCost() {
        return getValue(-9);
    }

    public int getFreeFood() {
        return getValue(-10);
    }
}
