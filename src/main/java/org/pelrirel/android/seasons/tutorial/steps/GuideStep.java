/*
 * Base of all tutorial steps. It records the page it marks, marks a button, a list row or a
 * village building, and keeps a 10-second timeout on a Handler that ends the whole guide. A mark
 * sets the page, installs a listener, shows the hint and calls scheduleTimeout; the listener or
 * the timeout later undoes it. finishStep resets GuideManager and QuestQueue before resetting the
 * step. Subclasses decide in apply and applyToVillage which page gets which mark, and call
 * advanceTask when a task is done.
 */
package org.pelrirel.android.seasons.tutorial.steps;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.pelrirel.android.seasons.custom.view.village.Building;
import org.pelrirel.android.seasons.custom.view.village.MapView;
import org.pelrirel.android.seasons.custom.view.village.VillageView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.guide.GuideManager;
import org.pelrirel.android.seasons.guide.QuestQueue;
import org.pelrirel.android.seasons.view.BaseListView;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

public abstract class GuideStep {

    /**
     * The page that currently carries this step's hint; resetPage clears the tutorial on it.
     */
    private BaseViewFragment currentPage;
    /**
     * Created on first use. new Handler() binds to the calling thread's Looper, so first use must
     * happen on a thread that has one.
     */
    private Handler handler;
    /**
     * Only the latest timeout is tracked, so cancelPending removes just that one.
     */
    private Runnable pendingRunnable;

    /**
     * Looks up the head task's building by key string. When the village has no such building, that
     * task is dropped and the next one is tried, recursing until a building is found or the quest
     * stops being active. Example: with tasks [A, B] and only B present, A is skipped and B is
     * highlighted.
     */
    public void applyToVillage(GameStateView gameStateView) {
        AccountBuildingResponse building = findBuildingById(getTaskName(),
                                                            ((GameStateResponse) gameStateView.getTutorialArgs())
                                                                    .getBuildings());
        if (building != null) {
            applyResponse(gameStateView, building);
        } else {
            QuestQueue.getInstance().completeTask();
            if (QuestQueue.hasActiveTask()) {
                applyToVillage(gameStateView);
            } else {
                finishStep();
            }
        }
    }

    /**
     * The page is set before highlighting, so resetPage and the timeout can later remove the
     * highlight.
     */
    void applyResponse(final GameStateView view, AccountBuildingResponse building) {
        setPage(view);
        bindMapTapListener(view);
        view.highlightBuilding(building);
        scheduleTimeout();
    }

    /**
     * Replaces the village's tap listener with one that forwards to the view. A tap or press first
     * cancels the timeout, puts the view back as the listener and removes the highlight; a release
     * is only forwarded.
     */
    private void bindMapTapListener(final GameStateView view) {
        View root = view.getView();
        if (root != null) {
            final VillageView village = (VillageView) root.findViewById(R.id.village_main_view);
            village.setOnTileTapListener(new MapView.TileTapListener<Building>() {

                private void finishTap() {
                    cancelPending();
                    village.setOnTileTapListener(view);
                    view.highlightBuilding(null);
                }

                @Override
                public void onTileTap(Building tapped) {
                    finishTap();
                    view.onTileTap(tapped);
                }

                @Override
                public void onTileDown(Building tapped) {
                    finishTap();
                    view.onTileDown(tapped);
                }

                @Override
                public void onTileUp(Building tapped) {
                    view.onTileUp(tapped);
                }
            });
        }
    }

    /**
     * Matches on key string and skips null keys; with no match the result is null.
     */
    AccountBuildingResponse findBuildingById(String id, List<AccountBuildingResponse> buildings) {
        for (AccountBuildingResponse building : buildings) {
            String compareId = building.getKeyString();
            if (compareId != null && compareId.equals(id)) {
                return building;
            }
        }
        return null;
    }

    /**
     * Same search as above, but it matches on building type instead of key.
     */
    AccountBuildingResponse findBuildingByName(String name, List<AccountBuildingResponse> buildings) {
        for (AccountBuildingResponse building : buildings) {
            String compareName = building.getType();
            if (compareName != null && compareName.equals(name)) {
                return building;
            }
        }
        return null;
    }

    /**
     * The runnable sets the field back to null when it runs, so afterwards cancelPending has
     * nothing to remove.
     */
    private Runnable createPendingRunnable() {
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                resetPage();
                clearPage();
                pendingRunnable = null;
                finishStep();
            }
        };
        return pendingRunnable;
    }

    // Ends the step when nothing happens within 10 seconds.
    void scheduleTimeout() {
        // Cancelling first keeps a single timeout alive, and each new mark restarts the full 10
        // seconds.
        cancelPending();
        getHandler().postDelayed(createPendingRunnable(), 10000L);
    }

    /**
     * For a GameStateView, the building highlight is removed along with the tutorial hint.
     */
    protected void resetPage() {
        BaseViewFragment fragment = getPage();
        if (fragment != null) {
            fragment.clearTutorial();
            if (fragment instanceof GameStateView) {
                ((GameStateView) fragment).highlightBuilding(null);
            }
        }
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    protected void cancelPending() {
        if (handler != null && pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
    }

    /**
     * Marks a list row with an arrow and starts the timeout, the same way the button helpers do.
     */
    void setBuildingImage(BaseListView page, int layoutId, int position) {
        setPage(page);
        page.showArrowAt(layoutId, position);
        scheduleTimeout();
    }

    /**
     * The default listener only clears the hint and the timeout. It stays attached and neither
     * ends nor advances the step.
     */
    void tapButton(BaseViewFragment page, int layoutId) {
        tapButtonWithListener(page, layoutId, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resetPage();
                cancelPending();
                return false;
            }
        });
    }

    protected void tapButtonWithListener(BaseViewFragment page, int layoutId, View.OnTouchListener listener) {
        tapButtonIfVisible(page, layoutId, true, listener);
    }

    /**
     * With no root view nothing happens, and a missing or hidden button ends the guide. The
     * listener replaces any touch listener the button already had.
     */
    protected void tapButtonIfVisible(BaseViewFragment page, int buttonId, boolean showHint, View.OnTouchListener listener) {
        if (page.getView() != null) {
            View view = page.getView().findViewById(buttonId);
            if (view != null && view.getVisibility() == View.VISIBLE) {
                setPage(page);
                if (listener != null) {
                    view.setOnTouchListener(listener);
                }
                page.setHintVisible(buttonId, showHint);
                scheduleTimeout();
            } else {
                finishStep();
            }
        }
    }

    public abstract void apply(BaseViewFragment response);

    /**
     * Order matters: resetPage needs the recorded page, so clearPage must come last.
     */
    public void reset() {
        resetPage();
        cancelPending();
        clearPage();
    }

    private void clearPage() {
        currentPage = null;
    }

    protected void setPage(BaseViewFragment page) {
        currentPage = page;
    }

    protected BaseViewFragment getPage() {
        return currentPage;
    }

    /**
     * GuideManager.reset resets the step it still holds. The extra reset covers this step when
     * GuideManager no longer holds it.
     */
    void finishStep() {
        GuideManager.reset();
        reset();
    }

    /**
     * Drops the head task. When none remain the guide ends; otherwise the step stays and waits for
     * the next page.
     */
    void advanceTask() {
        cancelPending();
        QuestQueue.getInstance().completeTask();
        if (!QuestQueue.hasActiveTask()) {
            finishStep();
        }
    }

    int getTaskIndex() {
        return QuestQueue.getInstance().getIndex();
    }

    String getTaskName() {
        return QuestQueue.getInstance().getTaskTitle();
    }
}
