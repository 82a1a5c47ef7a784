package org.pelrirel.android.seasons.battle.strategy;

import org.pelrirel.android.seasons.battle.event.BattleEvent;
import org.pelrirel.android.seasons.battle.event.BattleEventDispatcher;
import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Provides counterattack and pursuit helpers used by {@link BaseBattleStrategy}.
 * <p>
 * A counterattack lets the target of an event attack the event's legion. Each counterattack
 * checks the involved legions before resolving damage.
 * </p>
 */
public class AttackStrategy extends BaseBattleStrategy {
    /**
     * Returns the battle unchanged; this strategy is used through its helper methods.
     *
     * @param event      The current battle event.
     * @param dispatcher The dispatcher (unused).
     * @return The battle of the event.
     */
    @Override
    public Battle handle(BattleEvent event, BattleEventDispatcher dispatcher) {
        // Handling an event through this class changes nothing in the battle.
        return event.getBattle();
    }

    /**
     * Lets the event's target attack the event's legion.
     * @param event The battle event context.
     * @param dispatcher The dispatcher used to initiate the attack.
     * @return {@code true} if the event's legion was defeated.
     */
    public boolean tryForwardAttack(BattleEvent event, BattleEventDispatcher dispatcher) {
        // This method and tryFlankAttack behave the same. Only their callers, the first strike and
        // the counterstrike, differ.
        return attemptAttack(
                reversedEvent(event),
                dispatcher
        );
    }

    /**
     * Lets the event's target attack the event's legion.
     * @param event The current battle event.
     * @param dispatcher The dispatcher issuing the attack.
     * @return {@code true} if the event's legion was defeated.
     */
    public boolean tryFlankAttack(BattleEvent event, BattleEventDispatcher dispatcher) {
        return attemptAttack(
                reversedEvent(event),
                dispatcher
        );
    }

    /**
     * Lets further legions attack the event's legion.
     * <p>
     * Only active legions with the target's defense value and a lower attack value are
     * considered. The loop stops at the first attack that defeats the event's legion,
     * which is then reported.
     * </p>
     *
     * @param event      The current battle event.
     * @param dispatcher The dispatcher handling attack delegation.
     */
    public void pursueEnemy(BattleEvent event, BattleEventDispatcher dispatcher) {
        Battle battle = event.getBattle();

        Legion currentLegion = event.getLegion();
        Legion enemyLegion = event.getTargetLegion();

        boolean defending = event.isDefending();

        int enemyAtk = getAttackValue(enemyLegion, !defending);
        int enemyDef = getDefenseValue(enemyLegion, !defending);

        // The army scanned is chosen from the event's side flag, and values are read for the
        // opposite side.
        for (Legion legion : defending ? battle.getDefendingArmy() : battle.getAttackingArmy()) {
            int minAtk = getAttackValue(legion, !defending);
            int minDef = getDefenseValue(legion, !defending);

            // Only legions with the same defense value and a strictly lower attack value join the
            // pursuit. Index 0 is skipped in battle type 10.
            if (minDef == enemyDef && minAtk < enemyAtk
                    && !isSiegeFrontSlot(minAtk, battle) && CombatMath.isActive(legion)) {
                boolean validTarget = isValidTarget(currentLegion, legion);
                boolean gameOver = false;

                if (validTarget) {
                    gameOver = attemptAttack(new BattleEvent(
                            BattleEvent.EventType.ATTACK,
                            battle,
                            legion,
                            currentLegion,
                            defending
                    ), dispatcher);
                }

                // After a defeat the loop stops, so a destroyed legion is never attacked again.
                // The defeat is dispatched once here and once inside resolveDefeat.
                if (gameOver) {
                    reportDefeat(currentLegion, battle, dispatcher, defending);
                    break;
                }
            }
        }
    }

    private boolean attemptAttack(BattleEvent event, BattleEventDispatcher dispatcher) {
        boolean gameOver = false;
        Battle battle = event.getBattle();
        Legion aggressor = event.getLegion();
        Legion target = event.getTargetLegion();

        if (canCounterAttack(aggressor, target)) {
            beginAttack(aggressor, target, battle);
            // A defeat here is reported through resolveDefeat's own dispatch as well.
            gameOver = resolveDefeat(event, dispatcher);
            // The target id must be removed after resolving, so that later plain attacks are
            // limited to the battle's own targets again.
            endAttack(target, battle);
        }

        return gameOver;
    }

    private boolean canCounterAttack(Legion aggressor, Legion target) {
        return CombatMath.isMeleeUnit(target)
                && CombatMath.isFrontLine(aggressor)
                && aggressor.getCanRetaliate();
    }

    private void beginAttack(Legion aggressor, Legion target, Battle battle) {
        aggressor.setIsRetaliating(true);

        // Pikemen keep their counterattack readiness, so they can counter more than once. The
        // count still grows.
        if (!aggressor.getUnitType().equals("PM")) {
            aggressor.setCanRetaliate(false);
        }

        aggressor.setRetaliateCount(aggressor.getRetaliateCount() + 1);

        // Adding the id makes applyDamage accept this target for the duration of the attack.
        battle.getTargets().add(target.getKeyString());
    }

    private void endAttack(Legion target, Battle battle) {
        battle.getTargets().remove(target.getKeyString());
    }

    /**
     * Creates a reversed attack event in which the target attacks the event's legion,
     * with the side flag inverted.
     *
     * @param event The current battle event.
     * @return A new {@link BattleEvent} representing the defender's reaction.
     */
    private BattleEvent reversedEvent(BattleEvent event) {
        Battle battle = event.getBattle();
        Legion attacker = event.getLegion();
        Legion defender = event.getTargetLegion();

        boolean reversedIsDefending = !event.isDefending();

        return new BattleEvent(
                BattleEvent.EventType.ATTACK,
                battle,
                defender,
                attacker,
                reversedIsDefending
        );
    }

    private boolean isSiegeFrontSlot(int index, Battle battle) {
        return index == 0 && battle.getBattleType() == 10;
    }

    private boolean isValidTarget(Legion current, Legion legion) {
        boolean isMelee = CombatMath.isMeleeUnit(legion);

        // A cavalry legion outside slot one cannot be pursued by "SM" or "HC" legions, even though
        // they are melee units.
        if (isMelee && isCavalry(current) && !CombatMath.isSlotOne(current)) {
            String type = legion.getUnitType();
            isMelee = !type.equals("SM") && !type.equals("HC");
        }

        return isMelee;
    }
}
