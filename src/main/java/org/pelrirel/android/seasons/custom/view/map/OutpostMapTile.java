/*
 * Holds one outpost on the map: a MapTile whose wrapped item is a Long id, plus fields that
 * outside code sets and reads back, such as owner count, population, food, slots and an
 * OutpostMapInfo. Tiles are Serializable. They order by the first y coordinate of their outline,
 * so sorting a list of them arranges the outposts by that vertical position.
 */
package org.pelrirel.android.seasons.custom.view.map;

import java.io.Serializable;
import java.util.List;

import org.pelrirel.android.seasons.custom.view.village.MapTile;
import org.pelrirel.api.seasons.model.OutpostMapInfo;

/**
 * Implements the raw Comparable, so compareTo(Object) has to accept any object and narrow it with
 * a cast. Passing anything other than an OutpostMapTile throws ClassCastException.
 */
public class OutpostMapTile extends MapTile<Long> implements Serializable, Comparable {

    private int level;
    private int status;
    private int type;
    private int provinceId;
    private int sizeY;
    private boolean locked;
    private String name;
    private int region;
    private int stage;
    private String label;
    private String icon;
    private String title;
    private int ownerCount;
    private int population;
    private int maxPopulation;
    private int food;
    private OutpostMapInfo info;
    private List<Integer> slots;

    @Override
    public int compareTo(Object another) {
        // The cast makes this call resolve to the typed overload below instead of calling itself
        // again. A null argument passes the cast and then hits the null check there.
        return compareTo((OutpostMapTile) another);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The id is the item held by the MapTile base, so it stays null until setItem has been called.
     */
    public Long getId() {
        return getItem();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getSizeY() {
        return sizeY;
    }

    public void setSizeY(int sizeY) {
        this.sizeY = sizeY;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOwnerCount() {
        return ownerCount;
    }

    public void setOwnerCount(int ownerCount) {
        this.ownerCount = ownerCount;
    }

    public int getPopulation() {
        return population;
    }

    public void setPopulation(int population) {
        this.population = population;
    }

    public int getMaxPopulation() {
        return maxPopulation;
    }

    public void setMaxPopulation(int maxPopulation) {
        this.maxPopulation = maxPopulation;
    }

    public int getFood() {
        return food;
    }

    public void setFood(int food) {
        this.food = food;
    }

    public OutpostMapInfo getInfo() {
        return info;
    }

    public void setInfo(OutpostMapInfo info) {
        this.info = info;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * tile.
     */
    public List<Integer> getSlots() {
        return slots;
    }

    public void setSlots(List<Integer> slots) {
        this.slots = slots;
    }

    /**
     * Requires the ys outline arrays of both tiles to be set and non-empty, because getYs()[0] is
     * read without checks.
     */
    public int compareTo(OutpostMapTile another) {
        if(another == null)
            throw new NullPointerException();

        // The coordinates are compared directly, so tiles less than one unit apart still order
        // correctly: 10.7 against 10.2 gives a positive result.
        return Double.compare(getYs()[0], another.getYs()[0]);
    }

}
