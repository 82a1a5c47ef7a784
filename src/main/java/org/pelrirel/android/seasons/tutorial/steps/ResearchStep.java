/*
 * Runs a tutorial step that takes the player through starting and finishing one research, whose
 * key is the first step in QuestQueue. On a research building screen it either arms finish-now for
 * the matching research in progress or highlights the matching entry in the research list. On the
 * single-research screen, a footer tap sets skipNextUpdate, which stops further highlighting until
 * the matching research is seen in progress. The boost screen arms finish-now and always advances
 * the task. Any other screen, or a key that matches no listed research, finishes the step.
 */
package org.pelrirel.android.seasons.tutorial.steps;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.guide.QuestQueue;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.boost.ResearchBoostFragment;
import org.pelrirel.android.seasons.view.buildings.ResearchBuildingView;
import org.pelrirel.android.seasons.view.buildings.ResearchFragment;
import org.pelrirel.api.seasons.model.ItemResponse;
import org.pelrirel.api.seasons.model.ResearchBuildingResponse;
import org.pelrirel.api.seasons.model.ResearchListItem;
import org.pelrirel.api.seasons.model.ResearchProgress;
import org.pelrirel.api.seasons.model.ResearchResponse;

public class ResearchStep extends GuideStep {

    @Override
    public void apply(final BaseViewFragment fragment) {
        if (fragment instanceof ResearchBoostFragment) {
            addFinishNowListener(fragment, true);
        } else if (fragment instanceof ResearchBuildingView) {
            ResearchBuildingView researchBuilding = (ResearchBuildingView) fragment;
            ResearchBuildingResponse buildingResponse = (ResearchBuildingResponse) researchBuilding.getTutorialArgs();
            // When the matching research is in progress, the skip flag is cleared. The task
            // advances on the finish-now tap only when the research is free-boosted or has no time
            // reduce items.
            if (isCurrentResearch(buildingResponse)) {
                skipNextUpdate = false;
                addFinishNowListener(researchBuilding, !isResearchRunning(buildingResponse.getResearchInProgress().getProgress()));
            } else if (!skipNextUpdate) {
                highlightCurrentResearch(researchBuilding, buildingResponse);
            }

        } else if (fragment instanceof ResearchFragment) {
            applyResearchFragment((ResearchFragment) fragment);
        } else {
            finishStep();
        }

    }

    /**
     * @return true if the research is not boosted for free and has time reduce items;
     *         false otherwise
     */
    private boolean isResearchRunning(ResearchProgress researchProgress) {
        List<ItemResponse> timeReduceItems = researchProgress.getTimeReduceItems();
        return !researchProgress.getIsFreeBoost() && timeReduceItems != null && !timeReduceItems.isEmpty();
    }

    /**
     * Unlike the building step, this listener clears the fragment's tutorial state instead of
     * resetting the page. It removes itself and returns false, so the button's own action still
     * runs.
     */
    private void addFinishNowListener(final BaseViewFragment fragment, final boolean advance) {
        tapButtonWithListener(fragment, R.id.finish_now_research_button, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setOnTouchListener(null);
                fragment.clearTutorial();
                cancelPending();
                if (advance) {
                    advanceTask();
                }
                return false;
            }
        });
    }

    /**
     * @return true if the research in progress is the one of the current step
     */
    private boolean isCurrentResearch(ResearchBuildingResponse building) {
        String pendingKey = createPendingRunnable();
        ResearchResponse inProgress = building.getResearchInProgress();
        // getData is not null-checked here; only the in-progress research itself may be null.
        return inProgress != null && inProgress.getData().getKeyString().equals(pendingKey);
    }

    /**
     * Highlights the research that matches the current step
     */
    private void highlightCurrentResearch(ResearchBuildingView researchBuilding, ResearchBuildingResponse buildingResponse) {
        String pendingKey = createPendingRunnable();
        final List<ResearchListItem> researches = buildingResponse.getResearches();
        highlightResearchItem(researchBuilding, researches, pendingKey);
    }

    private String createPendingRunnable() {
        // Returns the first step key from QuestQueue rather than a runnable; every key comparison
        // in this class uses it.
        return QuestQueue.getInstance().getFirstStep();
    }

    /**
     * Set only by the footer tap in applyResearchFragment, and cleared only when isCurrentResearch
     * matches.
     */
    private boolean skipNextUpdate = false;

    private void applyResearchFragment(final ResearchFragment fragment) {
        String pendingKey = createPendingRunnable();
        ResearchListItem item = (ResearchListItem) fragment.getTutorialArgs();
        String researchKey = item.getData().getKeyString();
        if (researchKey.equals(pendingKey)) {
            tapButtonWithListener(fragment, R.id.footer_button_center, new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    resetPage();
                    cancelPending();
                    // This listener does not remove itself, so every touch on the footer repeats
                    // the reset and sets the flag again.
                    skipNextUpdate = true;
                    return false;
                }
            });
        } else {
            finishStep();
        }
    }

    private void highlightResearchItem(final ResearchBuildingView fragment, List<ResearchListItem> researches, String researchKey) {
        // The index passed to setBuildingImage is the research's position in the list. Example: a
        // matching third entry gives index 2.
        for (int i = 0; i < researches.size(); i++) {
            if (researches.get(i).getData().getKeyString().equals(researchKey)) {
                setBuildingImage(fragment, R.id.research_image, i);
                return;
            }
        }
        // Reached only when no research matches the key, which ends the step.
        finishStep();
    }

}
