/*
 * Static helpers for research list rows: compute a research's displayed level, turn it into label
 * text, and map a research type code to its drawable.
 */
package org.pelrirel.android.seasons.view.buildings;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.ResearchListItem;

public class ResearchUtils {

	public static int getDisplayLevel(ResearchListItem research) {
    	// Reason 6 shows the data level as it is; any other reason shows one less. For example,
    	// level 3 displays as 2, or as 3 when the reason is 6.
    	return research.getUnavailableReason() == 6 ? research.getData().getLevel().intValue()
				: research.getData().getLevel().intValue() - 1;
	}
	
	public static String formatLevel(int level) {
    	// Zero becomes an empty string, so the row title shows only the name; for example, 2
    	// becomes "2".
    	return level == 0 ? "" : String.valueOf(level);
	}
    
	public static int getResearchIcon(String img) {
		// This initial drawable remains only for CC and ADC, which break without assigning; any
		// unlisted code gets the grain field icon. A null code throws NullPointerException, as
		// with any switch on a String.
		int icon = R.drawable.trading_cart_capacity;
		switch (img) {
			case "FT":
				icon = R.drawable.farming_tools; break;
			case "GT":
				icon = R.drawable.gardening_tools; break;
			case "OT":
				icon = R.drawable.orcharding_tools; break;
			case "WT":
				icon = R.drawable.wood_cutting_tools; break;
			case "SMT":
				icon = R.drawable.stone_mining_tools; break;
			case "IMT":
				icon = R.drawable.iron_mining_tools; break;
			case "BT":
				icon = R.drawable.construction_tools; break;
			case "BTCH":
				icon = R.drawable.butchery; break;
			case "DR":
				icon = R.drawable.dairy_products; break;
			case "TNR":
				icon = R.drawable.tannery; break;
			case "CT":
				icon = R.drawable.combat_training; break;
			case "MOB":
				icon = R.drawable.mobilization; break;
			case "MC":
				icon = R.drawable.melee_combat; break;
			case "ARC":
				icon = R.drawable.archery; break;
			case "ARM":
				icon = R.drawable.armor; break;
			case "GR":
				icon = R.drawable.upgrade_garrison; break;
			case "MD":
				icon = R.drawable.logistics; break;
			case "SAT":
				icon = R.drawable.siege_attack; break;
			case "SDF":
				icon = R.drawable.siege_defence; break;
			case "FDF":
				icon = R.drawable.fortification; break;
			case "CC":
			case "ADC":
				break;
			case "AA":
				icon = R.drawable.offensive_doctrine; break;
			case "AD":
				icon = R.drawable.defensive_doctrine; break;
			case "AESP":
				icon = R.drawable.intelligence_network; break;
			case "AADM":
				icon = R.drawable.administration; break;
			case "AIMT":
				icon = R.drawable.mining; break;
			case "AWT":
				icon = R.drawable.forestry; break;
			case "ASMT":
				icon = R.drawable.excavation; break;
			case "ADT":
				icon = R.drawable.advanced_combat_training; break;
			case "FG":
				icon = R.drawable.farmers_guild; break;
			case "BG":
				icon = R.drawable.breeders_guild; break;
			case "UTO":
				icon = R.drawable.united_offense; break;
			case "UTD":
				icon = R.drawable.united_defense; break;
	
			default:
				icon = R.drawable.grain_field_icon;
				break;
		}
		return icon;
	}

}
