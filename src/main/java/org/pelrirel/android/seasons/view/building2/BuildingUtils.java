/*
 * Static helpers for building type codes. They turn codes into localized display names and icon
 * resources, test a code against a fixed set, and render a "text level > next level" label with an
 * arrow image in place of the '>'. Unknown codes fall back to a sentinel in the lookups: an empty
 * string for names and -1 for icons. No helper keeps any state between calls.
 */
package org.pelrirel.android.seasons.view.building2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.Locale;

import org.pelrirel.android.seasons.custom.widget.AutofitTextView;
import org.pelrirel.android.seasons.free.R;

public class BuildingUtils {

    /**
     * The null check comes first because a switch on a null String throws NullPointerException.
     * Unknown codes also return an empty string, so a caller cannot tell a null type from an
     * unrecognised one. Each code maps to its own string resource, except the four tower codes,
     * which share one.
     */
    public static String getBuildingName(Context context, String buildingType) {
        if (buildingType == null) {
            return "";
        }

        String buildingName;
        switch (buildingType) {
            case "TH":
                buildingName = context.getString(R.string.town_hall);
                break;
            case "IM":
                buildingName = context.getString(R.string.iron_mine);
                break;
            case "LC":
                buildingName = context.getString(R.string.lumber_mill);
                break;
            case "SQ":
                buildingName = context.getString(R.string.stone_quarry);
                break;
            case "RD":
                buildingName = context.getString(R.string.resource_depot_title);
                break;
            case "VG":
                buildingName = context.getString(R.string.vegetable_garden);
                break;
            case "GF":
                buildingName = context.getString(R.string.grain_field);
                break;
            case "OR":
                buildingName = context.getString(R.string.orchard);
                break;
            case "GR":
                buildingName = context.getString(R.string.granary);
                break;
            case "HL":
                buildingName = context.getString(R.string.hunters_lodge);
                break;
            case "WM":
                buildingName = context.getString(R.string.weaponsmith);
                break;
            case "AM":
                buildingName = context.getString(R.string.armorsmith);
                break;
            case "GH":
                buildingName = context.getString(R.string.guild_hall);
                break;
            case "BR":
                buildingName = context.getString(R.string.brewery);
                break;
            case "TS":
                buildingName = context.getString(R.string.tsquare_title);
                break;
            case "BG":
                buildingName = context.getString(R.string.builders_guild_title);
                break;
            case "BS":
                buildingName = context.getString(R.string.blacksmith);
                break;
            case "NH":
                buildingName = context.getString(R.string.neighborhood);
                break;
            case "CL":
                buildingName = context.getString(R.string.clinic);
                break;
            case "SC":
                buildingName = context.getString(R.string.school);
                break;
            case "TP":
                buildingName = context.getString(R.string.trading_post);
                break;
            case "MA":
                buildingName = context.getString(R.string.military_academy);
                break;
            case "ST":
                buildingName = context.getString(R.string.military_stables);
                break;
            case "AR":
                buildingName = context.getString(R.string.military_archery);
                break;
            case "IB":
                buildingName = context.getString(R.string.military_barracks);
                break;
            case "SW":
                buildingName = context.getString(R.string.military_siege_workshop);
                break;
            case "ST2T":
                buildingName = context.getString(R.string.military_stables_elite);
                break;
            case "AR2T":
                buildingName = context.getString(R.string.military_archery_elite);
                break;
            case "IB2T":
                buildingName = context.getString(R.string.military_barracks_elite);
                break;
            case "SW2T":
                buildingName =  context.getString(R.string.military_siege_workshop_elite);
                break;
            case "ST3T":
                buildingName = context.getString(R.string.military_stables_veteran);
                break;
            case "AR3T":
                buildingName = context.getString(R.string.military_archery_veteran);
                break;
            case "IB3T":
                // Only this name is trimmed of surrounding whitespace; every other name is
                // returned exactly as the resource holds it.
                buildingName = context.getString(R.string.military_barracks_veteran).trim();
                break;
            case "SW3T":
                buildingName = context.getString(R.string.military_siege_workshop_veteran);
                break;
            case "CC":
                buildingName = context.getString(R.string.keep);
                break;
            case "FTR":
                buildingName = context.getString(R.string.fortress);
                break;
            case "WL":
                buildingName = context.getString(R.string.fortification_wall);
                break;
            // The four directional tower codes resolve to the same name, so the displayed name
            // does not distinguish between them.
            case "TWRW":
            case "TWRE":
            case "TWRS":
            case "TWRN":
                buildingName = context.getString(R.string.fortification_tower);
                break;
            case "GAT":
                buildingName = context.getString(R.string.fortification_city_gate);
                break;
            case "MOA":
                buildingName = context.getString(R.string.fortification_moat);
                break;
            case "VA":
                buildingName = context.getString(R.string.vault);
                break;
            case "AY":
                buildingName = context.getString(R.string.armory);
                break;
            case "CF":
                buildingName = context.getString(R.string.cattle_farm);
                break;
            case "SO":
                buildingName = context.getString(R.string.scouts);
                break;
            case "TPL":
                buildingName = context.getString(R.string.temple);
                break;
            case "MC":
                buildingName = context.getString(R.string.mercenary_camp);
                break;
            default:
                buildingName = "";
        }

        return buildingName;
    }

    /**
     * Only the listed military and farm codes have icons, and the three tiers of each military
     * building share a single icon. Any other code returns -1, which is not a usable resource id,
     * so callers have to check for it before loading a drawable.
     */
    public static int getBuildingIconRes(String buildingType) {
        int buildingIconRes;
        switch (buildingType) {
            case "ST":
            case "ST2T":
            case "ST3T":
                buildingIconRes = R.drawable.stable_icon;
                break;
            case "AR":
            case "AR2T":
            case "AR3T":
                buildingIconRes = R.drawable.archery_icon;
                break;
            case "SW":
            case "SW2T":
            case "SW3T":
                buildingIconRes = R.drawable.siege_weapons_icon;
                break;
            case "IB":
            case "IB2T":
            case "IB3T":
                buildingIconRes = R.drawable.infantry_barracks_icon;
                break;
            case "GF":
                buildingIconRes = R.drawable.grain_field_icon;
                break;
            case "OR":
                buildingIconRes = R.drawable.orchard_icon;
                break;
            case "VG":
                buildingIconRes = R.drawable.vegetable_garden_icon;
                break;
            case "CF":
                buildingIconRes = R.drawable.cowfarm_icon;
                break;
            default:
                buildingIconRes = -1;
        }

        return buildingIconRes;
    }

    /**
     * True for exactly the thirteen codes listed across the branches; splitting them into several
     * branches does not change the result. Any other code returns false, matching is
     * case-sensitive, and code must be non-null because equals is called on it.
     */
    public static boolean isSpecialBuilding(String code) {
        boolean isSpecial = false;
        if (code.equals("S22") || code.equals("S23") || code.equals("S52")) {
            isSpecial = true;
        } else if (code.equals("S24") || code.equals("S25") || code.equals("S53")) {
            isSpecial = true;
        } else if (code.equals("S26") || code.equals("S54")) {
            isSpecial = true;
        } else if (code.equals("S28") || code.equals("S55")) {
            isSpecial = true;
        } else if (code.equals("S41") || code.equals("S56")) {
            isSpecial = true;
        } else if (code.equals("S57")) {
            isSpecial = true;
        }
        return isSpecial;
    }

    public static void setLevelArrowText(AutofitTextView view, String textLeft, int level) {
        String text;
        // Level 0 omits the current level, so "Town" becomes "Town > 1"; Locale.US keeps the
        // digits ASCII whatever the device locale.
        if (level == 0) {
            text = String.format(Locale.US, "%s > 1", textLeft);
        } else {
            text = String.format(Locale.US, "%s %d > %d", textLeft, level, level + 1);
        }

        // indexOf finds the first '>', so a textLeft that itself contains '>' would receive the
        // arrow there instead. Example: "Level" with level 2 gives "Level 2 > 3"; '>' is at index
        // 8, so the span covers index 8 up to, but not including, 9.
        int index = text.indexOf('>');

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);

        // The '>' character is replaced by the arrow image.
        ImageSpan span = new ImageSpan(view.getContext(), R.drawable.arrow_tittle,
                DynamicDrawableSpan.ALIGN_BASELINE);

        int length = index + 1;
        builder.setSpan(span, index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setTextScaleFactor(0.9f);
        view.setText(builder, TextView.BufferType.SPANNABLE);

        builder.clear();
        builder.clearSpans();
    }
}
