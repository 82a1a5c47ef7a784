package org.pelrirel.android.seasons.battle.strategy;

import org.pelrirel.android.seasons.battle.event.BattleEvent;
import org.pelrirel.android.seasons.battle.event.BattleEventDispatcher;
import org.pelrirel.android.seasons.battle.event.BattleEventHandler;
import org.pelrirel.api.seasons.model.Battle;

/**
 * Selects the appropriate battle strategy based on the legion's type and delegates event handling
 * to the matching strategy implementation.
 * <p>
 * The selector inspects the legion involved in the {@link BattleEvent} and chooses one of the
 * available strategy handlers. If no specific strategy applies, it falls back to the base battle
 * strategy. The chosen strategy then processes the event and returns the updated battle state.
 * </p>
 */
public class StrategySelector extends BattleEventHandler {
    @Override
    public Battle handle(BattleEvent event, BattleEventDispatcher dispatcher) {
        BaseBattleStrategy strategy;
        // A new strategy is built for every event, so per-instance state such as the flanked flag
        // never carries over between events. Type codes other than "BA" and "CT" fall back to the
        // base strategy.
        switch (event.getLegion().getUnitType()) {
            case "BA":
                strategy = new FlankingStrategy();
                break;
            case "CT":
                strategy = new PursuitStrategy();
                break;
            default:
                strategy = new BaseBattleStrategy();
                break;
        }
        // The chosen strategy handles the event directly and is not dispatched again.
        return strategy.handle(event, dispatcher);
    }
}
