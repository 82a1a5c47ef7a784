/*
 * Maps unit codes such as "SM", "GR" or "HIDDEN", and unit levels, to Android resource IDs for
 * battle sprites, unit names, hit effects, rank badges, frames and icons, and to relative paths of
 * damage sounds. Most lookups are string switches that return -1 (or 0 for rank badges) when
 * nothing matches, so callers should check the result before using it as a resource ID. Sprite
 * lookups go through getUnitDrawableForTeam, which first moves unknown levels to level 1 and then
 * picks one of three private per-team tables by Team. Name lookups go through getUnitNameForLevel,
 * which picks a base, elite or veteran table by level. The class also holds one static
 * OpponentResponse that every caller shares through the get, set and clear methods, plus small
 * helpers for text size, the open-field check and the battle type label.
 */
package org.pelrirel.android.seasons.view.battle;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.ImageUtil;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;
import org.pelrirel.api.seasons.model.OpponentResponse;

/**
 * Has only static members and no instance state apart from the shared flag and opponent fields, so
 * every caller sees the same values for those two.
 */
public class UnitResources {

    public static boolean enabled = false;

    /**
     * Returns the sprite without a team colour for the eight levelled codes (SM, PM, BM, CM, LC,
     * HC, BA, CT) at levels 1 to 3. Unlike getUnitDrawableForTeam it does not correct the level,
     * so ("SM", 4) or ("SM", 0) returns -1. Any other code, such as "GR" or "FT", also returns -1.
     * Example: ("PM", 2) gives imperial_pikeman_seasoned.
     */
    public static int getImperialUnitDrawable(String unitCode, int unitLevel) {
        // -1 stays as the result when the code is not listed or the level is outside 1 to 3.
        int unitDrawable = -1;

        // A switch on a null String throws NullPointerException, so unitCode must be non-null here
        // and in every other string switch in this class.
        switch (unitCode) {
            case "SM":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_swordman;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_swordman_seasoned;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_swordman_vet;
                }
                break;
            case "PM":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_pikeman;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_pikeman_seasoned;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_pikeman_vet;
                }
                break;
            case "BM":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_bowman;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_bowman_seasoned;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_bowman_vet;
                }
                break;
            case "CM":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_crossbowman;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_crossbowman_seasoned;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_crossbowman_vet;
                }
                break;
            case "LC":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_light_horse;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_light_horse_seasoned;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_light_horse_vet;
                }
                break;
            case "HC":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_heavy_horse;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_heavy_horse_seasoned;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_heavy_horse_vet;
                }
                break;
            case "BA":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_ballista;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_ballista_seasoned;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_ballista_vet;
                }
                break;
            case "CT":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_catapult;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_catapult_seasoned;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_catapult_vet;
                }
                break;
        }
        return unitDrawable;
    }

    /**
     * Same as getUnitDrawableForTeam with isPlayer set to false.
     */
    public static int getUnitDrawable(String unitCode, Team team, int unitLevel) {
        return getUnitDrawableForTeam(unitCode, team, false, unitLevel);
    }

    /**
     * Returns the team-coloured sprite ID for a unit code and level. The level is corrected first,
     * so the per-team tables only ever receive 1, 2 or 3. The result is -1 when the team is null
     * or when the chosen table does not know the code.
     */
    public static int getUnitDrawableForTeam(String unitCode, Team team, boolean isPlayer, int unitLevel) {
        // Unknown unit levels fall back to level 1
        if (unitLevel != 1 && unitLevel != 2 && unitLevel != 3) {
            // Example: level 0 or 5 becomes 1, so ("CT", RED, 5) returns imperial_catapult_red
            // rather than -1. Levels 2 and 3 pass through unchanged.
            unitLevel = 1;
        }

        // The Team constants are compared by identity. A null team matches none of the branches
        // and reaches the final -1.
        if (team == Team.BLUE) {
            return getBlueUnitDrawable(unitCode, isPlayer, unitLevel);
        } else if (team == Team.RED) {
            return getRedUnitDrawable(unitCode, isPlayer, unitLevel);
        } else if (team == Team.BARBARIANS) {
            // The barbarian table takes no isPlayer argument, so the flag has no effect for this
            // team.
            return getBarbarianUnitDrawable(unitCode, unitLevel);
        } else {
            return -1;
        }
    }

    /**
     * Barbarian sprite table. The eight levelled codes use the barbarian red art by level, and GR,
     * TAR, VIL, the fortification codes FT, FW and FG, and HIDDEN use a single sprite at any
     * level. VIL, the fortification codes and HIDDEN return the same IDs as in the red table.
     * Unknown codes return -1.
     */
    private static int getBarbarianUnitDrawable(String unitCode, int level) {
        int unitDrawable = -1;
        switch (unitCode) {
            case "SM":
                if (level == 1) {
                    unitDrawable = R.drawable.barbarian_swordman_red;
                } else if (level == 2) {
                    unitDrawable = R.drawable.barbarian_swordman_seasoned_red;
                } else if (level == 3) {
                    unitDrawable = R.drawable.barbarian_swordman_vet_red;
                }
                break;
            case "PM":
                if (level == 1) {
                    unitDrawable = R.drawable.barbarian_pikeman_red;
                } else if (level == 2) {
                    unitDrawable = R.drawable.barbarian_pikeman_seasoned_red;
                } else if (level == 3) {
                    unitDrawable = R.drawable.barbarian_pikeman_vet_red;
                }
                break;
            case "BM":
                if (level == 1) {
                    unitDrawable = R.drawable.barbarian_bowman_red;
                } else if (level == 2) {
                    unitDrawable = R.drawable.barbarian_bowman_seasoned_red;
                } else if (level == 3) {
                    unitDrawable = R.drawable.barbarian_bowman_vet_red;
                }
                break;
            case "CM":
                if (level == 1) {
                    unitDrawable = R.drawable.barbarian_crossbowman_red;
                } else if (level == 2) {
                    unitDrawable = R.drawable.barbarian_crossbowman_seasoned_red;
                } else if (level == 3) {
                    unitDrawable = R.drawable.barbarian_crossbowman_vet_red;
                }
                break;
            case "LC":
                if (level == 1) {
                    unitDrawable = R.drawable.barbarian_light_horse_red;
                } else if (level == 2) {
                    unitDrawable = R.drawable.barbarian_light_horse_seasoned_red;
                } else if (level == 3) {
                    unitDrawable = R.drawable.barbarian_light_horse_vet_red;
                }
                break;
            case "HC":
                if (level == 1) {
                    unitDrawable = R.drawable.barbarian_heavy_horse_red;
                } else if (level == 2) {
                    unitDrawable = R.drawable.barbarian_heavy_horse_seasoned_red;
                } else if (level == 3) {
                    unitDrawable = R.drawable.barbarian_heavy_horse_vet_red;
                }
                break;
            case "BA":
                if (level == 1) {
                    unitDrawable = R.drawable.barbarian_ballista_red;
                } else if (level == 2) {
                    unitDrawable = R.drawable.barbarian_ballista_seasoned_red;
                } else if (level == 3) {
                    unitDrawable = R.drawable.barbarian_ballista_vet_red;
                }
                break;
            case "CT":
                if (level == 1) {
                    unitDrawable = R.drawable.barbarian_catapult_red;
                } else if (level == 2) {
                    unitDrawable = R.drawable.barbarian_catapult_seasoned_red;
                } else if (level == 3) {
                    unitDrawable = R.drawable.barbarian_catapult_vet_red;
                }
                break;
            // The codes from here down ignore the level entirely, so ("GR", 3) gives the same ID
            // as ("GR", 1).
            case "GR":
                unitDrawable = R.drawable.barbarian_militia_red;
                break;
            case "TAR":
                unitDrawable = R.drawable.barbarian_militia_archer_red;
                break;
            case "VIL":
                unitDrawable = R.drawable.militia_peasant_red;
                break;
            // The fortification sprites are the same IDs in all three team tables, so a tower,
            // wall or gate looks the same on every side.
            case "FT":
                unitDrawable = R.drawable.tower_1;
                break;
            case "FW":
                unitDrawable = R.drawable.wall_left_1;
                break;
            case "FG":
                unitDrawable = R.drawable.gate_1;
                break;
            // HIDDEN maps to one shared surprise sprite in every team table.
            case "HIDDEN":
                unitDrawable = R.drawable.imperial_unit_surprise;
                break;
        }
        return unitDrawable;
    }

    /**
     * Red team sprite table. The eight levelled codes pick the _red variant by level 1, 2 or 3.
     * GR, TAR and VIL use red garrison and militia art, while the fortification codes and HIDDEN
     * share their IDs with the other tables. Unknown codes return -1.
     */
    private static int getRedUnitDrawable(String unitCode, boolean isPlayer, int unitLevel) {
        int unitDrawable = -1;
        switch (unitCode) {
            case "SM":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_swordman_red;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_swordman_seasoned_red;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_swordman_vet_red;
                }
                break;
            case "PM":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_pikeman_red;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_pikeman_seasoned_red;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_pikeman_vet_red;
                }
                break;
            case "BM":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_bowman_red;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_bowman_seasoned_red;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_bowman_vet_red;
                }
                break;
            case "CM":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_crossbowman_red;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_crossbowman_seasoned_red;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_crossbowman_vet_red;
                }
                break;
            case "LC":
                if (isPlayer) {
                    if (unitLevel == 1) {
                        unitDrawable = R.drawable.imperial_light_horse_red;
                    } else if (unitLevel == 2) {
                        unitDrawable = R.drawable.imperial_light_horse_seasoned_red;
                    } else if (unitLevel == 3) {
                        unitDrawable = R.drawable.imperial_light_horse_vet_red;
                    }
                } else {
                    if (unitLevel == 1) {
                        unitDrawable = R.drawable.imperial_light_horse_red;
                    } else if (unitLevel == 2) {
                        unitDrawable = R.drawable.imperial_light_horse_seasoned_red;
                    } else if (unitLevel == 3) {
                        unitDrawable = R.drawable.imperial_light_horse_vet_red;
                    }
                }
                break;
            case "HC":
                if (isPlayer) {
                    if (unitLevel == 1) {
                        unitDrawable = R.drawable.imperial_heavy_horse_red;
                    } else if (unitLevel == 2) {
                        unitDrawable = R.drawable.imperial_heavy_horse_seasoned_red;
                    } else if (unitLevel == 3) {
                        unitDrawable = R.drawable.imperial_heavy_horse_vet_red;
                    }
                } else {
                    if (unitLevel == 1) {
                        unitDrawable = R.drawable.imperial_heavy_horse_red;
                    } else if (unitLevel == 2) {
                        unitDrawable = R.drawable.imperial_heavy_horse_seasoned_red;
                    } else if (unitLevel == 3) {
                        unitDrawable = R.drawable.imperial_heavy_horse_vet_red;
                    }
                }
                break;
            case "BA":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_ballista_red;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_ballista_seasoned_red;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_ballista_vet_red;
                }
                break;
            case "CT":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_catapult_red;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_catapult_seasoned_red;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_catapult_vet_red;
                }
                break;
            // Level-independent red units. VIL uses the same peasant ID as the barbarian table.
            case "GR":
                unitDrawable = R.drawable.imperial_garrison_red;
                break;
            case "TAR":
                unitDrawable = R.drawable.militia_archer_red;
                break;
            case "VIL":
                unitDrawable = R.drawable.militia_peasant_red;
                break;
            case "FT":
                unitDrawable = R.drawable.tower_1;
                break;
            case "FW":
                unitDrawable = R.drawable.wall_left_1;
                break;
            case "FG":
                unitDrawable = R.drawable.gate_1;
                break;
            case "HIDDEN":
                unitDrawable = R.drawable.imperial_unit_surprise;
                break;
        }
        return unitDrawable;
    }

    /**
     * Blue team sprite table. It has the same structure and code set as the red table, with _blue
     * variants for the levelled units and for GR, TAR and VIL. Example: ("BA", isPlayer any, 3)
     * gives imperial_ballista_vet_blue.
     */
    private static int getBlueUnitDrawable(String unitCode, boolean isPlayer, int unitLevel) {
        int unitDrawable = -1;
        switch (unitCode) {
            case "SM":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_swordman_blue;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_swordman_seasoned_blue;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_swordman_vet_blue;
                }
                break;
            case "PM":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_pikeman_blue;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_pikeman_seasoned_blue;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_pikeman_vet_blue;
                }
                break;
            case "BM":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_bowman_blue;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_bowman_seasoned_blue;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_bowman_vet_blue;
                }
                break;
            case "CM":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_crossbowman_blue;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_crossbowman_seasoned_blue;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_crossbowman_vet_blue;
                }
                break;
            case "LC":
                if (isPlayer) {
                    if (unitLevel == 1) {
                        unitDrawable = R.drawable.imperial_light_horse_blue;
                    } else if (unitLevel == 2) {
                        unitDrawable = R.drawable.imperial_light_horse_seasoned_blue;
                    } else if (unitLevel == 3) {
                        unitDrawable = R.drawable.imperial_light_horse_vet_blue;
                    }
                } else {
                    if (unitLevel == 1) {
                        unitDrawable = R.drawable.imperial_light_horse_blue;
                    } else if (unitLevel == 2) {
                        unitDrawable = R.drawable.imperial_light_horse_seasoned_blue;
                    } else if (unitLevel == 3) {
                        unitDrawable = R.drawable.imperial_light_horse_vet_blue;
                    }
                }
                break;
            case "HC":
                if (isPlayer) {
                    if (unitLevel == 1) {
                        unitDrawable = R.drawable.imperial_heavy_horse_blue;
                    } else if (unitLevel == 2) {
                        unitDrawable = R.drawable.imperial_heavy_horse_seasoned_blue;
                    } else if (unitLevel == 3) {
                        unitDrawable = R.drawable.imperial_heavy_horse_vet_blue;
                    }
                } else {
                    if (unitLevel == 1) {
                        unitDrawable = R.drawable.imperial_heavy_horse_blue;
                    } else if (unitLevel == 2) {
                        unitDrawable = R.drawable.imperial_heavy_horse_seasoned_blue;
                    } else if (unitLevel == 3) {
                        unitDrawable = R.drawable.imperial_heavy_horse_vet_blue;
                    }
                }
                break;
            case "BA":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_ballista_blue;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_ballista_seasoned_blue;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_ballista_vet_blue;
                }
                break;
            case "CT":
                if (unitLevel == 1) {
                    unitDrawable = R.drawable.imperial_catapult_blue;
                } else if (unitLevel == 2) {
                    unitDrawable = R.drawable.imperial_catapult_seasoned_blue;
                } else if (unitLevel == 3) {
                    unitDrawable = R.drawable.imperial_catapult_vet_blue;
                }
                break;
            // Level-independent blue units, followed by the fortification and HIDDEN IDs that all
            // teams share.
            case "GR":
                unitDrawable = R.drawable.imperial_garrison_blue;
                break;
            case "TAR":
                unitDrawable = R.drawable.militia_archer_blue;
                break;
            case "VIL":
                unitDrawable = R.drawable.militia_peasant_blue;
                break;
            case "FT":
                unitDrawable = R.drawable.tower_1;
                break;
            case "FW":
                unitDrawable = R.drawable.wall_left_1;
                break;
            case "FG":
                unitDrawable = R.drawable.gate_1;
                break;
            case "HIDDEN":
                unitDrawable = R.drawable.imperial_unit_surprise;
                break;
        }
        return unitDrawable;
    }

    /**
     * Picks the name table by level: 2 uses the elite table, 3 uses the veteran table, and every
     * other value, including 1, 0 or 7, uses the base table. Example: ("BA", 2) gives
     * military_ballista_improved. The elite and veteran tables list only the eight levelled codes,
     * so ("GR", 2) returns -1 rather than the base garrison name.
     */
    public static int getUnitNameForLevel(String unitCode, int level) {
        switch (level) {
            case 2:
                return getEliteUnitName(unitCode);
            case 3:
                return getVeteranUnitName(unitCode);
            default:
                return getBaseUnitName(unitCode);
        }
    }

    /**
     * Base name string IDs for fifteen codes: the eight levelled units, the three fortifications,
     * GR, TAR, VIL and HIDDEN. Any other code leaves -1.
     */
    public static int getBaseUnitName(String unitType) {
        int unitName = -1;
        switch (unitType) {
            case "SM":
                unitName = R.string.military_swordsman;
                break;
            case "PM":
                unitName = R.string.military_pikeman;
                break;
            case "BM":
                unitName = R.string.military_bowman;
                break;
            case "CM":
                unitName = R.string.military_crossbowman;
                break;
            case "LC":
                unitName = R.string.military_light_cavalry;
                break;
            case "HC":
                unitName = R.string.military_heavy_cavalry;
                break;
            case "BA":
                unitName = R.string.military_ballista_regular;
                break;
            case "CT":
                unitName = R.string.military_catapult;
                break;
            case "FT":
                unitName = R.string.military_tower;
                break;
            case "FW":
                unitName = R.string.military_wall;
                break;
            case "FG":
                unitName = R.string.military_gate;
                break;
            case "GR":
                unitName = R.string.military_garnison;
                break;
            case "TAR":
                unitName = R.string.military_tower_archers;
                break;
            case "VIL":
                unitName = R.string.military_villagers;
                break;
            case "HIDDEN":
                unitName = R.string.hidden;
                break;
        }
        return unitName;
    }

    /**
     * Level-2 name string IDs for the eight levelled codes only. For BA the string is the improved
     * ballista, while the other codes use their elite strings. Other codes return -1.
     */
    public static int getEliteUnitName(String unitType) {
        int unitName = -1;
        switch (unitType) {
            case "SM":
                unitName = R.string.military_swordsman_elite;
                break;
            case "PM":
                unitName = R.string.military_pikeman_elite;
                break;
            case "BM":
                unitName = R.string.military_bowman_elite;
                break;
            case "CM":
                unitName = R.string.military_crossbowman_elite;
                break;
            case "LC":
                unitName = R.string.military_light_cavalry_elite;
                break;
            case "HC":
                unitName = R.string.military_heavy_cavalry_elite;
                break;
            case "BA":
                unitName = R.string.military_ballista_improved;
                break;
            case "CT":
                unitName = R.string.military_catapult_elite;
                break;
        }
        return unitName;
    }

    /**
     * Level-3 name string IDs for the eight levelled codes. Any other code returns -1.
     */
    public static int getVeteranUnitName(String unitType) {
        int unitName = -1;
        switch (unitType) {
            case "SM":
                unitName = R.string.military_swordsman_veteran;
                break;
            case "PM":
                unitName = R.string.military_pikeman_veteran;
                break;
            case "BM":
                unitName = R.string.military_bowman_veteran;
                break;
            case "CM":
                unitName = R.string.military_crossbowman_veteran;
                break;
            case "LC":
                unitName = R.string.military_light_cavalry_veteran;
                break;
            case "HC":
                unitName = R.string.military_heavy_cavalry_veteran;
                break;
            case "BA":
                unitName = R.string.military_ballista_veteran;
                break;
            case "CT":
                unitName = R.string.military_catapult_veteran;
                break;
        }
        return unitName;
    }

    /**
     * Chooses the hit animation by attacker code. The result starts as the slash effect, so the
     * melee codes and any code not listed (for example "VIL" or "HIDDEN") keep it. Example: "TAR"
     * gives arrow_hit and "CT" gives siege_hit. Unlike the sprite and name lookups, this method
     * never returns -1.
     */
    public static int getHitEffectDrawable(String attackerCode) {
        int hitDrawable = R.drawable.slash_hit;
        switch (attackerCode) {
            case "SM":
            case "PM":
            case "LC":
            case "HC":
            // These melee cases only break, which keeps the slash default set above.
            case "GR":
                break;
            case "BM":
            case "CM":
            case "FT":
            case "TAR":
               hitDrawable = R.drawable.arrow_hit;
               break;
            case "BA":
            case "CT":
                hitDrawable = R.drawable.siege_hit;
                break;
            case "FW":
                hitDrawable = R.drawable.fight_sprite;
                break;
            case "FG":
                hitDrawable = R.drawable.oil_hit;
                break;
        }
        return hitDrawable;
    }

    /**
     * Returns a relative sound path for the attacker code. The method starts from the sword sound,
     * so it never returns null for a non-null code. Unlisted codes such as "TAR", "VIL" or
     * "HIDDEN" get the sword sound. Example: "FT" shares the bow sound with BM and CM, and "BA"
     * and "CT" get different siege sounds.
     */
    public static String getDamageSound(String attackerCode) {
        // The default sound applies when no case matches.
        String damageSound = "battle/battle_damage_sword.mp3";
        switch (attackerCode) {

            case "SM":
            case "GR":
                damageSound = "battle/battle_damage_sword.mp3";
                break;
            case "PM":
                damageSound = "battle/battle_damage_spearmen.mp3";
                break;
            case "BM":
            case "FT":
                damageSound = "battle/battle_damage_bow.mp3";
                break;
            case "CM":
                damageSound = "battle/battle_damage_bow.mp3";
                break;
            case "LC":
                damageSound = "battle/battle_damage_horse.mp3";
                break;
            case "HC":
                damageSound = "battle/battle_damage_horse.mp3";
                break;
            case "BA":
                damageSound = "battle/battle_damage_siege_hit_gate.mp3";
                break;
            case "CT":
                damageSound = "battle/battle_damage_siege_hit_wall.mp3";
                break;
            case "FW":
                damageSound = "battle/battle_damage_oil.mp3";
                break;
            case "FG":
                damageSound = "battle/battle_damage_oil.mp3";
                break;
        }
        return damageSound;
    }

    /**
     * Maps rank indices 1 to 33 to badge drawables. Any other index, such as 0, 34 or a negative
     * number, returns 0. Android never assigns 0 as a resource ID, so callers should treat 0 as
     * "no badge". This differs from the -1 used by the unit lookups.
     */
    public static int getRankDrawable(int index) {
        // 0 stays as the result for indices outside 1 to 33.
        int drawable = 0;
        switch (index) {
            case 1:
                drawable = R.drawable.rank_1;
                break;
            case 2:
                drawable = R.drawable.rank_2;
                break;
            case 3:
                drawable = R.drawable.rank_3;
                break;
            case 4:
                drawable = R.drawable.rank_4;
                break;
            case 5:
                drawable = R.drawable.rank_5;
                break;
            case 6:
                drawable = R.drawable.rank_6;
                break;
            case 7:
                drawable = R.drawable.rank_7;
                break;
            case 8:
                drawable = R.drawable.rank_8;
                break;
            case 9:
                drawable = R.drawable.rank_9;
                break;
            case 10:
                drawable = R.drawable.rank_10;
                break;
            case 11:
                drawable = R.drawable.rank_11;
                break;
            case 12:
                drawable = R.drawable.rank_12;
                break;
            case 13:
                drawable = R.drawable.rank_13;
                break;
            case 14:
                drawable = R.drawable.rank_14;
                break;
            case 15:
                drawable = R.drawable.rank_15;
                break;
            case 16:
                drawable = R.drawable.rank_16;
                break;
            case 17:
                drawable = R.drawable.rank_17;
                break;
            case 18:
                drawable = R.drawable.rank_18;
                break;
            case 19:
                drawable = R.drawable.rank_19;
                break;
            case 20:
                drawable = R.drawable.rank_20;
                break;
            case 21:
                drawable = R.drawable.rank_21;
                break;
            case 22:
                drawable = R.drawable.rank_22;
                break;
            case 23:
                drawable = R.drawable.rank_23;
                break;
            case 24:
                drawable = R.drawable.rank_24;
                break;
            case 25:
                drawable = R.drawable.rank_25;
                break;
            case 26:
                drawable = R.drawable.rank_26;
                break;
            case 27:
                drawable = R.drawable.rank_27;
                break;
            case 28:
                drawable = R.drawable.rank_28;
                break;
            case 29:
                drawable = R.drawable.rank_29;
                break;
            case 30:
                drawable = R.drawable.rank_30;
                break;
            case 31:
                drawable = R.drawable.rank_31;
                break;
            case 32:
                drawable = R.drawable.rank_32;
                break;
            case 33:
                drawable = R.drawable.rank_33;
                break;
        }
        return drawable;
    }

    /**
     * Works out a tier from a separate set of codes with "2T" and "3T" suffixes: "IB", "AR", "ST"
     * and "SW" are tier 1, their 2T forms are tier 2 and their 3T forms are tier 3. Any other
     * code, including "SM", also yields 1. Example: "AR3T" gives 3. A null code throws
     * NullPointerException at the first equals call.
     */
    public static int getUnitTier(String unitCode) {
        boolean tier1 = unitCode.equals("IB") || unitCode.equals("AR") || unitCode.equals("ST") || unitCode.equals("SW");
        boolean tier2 = unitCode.equals("IB2T") || unitCode.equals("AR2T") || unitCode.equals("ST2T") || unitCode.equals("SW2T");
        boolean tier3 = unitCode.equals("IB3T") || unitCode.equals("AR3T") || unitCode.equals("ST3T") ||
                unitCode.equals("SW3T");

        // Each code can match at most one of the three flags, so the order of the checks matters
        // only for the final fallback to 1 when none match.
        return tier1 ? 1 : tier2 ? 2 : tier3 ? 3 : 1;
    }

    /**
     * Builds a StateListDrawable from two drawables found by resource name: unitCode + "_clicked"
     * and unitCode itself. The clicked ID is passed first and the plain ID second, and
     * ImageUtil.createStateDrawable decides which state each one gets. Resources.getIdentifier
     * returns 0 when no drawable has that name.
     */
    public static StateListDrawable getUnitStateDrawable(String unitCode, Context context) {
        return ImageUtil.createStateDrawable(
                getUnitDrawableId(unitCode, true, context),
                getUnitDrawableId(unitCode, false, context),
                context.getResources()
        );
    }

    /**
     * Looks up a drawable by name in this app's package. Example: ("sm", true) looks up the
     * drawable named "sm_clicked", and ("sm", false) looks up "sm". This is a lookup by name at
     * run time, so a renamed drawable makes it return 0 rather than failing at compile time.
     */
    private static int getUnitDrawableId(String unitCode, boolean isClicked, Context context) {
        String unitName = unitCode + (isClicked ? "_clicked" : "");
        return context.getResources().getIdentifier(unitName, "drawable", context.getPackageName());
    }

    public static List<Integer> getUnitIcons(String unitCode) {
        // A new list is built on each call, so a caller can change it without affecting other
        // callers.
        List<Integer> icons = new ArrayList<>();
        // The order of the icons is the order in which they are added. Example: "LC" gives sword,
        // light armor and shield, and "HC" gives spear and heavy armor.
        switch (unitCode) {
            case "SM":
                icons.add(R.drawable.icon_sword);
                icons.add(R.drawable.icon_heavy_armor);
                icons.add(R.drawable.icon_shield);
                break;
            case "PM":
                icons.add(R.drawable.icon_spear);
                icons.add(R.drawable.icon_light_armor);
                break;
            case "BM":
                icons.add(R.drawable.icon_bow);
                icons.add(R.drawable.icon_light_armor);
                break;
            case "CM":
                icons.add(R.drawable.icon_bow);
                icons.add(R.drawable.icon_heavy_armor);
                break;
            case "HC":
                icons.add(R.drawable.icon_spear);
                icons.add(R.drawable.icon_heavy_armor);
                break;
            case "LC":
                icons.add(R.drawable.icon_sword);
                icons.add(R.drawable.icon_light_armor);
                icons.add(R.drawable.icon_shield);
                break;
            case "CT":
                icons.add(R.drawable.icon_siege_parts);
                break;
            case "BA":
                icons.add(R.drawable.icon_siege_parts);
                break;
            // Every other code, including GR, the fortification codes and HIDDEN, gets the
            // siege-parts icon, so the returned list is never empty.
            default:
                icons.add(R.drawable.icon_siege_parts);
        }
        return icons;
    }

    /**
     * Shrinks the text for short labels: one character sets 11 and two characters set 8. The
     * single-argument TextView.setTextSize uses scaled-pixel units. An empty text or three or more
     * characters leaves the current size unchanged. A null view or null text does nothing.
     */
    public static void setFittingTextSize(TextView tv) {
        if (tv != null && tv.getText() != null) {
            int textLength = tv.getText().toString().length();
            if (textLength == 1) {
                tv.setTextSize(11f);
            } else if (textLength == 2) {
                tv.setTextSize(8f);
            }
        }
    }


    /**
     * One opponent shared by the whole process through the static accessors. It is null until
     * setOpponent is called and again after clearOpponent, so getOpponent callers must handle
     * null.
     */
    private static OpponentResponse opponent;

    public static OpponentResponse getOpponent() {
        return opponent;
    }

    public static void setOpponent(OpponentResponse opponent) {
        UnitResources.opponent = opponent;
    }

    /**
     * Sets the shared opponent back to null, so any later getOpponent returns null until a new one
     * is set.
     */
    public static void clearOpponent() {
        UnitResources.opponent = null;
    }

    /**
     * Frame background by value: 1 gives the green unit frame, 2 gives blue_up, and any other
     * value, such as 0 or 3, gives the plain up drawable.
     */
    public static int getFrameDrawable(int i) {
        return i == 1 ? R.drawable.unit_frame_green :
                i == 2 ? R.drawable.blue_up :
                R.drawable.up;
    }

    /**
     * A battle on open field is one without fortifications (none, or an empty list).
     */
    public static boolean isOpenField(Battle battle) {
        // The battle must be non-null, and only its fortifications list decides the result. No
        // other battle data is checked.
        List<Legion> fortifications = battle.getFortifications();
        return fortifications == null || fortifications.isEmpty();
    }

    /**
     * Checks the flags in fixed order: invasion first, then arena, then alliance, then the
     * standard case. An invasion always yields an empty string whatever the other flags are.
     * isRetaliation only changes the alliance and standard labels. Example: (false, true, true,
     * true) gives the arena_pvp string, and (false, false, true, false) gives
     * standard_retaliation.
     */
    public static String getBattleTypeLabel(Context context, boolean isInvasion, boolean isAlliance, boolean isRetaliation, boolean isArena) {
        return isInvasion ? "" :
                isArena ? context.getString(R.string.arena_pvp) :
                isAlliance ? context.getString(isRetaliation ?
                        R.string.alliance_retaliation :
                        R.string.alliance_pvp) :
                context.getString(isRetaliation ? R.string.standard_retaliation : R.string.standard_pvp);
    }

    /**
     * Selects which sprite table getUnitDrawableForTeam uses. BLUE and RED also take the isPlayer
     * flag, while BARBARIANS does not.
     */
    public enum Team {
        BLUE,
        RED,
        BARBARIANS
    }
}
