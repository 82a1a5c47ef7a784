package org.pelrirel.android.seasons.view.premium;

import java.util.List;

/**
 * One VIP level in the bonus list: its icon, its title and the bonuses it grants.
 */
public class BonusGroup {
    private final int iconRes;
    private final String title;
    private final List<?> bonuses;

    /**
     * The list is held as passed, so later changes by the caller show here. Its elements may be of
     * any type.
     */
    public BonusGroup(int iconRes, String title, List<?> bonuses) {
        this.iconRes = iconRes;
        this.title = title;
        this.bonuses = bonuses;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public List<?> getBonuses() {
        return bonuses;
    }
}
