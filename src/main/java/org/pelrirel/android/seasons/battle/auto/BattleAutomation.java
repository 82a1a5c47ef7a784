package org.pelrirel.android.seasons.battle.auto;

import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.BattleResponse;

/**
 * Drives a battle locally: plays turns, builds the battle responses and saves
 * the battle and its replay.
 */
public interface BattleAutomation {

    /**
     * Loads the battle carried by the response; a null response or one without a battle is
     * ignored.
     */
    void applyResponse(BattleResponse response);

    Battle getBattle();

    void saveBattle();

    void saveReplay();

    void shutdown();

    /**
     * Returns null when no battle is loaded or it is already over.
     */
    BattleResponse playTurn(int actionType, String targetId);

    BattleResponse attack();

    BattleResponse defend();
}
