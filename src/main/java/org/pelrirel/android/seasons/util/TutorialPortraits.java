/*
 * Picks a seasonal drawable for three tutorial portrait variants from a month number.
 * getSeasonIndex maps the month to an index from 0 to 3. Each image getter then has its own
 * drawable for index 0 and index 2, and shares a plain drawable for indexes 1 and 3.
 */
package org.pelrirel.android.seasons.util;

import org.pelrirel.android.seasons.free.R;

public class TutorialPortraits {

    /**
     * Expects 1-based months. 3 to 5 give 1, 6 to 8 give 2, 9 to 11 give 3. Any other value,
     * including 12, 1, 2 or an out-of-range value such as 0 or 13, gives 0.
     */
    public static int getSeasonIndex(int month) {
        int seasonIndex;
        if (3 <= month && month <= 5) {
            seasonIndex = 1;
        } else if (6 <= month && month <= 8) {
            seasonIndex = 2;
        } else if (9 <= month && month <= 11) {
            seasonIndex = 3;
        } else {
            seasonIndex = 0;
        }
        return seasonIndex;
    }

    public static int getTutorialWomanImage(int month) {
        int drawable;
        switch (TutorialPortraits.getSeasonIndex(month)) {
            case 0:
                drawable = R.drawable.tutorial_woman_winter;
                break;
            case 2:
                drawable = R.drawable.tutorial_woman_summer;
                break;
            // Indexes 1 and 3, the months 3 to 5 and 9 to 11, use the plain portrait.
            default:
                drawable = R.drawable.tutorial_woman;
                break;
        }
        return drawable;
    }

    public static int getBadTutorialWomanImage(int month) {
        int drawable;
        switch (TutorialPortraits.getSeasonIndex(month)) {
            case 0:
                drawable = R.drawable.tutorial_bad_woman_winter;
                break;
            case 2:
                drawable = R.drawable.tutorial_bad_woman_summer;
                break;
            default:
                drawable = R.drawable.tutorial_bad_woman;
                break;
        }
        return drawable;
    }

    public static int getGoldTutorialWomanImage(int month) {
        int drawable;
        switch (TutorialPortraits.getSeasonIndex(month)) {
            case 0:
                drawable = R.drawable.tutorial_woman_gold_winter;
                break;
            case 2:
                drawable = R.drawable.tutorial_woman_gold_summer;
                break;
            default:
                drawable = R.drawable.tutorial_woman_gold;
                break;
        }
        return drawable;
    }
}
