/*
 * Runs the village tutorial, one handler per step id from 1 to 7, and keeps the current handler
 * and level in static fields. show() first calls updateLevel, which creates a new handler only
 * when the step moves forward or no handler exists. It then asks whichever handler is current to
 * start its step on the given view.
 */
package org.pelrirel.android.seasons.tutorial2;

import org.pelrirel.android.seasons.tutorial.ResearchTutorial;
import org.pelrirel.android.seasons.tutorial.BuildingTutorial;
import org.pelrirel.android.seasons.tutorial.TutorialBase;
import org.pelrirel.android.seasons.tutorial.TutorialStep4;
import org.pelrirel.android.seasons.tutorial.TutorialStep2;
import org.pelrirel.android.seasons.tutorial.TutorialEndStep;
import org.pelrirel.android.seasons.tutorial.TutorialVillageStep;
import org.pelrirel.android.seasons.tutorial.TutorialController;
import org.pelrirel.api.seasons.model.VillageTutorialData;

public final class VillageTutorialDispatcher {
    private static int currentLevel;
    private static TutorialBase currentHandler;

    public static void show(TutorialView view, VillageTutorialData tutorialData) {
        updateLevel(view, tutorialData);
        if (currentHandler != null) {
            currentHandler.startTutorialStep(view);
        }
    }

    private static void updateLevel(TutorialView view, VillageTutorialData tutorialData) {
        int stepId = tutorialData.getStepId();
        // Levels only move forward. At level 3 with handler present, data for step 2 keeps the
        // step 3 handler. After reset(), the handler is null, so the data's step is used even if
        // it is lower.
        if (currentLevel < stepId || currentHandler == null) {
            hideCurrent();
            currentLevel = stepId;
            // This local shadows the static field; the field is assigned only after
            // startVillageTutorial has run.
            TutorialBase currentHandler = createHandler(stepId);
            // A step with no handler still updates currentLevel but leaves no handler, so the next
            // show retries.
            if (currentHandler != null) {
                currentHandler.startVillageTutorial(view, tutorialData);
            }
            VillageTutorialDispatcher.currentHandler = currentHandler;
        }
    }

    private static TutorialBase createHandler(int stepId) {
        TutorialBase handler = null;
        switch (stepId) {
            case 1:
                handler = new BuildingTutorial();
                break;
            case 2:
                handler = new TutorialStep2();
                break;
            case 3:
                handler = new TutorialController();
                break;
            case 4:
                handler = new TutorialStep4();
                break;
            case 5:
                handler = new ResearchTutorial();
                break;
            case 6:
                handler = new TutorialVillageStep();
                break;
            case 7:
                handler = new TutorialEndStep();
                break;
        }
        return handler;
    }

    private static void hideCurrent() {
        if (currentHandler != null) {
            currentHandler.reset();
        }
    }

    public static int getCurrentLevel() {
        return currentLevel;
    }

    /**
     * Clears only the handler; currentLevel keeps its value.
     */
    static void reset() {
        currentHandler = null;
    }
}
