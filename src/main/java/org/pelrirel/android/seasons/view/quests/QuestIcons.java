/*
 * Maps quest category numbers 1 to 4 to drawable and string resources. getIconRes and getHolderRes
 * return 0 for category 0 and for any number outside 1 to 4, so callers must handle a zero
 * resource id. getTitleRes always returns a valid string, falling back to the unclaimed title.
 */
package org.pelrirel.android.seasons.view.quests;

import org.pelrirel.android.seasons.free.R;

public class QuestIcons {

	public static int getIconRes(int category) {
		int res = 0;
		switch (category) {
			case 1:
				res = R.drawable.recommended_civil_icon;
				break;
			case 2:
				res = R.drawable.recommended_military_icon;
				break;
			case 3:
				res = R.drawable.recommended_farming_icon;
				break;
			case 4:
				res = R.drawable.recommended_diamonds_icon;
				break;

			default:
				break;
		}
		return res;
	}

	public static int getHolderRes(int category) {
		int res = 0;
		switch (category) {
			case 1:
				res = R.drawable.holder_recommended_civil;
				break;
			case 2:
				res = R.drawable.holder_recommended_military;
				break;
			case 3:
				res = R.drawable.holder_recommended_farming;
				break;
			case 4:
				res = R.drawable.holder_recommended_diamonds;
				break;

			default:
				break;
		}
		return res;
	}

	public static int getTitleRes(int category) {
		int res;
		switch (category) {
			case 1:
				res = R.string.quest_civil;
				break;
			case 2:
				res = R.string.quest_military;
				break;
			case 3:
				res = R.string.quest_farming;
				break;
			case 4:
				res = R.string.quest_diamonds;
				break;

			default:
				res = R.string.quest_unclaimed;
				break;
		}
		return res;
	}
}
