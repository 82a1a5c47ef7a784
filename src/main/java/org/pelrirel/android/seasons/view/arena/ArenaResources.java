/*
 * Maps arena positions and numeric codes to Android resource ids and strings, and checks battle
 * legion lists for usable targets. The tab lookups accept positions 0 to 2 and return 0 for
 * anything else. The opponent lookups treat codes 2 and 1 as distinct and send every other value
 * to a default entry. The target checks combine isAttackable with the two coordinate checks.
 */
package org.pelrirel.android.seasons.view.arena;

import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.BattleLegionResponse;

public class ArenaResources {

	public static int getTabIcon(int position) {
		int res = 0;
		switch (position) {
		case 0:
			res = R.drawable.tournament_battles_tab_selector;
			break;
		case 1:
			res = R.drawable.formation_tab_selector;
			break;
		case 2:
			res = R.drawable.tournament_ranking_tab_selector;
			break;
		}
		return res;
	}

	/**
	 * Same as getTabIcon except at position 1, which gets a different selector.
	 */
	public static int getTabIconRewards(int position) {
		int res = 0;
		switch (position) {
		case 0:
			res = R.drawable.tournament_battles_tab_selector;
			break;
		case 1:
			res = R.drawable.tournament_rewards_tab_selector;
			break;
		case 2:
			res = R.drawable.tournament_ranking_tab_selector;
			break;
		}
		return res;
	}
	
	public static int getTabTitle(int position) {
		int res = 0;
		switch (position) {
		case 0:
			res = (R.string.tournament_battles);
			break;
		case 1:
			res = (R.string.attacking_formation);
			break;
		case 2:
			res = (R.string.ranking);
			break;
		}
		return res;
	}
	
	/**
	 * An alternative title set for the same three positions, returning 0 for any other position.
	 */
	public static int getTabTitleAlt(int position) {
		int res = 0;
		switch (position) {
		case 0:
			res = R.string.join_alliance;
			break;
		case 1:
			res = R.string.rewards;
			break;
		case 2:
			res = R.string.arena_ranking_results;
			break;
		}
		return res;
	}

	/**
	 * Codes 2 and 1 pick the strong and normal labels. Any other value, including 0 or a negative,
	 * falls to the weak label, the same default that getSoldierIcon and the color lookups use.
	 */
	public static int getOpponentLabel(int type) {
		int res = 0;
		switch (type) {
		case 2:
			res = R.string.arena_opponent_strong;
			break;
		case 1:
			res = R.string.arena_opponent_normal;
			break;
		default:
			res = R.string.arena_opponent_weak;
			break;
		}
		return res;
	}

	public static int getSoldierIcon(int type) {
		int res = 0;
		switch (type) {
		case 2:
			res = R.drawable.soldier_red;
			break;
		case 1:
			res = R.drawable.soldier_yellow;
			break;
		default:
			res = R.drawable.soldier_green;
			break;
		}
		return res;
	}

	public static int getOpponentTextColor(int type) {
		int res = 0;
		switch (type) {
		case 2:
			res = R.color.TextColorNegative;
			break;
		case 1:
			res = R.color.Yellow;
			break;
		default:
			res = R.color.chat_player_name;
			break;
		}
		return res;
	}
	
	public static int getOpponentBrightColor(int type) {
		int res = 0;
		switch (type) {
		case 2:
			res = R.color.arena_strong_opponent_bright;
			break;
		case 1:
			res = R.color.Yellow;
			break;
		default:
			res = R.color.arena_weak_opponent_bright;
			break;
		}
		return res;
	}

	public static int getRankIcon(int rank) {
		// Starts as a transparent color, so ranks outside 0 to 3 show nothing. Rank 0 gives the
		// lock image, and 1 to 3 give the gold, silver and bronze images.
		int res = android.R.color.transparent;
		switch (rank) {
		case 3:
			res = R.drawable.arena_bronze;
			break;
		case 2:
			res = R.drawable.arena_silver;
			break;
		case 1:
			res = R.drawable.arena_gold;
			break;
		case 0:
			res = R.drawable.arena_lock;
			break;
		}
		return res;
	}

	public static String formatRank(int rank) {
		// Rank 0 shows as a dash. Any other value, negatives included, is printed as a number, so
		// 7 becomes "7".
		String res = "";
		if (rank == 0) {
			res = "-";
		} else {
			res = String.valueOf(rank);
		}
		return res;
	}
	
	public static int getRewardIcon(int type) {
		// Codes 3 to 6 share one image, and unlisted codes return 0.
		int res = 0;
		switch (type) {
		case 2:
			res = R.drawable.wheel_diamod;
			break;
		case 3:
		case 4:
		case 5:
		case 6:
			res = R.drawable.arena_resources_all;
			break;
		case 29:
			res = R.drawable.arena_vip;
			break;			
		}
		return res;
	}
	
	public static boolean hasTargets(
			List<BattleLegionResponse> targets) {
		// A null list counts as having no targets, and the loop stops at the first attackable
		// entry.
		if (targets != null) {
			for (BattleLegionResponse target : targets) {
				if (isAttackable(target)) {
					return true;
				}
			}
		}
		return false;
	}
	
	// True once the attackable targets together cover both the primary and the secondary stats.
	public static boolean hasReadyTargets(
			List<BattleLegionResponse> targets) {
		if (targets != null) {
			boolean hasReadyTargets = false;
			boolean hasReadySecondaryTargets = false;
			for (BattleLegionResponse target : targets) {
				if (isAttackable(target)) {
					// Both flags only ever switch to true, and they may come from different
					// targets. One attackable target with valid attacking coordinates and another
					// with valid defensive ones are enough to return true.
					hasReadyTargets = hasReadyTargets || hasValidStats(target);
					hasReadySecondaryTargets = hasReadySecondaryTargets || hasValidSecondaryStats(target);
					if (hasReadyTargets && hasReadySecondaryTargets) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static boolean isAttackable(BattleLegionResponse target) {
		// Putting the constant first means a null unit class counts as not a fortification. A unit
		// count of 0 or less is never attackable.
		return !"FORTIFICATION".equals(target.getUnitClass()) && target.getUnitCount() > 0;
	}
	
	public static boolean hasValidStats(BattleLegionResponse target) {
		// Negative coordinates make the stats unusable, while 0 is accepted.
		return target.getAttackingX() >= 0 && target.getAttackingY() >= 0;
	}

	public static boolean hasValidSecondaryStats(
			BattleLegionResponse target) {
		return target.getDefensiveX() >= 0 && target.getDefensiveY() >= 0;
	}
}
