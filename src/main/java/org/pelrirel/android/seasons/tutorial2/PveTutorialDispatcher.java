/*
 * Chooses and runs the handler for each step of the PvE tutorial. getHandlerClass maps the step id
 * to a handler class, and several ids share one class. createHandler reuses the previously created
 * handler when it is of that class; otherwise it releases the old one and creates a new one. Only
 * a WeakReference keeps the handler cached, so once nothing else holds it, it may be collected and
 * a fresh one created even for the same step.
 */
package org.pelrirel.android.seasons.tutorial2;

import java.lang.ref.WeakReference;

import org.pelrirel.android.seasons.tutorial.step.TutorialStepHandler;
import org.pelrirel.android.seasons.tutorial.step.BattleStepHandler;
import org.pelrirel.android.seasons.tutorial.step.FortressStepHandler;
import org.pelrirel.android.seasons.tutorial.step.PveMapStepHandler;
import org.pelrirel.android.seasons.tutorial.step.FoodAidStepHandler;
import org.pelrirel.android.seasons.tutorial.step.ProvinceOutpostStepHandler;
import org.pelrirel.android.seasons.tutorial.step.VillageStepHandler;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.PVETutorialData;

class PveTutorialDispatcher {
    /**
     * Static and shared across all screens; reset() and hideHandler() act on it.
     */
    private static WeakReference<TutorialStepHandler> handlerRef;

    /**
     * The view must also be a BaseViewFragment, or the cast below throws.
     */
    static void show(TutorialView view, PVETutorialData tutorialData) {
        int stepId = tutorialData.getStepId();

        TutorialStepHandler handler = createHandler(stepId);

        if (handler != null) {
            handler.apply((BaseViewFragment) view, tutorialData);
        }
    }

    // Reuses the cached handler while it still matches the step, otherwise creates a new one.
    private static TutorialStepHandler createHandler(int stepId) {
        TutorialStepHandler handler = handlerRef != null ? handlerRef.get() : null;

        Class<? extends TutorialStepHandler> clazz = getHandlerClass(stepId);
        // Step 12 after step 2 both map to PveMapStepHandler, so the same instance is reused. A
        // step with no mapping leaves whatever handler is cached, which may be null.
        if (clazz != null && (handler == null || !clazz.isInstance(handler))) {
            try {
                handler = clazz.newInstance();
                // Runs only after construction succeeds, so a failed newInstance leaves the old
                // handler cached and unreleased.
                hideHandler();
                handlerRef = new WeakReference<>(handler);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return handler;
    }

    private static Class<? extends TutorialStepHandler> getHandlerClass(int stepId) {
        Class<? extends TutorialStepHandler> clazz = null;
        switch (stepId) {
            case 1:
                clazz = VillageStepHandler.class;
                break;
            case 2:
            case 12:
                clazz = PveMapStepHandler.class;
                break;
            case 3:
            case 13:
                clazz = ProvinceOutpostStepHandler.class;
                break;
            case 4:
            case 8:
                clazz = FortressStepHandler.class;
                break;
            case 5:
            case 9:
                clazz = FoodAidStepHandler.class;
                break;
            case 6:
            case 7:
            case 10:
            case 11:
                clazz = BattleStepHandler.class;
                break;
        }
        return clazz;
    }

    /**
     * Releases the handler but keeps the reference, so the next show for the same step can reuse
     * it.
     */
    static void hideHandler() {
        if (handlerRef != null && handlerRef.get() != null) {
            handlerRef.get().release();
        }
    }

    public static void reset() {
        if (handlerRef != null) {
            hideHandler();
            handlerRef.clear();
        }
    }
}
