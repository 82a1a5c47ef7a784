/*
 * Static lookup tables that turn a VIP level (1 to 10) or a bonus type number into a drawable
 * resource id. Each method is a switch that falls back to a fixed drawable for any value it has no
 * case for, so none of them fails on bad input. The VIP screens choose the per-level variant
 * (active, inactive, no ribbon, nothing) by comparing a level with the player's current level.
 * getBonusIcon maps the type of each PremiumBonus to its row icon.
 */
package org.pelrirel.android.seasons.view.premium;

import org.pelrirel.android.seasons.free.R;

public class PremiumIcons {
	/**
	 * There is no case for level 1, so level 1 and every value outside 2 to 10 return the level 2
	 * drawable. VipFragment and VipBonusesFragment ask for this icon only for levels above the
	 * current level.
	 */
	public static int getInactiveNothingLevelIcon(int level) {
		switch (level) {
			case 2:
				return R.drawable.vip_inactive_nothing_lvl_02;
			case 3:
				return R.drawable.vip_inactive_nothing_lvl_03;
			case 4:
				return R.drawable.vip_inactive_nothing_lvl_04;
			case 5:
				return R.drawable.vip_inactive_nothing_lvl_05;
			case 6:
				return R.drawable.vip_inactive_nothing_lvl_06;
			case 7:
				return R.drawable.vip_inactive_nothing_lvl_07;
			case 8:
				return R.drawable.vip_inactive_nothing_lvl_08;
			case 9:
				return R.drawable.vip_inactive_nothing_lvl_09;
			case 10:
				return R.drawable.vip_inactive_nothing_lvl_10;
			default:
				return R.drawable.vip_inactive_nothing_lvl_02;
		}
	}

	/**
	 * Levels 1 to 10 map to their own drawable. Any other value, such as 0, 11 or a negative
	 * level, returns the level 1 drawable.
	 */
	public static int getActiveNoRibbonIcon(int level) {
		switch (level) {
			case 1:
				return R.drawable.vip_active_no_ribbon_lvl_01;
			case 2:
				return R.drawable.vip_active_no_ribbon_lvl_02;
			case 3:
				return R.drawable.vip_active_no_ribbon_lvl_03;
			case 4:
				return R.drawable.vip_active_no_ribbon_lvl_04;
			case 5:
				return R.drawable.vip_active_no_ribbon_lvl_05;
			case 6:
				return R.drawable.vip_active_no_ribbon_lvl_06;
			case 7:
				return R.drawable.vip_active_no_ribbon_lvl_07;
			case 8:
				return R.drawable.vip_active_no_ribbon_lvl_08;
			case 9:
				return R.drawable.vip_active_no_ribbon_lvl_09;
			case 10:
				return R.drawable.vip_active_no_ribbon_lvl_10;
			default:
				return R.drawable.vip_active_no_ribbon_lvl_01;
		}
	}

	/**
	 * Used for levels below the current one. Values outside 1 to 10 fall back to the level 1
	 * drawable.
	 */
	public static int getInactiveNoRibbonIcon(int level) {
		switch (level) {
			case 1:
				return R.drawable.vip_inactive_no_ribbon_lvl_01;
			case 2:
				return R.drawable.vip_inactive_no_ribbon_lvl_02;
			case 3:
				return R.drawable.vip_inactive_no_ribbon_lvl_03;
			case 4:
				return R.drawable.vip_inactive_no_ribbon_lvl_04;
			case 5:
				return R.drawable.vip_inactive_no_ribbon_lvl_05;
			case 6:
				return R.drawable.vip_inactive_no_ribbon_lvl_06;
			case 7:
				return R.drawable.vip_inactive_no_ribbon_lvl_07;
			case 8:
				return R.drawable.vip_inactive_no_ribbon_lvl_08;
			case 9:
				return R.drawable.vip_inactive_no_ribbon_lvl_09;
			case 10:
				return R.drawable.vip_inactive_no_ribbon_lvl_10;
			default:
				return R.drawable.vip_inactive_no_ribbon_lvl_01;
		}
	}

	/**
	 * VipFragment uses this for the next-level crown, so it is called with currentLevel + 1 and
	 * only while the current level is below 10. Out-of-range values return level 1.
	 */
	public static int getInactiveIcon(int level) {
		switch (level) {
			case 1:
				return R.drawable.vip_inactive_lvl_01;
			case 2:
				return R.drawable.vip_inactive_lvl_02;
			case 3:
				return R.drawable.vip_inactive_lvl_03;
			case 4:
				return R.drawable.vip_inactive_lvl_04;
			case 5:
				return R.drawable.vip_inactive_lvl_05;
			case 6:
				return R.drawable.vip_inactive_lvl_06;
			case 7:
				return R.drawable.vip_inactive_lvl_07;
			case 8:
				return R.drawable.vip_inactive_lvl_08;
			case 9:
				return R.drawable.vip_inactive_lvl_09;
			case 10:
				return R.drawable.vip_inactive_lvl_10;
			default:
				return R.drawable.vip_inactive_lvl_01;
		}
	}

	/**
	 * Same 1 to 10 table as the other level methods, with the level 1 drawable as the fallback.
	 */
	public static int getInactiveCrownIcon(int level) {
		switch (level) {
			case 1:
				return R.drawable.vip_inactive_crown_lvl_01;
			case 2:
				return R.drawable.vip_inactive_crown_lvl_02;
			case 3:
				return R.drawable.vip_inactive_crown_lvl_03;
			case 4:
				return R.drawable.vip_inactive_crown_lvl_04;
			case 5:
				return R.drawable.vip_inactive_crown_lvl_05;
			case 6:
				return R.drawable.vip_inactive_crown_lvl_06;
			case 7:
				return R.drawable.vip_inactive_crown_lvl_07;
			case 8:
				return R.drawable.vip_inactive_crown_lvl_08;
			case 9:
				return R.drawable.vip_inactive_crown_lvl_09;
			case 10:
				return R.drawable.vip_inactive_crown_lvl_10;
			default:
				return R.drawable.vip_inactive_crown_lvl_01;
		}
	}

	/**
	 * Gives the current-level crown in VipFragment. For example, level 7 returns the level 7
	 * drawable, and 0 or 11 returns level 1.
	 */
	public static int getActiveIcon(int level) {
		switch (level) {
			case 1:
				return R.drawable.vip_active_lvl_01;
			case 2:
				return R.drawable.vip_active_lvl_02;
			case 3:
				return R.drawable.vip_active_lvl_03;
			case 4:
				return R.drawable.vip_active_lvl_04;
			case 5:
				return R.drawable.vip_active_lvl_05;
			case 6:
				return R.drawable.vip_active_lvl_06;
			case 7:
				return R.drawable.vip_active_lvl_07;
			case 8:
				return R.drawable.vip_active_lvl_08;
			case 9:
				return R.drawable.vip_active_lvl_09;
			case 10:
				return R.drawable.vip_active_lvl_10;
			default:
				return R.drawable.vip_active_lvl_01;
		}
	}

	/**
	 * Cases cover types 1 to 11 but are not in numeric order. Type 5 is listed last and returns
	 * the same drawable as the default, so an unknown type such as 0 or 12 looks exactly like type
	 * 5.
	 */
	public static int getBonusIcon(int bonusType) {
		switch (bonusType) {
			case 1:
				return R.drawable.population_vip;
			case 2:
				return R.drawable.voult_vip;
			case 3:
				return R.drawable.granary_vip;
			case 4:
				return R.drawable.resource_depot;
			case 6:
				return R.drawable.daily_missions_individual;
			case 7:
				return R.drawable.daily_missions_alliance;
			case 8:
				return R.drawable.daily_missions_vip;
			case 9:
				return R.drawable.daily_turn;
			case 10:
				return R.drawable.daily_diamond;
			case 11:
				return R.drawable.turn_vip;
			case 5:
				return R.drawable.happiness_vip;
			default:
				return R.drawable.happiness_vip;
		}
	}
}
