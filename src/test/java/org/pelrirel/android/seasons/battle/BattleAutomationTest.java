/*
 * Plays a full battle through BattleAutomationImpl with two legions per side built by the
 * BattleRulesTest helpers. After loading the battle it checks which targets are reachable, plays
 * one player turn against the facing enemy and checks the losses and retaliation state. It then
 * steps the battle with defend or attack until it is over or 500 steps pass, and finally checks
 * that only one side still has active legions and that the victory flag matches.
 */
package org.pelrirel.android.seasons.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;
import org.pelrirel.android.seasons.battle.auto.BattleAutomationImpl;
import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.BattleProgressResponse;
import org.pelrirel.api.seasons.model.BattleResponse;
import org.pelrirel.api.seasons.model.Legion;

/** A whole battle played by the engine, the way the battle screen drives it. */
public class BattleAutomationTest {

  @Test
  public void playsTwoArmiesUntilOneSideIsDefeated() throws IOException {
    Legion sword = BattleRulesTest.legion("a1", "SM", "INFANTRY", 1, 0, 2, 300);
    Legion pike = BattleRulesTest.legion("a2", "PM", "INFANTRY", 1, 0, 1, 300);
    Legion enemySword = BattleRulesTest.legion("d1", "SM", "INFANTRY", 1, 0, 2, 200);
    Legion enemyBow = BattleRulesTest.legion("d2", "BM", "RANGED", 1, 1, 2, 200);
    Battle battle = BattleRulesTest.battle(11, true, Arrays.asList(sword, pike),
        Arrays.asList(enemySword, enemyBow));
    BattleAutomationImpl automation = new BattleAutomationImpl();
    // applyResponse loads the battle into the engine; an empty progress object is enough to begin.
    automation.applyResponse(new BattleResponse().set("battle", battle)
        .setBattleProgress(new BattleProgressResponse()));
    // The bowmen behind the facing swordsman are out of reach.
    assertEquals(Arrays.asList("d1"), battle.getTargets());

    // The player's swordsman strikes the facing swordsman, which strikes back once ...
    BattleResponse response = automation.playTurn(1, "d1");
    assertTrue(enemySword.getUnitsLost() > 0);
    assertTrue(sword.getUnitsLost() > 0);
    assertFalse(enemySword.getCanRetaliate());
    // After this first turn the next legion to act is index 1.
    assertEquals(Integer.valueOf(1), response.getBattleProgress().getNextLegion());
    // ... and is ready again, its count cleared, once its own turn is over.
    automation.playTurn(2, null);
    automation.attack();
    assertTrue(enemySword.getCanRetaliate());
    assertEquals(Integer.valueOf(0), enemySword.getRetaliateCount());

    int turns = 0;
    // The 500-step cap stops a battle that never ends from looping forever; the assertion after
    // the loop then fails.
    while (!battle.getOver() && turns++ < 500) {
      // Each step calls defend while the battle reports the player's turn and attack otherwise; no
      // step may return null.
      response = battle.getPlayerTurn() ? automation.defend() : automation.attack();
      assertNotNull(response);
    }
    assertTrue(battle.getOver());
    assertTrue(response.getBattleProgress().getOver());
    boolean defendersLeft = CombatMath.isActive(enemySword) || CombatMath.isActive(enemyBow);
    boolean attackersLeft = CombatMath.isActive(sword) || CombatMath.isActive(pike);
    // Exactly one side has an active legion left, and the player wins exactly when no defender
    // remains active.
    assertTrue(defendersLeft != attackersLeft);
    assertEquals(!defendersLeft, battle.getPlayerVictory());
    // Once the battle is over, a player turn returns null.
    assertEquals(null, automation.playTurn(1, "d1"));
    automation.shutdown();
  }
}
