package org.pelrirel.android.seasons.battle.strategy;

import org.pelrirel.android.seasons.battle.event.BattleEvent;
import org.pelrirel.android.seasons.battle.event.BattleEventDispatcher;
import org.pelrirel.android.seasons.battle.event.BattleEventHandler;
import org.pelrirel.android.seasons.combat.modifier.CombatModifierFactory;
import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Base battle strategy providing default turn resolution behavior.
 * <p>
 * This strategy implements standard attacker vs defender logic:
 * <ul>
 *     <li>Determine whether the target may strike first.</li>
 *     <li>Resolve the attack between the two legions.</li>
 *     <li>Apply damage and report defeated legions.</li>
 *     <li>Trigger follow-up actions such as pursuit or adjacent attacks.</li>
 * </ul>
 * </p>
 * <p>
 * Subclasses can reuse single combat phases (e.g., {@code resolveDefeat} or
 * {@code tryAdjacentAttack}) and override {@code computeDamageFactor}.
 * </p>
 */
public class BaseBattleStrategy extends BattleEventHandler {
    @Override
    public Battle handle(BattleEvent event, BattleEventDispatcher dispatcher) {
        Battle battle = event.getBattle();

        Legion currentLegion = event.getLegion();
        Legion enemyLegion = event.getTargetLegion();

        boolean defending = event.isDefending();

        boolean flankSuccessful = false;

        // The target either strikes first, or strikes back if it survived the attack.
        if (canUseSpecialAttack(event)) {
            // When the target strikes first and defeats the current legion, the current legion's
            // own attack is skipped.
            flankSuccessful = targetStrikesFirst(event, dispatcher);

            if (!flankSuccessful) {
                resolveDefeat(event, dispatcher);
            }
        } else if (!resolveDefeat(event, dispatcher)) {
            // The counterstrike only happens when the current legion's attack did not destroy the
            // target.
            flankSuccessful = targetStrikesBack(event, dispatcher);
        }

        // The ternary only inverts the side flag, so this reads the enemy's value for the opposite
        // side.
        int enemyDefense = getAttackValue(enemyLegion,
                !defending ? true : false);

        // Pursuit runs only when the current legion was not defeated and the enemy's value is
        // above zero.
        if (!flankSuccessful && enemyDefense > 0) {
            pursueEnemy(event, dispatcher);
        }

        markRetreated(currentLegion, battle);

        return battle;
    }

    /**
     * Applies calculated damage to the target legion and checks for defeat.
     * <p>
     * Only legions listed among the battle's targets are hit. The damage is computed by
     * {@link CombatMath#calculateDamage(Legion, Legion, float, float, boolean, int)}, capped at the
     * defender's troops and subtracted from them, while the defender's casualties grow by the same amount.
     * </p>
     *
     * @param attacker The legion performing the attack.
     * @param defender The legion receiving damage.
     * @param battle   The active battle state.
     * @param atk      The side flag of the attack, passed on to the damage factors.
     * @return {@code true} if the defender has no troops left, otherwise {@code false}.
     */
    private boolean applyDamage(Legion attacker, Legion defender, Battle battle, boolean atk) {
        // Only legions whose id is in the battle's target set can take damage. AttackStrategy adds
        // the id before a counterattack and removes it afterwards, so without that step a
        // counterattack does nothing.
        if (defender == null || !battle.getTargets().contains(defender.getKeyString())) {
            return false;
        }

        float factor = computeDamageFactor(attacker, defender, battle, atk);

        // The defender's factor is read for the opposite side flag from the one the attacker uses.
        float morale = CombatModifierFactory.create(defender, battle).getMultiplier(battle, !atk);

        boolean useMorale = true;
        int rounds = battle.getRoundsLeft();

        int damage = CombatMath.calculateDamage(
                attacker,
                defender,
                factor,
                morale,
                useMorale,
                rounds
        );

        // Zero or negative damage changes neither troops nor casualties.
        if (damage <= 0) {
            return false;
        }

        int morale2 = defender.getUnitCount();
        // The cap keeps troops from going negative. For example, with 40 troops and 55 damage,
        // troops become 0 and casualties grow by 40.
        if (damage > morale2) {
            damage = morale2;
        }

        morale2 = morale2 - damage;
        defender.setUnitCount(morale2);
        defender.setUnitsLost(damage + defender.getUnitsLost());

        // The defender counts as defeated only when its troops reach exactly zero.
        return morale2 == 0;
    }

    protected void reportDefeat(Legion defender, Battle battle,
                                BattleEventDispatcher dispatcher, boolean atk) {
        // The DEFEATED event has no target legion and keeps the side flag of the attack.
        dispatcher.dispatch(new BattleEvent(
                BattleEvent.EventType.DEFEATED,
                battle,
                defender,
                null,   // no target
                atk
        ));
    }

    /**
     * Resolves a defeat event if the defending legion has been destroyed during combat.
     * <p>
     * If the defeat condition is met, a {@link BattleEvent} with {@link BattleEvent.EventType#DEFEATED}
     * type is dispatched.
     * </p>
     *
     * @param event      Current battle event context.
     * @param dispatcher Dispatcher for broadcasting subsequent events.
     * @return {@code true} if a defeat was resolved, otherwise {@code false}.
     */
    protected boolean resolveDefeat(BattleEvent event, BattleEventDispatcher dispatcher) {
        Battle battle = event.getBattle();
        Legion attacker = event.getLegion();
        Legion defender = event.getTargetLegion();
        // The event's defending flag is passed on as the side flag of the attack.
        boolean atk = event.isDefending();

        boolean gameOver = applyDamage(attacker, defender, battle, atk);
        if (gameOver) {
            reportDefeat(defender, battle, dispatcher, atk);
        }

        return gameOver;
    }

    /**
     * Attempts an adjacent attack when conditions allow it.
     * <p>
     * When {@link #canStrike(BattleEvent)} holds and the attacker is a siege engine, it also attacks
     * the legion of the battle's fortifications that holds the target's position.
     * </p>
     *
     * @param event      Current battle event.
     * @param dispatcher Dispatcher used to process the adjacent attack.
     */
    protected void tryAdjacentAttack(BattleEvent event, BattleEventDispatcher dispatcher) {
        Legion attacker = event.getLegion();

        boolean canAdjacentStrike = canStrike(event);

        // The adjacent strike is limited to siege engines under the canStrike conditions.
        if (canAdjacentStrike && isSiegeEngine(attacker)) {
            int enemyFrontIndex = event.getTargetLegion().getDefensiveY();
            Battle battle = event.getBattle();
            // The adjacent legion is searched for only among the fortifications, using the
            // target's position.
            Legion adjacent = findByPosition(enemyFrontIndex, battle);

            if (adjacent != null) {
                // The return value is ignored, but a defeat found here is still reported through
                // the dispatcher.
                resolveDefeat(new BattleEvent(
                        BattleEvent.EventType.ATTACK,
                        battle,
                        event.getLegion(),
                        adjacent,
                        event.isDefending()
                ), dispatcher);
            }
        }

    }

    /**
     * Lets the target strike the current legion before it attacks.
     * <p>
     * Delegates to {@link AttackStrategy#tryFlankAttack(BattleEvent, BattleEventDispatcher)}.
     * </p>
     */
    private boolean targetStrikesFirst(BattleEvent event, BattleEventDispatcher dispatcher) {
        // A fresh AttackStrategy is used, so its computeDamageFactor is the base one and no
        // subclass scaling applies.
        return new AttackStrategy().tryFlankAttack(event, dispatcher);
    }

    /**
     * Lets the target strike back after surviving the current legion's attack.
     * <p>
     * Delegates to {@link AttackStrategy#tryForwardAttack(BattleEvent, BattleEventDispatcher)}.
     * </p>
     */
    private boolean targetStrikesBack(BattleEvent event, BattleEventDispatcher dispatcher) {
        return new AttackStrategy().tryForwardAttack(event, dispatcher);
    }

    private void pursueEnemy(
            BattleEvent event, BattleEventDispatcher dispatcher) {
        new AttackStrategy().pursueEnemy(event, dispatcher);
    }

    private Legion findByPosition(int index, Battle battle) {
        for (Legion legion : battle.getFortifications()) {
            // The first fortification at the position wins, and null is returned when none
            // matches.
            if (legion.getDefensiveY() == index) {
                return legion;
            }
        }

        return null;
    }

    protected float computeDamageFactor(Legion attacker, Legion defender,
                                        Battle battle, boolean atk) {
        return CombatModifierFactory.create(attacker, battle)
                .computeModifier(defender, battle, atk);
    }

    /**
     * Determines whether the current legion is allowed to perform a direct strike.
     * <p>
     * A legion can strike if the battle type is 10, the event is on the defending side
     * and the target's row is 0.
     * </p>
     *
     * @param event Current battle event.
     * @return {@code true} if the legion can strike, otherwise {@code false}.
     */
    protected boolean canStrike(BattleEvent event) {
        return event.getBattle().getBattleType() == 10
                && event.isDefending()
                && event.getTargetLegion().getDefensiveX() == 0;
    }

    private boolean isSiegeEngine(Legion legion) {
        // Calling equals on the category means a null category throws here.
        return legion.getUnitClass().equals("SIEGE_ENGINE");
    }

    private boolean canUseSpecialAttack(BattleEvent event) {
        Legion attacker = event.getLegion();
        Legion defender = event.getTargetLegion();

        // Any one of these three conditions gives the target the first strike.
        return canStrike(event) || isMeleeReady(defender) || canPikemenCounter(attacker, defender);
    }

    private boolean canPikemenCounter(Legion attacker, Legion defender) {


        if (isPikeman(defender) && !CombatMath.isSlotOne(defender)) {
            // Because && binds tighter than ||, a cavalry attacker is enough on its own. Otherwise
            // the defender must be in slot three and have made no counterattack yet.
            return (isCavalry(attacker) ||
                    CombatMath.isSlotThree(defender)
                            && defender.getRetaliateCount() == 0);
        }

        return false;
    }

    private boolean isMeleeReady(Legion legion) {
        return isBowman(legion) && legion.getIsRetaliating() && !CombatMath.isSlotOne(legion);
    }

    protected boolean isCavalry(Legion legion) {
        return legion.getUnitClass().equals("CAVALRY");
    }

    private boolean isPikeman(Legion legion) {
        return legion.getUnitType().equals("PM");
    }

    private boolean isBowman(Legion attacker) {
        return attacker.getUnitType().equals("BM");
    }

}
