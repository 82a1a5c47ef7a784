/*
 * Runs one battle screen on top of a local BattleAutomation. Each BattleResponse the automation
 * returns becomes the model, and refreshContent redraws the screen from it. When the response
 * carries a finished turn, processTurn plays it through a DelayedStepper whose provider handles
 * ticks 0 to 3. The last tick rebuilds the grids and posts processTurn again. When the response
 * carries no turn, playNextTurn either waits for the player's buttons, asks the automation for the
 * next response, or ends the battle. Grid contents live in flat lists indexed row*5+column, with
 * the enemy side mirrored. Manual, read-only and auto play share these flags, and in auto play the
 * whole loop runs on a background thread.
 */
package org.pelrirel.android.seasons.view.battle;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.battle.auto.BattleAutomation;
import org.pelrirel.android.seasons.battle.auto.BattleAutomationImpl;
import org.pelrirel.android.seasons.combat.modifier.CombatModifierFactory;
import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.android.seasons.custom.fortification.ArenaImageFactory;
import org.pelrirel.android.seasons.custom.fortification.FortificationsInfoLayout;
import org.pelrirel.android.seasons.custom.fortification.FortificationsLayout;
import org.pelrirel.android.seasons.custom.widget.BattleFormationLayout;
import org.pelrirel.android.seasons.custom.widget.LegionView;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AttackLauncher;
import org.pelrirel.android.seasons.sound.MusicTracks;
import org.pelrirel.android.seasons.sound.SoundController;
import org.pelrirel.android.seasons.tutorial2.TutorialManager;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.GeometryUtil;
import org.pelrirel.android.seasons.util.NetworkUtils;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.BattleLegionResponse;
import org.pelrirel.api.seasons.model.BattleProgressResponse;
import org.pelrirel.api.seasons.model.BattleResponse;
import org.pelrirel.api.seasons.model.BattleTurnResponse;
import org.pelrirel.api.seasons.model.DeployedLegionParam;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.Legion;

public class BattleFragment2 extends FooterBattleView implements BattleFormationLayout.FormationUpdateListener, BattleFormationLayout.LegionInfoListener {
    /**
     * Delay and speed factor in force now. The factor is passed to every LegionView and
     * BattleAnimator call, and the first tick of each turn animation divides 50 ms by it.
     * fillFormation switches between the default pair (enemy-grid refill) and the fast pair
     * (player-grid refill). The speed buttons overwrite the pair with 500/1.2, 250/1.6 or 125/2.0.
     */
    private int currentDelay = 700;
    private float currentSpeedMultiplier = 1.0f;
    private int defaultDelay = 700;
    private float defaultSpeedMultiplier = 1.0f;
    /**
     * Fast pair, used for player-grid refills and for ticks 1 and 2 of the enemy animation. In
     * manual mode setupBottomButtons replaces it with the default 700/1.0 when
     * PreferenceUtils.isBattleSpeedEnabled is false, so both sides then animate at the same pace.
     */
    private int fastDelay = 250;
    private float fastSpeedMultiplier = 1.6f;
    
    /**
     * Read from the arguments only for non-barbarian battles. It is passed along with the battle
     * result and the tracking event.
     */
    private boolean isInWar;
    
    
    /**
     * uiHandler posts refreshRunnable, which re-enters processTurn after each grid refill has had
     * time to animate. stopAutoBattle removes a pending post so a stale step cannot run alongside
     * auto play.
     */
    private Handler uiHandler;
    private Runnable refreshRunnable;
    /**
     * Legion whose turn it is, looked up by findActiveLegion from the progress queue. The tick
     * callbacks read its coordinates for the selection and its unit type for the hit animation and
     * sound.
     */
    private BattleLegionResponse activeLegion;
    /**
     * Snapshot of the attacking legion taken when a hit is animated. getSelectedMarkDelay compares
     * it against the refreshed legion at the selected slot to show the count change or the fade.
     */
    private BattleLegionResponse selectedTargetLegion;
    /**
     * Live lists hold only legions still on the field and are rebuilt by updateFormations when no
     * turn is pending. Pending lists hold every legion from the newest battleProgress and are
     * rebuilt by refillFormations. fillFormation compares the two slot by slot. All six lists are
     * resized to formationLines*5 slots on every rebuild.
     */
    private ArrayList<BattleLegionResponse> playerFormation, enemyFormation, playerPendingFormation, enemyPendingFormation, fortificationFormation, fortificationPendingFormation;
    private BattleProgressResponse battleProgress;
    private BattleFormationLayout playerArmyLayout, enemyArmyLayout;
    private TextView estimatedKillsView, victoryMessageView, turnsLeftView, timeLeftView;
    private RelativeLayout topButtonsLayout;
    private View attackButton, speedX4Button, waitButton, 
    speedX1Button, speedX2Button, buttonsContainer, bottomButtonsLayout;
    /**
     * battleSurrendered turns the next player turn into command 4. battleEnding lets endBattle run
     * only once, and reportSent lets saveBattleReport start its thread only once. walkingFinished
     * limits the cavalry walk animation to the first enemy refill after hasWalkingUnits became
     * true.
     */
    private boolean isPlayerAttacking, isBarbarianBattle, hasWalkingUnits, battleSurrendered, battleEnding, reportSent, walkingFinished;
    /**
     * Created lazily on the first turn of each side and reused for later turns; only their delay
     * provider is set again before each start.
     */
    private DelayedStepper playerTurnTimer, enemyTurnTimer;
    private DelayedStepper.DelayProvider playerTurnCallback;
    private BattleAnimator fortificationAnimator;
    private BattleFormationLayout.FormationClickListener formationClickListener;
    /**
     * At setup, battleDurationMillis holds the creation timestamp in epoch milliseconds.
     * reportBattleResult turns it into the elapsed time. turnCount rises once per playNextTurn
     * call and is sent with the result.
     */
    private Date battleStartDate;
    private long battleDurationMillis;
    private int turnCount, elapsedSeconds;
    /**
     * BARBARIANS for barbarian battles, RED otherwise. onItemUpdate uses it to choose unit
     * drawables for both grids.
     */
    private UnitResources.Team battleSide;
    private CountDownTimer countDownTimer;
    /**
     * enemyTurnRunning suppresses target marks while the enemy animation runs.
     * isFortificationBattle holds UnitResources.isOpenField for the battle; when it is true, every
     * fortification counter update is skipped.
     */
    private boolean enemyTurnRunning, autoPlaying, firstLoad, isFortificationBattle ;
    private BattleAutomation battleAutomation;
    private FortificationsLayout fortificationsLayout;

	/**
	 * Set on the first refresh from the response's getIsAuto flag. When it is true, grid clicks
	 * are ignored, the speed-button layout is shown, and every player turn is advanced by the
	 * automation instead of waiting for input.
	 */
	private boolean isReadOnly;
	
	/**
	 * Passed to every animateHit call together with both grids.
	 */
	private ImageView animatingImage;
    
	@Override
	public RequestHost createController() {
		// reportBattleResult casts controller to AttackLauncher to send the result, which matches
		// the type built by createBattleModel.
		return createBattleModel();
	}

	public AttackLauncher createBattleModel() {
		return new AttackLauncher();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    protected void setupContainer(LayoutInflater inflater, View rootView) {
        // Configure parent container
        if (DeviceUtils.isLegacyDevice() && !DeviceUtils.isSupported()) {
            // On legacy devices that DeviceUtils reports as unsupported, the whole root is drawn
            // through a hardware layer.
            rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        containerView = (ViewGroup) rootView.findViewById(R.id.view_container);

        // Setup battlefield view
        int contentResId = getLayoutRes();
        mainFrame = (FrameLayout) rootView.findViewById(R.id.view_main_frame);
        // The battlefield layout from getLayoutRes is inflated straight into the main frame and
        // attached to it.
        inflater.inflate(contentResId, mainFrame, true);
        
        Bundle bundle = getArguments();
        // arenaBattle fills hasFooter. It later selects the arena image factory, the arena result
        // call and the fortification display. The mere presence of pvm_province_id, whatever its
        // value, marks a barbarian battle.
        hasFooter = bundle.getBoolean("arenaBattle");
        if (bundle.containsKey("pvm_province_id")) {
            isBarbarianBattle = true;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.battle_top_layout;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.battlefield_view;
    }

    @Override
    protected void setupViews(View rootView) {
    	animatingImage = (ImageView) rootView.findViewById(R.id.animating_image);
        RelativeLayout titleBar = (RelativeLayout) rootView.findViewById(R.id.view_title_bar);
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop(), titleBar.getPaddingRight(),
                getResources().getDimensionPixelSize(R.dimen.dp5));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        params.height = getResources().getDimensionPixelSize(R.dimen.dp30);
        titleBar.setLayoutParams(params);
        // Per-view flags are reset here because the fragment can build its views more than once;
        // the first refreshContent after this treats itself as the first load again.
        firstLoad = true;
        reportSent = false;
        battleSurrendered = false;
        // battleStartDate and battleDurationMillis both start as the view's creation time.
        // reportBattleResult subtracts this value from the end time, so battleDurationMillis must
        // not change in between. elapsedSeconds is recomputed there before it is sent.
        battleStartDate = Calendar.getInstance().getTime();
        battleDurationMillis = battleStartDate.getTime();
        elapsedSeconds = (int) (1000 * battleDurationMillis);
        // Reads isBarbarianBattle, which setupContainer fills from the arguments.
        initBattleSide();
        uiHandler = new Handler();

        // The single runnable reused for every delayed step, so removeCallbacks in stopAutoBattle
        // can cancel whichever step is pending.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                processTurn();
            }
        };

        fortificationAnimator = new BattleAnimator();
        hasWalkingUnits = false;
        victoryMessageView = (TextView) rootView.findViewById(R.id.victory_message);
        topButtonsLayout = (RelativeLayout) rootView.findViewById(R.id.top_battle_buttons_and_toast_layout);
        setupCeilingView();
        turnsLeftView = (TextView) rootView.findViewById(R.id.turns_left);
        timeLeftView = (TextView) rootView.findViewById(R.id.time_left);

        // Start empty; updateLegionsWithSide clears and pads them to the grid size before any slot
        // is read.
        enemyFormation = new ArrayList<BattleLegionResponse>();
        fortificationFormation = new ArrayList<BattleLegionResponse>();
        playerFormation = new ArrayList<BattleLegionResponse>();
        enemyPendingFormation = new ArrayList<BattleLegionResponse>();
        fortificationPendingFormation = new ArrayList<BattleLegionResponse>();
        playerPendingFormation = new ArrayList<BattleLegionResponse>();

        // The enemy grid gets the targeting listener and this fragment as its item-update
        // listener, so onItemUpdate and onItemUpdateWithProgress draw its cells. The -1 external
        // selection starts it with no highlighted cell.
        enemyArmyLayout = (BattleFormationLayout) rootView.findViewById(R.id.enemy_army_container);
        formationClickListener = createFormationClickListener();

        enemyArmyLayout.setOnFormationClickListener(formationClickListener);
        enemyArmyLayout.setExternalSelectedItem(-1);
        enemyArmyLayout.setOnFormationItemUpdateListener(this);
        enemyArmyLayout.setFillDisabled(true);
        playerArmyLayout = (BattleFormationLayout) rootView.findViewById(R.id.player_army_container);
        playerArmyLayout.setExternalSelectedItem(-1);
        playerArmyLayout.setFillDisabled(true);
        
        BattleFormationLayout.FormationClickListener doubleTapListener = new BattleFormationLayout.FormationClickListener() {
            @Override
            public void onFormationClick(View view, BattleLegionResponse legion, int position, int clickType) {
            	if(isReadOnly){
            		return;
            	}
            	if (!isClickAllowed()) {
            		return;
            	}
                if(clickType == 6 && !inputLocked) {
                    if (playerArmyLayout.getIsDoubleTapped() && playerArmyLayout.hasSelection() &&
                        legion != null && position == playerArmyLayout.getCurrentSelectedLine() * 5 +
                                      playerArmyLayout.getCurrentSelectedPosition()) {
                    	onDefendClicked();
                    }
                }
            }
        };
        playerArmyLayout.setOnFormationClickListener(doubleTapListener);
        
        // initBattleModel must run before the fortification check below, which reads
        // battleAutomation.getBattle(). The title bar button is hidden so the battle can only be
        // left through its own buttons.
        setupSound();
        initBattleModel();
        adjustArmyLayoutMargin();
        setTitleBarButtonsVisible(false);
        setupTitle(rootView);

        fortificationsLayout = (FortificationsLayout) rootView.findViewById(R.id.fortifications_holder_battle);
        if(hasFooter) {
        	fortificationsLayout.setImageFactory(new ArenaImageFactory());
        }
        // When isOpenField is false, or in an arena battle, the enemy grid treats its third line
        // as fortifications, reports them back to this fragment, and the fortification strip is
        // shown.
        if (battleAutomation != null && battleAutomation.getBattle() != null) {
            isFortificationBattle = UnitResources.isOpenField(battleAutomation.getBattle());
            if (!isFortificationBattle || hasFooter) {
                enemyArmyLayout.setFortificationFormation(true);
                enemyArmyLayout.setShowLegionInfoOnFort(this);
                fortificationsLayout.setVisibility(View.VISIBLE);
            }
        }
        // Every opened battle view adds one to the per-account count before any turn is played.
        incrementBattleCount();
        if(!isBarbarianBattle) {
        	resetGameState();
        	isInWar = getArguments().getBoolean("is_in_war");
        }
    }


    private void resetGameState() {
    	// For non-barbarian battles the shared game state is marked as unable to attack while this
    	// battle is open.
    	GameStateResponse gameModel = (GameStateResponse) getDialogFragment().getGameState();
    	gameModel.setCanAttack(false);
	}

	private void incrementBattleCount() {
    	FragmentActivity activity = getActivity();
    	if (activity != null) {
    		// Preferences are stored in a file named after the account, so each account keeps its
    		// own count. A missing key reads as 0, so the first battle stores 1; apply writes the
    		// value asynchronously.
    		SharedPreferences sharedPreferences = getActivity().getSharedPreferences(AccountStorage.getAccountName(activity), Context.MODE_PRIVATE);
    		int battleCount = sharedPreferences.getInt("battles_count", 0);
    		battleCount++;
    		SharedPreferences.Editor editor = sharedPreferences.edit();
    		editor.putInt("battles_count", battleCount);
    		editor.apply();
    	}
	}
	private void setupSound() {
    	// Records battle as the current track and starts it at full volume on both channels if the
    	// activity's sound binder is available.
    	MusicTracks.summerTrack = "battle";
    	DispatcherActivity dispatcherActivity = (DispatcherActivity) getActivity();
    	SoundController dispatcherSoundBinder = dispatcherActivity.getSoundBinder();
    	if(dispatcherSoundBinder != null) {
    		dispatcherSoundBinder.playMusic("battle");
    		dispatcherSoundBinder.setVolume(1.0f, 1.0f);
    	}
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void adjustArmyLayoutMargin() {
        // Screens shorter than 1000 pixels, for example 960, give the enemy grid a 10 dp bottom
        // margin; taller screens keep the layout's margin.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        if(size.y < 1000) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) enemyArmyLayout.getLayoutParams();
            layoutParams.setMargins(0,0,0, getResources().getDimensionPixelSize(R.dimen.dp10));
            enemyArmyLayout.setLayoutParams(layoutParams);
        }
    }

    private void setupCeilingView() {
        // The Space used as a ceiling can only be sized after the top buttons are measured, so a
        // one-shot layout listener copies their height and then removes itself.
        topButtonsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

        	@SuppressLint("NewApi")
        	@Override
            public void onGlobalLayout() {
                int height = topButtonsLayout.getHeight();
                Space ceilingView = (Space) containerView.findViewById(R.id.ceiling_view);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

                ceilingView.setLayoutParams(params);
                // Jelly Bean added removeOnGlobalLayoutListener; older devices need the deprecated
                // removeGlobalOnLayoutListener.
                if(DeviceUtils.isJellyBeanOrLater()) {
                    topButtonsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    topButtonsLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    private void initBattleSide() {
        if (isBarbarianBattle) {
            battleSide = UnitResources.Team.BARBARIANS;
        } else {
            battleSide = UnitResources.Team.RED;
        }
    }

    private void initBattleModel() {
        // A fresh automation is seeded with the initial response. All later models come from its
        // defend, attack and playTurn results.
        battleAutomation = new BattleAutomationImpl();
        battleAutomation.applyResponse((BattleResponse) model);
    }

    @Override
    protected void refreshContent() {
        // Called on the UI thread for manual turns and on the auto thread during auto play. Each
        // call reads battleProgress from the current model before deciding whether to refill the
        // grids or play a turn.
        if (model != null) {
            // Read-only mode and the background depend only on the first response and are set
            // once.
            if (firstLoad) {
            	isReadOnly = ((BattleResponse)model).getIsAuto();
            	int battleType = ((BattleResponse)model).getMonth();
                setBackground(hasFooter, battleType);
            }

            // Inflates the footer buttons on the first call only; later calls return at once.
            setupBottomButtons(isReadOnly);
            startTimer();
            battleProgress = ((BattleResponse) model).getBattleProgress();
            
            // With no turn to animate, the grids are refilled first and the refill posts
            // processTurn after its animations. Otherwise processTurn runs now, and auto play
            // always goes straight there because its grid views are not refreshed.
            if (((BattleResponse) model).getTurn() == null && !autoPlaying) {
                refillFormations(isPlayerAttacking);
            } else {
                processTurn();
            }
            
            // Tracking of the battle start runs once per view, on the first refresh.
            saveBattleReport();

            firstLoad = false;
        }
    }

    private void setupBottomButtons(boolean showAutomateView) {
    	// The footer already exists, or the fragment is detached and has no activity to inflate
    	// from.
    	if (bottomButtonsLayout != null) { 
    		return;
    	}

    	if (!isAdded()) {
    		return;
    	}
    	LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
    	
    	// Read-only battles get the speed buttons and restore the saved speed. Manual battles get
    	// the command buttons at the fixed 700/1.0 pace.
    	if (showAutomateView) {
    		inflateExtraView(layoutInflater);
    		loadSpeedPreferences();
    		setSpeed(currentDelay, currentSpeedMultiplier);
    	} else {
    		inflateBottomButtons(layoutInflater);
    		currentDelay = 700;
    		currentSpeedMultiplier = 1.0f;
    		if(!PreferenceUtils.isBattleSpeedEnabled(getActivity())) {
    			fastDelay = defaultDelay;
    			fastSpeedMultiplier = defaultSpeedMultiplier;
    		}
    	}
    	// Both layouts contain the auto, cards and surrender buttons, so they are wired the same
    	// way before the footer is attached.
    	setupAutoButton(this.bottomButtonsLayout, showAutomateView);
    	addFooter(this.bottomButtonsLayout);
    }

	private void inflateExtraView(LayoutInflater layoutInflater) {
		// rootView supplies layout parameters but the view is not attached here; addFooter
		// attaches it. The speed buttons exist only in this layout, so setSpeed is only safe after
		// this inflation.
		this.bottomButtonsLayout = layoutInflater.inflate(R.layout.battle_bottom_buttons_automate_layout, this.rootView, false);
		
		this.speedX1Button = this.bottomButtonsLayout.findViewById(R.id.speed_x1);
		this.speedX1Button.setOnClickListener(this);
	
		this.speedX2Button = this.bottomButtonsLayout.findViewById(R.id.speed_x2);
		this.speedX2Button.setOnClickListener(this);
		
		this.speedX4Button = this.bottomButtonsLayout.findViewById(R.id.speed_x4);
		this.speedX4Button.setOnClickListener(this);
	}

	private void setupAutoButton(View bottomButtonsAutomateLayout, boolean showAutomateView) {
		View view = bottomButtonsAutomateLayout.findViewById(R.id.auto);
    	// The auto button appears in read-only mode, or once TrackerEvents counts more than 15
    	// turns in total (16 shows it, 15 hides it).
    	if (showAutomateView || TrackerEvents.getTotalTurns() > 15) {
    		view.setOnClickListener(this);
    		view.setVisibility(View.VISIBLE);
    	} else {
    		view.setVisibility(View.GONE);
    	}
    	view = bottomButtonsAutomateLayout.findViewById(R.id.show_frames_btn);
    	view.setOnClickListener(this);
    	view = bottomButtonsAutomateLayout.findViewById(R.id.surrender_btn);
    	view.setOnClickListener(this);
	}

	private void inflateBottomButtons(LayoutInflater inflater) {
		// Only this layout sets buttonsContainer and estimatedKillsView. That is why
		// setBottomButtonsVisibility skips them in read-only mode.
		bottomButtonsLayout = inflater.inflate(R.layout.battle_bottom_buttons_layout, rootView, false);
		
		buttonsContainer = bottomButtonsLayout.findViewById(R.id.buttons_container);
		estimatedKillsView = (TextView) bottomButtonsLayout.findViewById(R.id.estimated_kills);
		estimatedKillsView.setText("");
		
		attackButton = bottomButtonsLayout.findViewById(R.id.img_attacks);
		attackButton.setOnClickListener(this);
		
		bottomButtonsLayout.findViewById(R.id.img_defend).setOnClickListener(this);
		bottomButtonsLayout.findViewById(R.id.img_surrender).setOnClickListener(this);
		
		waitButton = bottomButtonsLayout.findViewById(R.id.img_wait);
		waitButton.setOnClickListener(this);
	}
    
    private void processTurn(){
    	// Auto play runs this on its own thread, so selection animations, grids and the turn
    	// counter are only touched in manual or read-only play.
    	if(!autoPlaying) {
    		clearSelectedAnimation();
            updateFormations();
            updateTurnsLeft();	
    	}

        // A pending turn is animated for the side that acted. With none, the battle either
        // continues or ends according to battleProgress.getOver.
        if (((BattleResponse) model).getTurn() != null && !autoPlaying) {
            // a command was executed, animate it
            if (isPlayerAttacking) {
                startPlayerAutoTurn();
            } else {
                startEnemyAutoTurn();
            }
        } else if(!battleProgress.getOver()){
            // a new turn has to be processed
            playNextTurn();
        } else {
        	endBattle();
        }
    }

    private void playNextTurn() {
        // The queue position comes from battleProgress.getNextLegion; findActiveLegion clamps it
        // to the queue.
        turnCount++;
        activeLegion = findActiveLegion(battleProgress.getNextLegion());
        if (battleProgress.getPlayerTurn()) {
            isPlayerAttacking = true;
            // After a retreat, every player turn sends command 4 instead of waiting for input.
            if (battleSurrendered) {
                sendCommand(4, null);
            } else {
            	// Auto and read-only play skip the input step and ask the automation for the next
            	// response directly.
            	if(autoPlaying || isReadOnly) {
            		advanceBattleTurn();
            	} else {
            		startPlayerTurn();
            	}
            }
        } else {
            // isPlayerAttacking false makes the turn returned by nextTurn animate as an enemy
            // turn.
            isPlayerAttacking = false;
            onTurnEnded();
        }
    }

    private void advanceBattleTurn() {
    	// This can run on the auto thread, so locking input and hiding the buttons are posted to
    	// the UI thread. Read-only mode has no command buttons to hide.
    	if(!isReadOnly) {
    		getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					lockInput();
					setBottomButtonsVisibility(View.INVISIBLE);
				}
			});
    	}
		// The automation's defend result becomes the new model, and refreshContent continues the
		// loop synchronously.
		model = battleAutomation.defend();
		refreshContent();
	}

	private void clearSelectedAnimation() {
        // Stops any pulse on the previously selected player legion and makes its selection mark
        // visible again.
        View view = playerArmyLayout.getSelectedView();
        playerArmyLayout.setMarkedInvisible(false);
        if(view != null) {
            view.clearAnimation();
        }
    }

    private void updateFormations() {
        // Live lists are rebuilt only between turns. While a turn animates they keep the pre-turn
        // state that fillFormation later compares against.
        if (((BattleResponse) model).getTurn() == null) {
            updateLegionsWithSide(enemyFormation, playerFormation, fortificationFormation, false);
            if (!isFortificationBattle) {
                // Fortification counters are only shown when isOpenField was false.
                fortificationsLayout.setFortCounts(fortificationFormation);
            }
        }
        updatePlayerFormation();
        updateEnemyFormation();
    }

    private void updatePlayerFormation() {
        // Each grid loses its selection before redrawing, so the next turn starts without leftover
        // highlights.
        playerArmyLayout.setSelectedPosition(-1, -1);
        playerArmyLayout.setExternalSelectedItem(-1);
        playerArmyLayout.updateLegions(playerFormation);
    }

    private void updateEnemyFormation() {
        enemyArmyLayout.setSelectedPosition(-1, -1);
        enemyArmyLayout.setExternalSelectedItem(-1);
        enemyArmyLayout.updateLegions(enemyFormation);
    }

    private void updateTurnsLeft() {
        if(isAdded()) {
            // With 4 rounds left, finishTurn is 11 and turnsLeft is 15 - 11 = 4, shown as 4 of 15.
            int finishTurn = 15 - ((BattleResponse) model).getBattleProgress().getRoundsLeft();
            int turnsLeft = 15 - finishTurn;
            turnsLeftView.setText(getString(R.string.battle_turns_left,
                    new Object[] {String.valueOf(turnsLeft), String.valueOf(15)}));
        }
    }

    private void startTimer() {
        // Only the first load starts the countdown. Any earlier timer is cancelled first so two
        // timers never tick on the same view.
        if (firstLoad) {
            cancelTimer();
            Boolean isTimedBattle = ((BattleResponse) model).getHasExpireTime();
            if (isTimedBattle != null && isTimedBattle) {
            	long millisLeft = ((BattleResponse) model).getValidForMillis();
                timeLeftView.setVisibility(View.VISIBLE);
                final String format = getString(R.string.battle_time);
                // Ticks every second with the remaining time in minutes and seconds. Reaching zero
                // shows zero time and retreats, which hands the rest of the battle to auto play.
                countDownTimer = new CountDownTimer(millisLeft, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeString = TimeFormatter.formatMinutesSeconds(millisUntilFinished);
                        timeString = String.format(format, timeString);
                        timeLeftView.setText(timeString);
                    }

                    @Override
                    public void onFinish() {
                        timeLeftView.setText(TimeFormatter.formatHoursMinutesSeconds(0L));
                        retreat();
                    }
                };
                countDownTimer.start();
            } else {
                timeLeftView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the title bar's button; a running battle is left only through its own
     * buttons.
     */
    private void setTitleBarButtonsVisible(boolean visible) {
        titlebarButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void cancelTimer() {
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops the countdown from writing to a destroyed view or calling retreat
        // after the view is gone.
        cancelTimer();
    }

    private void refillFormations(boolean isBottom) {
        // Pending lists are filled with every legion from the newest progress. true refills the
        // enemy grid after a player turn, false the player grid after an enemy turn. Only the
        // enemy refill waits for the player-side change animations.
        updateLegionsWithSide(enemyPendingFormation, playerPendingFormation, fortificationPendingFormation, true);
        BattleFormationLayout selectedLayout = isBottom ? enemyArmyLayout : playerArmyLayout;
        ArrayList<BattleLegionResponse> selectedFormation = isBottom ? enemyFormation : playerFormation;
        int delay = isBottom ? animateLegionChanges() : 0;
        fillFormation(isBottom, selectedLayout, selectedFormation, delay);
    }

    private int animateLegionChanges() {
        // Walks the player grid, comparing each live legion with the pending one in the same slot.
        // It returns the delay of the last routed-legion animation, and 0 if no legion in either
        // list changed its routed state.
        int index = 0, animationDelay = 0;

        for(BattleLegionResponse legion : playerFormation) {
            if(legion != null) {
                BattleLegionResponse oldLegion = playerPendingFormation.get(index);
                // A flag that is set in the pending legion but not in the live one triggers a mood
                // animation. For example, a legion that starts retaliating shows the initiative
                // mood.
                boolean canAppear = oldLegion.getIsRetaliating() && !legion.getIsRetaliating();
                boolean isMarked = oldLegion.getIsDefending() && !legion.getIsDefending();
                boolean canMove = oldLegion.getIsWaiting() && !legion.getIsWaiting();
                if(canAppear || isMarked || canMove) {
                	LegionView view = playerArmyLayout.getLegionView(legion.getAttackingX(), legion.getAttackingY());
                	// Retaliating maps to command 3, waiting to 5, and defending falls to 2.
                	// getMoodResForCommand turns these into mood drawables. Their durations are
                	// not added to the returned delay.
                	int command = canAppear ? 3 : (canMove ? 5 : 2);
                    getCommandDelayFor(view, command);
                }

                // While the enemy has no active legions, cavalry plays a walk animation using the
                // BLUE team drawable, once per walking phase.
                if(hasWalkingUnits && !walkingFinished && legion.getUnitClass().equals("CAVALRY")) {
                	LegionView view = playerArmyLayout.getLegionView(legion.getAttackingX(), legion.getAttackingY());
                    view.startScaleAnimation(UnitResources.getUnitDrawableForTeam(legion.getUnitType(), UnitResources.Team.BLUE, true, legion.getTier()),
                            currentSpeedMultiplier);
                }

                // Only routed-state changes feed the returned delay.
                if(oldLegion.getIsRouted() && !legion.getIsRouted()) {
                    animationDelay = startFloatingTextForLegion(legion);
                }
            }
            index++;
        }
        if(hasWalkingUnits && !walkingFinished) {
            walkingFinished = true;
        }

        return animationDelay;
    }

    private int startFloatingTextForLegion(BattleLegionResponse legion) {
    	LegionView view = playerArmyLayout.getLegionView(legion.getAttackingX(), legion.getAttackingY());
        return view.startSlideAnimation(currentSpeedMultiplier);
    }

    private void fillFormation(boolean isBottom,
                               BattleFormationLayout armyLayout,
                               ArrayList<BattleLegionResponse> selectedFormation,
                               int delay) {
        // Compares the pending (new) legion with the live (old) legion in each slot and starts
        // count, fade and mark animations. It then posts processTurn after the longest chosen
        // delay plus the delay passed in.
        int animationDelay = 0;
        boolean hasSelectedLegion = false;
        String key = "";
        BattleLegionResponse firstFort = null;
        BattleLegionResponse secondFort = null;
        BattleLegionResponse currentLegion;
        // Enemy-grid refills run at the default pace and player-grid refills at the fast pace.
        currentDelay = isBottom ? defaultDelay : fastDelay;
        currentSpeedMultiplier = isBottom ? defaultSpeedMultiplier : fastSpeedMultiplier;

        int index = 0;
        for(BattleLegionResponse armyLegion : selectedFormation) {
            if (armyLegion != null) {
                if(isBottom) {
                    currentLegion = enemyPendingFormation.get(index);
                } else {
                    currentLegion = playerPendingFormation.get(index);
                }
                
                if(isLegionChanged(armyLegion, currentLegion)){
                	// Slots from 10 upward are the third line. When isOpenField was false, both
                	// fortification states for the slot are kept for the counter animation.
                	if(!isFortificationBattle && index >= 10) {
                        if (fortificationPendingFormation != null) {
                            firstFort = fortificationPendingFormation.get(index);
                        }
                        if (fortificationFormation != null) {
                            secondFort = fortificationFormation.get(index);
                        }
                    }
                	int legionCount;
                	// A unit type change starts the count from 0, so the view shows no old count
                	// for a different unit.
                	if (currentLegion != null && currentLegion.getUnitType().equals(armyLegion.getUnitType())) {
                		legionCount = currentLegion.getUnitCount();
                    } else {
                        legionCount = 0;
                    }

                    int row_index;
                    int col_index;
                    // Enemy cells are mirrored: defensive X 0 and Y 1 map to row 2, column 3 of
                    // the grid.
                    if (isBottom) {
                        row_index = 2 - armyLegion.getDefensiveX();
                        col_index = 4 - armyLegion.getDefensiveY();
                    } else {
                        row_index = armyLegion.getAttackingX();
                        col_index = armyLegion.getAttackingY();
                    }
                	
                	
                	LegionView legionView = armyLayout.getLegionView(row_index, col_index);
                	
                	legionView.setLegionCount(legionCount);
                	// New minus old: a legion going from 120 to 95 shows -25.
                	int changeValue = legionCount - armyLegion.getUnitCount();
                	animationDelay = legionView.startFloatingText(changeValue, currentSpeedMultiplier);
                    
                    // Enemy refills update the fortification counter for every changed slot.
                    // Player refills do it once, after the selected mark.
                    if (isBottom) {
                        updateFortificationCount(firstFort, secondFort);
                    }

                    if (!hasSelectedLegion) {
                    	hasSelectedLegion = isTargeted(currentLegion);
                    }
                }
                
                
                // if changed, start fade animation
                boolean typeChanged = currentLegion != null
                        && !currentLegion.getUnitType().equals(armyLegion.getUnitType());
                // A newly defeated legion or a changed unit type fades the grid's selected view.
                // On the player side the battle is also saved through cancelSelection.
                if((currentLegion.getIsDefeated() && !armyLegion.getIsDefeated()) || typeChanged){
                	LegionView view = armyLayout.getSelectedView();
                    if(view != null) {
                        animationDelay = view.startFadeAnimation(currentSpeedMultiplier);
                    }
                    if(!isBottom) {
                        cancelSelection();
                    }
                }

                if(!isBottom && currentLegion.getIsRouted() && !armyLegion.getIsRouted()) {
                    animationDelay = startFloatingTextForLegion(armyLegion);
                }

                // The last turn's target keeps its mark after the refill. Its unit type becomes
                // the key for the hit animation and damage sound.
                if (isTargeted(currentLegion)) {
                    LegionView view;
                    if (isBottom) {
                        view = armyLayout.getLegionView(2 - armyLegion.getDefensiveX(),
                                4 - armyLegion.getDefensiveY());
                    } else {
                        view = armyLayout.getLegionView(armyLegion.getAttackingX(), armyLegion.getAttackingY());
                    }
                    view.setMarkResource(armyLayout.getMarkedDrawableId());
                    view.setDrawMark(true);
                    key = currentLegion.getUnitType();
                    hasSelectedLegion = true;
                }
            }
            index++;
        }

        // When a target was found, the hit and count-change animation on the selected cell
        // replaces the delay gathered so far.
        if(hasSelectedLegion) {
            animationDelay = getSelectedMarkDelay(animationDelay, key);
            if (!isBottom) {
                updateFortificationCount(firstFort, secondFort);
            }
        }

        // processTurn resumes only after the animations, for example 400 ms of floating text plus
        // a 300 ms routed slide.
        uiHandler.postDelayed(refreshRunnable, animationDelay + delay);
    }

    private void updateFortificationCount(BattleLegionResponse currentFort,
                                          BattleLegionResponse prevFort) {
        // Counters change only when the count dropped, for example 40 to 25. An equal or higher
        // count, or a missing fort on either side, leaves them unchanged.
        if (isFortificationBattle || currentFort == null || prevFort == null)
            return;
        
        int row_index = 4 - currentFort.getDefensiveY();
        FortificationsInfoLayout infoLayout = fortificationsLayout.getInfoLayout(row_index);
        if(infoLayout != null) {
            TextView fortCountView = infoLayout.getFortCount();
            TextView fortImageCount = fortificationsLayout.getCountView(row_index);
            int previousFortCount = prevFort.getUnitCount();
            int currentFortCount = currentFort.getUnitCount();
            
            if (fortImageCount != null && previousFortCount > currentFortCount) {
                fortificationAnimator.animateDamage(fortCountView, currentSpeedMultiplier, currentFortCount, previousFortCount, fortImageCount);
            }
            
        }
    }

    /**
     * Animates the hit on the acting side's selected cell, plays the damage sound for the given
     * unit type, then shows the count change or fade of the hit legion. It returns the delay of
     * whichever animation ran last.
     */
    private int getSelectedMarkDelay(int delay, String key) {
        BattleLegionResponse legion;
        BattleFormationLayout layout;
        if(isPlayerAttacking) {
            layout = playerArmyLayout;
            int selected = getSelectedFormationIndex(layout);
            // With no valid selection, for example -1, the incoming delay is returned untouched
            // and nothing is animated.
            if (selected < 0 || selected >= playerPendingFormation.size()) return delay;
            legion = playerPendingFormation.get(selected);
        } else {
            layout = enemyArmyLayout;
            int selected = getSelectedFormationIndex(layout);
            if (selected < 0 || selected >= enemyPendingFormation.size()) return delay;
            legion = enemyPendingFormation.get(selected);
        }
        fortificationAnimator.animateHit(
                layout.getSelectedView(), currentSpeedMultiplier, key, true, !isPlayerAttacking, enemyArmyLayout, playerArmyLayout, animatingImage);
        playSoundFile(UnitResources.getDamageSound(key));

        // The count change is measured against the snapshot from selectedTargetLegion, so it shows
        // what the turn did.
        if(isLegionChanged(selectedTargetLegion, legion)) {
            int currentCount = legion.getUnitCount();
            int previousCount = selectedTargetLegion.getUnitCount();

            LegionView view = layout.getSelectedView();
            if(view != null) {
                view.setLegionCount(currentCount);
                int change = currentCount - previousCount;
                delay = view.startFloatingText(change, currentSpeedMultiplier);
            }
        }

        if(legion.getIsDefeated() && !selectedTargetLegion.getIsDefeated()) {
            LegionView view = layout.getSelectedView();
            if(view != null) {
                delay = view.startFadeAnimation(currentSpeedMultiplier);
            }
            if(isPlayerAttacking) {
                cancelSelection();
            }
        }

        return delay;
    }

    private boolean isLegionChanged(BattleLegionResponse legion1, BattleLegionResponse legion2) {
        // Either side null counts as unchanged. intValue compares the boxed counts by value.
        return legion2 != null && legion1 != null &&
               (legion2.getUnitCount().intValue() != legion1.getUnitCount().intValue() ||
               !legion2.getUnitType().equals(legion1.getUnitType()));
    }

    private int getSelectedFormationIndex(BattleFormationLayout playerArmyLayout) {
        return playerArmyLayout.getCurrentSelectedLine() * 5 + playerArmyLayout.getCurrentSelectedPosition();
    }


    /**
     * Built lazily by getEnemyTurnCallback and reused for every enemy turn.
     */
    private DelayedStepper.DelayProvider enemyTurnCallback;
    private void startPlayerAutoTurn() {
        // The player grid is redrawn from the pre-turn live list before the steps start. Tick 0
        // then marks the acting legion.
        playerArmyLayout.updateLegions(playerFormation);

        // start battle animation
        if(playerTurnTimer == null) {
            playerTurnTimer = new DelayedStepper(4);
        }

        // send callback to generate tick steps
        playerTurnTimer.setDelayProvider(getPlayerTurnCallback());
        playerTurnTimer.start(100);
    }

    private void startEnemyAutoTurn() {
        // enemyTurnRunning stays true until tick 3, so updateLegionMarks draws no target marks
        // during the enemy's move.
        setBottomButtonsVisibility(View.INVISIBLE);
        enemyTurnRunning = true;
        enemyArmyLayout.updateLegions(enemyFormation);

        // start battle animation
        if(enemyTurnTimer == null) {
            enemyTurnTimer = new DelayedStepper(4);
        }

        // send callback to generate tick steps
        enemyTurnTimer.setDelayProvider(getEnemyTurnCallback());
        enemyTurnTimer.start(100);
    }
    
    private void setBottomButtonsVisibility(int visibility) {
    	// The whole footer hides only during auto play, whatever the argument. The argument
    	// applies to the kill estimate and command buttons, which exist only in manual mode.
    	bottomButtonsLayout.setVisibility(autoPlaying ? View.INVISIBLE : View.VISIBLE);
    	if(!isReadOnly){
    		estimatedKillsView.setVisibility(visibility);
    		buttonsContainer.setVisibility(visibility);
    	}
    }

    private void showVictoryMessage(int victoryMessageResId, int colorResId) {
        // The message is brought above the grids and faded in and out by the animator.
        victoryMessageView.setBackgroundColor(resolveColor(R.color.SemiTransperantDark));
        victoryMessageView.setText(victoryMessageResId);
        victoryMessageView.setTextColor(resolveColor(colorResId));
        victoryMessageView.bringToFront();
        fortificationAnimator.fadeInOut(victoryMessageView);
    }

    private void endBattle(){
        // The guard makes the end sequence run once even if processTurn reaches the end again.
        if (!battleEnding) {
            battleEnding = true;
            // This may be reached on the auto thread, so all view work is posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setBottomButtonsVisibility(View.INVISIBLE);
                    // After a retreat, the grids are refilled once so the final counts are shown.
                    if (battleSurrendered) {
                        refillFormations(isPlayerAttacking);
                    }
                    int message = R.string.victory;
                    int messageColorId = R.color.battle_victory_message;
                    boolean hasWon = battleProgress.getPlayerVictory();
                    if (hasWon) {
                        playSoundFile("battle/title_defeat_victory_appear.mp3");
                    } else {
                        playSoundFile("battle/title_defeat_victory_appear.mp3");
                        message = R.string.defeat;
                        messageColorId = R.color.battle_defeat_message;
                    }
                    showVictoryMessage(message, messageColorId);
                    // The replay and speed are saved before the result is sent. shutdown runs last
                    // in this block, but the result itself is read one second later in
                    // reportBattleResult.
                    battleAutomation.saveReplay();
                    saveSpeedPreferences();
                    reportBattleResult();
                    finishBattleModel();
                }
            });
        }
    }
    
    protected void reportBattleResult(){
    	// Start timestamp 1,000,000 and end 1,095,000 give 95,000 ms, sent as 95 seconds.
    	battleStartDate = Calendar.getInstance().getTime();
    	battleDurationMillis = battleStartDate.getTime() - battleDurationMillis;
    	elapsedSeconds = (int) (battleDurationMillis / 1000);

    	Handler handler = new Handler();
    	// The result is sent one second after the end message appears.
    	handler.postDelayed(new Runnable() {
    	    @Override
			public void run() {
    	    	Battle battle = battleAutomation.getBattle();
    	    	// Arena battles use the arena result call; all others use the normal one. Both
    	    	// send the turn count and the elapsed seconds.
    	    	if (hasFooter) {
    	    		((AttackLauncher) controller).sendArenaBattleResult(battle.getBattleKey(), turnCount, elapsedSeconds, false, battle, isInWar);
    	    	} else {
    	    		((AttackLauncher) controller).sendBattleResult(battle.getBattleKey(), turnCount, elapsedSeconds, false, battle, isInWar);
    	    	}
    	    }
    	}, 1000);
    }

    private void onTurnEnded() {
    	// During auto play this runs on the auto thread, so the lock is posted to the UI thread.
    	// Read-only mode leaves input alone.
    	if(autoPlaying) {
    		getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
		    		lockInput();
		    	}
    		});
    	} else if(!isReadOnly){
    		lockInput();
    	}
        // The enemy's move comes from the automation, and its response is processed at once.
        nextTurn();
    }

    private void startPlayerTurn() {
        // Hands the turn to the player: selects and pulses the acting legion, and redraws the
        // enemy grid with target marks against it.
        playSoundFile("battle/battle_turn_change.mp3");
        BattleLegionResponse activeLegion = findActiveLegion(battleProgress.getNextLegion());
        playerArmyLayout.setSelectedPosition(activeLegion.getAttackingX(), activeLegion.getAttackingY());
        playerArmyLayout.updateLegions(playerFormation);
        enemyArmyLayout.updateLegionsWithProgress(enemyFormation, activeLegion, battleProgress);
        LegionView view = playerArmyLayout.getLegionView(activeLegion.getAttackingX(), activeLegion.getAttackingY());
        fortificationAnimator.pulse(view);
        // Attack stays disabled until a target is picked. Wait follows the legion's getCanWait
        // flag.
        attackButton.setEnabled(false);
        waitButton.setEnabled(activeLegion.getCanWait());
        setBottomButtonsVisibility(View.VISIBLE);
        onRefresh();
        // The tutorial gets a chance to show its step at the start of each manual turn.
        TutorialManager.show(this);
    }

    private BattleFormationLayout.FormationClickListener createFormationClickListener() {

        // Targeting on the enemy grid. Read-only mode and clicks closer than 500 ms are ignored,
        // and a target can only be chosen while a player legion is selected.
        return new BattleFormationLayout.FormationClickListener() {
            @Override
            public void onFormationClick(View view, final BattleLegionResponse legion, int position, int clickType) {
            	if (isReadOnly) {
            		return;
            	}
            	
            	if (!isClickAllowed()) {
            		return;
            	}
            	
                if(!playerArmyLayout.hasSelection()) {
                    enemyArmyLayout.setSelectedPosition(-1, -1);
                }
                // The cell's WeatherSlot tag gives its line (wave) and position (count) in the
                // enemy grid.
                WeatherSlot tag = (WeatherSlot) view.getTag();
                BattleLegionResponse selectedLegion;
                LegionView legionView;
                boolean cardsVisible;
                switch (clickType) {
                    // Type 1 clears the enemy selection, redraws the cell's mark without an
                    // attacker and disables attack.
                    case 1:
                        legionView = (LegionView) view;
                        cardsVisible = enemyArmyLayout.getIsCardsBackgroundVisible();
                        updateLegionMarks(legion, null, legionView, cardsVisible);
                        enemyArmyLayout.setSelectedPosition(-1, -1);
                        attackButton.setEnabled(false);
                        break;
                    // Types 2 and 3 select the tapped enemy, show the kill estimate through
                    // selectTargetLegion, redraw marks against the attacker, and enable attack.
                    case 2:
                    case 3:
                        if (playerArmyLayout.hasSelection()) {
                            if (legion != null) {
                                enemyArmyLayout.setSelectedPosition(tag.getWave(), tag.getCount());
                                selectedLegion = selectTargetLegion();
                                enemyArmyLayout.updateLegionsWithProgress(enemyFormation, selectedLegion, battleProgress);
                                LegionView view1 = enemyArmyLayout.getLegionView(tag.getWave(), tag.getCount());
                                fortificationAnimator.bounce(view1);
                                playSoundFile("battle/battle_select_target.mp3");
                                attackButton.setEnabled(true);
                            }
                        }
                        break;
                    case 6:
                    	// With input locked, the double tap only re-applies the lock and is
                    	// dropped.
                    	if (inputLocked) {
                    		lockInput();
                    		break;
                    	}
                        if(enemyArmyLayout.getIsDoubleTapped()) {
                            if (playerArmyLayout.hasSelection()) {
                                if (legion != null) {
                                    enemyArmyLayout.setSelectedPosition(tag.getWave(), tag.getCount());
                                    int legionIndex = playerArmyLayout.getCurrentSelectedLine() * 5 +
                                                      playerArmyLayout.getCurrentSelectedPosition();
                                    selectedLegion = playerFormation.get(legionIndex);
                                    enemyArmyLayout.updateLegionsWithProgress(enemyFormation, selectedLegion, battleProgress);
                                    attackSelectedTarget();
                                    
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void updateLegionsWithSide(ArrayList<BattleLegionResponse> enemyList,
                                       ArrayList<BattleLegionResponse> playerList,
                                       ArrayList<BattleLegionResponse> fortificationList,
                                       boolean isBottomLayout) {
        // A grid of 3 lines gives 15 null slots in each list. isBottomLayout true fills the
        // pending lists with every legion; false keeps only active legions.
        playerList.clear();
        enemyList.clear();
        fortificationList.clear();

        for (int i = 0; i < playerArmyLayout.getFormationLines() * 5; i++) {
            playerList.add(null);
            enemyList.add(null);
            fortificationList.add(null);
        }

        placeAllLegions(battleProgress.getAttackingArmy(), playerList, isBottomLayout);
        placeEnemyLegions(battleProgress.getDefendingArmy(), enemyList, isBottomLayout);
        placeReserveLegions(battleProgress.getFortifications(), fortificationList, isBottomLayout);

        // Run after every rebuild; once walking is turned on it stays on.
        checkWalkingUnits();
    }

    private void checkWalkingUnits() {
        // Walking starts when the defending army has no active legion, including when the list is
        // empty or null.
        if(hasWalkingUnits) return;
        boolean result;

        List<BattleLegionResponse> enemyLegions = battleProgress.getDefendingArmy();
        if(enemyLegions != null && enemyLegions.size() > 0) {
            for(BattleLegionResponse legion : enemyLegions) {
                result = isLegionActive(legion);
                if(result) return;
            }
        }

        hasWalkingUnits = true;
        playerArmyLayout.setUnitsWalking(true);
    }

    private boolean isLegionActive(BattleLegionResponse legion) {
        // A coordinate of -1 marks a legion that is off the grid.
        return legion != null && !legion.getIsDefeated() && !legion.getIsRouted() && legion.getDefensiveX().intValue() != -1
                && legion.getDefensiveY().intValue() != -1;
    }

    private void placeAllLegions(List<BattleLegionResponse> legions,
                                 ArrayList<BattleLegionResponse> formation,
                                 boolean isBottomLayout) {
        if(legions != null) {
            for (BattleLegionResponse legion : legions) {
                placeLegion(legion, formation, isBottomLayout);
            }
        }
    }

    private void placeLegion(BattleLegionResponse legion,
                             ArrayList<BattleLegionResponse> formation,
                             boolean isBottomLayout) {
        // When filling the pending (previous-state) lists, every legion on the grid is placed, including
        // destroyed or retreated ones. The live lists keep only legions still on the field, so
        // comparing the two shows what changed.
        if(isBottomLayout
           || (legion != null && !legion.getIsDefeated()
               && !legion.getIsRouted()
               && legion.getAttackingX().intValue() != -1
               && legion.getAttackingY().intValue() != -1)) {
            // Attacking X 1 and Y 3 give slot 8. A legion at -1 gives a negative row or column and
            // is skipped even when all legions are placed.
            int row_index = (legion.getAttackingX() * 5);
            int col_index = legion.getAttackingY();
            if (row_index >= 0 && col_index >= 0) {
                formation.set(row_index + col_index, legion);
            }
        }
    }

    private void placeEnemyLegions(List<BattleLegionResponse> legions,
                            ArrayList<BattleLegionResponse> formation,
                            boolean isBottomLayout) {
        if(legions != null) {
            for (BattleLegionResponse legion : legions) {
                placeEnemyLegion(legion, formation, isBottomLayout);
            }
        }
    }

    private void placeEnemyLegion(BattleLegionResponse legion,
                             ArrayList<BattleLegionResponse> formation,
                             boolean isBottomLayout) {
        // With 3 lines, defensive X 0 and Y 0 land in slot 14, so the enemy front row is drawn at
        // the bottom of the grid. Slots of 15 or more are dropped.
        if(isBottomLayout
           || (isLegionActive(legion))) {
            int legionRow = legion.getDefensiveX();
            int row_index = (enemyArmyLayout.getFormationLines() - 1 - legionRow) * 5;
            int col_index = 4 - legion.getDefensiveY();
            int index = row_index + col_index;
            if(index < 15) {
                formation.set(index, legion);
            }
        }
    }

    private void placeReserveLegions(List<BattleLegionResponse> legions,
                               ArrayList<BattleLegionResponse> formation,
                               boolean isBottomLayout) {
        if(legions != null) {
            for (BattleLegionResponse legion : legions) {
                placeReserveLegion(legion, formation, isBottomLayout);
            }
        }
    }

    private void placeReserveLegion(BattleLegionResponse legion,
                              ArrayList<BattleLegionResponse> formation,
                              boolean isBottomLayout) {
        if(isBottomLayout
           || (isLegionActive(legion))) {
            // Rows are not mirrored here, only columns: defensive X 2 and Y 0 give slot 14.
            int legionRow = legion.getDefensiveX();
            int row_index = legionRow * 5;
            int col_index = 4 - legion.getDefensiveY();
            int index = row_index + col_index;
            if(index < 15) {
                formation.set(index, legion);
            }
        }
    }

    @Override
    public void onClick(View v) {
    	// Clicks closer than 500 ms apart are dropped before the click sound or any lock.
    	if (!isClickAllowed()) {
    		return;
    	}
    	
        super.onClick(v);
        playSoundFile("battle/btn03.mp3");
        // Input is locked on every accepted click. Paths that do not send a command re-enable it
        // through onRefresh.
        lockInput();
        // Any earlier estimate or cannot-attack message is cleared by every accepted click.
        if(estimatedKillsView != null) {
            estimatedKillsView.setText("");
        }

        switch (v.getId()) {
            // Auto play takes over the remaining battle.
            case R.id.auto:
                startAutoBattle();
                break;
            // Speed buttons send no command, so onRefresh is called first to hand control back.
            case R.id.speed_x4:
                onRefresh();
                setSpeed(125, 2.0f);
                break;
            case R.id.speed_x2:
                onRefresh();
                setSpeed(250, 1.6f);
                break;
            case R.id.speed_x1:
                onRefresh();
                setSpeed(500, 1.2f);
                break;
            case R.id.surrender_btn:
                showRetreatDialog();
                break;
            case R.id.show_frames_btn:
                BattleFormationLayout.toggleCards(getActivity(), new BattleFormationLayout[] {playerArmyLayout, enemyArmyLayout});
                onRefresh();
                break;
            case R.id.img_attacks:
                attackSelectedTarget();
                break;
            case R.id.img_defend:
                onDefendClicked();
                break;
            case R.id.img_wait:
                // Command 5 is wait and command 3 is the manual surrender; both are sent without a
                // target.
                sendCommand(5, null);
                break;
            case R.id.img_surrender:
                sendCommand(3, null);
                break;
            default:
            	onRefresh();
                break;
        }
    }

    private void setSpeed(int delay, float modifier) {
        // The button of the active speed is disabled so only the other speeds can be picked.
        speedX1Button.setEnabled(delay != 500);
        speedX2Button.setEnabled(delay != 250);
        speedX4Button.setEnabled(delay != 125);
        currentDelay = delay;
        currentSpeedMultiplier = modifier;
    }

    public void startAutoBattle() {
    	// Without a network the auto play does not start, and control returns to the player behind
    	// the connection dialog.
    	if (NetworkUtils.isNetworkAvailable(getActivity())) {
            autoPlaying = true;
            // Pending turn animations and the posted processTurn are stopped before the auto
            // thread takes over the loop.
            stopAutoBattle();
            setBottomButtonsVisibility(View.INVISIBLE);
            // The thread joins the main thread's group with a 64 KiB stack. Its refreshContent
            // call chains through playNextTurn, advanceBattleTurn or nextTurn and back into
            // refreshContent until the battle is over.
            new Thread(getActivity().getMainLooper().getThread().getThreadGroup(), new Runnable() {
                @Override
				public void run() {
                    refreshContent();
                }
            }, "autoThread", 65536L).start();
        } else {
        	showConnectionProblemDialog();
        	onRefresh();
        }
    }

    private void stopAutoBattle() {
    	if(enemyTurnTimer != null) {
            enemyTurnTimer.stop();
        }
        if(playerTurnTimer != null) {
            playerTurnTimer.stop();
        }
        if(uiHandler != null && refreshRunnable != null){
            uiHandler.removeCallbacks(refreshRunnable);
        }
    }

    private void showRetreatDialog() {
        // Once surrendered, the dialog is not offered again.
        if (!battleSurrendered) {
            String title = getString(R.string.retreat_deialog_title);
            String message = getString(R.string.retreat_deialog_message);
            CommonDialog d = CommonDialog.newInstance(
                    BaseDialog.DialogType.SIMPLE_CONFIRMATION_DIALOG, title, message, null, null, null,
                    new CommonDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, Bundle bundle, int btnId) {
                            switch (btnId) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    retreat();
                                    break;
                            }
                        }
                    });
            onRefresh();
            d.setSkipDispatch(true);
            d.show(getFragmentManager(), "retreat_dialog");
        }
    }

    private void retreat() {
        // Setting the flag first makes every later player turn in auto play send command 4.
        battleSurrendered = true;
        lockInput();
        startAutoBattle();
    }

    private void sendCommand(int command, String target) {
    	// Offline, no command is sent and the connection dialog is shown.
    	if (NetworkUtils.isNetworkAvailable(getActivity())) {
    		// Marks the coming turn as the player's, so processTurn animates it with the player
    		// callback.
    		isPlayerAttacking = true;
	        // The delay is measured before playTurn, from the current selection. Only command 1
	        // animates a hit; all others wait 0 ms.
	        int delay = getCommandDelay(command);
	        
	        model = battleAutomation.playTurn(command, target);
	        // refreshContent waits for the hit animation before the turn's own steps begin.
	        uiHandler.postDelayed(new Runnable() {
	            @Override
				public void run() {
	                refreshContent();
	            }
	        }, delay);
	        // A retreat that produced a response has the automation save the battle.
	        if (command == 3 && model != null) {
	            cancelSelection();
	        }
    	} else {
			showConnectionProblemDialog();
    	}
    }

    private void nextTurn() {
        // The automation's attack result becomes the model and is processed at once.
        model = battleAutomation.attack();
        refreshContent();
    }

    private void attackSelectedTarget() {
        // After a retreat, attack requests are ignored.
        if (!battleSurrendered) {
            String targetKey = getEnemySelectedLegion().getKeyString();
            // The enemy legion's key must be among the progress targets. Otherwise the player
            // keeps control and sees a cannot-attack message.
            if (isTargetAvailable(targetKey)) {
                lockInput();
                // The attacker snapshot is compared after the turn in getSelectedMarkDelay.
                selectedTargetLegion = getPlayerSelectedLegion();
                sendCommand(1, targetKey);
            } else {
            	onRefresh();
            	estimatedKillsView.setText(getText(R.string.battle_cant_attack));
            }
        }
    }

    protected void onDefendClicked() {
        sendCommand(2, null);
    }

	/**
	 * The legion the last turn aimed at, by its key.
	 */
	private boolean isTargeted(BattleLegionResponse legion) {
		BattleTurnResponse turn = ((BattleResponse) model).getTurn();
		// False when there is no turn, the turn has no target, or the legion is null.
		return legion != null && turn != null && turn.getTarget() != null
				&& legion.getKeyString().equals(turn.getTarget().getLegionKey());
	}

	private boolean isTargetAvailable(String playerSelectedLegionKey) {
        // A null target list means no target is available.
        List<String> targetsAvailable = ((BattleResponse) model).getBattleProgress().getTargets();
        return targetsAvailable != null && targetsAvailable.contains(playerSelectedLegionKey);
    }

    private BattleLegionResponse getPlayerSelectedLegion() {
        int selectedLine = playerArmyLayout.getCurrentSelectedLine();
        int selectedPositionInLine = playerArmyLayout.getCurrentSelectedPosition();
        int targetLegionPosition = selectedLine * 5 + selectedPositionInLine;
        return playerFormation.get(targetLegionPosition);
    }

    private BattleLegionResponse getEnemySelectedLegion() {
        int selectedLine = enemyArmyLayout.getCurrentSelectedLine();
        int selectedPositionInLine = enemyArmyLayout.getCurrentSelectedPosition();
        int targetLegionPosition = selectedLine * 5 + selectedPositionInLine;
        return enemyFormation.get(targetLegionPosition);
    }

    private BattleLegionResponse findActiveLegion(int index) {
        // The index is clamped to the last queue entry: with 3 keys, index 5 becomes 2. Defenders
        // are searched before attackers, and null is returned if no legion has the key.
        List<String> activeUnits = ((BattleResponse) model).getBattleProgress().getLegionQueue();
    	if(index >= activeUnits.size()) {
    	    index = activeUnits.size() - 1;
        }
    	String activeLegionKey = activeUnits.get(index);
    	List<BattleLegionResponse> legions = new ArrayList<BattleLegionResponse>();
    	List<BattleLegionResponse> enemyLegions = battleProgress.getDefendingArmy();
    	if(enemyLegions != null){
    		legions.addAll(enemyLegions);
    	}
    	List<BattleLegionResponse> playerLegions = battleProgress.getAttackingArmy();
    	if(playerLegions != null){
    		legions.addAll(playerLegions);
    	}
    	for(BattleLegionResponse legion : legions){
    		if(activeLegionKey.equals(legion.getKeyString())){
    			return legion;
    		}
    	}
    	return null;
    }

    private int getCommandDelay(int command) {
        // Only command 1 runs a hit animation here; every other command returns 0 ms.
        if(command != 1) {
            return 0;
        }
        int duration = 0;
        BattleLegionResponse legion = getPlayerSelectedLegion();

        // The hit is drawn on the enemy's selected cell with the attacker's unit type. Its
        // duration delays the refresh in sendCommand.
        duration = fortificationAnimator.animateHit(
                enemyArmyLayout.getSelectedView(), currentSpeedMultiplier, legion.getUnitType(), false, isPlayerAttacking, enemyArmyLayout, playerArmyLayout, animatingImage);
        playSoundFile(UnitResources.getDamageSound(legion.getUnitType()));
        return duration;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.battle);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen clears the input lock and stops turn animations and the posted step,
        // so nothing advances while stopped.
        setInputLocked(false);
        stopAutoBattle();
    }

    private DelayedStepper.DelayProvider getPlayerTurnCallback() {
        // Player-turn steps: tick 0 marks the acting legion, tick 1 marks the target, tick 2
        // animates the hit or the mood, and tick 3 closes the turn. Each case returns how long to
        // wait before the next tick, and no step runs if the model has no turn.
        if(playerTurnCallback == null) {
            playerTurnCallback = new DelayedStepper.DelayProvider() {
                @Override
                public int delayFor(int tick) {
                    int duration = 0;
                    BattleTurnResponse turn = ((BattleResponse) model).getTurn();
                    if (turn != null) {
                        switch (tick) {
                            case 0:
                                playerArmyLayout.setSelectedPosition(activeLegion.getAttackingX(), activeLegion.getAttackingY());
                                playerArmyLayout.updateLegions(playerFormation);
                                // At speed 1.6 this gives 50 / 1.6 = 31 ms after truncation.
                                duration = (int) (50 / currentSpeedMultiplier);
                                break; // Mark Player
                            case 1:
                                if (turn.getAction() == 1) {
                                    DeployedLegionParam deployedLegion = turn.getTarget();
                                    enemyArmyLayout.setSelectedPosition(
                                            enemyArmyLayout.getFormationLines() - 1 - deployedLegion.getX(),
                                            4 - deployedLegion.getY());
                                    enemyArmyLayout.updateLegions(enemyFormation);
                                }
                                duration = defaultDelay;
                                break; // Mark Enemy
                            case 2:
                                if (turn.getAction() == 1) {
                                    fortificationAnimator.animateHit(enemyArmyLayout.getSelectedView(), currentSpeedMultiplier,
                                            activeLegion.getUnitType(), false, isPlayerAttacking, enemyArmyLayout, playerArmyLayout, animatingImage);
                                    playSoundFile(UnitResources.getDamageSound(activeLegion.getUnitType()));
                                    selectedTargetLegion = activeLegion;
                                    duration = defaultDelay;
                                } else {
                                    // Non-attack commands show their mood on the acting legion;
                                    // the mood animation sets the wait.
                                    duration = getCommandDelayFor(playerArmyLayout.getSelectedView(), turn.getAction());
                                }
                                break; // Animate enemy
                            case 3:
                                ((BattleResponse) model).setTurn((BattleTurnResponse) null);
                                // The turn is cleared first, so the processTurn posted by the
                                // refill plays the next turn instead of replaying this one.
                                isPlayerAttacking = true;
                                refillFormations(true);
                                break; // End Command
                            default: break;
                        }
                    }
                    return duration;
                }
            };
        }
        return playerTurnCallback;
    }

    private DelayedStepper.DelayProvider getEnemyTurnCallback() {
        if(enemyTurnCallback == null) {
            // Enemy-turn steps mirror the player's: mark the acting enemy, mark its player target,
            // animate, then close the turn. This side waits fastDelay where the player side waits
            // defaultDelay.
            enemyTurnCallback = new DelayedStepper.DelayProvider() {
                @Override
                public int delayFor(int tick) {
                    int duration = 0;

                    BattleTurnResponse turn = ((BattleResponse) model).getTurn();
                    if (turn != null) {
                        int command = turn.getAction();
                        switch (tick) {
                            case 0:
                                // The acting enemy is selected through the same mirrored
                                // coordinates used for placement.
                                enemyArmyLayout.setSelectedPosition(
                                        enemyArmyLayout.getFormationLines() - 1 - activeLegion.getDefensiveX(),
                                        4 - activeLegion.getDefensiveY());
                                enemyArmyLayout.updateLegions(enemyFormation);
                                duration = (int) (50 / currentSpeedMultiplier);
                                break; // Mark Enemy
                            case 1:
                                if (command == 1) {
                                    DeployedLegionParam deployedLegion = turn.getTarget();
                                    // Player coordinates are used directly. The mark is hidden so
                                    // only the hit shows; clearSelectedAnimation makes it visible
                                    // again on the next processTurn.
                                    playerArmyLayout.setSelectedPosition(deployedLegion.getX(),
                                            deployedLegion.getY());
                                    playerArmyLayout.setMarkedInvisible(true);
                                    playerArmyLayout.updateLegions(playerFormation);
                                }
                                duration = fastDelay;
                                break; // Mark Player
                            case 2:
                                if (command == 1) {
                                    fortificationAnimator.animateHit(playerArmyLayout.getSelectedView(), currentSpeedMultiplier,
                                            activeLegion.getUnitType(), false, false, enemyArmyLayout, playerArmyLayout, animatingImage);
                                    playSoundFile(UnitResources.getDamageSound(activeLegion.getUnitType()));
                                    selectedTargetLegion = activeLegion;
                                    duration = fastDelay;
                                } else {
                                    duration = getCommandDelayFor(enemyArmyLayout.getSelectedView(), command);
                                }
                                break; // Animate player
                            case 3:
                                ((BattleResponse) model).setTurn((BattleTurnResponse) null);
                                enemyTurnRunning = false;
                                isPlayerAttacking = false;
                                // false refills the player side, and onRefresh hands
                                // control back.
                                refillFormations(false);
                                onRefresh();
                                break; // End Command
                            default:
                        }
                    }
                    return duration;
                }
            };
        }
        return enemyTurnCallback;
    }

    private int getCommandDelayFor(View playerSelectedView, int command) {
        // Anything other than a LegionView, including null, gives no mood and a 0 ms delay.
        int delay = 0;
        if(playerSelectedView instanceof LegionView) {
        	LegionView view = (LegionView) playerSelectedView;
            int moodResId = getMoodResForCommand(command);
            delay = view.startMoodAnimation(moodResId, currentSpeedMultiplier);
        }
        return delay;
    }
    
    private int getMoodResForCommand(int command) {
    	// Command 3 shows the initiative mood, 5 the wait mood, and every other value the defence
    	// mood, each with its own sound.
    	int moodResId;
        switch (command) {
            case 3:
            	moodResId = R.drawable.initiative;
                playSoundFile("battle/battle_cmd_retreat_anim.mp3");
                break;
            case 5:
            	moodResId = R.drawable.wait;
                playSoundFile("battle/battle_cmd_wait_anim.mp3");
                break;
            default:
            	moodResId = R.drawable.defence_battle;
            	playSoundFile("battle/battle_cmd_defend_anim.mp3");
                break;
        }
        return moodResId;
    }

    @Override
    public void onBackPressed() {
        // Do nothing
    }

    @Override
    public void onLegionInfoRequested(BattleLegionResponse legionResponse) {
    }

    @Override
    public void onItemUpdate(View view,
                             BattleLegionResponse legion,
                             int selectedLine,
                             int selectedPosition,
                             int position) {
        LegionView currentView = (LegionView) view;
        // Empty cells are cleared of image, rank, count and tradition.
        if (legion == null) {
            currentView.setLegionImageResource(0);
            currentView.setRankImageResource(0);
            currentView.setLegionCount(0);
            currentView.setTradition(0);
        } else {
        	// Unit images depend on the battle side, the walking state and the legion's tier.
        	int unitDrawableForTeam = UnitResources.getUnitDrawableForTeam(
                    legion.getUnitType(), battleSide, hasWalkingUnits, legion.getTier());
            currentView.setLegionImageResource(unitDrawableForTeam);
            // In a fortification grid, a selectedPosition of 2 hides count and tradition. The
            // legion is handed to the layout's fort info listener.
            if (selectedPosition == 2 && enemyArmyLayout.getIsFortificationFormation()) {
                currentView.setTradition(0);
                currentView.setLegionCount(0);
                currentView.setFortification(true);
                BattleLegionResponse dummyLegion = legion;
                enemyArmyLayout.getShowLegionInfoOnFort().onLegionInfoRequested(
                        dummyLegion);
            } else {
                currentView.setLegionCount(legion.getUnitCount());
                currentView.setTradition(legion.getMillitaryTraditions() != null ? legion.getMillitaryTraditions() : 0);
            }
            // Defending and retaliating shows initiative, defending alone shows defence, and
            // otherwise no mood is shown.
            int moodResId = legion.getIsDefending() ? legion.getIsRetaliating() ?
        			R.drawable.initiative : R.drawable.defence_battle : 0;
            currentView.setMoodImageResource(moodResId);
            
            // Legions of class FORTIFICATION get no rank, except those of type GR.
            if ((legion.getUnitClass().equals("FORTIFICATION")) && !legion.getUnitType().equals("GR")) {
                currentView.setRankImageResource(0);
            } else {
                currentView.setRankImageResource(UnitResources.getRankDrawable(legion.getLevel()));
            }
        }
        // The cell matching the enemy grid's selection gets the selected mark. Every other cell
        // gets the available-target mark, or none.
        if (enemyArmyLayout.getCurrentSelectedLine() == selectedPosition &&
            enemyArmyLayout.getCurrentSelectedPosition() == position) {
            currentView.setMarkResource(enemyArmyLayout.getMarkedDrawableId());
            currentView.setDrawMark(true);
        } else {
            updateLegionMarks(legion, null, currentView, enemyArmyLayout.getIsCardsBackgroundVisible());
        }
    }

    @Override
    public void onItemUpdateWithProgress(View view,
                                         BattleLegionResponse legion,
                                         int selectedLine,
                                         int selectedPosition,
                                         int position,
                                         BattleLegionResponse selectedLegion,
                                         BattleProgressResponse battleProgress) {
    	// Same drawing as onItemUpdate, plus marks coloured by the attacker passed in.
    	LegionView currentView = (LegionView) view;
        if (legion == null) {
            currentView.setLegionImageResource(0);
            currentView.setRankImageResource(0);
            currentView.setLegionCount(0);
            currentView.setTradition(0);
        } else {
        	int unitDrawableForTeam = UnitResources.getUnitDrawableForTeam(legion.getUnitType(),
                    battleSide, hasWalkingUnits, legion.getTier());
            currentView.setLegionImageResource(unitDrawableForTeam);

            if (selectedPosition == 2 && enemyArmyLayout.getIsFortificationFormation()) {
                currentView.setLegionCount(0);
                currentView.setTradition(0);
                BattleLegionResponse dummyLegion = legion;
                enemyArmyLayout.getShowLegionInfoOnFort().onLegionInfoRequested(
                        dummyLegion);
            } else {
                currentView.setTradition(legion.getMillitaryTraditions() != null ? legion.getMillitaryTraditions() : 0);
                currentView.setLegionCount(legion.getUnitCount());
            }
            int moodResId = legion.getIsDefending() ? 
            		legion.getIsRetaliating() ? R.drawable.initiative : R.drawable.defence_battle : 0;
            currentView.setMoodImageResource(moodResId);

            if((legion.getUnitClass().equals("FORTIFICATION")) && !legion.getUnitType().equals("GR")) {
            	currentView.setRankImageResource(0);
            } else {
            	currentView.setRankImageResource(UnitResources.getRankDrawable(legion.getLevel()));
            }
        }
        if (enemyArmyLayout.getCurrentSelectedLine() == selectedPosition &&
            enemyArmyLayout.getCurrentSelectedPosition() == position) {
            // The selected enemy cell gets a frame whose colour reflects the attack modifier.
            // Without an attacker it is left unmarked.
            if (selectedLegion != null) {
                currentView.setMarkResource(getSelectedMarkDrawable(legion, selectedLegion));
                currentView.setDrawMark(true);
            }
        } else {
        	updateLegionMarks(legion, selectedLegion, currentView, enemyArmyLayout.getIsCardsBackgroundVisible());
        }
    }

	private void updateLegionMarks(BattleLegionResponse legion,
			BattleLegionResponse selectedLegion, LegionView currentView,
			boolean isCardsVisible) {
		// Card backgrounds follow the cards toggle. Target marks appear only on available targets
		// outside enemy turns, coloured by the attacker's modifier, or plain green when no
		// attacker is given.
		if (currentView != null) {
			if (isCardsVisible) {
				currentView.setLegionBackgroundResource(R.drawable.up);
			} else {
				currentView.setLegionBackgroundResource(0);
			}
            if (legion != null && isTargetAvailable(legion.getKeyString()) && !enemyTurnRunning) {
            	// show target available
            	int resId;
            	if (selectedLegion != null) {
            		resId = getMarkDrawable(legion, selectedLegion);
            	}
            	else {
            		resId = R.drawable.img_unit_marked_green;
            	}
            	currentView.setMarkResource(resId);
            	currentView.setDrawMark(true);
            }
            else {
            	currentView.setDrawMark(false);
            }
        }
	}
    
    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Input is disabled while paused. The app's no-internet dialog is made non-cancelable so
        // it cannot be dismissed while the battle waits.
        disableInput();
        DispatcherActivity parentActivity = (DispatcherActivity) getActivity();
        CommonDialog noInternetDialog = parentActivity.noInternetDialog;
		if (noInternetDialog != null) {
			noInternetDialog.setCancelable(false);
		}
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        // After an error, the screen is closed only when the battle had already finished.
        if(battleProgress.getOver()) {
            dismissView();
        }
    }

    private void showConnectionProblemDialog() {
    	// Retry only re-shows the dialog while still offline. Retreat leaves the battle screen
    	// through the title bar action.
    	CommonDialog retryDialog = CommonDialog.newInstance(BaseDialog.DialogType.TWO_BUTTONS_DIALOG, getString(R.string.dialog_battle_issue_title),
		            getString(R.string.dialog_battle_issue_message),
		            getString(R.string.dialog_battle_issue_btn_retry),
		            null,
		            getString(R.string.dialog_battle_issue_btn_retreat),
		            new CommonDialog.ButtonListener() {
						@Override
						public void onButtonClick(CommonDialog dialog, Bundle bundle, int btnId) {
							switch (btnId) {
								case DialogInterface.BUTTON_POSITIVE:
									if (!NetworkUtils.isNetworkAvailable(getActivity())) {
										dialog.show(getFragmentManager(), "connection_problem_dialog");
									}
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									// Retreat
									UnitResources.enabled = true;
									// Sets the enabled flag on UnitResources and the activity's
									// back flag, which dismissView later reads to request a map
									// update.
									DispatcherActivity.setBackFlag(true);
									BattleFragment2.super.onTitlebarButtonClick();
									break;
								default:
									break;
							}
						}
					});
            retryDialog.setCancelable(false);
            retryDialog.show(getFragmentManager(), "connection_problem_dialog");
	}

    protected void cancelSelection() {
    	// The battle is saved only outside auto play.
    	if(!autoPlaying){
    		battleAutomation.saveBattle();
    	}
    }

    protected void finishBattleModel() {
        battleAutomation.shutdown();
    }

	protected void saveBattleReport() {
		// Tracking runs on its own thread with the attacking army and battle key from the current
		// progress. reportSent is set inside that thread.
		if (!reportSent) {
	    	new Thread(new Runnable() {
				@Override
				public void run() {
					List<BattleLegionResponse> playerFormation = battleProgress.getAttackingArmy();
					reportSent = true;
					String battleId = ((BattleResponse) model).getBattleProgress().getBattleKey();
					TrackerEvents.trackBattleStart(((DispatcherActivity) getActivity()).getTrackerService(),
							playerFormation, battleId, isBarbarianBattle, isInWar, hasFooter, isReadOnly);
				}
			}).start();
		}
	}
	
    public void onFormationItemClick(View view,
                                     BattleLegionResponse legion,
                                     int selectedLine,
                                     int selectedPosition) {
		// Arguments are passed on positionally: selectedLine arrives as position and
		// selectedPosition as clickType.
		formationClickListener.onFormationClick(view, legion, selectedLine, selectedPosition);
    }

    private BattleLegionResponse selectTargetLegion() {
        // Looks up the selected enemy and player legions in the automation's battle. It writes the
        // expected kill range or an unavailable-target message, and returns the selected player
        // legion, or null when the enemy legion is not in the battle.
        int selectedLine = enemyArmyLayout.getCurrentSelectedLine();
        int selectedPositionInLine = enemyArmyLayout.getCurrentSelectedPosition();
        int targetLegionPosition = selectedLine * 5 + selectedPositionInLine;
        BattleLegionResponse selectedLegion = enemyFormation.get(targetLegionPosition);
        
        Legion enemyLegion = getLegionFromModel(selectedLegion);

        BattleLegionResponse playerSelectedLegion = null;
        if(enemyLegion != null) {
            selectedLine = playerArmyLayout.getCurrentSelectedLine();
            selectedPositionInLine = playerArmyLayout.getCurrentSelectedPosition();
            targetLegionPosition = selectedLine * 5 + selectedPositionInLine;
            playerSelectedLegion = playerFormation.get(targetLegionPosition);
            Battle battleModel = battleAutomation.getBattle();
            Legion playerLegion = findLegionByName(playerSelectedLegion.getKeyString(), battleModel.getAttackingArmy());

            // Damage uses the attacker's modifier against this target and the target's multiplier,
            // for the battle's type.
            int killRate = CombatMath.calculateDamage(playerLegion, enemyLegion,
                    CombatModifierFactory.create(playerLegion, battleModel).computeModifier(enemyLegion, battleModel, true),
                    CombatModifierFactory.create(enemyLegion, battleModel).getMultiplier(battleModel, false),
                    false, battleModel.getBattleType().intValue());
            // The estimate is shown as a low to high range, built from percentOf with 80 and 120.
            int lowKillRate = GeometryUtil.percentOf(killRate, 80);
            int highKillRate = GeometryUtil.percentOf(killRate, 120);

            if (isAdded()) {
                if (!isTargetAvailable(selectedLegion.getKeyString())) {
                    estimatedKillsView.setText(getString(R.string.unavailable_target));
                } else {
                    estimatedKillsView.setText(getString(R.string.expected_kills)
                            + " " + lowKillRate + " - " + highKillRate);
                }
            }
        }
        return playerSelectedLegion;
    }

	private Legion getLegionFromModel(BattleLegionResponse selectedLegion) {
		// Searches only the defending army, so a key that is not there gives null.
		List<Legion> legions = battleAutomation.getBattle().getDefendingArmy();
		return findLegionByName(selectedLegion.getKeyString(), legions);
	}
	
	private Legion findLegionByName(String targetKey, List<Legion> legions) {
		// Linear search by key; the first match is returned, and null if none matches.
		for (Legion legion : legions) {
			if (legion.getKeyString().equals(targetKey)) {
				return legion;
			}
		}
		return null;
	}

    @Override
    public void onFortificationRefresh() {
        if(!isFortificationBattle) {
        BattleLegionResponse legion;
            for (int i = 0; i < enemyFormation.size(); i++) {
                int current_line = i / 5;
                int current_position = i - current_line * 5;
                // the third line holds the fortifications
                if(current_line == 2) {
                    legion = enemyFormation.get(i);
                    if (legion != null && !legion.getIsDefeated()) {
                    	int legionCount = legion.getUnitCount();
                        int currentTraditionLevel = legion.getMillitaryTraditions() != null ? legion.getMillitaryTraditions() : 0;
                        fortificationsLayout.setInfoCounts(current_position, legionCount, currentTraditionLevel); 
                    } else {
                    	fortificationsLayout.updateWallState(current_position, fortificationFormation);
                    }
                }
            }
        }
    }

	private int getMarkDrawable(BattleLegionResponse legion,
			BattleLegionResponse selectedLegion) {
		// Colours an available target by the selected attacker's modifier against it.
		Battle battle = battleAutomation.getBattle();
        Legion enemyLegion = getLegionFromModel(legion);
        float attackModifier = CombatModifierFactory.create(findLegionByName(selectedLegion.getKeyString(), battle.getAttackingArmy()), battle)
        		.computeModifier(enemyLegion, battle, true);
        return getMarkDrawableForRatio(attackModifier, false);
	}
    
    private int getSelectedMarkDrawable(BattleLegionResponse legion,
			BattleLegionResponse selectedLegion) {
		Battle battle = battleAutomation.getBattle();
        Legion enemyLegion = getLegionFromModel(legion);
        float attackModifier = CombatModifierFactory.create(findLegionByName(selectedLegion.getKeyString(), battle.getAttackingArmy()), battle)
        		.computeModifier(enemyLegion, battle, true);
        return getMarkDrawableForRatio(attackModifier, true);
	}
	
	/**
	 * A ratio of 0.9 gives green, 0.8 yellow, 0.6 orange, and 0.55 or below red. Selected views
	 * get frames, the others get marks.
	 */
	private int getMarkDrawableForRatio(float ratio, boolean isSelectedView) {
		int markDrawable;
		if(ratio > 0.85) {
            markDrawable = isSelectedView ? R.drawable.unit_frame_selected_green :  R.drawable.img_unit_marked_green;
        } else if(ratio > 0.7 && ratio <= 0.85){
            markDrawable = isSelectedView ? R.drawable.unit_frame_selected_yellow : R.drawable.img_unit_marked_yellow;
        } else if(ratio > 0.55 && ratio <= 0.70){
            markDrawable = isSelectedView ? R.drawable.unit_frame_selected_orange : R.drawable.img_unit_marked_orange;
        } else {
            markDrawable = isSelectedView ? R.drawable.unit_frame_selected_red : R.drawable.img_unit_marked_red;
        }
		return markDrawable;
	}
    
    @Override
    public void dismissView() {
    	// When the map fragment is present, the result is forwarded to it instead of closing
    	// normally, with a map update requested if the back flag is set.
    	PveMapFragment pveMapInstance;
		pveMapInstance = (PveMapFragment) findFragment(PveMapFragment.class);
		if (pveMapInstance != null) {
	    	Bundle args = new Bundle();
	    	if (DispatcherActivity.getBackFlag()) args.putBoolean("request_update_map", true);
	        forwardBundle(args);
		}
		else {
			super.dismissView();
		}
    }
    
    private void loadSpeedPreferences() {
    	// Missing values fall back to 500 ms and 1.2, the x1 speed.
    	SharedPreferences sharedPreferences = getActivity().getSharedPreferences(AccountStorage.getAccountName(getActivity()), Context.MODE_PRIVATE);
  		int savedSpeed = sharedPreferences.getInt("autoSpeed", 500);
  		float speedModifier = sharedPreferences.getFloat("battleSpeedCorrecter", 1.2f);
  		currentDelay = savedSpeed;
  		currentSpeedMultiplier = speedModifier;
    }
    
    private void saveSpeedPreferences() {
    	// Only read-only battles store the chosen speed, which loadSpeedPreferences restores next
    	// time.
    	if(isReadOnly){
    		SharedPreferences sharedPref = getActivity().getSharedPreferences(AccountStorage.getAccountName(getActivity()) ,Context.MODE_PRIVATE);
    		SharedPreferences.Editor editor = sharedPref.edit();
    		editor.putInt("autoSpeed", currentDelay);
    		editor.putFloat("battleSpeedCorrecter", currentSpeedMultiplier);
    		editor.apply();
    	}
    }
    
    public boolean isReadOnlyMode() {
		return isReadOnly;
	}
    
    @Override
    public void enableInput() {
    	// A locked screen stays disabled even when the base class asks to enable input.
    	if(!inputLocked){
    		setControlsEnabled(true);
    	}
    }
    
    @Override
    public void disableInput() {
    	// The player grid's state decides whether anything needs disabling.
    	if(playerArmyLayout.isEnabled()){
    		setControlsEnabled(false);
    	}
    }

	private void setControlsEnabled(boolean enabled) {
    	// The command container is null in read-only mode, so only the grids change there.
    	playerArmyLayout.setEnabled(enabled);
		enemyArmyLayout.setEnabled(enabled);
		if (buttonsContainer != null) {
			buttonsContainer.setEnabled(enabled);
		}
	}
    
    private long lastClickTime;
    private boolean isClickAllowed() {
        boolean result = false;
        long nowClickTime = SystemClock.elapsedRealtime();
        // Accepted clicks at 1000 ms then 1300 ms: the second is rejected. One at 1600 ms passes,
        // since only accepted clicks move lastClickTime.
        if (nowClickTime - lastClickTime > 500) {
            lastClickTime = nowClickTime;
            result = true;
        }
        return result;
    }

}
