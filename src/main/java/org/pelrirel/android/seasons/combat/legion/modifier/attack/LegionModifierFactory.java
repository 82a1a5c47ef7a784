/*
 * Chooses the attack modifier for a legion from its unit type, with battle type 10 routed to an
 * alternate set. createForBattle is the entry point: it tries createAlternate for that battle type
 * and falls back to createDefault when no modifier was made. Both methods return null for unit
 * types they don't list, so a caller gets null when neither set covers the type.
 */
package org.pelrirel.android.seasons.combat.legion.modifier.attack;

import org.pelrirel.android.seasons.combat.modifier.AbstractLegionModifier;
import org.pelrirel.android.seasons.combat.modifier.CombatModifier;
import org.pelrirel.android.seasons.combat.modifier2.BattleBonusModifier;
import org.pelrirel.android.seasons.combat.modifier2.CasualtyModifier;
import org.pelrirel.android.seasons.combat.modifier2.OverrideModifier;
import org.pelrirel.android.seasons.combat.modifier2.ReserveModifier;
import org.pelrirel.android.seasons.combat.modifier2.RoundedModifier;
import org.pelrirel.android.seasons.combat.modifier2.ScaledModifier;
import org.pelrirel.android.seasons.combat.legion.modifier.attack.standard.AttributeAttackModifier;
import org.pelrirel.android.seasons.combat.legion.modifier.attack.standard.FlagAwareAttackModifier;
import org.pelrirel.android.seasons.combat.legion.modifier.attack.standard.FlankAttackModifier;
import org.pelrirel.android.seasons.combat.legion.modifier.attack.standard.PmAttackModifier;
import org.pelrirel.android.seasons.combat.legion.modifier.attack.standard.ScaledAttackModifier;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

public final class LegionModifierFactory {

	// Battle type 10 has its own modifiers; unit types without one fall back to the default set.
	public static CombatModifier createForBattle(Legion legion, Battle battle) {
		CombatModifier legionModifier = null;
		switch (battle.getBattleType()) {
			case 10:
				legionModifier = createAlternate(legion);
				break;
		}
		// Example: an LC legion in a type 10 battle gets ReserveModifier, but in any other battle
		// createDefault has no LC case, so the result is null.
		if (legionModifier == null) {
			legionModifier = createDefault(legion);
		}
		return legionModifier;
	}

	public static CombatModifier createDefault(Legion legion) {
		AbstractLegionModifier modifier = null;
		// Switching on a String throws NullPointerException for a null unit type, and matching is
		// exact and case-sensitive.
		switch (legion.getUnitType()) {
			case "PM":
				modifier = new PmAttackModifier(legion);
				break;
			case "HC":
				modifier = new FlankAttackModifier(legion);
				break;
			case "BM":
				modifier = new FlagAwareAttackModifier(legion);
				break;
			case "CM":
				modifier = new AttributeAttackModifier(legion);
				break;
			case "CT":
				modifier = new ScaledAttackModifier(legion);
				break;
		}
		return modifier;
	}

	public static CombatModifier createAlternate(Legion legion) {
		AbstractLegionModifier modifier = null;
		// Unlike the default set, this one has an LC case. Types not listed leave modifier null,
		// which createForBattle takes as the cue to use the default set.
		switch (legion.getUnitType()) {
			case "PM":
				modifier = new BattleBonusModifier(legion);
				break;
			case "LC":
				modifier = new ReserveModifier(legion);
				break;
			case "HC":
				modifier = new CasualtyModifier(legion);
				break;
			case "BM":
				modifier = new OverrideModifier(legion);
				break;
			case "CM":
				modifier = new ScaledModifier(legion);
				break;
			case "CT":
				modifier = new RoundedModifier(legion);
				break;
		}
		return modifier;
	}

}
