/*
 * Runs a tutorial step that guides the player through raising the building named by getTaskName to
 * the level given by getTaskIndex. On the village screen it completes tasks whose building is
 * missing or already at that level. Otherwise it passes the building to applyResponse and arms the
 * boost button when the first boost in progress is for that building. On later screens, apply
 * highlights the building in the list, arms the finish-now or footer button, or finishes the step
 * when a different building is shown. A finish-now tap can set skipNextUpdate, which makes apply
 * ignore screens until the next village pass clears it.
 */
package org.pelrirel.android.seasons.tutorial.steps;

import android.view.MotionEvent;
import android.view.View;

import com.google.api.client.json.GenericJson;

import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.guide.QuestQueue;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.boost.BuildingBoostFragment;
import org.pelrirel.android.seasons.view.building.BuildingListFragment;
import org.pelrirel.android.seasons.view.building.ConstructionView;
import org.pelrirel.android.seasons.view.building2.BuildingDetailFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.BuildingList;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.ItemResponse;
import org.pelrirel.api.seasons.model.VillageBoostInProgressResponse;
import org.pelrirel.api.seasons.model.VillageBoosterResponse;

public class BuildingStep2 extends BuildingStep {

    /**
     * Shared between the finish-now listener, which sets it, applyToVillage, which clears it, and
     * apply, which does nothing while it is true.
     */
    private boolean skipNextUpdate = false;

    @Override
    public void applyToVillage(final GameStateView gameStateView) {
        skipNextUpdate = false;
        String buildingKey = getTaskName();
        GameStateResponse gameState = (GameStateResponse) gameStateView.getTutorialArgs();
        AccountBuildingResponse accountBuilding = findBuildingById(buildingKey, gameState.getBuildings());
        // Example: with a task index of 3 and a building at level 3, the level counts as reached,
        // so the task is completed. The method then runs again for whatever task QuestQueue now
        // reports, and stops when no task is active or a building still needs work.
        if (accountBuilding == null || isLevelReached(accountBuilding.getLevel())) {
            QuestQueue.getInstance().completeTask();
            if (QuestQueue.hasActiveTask()) {
                applyToVillage(gameStateView);
            } else {
                finishStep();
            }
        } else {
            applyResponse(gameStateView, accountBuilding);
            applyBoosterSlot(gameStateView, buildingKey);
        }
    }

    private void applyBoosterSlot(GameStateView gameStateView, String taskKey) {
        GameStateResponse gameState = (GameStateResponse) gameStateView.getTutorialArgs();
        VillageBoosterResponse booster = gameState.getVillageBooster();
        String key = getBoostKey(booster);
        // getBoostKey returns null when no boost is in progress, so equals fails and no listener
        // is added.
        if (taskKey.equals(key)) {
            boolean active = isBoostActive(booster);
            View view = gameStateView.getView();
            if (view != null) {
                View firstRow = view.findViewById(R.id.first_row);
                addBoostListener(firstRow, active);
            }
        }
    }

    private void addBoostListener(View firstRow, final boolean advance) {
        // Fires on the first touch event of any kind, then removes itself, so the tutorial reacts
        // once per arming.
        firstRow.findViewById(R.id.boost_button).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resetPage();
                cancelPending();
                // The task advances here only when the first boost in progress is a free boost.
                if (advance) {
                    advanceTask();
                }
                v.setOnTouchListener(null);
                // Returning false leaves the touch unconsumed, so the button still performs its
                // own action.
                return false;
            }
        });
    }

    private boolean isBoostActive(VillageBoosterResponse booster) {
        boolean active = false;
        // Only the first entry of the in-progress list is checked; a null or empty list gives
        // false.
        if (booster != null && booster.getBuildingInProgress() != null && !booster.getBuildingInProgress().isEmpty()) {
            VillageBoostInProgressResponse build = booster.getBuildingInProgress().get(0);
            active = build.getIsFreeBoost();
        }
        return active;
    }

    private String getBoostKey(VillageBoosterResponse booster) {
        String boostKey = null;
        if (booster != null && booster.getBuildingInProgress() != null && !booster.getBuildingInProgress().isEmpty()) {
            VillageBoostInProgressResponse build = booster.getBuildingInProgress().get(0);
            boostKey = build.getKey();
        }
        return boostKey;
    }

    private boolean isLevelReached(int level) {
        // Example: with a task index of 5, levels 5 and above count as reached and level 4 does
        // not.
        return level >= getTaskIndex();
    }

    @Override
    public void apply(final BaseViewFragment fragment) {
        if (!skipNextUpdate) {
            if (fragment instanceof BuildingBoostFragment) {
                // On the boost screen, a finish-now tap both advances the task and sets
                // skipNextUpdate, and the listener is attached with a delay.
                addFinishNowButton(fragment, true, true);
            } else if (fragment instanceof BuildingListFragment) {
                BuildingListFragment listFragment = (BuildingListFragment) fragment;
                String buildingId = getTaskName();
                // The list model is cast to BuildingList; any other tutorial args type here would
                // throw a ClassCastException.
                highlightBuildingItem(listFragment, ((BuildingList) listFragment.getTutorialArgs()).getItems(), buildingId);
            } else {
                String buildingKey = getTaskName();
                GenericJson model = fragment.getTutorialArgs();
                String key = getBuildingKey(fragment.getArguments(), model);
                // Any screen showing a different building ends the step.
                if (buildingKey.equals(key)) {
                    if (isBuildingUpgrading(model)) {
                        // finishHere is true when the progress is free-boosted or has no time
                        // reduce items. A tap then advances the task and suppresses updates until
                        // the next village pass.
                        boolean finishHere = !getBuildingNameFrom(model);
                        addFinishNowButton(fragment, false, finishHere);
                    } else if (needsUpgradeCheck(fragment)) {
                        addFooterListener(fragment);
                    } else {
                        finishStep();
                    }
                } else {
                    finishStep();
                }
            }
        }
    }

    private void addFooterListener(final BaseViewFragment fragment) {
        tapButtonWithListener(fragment, R.id.footer_button_center, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setOnTouchListener(null);
                resetPage();
                cancelPending();
                return false;
            }
        });
    }

    private void addFinishNowButton(final BaseViewFragment fragment, boolean withDelay, final boolean skipUpdate) {
        tapButtonIfVisible(fragment, R.id.btn_construction_finish_now, withDelay, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setOnTouchListener(null);
                resetPage();
                cancelPending();
                skipNextUpdate = skipUpdate;
                if (skipUpdate) {
                    advanceTask();
                }
                return false;
            }
        });
    }

    /**
     * @return true if the building progress is not boosted for free and has time reduce items
     */
    private boolean getBuildingNameFrom(GenericJson model) {
        boolean showLevel = false;
        if (model.containsKey("progress")) {
            BuildingProgress progress = (BuildingProgress) model.get("progress");
            boolean isFreeBoost = progress.getIsFreeBoost();
            List<ItemResponse> timeReduceItems = progress.getTimeReduceItems();
            showLevel = !isFreeBoost && timeReduceItems != null && !timeReduceItems.isEmpty();
        }
        return showLevel;
    }

    /**
     * @return true if there is an upgrade in progress;
     * false otherwise
     */
    private boolean isBuildingUpgrading(GenericJson model) {
        if (model.containsKey("progress")) {
            BuildingProgress progress = (BuildingProgress) model.get("progress");
            // Progress states 1 and 2 count as upgrading. Any other state, or a model with no
            // progress key, does not.
            switch (progress.getState()) {
                case 1:
                case 2:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * @return true if view is not building detail/construction;
     * otherwise returns true if upgrade for the building is available
     */
    private boolean needsUpgradeCheck(BaseViewFragment fragment) {
        return !isBuildingView(fragment) || isUpgradeAvailable(fragment.getTutorialArgs());
    }

    /**
     * @return true if upgrade is available for the building
     */
    private boolean isUpgradeAvailable(GenericJson model) {
        BuildingListItem item = null;
        // The model may itself be the list item or carry one under the "upgrade" key. Otherwise,
        // or when the item reports unavailable, the result is false.
        if (model instanceof BuildingListItem) {
            item = (BuildingListItem) model;
        } else if (model.containsKey("upgrade")) {
            item = (BuildingListItem) model.get("upgrade");
        }
        return item != null && item.getAvailable();
    }

    /**
     * @return true if view is BuildingDetailFragment or ConstructionView;
     * false otherwise
     */
    private boolean isBuildingView(BaseViewFragment fragment) {
        return fragment instanceof BuildingDetailFragment ||
                fragment instanceof ConstructionView;
    }

}
