package org.pelrirel.android.seasons.animation;

/**
 * One reward shown by ViewAnimations.showRewards: its type id, an extra value (such as the
 * time-reduction type) and the text drawn beside the icon.
 */
public class RewardItem {
    private int id;
    private int data;
    private String text;

    /**
     * No checks; a null text is stored as given.
     */
    public RewardItem(int id, int data, String text) {
        this.id = id;
        this.data = data;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public int getData() {
        return data;
    }

    public String getText() {
        return text;
    }
}
