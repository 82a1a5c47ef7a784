/*
 * Holds two public static arrays of drawable resource ids: four village state images and nine
 * marker images, where each id's array position is its index.
 */
package org.pelrirel.android.seasons.util;

import org.pelrirel.android.seasons.free.R;

public class DrawableIds {

    public static final int[] stateDrawableIds = new int[] {
            R.drawable.village_level_up_active, R.drawable.village_tile_active,
            R.drawable.village_level_up_hover, R.drawable.village_tile_hover};

    public static final int[] markerDrawableIds = new int[] {
            R.drawable.marker_army_blue, R.drawable.marker_army_green, R.drawable.marker_army_red,
            R.drawable.marker_army_yellow, R.drawable.marker_attack, R.drawable.marker_fallen,
            R.drawable.marker_gate, R.drawable.marker_reinforce, R.drawable.marker_siege};

}
