/*
 * Shows a PVE map in a PVEMap view, sends map taps and button clicks to a MapActions controller,
 * and animates the controls and a pair of cloud images around map loads and map changes. Data
 * flows from the model into the view through refreshContent and updateMap, while onResult reads
 * one-shot flags from a returned Bundle and decides whether to request fresh data or re-enable
 * input. A Handler on the UI thread runs delayed steps: the first-load refresh, control slide
 * animations and cloud removal. The tap handlers and onResult share selectedIds, and updateMap and
 * the cloud animations share cloudsEntering and cloudsRefreshPending. setupViews must run before
 * refreshContent, because it creates selectedIds and looks up every view used later.
 */
package org.pelrirel.android.seasons.view.outpost;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.view.map.OutpostMapTile;
import org.pelrirel.android.seasons.custom.view.map.PVEMap;
import org.pelrirel.android.seasons.custom.view.village.MapView;
import org.pelrirel.android.seasons.custom.widget.MapZoomController;
import org.pelrirel.android.seasons.custom.widget.SEARelativeLayout;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.DiamondsCostDialog;
import org.pelrirel.android.seasons.dialog.EndTurnProgressDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.EndTurnController;
import org.pelrirel.android.seasons.actions.MapActions;
import org.pelrirel.android.seasons.tutorial2.TutorialManager;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.ImageUtil;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.PVEMapObject;
import org.pelrirel.api.seasons.model.PVEMapProvince;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.pelrirel.api.seasons.model.PVETutorialData;
import org.pelrirel.api.seasons.model.TutorialTask;

public class PveMapFragment extends BaseViewFragment<PVEMapResponse, MapActions> implements
		View.OnTouchListener, MapView.TileTapListener<OutpostMapTile> {

	/**
	 * Static, so it is shared by every instance; set through setUpdatePending or the
	 * "request_update_map" key, and consumed once by the next non-end-turn onResult.
	 */
	private static boolean mapUpdatePending = false;
	/**
	 * -1 means no map has been drawn since onCreate; updateMap compares it with model.getMapType()
	 * to choose between the first-load zoom and a recenter.
	 */
	private int currentMapId;
	/**
	 * Ids of tiles whose tap already started a controller request; taps on them are ignored until
	 * onResult removes selectedId or refreshContent clears the set.
	 */
	private Set<Long> selectedIds;
	/**
	 * Province to open after the first zoom, read from the arguments; values of 0 or below mean
	 * none.
	 */
	private int pendingProvinceId;
	private Long selectedId;
	/**
	 * Set by onTileDown once it has played the click animation, so onTileTap does not play it a
	 * second time for the same press.
	 */
	private boolean longPressed;
	private PVEMap mapView;
	private Handler handler;
	private Runnable initialZoomRunnable;
	private Runnable showControlsRunnable;
	private Runnable hideControlsRunnable;
	/**
	 * True from onCreate until the first playInitialZoom or onReload, so the intro zoom and
	 * delayed refresh run at most once per instance.
	 */
	private boolean initialZoomPending;
	/**
	 * Both clouds are non-null only while they are on screen, from startCloudsEntry until the
	 * delayed removal posted by startCloudsExit.
	 */
	private ImageView cloudLeft;
	private ImageView cloudRight;
	
	/**
	 * While true, refreshData skips TutorialManager.show.
	 */
	private boolean endTurnInProgress;
	/**
	 * When true, onEndTurnClicked calls controller.showEndTurn directly instead of opening the
	 * progress dialog.
	 */
	private boolean canEndTurnDirectly;
	
	/**
	 * When true, onResult calls refreshContent on the no-wait path; every non-end-turn result
	 * resets it to false.
	 */
	private boolean mapNeedsRefresh;
	/**
	 * Set by updateMap and cleared by startCloudsEntry; if it is set when the entry animation
	 * ends, the clouds leave at once.
	 */
	private boolean cloudsRefreshPending;
	/**
	 * True while the clouds slide in, so updateMap leaves the exit to the entry animation's end
	 * listener.
	 */
	private boolean cloudsEntering;
	
	@Override
	public MapActions createController() {
		// createActions is public and not final, so a subclass can return a different MapActions
		// from here.
		return createActions();
	}

	public MapActions createActions() {
		return new MapActions();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialZoomPending = true;
		currentMapId = -1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// createRootView has to set rootView first, because setupViews casts rootView to
		// SEARelativeLayout.
		createRootView(inflater, container);
		setupViews(rootView);
		return rootView;
	}

	@Override
	protected ViewGroup inflateRoot(LayoutInflater inflater, ViewGroup container) {
		return (ViewGroup) inflater.inflate(R.layout.pve_map_view, container, false);
	}

	@Override
	protected int getLayoutRes() {
		return 0;
	}

	@Override
	protected String getTitleText() {
		return null;
	}

	@Override
	protected void setupViews(View viewRoot) {
		// Created before the tap listener is registered, so onTileTap and onTileDown never see a
		// null set.
		selectedIds = new HashSet<Long>();
		mapView = (PVEMap)viewRoot.findViewById(R.id.pve_map);
		((SEARelativeLayout)rootView).setAllowedDualTouchBounds(mapView);
		mapView.setOnTileTapListener(this);
		mapView.setOnTouchListener(this);
		// The no-argument Handler binds to the calling thread's looper, so every runnable posted
		// later runs on the UI thread.
		handler = new Handler();
		mapChangeButton = (ImageButton) viewRoot.findViewById(R.id.map_change);
		mapChangeButton.setOnClickListener(this);
		endTurnButton = (ImageButton) viewRoot.findViewById(R.id.end_turn_pve);
		endTurnButton.setOnClickListener(this);
		villageButton = (ImageButton) viewRoot.findViewById(R.id.pve_village_btn);
		villageButton.setOnClickListener(this);
        zoomButton = (ImageButton) viewRoot.findViewById(R.id.pve_zoom_btn);
        zoomButton.setOnClickListener(this);
		turnsText = (TextView) viewRoot.findViewById(R.id.turns);
		statsButton = (ImageButton) viewRoot.findViewById(R.id.stats);
		statsButton.setOnClickListener(this);
		tutorialButton = (ImageButton) viewRoot.findViewById(R.id.btn_tutorial_pve);
		tutorialButton.setOnClickListener(this);
		// Slides the right-hand group (end turn, turn count, zoom) and the left-hand group (stats,
		// village, tutorial when visible) in, and one Animation instance is shared by each group;
		// isAdded guards the delayed posts that can run after the fragment has been detached.
		showControlsRunnable = new Runnable() {
			public void run() {
				if (isAdded()) {
					LinearInterpolator interpolator = new LinearInterpolator();
					Animation endTurnAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left);
					endTurnAnim.setInterpolator(interpolator);
					endTurnButton.startAnimation(endTurnAnim);
					turnsText.startAnimation(endTurnAnim);
					zoomButton.startAnimation(endTurnAnim);
					
					Animation statsAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_left);
					statsAnim.setInterpolator(interpolator);
					statsButton.startAnimation(statsAnim);
					villageButton.startAnimation(statsAnim);
					if (tutorialButton != null && tutorialButton.getVisibility() == View.VISIBLE) {
						tutorialButton.startAnimation(statsAnim);
					}
				}
			}
		};
		// Mirrors showControlsRunnable with the slide-out animations; startCloudsEntry and
		// onReload post it.
		hideControlsRunnable = new Runnable() {
			public void run() {
				if (isAdded()) {
					LinearInterpolator interpolator = new LinearInterpolator();
					Animation statsAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
					statsAnim.setInterpolator(interpolator);
					statsButton.startAnimation(statsAnim);
					villageButton.startAnimation(statsAnim);
					if (tutorialButton != null && tutorialButton.getVisibility() == View.VISIBLE) {
						tutorialButton.startAnimation(statsAnim);
					}
					
					Animation endTurnAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right);
					endTurnAnim.setInterpolator(interpolator);
					endTurnButton.startAnimation(endTurnAnim);
					turnsText.startAnimation(endTurnAnim);
					zoomButton.startAnimation(endTurnAnim);
				}
			}
		};
		// readArguments removes its key, so a later call cannot reopen the same province.
		readArguments();
		loadEndTurnSetting();
	}

	private void loadEndTurnSetting() {
		canEndTurnDirectly = PreferenceUtils.isEndTurnShown(getActivity());
	}
	
	public void showNewEvent() {
		// Returns without showing anything when there is no new event or a PVE tutorial is
		// running.
		if (!model.getHasNewEvent() || model.getPveTutorial() != null) {
			return;
		}
		if (getActivity() != null && PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("SEA_Events_Popup", true)) {
			// The flag is cleared before the controller call, so a later refreshContent on the
			// same model does not show the event again. The preference defaults to true, which
			// means a missing setting still shows events.
			model.setHasNewEvent(false);
			String playerPublicId = AccountSession.getAccountId();
			Bundle args = new Bundle();
			args.putBoolean("opened_from_pve", true);
			controller.showEvent(playerPublicId, args);
		}
	}

	
	private void readArguments() {
		Bundle args = getArguments();
		// The key is removed once read, so the pending province is taken only once per argument
		// Bundle; playInitialZoom later uses it and resets it to 0.
		if (args != null && args.containsKey("request_open_outpost")) {
			args.remove("request_open_outpost");
			int provinceId = args.getInt("province_id");
			pendingProvinceId = provinceId;
		}
	}

	@Override
	public void onError(Throwable error) {
		super.onError(error);
		// After a failed end turn, input is disabled, the in-progress flag is cleared so
		// refreshData shows tutorials again, and a fresh map is requested.
		if (error instanceof EndTurnController.EndTurnException) {
			disableInput();
			endTurnInProgress = false;
			controller.showPveMapRefreshed();
		}
	}

	@Override
	protected void refreshContent() {
		// Runs before updateMap, so the income flag is already on the view when updateMap restarts
		// the draw thread.
		handleEndTurnResult();
		updateMap();
		showNewEvent();
		updateMapChangeButton();
		int turns = model.getAvailableTurns();
		turnsText.setText(String.valueOf(turns));
		// New data invalidates every earlier tap, so the guard against repeat taps starts empty.
		selectedId = null;
		selectedIds.clear();
		updateTutorialButton();
		updateHeaderStats();
	}
	
	/**
	 * Reads and removes "successEndTurn", so one end-turn outcome is handled once; a missing key
	 * or null arguments count as false.
	 */
	private boolean consumeEndTurnResult() {
		Bundle args = getArguments();
		if (args != null && args.containsKey("successEndTurn")) {
			boolean successEndTurn = args.getBoolean("successEndTurn");
			args.remove("successEndTurn");
			return successEndTurn;
		}
		return false;
	}

	private void handleEndTurnResult() {
		if (consumeEndTurnResult()) {
			// A missing "will_show_report" gives false through getBoolean's default, so the end
			// turn then counts as finished.
			endTurnInProgress = getArguments().getBoolean("will_show_report");
			mapView.setDrawIncome(true);
			((GameStateResponse)getDialogFragment().getTutorialArgs()).getAccount().setTotalTurns(model.getTotalTakenTurns());
		}
	}

	private void updateMapChangeButton() {
		mapChangeButton.clearAnimation();
		// The button is hidden only when both model flags are false. When the next-map prompt is
		// set, it pulses between 0.9 and 1.1 scale, one second per leg, reversing without end.
		if (!model.getShouldPromptInstantMaxProvinces() && !model.getCanGoToNextMap()) {
			mapChangeButton.setVisibility(View.GONE);
		} else {
			mapChangeButton.setVisibility(View.VISIBLE);
			if (model.getShouldPromptGoToNextMap()) {
				PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.9f, 1.1f);
				PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.9f, 1.1f);
				ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mapChangeButton, pvhX, pvhY);
				animator.setRepeatMode(Animation.REVERSE);
				animator.setRepeatCount(Animation.INFINITE);
				animator.setDuration(1000);
				animator.start();
			}
		}
	}

	private void updateHeaderStats() {
		// Pushes the model's counters into TrackerEvents as they are named there: taken turns as
		// the turn year, months as the turn month and years as the total turns.
		int currentTurn = model.getTotalTakenTurns();
		int season = model.getMonths();
		int maxTurns = model.getYears();
		TrackerEvents.setTurnYear(currentTurn);
		TrackerEvents.setTurnMonth(season);
		TrackerEvents.setTotalTurns(maxTurns);
		TrackerEvents.trackPveProgress((DispatcherActivity)getActivity(), (PVEMapResponse)getTutorialArgs());
	}

	private void updateTutorialButton() {
		if (model.getPveTutorial() != null) {
			tutorialButton.setVisibility(View.VISIBLE);
		} else {
			tutorialButton.clearAnimation();
			tutorialButton.setVisibility(View.GONE);
			// With no tutorial in the model, TutorialManager's PVE tutorial state is reset along
			// with hiding the button.
			TutorialManager.resetPveTutorial();
		}
	}

	private void updateMap() {
		// The draw thread is stopped while provinces, objects and legions are replaced and
		// restarted afterwards, so drawing never sees a half-updated map.
		mapView.stopDrawThread();
		// Example: with currentMapId 3 and map type 4, the first branch recenters, focuses
		// villages and resets zoom to the start level; with 3 and 3 the viewport is left as is;
		// with -1 the first-load zoom plays.
		boolean mapChanged = currentMapId == -1 || currentMapId != model.getMapType();
		if (currentMapId != -1 && mapChanged) {
			mapView.centerViewport();
			focusVillages();
			MapZoomController zoomer = mapView.getZoomer();
			zoomer.setZoom(zoomer.getStartZoom());
		} else if (currentMapId == -1) {
			playInitialZoom();
		}
		mapView.setCurrentMapId(model.getMapType());
		mapView.setProvinces(model.getProvinces());
		mapView.setMapObjects(model.getObjects(), buildProvinceNames(), ViewUtils.getSeasonName(model.getMonths()));
		mapView.setMovingLegions(model.getLegions());
		mapView.setMapSize(model.getMaxWidth(), model.getMaxHeight());
		mapView.startDrawThread();
		currentMapId = model.getMapType();
		// Marks the clouds for removal; if they are still sliding in, the entry listener starts
		// the exit when its animation ends.
		cloudsRefreshPending = true;
		if (!cloudsEntering) {
			startCloudsExit();	
		}
	}
	
	private void playInitialZoom() {
		// Centering happens on every call, even though only the first call per instance animates.
		mapView.centerViewport();
		if (initialZoomPending) {
			initialZoomPending = false;
			final int duration = 1000;
			int refreshDelay = 1000;
			lockInput();
			// Chosen in order: a province from the launch arguments, then the model's focus id,
			// and otherwise a zoom from the maximum level down to the start level with the
			// villages focused.
			if (pendingProvinceId > 0) {
				focusBuilding(pendingProvinceId);
				controller.showProvinceOutpost(pendingProvinceId);
				pendingProvinceId = 0;
			} else {
				if(model.getFocusId() > 0) {
					focusBuilding(model.getFocusId());
				} else {
					MapZoomController zoomer = mapView.getZoomer();
					zoomer.setZoom(zoomer.getMaxZoom());
					float targetZoom = zoomer.getStartZoom();
					mapView.animateZoom(targetZoom, duration, 0);
					focusVillages();
				}
			}
			initialZoomRunnable = new Runnable() {
				@Override
				public void run() {
					onRefresh();
				}
			};
			// onRefresh runs one second after the zoom starts; onPause removes this callback if
			// the fragment pauses first.
			handler.postDelayed(initialZoomRunnable, refreshDelay);	
		}
	}

	public void focusBuilding(int provinceId) {
		for (PVEMapObject obj : model.getObjects()) {
			// Focuses only the first object in list order that is in the province and has type 7,
			// 2 or 8; no match leaves the viewport unchanged.
			if (obj.getProvinceId() == provinceId && (obj.getType() == 7 || obj.getType() == 2 || obj.getType() == 8)) {
				focusObject(obj);
				break;
			}
		}
	}
	
	public void focusObject(PVEMapObject obj) {
		// The bitmap always comes from the "summer" folder, and it is used only for its size.
		String season = "summer";
		String commonPath = String.format("pve_buildings/%s/%s", season, obj.getImage());
		Bitmap building = ImageUtil.loadBitmap(getActivity(), ImperiaSeasonsApp.getVillageCache(), commonPath);
		// Centers on the image rather than its corner: an object at x 100 with a 64-pixel-wide
		// bitmap gives x 132.
		int x = obj.getXCoord() + building.getWidth() / 2;
		int y = obj.getYCoord() + building.getHeight() / 2;
		mapView.updateOverlayRegion(x, y);
	}
	
	private void focusVillages() {
		// With no model or no objects, the view is only re-rendered and nothing is focused.
		if (model == null || model.getObjects() == null || model.getObjects().isEmpty()) {
			mapView.refreshRender();
			return;
		}
		// Each object with id -1 moves the overlay, so when there are several the last one in the
		// list wins.
		for (PVEMapObject object : model.getObjects()) {
			if (object.getId() == -1) {
				focusObject(object);
			}
		}
	}
	
	private SparseArray<String> buildProvinceNames() {
		// Maps province id to event type; provinces whose event type is null are left out rather
		// than stored as null.
		SparseArray<String> result = new SparseArray<String>();
		List<PVEMapProvince> provinces = model.getProvinces();
		for (PVEMapProvince province : provinces) {
			String eventType = province.getEventType();
			if (eventType != null) {
				result.put(province.getId(), eventType);
			}
		}
		return result;
	}
	
	@Override
	public void onResult(boolean refresh, Bundle bundle) {
		// An end-turn request marks the turn as in progress and slides the controls in, and every
		// other flag in the Bundle is ignored.
		if (bundle != null && bundle.getBoolean("endTurnRequested")) {
			bundle.remove("endTurnRequested");
			endTurnInProgress = true;
			handler.postAtFrontOfQueue(showControlsRunnable);
		} else {
			endTurnInProgress = false;
			if (bundle != null && bundle.containsKey("request_update_map")) {
				bundle.remove("request_update_map");
				mapUpdatePending = true;
			}
			boolean shouldWait = false;
			if (mapUpdatePending) {
				mapUpdatePending = false;
				// When an outpost is also being established, the refresh is skipped, because
				// showPveMap below already reloads the map.
				if (bundle == null || !bundle.containsKey("request_establish_outpost")) {
					disableInput();
					controller.showPveMapRefreshed();
					shouldWait = true;
				}
			}
			// postAtFrontOfQueue puts the slide-in ahead of any messages already waiting on the
			// handler.
			handler.postAtFrontOfQueue(showControlsRunnable);
			if (bundle != null && bundle.containsKey("request_establish_outpost")) {
				disableInput();
				bundle.remove("request_establish_outpost");
				int provinceId = bundle.getInt("province_id");
				controller.showPveMap(provinceId);
				shouldWait = true;
			}
			// Only the set entry is dropped, so the tile can be tapped again; selectedId itself
			// keeps its value until refreshContent.
			if (selectedId != null) {
				selectedIds.remove(selectedId);
			}
			if (bundle != null && bundle.containsKey("request_open_outpost")) {
				disableInput();
				bundle.remove("request_open_outpost");
				int provinceId = bundle.getInt("province_id");
				focusBuilding(provinceId);
				controller.showProvinceOutpost(provinceId);
			}
			if (bundle != null && bundle.containsKey("update_map_ui")) {
				boolean show = bundle.getBoolean("update_map_ui");
				bundle.remove("update_map_ui");
				mapView.setShowUI(show);
			}
			// Input is re-enabled here only when no refresh or map load was requested; otherwise
			// it stays disabled for now.
			if (!shouldWait) {
				if (mapNeedsRefresh) {
					refreshContent();
				}
				TutorialManager.show(this);
				enableInput();
			}
			mapNeedsRefresh = false;
		}
	}


	@Override
	protected void refreshData() {
		// Tutorials are not shown while an end turn is in progress, because the map is about to
		// change.
		if (!endTurnInProgress) {
			TutorialManager.show(this);
		}
	}

	@Override
	public boolean canGoBack() {
		return true;
	}
	
	/**
	 * Assigned in setupViews and used by the animation runnables, so they are null until
	 * setupViews has run.
	 */
	private ImageButton mapChangeButton;
	private ImageButton endTurnButton;
	private TextView turnsText;
	private ImageButton statsButton;
	private ImageButton villageButton;
	private ImageButton tutorialButton;
	private ImageButton zoomButton;
	
	@Override
	public void onClick(View view) {
		// super.onClick runs first for every id, and only the ids listed below start their own
		// action.
		super.onClick(view);
		int viewId = view.getId();
		switch (viewId) {
			case R.id.end_turn_pve:
				onEndTurnClicked();
				break;
			case R.id.pve_village_btn:
				onBackPressed();
				break;
			case R.id.map_change:
				onMapChangeClicked();
				break;
			case R.id.stats:
				controller.showPveStatistics();
				break;
			case R.id.pve_zoom_btn:
				zoomIn();
                // Zooming sends no request, so input is enabled again at once.
                enableInput();
				break;
			case R.id.btn_tutorial_pve:
				controller.showTutorial();
				break;
			default:
				// Any id not listed here re-enables input.
				enableInput();
				break;
		}
	}

	private void onMapChangeClicked() {
		// A forced map change skips the diamond dialog and reloads the map directly.
		if (model.getForceToNextMap()) {
			reloadMapAfterChange();
		} else {
			int diamondsMonies = model.getDiamondsToInstantMax();
			showChangeMapDialog(diamondsMonies);	
		}
	}

	private void showChangeMapDialog(final int diamonds) {
		final String title = getString(R.string.change_map_title);
		String msg = getString(R.string.change_map_confirmation_message);
		String btn = getString(R.string.change_map_title);
		// The player can only confirm when the diamond cost does not exceed the value from
		// getSessionInfo().getValueTwo().
		boolean canGo = diamonds <= getSessionInfo().getValueTwo();
		DiamondsCostDialog dialog = DiamondsCostDialog.newInstance(title, msg, btn, canGo,
				diamonds, new CommonDialog.ButtonListener() {
					@Override
					public void onButtonClick(CommonDialog dialog, Bundle args, int which) {
						switch (which) {
							case AlertDialog.BUTTON_POSITIVE:
								disableInput();
								changeMap(diamonds);
								break;
							default:
								break;
						}
					}
				});
		// Input is enabled before the dialog appears, so the map stays usable if the dialog is
		// dismissed.
		enableInput();
		dialog.show(getChildFragmentManager(), "continue_siege_dialog");
	}
	
	private void changeMap(int diamonds) {
		// Nothing happens unless checkRequirement passes for the diamond cost; then the clouds
		// cover the map while the summary loads, and the next updateMap sends them away.
		if (checkRequirement(diamonds)) {
			showNotice(diamonds, "changePveMap", "changePveMap");
			TrackerEvents.trackPveMapChange((DispatcherActivity)getActivity(), (PVEMapResponse)getTutorialArgs());
			controller.showPveMapSummary();
			startCloudsEntry();
		}
	}
	
	private void reloadMapAfterChange() {
		TrackerEvents.trackPveMapChange((DispatcherActivity)getActivity(), (PVEMapResponse)getTutorialArgs());
		controller.showPveMapOverview();
		startCloudsEntry();
	}

	public void onEndTurnClicked() {
		int takenTurns = model.getTotalTakenTurns();
		// An active PVE tutorial always takes the direct path, whatever the saved setting says.
		if (canEndTurnDirectly || model.getPveTutorial() != null) {
			controller.showEndTurn(takenTurns);
		} else {
			endTurnInProgress = true;
			EndTurnProgressDialog.EndTurnDialogFactory.create(takenTurns, true).show(getFragmentManager(), "EndVillageTurnProgressDialog");
		}	
	}

	@Override
	public void onTileTap(OutpostMapTile tile) {
		Long id = (Long)tile.getId();
		// A tile whose earlier tap is still being handled is ignored.
		if (selectedIds.contains(id)) {
			return;
		}
		final int type = tile.getType();
		final int status = tile.getStatus();
		// Status 6 only shows a message; the tile is not selected and input is not disabled.
		if (status == 6) {
			showTileMessage(type);
		} else {
			selectedId = id;
			selectedIds.add(selectedId);
			disableInput();
			// Skips the click animation when onTileDown already played it; the flag is then reset
			// for the next press.
			if (!longPressed) {
				mapView.setClickAnimation(tile);
			}
			longPressed = false;
			playSoundFile("buttons/btn01.mp3");
			switch (type) {
				case 10:
					// The Long id is narrowed to int through (int)(long); for example 5L becomes
					// 5, and ids outside the int range would wrap.
					controller.showOpponent((int)(long)((Long)tile.getId()), tile.getType(), tile.getProvinceId());
					break;
				case 1:
					// Blocked statuses undo the selection and re-enable input, so the tile can be
					// tapped again.
					if (status == 4) {
						showToast(R.string.village_destroyed);
						selectedIds.remove(id);
						enableInput();
						break;
					} else {
						controller.showBarbarianVillage(tile.getProvinceId(), (int)(long)((Long)tile.getId()), tile.getIcon());
						break;
					}
				case 2:
				case 7:
				case 8:
					if (status == 7) {
						showToast(R.string.province_fully_developed);
						selectedIds.remove(id);
						enableInput();
						break;
					} else {
						controller.showProvinceOutpost(tile.getProvinceId());
						break;
					}
				case 3:
				case 4:
				case 5:
				case 6:
					controller.showOpponent((int)(long)((Long)tile.getId()), tile.getType(), tile.getProvinceId());
					break;
				case 9:
					onBackPressed();
					break;
				// Unlisted types re-enable input but keep the id in selectedIds until the next
				// refresh or result.
				default:
					enableInput();
					break;
			}
		}
	}
	
	private void showTileMessage(int type) {
		// Types without a case here show nothing.
		switch (type) {
			case 1:
				showToast(R.string.village_fully_developed);
				break;
			case 6:
				showToast(R.string.fortress_under_our_control);
				break;
			case 7:
				showToast(R.string.province_fully_developed);
				break;
			case 2:
				showToast(R.string.province_unreachable);
				break;
			default:
				break;
		}
	}	

	@Override
	public void onTileUp(OutpostMapTile tile) {
	}

	@Override
	public void onTileDown(OutpostMapTile tile) {
		Long id = (Long)tile.getId();
		// Skipped only when input is enabled and the tile is already selected; otherwise the first
		// down event of a press plays the click animation.
		if (rootView.isEnabled() && selectedIds.contains(id)) {
			return;
		}
		if (!longPressed) {
			longPressed = true;
			mapView.setClickAnimation(tile);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch on the map clears the overlay; returning false lets the map go on handling the
		// event itself.
		mapView.clearOverlay();
		return false;
	}
	
	@Override
	public void onReload() {
		super.onReload();
		// Clears the tutorial and hides the controls; marking the turn as in progress stops
		// refreshData from showing tutorials, and clearing initialZoomPending keeps the intro zoom
		// from playing again.
		clearTutorial();
		releaseMap();
		initialZoomPending = false;
		handler.postAtFrontOfQueue(hideControlsRunnable);
		endTurnInProgress = true;
	}

	@Override
	public void onBackPressed() {
		// Zooms out to the maximum level over one second, then after the same delay stops the draw
		// thread and calls listener.onNegative when a listener is set.
		DispatcherActivity.setBackFlag(true);
		disableInput();
		focusVillages();
		int duration = 1000;
		int refreshDelay = 1000;
		MapZoomController zoomer = mapView.getZoomer();
		float targetZoom = zoomer.getMaxZoom();
		mapView.animateZoom(targetZoom, duration, 0);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mapView.stopDrawThread();
				if (listener != null) {
					listener.onNegative();
				}
			}
		}, refreshDelay);
	}
	
	@Override
	public void onPause() {
		// Removes the pending first-load refresh, so onRefresh cannot fire while the fragment is
		// paused.
		if (handler != null && initialZoomRunnable != null) {
			handler.removeCallbacks(initialZoomRunnable);
		}
		mapView.stopDrawThread();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		// Restarts the draw thread stopped in onPause before the base class resumes.
		mapView.startDrawThread();
		super.onResume();
	}

	@Override
	public boolean hasSlideTransition() {
		return false;
	}

	@Override
	public boolean hasZoomTransition() {
		return false;
	}
	
	
	public void updateTutorialState() {
		if (model != null) {
			PVETutorialData tutorialData = model.getPveTutorial();
			if (tutorialData != null) {
				tutorialButton.setVisibility(View.VISIBLE);
				List<TutorialTask> tutorialTasks = tutorialData.getTutorialTasks();
				// Opens the tutorial only when the first task exists and is not completed; later
				// tasks are not checked.
				if (tutorialTasks != null && !tutorialTasks.isEmpty()) {
					TutorialTask task = tutorialTasks.get(0);
					if (task != null && !task.getCompleted()) {
						controller.showTutorial();
					}
				}
			} else {
				tutorialButton.clearAnimation();
				tutorialButton.setVisibility(View.GONE);
			}
		}
	}

	public void releaseMap() {
		if (mapView != null) {
			mapView.clearTutorial();
		}
	}
	
	public void focusFortress(int provinceId) {
		focusObjectOfType(6, provinceId);
	}
	
	public void focusByProvince(int provinceId) {
		// Highlights the first object in list order that lies in the province and has type 3, 4 or
		// 5, then stops.
		for (PVEMapObject object : model.getObjects()) {
			if (object.getProvinceId() != provinceId) {
				continue;
			}
			switch (object.getType()) {
				case 5:
				case 3:
				case 4:
					focusOnObject(object);
					return;
				default:
					break;
			}
		}
	}
	
	public void focusVillage(int provinceId, int status) {
		focusMapObject(1, provinceId, status);
	}
	
	public void focusFullyDeveloped(int provinceId) {
		focusObjectOfType(7, provinceId);	
	}
	
	public void focusType8(int provinceId) {
		focusObjectOfType(8, provinceId);
	}
	
	public void focusType2(int provinceId) {
		focusObjectOfType(2, provinceId);
	}

	public void focusObjectOfType(int type, int provinceId) {
		focusMapObject(type, provinceId, -1);
	}

	private void focusMapObject(int type, int provinceId, int status) {
		// A status of -1 accepts any status; only the first match is highlighted, and no match
		// leaves the current rectangle in place.
		PVEMapObject targetObject = null;
		for (PVEMapObject object : model.getObjects()) {
			if (object.getProvinceId() == provinceId && object.getType() == type) {
				if (status == -1 || object.getStatus() == status) {
					targetObject = object;
					focusOnObject(targetObject);
					break;
				}
			}
		}
	}
	
	private void focusOnObject(PVEMapObject object) {
		// Highlights the object's bounds; unlike focusRect, it does not move the overlay region.
		Rect rect = ViewUtils.getMapObjectBounds(getActivity(), object);
		mapView.setTutorialRect(rect, false);
	}
	
	public void focusRect(Rect rect) {
		// A null rectangle is still passed to the view, but the overlay moves only for a non-null
		// one.
		mapView.setTutorialRect(rect, false);
		if (rect != null) {
			mapView.updateOverlayRegion(rect.centerX(), rect.centerY());
		}
	}
	
	public static void setUpdatePending(boolean updatePending) {
		mapUpdatePending = updatePending;
	}
	
	private void startCloudsExit() {
		// With no clouds on screen it returns before posting showControlsRunnable, so the controls
		// are not slid in again.
		if (cloudLeft == null || cloudRight == null) {
			return;
		}
		LinearInterpolator interpolator = new LinearInterpolator();
		Animation left = AnimationUtils.loadAnimation(getActivity(), R.anim.pve_clouds_slide_out_right);
		left.setInterpolator(interpolator);
		cloudLeft.startAnimation(left);
		
		Animation right = AnimationUtils.loadAnimation(getActivity(), R.anim.pve_clouds_slide_out_left);
		right.setInterpolator(interpolator);
		cloudRight.startAnimation(right);
		
		// Removal and the control slide-in both wait for the left animation's duration, so the
		// clouds leave the layout only after sliding off.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (cloudLeft != null) {
					rootView.removeView(cloudLeft);
					cloudLeft = null;
				}
				if (cloudRight != null) {
					rootView.removeView(cloudRight);
					cloudRight = null;
				}
			}
		}, left.getDuration());
		
		handler.postDelayed(showControlsRunnable, left.getDuration());
	}
	
	private void startCloudsEntry() {
		// Refuses to start while any cloud is still present, so two sets of clouds never overlap.
		if (cloudLeft != null || cloudRight != null) {
			return;
		}
		// Clears the pending flag, so only an updateMap that comes after this point sends the
		// clouds away.
		cloudsRefreshPending = false;
		cloudsEntering = true;
		LinearInterpolator interpolator = new LinearInterpolator();
		
		Animation left = AnimationUtils.loadAnimation(getActivity(), R.anim.pve_clouds_slide_in_left);
		left.setInterpolator(interpolator);
		cloudLeft = createCloud();
		cloudLeft.startAnimation(left);
		
		Animation right = AnimationUtils.loadAnimation(getActivity(), R.anim.pve_clouds_slide_in_right);
		right.setInterpolator(interpolator);
		cloudRight = createCloud();
		// The right cloud reuses the same image turned 180 degrees.
		cloudRight.setRotation(180);
		cloudRight.startAnimation(right);
		
		// Only the right animation's end is watched; it ends the entering phase and starts the
		// exit when a map update already arrived.
		right.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cloudsEntering = false;
				if (cloudsRefreshPending) {
					startCloudsExit();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		// The new clouds were added last and would cover these controls; the tutorial and
		// map-change buttons are not raised.
		bringViewsToFront(endTurnButton, turnsText, zoomButton, statsButton, villageButton);
		handler.post(hideControlsRunnable);
	}

	private void bringViewsToFront(View... views) {
		if (views != null && views.length > 0) {
			for (View view : views) {
				view.bringToFront();
			}
		}
	}

	private ImageView createCloud() {
		// Each cloud fills the parent, centered, stretched with FIT_XY and doubled in scale, and
		// it is added to rootView before being returned.
		ImageView cloud = new ImageView(getActivity());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		cloud.setLayoutParams(lp);
		cloud.setScaleType(ImageView.ScaleType.FIT_XY);
		cloud.setImageResource(R.drawable.clouds_big);
		cloud.setScaleX(2.0f);
		cloud.setScaleY(2.0f);
		rootView.addView(cloud);
		return cloud;
	}
	
	private void zoomIn() {
		// Animates to the start zoom in 500 ms, half as long as the other zoom animations.
		MapZoomController zoomer = mapView.getZoomer();
		float targetZoom = zoomer.getStartZoom();
		mapView.animateZoom(targetZoom, 500, 0);
	}
}
