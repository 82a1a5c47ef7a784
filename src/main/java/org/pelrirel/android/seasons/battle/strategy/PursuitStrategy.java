package org.pelrirel.android.seasons.battle.strategy;

import org.pelrirel.android.seasons.battle.event.BattleEvent;
import org.pelrirel.android.seasons.battle.event.BattleEventDispatcher;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Combat strategy that resolves the main attack and, where allowed, an adjacent strike.
 * <p>
 * Extends {@link BaseBattleStrategy} without counterattacks, pursuit or flanking.
 * </p>
 */
public class PursuitStrategy extends BaseBattleStrategy {
    /**
     * Handles the current battle event.
     * <p>
     * The method resolves the main attack, performs an adjacent strike when
     * the legion qualifies and finally marks the legion via {@code markRetreated}.
     * </p>
     *
     * @param event      the current battle event context
     * @param dispatcher dispatcher for combat actions
     * @return the updated {@link Battle} instance
     */
    @Override
    public Battle handle(BattleEvent event, BattleEventDispatcher dispatcher) {
        // No counterattack or pursuit happens here, so the legion cannot be hit back during this
        // event.
        resolveDefeat(event, dispatcher);

        if (canStrike(event)) {
            tryAdjacentAttack(event, dispatcher);
        }

        Battle battle = event.getBattle();
        Legion legion = event.getLegion();
        markRetreated(legion, battle);

        return event.getBattle();
    }
}
