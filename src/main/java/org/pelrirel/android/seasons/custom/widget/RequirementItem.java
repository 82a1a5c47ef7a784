package org.pelrirel.android.seasons.custom.widget;

/**
 * Plain holder for a requirement: a count, a label and three times. Nothing is validated.
 */
public class RequirementItem {

    private int count;
    private String label;
    private long endTime;
    private long startTime;
    private long updatedAt;

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Takes a boxed Long and unboxes it, so null throws NullPointerException.
     */
    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
