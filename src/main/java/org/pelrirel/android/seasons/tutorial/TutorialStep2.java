/*
 * Research tutorial step: one task index drives both the village screen and the detail screens. It
 * moves from claiming a quest, through the neighbourhood building and its switches, to starting a
 * research in the research building. Village taps open only the building that the current task
 * names. Each detail screen ends its task from a highlighted footer or claim button that advances
 * the index, posts scripted reward or building changes and closes the screen. The neighbourhood
 * switches report back to this class, which snaps each change back after a short delay.
 */
package org.pelrirel.android.seasons.tutorial;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;

import org.pelrirel.android.seasons.custom.view.village.Building;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.storage.RewardItem;
import org.pelrirel.android.seasons.tutorial2.ShowcaseManager;
import org.pelrirel.android.seasons.tutorial2.TutorialView;
import org.pelrirel.android.seasons.navigation.ResearchNavigator;
import org.pelrirel.android.seasons.navigation.TutorialLoader;
import org.pelrirel.android.seasons.view.building2.BuildingDetailFragment;
import org.pelrirel.android.seasons.view.buildings3.NeighbourhoodView;
import org.pelrirel.android.seasons.view.buildings.ResearchBuildingView;
import org.pelrirel.android.seasons.view.buildings.ResearchFragment;
import org.pelrirel.android.seasons.view.endturn.EndTurnReportView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.quests.QuestDetailFragment;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.QuestResponse;
import org.pelrirel.api.seasons.model.ResearchBuildingResponse;
import org.pelrirel.api.seasons.model.ResearchListItem;
import org.pelrirel.api.seasons.model.ResearchProgressResponse;

public class TutorialStep2 extends TutorialBase implements SEASwitch.SwitchListener {

    /**
     * The step's navigator is a ResearchNavigator; the casts of villageTutorial below depend on
     * it.
     */
    protected ResearchNavigator createController(Context context, int id) {
        return new ResearchNavigator(context, id);
    }

    @Override
    protected TutorialLoader createVillageTutorial(Context context, int id) {
        return createController(context, id);
    }

    @Override
    public void onTileTap(Object event) {
       Building building = (Building) event;
       handleVillageEvent(building);
    }

    @Override
    protected void onVillageStep(final GameStateView screen, View navView) {
        // Task 0 points at the quest button, tasks 1 and 2 at the NH and BS buildings, and any
        // later index shows the closing dialog with normal village buttons.
        switch (taskIndex) {
            case 0:
                screen.highlightBuilding((AccountBuildingResponse) null);
                showTitleDialog(screen, R.string.tutorial_step2_task2,
                        R.string.tutorial_tap_on_the_icon);
                highlightButton(screen, R.id.btn_quest_village, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ResearchNavigator) villageTutorial).openQuestStep2();
                    }
                });
                break;
            case 1:
                showTitleDialog(screen, R.string.tutorial_step2_task3,
                        R.string.tutorial_tap_on_the_building);
                showBuildingTutorial(screen, "NH");
                break;
            case 2:
                showTitleDialog(screen, R.string.tutorial_step2_task4,
                        R.string.tutorial_tap_on_the_building);
                showBuildingTutorial(screen, "BS");
                break;
            default:
                showTitleDialog(screen, R.string.tutorial_step2_task5,
                        R.string.tutorial_empty_string);
                setupVillageButtons(screen);
        }
    }

    public void handleVillageEvent(Building building) {
        // Stays true unless the tap matched the building for the current task; e.g. a BS tap
        // during task 1 leaves it true and shows the unavailable notice.
        boolean openNothing = true;
        switch (taskIndex) {
            case 1:
                // NH
                if (building.getType().equals("NH")) {
                    showCurrentHighlight();
                    ((ResearchNavigator) villageTutorial).openNeighbourhoodDetails(building.getId(), building.getType());
                    openNothing = false;
                }
                break;
            case 2:
                // BS
                if (building.getType().equals("BS")) {
                    showCurrentHighlight();
                    ((ResearchNavigator) villageTutorial).openResearchDetails(building.getId(), building.getType());
                    openNothing = false;
                }
                break;
        }
        if (openNothing) {
            showUnavailable();
        }
    }

    @Override
    protected void setupDialogButtons(EndTurnReportView view, View targetView) {
        // The parent's dialog buttons are set up first, then the step's first title dialog is
        // shown over them.
        super.setupDialogButtons(view, targetView);
        showTitleDialog(view, R.string.tutorial_step2_task1, R.string.tutorial_close_screen);
    }

    @Override
    protected void onTutorialStep(final TutorialView view, View targetView) {
        // The task index matches the village tasks: 0 is the quest claim, 1 the neighbourhood
        // screens, 2 the research screens, and later ones get a plain next footer.
        switch (taskIndex) {
            case 0:
                setupQuestDialog(view, targetView);
                break;
            case 1:
                setupSwitchDialog(view);
                break;
            case 2:
                setupResearchDialog(view, targetView);
                break;
            default:
                setupFooterNext(view);
                break;
        }
    }

    private void setupResearchDialog(final TutorialView view, View targetView) {
        // switch on type
        if (view instanceof ResearchBuildingView) {
            // Counts the position of the research item in the list so the list tutorial can point
            // at the matching row.
            int index = 0;
            ResearchBuildingResponse responses = (ResearchBuildingResponse) view.getTutorialArgs();
            if (responses != null) {
                // The first item whose type is FT wins; e.g. researches [X, FT, FT] give index 1.
                // A null argument or no FT item leaves the screen without a tutorial.
                for (ResearchListItem item : responses.getResearches()) {
                    if (item.getData().getType().equals("FT")) {
                        setupListTutorial((ResearchBuildingView) view, item, R.id.research_image, index);
                        return;
                    }
                    index++;
                }
            }
        } else if (view instanceof ResearchFragment) {
            ResearchListItem researchItem = (ResearchListItem) view.getTutorialArgs();
            // The footer is only wired when the opened research is the FT one.
            if (researchItem != null && researchItem.getData().getType().equals("FT")) {
                view.showStep(R.id.footer_button_center);
                targetView.findViewById(R.id.footer_button_center).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.clearTutorial();
                        // On click, the tutorial overlay is cleared and the task advanced before
                        // the building and rewards are posted and the screen is closed.
                        nextTask();
                        markResearchComplete();
                        addNegativeHighlights();
                        view.dismissView();
                    }
                });
            }
        }
    }

    private void addNegativeHighlights() {
        // Posts three reward items, each built with a negative second value.
        postRewards(new RewardItem(5, -21), new RewardItem(6, -11),
                new RewardItem(3, -162));
    }

    private void markResearchComplete() {
        // If no BS building is found nothing is posted.
        org.pelrirel.api.seasons.model.AccountBuildingResponse bs = findBuildingByTitle("BS");
        if (bs != null) {
            // Attaches a new, unfinished research to BS with 2 units of work required and none
            // done, then posts the updated building.
            ResearchProgressResponse responseToSet = new ResearchProgressResponse();
            responseToSet.setFinished(false);
            responseToSet.setResearchBuildingType("BS");
            responseToSet.setWorkRequired(2);
            responseToSet.setWorkDone(0);
            bs.setActiveResearch(responseToSet);
            postBuilding(bs);
        }
    }

    private void setupQuestDialog(final TutorialView view, View targetView) {
        // switch on type
        if (view instanceof QuestDetailFragment) {
            final QuestDetailFragment questView = (QuestDetailFragment) view;
            questView.highlightTarget();
            // The real claim button is looked up so the click can be replayed on the quest view's
            // own handler.
            final View button = targetView.findViewById(R.id.button_claim);
            highlightButtonEnabled(
                    view, R.id.button_claim,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view.clearTutorial();
                            questView.onClick(button);
                            // After 1000 ms on the clicking thread's looper, the quest's rewards
                            // are posted from its tutorial arguments, the task is advanced and the
                            // screen closed.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    postQuestRewards((QuestResponse) questView.getTutorialArgs());
                                    nextTask();
                                    view.dismissView();
                                }
                            }, 1000);
                        }
                    });
        }
    }

    @Override
    protected void awaitTouchStep(final TutorialView view) {
        // On the first blocked touch the help dialog is closed and the task advanced. The listener
        // is then detached so further touches are ignored, and the screen is dismissed.
        ShowcaseManager.getInstance().setEventListener(new SimpleShowcaseEventListener() {
            @Override
            public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {
				closeHelpDialog(false);
                nextTask();
                ShowcaseManager.getInstance().setEventListener(NONE);
                view.dismissView();
            }
        });
    }

    private void setupSwitchDialog(final TutorialView view) {
        if (view instanceof NeighbourhoodView) {
            // Without an inflated view the switches cannot be found, so nothing is set up.
            if (view.getView() != null) {
                SEASwitch stopMigration = (SEASwitch) view.getView().findViewById(R.id.stop_imigration_button);
                SEASwitch stopFeeding = (SEASwitch) view.getView().findViewById(R.id.stop_feeding_button);
                // Both switches report to onSwitched, which reverts them.
                stopMigration.setOnSwitchListener(this);
                stopFeeding.setOnSwitchListener(this);
                view.showStep(R.id.footer_button_center);
            }
        } else if (view instanceof BuildingDetailFragment) {
            // Any running tutorial on the detail screen is dismissed before the center footer is
            // highlighted.
            view.dismissTutorial();
            highlightButton(
                    view, R.id.footer_button_center,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view.clearTutorial();
                            nextTask();
                            markBuildingInProgress("NH", 6);
                            addFeedingHighlights();
                            view.dismissView();
                        }
                    });
        }
    }

    private void addFeedingHighlights() {
        // Posts two reward items, both built with negative second values.
        postRewards(new RewardItem(4, -37),
                new RewardItem(5, -75));
    }

    @Override
    public void onSwitched(final boolean isChecked, final View view) {
        // Every switch change shows the unavailable notice and, 75 ms later, sets the switch to
        // the opposite of the new state; e.g. a switch turned on (true) is set back to off.
        showUnavailable();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SEASwitch switcher = (SEASwitch) view;
                switcher.setSwitchState(!isChecked);
            }
        }, 75);
    }
}
