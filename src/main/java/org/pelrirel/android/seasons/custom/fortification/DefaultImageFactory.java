/*
 * Default image set for the fortification slots, installed by FortificationsLayout when it is
 * built and replaceable through its setImageFactory. Each method maps positions 1, 2 and 3 to the
 * left wall, gate and right wall, and any other position to the single tower drawable used for
 * both slots 0 and 4.
 */
package org.pelrirel.android.seasons.custom.fortification;

import org.pelrirel.android.seasons.free.R;

public class DefaultImageFactory implements FortificationsLayout.ImageFactory {
    @Override
    public int getWallImage(int position) {
        int wallId;
        switch (position) {
            case 1:
                wallId = R.drawable.wall_left;
                break;
            case 2:
                wallId = R.drawable.gate_1;
                break;
            case 3:
                wallId = R.drawable.wall_right;
                break;
            default:
                wallId = R.drawable.tower_1;
                break;
        }
        return wallId;
    }

    /**
     * Gate and tower use their blue occupied variants; the side walls use their single occupied
     * image.
     */
    @Override
    public int getOccupiedImage(int position) {
        int wallId;
        switch (position) {
            case 1:
                wallId = R.drawable.wall_left_occupied;
                break;
            case 2:
                wallId = R.drawable.gate_occupied_blue;
                break;
            case 3:
                wallId = R.drawable.wall_right_occupied;
                break;
            default:
                wallId = R.drawable.tower_occupied_blue;
                break;
        }
        return wallId;
    }

    /**
     * Destroyed art with the same mapping; anything outside 1 to 3 gets the destroyed tower.
     */
    @Override
    public int getDestroyedImage(int position) {
        int wallId;
        switch (position) {
            case 1:
                wallId = R.drawable.wall_left_destroyed;
                break;
            case 2:
                wallId = R.drawable.gate_destroyed_1;
                break;
            case 3:
                wallId = R.drawable.wall_right_destroyed;
                break;
            default:
                wallId = R.drawable.tower_destroyed_1;
                break;
        }
        return wallId;
    }
}
