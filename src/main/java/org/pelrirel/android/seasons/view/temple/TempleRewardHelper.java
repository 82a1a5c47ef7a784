/*
 * Stateless static lookups used by the temple views. Integer codes carried by temple rewards and
 * chests are turned into drawable resource ids, and a reward's maximum amount is turned into
 * display text using string resources. The class keeps no fields, so its methods can be called in
 * any order and from any screen. Only getRewardText needs a Context, to resolve its strings.
 */
package org.pelrirel.android.seasons.view.temple;

import android.content.Context;

import java.util.Locale;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.TempleRewardResponse;

public class TempleRewardHelper {

	/**
	 * Maps a reward icon code to its temple drawable. A code with no case, for example 1 or 2,
	 * returns 0, so the caller gets no resource id. Several codes can share one image: 13 and 25
	 * both give temple_food.
	 */
	public static int getTempleIcon(int iconId) {
		int imageId = 0;
		switch (iconId) {
            // Codes 72 to 75 select the unit class medal images.
            case 72:
                imageId = R.drawable.temple_medal_infantry;
                break;
            case 73:
                imageId = R.drawable.temple_medal_archers;
                break;
            case 74:
                imageId = R.drawable.temple_medal_cavalry;
                break;
            case 75:
                imageId = R.drawable.temple_medal_siege;
                break;
			case -1://open chest type
				imageId = R.drawable.img_chest_1_open;
				break;
			case 3:
				imageId = R.drawable.temple_gold;
				break;
			case 4:
				imageId = R.drawable.temple_wood;
				break;
			case 5:
				imageId = R.drawable.temple_stone;
				break;
			case 6:
				imageId = R.drawable.temple_iron;
				break;
			case 7:
				imageId = R.drawable.temple_vegetables;
				break;
			case 8:
				imageId = R.drawable.temple_wheat;
				break;
			case 9:
				imageId = R.drawable.temple_fruits;
				break;
			case 10:
				imageId = R.drawable.temple_happiness;
				break;
			case 12:
				imageId = R.drawable.temple_population;
				break;
			case 0:
				imageId = R.drawable.temple_turn;
				break;
			case 15:
				imageId = R.drawable.temple_sword;
				break;
			case 16:
				imageId = R.drawable.temple_pike;
				break;
			case 17:
				imageId = R.drawable.temple_bow;
				break;
			case 18:
				imageId = R.drawable.temple_shield;
				break;
			case 19:
				imageId = R.drawable.temple_light_armour;
				break;
			case 20:
				imageId = R.drawable.temple_heavy_armour;
				break;
			case 21:
				imageId = R.drawable.temple_siege_part;
				break;
			case 22:
				imageId = R.drawable.temple_cheese;
				break;
			case 30:
				imageId = R.drawable.temple_food_50;
				break;
			case 31:
				imageId = R.drawable.temple_food_100;
				break;
			case 13:
			case 25:
				imageId = R.drawable.temple_food;
				break;
            case 28:
                imageId = R.drawable.temple_resources_img;
                break;
            case 200:
                imageId = R.drawable.temple_finish_building;
                break;
            case 201:
                imageId = R.drawable.temple_research;
                break;
            case 202:
                imageId = R.drawable.temple_other_img;
                break;
            case 26:
                imageId = R.drawable.temple_military_tradition;
                break;
            case 27:
                imageId = R.drawable.temple_rank_up;
                break;
            case 79:
                imageId = R.drawable.arena_tickets;
                break;
			default:
				break;
		}
		return imageId;
	}

	/**
	 * Chest types 2 to 7 have their own closed image. Every other value, including 1, 0 and
	 * negative numbers, falls back to the first chest.
	 */
	public static int getChestIcon(int type) {
		int imageId;
		switch (type) {
            case 2:
                imageId = R.drawable.img_chest_2;
                break;
            case 3:
                imageId = R.drawable.img_chest_3;
                break;
            case 4:
                imageId = R.drawable.img_chest_4;
                break;
            case 5:
                imageId = R.drawable.img_chest_5;
                break;
            case 6:
                imageId = R.drawable.img_chest_6;
                break;
            case 7:
                imageId = R.drawable.img_chest_7;
                break;
            default:
                imageId = R.drawable.img_chest_1;
                break;
		}
		return imageId;
	}

	/**
	 * Uses the same type table as getChestIcon but with open images, so a chest's closed and open
	 * pictures stay paired by type.
	 */
	public static int getOpenChestIcon(int type) {
		int imageId;
		switch (type) {
            case 2:
                imageId = R.drawable.img_chest_2_open;
                break;
            case 3:
                imageId = R.drawable.img_chest_3_open;
                break;
            case 4:
                imageId = R.drawable.img_chest_4_open;
                break;
            case 5:
                imageId = R.drawable.img_chest_5_open;
                break;
            case 6:
                imageId = R.drawable.img_chest_6_open;
                break;
            case 7:
                imageId = R.drawable.img_chest_7_open;
                break;
            default:
                imageId = R.drawable.img_chest_1_open;
                break;
		}
		return imageId;
	}

	/**
	 * Builds the reward line from the reward's type and maximum values. The reward must not be
	 * null, since its fields are read at once.
	 */
	public static String getRewardText(TempleRewardResponse reward, Context context) {
		String rewardText;
		// The zero check runs before any type check, so a zero maximum shows the up-to label and a
		// dash for every type, even 27 or 200.
		if (reward.getMaxValue() == 0) {
			rewardText = String.format("%s   -", context.getString(R.string.up_to));
		} else if (reward.getType() == 27) {   // military rank up id
			// The rank and tradition strings take two arguments, maxValue and maxValue2; the other
			// typed strings take only maxValue.
			rewardText = context.getString(R.string.rank_reward, reward.getMaxValue(), reward.getMaxValue2());
		} else if (reward.getType() == 26) {   // military tradition id
			rewardText = context.getString(R.string.military_tradition_reward, reward.getMaxValue(), reward.getMaxValue2());
		} else if (reward.getType() == 10) {   // happiness id
			rewardText = context.getString(R.string.happiness_reward, reward.getMaxValue());
		} else if (reward.getType() == 200) {	// building finish
			rewardText = context.getString(R.string.construction_reward, reward.getMaxValue());
		} else if (reward.getType() == 201) {	// research finish
			rewardText = context.getString(R.string.research_reward, reward.getMaxValue());
		} else {
			// Locale.US keeps the number in ASCII digits. Example: type 3 with maxValue 500 gives
			// the up-to label, three spaces, then 500.
			rewardText = String.format(Locale.US, "%s   %d", context.getString(R.string.up_to), reward.getMaxValue());
		}
		return rewardText;
	}

}
