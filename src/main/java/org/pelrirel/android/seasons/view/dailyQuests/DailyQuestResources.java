/*
 * Maps numeric codes from the quest model to drawable ids for quest rows. Quest tier picks a
 * background, description type picks an icon, and reward type (plus time reduction type for
 * sandglass rewards) picks a reward icon. Every method is static and keeps no state. Unknown codes
 * fall back to a default drawable, except in getRewardIcon.
 */
package org.pelrirel.android.seasons.view.dailyQuests;

import org.pelrirel.android.seasons.free.R;

public class DailyQuestResources {

  /**
   * Tiers 2, 3 and 4 get green, orange and red; any other tier, 1 included, gets blue.
   */
  public static int getQuestBackground(int tier) {
    int background;
    switch (tier) {
      case 2:
        background = R.drawable.quest_background_green;
        break;
      case 3:
        background = R.drawable.quest_background_orange;
        break;
      case 4:
        background = R.drawable.quest_background_red;
        break;
      default:
        background = R.drawable.quest_background_blue;
        break;
    }
    return background;
  }

  /**
   * Types 0 to 3 have their own icons; any other value gets the diplomacy icon.
   */
  public static int getQuestIcon(int descriptionType) {
    int resource;
    switch (descriptionType) {
      case 0:
        resource = R.drawable.quest_royalty;
        break;
      case 1:
        resource = R.drawable.quest_attack;
        break;
      case 2:
        resource = R.drawable.quest_defend;
        break;
      case 3:
        resource = R.drawable.quest_bounty;
        break;
      default:
        resource = R.drawable.quest_diplomacy;
        break;
    }
    return resource;
  }

  public static int getRewardIcon(int type, int timeReductionType) {
    // Starts at 0 and stays 0 for any type not listed, since the switch has no default.
    int icon = 0;
    switch (type) {
      case 0:
        icon = R.drawable.turn;
        break;
      case 3:
        icon = R.drawable.gold;
        break;
      case 4:
        icon = R.drawable.wood;
        break;
      case 5:
        icon = R.drawable.stone;
        break;
      case 6:
        icon = R.drawable.iron;
        break;
      case 7:
        icon = R.drawable.vegetables;
        break;
      case 8:
        icon = R.drawable.grain;
        break;
      case 9:
        icon = R.drawable.fruits;
        break;
      case 13:
        icon = R.drawable.meat;
        break;
      case 22:
        icon = R.drawable.dairy;
        break;
      case 25:
        icon = R.drawable.food;
        break;
      // Type 59 rewards pick one of ten sandglass icons by their time reduction type.
      case 59:
        icon = getSandglassIcon(timeReductionType);
        break;
      case 78:
        icon = R.drawable.vip_points;
        break;
      case 79:
        icon = R.drawable.home_tickets_small;
        break;
    }
    return icon;
  }

  /**
   * Values 1 to 10 map to sandglass_1 through sandglass_10; anything else falls back to the turn
   * icon.
   */
  private static int getSandglassIcon(int timeReductionType) {
    int icon;
    switch (timeReductionType) {
      case 1:
        icon = R.drawable.sandglass_1;
        break;
      case 2:
        icon = R.drawable.sandglass_2;
        break;
      case 3:
        icon = R.drawable.sandglass_3;
        break;
      case 4:
        icon = R.drawable.sandglass_4;
        break;
      case 5:
        icon = R.drawable.sandglass_5;
        break;
      case 6:
        icon = R.drawable.sandglass_6;
        break;
      case 7:
        icon = R.drawable.sandglass_7;
        break;
      case 8:
        icon = R.drawable.sandglass_8;
        break;
      case 9:
        icon = R.drawable.sandglass_9;
        break;
      case 10:
        icon = R.drawable.sandglass_10;
        break;
      default:
        icon = R.drawable.turn;
        break;
    }
    return icon;
  }
}
