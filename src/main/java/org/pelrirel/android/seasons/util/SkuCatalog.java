/*
 * Holds seventeen product ids in private constants and exposes each one through a numbered slot
 * getter. getSkuValue maps an id to a fixed value of 75, 150 or 750, and returns 0 for ids it does
 * not know. isPremiumSku treats the ids in slots 7 and 8 as premium. getAwardCollectedKey returns
 * a fixed key string.
 */
package org.pelrirel.android.seasons.util;

public final class SkuCatalog {

    /**
     * A String switch throws NullPointerException on a null sku. Case labels must be distinct
     * compile-time constants, so the ids must stay static final literals with different values.
     * Example: the id from getSkuSlot7() gives 150, and an unknown id gives 0.
     */
    public static int getSkuValue(String sku) {
        switch (sku) {
            case SkuCatalog.sku1:
            case SkuCatalog.sku4:
            case SkuCatalog.sku8:
            case SkuCatalog.sku9:
            case SkuCatalog.sku12:
            case SkuCatalog.sku15:
                return 75;
            case SkuCatalog.sku2:
            case SkuCatalog.sku5:
            case SkuCatalog.sku7:
            case SkuCatalog.sku10:
            case SkuCatalog.sku13:
            case SkuCatalog.sku16:
                return 150;
            case SkuCatalog.sku3:
            case SkuCatalog.sku6:
            case SkuCatalog.sku11:
            case SkuCatalog.sku14:
            case SkuCatalog.sku17:
                return 750;
            default:
                return 0;
        }
    }

    /**
     * Slot numbers match the constant suffixes. Because the constants are private, these getters
     * are the only way for outside code to reach the ids.
     */
    public static String getSkuSlot1() {
        return sku1;
    }

    public static String getSkuSlot2() {
        return sku2;
    }

    public static String getSkuSlot3() {
        return sku3;
    }

    public static String getSkuSlot4() {
        return sku4;
    }

    public static String getSkuSlot5() {
        return sku5;
    }

    public static String getSkuSlot6() {
        return sku6;
    }

    public static String getSkuSlot7() {
        return sku7;
    }

    public static String getSkuSlot8() {
        return sku8;
    }

    public static String getSkuSlot9() {
        return sku9;
    }

    public static String getSkuSlot10() {
        return sku10;
    }

    public static String getSkuSlot11() {
        return sku11;
    }

    public static String getSkuSlot12() {
        return sku12;
    }

    public static String getSkuSlot13() {
        return sku13;
    }

    public static String getSkuSlot14() {
        return sku14;
    }

    public static String getSkuSlot15() {
        return sku15;
    }

    public static String getSkuSlot16() {
        return sku16;
    }

    public static String getSkuSlot17() {
        return sku17;
    }

    public static String getAwardCollectedKey() {
        return "award_collected";
    }

    /**
     * Calls equals on sku, so a null sku throws. By getSkuValue, slot 8 is worth 75 and slot 7 is
     * worth 150.
     */
    public static boolean isPremiumSku(String sku) {
        return (sku.equals(getSkuSlot8()) || sku.equals(getSkuSlot7()));
    }

    /**
     * These values feed the case labels in getSkuValue, so changing one changes which value that
     * id maps to.
     */
    private static final String sku1 = "PLACEHOLDER_SERVICE_ID_01";
    private static final String sku2 = "PLACEHOLDER_SERVICE_ID_02";
    private static final String sku3 = "PLACEHOLDER_SERVICE_ID_03";
    private static final String sku4 = "PLACEHOLDER_SERVICE_ID_04";
    private static final String sku5 = "PLACEHOLDER_SERVICE_ID_05";
    private static final String sku6 = "PLACEHOLDER_SERVICE_ID_06";
    private static final String sku7 = "PLACEHOLDER_SERVICE_ID_07";
    private static final String sku8 = "PLACEHOLDER_SERVICE_ID_08";
    private static final String sku9 = "PLACEHOLDER_SERVICE_ID_09";
    private static final String sku10 = "PLACEHOLDER_SERVICE_ID_10";
    private static final String sku11 = "PLACEHOLDER_SERVICE_ID_11";
    private static final String sku12 = "PLACEHOLDER_SERVICE_ID_12";
    private static final String sku13 = "PLACEHOLDER_SERVICE_ID_13";
    private static final String sku14 = "PLACEHOLDER_SERVICE_ID_14";
    private static final String sku15 = "PLACEHOLDER_SERVICE_ID_15";
    private static final String sku16 = "PLACEHOLDER_SERVICE_ID_16";
    private static final String sku17 = "PLACEHOLDER_SERVICE_ID_17";
}
