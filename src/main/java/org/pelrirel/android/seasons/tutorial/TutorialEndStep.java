/*
 * Final tutorial step: on its first village task it shows a closing dialog over a dark overlay. It
 * also hands the village buttons, the boost button and map gestures back to their normal handlers,
 * and waits for one tap on the overlay to drop the saved tutorial state. Any later village task,
 * and any non-village tutorial screen, clears the tutorial state straight away. Village tile taps
 * are routed to the village screen rather than to this step.
 */
package org.pelrirel.android.seasons.tutorial;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;

import org.pelrirel.android.seasons.custom.view.VillageBoostView;
import org.pelrirel.android.seasons.custom.view.village.Building;
import org.pelrirel.android.seasons.custom.view.village.VillageView;
import org.pelrirel.android.seasons.custom.widget.ActionDetector;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.tutorial2.ShowcaseManager;
import org.pelrirel.android.seasons.tutorial2.TutorialManager;
import org.pelrirel.android.seasons.tutorial2.TutorialView;
import org.pelrirel.android.seasons.navigation.EmptyNavigator;
import org.pelrirel.android.seasons.navigation.TutorialLoader;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.VillageTutorialData;

public class TutorialEndStep extends TutorialBase {

    /**
     * The step's navigator is an EmptyNavigator built from the same context and id.
     */
    protected EmptyNavigator createController(Context context, int id) {
        return new EmptyNavigator(context, id);
    }

    @Override
    protected TutorialLoader createVillageTutorial(Context context, int id) {
        return createController(context, id);
    }

    @Override
    public void onTileTap(Object event) {
        // The tap event must be a Building; anything else fails the cast.
        Building building = (Building) event;
        handleVillageEvent(building);
    }

    @Override
    protected void onVillageStep(final GameStateView screen, View rootView) {
        if (taskIndex == 0) {
            showTitleDialog(screen, R.string.tutorial_end_step,
                    R.string.tutorial_tap_to_continue);
            showDarkHighlight(screen, com.github.amlcurran.showcaseview.targets.Target.NONE);
            // The first blocked touch clears the state, closes the dialog and advances the task.
            // The listener then detaches itself, so later touches do nothing here.
            ShowcaseManager.getInstance()
                    .setEventListener(new SimpleShowcaseEventListener() {
                        @Override
                        public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {
                            clearTutorialState();
                            closeHelpDialog(false);
                            nextTask();
                            ShowcaseManager.getInstance().setEventListener(NONE);
                            clearHighlight();
                        }
                    });

            // enable normal buttons
            enableButtons(rootView, screen,
                    R.id.messages_new,
                    R.id.btn_alliances_village,
                    R.id.btn_inventory_village,
                    R.id.btn_profile,
                    R.id.btn_achivements_village,
                    R.id.btn_questions_village,
                    R.id.settings_new,
                    R.id.end_turn_new,
                    R.id.btn_conquer,
                    R.id.btn_quest_village
            );
            // setup boost button normally
            setupBoostButton(rootView);
            // Scroll and zoom are switched on for the village view so the map can be moved and
            // zoomed again.
            enableMapControls(screen);
        } else {
            clearTutorialState();
        }
    }

    private void setupBoostButton(View navView) {
        // The boost button's clicks go to the VillageBoostView itself, which acts as its click
        // listener.
        VillageBoostView village = (VillageBoostView) navView.findViewById(R.id.village_boost_view);
        village.findViewById(R.id.boost_button).setOnClickListener(village);
    }

    private void enableMapControls(GameStateView screen) {
        // enable scroll and zoom controls
        ActionDetector detector = screen.getVillageView().getActionDetector();
        detector.setScrollEnabled(true);
        detector.setZoomEnabled(true);
    }

    private void clearTutorialState() {
        // Clearing happens in two places: the game state's village tutorial data is set to null
        // and the tutorial manager's village tutorial is reset.
        gameState.setVillageTutorial((VillageTutorialData) null);
        TutorialManager.resetVillageTutorial();
    }

    /**
     * For each id found under rootView, drops any touch listener so none can consume touches
     * before the click, sets the given listener and enables the view; missing ids are skipped.
     */
    private void enableButtons(View rootView, View.OnClickListener clickListener, int... buttons) {
        for (int id : buttons) {
            View v = rootView.findViewById(id);
            if (v != null) {
                v.setOnTouchListener(null);
                v.setOnClickListener(clickListener);
                v.setEnabled(true);
            }
        }
    }

    @Override
    protected void bindVillageView(View navView) {
        VillageView village = (VillageView) navView.findViewById(R.id.village_main_view);
        // Village tile taps are delivered to the village screen's own listener instead of to this
        // step.
        village.setOnTileTapListener(getVillageScreen());
    }

    public void handleVillageEvent(Building building) {
        // nothing to handle in this step
    }

    @Override
    protected void onTutorialStep(final TutorialView view, View rootView) {
        // Any tutorial screen reached during this step just clears the tutorial state.
        clearTutorialState();
    }
}
