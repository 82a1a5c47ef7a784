/*
 * Military tutorial step, built on the PvE map controller. It walks from a tap-to-continue village
 * screen through the PvE map, outpost, match-up and army formation into a battle, then to the
 * command center's defense setup. Task 0 covers the whole attack path and the battle report, where
 * the attack click advances the task and posts rewards. Task 1 covers the command center and its
 * army screen, and later indexes show the end-turn dialog with normal village buttons. The two
 * formation controllers are created on first use and reused on later visits.
 */
package org.pelrirel.android.seasons.tutorial;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.view.map.OutpostMapTile;
import org.pelrirel.android.seasons.custom.view.map.PVEMap;
import org.pelrirel.android.seasons.custom.view.village.Building;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.storage.RewardItem;
import org.pelrirel.android.seasons.tutorial2.ShowcaseManager;
import org.pelrirel.android.seasons.tutorial2.TutorialView;
import org.pelrirel.android.seasons.battle.formation.BattleFormationController;
import org.pelrirel.android.seasons.battle.formation.BattleTabFormationController;
import org.pelrirel.android.seasons.navigation.MilitaryNavigator;
import org.pelrirel.android.seasons.navigation.TutorialLoader;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.battle.BattleReportFragment;
import org.pelrirel.android.seasons.view.battle.SetArmyView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.formation.ArmyFragment;
import org.pelrirel.android.seasons.view.formation.CommandCenterFragment;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;

public class TutorialStep4 extends MapTutorialController<MilitaryNavigator> {
    /**
     * Created the first time the army screen appears and kept for later visits.
     */
    private BattleFormationController panelHelper;
	/**
	 * Same lazy creation, for the defense army screen.
	 */
	private BattleTabFormationController defenseHelper;

    /**
     * The step's navigator is a MilitaryNavigator, which the casts of villageTutorial rely on.
     */
    protected MilitaryNavigator createController(Context context, int id) {
        return new MilitaryNavigator(context, id);
    }

    @Override
    protected MilitaryNavigator createVillageTutorial(Context context, int id) {
        return createController(context, id);
    }

    @Override
    public void onTileTap(Object event) {
        Building building = (Building) event;
        handleVillageEvent(building);
    }

    @Override
    protected void onVillageStep(final GameStateView screen, View navView) {
        switch (taskIndex) {
            case 0:
                screen.highlightBuilding((AccountBuildingResponse) null);
                showTitleDialog(screen, R.string.tutorial_step4_task1,
                        R.string.tutorial_tap_to_continue);
                // A dark overlay with no target covers the village until the player taps it.
                showDarkHighlight(screen, com.github.amlcurran.showcaseview.targets.Target.NONE);
                // watch screen
                registerTapListener(screen, navView);
                break;
            case 1:
                showTitleDialog(screen, R.string.tutorial_step4_task3,
                        R.string.tutorial_empty_string);
                showBuildingTutorial(screen, "CC");
                break;

            default:
                showTitleDialog(screen, R.string.tutorial_step4_end_turn,
                        R.string.tutorial_empty_string);
                setupVillageButtons(screen);
                break;
        }
    }

    private void registerTapListener(final GameStateView screen, final View navView) {
        ShowcaseManager.getInstance().setEventListener(new SimpleShowcaseEventListener() {
            @Override
            public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {
				// The blocked tap closes the dialog and detaches this listener. It then hands over
				// to the inherited touch step for the same screen and asks the navigation view to
				// lay out again.
				closeHelpDialog(true);
                ShowcaseManager.getInstance().setEventListener(NONE);
                awaitTouchStep(screen);
                navView.requestLayout();
            }
        });
    }

    public void handleVillageEvent(Building building) {
        // Only task 1 reacts to a village tap, and only on the CC building; every other tap shows
        // the unavailable notice.
        switch (taskIndex) {
            case 1:
                if ("CC".equals(building.getType())) {
                    showCurrentHighlight();
                    ((MilitaryNavigator) villageTutorial).openCommandCenter();
                } else {
                    showUnavailable();
                }
                break;
            default:
                showUnavailable();
        }
    }

    @Override
    protected void setupMapStep(final PveMapFragment view, View targetView) {
		// The map is used only in task 0; in later tasks the map screen gets no tutorial setup.
		if (taskIndex != 0) {
			return;
		}
        PVEMap map = (PVEMap) targetView.findViewById(R.id.pve_map);
		showDialogFor(view, targetView.getResources().getString(R.string.tutorial_step4_task2));
		// Frames the map object of type 2 in province 1, locking scroll and zoom.
		highlightMapObject(view, map, 2);

		// register listener
		map.setOnTileTapListener(new DelegatingMapListener(view) {
			@Override
			public void onTileTap(OutpostMapTile tile) {
				// Only tiles one unit tall open the outpost; taller tiles show the unavailable
				// notice. Down and up still reach the fragment through the delegating listener.
				if (tile.getSizeY() == 1) {
					showCurrentHighlight();
					((MilitaryNavigator) villageTutorial).openProvinceOutpost();
				} else {
					showUnavailable();
				}
			}
		});
    }

    @Override
    protected void onTutorialStep(final TutorialView view, View targetView) {
        switch (taskIndex) {
            case 0:
                // Task 0 reuses the footer type switch, which handles SetArmyView here and the
                // other attack screens in the parent.
                bindFooterButtons(view, targetView);
                break;
			case 1:
				setupDefenseDialog(view, targetView);
				break;
            default:
                setupFooterNext(view);
        }
    }

    @Override
    protected void bindFooterButtons(final TutorialView view, View targetView) {
        // switch on type
        if (view instanceof SetArmyView) {
            // The current highlight is cleared before the formation controller takes over the
            // screen.
            clearHighlight();
            if (panelHelper == null) {
                panelHelper = new BattleFormationController();
            }
            // Confirming the formation opens the weather battle through the navigator.
            panelHelper.initFormationWithListener((SetArmyView) view, dialogStyle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MilitaryNavigator) villageTutorial).openWeatherBattle();
                }
            });
            // block back
            blockTouchOn(targetView, new int[]{R.id.view_titlebar_button, R.id.view_titlebar_up_one_level});
        } else {
            super.bindFooterButtons(view, targetView);
        }
    }

	private void setupDefenseDialog(final TutorialView view, View targetView) {
		// switch on type
		if (view instanceof CommandCenterFragment) {
			// Taps on the siege defenses entry are blocked while the outside defenses button is
			// highlighted.
			blockTouchOn(targetView, R.id.set_siege_defenses);
			highlightButton(view, R.id.set_outside_defenses, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((MilitaryNavigator) villageTutorial).openCommandArmy();
				}
			});
		} else if (view instanceof ArmyFragment) {
			clearHighlight();
			if (defenseHelper == null) {
				defenseHelper = new BattleTabFormationController();
			}
			// The tab formation controller builds the defense layout on the army fragment with the
			// step's dialog style.
			defenseHelper.initWithLayout((BaseViewFragment) view, dialogStyle);
			targetView.findViewById(R.id.footer_button_center).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							nextTask();
							// The task is advanced before the screen is closed, so the next step's
							// setup runs while the screen is still showing.
							view.dismissView();
						}
					});
			// block back
			blockTouchOn(targetView, new int[]{R.id.view_titlebar_button, R.id.view_titlebar_up_one_level});
		}
	}

    @Override
    protected void onAttackClick(BattleReportFragment view) {
        // Back is set to close the report and the dispatcher's back flag is cleared before the
        // task advances, the rewards are posted and the report is dismissed.
        view.setCloseOnBack(true);
        DispatcherActivity.setBackFlag(false);
        nextTask();
        addHighlights();
        view.dismissView();
    }

    private void addHighlights() {
        // Posts five reward items, each built with a positive second value.
        postRewards(new RewardItem(4, 12), new RewardItem(5, 12), new RewardItem(6, 12),
                new RewardItem(3, 60), new RewardItem(10, 2));
    }
}
