package org.pelrirel.android.seasons.view.inventory;

public class InventoryUtils {
    /**
     * True for reward types that arrive as items in the inventory (the special items: resource
     * packs, troop ranks and the like); equipment and plain resources go straight to the village.
     */
    public static boolean isInventoryReward(int type) {
        // Equipment is left out even when it also counts as a special item.
        return ItemHelper.isSpecialItem(type) && !ItemHelper.isEquipmentItem(type);
    }
}
