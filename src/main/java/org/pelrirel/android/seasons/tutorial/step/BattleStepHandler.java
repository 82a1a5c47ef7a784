/*
 * Drives the battle tutorial. Each time a screen is shown, it takes the current task index from
 * the base class, then, by screen type and step, enables or disables buttons, highlights a control
 * with showStep, focuses the map or shows the tasks dialog. lastStep records the step at which the
 * end-turn footer button was last tapped. The map screen reopens the tasks dialog and rebinds its
 * end-turn button only after step has moved past that value.
 */
package org.pelrirel.android.seasons.tutorial.step;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.view.map.OutpostMapTile;
import org.pelrirel.android.seasons.custom.view.map.PVEMap;
import org.pelrirel.android.seasons.custom.view.village.MapView;
import org.pelrirel.android.seasons.custom.widget.NonRectangularButton;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.tutorial2.TutorialManager;
import org.pelrirel.android.seasons.battle.formation.BattleFormationController;
import org.pelrirel.android.seasons.battle.formation.BattleWaitController;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.battle.BattleFragment2;
import org.pelrirel.android.seasons.view.battle.BattleReportFragment;
import org.pelrirel.android.seasons.view.battle.PveMatchUpView;
import org.pelrirel.android.seasons.view.battle.SetArmyView;
import org.pelrirel.android.seasons.view.battle.WeatherBattleView;
import org.pelrirel.android.seasons.view.endturn.EndTurnView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.outpost.ArmyPresentFragment;
import org.pelrirel.android.seasons.view.outpost.ChooseArmyFragment;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.android.seasons.view.outpost.ProvinceOutpostFragment;
import org.pelrirel.api.seasons.model.PVETutorialData;

public class BattleStepHandler extends TutorialStepHandler {

	/**
	 * Starts at 0 and is set only by the end-turn footer click on the EndTurnView.
	 */
	private int lastStep;
	/**
	 * Created lazily on the first non-fullscreen battle and reused after that.
	 */
	private BattleWaitController waitController;

	@Override
	public void apply(BaseViewFragment<? extends GenericJson, ? extends RequestHost> view,
			PVETutorialData tutorialData) {
		super.apply(view, tutorialData);
		// The early return comes after super.apply, so step and tutorialData are still updated for
		// a detached view.
		if (view == null || view.getView() == null)
			return;

		if (view instanceof GameStateView)
			TutorialManager.resetPveTutorial();
		else if (view instanceof PveMapFragment) {
			final int provinceId = provinceId();
			// On the first visit in step 0, the map state is updated and task 0 is marked done, so
			// every later visit takes the else branch.
			if (step == 0 && !isTaskCompleted(0)) {
				((PveMapFragment) view).updateTutorialState();
				markTaskCompleted(0);
				if (tutorialData != null) {
					TrackerEvents.trackTutorialStep((DispatcherActivity) view.getActivity(),
							tutorialData.getStepId());
				}
			} else {
				// Step 4 never opens the dialog here; other steps open it only when step exceeds
				// lastStep, so with lastStep 3, step 5 opens it and step 3 does not.
				if (step != 4 && lastStep < step) {
					showTasksDialog((Fragment) view);
				}
				// Steps 3 and 5 free the map, while the end-turn button is bound and the layout
				// refreshed only once for each advance past lastStep.
				if (step == 3 || step == 5) {
					((PveMapFragment) view).releaseMap();
					if (lastStep < step) {
						bindEndTurnButton((PveMapFragment) view);
						view.getView().requestLayout();
					}
				} else if (step == 7) {
					((PveMapFragment) view).focusType8(provinceId);
				} else {
					((PveMapFragment) view).focusType2(provinceId);
				}

				// Every visit that is not the first one installs this tap listener on the province
				// map.
				if (view.getView() != null) {
					final PVEMap map = (PVEMap) view.getView().findViewById(
							R.id.pve_map);
					// Only tiles of size 1 may be tapped during this tutorial step
					map.setOnTileTapListener(new MapView.TileTapListener<OutpostMapTile>() {
						@Override
						public void onTileTap(OutpostMapTile tile) {
							// Only the tile's Y size is checked; an allowed tile is passed to the
							// fragment's own tap handler, and any other tile gets a toast.
							if (tile.getSizeY() != 1) {
								view.showToastText(view
										.getString(R.string.unavailable_tutorial_step));
							} else
								((PveMapFragment) view).onTileTap(tile);
						}

						@Override
						public void onTileDown(OutpostMapTile tile) {

						}

						@Override
						public void onTileUp(OutpostMapTile tile) {
							// A press does nothing and a release plays the click animation.
							map.setClickAnimation(tile);
						}
					});
				}
			}

		} else if (view instanceof ProvinceOutpostFragment
				&& view.getTutorialArgs() != null) {
			final Button btnGoals = (Button) view.getView().findViewById(
					R.id.btn_goals);
			final Button btnCallForBackup = (Button) view.getView()
					.findViewById(R.id.call_for_backup);
			final Button btnArmyPresent = (Button) view.getView().findViewById(
					R.id.army_present);
			final NonRectangularButton btnAttack = (NonRectangularButton) view
					.getView().findViewById(R.id.footer_button_attack);
			// All four buttons are disabled first, and the switch then re-enables only the one the
			// step needs; step 7 highlights the establish button without enabling any of these
			// four.
			btnGoals.setEnabled(false);
			btnCallForBackup.setEnabled(false);
			btnArmyPresent.setEnabled(false);
			btnAttack.setEnabled(false);

            switch (step) {
            case 2:
                showTasksDialog((Fragment) view);
                btnCallForBackup.setEnabled(true);
                view.showStep(R.id.call_for_backup);
                break;
            case 4:
                btnArmyPresent.setEnabled(true);
                view.showStep(R.id.army_present);
                break;
            case 6:
                btnAttack.setEnabled(true);
                view.showStep(R.id.footer_button_attack);
                break;
            case 7:
                view.showStep(R.id.btn_establish);
                break;
            default:
                break;
			}
		} else if (view instanceof ChooseArmyFragment
				&& view.getTutorialArgs() != null) {
			// The delayed dialog shows on every visit, but mode 1 and the select-all hint apply
			// only until task 3 is completed.
			showDelayedDialog(view);
			if (!isTaskCompleted(3)) {
				((ChooseArmyFragment) view).setMode(1);
				view.showStep(R.id.province_select_all_btn);
			}
		} else if (view instanceof EndTurnView
				&& view.getTutorialArgs() != null) {
			// In steps 3 and 5, the footer click stores the current step in lastStep before
			// forwarding to the view's own listener, so the map does not repeat its dialog and
			// end-turn binding for that step.
			if (step == 3 || step == 5) {
				view.showStep(R.id.footer_button_center);
				view.getView().findViewById(R.id.footer_button_center)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								lastStep = step;
								view.getClickListener().onClick(v);
							}
						});
			}
		} else if (view instanceof PveMatchUpView
				&& view.getTutorialArgs() != null) {
			((Button) view.getView().findViewById(R.id.btn_espionage))
					.setEnabled(false);
			// Espionage stays disabled, and the attack footer is highlighted.
			view.showStep(R.id.footer_button_attack);
		} else if (view instanceof ArmyPresentFragment
				&& view.getTutorialArgs() != null) {
			((NonRectangularButton) view.getView().findViewById(R.id.footer_button_center))
					.setEnabled(false);
			((Button) view.getView().findViewById(R.id.instant_travel))
					.setEnabled(false);

			// The center footer and instant travel buttons are disabled while the tasks dialog and
			// the title-bar hint are shown.
			showTasksDialog((Fragment) view);
			view.setHintVisible(R.id.view_titlebar_button, true);
		} else if (view instanceof SetArmyView
				&& view.getTutorialArgs() != null) {
			// A new controller sets up the formation each time the set-army screen is shown.
			new BattleFormationController().initFormation((SetArmyView) view, 6);
		} else if (view instanceof WeatherBattleView
				&& view.getTutorialArgs() != null) {
			if (view.getView() != null) {
				final Button btnWait = (Button) view.getView().findViewById(
						R.id.btn_wait);
				// The wait button is hidden, so attack is the highlighted choice.
				btnWait.setVisibility(View.GONE);
				view.showStep(R.id.footer_button_attack);
			}

		} else if (view instanceof BattleFragment2) {
			// A non-fullscreen battle is bound to the shared wait controller, while a fullscreen
			// one only hides its auto control.
			if (!(((BattleFragment2) view).isFullScreen())) {
				if (waitController == null)
					waitController = new BattleWaitController();
				waitController.bindBattle((BattleFragment2) view);
			} else
				view.getView().findViewById(R.id.auto).setVisibility(View.GONE);
		} else if (view instanceof BattleReportFragment
				&& view.getTutorialArgs() != null) {
			view.showStep(R.id.footer_button_attack);
		}
	}

	/**
	 * Highlights the PVE end-turn button and gives it a one-shot tutorial click handler.
	 */
	private void bindEndTurnButton(final PveMapFragment map) {
		map.showStep(R.id.end_turn_pve);
		if (map.getView() != null) {
			map.getView().findViewById(R.id.end_turn_pve)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							map.clearTutorial();
							// The fragment is restored as the listener before the click is
							// replayed, so the replayed click and every later tap reach the
							// fragment's own end-turn handling.
							v.setOnClickListener(map);
							v.performClick();
							// Closes the tasks dialog that is shared by all handlers.
							dismissTasksDialog();
						}
					});
		}
	}
}
