/*
 * Maps a numeric goods id to a display name, an icon drawable and a sound file path, using three
 * separate switches over the same ids: 1, 4 to 9 and 13 to 22. Unlisted ids fall to a different
 * default in each method: -1 as the string resource, 0 as the icon and null as the sound.
 */
package org.pelrirel.android.seasons.view.buildings;

import android.content.Context;

import org.pelrirel.android.seasons.free.R;

public class ResearchResourceHelper {

    /**
     * The name is resolved through the given context's resources. Callers must pass one of the
     * listed ids, because for any other id strRes stays -1 and is still passed to getString.
     */
    public static String getGoodsName(int go, Context context) {
        int strRes = -1;
        switch (go) {
            case 1:
                strRes = R.string.beer;
                break;
            case 4:
                strRes = R.string.wood;
                break;
            case 5:
                strRes = R.string.stone;
                break;
            case 6:
                strRes = R.string.iron;
                break;
            case 7:
                strRes = R.string.vegetables;
                break;
            case 8:
                strRes = R.string.grain;
                break;
            case 9:
                strRes = R.string.fruit;
                break;
            case 13:
                strRes = R.string.market_meat;
                break;
            case 14:
                strRes = R.string.leather;
                break;
            case 15:
                strRes = R.string.swords;
                break;
            case 16:
                strRes = R.string.pikes;
                break;
            case 17:
                strRes = R.string.bows;
                break;
            case 18:
                strRes = R.string.shields;
                break;
            case 19:
                strRes = R.string.light_armor;
                break;
            case 20:
                strRes = R.string.heavy_armor;
                break;
            case 21:
                strRes = R.string.siege_components;
                break;
            case 22:
                strRes = R.string.dairy;
                break;
            default:

                break;
        }
        return context.getResources().getString(strRes);
    }

    /**
     * Returns 0 for unlisted ids, so callers can test for that before using the icon. The icon ids
     * mirror the name ids, so ids 9 and 13 map to the fruits and meat drawables.
     */
    public static int getGoodsIcon(int go) {
        int iconId = 0;
        switch (go) {
            case 1:
                iconId = R.drawable.beer;
                break;
            case 4:
                iconId = R.drawable.wood;
                break;
            case 5:
                iconId = R.drawable.stone;
                break;
            case 6:
                iconId = R.drawable.iron;
                break;
            case 7:
                iconId = R.drawable.vegetables;
                break;
            case 8:
                iconId = R.drawable.grain;
                break;
            case 9:
                iconId = R.drawable.fruits;
                break;
            case 13:
                iconId = R.drawable.meat;
                break;
            case 14:
                iconId = R.drawable.leather;
                break;
            case 15:
                iconId = R.drawable.icon_sword;
                break;
            case 16:
                iconId = R.drawable.icon_spear;
                break;
            case 17:
                iconId = R.drawable.icon_bow;
                break;
            case 18:
                iconId = R.drawable.icon_shield;
                break;
            case 19:
                iconId = R.drawable.icon_light_armor;
                break;
            case 20:
                iconId = R.drawable.icon_heavy_armor;
                break;
            case 21:
                iconId = R.drawable.icon_siege_parts;
                break;
            case 22:
                iconId = R.drawable.dairy;
                break;
            default:

                break;
        }
        return iconId;
    }

    /**
     * Returns a relative path under buttons/, or null for an unlisted id. Only ids 1, 4, 5, 6, 7
     * and 9 have their own sound.
     */
    public static String getGoodsSound(int go) {
        String soundFile = null;
        switch (go) {
            case 1:
                soundFile = "buttons/goods_beer.mp3";
                break;
            case 4:
                soundFile = "buttons/goods_wood.mp3";
                break;
            case 5:
                soundFile = "buttons/goods_stone.mp3";
                break;
            case 6:
                soundFile = "buttons/goods_iron.mp3";
                break;
            case 7:
                soundFile = "buttons/goods_vegetable.mp3";
                break;
            // Id 8 and every id from 13 through 22 share the grain sound. For example, id 15
            // (swords) and id 22 (dairy) both return "buttons/goods_grain.mp3".
            case 8:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                soundFile = "buttons/goods_grain.mp3";
                break;
            case 9:
                soundFile = "buttons/goods_orchard.mp3";
                break;
            default:

                break;
        }
        return soundFile;
    }
}
