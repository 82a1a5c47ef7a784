/*
 * Holds one map building's game and display state as plain fields, and keeps its position, image
 * and key in the MapTile base. Several getters read a field under another name: the rank image
 * serves as the subtitle, the level image and its coordinates serve as the icon, and count serves
 * as the filling degree. Pulsing and icon visibility share the iconVisible flag, but the icon also
 * needs a visible level and a level image. Sorting uses the tile's bottom edge, taken from the
 * base's y and height.
 */
package org.pelrirel.android.seasons.custom.view.village;

/**
 * One building of the village map, built by VillageView from the server's building list. Its item
 * is the building key. The tap pulse runs while its icon is visible, and the icon is the filling
 * badge. Buildings order by their bottom edge, so the ones lower on the map are drawn over the
 * ones behind them.
 */
public class Building extends MapTile<String> implements Comparable<Building> {

    private String type;
    private String name;
    private String subName;
    private String slotId;
    private int level;
    private int state;
    /**
     * Read both by getCount and by getFillingDegree, and setCount is the only setter for either,
     * so the two always agree.
     */
    private int count;
    /**
     * Written by setCowCount and read back by getAnimalCount.
     */
    private int cowCount;
    /**
     * Written by setMilitaryTradition and read by getTradition.
     */
    private int tradition;
    /**
     * rankOffset and rankImage are read back as the subtitle offset and the subtitle.
     */
    private int rankOffset;
    private String rankImage;
    private boolean active;
    private boolean stopped;
    private boolean occupied;
    private boolean special;
    private boolean researching;
    private boolean canUpgrade;
    private boolean canRetire;
    private boolean canPromote;
    private boolean statusVisible;
    private boolean hiringAvailable;
    private boolean generic;
    private boolean maxLevel;
    private boolean levelVisible;
    /**
     * Decides pulsing on its own; the icon also needs levelVisible and a non-null levelImage.
     */
    private boolean iconVisible;
    /**
     * levelImage, levelX and levelY are returned as the icon path and the icon position.
     */
    private String levelImage;
    private float levelX;
    private float levelY;
    private ProgressBar progressBar;
    private ProgressBar researchBar;

    /**
     * Moves the MapTile itself; compareTo reads the position back through getY.
     */
    public void setPosX(float x) {
        setX(x);
    }

    public void setPosY(float y) {
        setY(y);
    }

    /**
     * Stored as the MapTile image name, which getImage returns.
     */
    public void setImagePath(String imagePath) {
        setImageName(imagePath);
    }

    public String getImage() {
        return getImageName();
    }

    /**
     * The key becomes the MapTile item, so getKey and getId always return the same value.
     */
    public void setIdentifier(String key) {
        setItem(key);
    }

    public String getKey() {
        return getItem();
    }

    public String getId() {
        return getItem();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLine1() {
        return name;
    }

    public String getNameLine2() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Returns the slot id string, or null when none was set, typed as Object.
     */
    public Object getSlotData() {
        return slotId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The filling degree of a military building, as counted by its units.
     */
    public int getFillingDegree() {
        return count;
    }

    public int getAnimalCount() {
        return cowCount;
    }

    public void setCowCount(int cowCount) {
        this.cowCount = cowCount;
    }

    public int getTradition() {
        return tradition;
    }

    public void setMilitaryTradition(int tradition) {
        this.tradition = tradition;
    }

    public String getSubtitle() {
        return rankImage;
    }

    public void setRankImage(String rankImage) {
        this.rankImage = rankImage;
    }

    public int getSubtitleOffset() {
        return rankOffset;
    }

    public void setRankOffset(int rankOffset) {
        this.rankOffset = rankOffset;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Work is in progress while the building is under construction (active) or upgrading
     * (state 2), the same test that shows its progress bar.
     */
    public boolean isConstructing() {
        // Example: a building with active false and state 2 counts as constructing, and so does
        // one with active true in any state.
        return active || state == 2;
    }

    /**
     * Stopped buildings are the ones drawn dimmed.
     */
    public boolean isFlooded() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isBusy() {
        return occupied;
    }

    public void setOccupied(boolean occupied) {
        this.occupied = occupied;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    /**
     * Kept as no field here; the highlight held by MapTile decides it.
     */
    public boolean isSelected() {
        return isHighlighted();
    }

    public boolean isResearching() {
        return researching;
    }

    public void setResearching(boolean researching) {
        this.researching = researching;
    }

    public void setCanUpgrade(boolean canUpgrade) {
        this.canUpgrade = canUpgrade;
    }

    public void setCanRetire(boolean canRetire) {
        this.canRetire = canRetire;
    }

    public void setCanPromote(boolean canPromote) {
        this.canPromote = canPromote;
    }

    public void setStatusVisible(boolean statusVisible) {
        this.statusVisible = statusVisible;
    }

    public boolean isHiringAvailable() {
        return hiringAvailable;
    }

    public boolean isGeneric() {
        return generic;
    }

    public boolean isMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(boolean maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setLevelVisible(boolean levelVisible) {
        this.levelVisible = levelVisible;
    }

    public void setLevelImage(String levelImage) {
        this.levelImage = levelImage;
    }

    public void setLevelX(float levelX) {
        this.levelX = levelX;
    }

    public void setLevelY(float levelY) {
        this.levelY = levelY;
    }

    public boolean isPulsing() {
        // Unlike isIconVisible, this checks only the flag. Example: iconVisible true with
        // levelImage null pulses but shows no icon.
        return iconVisible;
    }

    /**
     * Only buildings with a filling badge have an icon to show.
     */
    public boolean isIconVisible() {
        // All three must hold: a set flag with levelVisible false still hides the icon.
        return iconVisible && levelVisible && levelImage != null;
    }

    public void setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
    }

    public String getIconPath() {
        return levelImage;
    }

    public float getIconX() {
        return levelX;
    }

    public float getIconY() {
        return levelY;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public ProgressBar getResearchBar() {
        return researchBar;
    }

    public void setResearchBar(ProgressBar researchBar) {
        this.researchBar = researchBar;
    }

    @Override
    public int compareTo(Building another) {
        // Compares bottom edges, y + height. Example: A at y 100 with height 50 ends at 150, and B
        // at y 120 with height 20 ends at 140, so B sorts first and A is drawn over it.
        return Float.compare(getY() + getHeight(), another.getY() + another.getHeight());
    }
}
