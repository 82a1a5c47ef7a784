/*
 * Tests the combat rules on model objects alone, with no server or screen involved. legion parses
 * a Legion from JSON with GsonFactory, and battle puts legions into a Battle with a turn queue.
 * The tests then call CombatMath, StrategySelector and BattleEventDispatcher and check the numbers
 * and flags left behind. Dispatched events change the given battle and legions in place, so later
 * assertions in a test see the effect of earlier events.
 */
package org.pelrirel.android.seasons.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.api.client.json.gson.GsonFactory;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.pelrirel.android.seasons.battle.event.BattleEvent;
import org.pelrirel.android.seasons.battle.event.BattleEventDispatcher;
import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.android.seasons.combat.modifier.CombatModifierFactory;
import org.pelrirel.android.seasons.combat.strategy.StrategyChoice;
import org.pelrirel.android.seasons.combat.strategy.StrategySelector;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/** The engine's rules on plain model objects: damage, the AI trees and each battle action. */
public class BattleRulesTest {

  /**
   * Each name becomes a field such as "damageAgainstBowmen":10, so a legion deals the same damage
   * per unit whatever type it attacks.
   */
  private static final String[] AGAINST = {"Ballista", "Bowmen", "Catapults", "Crossbowmen",
      "Garrison", "Gates", "HeavyCavalry", "LightCavalry", "Pikemen", "Swordsmen", "TowerArchers",
      "Towers", "Villagers", "Walls"};

  /** A legion at (row, column) on both sides' grids, dealing 10 per unit against every type. */
  static Legion legion(String key, String type, String unitClass, int tier, int row, int col,
      int count) throws IOException {
    // All modifiers are 1 and all defence is 0, so only position, defending and counterattacks
    // change damage. maxUnitCount equals count, so a legion starts at full strength, and its
    // attacking and defensive cells are the same.
    StringBuilder json = new StringBuilder("{\"keyString\":\"" + key + "\",\"unitType\":\"" + type
        + "\",\"unitClass\":\"" + unitClass + "\",\"tier\":" + tier + ",\"unitCount\":" + count
        + ",\"maxUnitCount\":" + count + ",\"unitsLost\":0,\"attackModifier\":1,"
        + "\"damageModifier\":1,\"defenceModifier\":1,\"overtimeDamageModifier\":1,\"defence\":0,"
        + "\"defenceBonus\":0,\"attackingX\":" + row + ",\"attackingY\":" + col + ",\"defensiveX\":"
        + row + ",\"defensiveY\":" + col + ",\"isDefeated\":false,\"isDefending\":false,"
        + "\"isRetaliating\":false,\"isRouted\":false,\"isWaiting\":false,\"canWait\":true,"
        + "\"canRetaliate\":true,\"retaliateCount\":0");
    for (String against : AGAINST) {
      json.append(",\"damageAgainst").append(against).append("\":10");
    }
    // The builder is closed with '}' only here, after the damage fields have been appended.
    return GsonFactory.getDefaultInstance().fromString(json.append('}').toString(), Legion.class);
  }

  /** A battle whose queue holds every legion, attackers first. */
  static Battle battle(int type, boolean playerTurn, List<Legion> attackers, List<Legion> defenders) {
    // Attackers come first in the queue, and nextLegion is 0, so the first attacker acts first.
    // legionsCount equals the queue size, and targets start empty, so tests that need targets set
    // them.
    List<String> queue = new ArrayList<String>();
    for (Legion l : attackers) queue.add(l.getKeyString());
    for (Legion l : defenders) queue.add(l.getKeyString());
    Battle battle = new Battle().set("attackingArmy", new ArrayList<Legion>(attackers))
        .set("battleType", type).set("attackType", 1).set("legionQueue", queue)
        .setDefendingArmy(new ArrayList<Legion>(defenders)).setFortifications(new ArrayList<Legion>())
        .setLegionsCount(queue.size()).setNextLegion(0).setRoundsLeft(30).setOver(false)
        .setPlayerTurn(playerTurn).setTargets(new ArrayList<String>());
    return battle;
  }

  /**
   * The event's side flag is taken from battle.getPlayerTurn(), so changing the turn on the battle
   * changes which side the event acts for.
   */
  private static Battle dispatch(BattleEvent.EventType type, Battle battle, Legion legion, Legion target) {
    return new BattleEventDispatcher().dispatch(
        new BattleEvent(type, battle, legion, target, battle.getPlayerTurn()));
  }

  /**
   * Each side's modifier comes from CombatModifierFactory for that legion in this battle, and is
   * passed to CombatMath.calculateDamage with the same trailing arguments in every call.
   */
  private static int damage(Legion attacker, Legion defender, Battle battle) {
    return CombatMath.calculateDamage(attacker, defender,
        CombatModifierFactory.create(attacker, battle).computeModifier(defender, battle, true),
        CombatModifierFactory.create(defender, battle).getMultiplier(battle, false), false, 5);
  }

  @Test
  public void damageFollowsPositionDefendAndCounterattackModifiers() throws IOException {
    Legion attacker = legion("a1", "SM", "INFANTRY", 1, 0, 2, 300);
    Legion facing = legion("d1", "SM", "INFANTRY", 1, 0, 2, 300);
    Legion aside = legion("d2", "SM", "INFANTRY", 1, 0, 0, 300);
    // Battle type 1, with the player to move; d2 stands two columns aside from a1.
    Battle battle = battle(1, true, Arrays.asList(attacker), Arrays.asList(facing, aside));

    // 10 per unit x 300 units / 300, on the facing column and against no defence.
    assertEquals(10, damage(attacker, facing, battle));
    // Off its column, with a legion in the cell ahead: 0.75 of it.
    assertEquals(8, damage(attacker, aside, battle));

    // The DEFEND event sets the flag on the legion object itself, so the next damage call sees it.
    dispatch(BattleEvent.EventType.DEFEND, battle, facing, null);
    assertTrue(facing.getIsDefending());
    // A defending slot-one swordsman divides the damage by 2.5.
    assertEquals(4, damage(attacker, facing, battle));

    // The defend divisor still applies, so 10 / 2.5 / 2 comes out as 2.
    attacker.setIsRetaliating(true);
    // A counterattack strikes at half strength.
    assertEquals(2, damage(attacker, facing, battle));
  }

  @Test
  public void eachTreeChoosesOnASmallGrid() throws IOException {
    Legion sword = legion("a1", "SM", "INFANTRY", 1, 0, 2, 300);
    Legion bow = legion("a2", "BM", "RANGED", 1, 1, 2, 300);
    Legion enemySword = legion("d1", "SM", "INFANTRY", 1, 0, 2, 300);
    Legion enemyBow = legion("d2", "BM", "RANGED", 1, 1, 2, 300);
    Battle battle = battle(1, true, Arrays.asList(sword, bow), Arrays.asList(enemySword, enemyBow));
    // Only keys in the battle's targets are candidates for the selected strategy.
    battle.setTargets(new ArrayList<String>(Arrays.asList("d1", "d2")));

    // Player's tree (auto-play): a healthy swordsman goes for the bowmen first.
    StrategyChoice choice = StrategySelector.select(sword, battle).resolve(sword, battle);
    // Rank 1 is the attack; the chosen target's key is carried in the legion parameter.
    assertEquals(1, choice.getRank());
    assertEquals("d2", choice.getLegionParam().getLegionKey());
    // ... and at 15% of its strength or less it routs.
    sword.setUnitCount(45);
    // 45 of 300 is exactly 15%, the edge the comment above gives for a rout.
    assertEquals(3, StrategySelector.select(sword, battle).resolve(sword, battle).getRank());

    // Enemy's offense tree: the same choice of bowmen, and a hold when weak.
    battle.setPlayerTurn(false).setTargets(new ArrayList<String>(Arrays.asList("a1", "a2")));
    choice = StrategySelector.select(enemySword, battle).resolve(enemySword, battle);
    assertEquals(1, choice.getRank());
    assertEquals("a2", choice.getLegionParam().getLegionKey());
    // The same 45 units on the enemy side gives rank 2 in this tree rather than a rout.
    enemySword.setUnitCount(45);
    assertEquals(2, StrategySelector.select(enemySword, battle).resolve(enemySword, battle).getRank());

    // Enemy's defense tree (battle type 10): a front-row swordsman holds.
    enemySword.setUnitCount(300);
    // Battle type 10 selects the defense tree for the enemy side.
    battle.set("battleType", 10);
    assertEquals(2, StrategySelector.select(enemySword, battle).resolve(enemySword, battle).getRank());
    // ... and defending crossbowmen go for the bowmen before the swordsmen.
    sword.setUnitCount(300);
    // The crossbowmen sit in row 1, column 1, and are not added to the battle's armies or queue.
    Legion enemyCrossbow = legion("d3", "CM", "RANGED", 1, 1, 1, 300);
    choice = StrategySelector.select(enemyCrossbow, battle).resolve(enemyCrossbow, battle);
    assertEquals("a2", choice.getLegionParam().getLegionKey());
  }

  @Test
  public void frontLineTargetStrikesBackOnceUntilReady() throws IOException {
    // With 3000 units, both legions take losses and survive the exchange.
    Legion sword = legion("a1", "SM", "INFANTRY", 1, 0, 2, 3000);
    Legion enemy = legion("d1", "SM", "INFANTRY", 1, 0, 2, 3000);
    Battle battle = battle(1, true, Arrays.asList(sword), Arrays.asList(enemy));
    battle.setTargets(new ArrayList<String>(Arrays.asList("d1")));

    dispatch(BattleEvent.EventType.ATTACK, battle, sword, enemy);
    assertTrue(enemy.getUnitsLost() > 0);
    assertTrue(sword.getUnitsLost() > 0);
    // After one counterattack, the target's canRetaliate is false and its retaliateCount has risen
    // to 1.
    assertFalse(enemy.getCanRetaliate());
    assertEquals(1, (int) enemy.getRetaliateCount());
    // The counterattack's target is taken off the targets again.
    assertEquals(Arrays.asList("d1"), battle.getTargets());

    int lost = sword.getUnitsLost();
    // A second attack draws no counterattack, so the attacker's losses stay where they were.
    dispatch(BattleEvent.EventType.ATTACK, battle, sword, enemy);
    assertEquals(lost, (int) sword.getUnitsLost());
  }

  @Test
  public void waitRequeuesOnceDefendEndsTheWaitAndRoutLeavesTheBattle() throws IOException {
    Legion sword = legion("a1", "SM", "INFANTRY", 1, 0, 2, 300);
    Legion enemy = legion("d1", "SM", "INFANTRY", 1, 0, 2, 300);
    Battle battle = battle(1, true, Arrays.asList(sword), Arrays.asList(enemy));

    // WAIT appends a1 to the end of the queue again and raises legionsCount from 2 to 3.
    dispatch(BattleEvent.EventType.WAIT, battle, sword, null);
    assertTrue(sword.getIsWaiting());
    assertEquals(Arrays.asList("a1", "d1", "a1"), battle.getLegionQueue());
    assertEquals(3, (int) battle.getLegionsCount());

    // DEFEND on a waiting legion removes its extra queue entry and gives back canWait.
    dispatch(BattleEvent.EventType.DEFEND, battle, sword, null);
    assertTrue(sword.getIsDefending());
    assertFalse(sword.getIsWaiting());
    assertTrue(sword.getCanWait());
    assertEquals(Arrays.asList("a1", "d1"), battle.getLegionQueue());

    // ROUT removes the legion from the queue, clears its defending flag and records its key among
    // the routed legions.
    dispatch(BattleEvent.EventType.ROUT, battle, sword, null);
    assertFalse(CombatMath.isActive(sword));
    assertFalse(sword.getIsDefending());
    assertEquals(Arrays.asList("d1"), battle.getLegionQueue());
    assertEquals(Arrays.asList("a1"), battle.getRoutedLegions());
  }

  @Test
  public void retreatTakesTheWholeArmyOutOfTheBattle() throws IOException {
    Legion sword = legion("a1", "SM", "INFANTRY", 1, 0, 2, 300);
    Legion bow = legion("a2", "BM", "RANGED", 1, 1, 2, 300);
    Legion enemy = legion("d1", "BM", "RANGED", 1, 1, 2, 300);
    // Battle type 11 is used here; a retreat by a1 alone also takes a2 out of the queue and makes
    // it inactive.
    Battle battle = battle(11, true, Arrays.asList(sword, bow), Arrays.asList(enemy));

    dispatch(BattleEvent.EventType.RETREAT, battle, sword, null);
    assertEquals(Arrays.asList("d1"), battle.getLegionQueue());
    assertEquals(1, (int) battle.getLegionsCount());
    assertFalse(CombatMath.isActive(sword));
    assertFalse(CombatMath.isActive(bow));
  }
}
