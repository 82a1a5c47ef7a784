/*
 * Plays back a recorded battle, held in the model as a BattleReplayResponse, one response at a
 * time on two formation grids and an optional fortification strip. refreshContent takes the
 * response at replayTurnIndex and advances the index. showTurn redraws both grids; when the
 * response carries a turn, it starts a four-step DelayedStepper that selects the acting legion,
 * selects its target, plays a hit or command, then calls playTurn. playTurn compares slot lists,
 * starts count, fade, slide and counter-attack animations, and posts nextTurnRunnable. That
 * runnable calls showTurn again, looping until the battle is over. Speed choices are stored per
 * account in SharedPreferences.
 */
package org.pelrirel.android.seasons.view.battle;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.actions.AttackLauncher;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.custom.fortification.ArenaImageFactory;
import org.pelrirel.android.seasons.custom.fortification.FortificationsInfoLayout;
import org.pelrirel.android.seasons.custom.fortification.FortificationsLayout;
import org.pelrirel.android.seasons.custom.widget.BattleFormationLayout;
import org.pelrirel.android.seasons.custom.widget.LegionView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.api.seasons.model.BattleLegionResponse;
import org.pelrirel.api.seasons.model.BattleProgressResponse;
import org.pelrirel.api.seasons.model.BattleReplayResponse;
import org.pelrirel.api.seasons.model.BattleResponse;
import org.pelrirel.api.seasons.model.BattleTurnResponse;
import org.pelrirel.api.seasons.model.DeployedLegionParam;

public class BattleFragment extends FooterBattleView implements
		BattleFormationLayout.LegionInfoListener {

	/**
	 * Attacking army slots, indexed line * 5 + position and filled by buildCurrentLegions; null
	 * marks an empty slot.
	 */
	private ArrayList<BattleLegionResponse> playerLegions;
	/**
	 * Attacking army slots from buildReplayLegions, read as the comparison list for the player
	 * grid in animateLegions.
	 */
	private ArrayList<BattleLegionResponse> previousPlayerLegions;
	private ArrayList<BattleLegionResponse> enemyLegions;
	/**
	 * Defending army slots from buildReplayLegions, compared with enemyLegions when an attacker's
	 * turn is animated.
	 */
	private ArrayList<BattleLegionResponse> previousEnemyLegions;
	/**
	 * Receives the fortification slots from buildReplayLegions; animateLegions pairs it with
	 * enemyFortLegions for slots 10 and up.
	 */
	private ArrayList<BattleLegionResponse> playerFortLegions;
	/**
	 * Fortification slots from buildCurrentLegions, handed to the fortifications holder for counts
	 * and wall state.
	 */
	private ArrayList<BattleLegionResponse> enemyFortLegions;

	/**
	 * Legion found by the next-legion queue position of the response before the current one; the
	 * step callbacks select and animate it.
	 */
	private BattleLegionResponse activeLegion;
	/**
	 * Set at the hit step and compared in playSelectedAnimation with the selected slot of the
	 * acting side.
	 */
	private BattleLegionResponse lastLegion;
	private boolean attackerTurn;
	private BattleResponse currentResponse;
	/**
	 * Value every step callback returns: 500, 250 or 125 from the speed buttons.
	 */
	private int autoSpeed;
	/**
	 * Factor handed to every animation, paired with autoSpeed as 1.2, 1.6 or 2.0.
	 */
	private float speedCorrecter;
	/**
	 * Index of the next response refreshContent will show; after it runs, replayTurnIndex - 1 is
	 * the response on screen.
	 */
	private int replayTurnIndex;
	private TextView victoryMessageView;
	private RelativeLayout topButtonsLayout;
	private ImageView animatingImage;
	private BattleAnimator battleAnimator;
	private Handler nextTurnHandler;
	/**
	 * Latched true once a defending army has no valid legion; nothing in this class resets it.
	 */
	private boolean unitsWalking;
	/**
	 * Limits the cavalry scale animation to the first computeTurnDelay call after units start
	 * walking.
	 */
	private boolean cavalryAnimated;
	private UnitResources.Team playerSide;
	private UnitResources.Team enemySide;
	private int playerMarkDrawable;
	private int enemyMarkDrawable;
	private TextView turnsLeftText;
	private ImageButton speedX1Button;
	private ImageButton speedX2Button;
	private ImageButton speedX4Button;
	/**
	 * Steppers are created on first use, reused for later turns and stopped in onPause.
	 */
	private DelayedStepper playerTimer;
	private DelayedStepper enemyTimer;
	/**
	 * Created once so onPause can remove the pending callback by reference.
	 */
	private Runnable nextTurnRunnable;
	private FortificationsLayout fortificationsHolder;
	private BattleFormationLayout playerArmyLayout;
	private BattleFormationLayout enemyArmyLayout;
	/**
	 * True when UnitResources.isOpenField reports the first response's battle as open field; the
	 * fortification strip and its counts are used only while this is false.
	 */
	private boolean fortificationBattle;
	/**
	 * Set at the last step of a turn so the next showTurn rebuilds the slot lists; showTurn clears
	 * it after rebuilding.
	 */
	private boolean forceTurnEnd;

	@Override
	public RequestHost createController() {
		return createBattleController();
	}

	public AttackLauncher createBattleController() {
		return new AttackLauncher();
	}

	@SuppressLint("NewApi")
	@Override
	protected void setupContainer(LayoutInflater inflater, View rootView) {
		// The whole root view draws through a hardware layer when the device allows it and it has
		// not been disabled.
		if (DeviceUtils.isHoneycombOrLater() && !DeviceUtils.isHardwareLayerDisabled()) {
			rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
		containerView = (ViewGroup) rootView
				.findViewById(R.id.view_container);

		int view = getLayoutRes();
		mainFrame = (FrameLayout) rootView.findViewById(R.id.view_main_frame);
		inflater.inflate(view, mainFrame, true);
		// Month type for the background when there are no arguments; the "currnt_month" argument
		// overrides it with the same default of 6.
		int type = 6;
		Bundle arguments = getArguments();
		if (arguments != null) {
			// hasFooter also selects the arena image factory for the fortifications in setupViews.
			hasFooter = arguments.getBoolean("arenaBattle");
			type = getArguments().getInt("currnt_month", 6);
		}
		setBackground(hasFooter, type);
	}

	@Override
	protected int getFooterLayoutId() {
		return R.layout.battle_bottom_buttons_layout_for_replay;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.battle_replay_top_layout;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.battlefield_view;
	}

	@Override
	protected void setupViews(View view) {
		resetScroll();
		animatingImage = (ImageView) view
				.findViewById(R.id.animating_image);

		RelativeLayout titleBar = (RelativeLayout) view
				.findViewById(R.id.view_title_bar);
		// Title bar gets a dp5 bottom padding and a fixed dp30 height.
		titleBar.setPadding(titleBar.getPaddingLeft(),
				titleBar.getPaddingTop(), titleBar.getPaddingRight(),
				this.getResources().getDimensionPixelSize(R.dimen.dp5));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
		params.height =this.getResources().getDimensionPixelSize(R.dimen.dp30);
		titleBar.setLayoutParams(params);

		nextTurnHandler = new Handler();
		// The runnable shows currentResponse as it is when it runs, not when it was posted.
		nextTurnRunnable = new Runnable() {
			@Override
			public void run() {
				showTurn(currentResponse);
			}
		};

		battleAnimator = new BattleAnimator();
		unitsWalking = false;
		// All six slot lists start empty; the build methods size them before any index is read.
		enemyLegions = new ArrayList<BattleLegionResponse>();
		enemyFortLegions = new ArrayList<BattleLegionResponse>();
		playerLegions = new ArrayList<BattleLegionResponse>();
		previousPlayerLegions = new ArrayList<BattleLegionResponse>();
		previousEnemyLegions = new ArrayList<BattleLegionResponse>();
		playerFortLegions = new ArrayList<BattleLegionResponse>();

		enemyArmyLayout = (BattleFormationLayout) view
				.findViewById(R.id.enemy_army_container);
		initFormationLayout(enemyArmyLayout);
		enemyArmyLayout
				.setOnFormationItemUpdateListener(createEnemyFormationListener());
		// -1 clears any external selection so no slot is marked at start.
		enemyArmyLayout.setExternalSelectedItem(-1);

		playerArmyLayout = (BattleFormationLayout) view
				.findViewById(R.id.player_army_container);
		initFormationLayout(playerArmyLayout);
		playerArmyLayout
				.setOnFormationItemUpdateListener(createPlayerFormationListener());
		playerArmyLayout.setExternalSelectedItem(-1);

		Bundle arguments = getArguments();
		boolean attackerView = arguments.getBoolean("isAttacker");
		boolean isBarbarian = arguments.getBoolean("id_pve", false);

		// In the attacker's view the player is blue and the enemy red, or barbarians when id_pve
		// is set. In the defender's view the roles swap, and each side's selection frame follows
		// its team.
		if (attackerView) {
			enemySide = isBarbarian ? UnitResources.Team.BARBARIANS
					: UnitResources.Team.RED;
			enemyMarkDrawable = R.drawable.unit_frame_selected_green;
			playerSide = UnitResources.Team.BLUE;
			playerMarkDrawable = R.drawable.img_unit_selected_blue;
		} else {
			enemySide = UnitResources.Team.BLUE;
			enemyMarkDrawable = R.drawable.img_unit_selected_blue;
			playerSide = isBarbarian ? UnitResources.Team.BARBARIANS
					: UnitResources.Team.RED;
			playerMarkDrawable = R.drawable.unit_frame_selected_green;
		}

		enemyArmyLayout.setMarkedDrawableId(enemyMarkDrawable);
		playerArmyLayout.setMarkedDrawableId(playerMarkDrawable);

		turnsLeftText = (TextView) view.findViewById(R.id.turns_left);
		setupSpeedButtons(view);

		playBackgroundMusic("battle");

		victoryMessageView = (TextView) view
				.findViewById(R.id.victory_message);
		topButtonsLayout = (RelativeLayout) view
				.findViewById(R.id.top_battle_buttons_and_toast_layout);
		// The ceiling height can only be read after layout, so it is set from a layout listener.
		setupCeilingLayout();

		view.findViewById(R.id.surrender_button).setOnClickListener(this);
		view.findViewById(R.id.change_frames_visibility_button)
				.setOnClickListener(this);

		adjustEnemyArmyMargin();

		fortificationsHolder = (FortificationsLayout) view
				.findViewById(R.id.fortifications_holder_battle);
		// Arena battles draw the fortifications with ArenaImageFactory.
		if (hasFooter) {
			fortificationsHolder.setImageFactory(new ArenaImageFactory());
		}
		// With no model this stays false and the fortification strip is shown; otherwise only the
		// first response's battle decides the mode for the whole replay.
		fortificationBattle = (model != null) && UnitResources.isOpenField((((BattleReplayResponse) model)
				.getBattleResponses().get(0)).getBattle());
		if (!fortificationBattle) {
			fortificationsHolder.setVisibility(View.VISIBLE);
			enemyArmyLayout.setFortificationFormation(true);
			enemyArmyLayout.setShowLegionInfoOnFort(this);
		}
	}

	private void setupSpeedButtons(View view) {
		speedX1Button = (ImageButton) view.findViewById(R.id.speed_x1);
		speedX1Button.setOnClickListener(this);
		speedX2Button = (ImageButton) view.findViewById(R.id.speed_x2);
		speedX2Button.setOnClickListener(this);
		speedX4Button = (ImageButton) view.findViewById(R.id.speed_x4);
		speedX4Button.setOnClickListener(this);

		// The stored speed is applied at once, which also disables the button for that speed.
		loadSpeedPrefs();
		applySpeed(autoSpeed, speedCorrecter);
	}

	private void adjustEnemyArmyMargin() {
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);
		// Display heights below 1000 px get a dp10 bottom margin under the enemy grid; setMargins
		// replaces all four margins, so the other three become 0.
		if (point.y < 1000) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) enemyArmyLayout
					.getLayoutParams();

			layoutParams
					.setMargins(0,
							0,
							0,
							getResources().getDimensionPixelSize(
									R.dimen.dp10));

			enemyArmyLayout.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Rebuilds the three current slot lists from currentResponse. Each list is first padded with
	 * nulls to getFormationLines() * 5 slots so set() by index works; 3 lines give 15 slots. The
	 * garrison is placed after the defending army, so it overwrites any defending legion in the
	 * same slot. With ignore false only valid legions are placed.
	 */
	private void buildCurrentLegions(
			ArrayList<BattleLegionResponse> enemyLegions,
			ArrayList<BattleLegionResponse> playerLegions,
			ArrayList<BattleLegionResponse> enemyFortLegions, boolean ignore) {
		playerLegions.clear();
		enemyLegions.clear();
		enemyFortLegions.clear();
		for (int i = 0; i < playerArmyLayout.getFormationLines() * 5; i++) {
			playerLegions.add(null);
			enemyLegions.add(null);
			enemyFortLegions.add(null);
		}

		BattleProgressResponse battleProgress = currentResponse
				.getBattleProgress();
		addEnemyLegions(battleProgress.getAttackingArmy(), playerLegions, ignore);
		addLegionsAt(battleProgress.getDefendingArmy(), enemyLegions, ignore);
		addLegions(battleProgress.getFortifications(), enemyFortLegions,
				ignore);

		BattleLegionResponse garrison = battleProgress.getGarrison();

		if (garrison != null) {
			addEnemyLegion(garrison, enemyLegions, ignore);
		}

		updateUnitsWalking(currentResponse);
	}

	/**
	 * Same slot layout as buildCurrentLegions, but reads the response at replayTurnIndex - 1 and
	 * places no garrison. It writes only into the lists passed; playTurn passes the previous lists
	 * and playerFortLegions, so the current lists stay as they are.
	 */
	private void buildReplayLegions(ArrayList<BattleLegionResponse> enemyLegions,
			ArrayList<BattleLegionResponse> playerLegions,
			ArrayList<BattleLegionResponse> enemyFortLegions, boolean ignore) {
		playerLegions.clear();
		enemyLegions.clear();
		enemyFortLegions.clear();
		for (int i = 0; i < playerArmyLayout.getFormationLines() * 5; i++) {
			playerLegions.add(null);
			enemyLegions.add(null);
			enemyFortLegions.add(null);
		}

		BattleResponse response = (((BattleReplayResponse) model)
				.getBattleResponses()).get(replayTurnIndex - 1);
		BattleProgressResponse battleProgress = response.getBattleProgress();
		addEnemyLegions(battleProgress.getAttackingArmy(), playerLegions, ignore);
		addLegionsAt(battleProgress.getDefendingArmy(), enemyLegions, ignore);
		addLegions(battleProgress.getFortifications(), enemyFortLegions,
				ignore);
		updateUnitsWalking(response);
	}

	private void addLegions(List<BattleLegionResponse> legions,
							ArrayList<BattleLegionResponse> target, boolean ignore) {
		if (legions != null) {
			for (BattleLegionResponse legion : legions) {
				addLegion(legion, target, ignore);
			}
		}
	}

	private void addLegion(BattleLegionResponse legion,
			ArrayList<BattleLegionResponse> target, boolean ignore) {
		if (ignore || isValidLegion(legion)) {
			// Fortification slots are not mirrored: defensiveX 2 with defensiveY 4 gives slot 10.
			// Slots of 15 or more are dropped.
			int pos = legion.getDefensiveX() * 5 + (4 - legion.getDefensiveY());
			if (pos < 15) {
				target.set(pos, legion);
			}
		}
	}

	/**
	 * Runs only until unitsWalking latches. A null or empty defending army, or one with no valid
	 * legion, counts as walking. The flag is then pushed to the player grid, whose listener passes
	 * it to getUnitDrawableForTeam.
	 */
	private void updateUnitsWalking(BattleResponse response) {
		if (!unitsWalking) {
			List<BattleLegionResponse> defendingArmy = response
					.getBattleProgress().getDefendingArmy();
			boolean walking = true;
			if (defendingArmy != null && defendingArmy.size() > 0) {
				for (BattleLegionResponse legion : defendingArmy) {
					if (isValidLegion(legion)) {
						walking = false;
						break;
					}
				}
			}
			if (walking) {
				unitsWalking = true;
				playerArmyLayout.setUnitsWalking(true);
			}
		}
	}

	private void addEnemyLegion(BattleLegionResponse legion,
			ArrayList<BattleLegionResponse> target, boolean ignore) {
		if ((ignore && legion.getDefensiveX() != 2)
				|| isValidLegion(legion)) {
			// Mirrored slot is (lines - 1 - defensiveX) * 5 + (4 - defensiveY); with 3 lines, x 0
			// and y 4 give 10, and x 2 and y 0 give 4.
			int pos = (enemyArmyLayout.getFormationLines() - 1 - legion
					.getDefensiveX()) * 5 + (4 - legion.getDefensiveY());
			if (pos < 15) {
				target.set(pos, legion);
			}
		}
	}

	private void addEnemyLegions(List<BattleLegionResponse> legions,
								 ArrayList<BattleLegionResponse> target, boolean ignore) {
		if (legions != null) {
			for (BattleLegionResponse legion : legions) {
				addLegionAt(legion, target, ignore);
			}
		}
	}

	private void addLegionAt(BattleLegionResponse legion,
			ArrayList<BattleLegionResponse> target, boolean ignore) {
		// When ignore is true the legion is placed even if it is defeated or routed, and a null
		// legion would throw. A legion at -1 coordinates has no slot and is skipped.
		if ((ignore && legion.getAttackingX() != -1 && legion.getAttackingY() != -1)
				|| (legion != null && !legion.getIsDefeated()
						&& !legion.getIsRouted()
						&& legion.getAttackingX() != -1 && legion
								.getAttackingY() != -1)) {
			// Attacking coordinates map straight to a slot: x 1 and y 3 give 8. Unlike the
			// defensive placements, there is no upper bound check.
			int pos = legion.getAttackingX() * 5 + legion.getAttackingY();
			target.set(pos, legion);
		}
	}

	private void addLegionsAt(List<BattleLegionResponse> legions,
							  ArrayList<BattleLegionResponse> target, boolean ignore) {
		if (legions != null) {
			for (BattleLegionResponse legion : legions) {
				addFortLegion(legion, target, ignore);
			}
		}
	}

	private void addFortLegion(BattleLegionResponse legion,
			ArrayList<BattleLegionResponse> target, boolean ignore) {
		if (ignore || isValidLegion(legion)) {
			int pos = (enemyArmyLayout.getFormationLines() - 1 - legion
					.getDefensiveX()) * 5 + (4 - legion.getDefensiveY());
			if (pos < 15) {
				target.set(pos, legion);
			}
		}
	}

	/**
	 * Valid means present, neither defeated nor routed, and holding both defensive coordinates; -1
	 * marks a missing one.
	 */
	private boolean isValidLegion(BattleLegionResponse legion) {
		return legion != null && !legion.getIsDefeated()
				&& !legion.getIsRouted() && legion.getDefensiveX() != -1
				&& legion.getDefensiveY() != -1;
	}

	@Override
	protected void refreshContent() {
		// Once every response has been used this does nothing, which ends the playback loop.
		List<BattleResponse> responses = ((BattleReplayResponse) model)
				.getBattleResponses();
		if (replayTurnIndex < responses.size()) {
			BattleResponse response = responses.get(replayTurnIndex);
			currentResponse = response;
			replayTurnIndex++;
			showTurn(response);
		}
	}

	private void showTurn(BattleResponse response) {
		BattleProgressResponse progressResponse = response.getBattleProgress();
		BattleTurnResponse turn = response.getTurn();
		// Slot lists are rebuilt only between turns: when the response has no turn, or after a
		// turn just finished. During a turn the grids keep the lists from the last rebuild, and
		// the animations start from that state.
		if (turn == null || forceTurnEnd) {
			buildCurrentLegions(enemyLegions, playerLegions, enemyFortLegions,
					false);
			if (!fortificationBattle) {
				fortificationsHolder.setFortCounts(enemyFortLegions);
			}
			forceTurnEnd = false;
		}

		// Clearing the selection on both grids before updateLegions removes marks left by the last
		// turn.
		enemyArmyLayout.setSelectedPosition(-1, -1);
		enemyArmyLayout.setExternalSelectedItem(-1);
		enemyArmyLayout.updateLegions(enemyLegions);
		playerArmyLayout.setSelectedPosition(-1, -1);
		playerArmyLayout.setExternalSelectedItem(-1);
		playerArmyLayout.updateLegions(playerLegions);

		// The turn counter assumes a fixed 15 rounds: 12 rounds left shows 3 of 15.
		int turnNumber = 15
				- progressResponse.getRoundsLeft();
		turnsLeftText.setText(getString(R.string.battle_turns_left,
				String.valueOf(turnNumber),
				String.valueOf(15)));

		// A turn starts its animation. With no turn, a battle that is not over moves straight to
		// the next response; a finished battle shows its result.
		if (turn != null) {
			attackerTurn = turn.getIsPlayerTurn();
			processReplayTurn();
		} else if (!progressResponse.getOver()) {
			refreshContent();
		} else {
			showBattleResult(progressResponse);
		}
	}

	private void processReplayTurn() {
		// Reads the response before the current one (index replayTurnIndex - 2) and resolves its
		// next-legion queue entry against currentResponse.
		BattleResponse firstResponse =
				(((BattleReplayResponse) model)
						.getBattleResponses()).get(replayTurnIndex - 2);
		activeLegion = findLegion(firstResponse, firstResponse.getBattleProgress().getNextLegion());

		if (attackerTurn) {
			startAttackerAnimation();
		} else {
			startDefenderAnimation();
		}
	}

	/**
	 * Turns a legion queue key from firstResponse into the matching legion of currentResponse. It
	 * searches the defending army, fortifications, garrison and attacking army in that order and
	 * returns the first key match by equals, or null when none matches. queuePos must be a valid
	 * index into firstResponse's queue.
	 */
	public BattleLegionResponse findLegion(BattleResponse firstResponse, int queuePos) {
		String legionKey =
				firstResponse.getBattleProgress().getLegionQueue().get(queuePos);
		List<BattleLegionResponse> legions = new ArrayList<BattleLegionResponse>();
		// Search all legions of the current battle state
		BattleProgressResponse battleProgress = currentResponse
				.getBattleProgress();
		List<BattleLegionResponse> tempLegions = battleProgress.getDefendingArmy();
		if(tempLegions != null) {
			legions.addAll(tempLegions);
		}
		tempLegions = battleProgress.getFortifications();
		if(tempLegions != null) {
			legions.addAll(tempLegions);
		}
		BattleLegionResponse garrison = battleProgress.getGarrison();
		if(garrison != null) {
			legions.add(garrison);
		}
		tempLegions = battleProgress.getAttackingArmy();
		if(tempLegions != null) {
			legions.addAll(tempLegions);
		}

		for (BattleLegionResponse battleLegionResponse : legions) {
			if (legionKey.equals(battleLegionResponse.getKeyString())) {
				return battleLegionResponse;
			}
		}

		return null;
	}

	/**
	 * Redraws the player grid, then reuses one four-step DelayedStepper, giving it a fresh
	 * attacker callback before starting it with 50.
	 */
	private void startAttackerAnimation() {
		playerArmyLayout.updateLegions(playerLegions);
		if (playerTimer == null) {
			playerTimer = new DelayedStepper(4);
		}
		playerTimer.setDelayProvider(createAttackerCallback());
		playerTimer.start(50);
	}

	private void showBattleResult(BattleProgressResponse progressResponse) {
		int msg = R.string.victory;
		int fontColor = R.color.battle_victory_message;

		// Both outcomes play the same sound; only the message text and colour differ.
		if (progressResponse.getPlayerVictory()) {
			playSoundFile("battle/title_defeat_victory_appear.mp3");
		} else {
			playSoundFile("battle/title_defeat_victory_appear.mp3");
			msg = R.string.defeat;
			fontColor = R.color.battle_defeat_message;
		}

		showResultMessage(msg, fontColor);

		saveSpeedPrefs();
		// Speed is saved first, then the fragment closes itself through onBackPressed 1500 ms
		// later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				onBackPressed();
			}
		}, 1500);
	}

	private void showResultMessage(int msg, int fontColor) {
		// bringToFront keeps the message above the grids while it fades in and out.
		victoryMessageView
				.setBackgroundColor(resolveColor(R.color.SemiTransperantDark));
		victoryMessageView.setText(msg);
		victoryMessageView.setTextColor(resolveColor(fontColor));
		victoryMessageView.bringToFront();
		battleAnimator.fadeInOut(victoryMessageView);
	}

	private void startDefenderAnimation() {
		// Counterpart of startAttackerAnimation for the defender, with its own stepper.
		enemyArmyLayout.updateLegions(enemyLegions);
		if (enemyTimer == null) {
			enemyTimer = new DelayedStepper(4);
		}
		enemyTimer.setDelayProvider(createDefenderCallback());
		enemyTimer.start(50);
	}

	/**
	 * Step provider for an attacker's turn. Step 0 selects the acting legion, step 1 selects its
	 * target, step 2 hits or plays a command, and step 3 ends the turn. Each step returns
	 * autoSpeed, except a command at step 2, which returns the command animation's delay. After
	 * step 3 sets the turn to null, any further call only returns autoSpeed.
	 */
	private DelayedStepper.DelayProvider createAttackerCallback() {
		return new DelayedStepper.DelayProvider() {
			@Override
			public int delayFor(int step) {
				if (currentResponse.getTurn() == null) {
					// Simple processing(auto)
					return autoSpeed;
				} else {
					switch (step) {
					case 0:
						// Attacker select place
						playerArmyLayout
								.setSelectedPosition(
										activeLegion.getAttackingX(),
										activeLegion.getAttackingY());
						playerArmyLayout.updateLegions(playerLegions);
						return autoSpeed;
					case 1:
						// Defender select target
						BattleTurnResponse turn = currentResponse.getTurn();
						// Only action 1 attacks a target; other actions skip target selection.
						if (turn.getAction() != 1) {
							return autoSpeed;
						}
						DeployedLegionParam param = turn.getTarget();
						int x = param.getX();
						int y = 4 - param.getY();
						enemyArmyLayout
								.setSelectedPosition(
										(enemyArmyLayout.getFormationLines() - 1 - x), y);
						enemyArmyLayout.updateLegions(enemyLegions);
						return autoSpeed;
					case 2:
						if (currentResponse.getTurn().getAction() == 1) {
							// Attacker attack
							battleAnimator.animateHit(
									enemyArmyLayout.getSelectedView(),
									speedCorrecter, activeLegion.getUnitType(),
									false, attackerTurn, enemyArmyLayout,
									playerArmyLayout, animatingImage);
							playSoundFile(UnitResources.getDamageSound(activeLegion
									.getUnitType()));
							// Kept for the counter-attack count check in playSelectedAnimation.
							lastLegion = activeLegion;
						} else {
							return playCommand(playerArmyLayout
									.getSelectedView(), currentResponse.getTurn()
									.getAction());
						}
						return autoSpeed;
					case 3:
						// Clearing the turn and setting forceTurnEnd makes the showTurn that
						// playTurn posts rebuild the slot lists.
						currentResponse.setTurn(null);
						forceTurnEnd = true;
						attackerTurn = true;
						playTurn(true);
						return autoSpeed;
					default:
						break;
					}
				}
				return autoSpeed;
			}
		};
	}

	/**
	 * Same four steps as the attacker callback, with the grids and coordinate systems swapped.
	 */
	private DelayedStepper.DelayProvider createDefenderCallback() {
		return new DelayedStepper.DelayProvider() {

			@Override
			public int delayFor(int step) {
				if (currentResponse.getTurn() == null) {
					// Simple processing(auto)
					return autoSpeed;
				} else {
					switch (step) {
					case 0:
						// Defender select place
						enemyArmyLayout.setSelectedPosition(
								(enemyArmyLayout.getFormationLines() - 1 - activeLegion
										.getDefensiveX()),
								(4 - activeLegion.getDefensiveY()));
						enemyArmyLayout.updateLegions(enemyLegions);
						return autoSpeed;
					case 1:
						// Attacker select target
						BattleTurnResponse turn = currentResponse.getTurn();
						if (turn.getAction() != 1) {
							return autoSpeed;
						}
						DeployedLegionParam param = turn.getTarget();
						int x = param.getX();
						int y = param.getY();
						// A defender's target uses attacking coordinates, which map onto the
						// player grid unchanged.
						playerArmyLayout.setSelectedPosition(x, y);
						playerArmyLayout.updateLegions(playerLegions);
						return autoSpeed;
					case 2:
						if (currentResponse.getTurn().getAction() == 1) {
							// Defender attack
							battleAnimator.animateHit(
									playerArmyLayout.getSelectedView(),
									speedCorrecter, activeLegion.getUnitType(),
									false, attackerTurn, enemyArmyLayout,
									playerArmyLayout, animatingImage);
							playSoundFile(UnitResources.getDamageSound(activeLegion
									.getUnitType()));
							lastLegion = activeLegion;
						} else {
							return playCommand(enemyArmyLayout
									.getSelectedView(), currentResponse.getTurn()
									.getAction());
						}
						return autoSpeed;
					case 3:
						currentResponse.setTurn(null);
						forceTurnEnd = true;
						attackerTurn = false;
						playTurn(false);
						return autoSpeed;
					default:
						break;
					}
				}
				return autoSpeed;
			}
		};
	}

	private void playTurn(boolean side) {
		// Fills the previous lists and playerFortLegions from the response on screen with ignore
		// true, so defeated and routed legions still hold their slots. When side is true, the
		// enemy grid is animated and the delay starts from computeTurnDelay; otherwise the player
		// grid is animated from delay 0.
		buildReplayLegions(previousEnemyLegions, previousPlayerLegions, playerFortLegions,
				true);
		BattleFormationLayout layout;
		ArrayList<BattleLegionResponse> legions;
		if (side) {
			layout = enemyArmyLayout;
			legions = enemyLegions;
		} else {
			layout = playerArmyLayout;
			legions = playerLegions;
		}

		int delay = side ? computeTurnDelay() : 0;
		animateLegions(side, layout, legions, delay);

	}

	/**
	 * Compares each filled slot of legions with the same slot of that side's previous list and
	 * starts an animation for each difference. delay ends as the value from the last animation
	 * started, not the longest, and nextTurnRunnable is posted with it.
	 */
	private void animateLegions(boolean side, BattleFormationLayout layout,
								ArrayList<BattleLegionResponse> legions, int delay) {
		int pos = 0;
		boolean quickChange = false;
		String unitType = "";
		BattleLegionResponse oldFortLegion;
		BattleLegionResponse newFortLegion;
		oldFortLegion = null;
		newFortLegion = null;

		for (BattleLegionResponse newLegion : legions) {
			if (newLegion != null) {
				// Outside open-field mode, slots 10 and up form the wall line. Their fort legions
				// are kept for updateFortifications and stay set to the last such slot visited.
				if (!fortificationBattle && pos >= 10) {
					if (playerFortLegions != null) {
						oldFortLegion = playerFortLegions.get(pos);
					}
					if (enemyFortLegions != null) {
						newFortLegion = enemyFortLegions.get(pos);
					}
				}
				BattleLegionResponse previous;
				if (side) {
					previous = previousEnemyLegions.get(pos);
				} else {
					previous = previousPlayerLegions.get(pos);
				}
				if (isLegionChanged(newLegion, previous)) {
					// Floating text starts from the previous count when the unit type is
					// unchanged, else from 0: previous 50 and new 35 of the same type pass 15 to
					// startFloatingText.
					int count = 0;
					if (previous != null && previous.getUnitType().equals(
							newLegion.getUnitType())) {
						count = previous.getUnitCount();
					}
					// The count animation runs on the grid's selected view, not on the view of
					// this slot.
					LegionView view = layout.getSelectedView();
					int newCount = newLegion.getUnitCount();
					view.setLegionCount(count);
					delay = view
							.startFloatingText(count - newCount, speedCorrecter);
					if (side) {
						updateFortifications(oldFortLegion, newFortLegion);
					}
					if(!quickChange) {
						// previous is non-null here because isLegionChanged returned true.
						quickChange = previous.getIsRetaliating();
					}
				}
				boolean animate = false;
				if (previous != null) {
					animate = !previous.getUnitType().equals(
							newLegion.getUnitType());
				}
				// A fade runs when a defeated legion is back, or when the unit type changed.
				if ((previous != null && previous.getIsDefeated() && !newLegion.getIsDefeated()) || animate) {
					delay = layout.getSelectedView().startFadeAnimation(
							speedCorrecter);
				}
				// Only the player side slides legions that are no longer routed.
				if (!side) {
					if (previous != null && previous.getIsRouted() && !newLegion.getIsRouted()) {
						delay = getLegionDelay(newLegion);
					}
				}
				// A retaliating previous legion marks its counter-attack target and keeps its unit
				// type for the counter-hit. The enemy grid is addressed as (2 - defensiveX, 4 -
				// defensiveY); the player grid uses attacking coordinates.
				if (previous != null && previous.getIsRetaliating()) {
					LegionView counterattackTarget = side ? layout.getLegionView(2 - newLegion.getDefensiveX(),
							4 - newLegion.getDefensiveY())
							: layout.getLegionView(newLegion.getAttackingX(), newLegion.getAttackingY());
					counterattackTarget.setMarkResource(layout.getMarkedDrawableId());

					unitType = previous.getUnitType();

					quickChange = true;
				}
			}
			pos++;
		}
		// A counter-attack plays after the slot loop; when side is false, the wall counts are also
		// updated here, after the hit.
		if (quickChange) {
			delay = playSelectedAnimation(delay, unitType);
			if (!side) {
				updateFortifications(oldFortLegion, newFortLegion);
			}
		}
		nextTurnHandler.postDelayed(nextTurnRunnable, delay);
	}

	/**
	 * Animates the wall count in fortification row 4 - defensiveY of oldFortLegion. It runs only
	 * when newFortLegion holds more units than oldFortLegion: 80 against 60 calls animateDamage
	 * with newhp 60 and oldhp 80. Open-field mode or a null legion does nothing.
	 */
	private void updateFortifications(BattleLegionResponse oldFortLegion,
			BattleLegionResponse newFortLegion) {
		if (!fortificationBattle && oldFortLegion != null
				&& newFortLegion != null) {
			int i = 4 - oldFortLegion.getDefensiveY();
			FortificationsInfoLayout infoView = fortificationsHolder
					.getInfoLayout(i);
			if (infoView != null) {
				TextView animatedView = infoView.getFortCount();
				TextView hp = fortificationsHolder.getCountView(i);
				int oldhp = newFortLegion.getUnitCount();
				int newhp = oldFortLegion.getUnitCount();

				if (hp != null && oldhp > newhp) {
					battleAnimator.animateDamage(animatedView, speedCorrecter,
							newhp, oldhp, hp);
				}
			}

		}
	}

	/**
	 * Plays the counter-hit on the acting side's selected slot, read from that side's previous
	 * list. With no selection the index is negative and the delay comes back unchanged. The
	 * floating text gets the slot's count minus lastLegion's: 30 against 40 passes -10. A fade
	 * follows if the slot is now defeated and lastLegion was not.
	 */
	private int playSelectedAnimation(int delay, String unitType) {
		BattleFormationLayout layout;
		BattleLegionResponse newLegion;
		if (attackerTurn) {
			layout = playerArmyLayout;
			int activePos = getSelectedIndex(layout);
			if (activePos >= 0 && activePos < previousPlayerLegions.size()) {
				newLegion = previousPlayerLegions.get(activePos);
			} else {
				return delay;
			}
		} else {
			layout = enemyArmyLayout;
			int activePos = getSelectedIndex(layout);
			if (activePos >= 0 && activePos < previousEnemyLegions.size()) {
				newLegion = previousEnemyLegions.get(activePos);
			} else {
				return delay;
			}
		}

		battleAnimator.animateHit(layout.getSelectedView(), speedCorrecter,
				unitType, true, !attackerTurn, enemyArmyLayout, playerArmyLayout, animatingImage);
		playSoundFile(UnitResources.getDamageSound(unitType));

		if (isLegionChanged(lastLegion, newLegion)) {
			int newUnitCount = newLegion.getUnitCount();
			int oldLegionCount = lastLegion.getUnitCount();
			LegionView view = layout.getSelectedView();
			if (view != null) {
				view.setLegionCount(newUnitCount);
				delay = view.startFloatingText(newUnitCount - oldLegionCount,
						speedCorrecter);
			}
		}

		if (newLegion.getIsDefeated() && !lastLegion.getIsDefeated()) {
			LegionView view = layout.getSelectedView();
			if (view != null) {
				delay = view.startFadeAnimation(speedCorrecter);
			}
		}
		return delay;
	}

	/**
	 * Same line * 5 + position layout as the slot lists; no selection (-1, -1) gives -6.
	 */
	private int getSelectedIndex(BattleFormationLayout layout) {
		return layout.getCurrentSelectedLine() * 5
				+ layout.getCurrentSelectedPosition();
	}

	/**
	 * A legion counts as changed when previous exists and its count or unit type differs.
	 * intValue() compares the boxed counts by number rather than by identity. A null previous
	 * never counts as changed.
	 */
	private boolean isLegionChanged(BattleLegionResponse newLegion,
									BattleLegionResponse previous) {
		return previous != null
				&& (previous.getUnitCount().intValue() != newLegion.getUnitCount().intValue() || !previous
						.getUnitType().equals(newLegion.getUnitType()));
	}

	/**
	 * Walks the player slots. On the first call after units start walking, each cavalry legion
	 * plays a scale animation to its walking image. A legion that was routed in the previous list
	 * and is not routed now slides, and its slide delay becomes the result. Returns 0 when nothing
	 * slid.
	 */
	private int computeTurnDelay() {
		int delay = 0;
		int pos = 0;
		for (BattleLegionResponse legion : playerLegions) {
			if (legion != null) {
				BattleLegionResponse previous = previousPlayerLegions.get(pos);
				if (unitsWalking && !cavalryAnimated) {
					if (legion.getUnitClass().equals("CAVALRY")) {
						LegionView view = playerArmyLayout.getLegionView(
								legion.getAttackingX(),
								legion.getAttackingY());
						view.startScaleAnimation(UnitResources
								.getUnitDrawableForTeam(legion.getUnitType(),
										playerSide, true, legion.getTier()),
								speedCorrecter);
					}
				}
				if (previous != null && previous.getIsRouted() && !legion.getIsRouted()) {
					delay = getLegionDelay(legion);
				}
			}
			pos++;
		}
		if (unitsWalking && !cavalryAnimated) {
			cavalryAnimated = true;
		}
		return delay;
	}

	private int getLegionDelay(BattleLegionResponse legion) {
		int delay;
		LegionView leaveView = playerArmyLayout.getLegionView(legion
				.getAttackingX(), legion.getAttackingY());
		// The slide always runs on the player grid view at the legion's attacking coordinates.
		delay = leaveView.startSlideAnimation(speedCorrecter);
		return delay;
	}

	/**
	 * Action 3 shows the initiative icon with the retreat sound, 5 the wait icon, and any other
	 * action the defence icon. A missing view yields 0 and no sound.
	 */
	private int playCommand(LegionView leaveView, int action) {
		int delay = 0;
		if (leaveView == null) {
			return delay;
		}
		int resId;

		if (action == 3) {
			resId = R.drawable.initiative;
			playSoundFile("battle/battle_cmd_retreat_anim.mp3");
		} else if (action == 5) {
			resId = R.drawable.wait;
			playSoundFile("battle/battle_cmd_wait_anim.mp3");
		} else {
			resId = R.drawable.defence_battle;
			playSoundFile("battle/battle_cmd_defend_anim.mp3");
		}
		delay = leaveView.startMoodAnimation(resId, speedCorrecter);
		return delay;
	}

	@Override
	protected String getTitleText() {
		return null;
	}

	@Override
	public boolean canGoBack() {
		return true;
	}

	/**
	 * A replay only shows the formations: the layout fills no empty slots.
	 */
	private void initFormationLayout(BattleFormationLayout layout) {
		// Stops the layout from filling empty slots, so only legions from the replay are drawn.
		layout.setFillDisabled(true);
	}

	/**
	 * Player grid binder: fills the item view from the legion in its slot, or blanks it when the
	 * slot is empty. Defending and routing shows the initiative icon, defending alone the defence
	 * icon, and waiting the wait icon. Only the selected slot gets the player's mark. The progress
	 * variant does nothing.
	 */
	private BattleFormationLayout.FormationUpdateListener createPlayerFormationListener() {
		return new BattleFormationLayout.FormationUpdateListener() {
			@Override
			public void onItemUpdateWithProgress(View itemView,
					BattleLegionResponse legion, int formationType, int line, int pos, BattleLegionResponse oldLegion,
					BattleProgressResponse progressResponse) {
			}

			@Override
			public void onItemUpdate(View itemView, BattleLegionResponse legion,
									 int formationType, int line, int pos) {
				LegionView legionView = (LegionView) itemView;
				if (legion != null) {
					int resId = UnitResources.getUnitDrawableForTeam(
							legion.getUnitType(), playerSide,
							playerArmyLayout.getUnitsWalking(),
							legion.getTier());
					legionView.setLegionImageResource(resId);
					// Missing traditions count as 0.
					int tradition = legion.getMillitaryTraditions() != null ? legion
							.getMillitaryTraditions() : 0;
					legionView.setTradition(tradition);
					resId = UnitResources.getRankDrawable(legion.getLevel());
					legionView.setRankImageResource(resId);
					legionView.setLegionCount(legion.getUnitCount());
					resId = 0;
					if (legion.getIsDefending()) {
						resId = legion.getIsRouting() ? R.drawable.initiative: R.drawable.defence_battle;
					} else if (legion.getIsWaiting()) {
						resId = R.drawable.wait;
					}
					legionView.setMoodImageResource(resId);
				} else {
					legionView.setLegionImageResource(0);
					legionView.setRankImageResource(0);
					legionView.setLegionCount(0);
					legionView.setTradition(0);
				}
				if (playerArmyLayout.getCurrentSelectedLine() == line
						&& playerArmyLayout.getCurrentSelectedPosition() == pos) {
					legionView.setMarkResource(playerMarkDrawable);
				} else {
					legionView.setMarkResource(0);
				}
			}
		};
	}

	private BattleFormationLayout.FormationUpdateListener createEnemyFormationListener() {
		return new BattleFormationLayout.FormationUpdateListener() {
			@Override
			public void onItemUpdateWithProgress(View itemView,
					BattleLegionResponse legion, int formationType, int line, int pos,
					BattleLegionResponse oldLegion,
					BattleProgressResponse progressResponse) {
			}

			@Override
			public void onItemUpdate(View itemView, BattleLegionResponse legion,
									 int formationType, int line, int pos) {
				LegionView legionView = (LegionView) itemView;
				if (legion != null) {
					if (line == 2
							&& enemyArmyLayout
									.getIsFortificationFormation()) {
						legionView.setTradition(0);
						legionView.setLegionCount(0);
						legionView.setFortification(true);
					} else {
						int tradition = legion.getMillitaryTraditions() != null ? legion
								.getMillitaryTraditions() : 0;
						legionView.setTradition(tradition);
						legionView.setLegionCount(legion.getUnitCount());
					}
					legionView.setLegionImageResource(UnitResources.getUnitDrawableForTeam(
							legion.getUnitType(), enemySide, unitsWalking, legion.getTier()));
					int resId = 0;
					if (legion.getIsDefending()) {
						resId = legion.getIsRouting() ? R.drawable.initiative
								: R.drawable.defence_battle;
					}
					legionView.setMoodImageResource(resId);

					if (!legion.getUnitClass().equals("FORTIFICATION")) {
						resId = UnitResources.getRankDrawable(legion.getLevel());
						legionView.setRankImageResource(resId);
					} else {
						legionView.setRankImageResource(0);
					}

				} else {
					legionView.setLegionImageResource(0);
					legionView.setRankImageResource(0);
					legionView.setLegionCount(0);
					legionView.setTradition(0);
				}
				if (enemyArmyLayout.getCurrentSelectedLine() == line
						&& enemyArmyLayout.getCurrentSelectedPosition() == pos) {
					legionView.setMarkResource(enemyMarkDrawable);
				} else {
					legionView.setMarkResource(0);
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Speed buttons set delay and animation factor as pairs: 500 with 1.2, 250 with 1.6, 125
		// with 2.0, each after onRefresh.
		switch (v.getId()) {
		case R.id.speed_x1:
			onRefresh();
			applySpeed(500, 1.2f);
			break;
		case R.id.speed_x2:
			onRefresh();
			applySpeed(250, 1.6f);
			break;
		case R.id.speed_x4:
			onRefresh();
			applySpeed(125, 2.0f);
			break;
		case R.id.change_frames_visibility_button:
			// Toggles card frames on both grids together.
			BattleFormationLayout.toggleCards(getActivity(),
					new BattleFormationLayout[] { playerArmyLayout,
							enemyArmyLayout });
			onRefresh();
			break;
		case R.id.surrender_button:
			// Surrender saves the speed and closes the view without showing a result.
			playSound("buttons/win_close.mp3");
			saveSpeedPrefs();
			dismissView();
			break;
		default:
			break;
		}
	}

	/**
	 * The active speed's button is disabled and the other two stay clickable; a stored value
	 * matching none of 500, 250 or 125 leaves all three enabled.
	 */
	private void applySpeed(int velocity, float speedCor) {
		speedX1Button.setEnabled(velocity != 500);
		speedX2Button.setEnabled(velocity != 250);
		speedX4Button.setEnabled(velocity != 125);
		autoSpeed = velocity;
		speedCorrecter = speedCor;
	}

	@Override
	public void onBackPressed() {
		// The dialog fragment is told to reload before this fragment is popped.
		getDialogFragment().onReload();
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
		setMenuVisibility(false);
		if (enemyTimer != null) {
			enemyTimer.stop();
		}
		if (playerTimer != null) {
			playerTimer.stop();
		}
		if (nextTurnHandler != null && nextTurnRunnable != null) {
			nextTurnHandler.removeCallbacks(nextTurnRunnable);
		}
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	/**
	 * Copies the top buttons' height onto ceiling_view once layout has measured it, then removes
	 * the listener so it runs only once. The removal method was renamed in Jelly Bean, hence the
	 * version check.
	 */
	private void setupCeilingLayout() {
		ViewTreeObserver vto = topButtonsLayout.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int height = topButtonsLayout.getHeight();
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, height);
				containerView.findViewById(R.id.ceiling_view)
						.setLayoutParams(layoutParams);
				if (DeviceUtils.isJellyBeanOrLater()) {
					topButtonsLayout.getViewTreeObserver()
							.removeOnGlobalLayoutListener(this);
				} else {
					topButtonsLayout
					.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
				}
			}
		});
	}

	@Override
	public void onLegionInfoRequested(BattleLegionResponse legion) {
	}

	@Override
	public void onFortificationRefresh() {
		if (!fortificationBattle) {
			for (int i = 0; i < enemyLegions.size(); i++) {
				int line = i / 5;
				int pos = i - 5 * line;
				if (line == 2) {
					BattleLegionResponse legion = enemyLegions.get(i);
					if (legion != null && !legion.getIsDefeated()) {
						int hp = legion.getUnitCount();
						// A missing tradition defaults to 0, like in the item listeners.
						int tradition = legion.getMillitaryTraditions() != null ? legion
								.getMillitaryTraditions() : 0;
						fortificationsHolder.setInfoCounts(pos, hp, tradition);
					} else {
						fortificationsHolder.updateWallState(pos, enemyFortLegions);
					}
				}
			}
		}
	}

	private void loadSpeedPrefs() {
		// The preferences file is named after the account, so each account keeps its own speed;
		// missing values give 500 and 1.2.
		SharedPreferences prefs = getActivity().getSharedPreferences(
				AccountStorage.getAccountName(getActivity()), 0);
		autoSpeed = prefs.getInt("autoSpeed", 500);// Battle speed normal
		speedCorrecter = prefs.getFloat("battleSpeedCorrecter", 1.2f);
	}

	private void saveSpeedPrefs() {
		SharedPreferences prefs = getActivity().getSharedPreferences(
				AccountStorage.getAccountName(getActivity()), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("autoSpeed", autoSpeed);
		editor.putFloat("battleSpeedCorrecter", speedCorrecter);
		// apply() updates the in-memory preferences at once and writes to disk in the background.
		editor.apply();

	}

}
