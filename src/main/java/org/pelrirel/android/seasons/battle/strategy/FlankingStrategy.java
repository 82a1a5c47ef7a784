package org.pelrirel.android.seasons.battle.strategy;

import org.pelrirel.android.seasons.battle.event.BattleEvent;
import org.pelrirel.android.seasons.battle.event.BattleEventDispatcher;
import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Combat strategy specialized in executing flanking attacks.
 * <p>
 * Inherits the combat phases of {@link BaseBattleStrategy}. After the main attack it either
 * performs an adjacent strike or attacks a legion positioned next to the target, with a
 * reduced damage factor.
 * </p>
 */
public class FlankingStrategy extends BaseBattleStrategy {
    /**
     * Once set, this flag stays true for the life of the instance. Every later computeDamageFactor
     * call is scaled, so instances must not be reused across events.
     */
    private boolean flanked;

    /**
     * Handles the current battle event by executing the strategy-specific logic.
     * <p>
     * The method resolves the main attack first, then performs an adjacent strike when
     * allowed, or otherwise a flanking attack unless the attacker is in slot one.
     * </p>
     *
     * @param event      the current battle event context
     * @param dispatcher the dispatcher used for posting subsequent combat actions
     * @return the updated {@link Battle} instance
     */
    @Override
    public Battle handle(BattleEvent event, BattleEventDispatcher dispatcher) {
        // The main attack is resolved before the flag is set, so it always uses the unscaled
        // factor.
        resolveDefeat(event, dispatcher);

        // The adjacent strike and the flanking attack exclude each other. A slot-one attacker
        // outside the canStrike case does neither.
        if (canStrike(event)) {
            tryAdjacentAttack(event, dispatcher);
        } else if (!attackerInSlotOne(event)) {
            tryFlankingAttack(event, dispatcher);
        }

        Battle battle = event.getBattle();
        Legion legion = event.getLegion();
        markRetreated(legion, battle);

        return event.getBattle();
    }

    /**
     * Attempts a flanking attack next to the selected enemy legion.
     * <p>
     * Derives the flanked position from the attack and defense values of both legions and,
     * if an active enemy legion holds that position, attacks it.
     * </p>
     *
     * @param event      the current battle event
     * @param dispatcher the dispatcher for combat resolution calls
     */
    private void tryFlankingAttack(BattleEvent event, BattleEventDispatcher dispatcher) {
        Legion attacker = event.getLegion();
        Legion defender = event.getTargetLegion();
        boolean atk = event.isDefending();

        int minAtk = getAttackValue(attacker, atk);
        int minDef = getDefenseValue(attacker, atk);

        int maxAtk = getAttackValue(defender, !atk);
        int maxDef = getDefenseValue(defender, !atk);
        int invertedDef = CombatMath.invertIndex(maxDef);

        // The attack sum is compared with the gap between the inverted defender value and the
        // attacker's defense value. When the two are equal, both coordinates are shifted.
        int cm1 = minAtk + maxAtk + 1;
        int cm2 = invertedDef - minDef;

        if (cm1 > cm2) {
            maxAtk++;
        } else if (cm1 < cm2) {
            // The defense coordinate moves by minus 1 when the attacker's defense value is below
            // the inverted value, otherwise by plus 1.
            maxDef = maxDef + compareValues(minDef, invertedDef);
        } else {
            maxAtk++;
            maxDef = maxDef + compareValues(minDef, invertedDef);
        }

        Legion flankTarget = findFlankTarget(maxAtk, maxDef, event);

        if (flankTarget != null) {
            // The flag is set before resolveDefeat, so the flank attack uses the reduced factor.
            flanked = true;
            BattleEvent flankEvent = buildFlankAttack(flankTarget, event);
            resolveDefeat(flankEvent, dispatcher);
        }
    }

    /**
     * Determines which offset to apply.
     * <p>
     * Returns -1 when the first value is smaller than the second, otherwise +1.
     * </p>
     */
    private int compareValues(int min, int max) {
        return (min < max) ? -1 : 1;
    }

    /**
     * Adjusts the computed damage factor after a flanking attack was started.
     * <p>
     * The factor is scaled depending on the attacker's slot:
     * <ul>
     *     <li>Slot two keeps 15% of the factor.</li>
     *     <li>All other slots keep 25% of the factor.</li>
     * </ul>
     * </p>
     */
    @Override
    protected float computeDamageFactor(Legion attacker, Legion defender, Battle battle,
                                        boolean atk) {
        float originalFactor = super.computeDamageFactor(attacker, defender, battle, atk);

        if (flanked) {
            boolean b = CombatMath.isSlotTwo(attacker);
            if (b) {
                // For example, a factor of 2.0 becomes 0.3 in slot two and 0.5 elsewhere.
                originalFactor *= 0.15f;
            } else {
                originalFactor *= 0.25f;
            }
        }

        return originalFactor;
    }

    /**
     * Searches the battlefield for a legion matching the target attack and
     * defense values, excluding inactive units.
     * <p>
     * If no match is found, {@code null} is returned. Values outside the
     * supported range also produce {@code null}.
     * </p>
     */
    private Legion findFlankTarget(int maxAtk, int maxDef, BattleEvent event) {
        // Only attack values 0 to 2 and defense values 0 to 4 are searched. A shifted coordinate
        // outside that range finds no target.
        if (maxAtk < 0 || maxAtk > 2
                || maxDef < 0 || maxDef > 4) {
            return null;
        }

        Battle battle = event.getBattle();
        boolean def = event.isDefending();

        // The search runs over the army opposite the event's legion, matching the side that
        // getAttackValue reads for !def.
        for (Legion legion : !def
                ? battle.getAttackingArmy()
                : battle.getDefendingArmy()) {
            if (getAttackValue(legion, !def) == maxAtk
                    && getDefenseValue(legion, !def) == maxDef
                    && CombatMath.isActive(legion)) {
                // The first active legion with both matching values is chosen.
                return legion;
            }
        }

        return null;
    }

    /**
     * Builds a flanking attack event using the target selected during
     * combat resolution.
     * <p>
     * A new {@link BattleEvent} is created with type
     * {@link BattleEvent.EventType#ATTACK}, maintaining context from the
     * original event.
     * </p>
     *
     * @param flankTarget the selected enemy legion to flank
     * @param event       the originating battle event
     * @return a new flanking {@link BattleEvent}
     */
    private BattleEvent buildFlankAttack(Legion flankTarget, BattleEvent event) {
        return new BattleEvent(
                BattleEvent.EventType.ATTACK,
                event.getBattle(),
                event.getLegion(),
                flankTarget,
                event.isDefending()
        );
    }

    /**
     * Determines whether the attacking legion is in slot one.
     * <p>
     * Legions in slot one do not perform flanking attacks.
     * </p>
     */
    private boolean attackerInSlotOne(BattleEvent event) {
        Legion legion = event.getLegion();
        return CombatMath.isSlotOne(legion);
    }
}
