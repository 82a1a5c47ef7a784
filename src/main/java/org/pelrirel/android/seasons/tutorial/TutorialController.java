/*
 * Runs a scripted village tutorial, using the inherited taskIndex to pick both the hint shown and
 * the taps accepted. onVillageStep sets up highlights on the village screen. onVillageTap opens a
 * screen only for the building the current task expects. onTutorialStep binds highlighted buttons
 * on those screens. Their click handlers apply results to local game state, such as completed
 * buildings, posted resource deltas and boosts. They then call nextTask and either dismiss the
 * screen or restart the village step. Tasks 3 and 5 never leave the village screen and advance
 * through the boost button instead.
 */
package org.pelrirel.android.seasons.tutorial;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;

import org.pelrirel.android.seasons.custom.view.village.Building;
import org.pelrirel.android.seasons.custom.widget.BuildingInfoUpgrade;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.RestoreArmyDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.storage.RewardItem;
import org.pelrirel.android.seasons.tutorial2.ShowcaseManager;
import org.pelrirel.android.seasons.tutorial2.TutorialManager;
import org.pelrirel.android.seasons.tutorial2.TutorialView;
import org.pelrirel.android.seasons.tutorial2.VillageTutorialDispatcher;
import org.pelrirel.android.seasons.navigation.NeighbourhoodNavigator;
import org.pelrirel.android.seasons.navigation.TutorialLoader;
import org.pelrirel.android.seasons.view.building.BuildingListFragment;
import org.pelrirel.android.seasons.view.building.ConstructionView;
import org.pelrirel.android.seasons.view.building2.BuildingDetailFragment;
import org.pelrirel.android.seasons.view.buildings3.NeighbourhoodView;
import org.pelrirel.android.seasons.view.buildings2.MilitaryBuildingFragment2;
import org.pelrirel.android.seasons.view.endturn.EndTurnReportView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.formation.CommandCenterFragment;
import org.pelrirel.android.seasons.view.quests.QuestDetailFragment;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.BuildingList;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.LegionResponse;
import org.pelrirel.api.seasons.model.MilitaryBuildingResponse;
import org.pelrirel.api.seasons.model.NeighbourhoodResponse;
import org.pelrirel.api.seasons.model.QuestResponse;

public class TutorialController extends TutorialBase {

    /**
     * Delayed highlight posted by scheduleBoostHighlight, kept so a repeated call can cancel the
     * earlier one before posting a new one.
     */
    private Runnable pendingRunnable;

    protected NeighbourhoodNavigator createGameView(Context context, int navMode) {
        return new NeighbourhoodNavigator(context, navMode);
    }

    @Override
    protected TutorialLoader createVillageTutorial(final Context context, int navMode) {
        return createGameView(context, navMode);
    }

    /**
     * Tiles are assumed to be Building instances; any other item type fails the cast.
     */
    @Override
    public void onTileTap(Object item) {
        onVillageTap((Building) item);
    }

    @Override
    protected void onVillageStep(final GameStateView gameView, final View view) {
        // Maps each task index to its village hint; an index above 6 shows nothing.
        switch (taskIndex) {
            case 0:
                showTitleDialog(gameView, R.string.tutorial_step3_task1, R.string.tutorial_tap_on_the_building);
                showBuildingTutorial(gameView, "NH");
                break;
            case 1:
                // The previous building highlight is cleared because this task points at a button
                // instead.
                gameView.highlightBuilding((AccountBuildingResponse) null);
                showTitleDialog(gameView, R.string.tutorial_step3_task2, R.string.tutorial_tap_on_the_icon);
                // The quest button opens the quest screen, whose claim button is then bound by
                // bindQuestClaim under the same index.
                highlightButton(gameView, R.id.btn_quest_village, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((NeighbourhoodNavigator) villageTutorial).openQuestStep3();
                    }
                });
                break;
            case 2:
                showTitleDialog(gameView, R.string.tutorial_step3_task3, R.string.tutorial_tap_on_the_building);
                showBuildingTutorial(gameView, "CC");
                break;
            case 3:
                showTitleDialog(gameView, R.string.tutorial_step3_task4, R.string.tutorial_tap_to_continue);
                // Task 3 only waits for a tap anywhere, which then leads to the boost button
                // highlight.
                waitForTouch(gameView, view);
                break;
            case 4:
                showTitleDialog(gameView, R.string.tutorial_step3_task5, R.string.tutorial_tap_on_the_slot);
                showBuildingTutorialByName(gameView, "building_slot_infantry.png");
                break;
            case 5:
                // Task 5 highlights the boost button after a delay, and that boost converts the
                // infantry slot into a finished building.
                scheduleBoostHighlight(gameView, view);
                break;
            case 6:
                highlightRestorableBuilding(gameView);
                break;
            default:
        }
    }

    /**
     * If no building qualifies, the null result is passed on to both highlight calls; with no game
     * state only the view highlight is cleared.
     */
    private void highlightRestorableBuilding(GameStateView gameView) {
        GameStateResponse response = (GameStateResponse) gameView.getGameState();
        if (response != null) {
            AccountBuildingResponse restorableBuilding = findRestorableBuilding(response);
            highlightBuilding(gameView, restorableBuilding);
            gameView.highlightBuilding(restorableBuilding);
        } else {
            gameView.highlightBuilding((AccountBuildingResponse) null);
        }
    }

    /**
     * The listener handles the first blocked touch, then replaces itself with NONE so later
     * touches do not close the dialog or re-highlight again.
     */
    private void waitForTouch(final GameStateView gameView, final View view) {
        gameView.highlightBuilding((AccountBuildingResponse) null);
        ShowcaseManager.getInstance().setEventListener(new SimpleShowcaseEventListener() {
            @Override
            public void onShowcaseViewTouchBlocked(MotionEvent event) {
                closeHelpDialog(true);
                ShowcaseManager.getInstance().setEventListener(NONE);
                highlightBoostButton(gameView);
                view.requestLayout();
            }
        });
    }


    /**
     * Completes the CC building locally, and calls nextTask before startTutorialStep so the
     * restarted step runs onVillageStep with the next index.
     */
    private void highlightBoostButton(final GameStateView gameView) {
        highlightButton(gameView, R.id.boost_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameView.clearTutorial();
                AccountBuildingResponse ccBuilding = findBuildingByTitle("CC");
                completeBuilding(ccBuilding);
                nextTask();
                postEmptyBooster();
                startTutorialStep((TutorialView) gameView);
            }
        });
    }

    /**
     * Waits 500 ms before highlighting. Any earlier pending runnable is removed first, so two
     * quick calls highlight the button once.
     */
    private void scheduleBoostHighlight(final GameStateView gameView, final View view) {
        gameView.highlightBuilding((AccountBuildingResponse) null);
        if (pendingRunnable != null) {
            view.removeCallbacks(pendingRunnable);
        }
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                highlightButton(gameView, R.id.boost_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gameView.clearTutorial();
                        setupInfantrySlot();
                        nextTask();
                        postEmptyBooster();
                        startTutorialStep((TutorialView) gameView);
                    }
                });
                view.requestLayout();
            }
        };
        view.postDelayed(pendingRunnable, 500);
    }

    /**
     * Returns the first AR building, in list order, whose filling degree is exactly 0, or null
     * when none exists or the response is null.
     */
    private AccountBuildingResponse findRestorableBuilding(GameStateResponse response) {
        if (response != null) {
            for (AccountBuildingResponse building : response.getBuildings()) {
                if ("AR".equals(building.getType()) && building.getFillingDegree() == 0) {
                    return building;
                }
            }
        }
        return null;
    }

    /**
     * Each task accepts one kind of building. For example, at index 2 only a CC tap opens the
     * command center details, and any other tap calls showUnavailable. Indices 1, 3 and 5 accept
     * no building taps.
     */
    public void onVillageTap(Building building) {
        String buildingName = building.getName();
        String buildingType = building.getType();
        // taps the current step does not expect close the current hint
        boolean unhandled = true;

        switch (taskIndex) {
            case 0:
                if ("NH".equals(buildingType)) {
                    showCurrentHighlight();
                    ((NeighbourhoodNavigator) villageTutorial).openNeighbourhood(buildingName, buildingType);
                    unhandled = false;
                }
                break;
            case 2:
                if ("CC".equals(buildingType)) {
                    showCurrentHighlight();
                    ((NeighbourhoodNavigator) villageTutorial).openCommandCenterDetails(buildingName, buildingType);
                    unhandled = false;
                }
                break;
            case 4:
                // The slot is matched by a substring of its image name rather than by type,
                // because before construction it has no AR type yet.
                if (building.getImage().contains("building_slot_infantry.png")) {
                    showCurrentHighlight();
                    ((NeighbourhoodNavigator) villageTutorial).openBuildingDetailsList(buildingName, buildingType);
                    unhandled = false;
                }
                break;
            case 6:
                // Uses the same test as findRestorableBuilding, so only the highlighted building
                // opens.
                if ("AR".equals(buildingType) && building.getFillingDegree() == 0) {
                    showCurrentHighlight();
                    ((NeighbourhoodNavigator) villageTutorial).openMilitaryBuildingDetails(buildingName, buildingType);
                    unhandled = false;
                }
                break;
        }
        if (unhandled) {
            showUnavailable();
        }
    }

    @Override
    protected void setupDialogButtons(EndTurnReportView fragment, View footerButtons) {
        super.setupDialogButtons(fragment, footerButtons);
    }

    @Override
    protected void onTutorialStep(final TutorialView fragment, final View footerButtons) {
        // Binds buttons on the screen opened for the current task; indices 3 and 5 open no screen
        // and bind nothing here.
        switch (taskIndex) {
            case 0:
                bindNeighbourhoodFinish(fragment, footerButtons);
                break;
            case 1:
                bindQuestClaim(fragment, footerButtons);
                break;
            case 2:
                bindConstructionOrder(fragment);
                break;
            case 4:
                bindSlotUnit(fragment, footerButtons);
                break;
            case 6:
                bindRestoreArmy(fragment, footerButtons);
                break;
        }
    }

    /**
     * Only a QuestDetailFragment is bound. The click forwards the claim button to the fragment's
     * own handler. After a 1000 ms delay it advances the task, posts the rewards of the quest held
     * in the fragment's tutorial arguments, and dismisses the screen. The Handler is created on
     * the thread running the click.
     */
    private void bindQuestClaim(final TutorialView fragment, View footerButtons) {
        if (fragment instanceof QuestDetailFragment) {
            final QuestDetailFragment questItemView = (QuestDetailFragment) fragment;
            questItemView.highlightTarget();
            final View questItem = footerButtons.findViewById(R.id.button_claim);
            showButtonHighlight(fragment, R.id.button_claim, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.clearTutorial();
                    questItemView.onClick(questItem);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nextTask();
                            postQuestRewards((QuestResponse) questItemView.getTutorialArgs());
                            fragment.dismissView();
                        }
                    }, 1000);
                }
            });
        }
    }

    /**
     * Nothing is highlighted unless the neighbourhood arguments carry build progress, because the
     * finish cost comes from that progress.
     */
    private void bindNeighbourhoodFinish(final TutorialView fragment, final View footerButtons) {
        if (fragment instanceof NeighbourhoodView) {
            NeighbourhoodView neighbourhoodView = (NeighbourhoodView) fragment;
            final NeighbourhoodResponse neighbourhood = (NeighbourhoodResponse) neighbourhoodView.getTutorialArgs();
            if (neighbourhood != null && neighbourhood.getProgress() != null) {
                fragment.highlightTarget();
                showUpgradeProgress(footerButtons, neighbourhood);
                showButtonHighlight(fragment, R.id.btn_construction_finish_now, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.clearTutorial();
                        AccountBuildingResponse building = findBuildingByTitle("NH");

                        completeBuilding(building);

                        nextTask();
                        // Posts the instant-finish cost as a negative amount of reward kind 2,
                        // e.g. a cost of 15 posts -15.
                        postRewards(new RewardItem(2, -neighbourhood.getProgress().getInstantFinishCost()));
                        fragment.dismissView();
                    }
                });
            }
        }
    }

    /**
     * Fills the upgrade widget with the available amount, the cost and the number of instant
     * finishes left.
     */
    private void showUpgradeProgress(final View footerButtons, final NeighbourhoodResponse neighbourhood) {
        BuildingProgress progress = neighbourhood.getProgress();
        BuildingInfoUpgrade upgradeView = (BuildingInfoUpgrade) footerButtons.findViewById(R.id.building_upgrade_change);
        upgradeView.setInstantFinish(progress.getAvailableDiamonds(), progress.getInstantFinishCost(), progress.getInstantFinishesLeft());
    }

    /**
     * On the command center screen the center footer button only advances. On the detail screen
     * the default tutorial is dismissed first. A click then advances, marks CC in progress with 1,
     * and posts a boost for the selected item's key. It applies the build costs and closes the
     * screen.
     */
    private void bindConstructionOrder(final TutorialView fragment) {
        if (fragment instanceof CommandCenterFragment) {
            highlightButtonAndAdvance(fragment, R.id.footer_button_center);
        } else if (fragment instanceof BuildingDetailFragment) {
            fragment.dismissTutorial();
            final BuildingListItem item = (BuildingListItem) ((BuildingDetailFragment) fragment).getTutorialArgs();
            if (item != null) {
                highlightButton(fragment, R.id.footer_button_center, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.clearTutorial();
                        nextTask();
                        markBuildingInProgress("CC", 1);
                        postBoost(item.getData().getKeyString(), 1);
                        applyBuildCosts();
                        fragment.dismissView();
                    }
                });
            }
        }
    }

    /**
     * Deducts fixed amounts by posting negative reward items.
     */
    private void applyBuildCosts() {
        postRewards(new RewardItem(4, -37), new RewardItem(5, -37), new RewardItem(6, -75));
    }

    /**
     * In the building list, the first AR item's position is passed on. For example, an AR item
     * third in the list gives position 2, and a list without AR binds nothing.
     */
    private void bindSlotUnit(final TutorialView fragment, final View footerButtons) {
        if (fragment instanceof BuildingListFragment) {
            BuildingList buildingList = (BuildingList) fragment.getTutorialArgs();
            if (buildingList != null) {
                int position = 0;
                for (BuildingListItem item : buildingList.getItems()) {
                    if (item.getData().getType().equals("AR")) {
                        setupListTutorial((BuildingListFragment) fragment, item, R.id.building_image, position);
                        break;
                    }
                    position++;
                }
            }
        } else if (fragment instanceof ConstructionView) {
            final BuildingListItem item = (BuildingListItem) ((ConstructionView) fragment).getTutorialArgs();
            if (item != null && item.getData().getType().equals("AR")) {
                fragment.dismissTutorial();
                // The explicit listener set next replaces whatever click listener that button
                // held, so the click advances, upgrades the slot with 1, boosts and deducts costs.
                highlightButtonAndAdvance(fragment, R.id.footer_button_center);
                footerButtons.findViewById(R.id.footer_button_center).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.clearTutorial();
                        nextTask();
                        markBuildingUpgrading("building_slot_infantry.png", 1);
                        postBoost(item.getData().getKeyString(), 1);
                        applyMinorCosts();
                        fragment.dismissView();
                    }
                });
            }
        }
    }

    /**
     * Deducts two fixed amounts through negative reward items.
     */
    private void applyMinorCosts() {
        postRewards(new RewardItem(5, -10), new RewardItem(6, -10));
    }

    /**
     * Turns the infantry slot into a level 1 AR building with state 0 that can be upgraded. It is
     * shifted 10 right and 100 up, so a slot at (200, 300) ends at (210, 200), and it is then
     * posted; nothing happens if no slot matches.
     */
    private void setupInfantrySlot() {
        AccountBuildingResponse slot = findBuildingByName("building_slot_infantry.png");
        if (slot != null) {
            slot.setIsFirstBuildingInProgress(false);
            slot.setState(0);
            slot.setType("AR");
            slot.setLevel(1);
            slot.setCanUpgrade(true);
            slot.setX(slot.getX() + 10);
            slot.setY(slot.getY() - 100);

            postBuilding(slot);
        }
    }

    /**
     * Touches on the pager and right arrow are blocked so the player stays on this building. If
     * the army is already full, the tutorial is cleared and only the title bar button is blocked.
     */
    private void bindRestoreArmy(final TutorialView fragment, View footerButtons) {
        if (fragment instanceof MilitaryBuildingFragment2) {
            final MilitaryBuildingFragment2 militaryFragment = (MilitaryBuildingFragment2) fragment;
            blockTouchOn(footerButtons, R.id.pager, R.id.right_arrow);
            if (!isArmyFullyRestored(militaryFragment)) {
                showButtonHighlight(fragment, R.id.restore_army, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRestoreArmyDialog(militaryFragment, footerButtons);
                    }
                });
            } else {
                fragment.clearTutorial();
                blockTouchOn(fragment.getView(), R.id.view_titlebar_button);
            }
        }
    }

    /**
     * Counts are compared with equals, e.g. 20 of 20 units counts as restored; model and legion
     * must be present.
     */
    private boolean isArmyFullyRestored(MilitaryBuildingFragment2 militaryFragment) {
        MilitaryBuildingResponse model = (MilitaryBuildingResponse) militaryFragment.getTutorialArgs();
        LegionResponse legion = model.getLegion();
        return legion.getUnitCount().equals(legion.getMaxUnitCount());
    }

    /**
     * Only the building_boosts button restores the army. Whenever the dialog is dismissed while
     * the army is still short, the restore button is highlighted again so it can be reopened. This
     * repeats until a restore succeeds.
     */
    private void showRestoreArmyDialog(final MilitaryBuildingFragment2 militaryFragment, final View footerButtons) {
        MilitaryBuildingResponse model = (MilitaryBuildingResponse) militaryFragment.getTutorialArgs();
        final int armyRestorePrice = model.getArmyRestorePrice();
        RestoreArmyDialog dialog = RestoreArmyDialog.newInstance(footerButtons.getContext(),
                armyRestorePrice, 0, 0, 500,
                "", false, true, new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle args, int id) {
                        switch (id) {
                            case R.id.building_boosts:
                                restoreArmy(militaryFragment, armyRestorePrice);
                                break;
                            default:
                        }
                    }
                });

        dialog.setDismissListener(new CommonDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                if (!isArmyFullyRestored(militaryFragment)) {
                    highlightButton(militaryFragment, R.id.restore_army, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRestoreArmyDialog(militaryFragment, footerButtons);
                        }
                    });
                }
            }
        });
        dialog.show(militaryFragment.getFragmentManager(), "RestoreArmyDialog");
    }

    /**
     * The legion is filled first, so a later dismiss check finds the army restored and does not
     * highlight again. The price is deducted as reward kind 2. The village tutorial step id then
     * moves to the current level plus one.
     */
    private void restoreArmy(MilitaryBuildingFragment2 militaryFragment, int price) {
        resetLegionState(militaryFragment);
        refillArmyBuilding();
        postRewards(new RewardItem(2, -price));
        militaryFragment.clearTutorial();
        blockTouchOn(militaryFragment.getView(), R.id.view_titlebar_button);
        TutorialManager.getVillageTutorial().setStepId(VillageTutorialDispatcher.getCurrentLevel() + 1);
    }

    /**
     * A filling degree of 20 means this building no longer matches findRestorableBuilding, which
     * needs 0.
     */
    private void refillArmyBuilding() {
        AccountBuildingResponse building = findRestorableBuilding(gameState);
        if (building != null) {
            building.setFillingDegree(20);
            postBuilding(building);
        }
    }

    /**
     * Sets the unit count to its maximum and pushes the changed model back to the fragment so it
     * redraws.
     */
    private void resetLegionState(MilitaryBuildingFragment2 militaryFragment) {
        MilitaryBuildingResponse model = (MilitaryBuildingResponse) militaryFragment.getTutorialArgs();
        LegionResponse legion = model.getLegion();
        legion.setUnitCount(legion.getMaxUnitCount());
        militaryFragment.onDataUpdated(model);
    }
}
