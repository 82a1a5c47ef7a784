/*
 * Chooses the combat modifier for a legion from its unit type string. createForBattle is the entry
 * point. For battle type 10 it first tries the siege table in createSiegeByType, and if that gives
 * nothing it falls back to the regular table in createByType. Both tables are plain switches that
 * build a new modifier bound to the legion on each call. They return null for any type they do not
 * list, so createForBattle itself can return null when neither table matches.
 */
package org.pelrirel.android.seasons.combat.engine.modifier.formation;

import org.pelrirel.android.seasons.combat.modifier.AbstractLegionModifier;
import org.pelrirel.android.seasons.combat.modifier.CombatModifier;
import org.pelrirel.android.seasons.battle.modifier.defense.BmDefenseModifier;
import org.pelrirel.android.seasons.battle.modifier.defense.CmDefenseModifier;
import org.pelrirel.android.seasons.battle.modifier.defense.CtDefenseModifier;
import org.pelrirel.android.seasons.battle.modifier.defense.DefenseLineModifier;
import org.pelrirel.android.seasons.battle.modifier.defense.HcDefenseModifier;
import org.pelrirel.android.seasons.battle.modifier.defense.PmDefenseModifier;
import org.pelrirel.android.seasons.combat.engine.modifier.formation.field.ArcherFormationRule;
import org.pelrirel.android.seasons.combat.engine.modifier.formation.field.CommanderFormationRule;
import org.pelrirel.android.seasons.combat.engine.modifier.formation.field.CoverFormationRule;
import org.pelrirel.android.seasons.combat.engine.modifier.formation.field.GuardedLineFormationRule;
import org.pelrirel.android.seasons.combat.engine.modifier.formation.field.LineFormationRule;
import org.pelrirel.android.seasons.combat.engine.modifier.formation.field.ShieldedLineFormationRule;
import org.pelrirel.android.seasons.combat.engine.modifier.formation.field.WallFormationRule;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public final class FormationFactory {
    /**
     * Example: a "VIL" legion in a type 10 battle has no siege entry, so siegeBonus stays null and
     * createByType returns a WallFormationRule. An "FW" legion in the same battle gets a
     * PassiveFormationRule. An "FW" legion in any other battle gets null, because only the siege
     * table lists it.
     */
    public static CombatModifier createForBattle(Legion legion, Battle battle) {
        CombatModifier siegeBonus = null;
        // battle type 10 has its own rules; other types and unmatched units use the regular ones
        if (battle.getBattleType() == 10) {
            siegeBonus = createSiegeByType(legion);
        }
        return siegeBonus != null ? siegeBonus : createByType(legion);
    }

    public static CombatModifier createByType(Legion legion) {
        AbstractLegionModifier combat = null;
        // A switch on a String throws NullPointerException if getUnitType returns null. Several
        // types share one rule class; for instance "PM" and "VIL" both get WallFormationRule, and
        // "BM" and "CM" both get LineFormationRule.
        switch (legion.getUnitType()) {
            case "SM":
                combat = new CommanderFormationRule(legion);
                break;
            case "PM":
                combat = new WallFormationRule(legion);
                break;
            case "BM":
            case "CM":
                combat = new LineFormationRule(legion);
                break;
            case "LC":
                combat = new CoverFormationRule(legion);
                break;
            case "HC":
                combat = new ArcherFormationRule(legion);
                break;
            case "CT":
                combat = new ShieldedLineFormationRule(legion);
                break;
            case "BA":
                combat = new GuardedLineFormationRule(legion);
                break;
            case "VIL":
                combat = new WallFormationRule(legion);
                break;
        }
        // Stays null for "TAR", "GR", "FW", "FG", "FT" and any other unlisted type, so callers of
        // this method directly must handle null.
        return combat;
    }

    public static CombatModifier createSiegeByType(Legion legion) {
        AbstractLegionModifier combat = null;
        // The siege table lists types the regular one lacks ("TAR", "GR", "FW", "FG", "FT"). A
        // null result here makes createForBattle fall back to createByType.
        switch (legion.getUnitType()) {
            case "SM":
                combat = new PmDefenseModifier(legion);
                break;
            case "PM":
                combat = new DefenseLineModifier(legion);
                break;
            case "BM":
            case "CM":
            case "TAR":
                combat = new BmDefenseModifier(legion);
                break;
            case "LC":
            case "HC":
                combat = new HcDefenseModifier(legion);
                break;
            case "CT":
                combat = new CmDefenseModifier(legion);
                break;
            case "BA":
                combat = new CtDefenseModifier(legion);
                break;
            case "GR":
                combat = new DefenseLineModifier(legion);
                break;
            case "FW":
            case "FG":
            case "FT":
                combat = new PassiveFormationRule(legion);
                break;
        }
        return combat;
    }
}
