/*
 * Maps an image file name and a 1-based month to a season name. Each image has a table of twelve
 * codes, one per month, and images not in the map use the default table.
 */
package org.pelrirel.android.seasons.util;

import java.util.HashMap;

public class SeasonLookup {
    /**
     * Index 0 is January. The codes decode in getSeason as 0 winter, 1 spring, 2 summer, 3 fall
     * and 4 monthly_buildigs.
     */
    private static final int[] defaultSeasons = new int[]{0, 0, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0};
    private static final int[] orchardSeasons = new int[]{0, 0, 1, 1, 1, 2, 2, 2, 4, 3, 3, 0};
    private static final int[] grainFieldSeasons = new int[]{0, 0, 1, 1, 1, 2, 2, 4, 3, 3, 3, 0};
    private static final int[] vegetableGardenSeasons = new int[]{0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 0};
    private static final HashMap<String, int[]> seasonsByImage = new HashMap<>();

    static {
        SeasonLookup.seasonsByImage.put("orchard.png", orchardSeasons);
        SeasonLookup.seasonsByImage.put("grain_field.png", grainFieldSeasons);
        SeasonLookup.seasonsByImage.put("vegetable_garden.png", vegetableGardenSeasons);
    }

    public static String getSeason(String imageFile, int month) {
        String season;
        int[] seasons = SeasonLookup.seasonsByImage.get(imageFile);
        if (seasons == null)
            seasons = SeasonLookup.defaultSeasons;
        // month must be 1 to 12; 0 or 13 throws ArrayIndexOutOfBoundsException. Example:
        // orchard.png with month 9 reads index 8, whose code is 4, giving monthly_buildigs.
        switch (seasons[month - 1]) {
            case 0:
                season = "winter";
                break;
            case 1:
                season = "spring";
                break;
            case 2:
                season = "summer";
                break;
            case 3:
                season = "fall";
                break;
            case 4:
                season = "monthly_buildigs";
                break;
            // Codes outside 0 to 4 fall back to summer. The current tables contain no such code.
            default:
                season = "summer";
        }
        return season;
    }
}
