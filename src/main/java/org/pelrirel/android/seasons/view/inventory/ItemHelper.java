/*
 * Static lookup tables keyed by integer item type, or by effect, that classify items and map them
 * to localized names, drawables and display text. The predicates chain: isUsableItem falls back to
 * isSpecialItem, which falls back to isEquipmentItem. Every equipment type is therefore special,
 * and every special type is usable. For unknown ids, name lookups return an empty string, icon
 * lookups return 0, predicates return false, and the background is brown. Many resources have a
 * second id (for example 4 and 53 for wood) that getResourceName and getItemIcon map alike, and
 * the inventory fragment's capacity check pairs ids the same way.
 */
package org.pelrirel.android.seasons.view.inventory;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Locale;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.NumberFormatter;

public class ItemHelper {
    /**
     * Takes a boxed Integer, so switching on a null argument throws a NullPointerException when it
     * is unboxed.
     */
    public static boolean isResourceType(Integer type) {
        switch (type) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 13:
            case 22:
            case 25:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns an empty string for unlisted types such as 2. Type 25 has no second id, and both 1
     * and 68 map to beer.
     */
    public static String getResourceName(Context context, int type) {
        String localizedName = "";
        switch (type) {
            case 3:
            case 56:
                localizedName = context.getString(R.string.gold);
                break;
            case 4:
            case 53:
                localizedName = context.getString(R.string.wood);
                break;
            case 5:
            case 54:
                localizedName = context.getString(R.string.stone);
                break;
            case 6:
            case 55:
                localizedName = context.getString(R.string.iron);
                break;
            case 7:
            case 63:
                localizedName = context.getString(R.string.market_vegetables);
                break;
            case 8:
            case 64:
                localizedName = context.getString(R.string.grain);
                break;
            case 9:
            case 65:
                localizedName = context.getString(R.string.fruit);
                break;
            case 13:
            case 66:
                localizedName = context.getString(R.string.market_meat);
                break;
            case 22:
            case 67:
                localizedName = context.getString(R.string.dairy);
                break;
            case 25:
                localizedName = context.getString(R.string.food);
                break;
            case 14:
            case 70:
                localizedName = context.getString(R.string.stored_leather);
                break;
            case 68:
            case 1:
                localizedName = context.getString(R.string.beer);
                break;
        }
        return localizedName;
    }

    /**
     * Covers the same four ids that isTroopItem accepts; any other type yields an empty string.
     */
    public static String getTroopName(Context context, int type) {
        String name = "";
        switch (type) {
            case 73:
                name = context.getString(R.string.archers);
                break;
            case 72:
                name = context.getString(R.string.infantry);
                break;
            case 74:
                name = context.getString(R.string.cavalry);
                break;
            case 75:
                name = context.getString(R.string.siege_engines);
                break;
        }
        return name;
    }

    /**
     * Examples: 53 is true from the list, 63 is true through isEquipmentItem, and 1 is false.
     */
    public static boolean isSpecialItem(int type) {
        switch (type) {
            case 53:
            case 54:
            case 55:
            case 56:
            case 59:
            case 62:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 79:
                return true;
            default:
                return isEquipmentItem(type);
        }
    }

    /**
     * Examples: 2 is false because it appears in no list, and 63 is true through the isSpecialItem
     * and isEquipmentItem chain.
     */
    public static boolean isUsableItem(int type) {
        switch (type) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:
            case 14:
            case 22:
            case 25:
            case 78:
            case 79:
                return true;
            default:
                return isSpecialItem(type);
        }
    }

    /**
     * Ids 63–68 and 70 are here and are also the second resource ids in getResourceName, so they
     * count as equipment while showing resource names and icons.
     */
    public static boolean isEquipmentItem(int type) {
        switch (type) {
            case 39:
            case 40:
            case 41:
            case 60:
            case 61:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
                return true;
        }
        return false;
    }

    /**
     * Also decides the "ranks" format in formatItemValue and the unusable-troop toast in the
     * inventory fragment.
     */
    public static boolean isTroopItem(int type) {
        switch (type) {
            case 72:
            case 73:
            case 74:
            case 75:
                return true;
        }
        return false;
    }

    /**
     * Only effects 2, 3 and 4 get colored backgrounds; any other effect, including 1 and 0, falls
     * back to brown.
     */
    public static int getItemBackground(int effect) {
        switch (effect) {
            case 2:
                return R.drawable.item_bg_green;
            case 3:
                return R.drawable.item_bg_blue;
            case 4:
                return R.drawable.item_bg_red;
        }
        return R.drawable.item_bg_brown;
    }

    /**
     * Equipment ids 39, 40, 41 and 69 reuse the gold, wood, iron and stone icons. Only type 59
     * depends on effect, and any unlisted type returns 0.
     */
    public static int getItemIcon(int type, int effect) {
        int drawable = 0;
        switch (type) {
            case 3:
            case 56:
            case 39:
                drawable = R.drawable.oto_gold;
                break;
            case 4:
            case 53:
            case 40:
                drawable = R.drawable.oto_wood;
                break;
            case 5:
            case 54:
            case 69:
                drawable = R.drawable.oto_stone;
                break;
            case 6:
            case 55:
            case 41:
                drawable = R.drawable.oto_iron;
                break;
            case 7:
            case 63:
                drawable = R.drawable.oto_vegetables;
                break;
            case 8:
            case 64:
                drawable = R.drawable.oto_grains;
                break;
            case 9:
            case 65:
                drawable = R.drawable.oto_fruit;
                break;
            case 13:
            case 66:
                drawable = R.drawable.oto_meat;
                break;
            case 1:
            case 68:
                drawable = R.drawable.oto_beer;
                break;
            case 22:
            case 67:
                drawable = R.drawable.oto_dairy;
                break;
            case 25:
                drawable = R.drawable.oto_food;
                break;
            case 14:
            case 70:
                drawable = R.drawable.oto_leather;
                break;
            case 12:
                drawable = R.drawable.temple_population;
                break;
            case 2:
                drawable = R.drawable.oto_diamonds;
                break;
            case 59:
                drawable = getSandglassIcon(effect);
                break;
            case 60:
                drawable = R.drawable.attack_item_icon;
                break;
            case 61:
                drawable = R.drawable.defence_item_icon;
                break;
            case 72:
                drawable = R.drawable.oto_medal_infantry;
                break;
            case 73:
                drawable = R.drawable.oto_medal_archers;
                break;
            case 74:
                drawable = R.drawable.oto_medal_cavalry;
                break;
            case 75:
                drawable = R.drawable.oto_medal_siege;
                break;
            case 10:
                drawable = R.drawable.happiness_vip;
                break;
            case 62:
                drawable = R.drawable.protection;
                break;
            case 71:
                drawable = R.drawable.swordman;
                break;
            case 78:
                drawable = R.drawable.vip_points;
                break;
            case 79:
                drawable = R.drawable.arena_tickets;
                break;
        }
        return drawable;
    }

    /**
     * Effects 1 to 10 each map to one sandglass drawable; any other effect returns 0.
     */
    private static int getSandglassIcon(int effect) {
        int sandglass_icon = 0;
        switch (effect) {
            case 1:
                sandglass_icon = R.drawable.sandglass_1;
                break;
            case 2:
                sandglass_icon = R.drawable.sandglass_2;
                break;
            case 3:
                sandglass_icon = R.drawable.sandglass_3;
                break;
            case 4:
                sandglass_icon = R.drawable.sandglass_4;
                break;
            case 5:
                sandglass_icon = R.drawable.sandglass_5;
                break;
            case 6:
                sandglass_icon = R.drawable.sandglass_6;
                break;
            case 7:
                sandglass_icon = R.drawable.sandglass_7;
                break;
            case 8:
                sandglass_icon = R.drawable.sandglass_8;
                break;
            case 9:
                sandglass_icon = R.drawable.sandglass_9;
                break;
            case 10:
                sandglass_icon = R.drawable.sandglass_10;
                break;
        }
        return sandglass_icon;
    }

    @SuppressLint("StringFormatMatches")
    public static String formatItemValue(Context context, int value, int type) {
        if (isTroopItem(type)) {
            return context.getString(R.string.ranks, value);
        } else if (isEquipmentItem(type)) {
            return String.format("%s%%", value);
        } else if (type == 59) {
            return context.getString(R.string.turns_format, String.valueOf(-value));
        } else if (type == 62) {
            return String.format(Locale.US, "%d %s", value, context.getString(R.string.hours_plain));
        } else {
            return NumberFormatter.formatAbbreviated(value);
        }
    }

}
