package org.pelrirel.android.seasons.storage;

/**
 * One reward: a quantity of the value stored under a ValueStore id (a negative quantity is a cost).
 */
public class RewardItem {

    private final int type;
    private final int quantity;

    /**
     * Neither value is checked; a zero or negative quantity is stored as given.
     */
    public RewardItem(int type, int quantity) {
        this.type = type;
        this.quantity = quantity;
    }

    public int getType() {
        return type;
    }

    public int getQuantity() {
        return quantity;
    }
}
