/*
 * Holds the current village and PvE tutorial data in static fields and drives both tutorials for a
 * screen. show() first refreshes the data from the view's arguments, then hands the village data
 * and the PvE data to their dispatchers. The reset methods clear both the data and the dispatcher
 * state.
 */
package org.pelrirel.android.seasons.tutorial2;

import com.google.api.client.json.GenericJson;
import org.pelrirel.api.seasons.model.PVETutorialData;
import org.pelrirel.api.seasons.model.VillageTutorialData;

public class TutorialManager {
    private static VillageTutorialData villageTutorial;
    private static PVETutorialData pveTutorial;

    public static void show(TutorialView view) {
        loadData(view);
        showVillageTutorial(view);
        showPveTutorial(view);
    }

    private static void showPveTutorial(TutorialView view) {
        // Releases the current PvE handler before every show, even when there is no PvE data left
        // to show.
        PveTutorialDispatcher.hideHandler();
        if (pveTutorial != null) {
            PveTutorialDispatcher.show(view, pveTutorial);
        }
    }

    private static void showVillageTutorial(TutorialView view) {
        if (villageTutorial != null) {
            VillageTutorialDispatcher.show(view, villageTutorial);
        }
    }

    /**
     * A key absent from the arguments keeps the previously loaded data, so tutorial state carries
     * across screens. The values must be of these model types, or the casts throw.
     */
    private static void loadData(TutorialView view) {
        GenericJson args = view.getTutorialArgs();
        if (args != null) {
            if (args.containsKey("villageTutorial")) {
                villageTutorial = (VillageTutorialData) args.get("villageTutorial");
            }
            if (args.containsKey("pveTutorial")) {
                pveTutorial = (PVETutorialData) args.get("pveTutorial");
            }
        }
    }

    public static VillageTutorialData getVillageTutorial() {
        return villageTutorial;
    }

    public static void resetVillageTutorial() {
        villageTutorial = null;
        VillageTutorialDispatcher.reset();
    }

    public static void resetPveTutorial() {
        pveTutorial = null;
        PveTutorialDispatcher.reset();
    }

    public static boolean isVillageTutorialActive() {
        return isActive(villageTutorial);
    }

    // The village tutorial counts as running until step 7 is reached.
    public static boolean isActive(VillageTutorialData tutorialData) {
        // Null data counts as not running.
        return tutorialData != null && tutorialData.getStepId() < 7;
    }
}
