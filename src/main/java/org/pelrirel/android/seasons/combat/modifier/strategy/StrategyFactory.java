/*
 * Chooses a strategy modifier for a legion from its unit type code "PM", "HC" or "BM". create
 * tries the special variants only when the battle type is 10 and falls back to the standard
 * variants whenever that attempt yields null. Any other unit code yields null from both paths, so
 * callers must handle null.
 */
package org.pelrirel.android.seasons.combat.modifier.strategy;

import org.pelrirel.android.seasons.combat.modifier.AbstractLegionModifier;
import org.pelrirel.android.seasons.combat.modifier.CombatModifier;
import org.pelrirel.android.seasons.combat.engine.modifier.strategy.bonus.FlatBonusRule;
import org.pelrirel.android.seasons.combat.engine.modifier.strategy.bonus.ScaledBonusRule;
import org.pelrirel.android.seasons.combat.engine.modifier.strategy.bonus.SiegeBonusRule;
import org.pelrirel.android.seasons.combat.modifier.strategy.type.BladeMasterModifier;
import org.pelrirel.android.seasons.combat.modifier.strategy.type.HeavyCavalryModifier;
import org.pelrirel.android.seasons.combat.modifier.strategy.type.PikemanModifier;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Factory for strategy-level modifiers, chosen by the legion's type. Battles
 * of type 10 use the special variants, falling back to the standard ones.
 */
public final class StrategyFactory {

    public static CombatModifier create(Legion legion, Battle battle) {
        CombatModifier result = null;
        // A null battle type throws NullPointerException at intValue.
        if (battle.getBattleType().intValue() == 10) {
            result = createSpecial(legion);
        }
        // createSpecial covers the same three codes, so this fallback changes the result only in
        // battles not of type 10.
        if (result == null) {
            result = createStandard(legion);
        }
        return result;
    }

    public static CombatModifier createStandard(Legion legion) {
        AbstractLegionModifier mod = null;
        // A switch on a String throws NullPointerException when getUnitType returns null.
        switch (legion.getUnitType()) {
            case "PM":
                mod = new PikemanModifier(legion);
                break;
            case "HC":
                mod = new HeavyCavalryModifier(legion);
                break;
            case "BM":
                mod = new BladeMasterModifier(legion);
                break;
            default:
                break;
        }
        return mod;
    }

    public static CombatModifier createSpecial(Legion legion) {
        AbstractLegionModifier mod = null;
        switch (legion.getUnitType()) {
            case "PM":
                mod = new SiegeBonusRule(legion);
                break;
            case "HC":
                mod = new ScaledBonusRule(legion);
                break;
            case "BM":
                mod = new FlatBonusRule(legion);
                break;
            default:
                break;
        }
        return mod;
    }
}
