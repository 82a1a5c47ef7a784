/*
 * Supplies the arena drawables for the five fortification slots in three states: intact, occupied
 * and destroyed. FortificationsLayout asks it for a resource id whenever it paints a slot. It
 * numbers the slots 0 to 4 as left tower, left wall, gate, right wall and right tower.
 */
package org.pelrirel.android.seasons.custom.fortification;

import org.pelrirel.android.seasons.free.R;

public class ArenaImageFactory implements FortificationsLayout.ImageFactory {
    /**
     * Positions 1, 2 and 3 pick the left wall, gate and right wall. Every other value, including
     * both towers at 0 and 4, falls through to the shared tower image, so even an out-of-range
     * position still yields a drawable.
     */
    @Override
    public int getWallImage(int position) {
        int wallId;
        switch (position) {
            case 1:
                wallId = R.drawable.arena_wall_left;
                break;
            case 2:
                wallId = R.drawable.arena_gate;
                break;
            case 3:
                wallId = R.drawable.arena_wall_right;
                break;
            default:
                wallId = R.drawable.arena_tower;
                break;
        }
        return wallId;
    }

    /**
     * Uses the same position mapping as the intact image, with the occupied variants.
     */
    @Override
    public int getOccupiedImage(int position) {
        int wallId;
        switch (position) {
            case 1:
                wallId = R.drawable.arena_wall_left_occupied;
                break;
            case 2:
                wallId = R.drawable.arena_gate_occupied;
                break;
            case 3:
                wallId = R.drawable.arena_wall_right_occupied;
                break;
            default:
                wallId = R.drawable.arena_tower_occupied;
                break;
        }
        return wallId;
    }

    /**
     * Destroyed variants with the same mapping; the default branch again serves both towers.
     */
    @Override
    public int getDestroyedImage(int position) {
        int wallId;
        switch (position) {
            case 1:
                wallId = R.drawable.arena_wall_left_destroyed;
                break;
            case 2:
                wallId = R.drawable.arena_gate_destroyed;
                break;
            case 3:
                wallId = R.drawable.arena_wall_right_destroyed;
                break;
            default:
                wallId = R.drawable.arena_tower_destroyed;
                break;
        }
        return wallId;
    }
}
