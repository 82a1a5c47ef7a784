/*
 * Runs a battle on the device, one legion turn at a time, and keeps a record of it. applyResponse
 * loads a battle and may start a replay, and it must come before any turn call, since each of
 * those does nothing while no battle is loaded. playTurn plays a turn the caller chooses for the
 * attacking (player) side, while attack and defend let a StrategySelector choose the action for
 * the other side. Each turn goes through runTurn, which dispatches a BattleEvent, checks whether
 * the battle has ended and, if not, moves to the next legion in the queue. A snapshot response is
 * built after every turn and added to the replay. saveBattle and saveReplay send clones to the API
 * on background threads.
 */
package org.pelrirel.android.seasons.battle.auto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.battle.event.BattleEvent;
import org.pelrirel.android.seasons.battle.event.BattleEventDispatcher;
import org.pelrirel.android.seasons.combat.modifier.CombatModifierFactory;
import org.pelrirel.android.seasons.combat.strategy.StrategyChoice;
import org.pelrirel.android.seasons.combat.strategy.StrategyResolver;
import org.pelrirel.android.seasons.combat.strategy.StrategySelector;
import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.BattleLegionResponse;
import org.pelrirel.api.seasons.model.BattleProgressResponse;
import org.pelrirel.api.seasons.model.BattleReplay;
import org.pelrirel.api.seasons.model.BattleResponse;
import org.pelrirel.api.seasons.model.BattleTurnResponse;
import org.pelrirel.api.seasons.model.DeployedLegionParam;
import org.pelrirel.api.seasons.model.Legion;

public class BattleAutomationImpl implements BattleAutomation {

	/**
	 * The live battle state, changed in place by every turn; null until applyResponse receives a
	 * response with a battle.
	 */
	private Battle battle;
	/**
	 * Non-null only when startReplay created a replay for a ranged attack type; otherwise
	 * recording, key assignment and replay saving all do nothing.
	 */
	private BattleReplay replay;
	private BattleEventDispatcher actionBuilder = new BattleEventDispatcher();
	/**
	 * A single worker, so battle saves run one at a time in the order they were requested;
	 * shutdown stops it, and after that the executor rejects further saveBattle calls.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	@Override
	public void applyResponse(BattleResponse response) {
		// A null response, or one without a battle, leaves the current battle and replay as they
		// are.
		if (response != null && response.getBattle() != null) {
			// loadBattle must run first, because startReplay reads the attack type from the newly
			// loaded battle field and records the response whose targets loadBattle has just
			// filled in.
			loadBattle(response);
			startReplay(response);
		}
	}

	@Override
	public Battle getBattle() {
		return battle;
	}

	@Override
	public void saveBattle() {
		// The clone is taken on the calling thread at call time, so the background task sends the
		// state as it was when save was requested, while later turns keep changing the live
		// battle.
		final Battle battleCopy = battle.clone();
		Runnable task = new Runnable() {
			@Override
			public void run() {
				try {
					SeasonsApi.getApiEndpoint()
							.getBattle()
							.saveBattle(AccountSession.getAccountId(), battleCopy)
							.execute();
				}  catch (IllegalStateException | IOException e) {
					// Failures are only printed; the caller gets no signal that the save failed.
					e.printStackTrace();
				}
			}
		};
		executor.execute(task);
	}

	@Override
	public void saveReplay() {
		// Writes the replay key into the live battle first, so a saveBattle issued after this call
		// carries the link to the replay.
		applyReplayId();
		final BattleReplay replayCopy = replay != null ? replay.clone() : null;
		Runnable task = new Runnable() {
			@Override
			public void run() {
				try {
					if (replayCopy != null) {
						SeasonsApi.getApiEndpoint()
								.getBattle()
								.saveBattleReplay(replayCopy)
								.execute();
					}
				}  catch (IllegalStateException | IOException e) {
					e.printStackTrace();
				}
			}
		};
		// Runs on its own new thread rather than the executor, so shutdown does not stop it and it
		// has no set order relative to pending battle saves.
		new Thread(task).start();
	}

	@Override
	public void shutdown() {
		if (executor != null) {
			executor.shutdownNow();
		}
	}

	@Override
	public BattleResponse playTurn(int actionType, String targetId) {
		BattleResponse response = null;
		
		// Does nothing and returns null when no battle is loaded or the battle is already over.
		if (battle != null && !battle.getOver()) {
			Legion currentLegion = getCurrentLegion(battle);
			// The target id is resolved against the defending army plus, unless the battle type is
			// 11, the fortifications and garrison.
			Legion targetLegion = findLegionById(targetId, getDefenderLegions(battle));
			// Captured before runTurn, because advanceTurn changes the battle's player-turn flag
			// for the next legion.
			boolean playerTurn = battle.getPlayerTurn();
			// Passing true means the action is applied only when it is currently the player's
			// turn; otherwise runTurn returns at once, but a response is still built and recorded.
			runTurn(battle, currentLegion, actionType, targetLegion, true);
			response = buildBattleResponse(battle, currentLegion, targetLegion, actionType, playerTurn);
			// The progress snapshot is built before the turn is finished, so its legion entries
			// still show the retaliation flags that finishLegionTurn clears.
			endLegionTurn(currentLegion, battle);
			recordReplayStep(response);
			// The replay received a clone with the turn details, and the turn is then removed from
			// the response returned to the caller.
			response.setTurn(null);
		}
		
		return response;
	}
	
    @Override
    public BattleResponse attack() {
    	BattleResponse response = null;
    	
    	// Is battle running?
    	if (battle != null && !battle.getOver()) {
    		
    		// Current legion (active in queue)
    		Legion current = getCurrentLegion(battle);
    		
    		// Select strategy
    		StrategyResolver strategy = StrategySelector.select(current, battle);
    		if (strategy != null) {
    			
    			// Make strategy decision
    			StrategyChoice step = strategy.resolve(current, battle);
    			// The rank of the chosen step serves as the action code for createTurnAction (1
    			// attack, 2 defend, 3 rout, 4 retreat, 5 wait).
    			int action = step.getRank();
    			
    			// Create response-object from the decision
    			BattleTurnResponse turn = buildTurnResponse(current, null, action, battle.getPlayerTurn().booleanValue());
    			
    			// Get the target (if needed)
    			Legion target = null;
    			DeployedLegionParam targetParam = step.getLegionParam();
    			if (targetParam != null) {
    				turn.setTarget(targetParam);
    				String key = targetParam.getLegionKey();
    				// Here the target is looked up only in the attacking army, the side this
    				// legion acts against.
    				target = findLegionById(key, battle.getAttackingArmy());
    			}
    			
    			// Run turn with the selected strategy
    			runTurn(battle, current, action, target, false);
    			// The snapshot is taken before endLegionTurn, and the turn details are attached
    			// after it, so the response holds the pre-reset legion flags together with the
    			// chosen action.
    			response = buildResponse(battle);
    			
        		// Finish the legion's turn
        		endLegionTurn(current, battle);
        		response.setTurn(turn);
        		recordReplayStep(response);
    		}
    	}
    	
    	// Return response
    	return response;
    }
    
    @Override
    public BattleResponse defend() {
    	BattleResponse response = null;
    	
    	// Is battle running?
    	if (battle != null && !battle.getOver()) {
    		
    		// Current legion (active in queue)
    		Legion current = getCurrentLegion(battle);
    		
    		// Select strategy
    		StrategyResolver strategy = StrategySelector.select(current, battle);
    		// When no strategy fits the current legion, nothing is played and null is returned.
    		if (strategy != null) {
    			
    			// Make strategy decision
    			StrategyChoice step = strategy.resolve(current, battle);
    			int action = step.getRank();
    			
    			// Create response-object from the decision
    			BattleTurnResponse turn = buildTurnResponse(current, null, action, battle.getPlayerTurn().booleanValue());
    			
    			// Get the target (if needed)
    			Legion target = null;
    			DeployedLegionParam targetParam = step.getLegionParam();
    			if (targetParam != null) {
    				turn.setTarget(targetParam);
    				String key = targetParam.getLegionKey();
    				// The defending army, fortifications and garrison are searched.
    				target = findLegionById(key, getDefenderLegions(battle));
    			}
    			
    			// Run turn with the selected strategy
    			runTurn(battle, current, action, target, true);
    			response = buildResponse(battle);
    			
        		// Finish the legion's turn
        		endLegionTurn(current, battle);
        		response.setTurn(turn);
        		recordReplayStep(response);
    		}
    	}
    	
    	// Return response
    	return response;
    }

	/**
	 * Plays one legion's action on the given battle, but only if the battle's player-turn flag
	 * equals the defending argument.
	 */
	private void runTurn(Battle battle, Legion currentLegion, int actionType, Legion targetLegion, boolean defending) {
		if (battle != null) {
		    // only runs when the turn owner matches the given side
		    if (battle.getPlayerTurn() != defending)
		        return;
	
			// Routed entries from the previous turn are cleared before the new action, so after
			// the turn they list only this turn's routs.
			clearLog(battle);
			// A legion's defending stance lasts until its own next turn begins.
			clearLegionFlag(currentLegion, battle);
	
	        BattleEvent action = createTurnAction(currentLegion, battle, actionType, targetLegion, defending);
	        if (action != null) {
	        	// Only the local variable takes the battle returned by dispatch; the end check and
	        	// turn advance below work on that object, and the field is not reassigned here.
	        	battle = actionBuilder.dispatch(action);
	        }
	        
	        // Once the battle has ended, the queue position, rounds and targets stay as the final
	        // action left them.
	        if (!checkBattleEnd(battle)) {
	            advanceTurn(battle);
	        }
		}
    }

	/**
	 * Turns an action code into a BattleEvent; only ATTACK carries a target. Any code outside 1 to
	 * 5 yields null, in which case runTurn dispatches nothing but still checks for the end and
	 * advances the turn.
	 */
	private BattleEvent createTurnAction(Legion currentLegion,
			Battle battle, int actionType, Legion targetLegion, boolean defending) {
		
		// This will store the created action
		BattleEvent action = null; 
		
		// Select action type
		switch (actionType) {	// 1-5: Attack, Defend, Rout, Retreat, Wait
		case 1:
			action = new BattleEvent(BattleEvent.EventType.ATTACK, battle, currentLegion, targetLegion, defending);
			break;
		case 2:
			action = new BattleEvent(BattleEvent.EventType.DEFEND, battle, currentLegion, null, defending);
			break;
		case 3:
			action = new BattleEvent(BattleEvent.EventType.ROUT, battle, currentLegion, null, defending);
			break;
		case 4:
			action = new BattleEvent(BattleEvent.EventType.RETREAT, battle, currentLegion, null, defending);
			break;
		case 5:
			action = new BattleEvent(BattleEvent.EventType.WAIT, battle, currentLegion, null, defending);
			break;
		}
		
		return action;
	}
	
	/**
	 * Moves to the next queue entry and wraps to 0 at the end of the queue, spending a round on
	 * each wrap. For example, with 4 legions, next legion 3 and 2 rounds left, the index becomes 0
	 * and rounds left becomes 1.
	 */
	private void advanceTurn(Battle battle) {
	    int nextLegion = battle.getNextLegion() + 1;
	    if (nextLegion >= battle.getLegionsCount()) {
	        nextLegion = 0;
	        int roundsLeft = battle.getRoundsLeft();
	        roundsLeft--;
	        battle.setRoundsLeft(roundsLeft);
	    }
	    battle.setNextLegion(nextLegion);
	    // check if it is player's turn
	    boolean playerTurn = isCurrentLegionPlayer(battle);
	    battle.setPlayerTurn(playerTurn);
	    // set up targets for the next legion's turn
	    List<String> logEntries = createLogEntries(battle, playerTurn);
	    battle.setTargets(logEntries);
	}
	
	/**
	 * True when the legion whose id is at the current queue position is in the attacking army.
	 */
	private boolean isCurrentLegionPlayer(Battle battle) {
		String currentId = getCurrentLegionId(battle);
		if (currentId != null) {
			for (Legion legion : battle.getAttackingArmy()) {
				if (legion.getKeyString().equals(currentId)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Ends the battle as a player win when no defending-army legion is active, which is checked
	 * first. It ends as a loss when the next advance would spend the last round, or when no
	 * attacking legion is active. Fortifications and the garrison are not part of the defender
	 * check.
	 */
	private boolean checkBattleEnd(Battle battle) {
	    boolean enemyLose = hasDefendersLeft(battle);
	    boolean enemyWin = false;
	    if (!enemyLose) {
	        boolean hasRounds = hasRemainingRounds(battle);
	        if (hasRounds) {
	            enemyWin = hasAttackersLeft(battle);
	        }
	        else {
	            enemyWin = true;
	        }
	    }
	
	    if (enemyWin || enemyLose) {
	        if (enemyLose) {
	            battle.setPlayerVictory(true);
	        }
	        else {
	            battle.setPlayerVictory(false);
	        }
	        battle.setOver(true);
	    }
	    
	    return battle.getOver();
	}
	
	/**
	 * Despite its name, this returns true when no attacking legion is active.
	 */
	private boolean hasAttackersLeft(Battle battle) {
	    boolean hasLegions = anyLegionAlive(battle.getAttackingArmy());
	    return !hasLegions;
	}
	
	/**
	 * Despite its name, this returns true when no defending-army legion is active.
	 */
	private boolean hasDefendersLeft(Battle battle) {
	    boolean hasLegions = anyLegionAlive(battle.getDefendingArmy());
	    return !hasLegions;
	}
	
	/**
	 * Runs advanceTurn's arithmetic without changing anything. For example, with 4 legions, next
	 * legion 3 and 0 rounds left, the next index 4 wraps, rounds left would become -1, and the
	 * result is false.
	 */
	private boolean hasRemainingRounds(Battle battle) {
	    int nextLegion = battle.getNextLegion() + 1;
	    int roundsLeft = battle.getRoundsLeft();
	    if (nextLegion >= battle.getLegionsCount().intValue()) {
	        roundsLeft--;
	    }
	    return roundsLeft >= 0;
	}
	
	private boolean isLegionAlive(Legion legion) {
		return CombatMath.isActive(legion);
	}
	
	private boolean anyLegionAlive(List<Legion> legions) {
		// An empty list counts as having no living legion.
		if (legions.size() > 0) {
			for (Legion legion : legions) {
				if (isLegionAlive(legion)) {
					return true;
				}
			}
		}
		return false;
	}
	
	private void clearLog(Battle battle) {
		List<String> routedLegions = battle.getRoutedLegions();
		if (routedLegions != null) {
			routedLegions.clear();
		}
	}
	
	private void clearLegionFlag(Legion currentLegion, Battle battle) {
		if (currentLegion.getIsDefending()) {
			currentLegion.setIsDefending(false);
		}
	}
	
	private void endLegionTurn(Legion currentLegion, Battle battle) {
		finishLegionTurn(currentLegion, battle);
	}
	
	/**
	 * Front-line status decides whether the legion can retaliate later, and its retaliation count
	 * starts again from 0.
	 */
	private void finishLegionTurn(Legion currentLegion, Battle battle) {
		updateLegionState(currentLegion);
		currentLegion.setRetaliateCount(0);
		// Reset the retaliation flag on every legion in battle
		List<Legion> targetLegions = getAllLegions(battle);
		for (Legion legion : targetLegions) {
			boolean aimed = false;
			// The combined list can hold a null garrison entry, so a null entry is treated as not
			// retaliating.
			if (legion != null) {
				aimed = legion.getIsRetaliating();
			}
			if (aimed) {
				legion.setIsRetaliating(false);
			}
		}
	}
	
	private void updateLegionState(Legion legion) {
		boolean frontLine = CombatMath.isFrontLine(legion);
		legion.setCanRetaliate(frontLine);
	}	
	
	private Legion getCurrentLegion(Battle battle) {
		String currentId = getCurrentLegionId(battle);
		return findLegion(currentId, battle);
	}
	
	/**
	 * Reads the legion id at the battle's next-legion index in the queue; an index past the end of
	 * the queue throws.
	 */
	private String getCurrentLegionId(Battle battle) {
		int current = battle.getNextLegion();
		return battle.getLegionQueue().get(current);
	}
	
	/**
	 * Searches the side whose turn it is: the attacking army on the player's turn, otherwise the
	 * defenders including fortifications and garrison.
	 */
	private Legion findLegion(String legionId, Battle battle) {
		List<Legion> legions = null;
		if (battle.getPlayerTurn()) {
			legions = battle.getAttackingArmy();
		}
		else {
			legions = getDefenderLegions(battle);
		}
		return findLegionById(legionId, legions);
	}
	
	private Legion findLegionById(String legionId, List<Legion> legions) {
		// A null id gives null, as does an id that matches no legion.
		if (legionId != null) {
			for (Legion legion : legions) {
				String id = legion.getKeyString();
				if (id != null && id.equals(legionId)) {
					return legion;
				}
			}
		}
		return null;
	}
	
	/**
	 * Despite its name, the result is stored as the battle's targets: the modifier built for the
	 * current legion describes what that legion can act on.
	 */
	private List<String> createLogEntries(Battle battle, boolean playerTurn) {
		String currentId = getCurrentLegionId(battle);
		List<Legion> legions = playerTurn ? battle.getAttackingArmy() : getDefenderLegions(battle);
		Legion legion = findLegionById(currentId, legions);
		return CombatModifierFactory.create(legion, battle).describe(battle, playerTurn);
	}
	
	private List<Legion> getAllLegions(Battle battle) {
		List<Legion> legions = new LinkedList<Legion>();
		legions.addAll(battle.getAttackingArmy());
		legions.addAll(getDefenderLegions(battle));
		return legions;
	}

    private List<Legion> getDefenderLegions(Battle battle) {
        List<Legion> legions = new LinkedList<Legion>();
        legions.addAll(battle.getDefendingArmy());
        // battle type 11 has no fortifications or garrison
        if (battle.getBattleType().intValue() != 11) {
            legions.addAll(battle.getFortifications());
            // The garrison is added even when it is null, so callers of this list may meet a null
            // entry.
            legions.add(battle.getGarrison());
        }
        return legions;
    }
	
	private BattleResponse buildBattleResponse(Battle battle, Legion currentLegion, Legion targetLegion, int actionType, boolean playerTurn) {
		BattleResponse response = buildResponse(battle);
		BattleTurnResponse turn = buildTurnResponse(currentLegion, targetLegion, actionType, playerTurn);
		response.setTurn(turn);
		return response;
	}
	
	private BattleResponse buildResponse(Battle battle) {
		BattleResponse response = new BattleResponse();
		BattleProgressResponse progress = buildProgressResponse(battle);
		response.setBattleProgress(progress);
		return response;
	}
	
	private BattleProgressResponse buildProgressResponse(Battle battle) {
		BattleProgressResponse response = new BattleProgressResponse();
		response.setBattleKey(battle.getBattleKey());
		response.setBattleType(battle.getBattleType());
		response.setAttackType(battle.getAttackType());
		response.setDefendingArmy(buildLegionResponses(battle.getDefendingArmy()));
		response.setFortifications(buildLegionResponses(battle.getFortifications()));
		response.setGarrison(buildLegionResponse(battle.getGarrison()));
		response.setAttackingArmy(buildLegionResponses(battle.getAttackingArmy()));
		response.setNextLegion(battle.getNextLegion());
		response.setLegionQueue(battle.getLegionQueue());
		response.setTargets(battle.getTargets());
		response.setPlayerTurn(battle.getPlayerTurn());
		response.setOver(battle.getOver());
		response.setPlayerVictory(battle.getPlayerVictory());
		response.setRoundsLeft(battle.getRoundsLeft());
		return response;
	}
	
	/**
	 * The legion key is left unset when there is no current legion, and the target is left unset
	 * when there is no target legion.
	 */
	private BattleTurnResponse buildTurnResponse(Legion currentLegion, Legion targetLegion, int actionType, boolean playerTurn) {
		BattleTurnResponse response = new BattleTurnResponse();
		response.setAction(actionType);
		if (currentLegion != null) {
			response.setLegionKey(currentLegion.getKeyString());
		}
		response.setIsPlayerTurn(playerTurn);
		if (targetLegion != null) {
			response.setTarget(buildDeployedLegion(targetLegion));
		}
		return response;
	}
	
	private List<BattleLegionResponse> buildLegionResponses(List<Legion> legions) {
		List<BattleLegionResponse> result = new LinkedList<BattleLegionResponse>();
		// A null list produces an empty list rather than null.
		if (legions != null) {
			for (Legion legion : legions) {
				BattleLegionResponse response = buildLegionResponse(legion);
				result.add(response);
			}
		}
		return result;
	}
	
	private BattleLegionResponse buildLegionResponse(Legion legion) {
		BattleLegionResponse response = null;
		if (legion != null) {
			response = new BattleLegionResponse();
			response.setKeyString(legion.getKeyString());
			response.setUnitClass(legion.getUnitClass());
			response.setUnitType(legion.getUnitType());
			response.setUnitCount(legion.getUnitCount());
			response.setLevel(legion.getLevel());
			response.setAttackingX(legion.getAttackingX());
			response.setAttackingY(legion.getAttackingY());
			response.setDefensiveX(legion.getDefensiveX());
			response.setDefensiveY(legion.getDefensiveY());
			response.setTier(legion.getTier());
			response.setIsDefending(legion.getIsDefending());
			response.setMillitaryTraditions(legion.getMilitaryTraditions());
			response.setIsDefeated(legion.getIsDefeated());
			response.setCanRetaliate(legion.getCanRetaliate());
			response.setIsRetaliating(legion.getIsRetaliating());
			response.setCanWait(legion.getCanWait());
			response.setIsWaiting(legion.getIsWaiting());
			response.setIsRouting(legion.getIsRouting());
			response.setIsRouted(legion.getIsRouted());
		}
		return response;
	}
	
	/**
	 * The target's position is taken from its defensive coordinates.
	 */
	private DeployedLegionParam buildDeployedLegion(Legion legion) {
		DeployedLegionParam response = null;
		if (legion != null) {
			response = new DeployedLegionParam();
			response.setLegionKey(legion.getKeyString());
			response.setX(legion.getDefensiveX());
			response.setY(legion.getDefensiveY());
		}
		return response;
	}

	private void startReplay(BattleResponse response) {
	    // A replay is kept only when the attack type counts as a ranged unit type; any other
	    // attack type sets replay to null, which turns off recording for this battle.
	    boolean createNew = CombatMath.isRangedUnitType(battle.getAttackType());
	    replay = null;
	    if (createNew) {
	        replay = new BattleReplay();
	        // A random UUID gives the replay its key, which applyReplayId later copies into the
	        // battle.
	        String key = UUID.randomUUID().toString();
	        replay.setKey(key);
	        ArrayList<BattleResponse> responses = new ArrayList<BattleResponse>();
	        replay.setBattleResponses(responses);
	        // The loaded response becomes the first replay entry, so later steps follow the
	        // starting state.
	        recordReplayStep(response);
	    }
	}

	private void recordReplayStep(BattleResponse response) {
	    if (replay != null) {
	    	try {
		        // A clone is stored rather than the response itself, because callers keep changing
		        // the response afterwards, for example when playTurn clears its turn.
		        BattleResponse responseCopy = response.clone();
		        replay.getBattleResponses().add(responseCopy);
	        } catch (StackOverflowError err) {
	        	// A StackOverflowError during cloning is printed and the step skipped in debug
	        	// builds, but rethrown in other builds.
	        	if (ImperiaSeasonsApp.isDebugBuild()) {
	        		err.printStackTrace();
	        	}
	        	else {
	        		throw err;
	        	}
	        }
	    }
	}

	private void applyReplayId() {
		if (replay != null) {
        	final String key = replay.getKey();
        	battle.setBattleReplayKey(key);
		}
	}

	private void loadBattle(BattleResponse response) {
		// The response's battle object becomes the live state, so later turns change that same
		// object.
		battle = response.getBattle();
		
		// Replace missing legion lists with empty ones
		if (battle.getDefendingArmy() == null) {
			battle.setDefendingArmy(new ArrayList<Legion>());
		}
		if (battle.getFortifications() == null) {
			battle.setFortifications(new ArrayList<Legion>());
		}
		
		// Create battle targets
		boolean playerTurn = battle.getPlayerTurn();
		List<String> logEntries = createLogEntries(battle, playerTurn);
		battle.setTargets(logEntries);
		// The targets are copied into the response's progress as well, which assumes that progress
		// is present, so the first replay step shows the same targets as the battle.
		response.getBattleProgress().setTargets(logEntries);
	}
}
