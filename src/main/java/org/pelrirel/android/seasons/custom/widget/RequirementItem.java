/*
 * Mutable value object with one getter and setter per field; unset numbers read as zero and an
 * unset label or name reads as null.
 */
package org.pelrirel.android.seasons.custom.widget;

/**
 * Plain holder for a requirement: a count, a label and three times; for BuildRequirementsListView
 * a row type, a name, a single value and the required and available amounts. Nothing is
 * validated.
 */
public class RequirementItem {

    private int count;
    private String label;
    /**
     * The three times are stored as given; nothing checks that start comes before end.
     */
    private long endTime;
    private long startTime;
    private long updatedAt;
    /**
     * Plain int code with no range check; its meaning is up to the code that sets and reads it.
     */
    private int type;
    private String name;
    private long value;
    private long required;
    private long available;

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
     * Takes a boxed Long that is unboxed on assignment, so passing null throws
     * NullPointerException.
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public long getRequired() {
        return required;
    }

    public void setRequired(long required) {
        this.required = required;
    }

    public long getAvailable() {
        return available;
    }

    public void setAvailable(long available) {
        this.available = available;
    }

}
