/*
 * Maps building type codes and levels to asset image paths, and works out on-screen rectangles for
 * buildings. A type code picks a path template and a tier rule. The tier is computed from the
 * level and filled into the template's %d or %s slot with US digits. When a type has no template,
 * the public lookups fall back to an image name carried by the building object. The rectangle code
 * loads the resolved bitmap through the app's village cache and sizes the rectangle from it,
 * except for two types that get fixed rectangles.
 */
package org.pelrirel.android.seasons.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Locale;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.BuildingData;

public class BuildingImages {

	/**
	 * Returns null when the type has no template, so callers must supply their own fallback. For
	 * example, "CL" at level 12 gives tier 12/10+1 = 2 and "civil/clinic_t2.png".
	 */
	public static String getBuildingImagePath(String buildingType, int level) {
		String format = getImagePathTemplate(buildingType);
		if (format != null) {
			int tier = getBuildingTier(buildingType, level);
			format = String.format(Locale.US, format, tier);
		}
		return format;
	}

	/**
	 * Switching on a String throws NullPointerException for null, so buildingType must be non-null
	 * here and in every other switch of this class. Numbered variants such as "IB2T" and "IB3T"
	 * share the base code's template.
	 */
	private static String getImagePathTemplate(String buildingType) {
		switch (buildingType) {
		case "TS":
			return "town_square_t%d.png";
		case "VA":
			return "vault_t%d.png";

		case "TH":
			return "civil/town_hall_t%d.png";
		case "BG":
			return "civil/builders_guild_t%d.png";
		case "SC":
			return "civil/school_t%d.png";
		case "CL":
			return "civil/clinic_t%d.png";
		case "GH":
			return "civil/guild_hall_t%d.png";
		case "NH":
			return "civil/houses_t%d.png";

		case "GR":
			return "food_production/granary_t%d.png";
		case "CF":
			return "food_production/cowfarm_t%d.png";
		case "HL":
			return "food_production/hunters_lodge_t%d.png";
		case "BR":
			return "food_production/brewery_t%d.png";
		case "BS":
			return "food_production/workshop_t%d.png";

		case "AM":
			return "goods_production/armorsmith_t%d.png";
		case "WM":
			return "goods_production/weaponsmith_t%d.png";

		case "IM":
			return "mine/iron_mine_t%d.png";
		case "SQ":
			return "mine/stone_quarry_t%d.png";
		case "LC":
			return "mine/lumber_camp_t%d.png";
		case "RD":
			return "mine/resource_depot_t%d.png";

		case "TP":
			return "trading/trading_post_t%d.png";

		case "MA":
			return "military/military_academy_t%d.png";
		case "CC":
			return "military/military_center_t%d.png";
		case "AY":
			return "military/armory_t%d.png";

		case "IB":
		case "IB2T":
		case "IB3T":
			return "military/infantry_barracks_t%d.png";
		case "ST":
		case "ST2T":
		case "ST3T":
			return "military/cavalry_barracks_t%d.png";
		case "AR":
		case "AR2T":
		case "AR3T":
			return "military/archer_barracks_t%d.png";
		case "SW":
		case "SW2T":
		case "SW3T":
			return "military/siege_weapons_t%d.png";
		case "SO":
			return "military/scouts_outpost_t%d.png";

		case "GAT":
			return "military/gate_t%d.png";
		case "TWRW":
			return "military/west_tower_t%d.png";
		case "TWRS":
			return "military/south_tower_t%d.png";
		case "TWRN":
			return "military/north_tower_t%d.png";
		case "TWRE":
			return "military/east_tower_t%d.png";

		default:
			return null;
		}
	}

	/**
	 * Codes without a rule here get tier 1, so their template still formats as _t1.
	 */
	private static int getBuildingTier(String buildingType, int level) {
		switch (buildingType) {
		case "TS":
			// One tier per 5 levels, capped at 3: level 7 gives 7/5+1 = 2, and levels 10 and above
			// give 3.
			return getSteppedTier(level, 3, 5);
		case "GH":
			return getHalfLevelTier(level);
		case "TWRW":
		case "TWRS":
		case "TWRN":
		case "TWRE":
		case "GAT":
		case "WL":
		case "MOA":
			// A tier every 15 levels, capped at 2: level 14 gives 1, and level 15 or higher gives
			// 2.
			return getSteppedTier(level, 2, 15);
		case "AY":
		case "SO":
		case "CC":
		case "AR":
		case "AR2T":
		case "AR3T":
		case "IB":
		case "IB2T":
		case "IB3T":
		case "ST":
		case "ST2T":
		case "ST3T":
		case "SW":
		case "SW2T":
		case "SW3T":
		case "BG":
		case "SC":
		case "CL":
			// Levels 0-9 give tier 1, 10-19 give 2, and 20 and above give 3; the group below uses
			// the identical rule.
			return getSteppedTier(level, 3, 10);
		case "TH":
			return getTownHallTier(level);
		case "NH":
			return getHouseLevelIndex(level);

		case "GR":
		case "BR":
		case "IM":
		case "SQ":
		case "LC":
		case "RD":
		case "TP":
		case "VA":
		case "AM":
		case "WM":
			return getSteppedTier(level, 3, 10);
		case "HL":
			return getHuntersLodgeTier(level);
		default:
			return 1;
		}
	}

	/**
	 * Two levels per tier, capped at 3: levels 1-2 give 1, 3-4 give 2, and 5 and above give 3.
	 * Level 0 also gives 1, because integer division truncates -1/2 to 0.
	 */
	private static int getHalfLevelTier(int level) {
		int tier = (level - 1) / 2 + 1;
		return tier <= 3 ? tier : 3;
	}

	/**
	 * Tier 1 below level 5, tier 2 for levels 5-7, and tier 3 from level 8.
	 */
	private static int getHuntersLodgeTier(int level) {
		if (level < 5) {
			return 1;
		}
		return level < 8 ? 2 : 3;
	}

	/**
	 * Levels above 5 clamp to 5; any level up to 5, including zero or negative values, passes
	 * through unchanged.
	 */
	private static int getTownHallTier(int level) {
		return level > 5 ? 5 : level;
	}

	/**
	 * Returns an image index rather than a small tier. Levels below 11 stay as they are, levels
	 * 11-30 advance one index per two levels (13 gives 12, 30 gives 20), and anything above 30 is
	 * pinned to 20, so the index never exceeds 20.
	 */
	private static int getHouseLevelIndex(int level) {
		if (level >= 11) {
			if (level > 30) {
				level = 20;
			} else {
				level = (level - 11) / 2 + 11;
			}
		}
		return level;
	}

	/**
	 * Integer division makes the first tier cover levels 0 to perTier-1. For example, level 25
	 * with perTier 10 gives 3, which maxTier then clamps.
	 */
	private static int getSteppedTier(int level, int maxTier, int perTier) {
		int tier = level / perTier + 1;
		return tier <= maxTier ? tier : maxTier;
	}

	/**
	 * Counts "SO" alongside the twelve numbered barracks codes; every other code, including "MA"
	 * and "CC", returns false.
	 */
	public static boolean isBarracksCode(String code) {
		switch (code) {
		case "IB":
		case "ST":
		case "AR":
		case "SW":
		case "IB2T":
		case "ST2T":
		case "AR2T":
		case "SW2T":
		case "IB3T":
		case "ST3T":
		case "AR3T":
		case "SW3T":
		case "SO":
			return true;
		default:
			return false;
		}
	}

	/**
	 * Tries the type-based image first and falls back to the BuildingData image name, wrapped with
	 * the same villagePath argument 6 that the default branch of getBuildingImage uses.
	 */
	public static String getBuildingIcon(BuildingData building) {
		String icon = getBuildingImage(building.getType(), building.getLevel());
		if (icon == null) {
			icon = ImageUtil.villagePath(6, building.getImage());
		}

		return icon;
	}

	/**
	 * Some codes map to fixed or separately tiered paths before the general template lookup. The
	 * four tower codes share one image and differ only by tier. Returns null for a type that has
	 * no path.
	 */
	public static String getBuildingImage(String type, int level) {
		switch (type) {
		case "VG":
			return "village/fall/vegetable_garden.png";
		case "OR":
			return "village/fall/orchard.png";

		case "MC":
			return "village/summer/mercenary_camp_t1.png";
		case "MOA":
			return "village/summer/moat.png";
		case "ALC":
			return "village/summer/alliance_castle_t5.png";

		case "GAT":
			return format("village/summer/gate_t%s.png", type, level);
		case "TWRW":
		case "TWRS":
		case "TWRN":
		case "TWRE":
			return format("village/summer/tower_t%s.png", type, level);
		case "WL":
			return format("village/summer/wall_t%s.png", type, level);
		case "FTR":
			return "village/summer/fortress_1.png";

		case "GF":
			return "village/monthly_buildigs/grain_field.png";

		default:
			String buildingImage = getBuildingImagePath(type, level);
			return buildingImage != null ? ImageUtil.villagePath(6, buildingImage) : null;
		}
	}

	/**
	 * The %s slot receives the Integer tier, printed as decimal digits; for example, "WL" at level
	 * 20 gives "village/summer/wall_t2.png".
	 */
	private static String format(String resId, String buildingType, int level) {
		int tier = getBuildingTier(buildingType, level);
		return String.format(Locale.US, resId, tier);
	}

	/**
	 * Returns null for a null building or when the bitmap cannot be loaded.
	 */
	public static Rect getBuildingRect(Context context, AccountBuildingResponse building) {
		Rect rect = null;
		if (building != null) {
			switch (building.getType()) {
			case "WL":
				// WL and MOA get fixed 10x10 rectangles without loading any bitmap.
				rect = new Rect(1835, 1310, 1845, 1320);
				break;
			case "MOA":
				rect = new Rect(1345, 1345, 1355, 1355);
				break;
			case "NH":
				rect = getBitmapRect(context, building);
				// For levels up to 5, the top edge moves down by 139 while the bottom stays put,
				// so the rectangle loses 139 pixels of height. The null check covers a failed
				// bitmap load.
				if (rect != null && building.getLevel() <= 5) {
					rect.top += 139;
				}
				break;
			default:
				rect = getBitmapRect(context, building);
				break;
			}
		}
		return rect;
	}

	/**
	 * The rectangle starts at the building's x and y and takes the loaded bitmap's width and
	 * height.
	 */
	private static Rect getBitmapRect(Context context, AccountBuildingResponse building) {
		Rect destination = null;
		Bitmap bitmap = loadBuildingBitmap(context, building);
		if (bitmap != null) {
			destination = new Rect();
			destination.left = building.getX();
			destination.right = destination.left + bitmap.getWidth();

			destination.top = building.getY();
			destination.bottom = destination.top + bitmap.getHeight();
		}
		return destination;
	}

	/**
	 * Uses the template path when the type has one and the response's own building image
	 * otherwise. It then wraps the path with villagePath argument 1 and loads it through the
	 * shared village cache.
	 */
	private static Bitmap loadBuildingBitmap(Context context, AccountBuildingResponse building) {
		String path = BuildingImages.getBuildingImagePath(building.getType(), building.getLevel());
		path = ImageUtil.villagePath(1, path == null ? building.getBuildingImage() : path);

		return ImageUtil.loadBitmap(context, ImperiaSeasonsApp.getVillageCache(), path);
	}
}
