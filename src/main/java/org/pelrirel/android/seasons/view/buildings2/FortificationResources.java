/*
 * Static lookups that map a fortification type key to a string or drawable resource id, used by
 * FortificationBuildingFragment for its title and garrison image. Neither lookup fails on an
 * unknown key, because each has a default.
 */
package org.pelrirel.android.seasons.view.buildings2;

import org.pelrirel.android.seasons.free.R;

public class FortificationResources {
	
	public static int getNameResId(String key) {
		int nameRedId;
		switch (key) {
		case "GAT":
			nameRedId = R.string.fortification_city_gate;
			break;
		case "WL":
			nameRedId = R.string.fortification_wall;
			break;
		case "TWRW":
		case "TWRN":
		case "TWRE":
		case "TWRS":
			nameRedId = R.string.fortification_tower;
			break;
		// Unknown keys share the moat's name rather than having no name.
		case "MOA":
		default:
			nameRedId = R.string.fortification_moat;
			break;

		}

		return nameRedId;
	}
	
	
	public static int getGarrisonImageResId(String key) {
		int resId;
		switch (key) {
		case "WL":
		case "GAT":
			resId = R.drawable.wall_gate_garrison_big;
			break;
		case "TWRW":
		case "TWRN":
		case "TWRE":
		case "TWRS":
			resId = R.drawable.tower_garrison_big;
			break;
		// The moat and any unknown key get the defence drawable.
		default:
			resId = R.drawable.defence;
			break;
		}
		return resId;
	}
}
