/*
 * Shared engine for scripted tutorial steps. startTutorialStep is called for each screen the
 * tutorial reaches: it logs the step, binds village tile taps and sets state on village screens,
 * then hands off to the subclass through onVillageStep and onTutorialStep. Subclasses drive the
 * script by highlighting one control with a showcase overlay, blocking touches elsewhere, and
 * wrapping the control's click so it drops the overlay and runs the step's action; nextTask plus
 * another startTutorialStep call moves to the next task. Building, reward and booster changes are
 * posted on the default EventBus, with reward totals written to ValueStore. Dialogs and the
 * village screen are held in weak references.
 */
package org.pelrirel.android.seasons.tutorial;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.google.api.client.json.GenericJson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.animation.AnimationEndListener;
import org.pelrirel.android.seasons.animation.ScrollToView;
import org.pelrirel.android.seasons.custom.view.village.Building;
import org.pelrirel.android.seasons.custom.view.village.MapView;
import org.pelrirel.android.seasons.custom.view.village.VillageView;
import org.pelrirel.android.seasons.custom.widget.ActionDetector;
import org.pelrirel.android.seasons.dialog.EndTurnProgressDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.request.RequestTracker;
import org.pelrirel.android.seasons.storage.RewardItem;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.tutorial2.ShowcaseManager;
import org.pelrirel.android.seasons.tutorial2.TutorialView;
import org.pelrirel.android.seasons.tooltip.dialog.DelayedTasksTutorialDialog;
import org.pelrirel.android.seasons.tooltip.dialog.WomanTutorialDialog;
import org.pelrirel.android.seasons.navigation.TutorialLoader;
import org.pelrirel.android.seasons.tooltip.anchor.ListItemRectProvider;
import org.pelrirel.android.seasons.tooltip.anchor.MapViewRectProvider;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseListView;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.EndTurnReportView;
import org.pelrirel.android.seasons.view.endturn.EndTurnView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.endturn.events.AccountBuildingsHolder;
import org.pelrirel.android.seasons.view.endturn.events.BoosterEvent;
import org.pelrirel.android.seasons.view.endturn.events.VillageDataHolder;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.DailyRewardItem;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.QuestResponse;
import org.pelrirel.api.seasons.model.VillageBoostInProgressResponse;
import org.pelrirel.api.seasons.model.VillageBoosterResponse;
import org.pelrirel.api.seasons.model.VillageTutorialData;

public abstract class TutorialBase<C extends TutorialLoader> implements
        View.OnClickListener, MapView.TileTapListener {
    /**
     * Village state the tutorial edits in place; taken from the first village screen's tutorial
     * args and kept after that.
     */
    protected GameStateResponse gameState;
    /**
     * Style passed to every dialog; it stays 0 until a village step sets it from
     * TrackerEvents.getTurnMonth().
     */
    protected int dialogStyle;
    /**
     * Changed only by nextTask(); startTutorialStep posts an empty booster when it is 0 on a
     * village screen.
     */
    protected int taskIndex;
    protected C villageTutorial;
    private WeakReference<DelayedTasksTutorialDialog> progressDialogRef;
    private WeakReference<WomanTutorialDialog> helpDialogRef;
    /**
     * Volatile so a screen stored under the startTutorialStep lock is seen by unsynchronized
     * readers such as getVillageScreen().
     */
    private volatile WeakReference<GameStateView> villageScreenRef;
    /**
     * Set when the end-turn footer is clicked through setupFooterNext. While it is set, a village
     * screen skips village setup, and the next screen that is neither an end-turn view nor an
     * end-turn report clears it.
     */
    private boolean skipFlag;
    /**
     * Last highlight runnable posted on the village view, kept so a later highlightBuilding can
     * cancel it.
     */
    private Runnable pendingHighlightTask;
    /**
     * Created on the first scroll and reused for every later one.
     */
    private ScrollToView animationHelper;

    @Override
    public void onTileDown(Object tag) {
        // Map tags are cast to Building, so any other tag type throws ClassCastException; by
        // default a press only shows the unavailable toast.
        handleBuildingDown((Building) tag);
    }

    @Override
    public void onTileUp(Object tag) {
        // The release goes to the stored village screen, or is dropped when none is stored or it
        // was collected.
        forwardTileTap((Building) tag);
    }

    /**
     * Synchronized on this tutorial, so re-entry from awaitTouchStep's listener cannot interleave
     * with another call. A screen with no view does nothing and is not logged.
     */
    public synchronized void startTutorialStep(
            final TutorialView tutorialView) {
        View tutorialLayout = tutorialView.getView();
        if (tutorialLayout != null) {
            RequestTracker.logEventWithValue("Tutorial", getClass()
                    .getSimpleName() + ", "
                    + "Task: " + taskIndex + ", "
                    + "View: " + tutorialView.getClass().getSimpleName());
            // Village setup runs only while skipFlag is clear; a village screen reached with the
            // flag set goes straight to the generic branch, which clears the flag and calls
            // onTutorialStep.
            if (tutorialView instanceof GameStateView && !skipFlag) {
                GameStateView villageScreen = (GameStateView) tutorialView;
                storeVillageScreen(villageScreen);
                // Only the first village screen's args are taken; later screens keep the instance
                // already being edited.
                if (gameState == null) {
                    gameState = (GameStateResponse) villageScreen
                            .getTutorialArgs();
                }
                bindVillageView(tutorialLayout);
                dialogStyle = TrackerEvents.getTurnMonth();
                if (taskIndex == 0) {
                    postEmptyBooster();
                }
                // Village screens get onVillageStep first and then, in the branch below,
                // onTutorialStep as well.
                onVillageStep(villageScreen, tutorialLayout);
            }
            // An end-turn report only gets its close buttons wired; it never reaches
            // onTutorialStep or clears skipFlag.
            if (tutorialView instanceof EndTurnReportView) {
                setupDialogButtons((EndTurnReportView) tutorialView,
                        tutorialLayout);
            } else {
                closeHelpDialog(false);
                if (tutorialView instanceof EndTurnView) {
                    // An end-turn view keeps skipFlag and has these three controls blocked before
                    // the subclass step runs.
                    blockTouchOn(tutorialLayout, R.id.turns_left_image,
                            R.id.shield_time_left, R.id.footer_button_center);
                } else {
                    skipFlag = false;
                }
                onTutorialStep(tutorialView, tutorialLayout);
            }
        }
    }

    protected void setupDialogButtons(
            final EndTurnReportView tutorialView,
            View tutorialLayout) {
        // The title bar button and the centre footer both close the report the same way: clear the
        // tutorial overlay, then dismiss.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tutorialView.clearTutorial();
                tutorialView.dismissView();
            }
        };
        clearHighlight();
        tutorialView.setHintVisible(R.id.view_titlebar_button, true);
        tutorialLayout.findViewById(R.id.view_titlebar_button)
                .setOnClickListener(closeListener);
        tutorialLayout.findViewById(R.id.footer_button_center)
                .setOnClickListener(closeListener);
    }

    protected void bindVillageView(View view) {
        VillageView village = (VillageView) view
                .findViewById(R.id.village_main_view);
        // From here on, village tile presses come to onTileDown and releases to onTileUp.
        village.setOnTileTapListener(this);
    }

    /**
     * Subclasses override this to allow a building press; the default refuses every one.
     */
    public void handleBuildingDown(Building building) {
        showUnavailable();
    }

    public final void forwardTileTap(Building building) {
        GameStateView villageScreen = getVillageScreen();
        if (villageScreen != null) {
            villageScreen.handleTileTap(building);
        }
    }

    protected void showUnavailable() {
        GameStateView villageScreen = getVillageScreen();
        if (villageScreen != null) {
            villageScreen.showToast(R.string.unavailable_tutorial_step);
        }
    }

    /**
     * Arms a one-shot advance: the first touch the showcase blocks closes the help dialog,
     * increments taskIndex, swaps the listener for NONE so later touches do nothing, and re-enters
     * startTutorialStep on the same view with the new index.
     */
    protected void awaitTouchStep(
            final TutorialView tutorialView
    ) {
        ShowcaseManager.getInstance().setEventListener(new SimpleShowcaseEventListener() {
            @Override
            public void onShowcaseViewTouchBlocked(MotionEvent event) {
                closeHelpDialog(false);
                nextTask();
                ShowcaseManager.getInstance().setEventListener(NONE);
                startTutorialStep(tutorialView);
            }
        });
    }

    /**
     * The installed listener returns true, so the touch is consumed and never becomes a click. Ids
     * not found under the view are skipped and a null array does nothing; highlightButtonWithClick
     * undoes this for its target by clearing the touch listener.
     */
    protected void blockTouchOn(View view, int... ids) {
        if (ids != null) {
            for (int id : ids) {
                View blockedView = view.findViewById(id);
                if (blockedView != null) {
                    blockedView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            showUnavailable();
                            return true;
                        }
                    });
                }
            }
        }
    }

    protected void clearHighlight() {
        ShowcaseManager.getInstance().hide();
    }

    /**
     * Clears any building highlight, blocks the other village menu buttons and leaves End Turn as
     * the only tutorial target.
     */
    protected void setupVillageButtons(final GameStateView villageScreen) {
        villageScreen.highlightBuilding(null, false);
        View villageLayout = villageScreen.getView();
        if (villageLayout != null) {
            blockTouchOn(villageLayout, R.id.messages_new,
                    R.id.btn_alliances_village, R.id.btn_inventory_village,
                    R.id.btn_profile, R.id.btn_achivements_village,
                    R.id.btn_questions_village, R.id.settings_new);
            highlightButton(villageScreen, R.id.end_turn_new,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            villageScreen.clearTutorial();
                            closeHelpDialog(true);
                            // gameState must already be set, as startTutorialStep does on the
                            // first village screen; the dialog shows the account's total turns.
                            int turnNumber = gameState.getAccount()
                                    .getTotalTurns();
                            showEndTurnProgress(
                                    villageScreen.getFragmentManager(),
                                    turnNumber);
                            clearHighlight();
                            // Re-enables the button that the highlight wrapper disabled before
                            // calling this listener.
                            v.setEnabled(true);
                        }
                    });
        }
    }

    private void showEndTurnProgress(FragmentManager fragmentManager,
                                     int turnNumber) {
        EndTurnProgressDialog
                .EndTurnDialogFactory.create(turnNumber, false).show(fragmentManager, "EndVillageTurnProgressDialog");
    }

    protected void setupFooterNext(
            final TutorialView tutorialScreen) {
        // Applies only to an end-turn view that carries tutorial args; otherwise the footer is
        // left unchanged.
        if (tutorialScreen instanceof EndTurnView
                && tutorialScreen.getTutorialArgs() != null) {
            highlightButton(tutorialScreen, R.id.footer_button_center,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tutorialScreen.clearTutorial();
                            clearHighlight();
                            // The screen's own click listener replaces the tutorial wrapper and
                            // then runs once for this click; skipFlag is set before that, so a
                            // village screen reached next skips village setup.
                            View.OnClickListener listener = tutorialScreen
                                    .getClickListener();
                            v.setOnClickListener(listener);
                            skipFlag = true;
                            listener.onClick(v);
                        }
                    });
        }
    }

    /**
     * Only the row at position last goes through; any other row gets TutorialBase.onClick and the
     * unavailable message. Example: with first 0 and last 2, showArrowAt gets 0 and 2, and only a
     * tap on row 2 reaches listView.onItemClick with record.
     */
    protected <F> void setupListTutorial(
            final BaseListView<? extends GenericJson, ? extends RequestHost, F> listView,
            final F record,
            final int first,
            final int last) {
        View viewLayout = listView.getView();
        if (viewLayout != null) {
            listView.highlightTarget();
            final ListView list = (ListView) viewLayout
                    .findViewById(R.id.view_list_view);
            // Replaces any item click listener already set on the list.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView,
                                        View view,
                                        int i,
                                        long l) {
                    if (i != last) {
                        TutorialBase.this.onClick(view);
                    } else {
                        showDarkHighlight(listView, com.github.amlcurran.showcaseview.targets.Target.NONE);
                        listView.onItemClick(view, i, record);
                    }
                }
            });
            listView.showArrowAt(first, last);
            showHighlight(listView, new ListItemRectProvider(list, last));
        }
    }

    protected void showButtonHighlight(
            final TutorialView tutorialView,
            final int buttonId,
            final View.OnClickListener listener
    ) {
        highlightAfterAnimation(tutorialView, buttonId, buttonId, listener);
    }

    /**
     * containerId is the view scrolled to and buttonId the one highlighted when the scroll ends;
     * showButtonHighlight passes the same id for both.
     */
    protected void highlightAfterAnimation(
            final TutorialView tutorialView,
            int containerId,
            final int buttonId,
            final View.OnClickListener listener) {
        final View scrollContainer = tutorialView.getView();
        if (scrollContainer != null) {
            animateContainer(scrollContainer, containerId,
                    new AnimationEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            highlightButton(tutorialView, buttonId, listener);
                        }
                    });
        }
    }

    protected void animateContainer(View containerLayout, int viewId,
                                    AnimationEndListener animationEndListener) {
        // Without a view_container in the layout nothing scrolls and the end listener is never
        // called, so a highlight chained to it is not shown.
        View scrollContainer = containerLayout.findViewById(R.id.view_container);
        if (scrollContainer != null) {
            if (animationHelper == null) {
                animationHelper = new ScrollToView();
            }
            animationHelper.scrollToChild(scrollContainer, viewId,
                    animationEndListener);
        }
    }

    protected void highlightButton(TutorialView tutorialView,
                                   final int buttonId,
                                   final View.OnClickListener listener
    ) {
        highlightButtonWithClick(tutorialView, buttonId, false, listener);
    }

    /**
     * The footer buttons are blocked first and the target's touch listener cleared afterwards, so
     * a footer button chosen as target stays usable while the others refuse touches. If the id is
     * not found, the footers stay blocked and nothing is highlighted.
     */
    protected void highlightButtonWithClick(final TutorialView tutorialView,
                                            int buttonId,
                                            boolean clickable,
                                            final View.OnClickListener listener
    ) {
        View view = tutorialView.getView();
        if (view != null) {
            blockTouchOn(view, R.id.footer_button_left,
                    R.id.footer_button_right,
                    R.id.footer_button_center);
            final View button = view.findViewById(buttonId);
            if (button != null) {
                tutorialView.highlightTarget();
                button.setOnTouchListener(null);
                showDarkHighlight(tutorialView, new com.github.amlcurran.showcaseview.targets.ViewTarget(button));
                button.setEnabled(true);
                tutorialView.setHintVisible(buttonId, clickable);
                if (listener != null) {
                    // The wrapper drops the overlay and disables the button before the step's
                    // listener runs, so a second tap meanwhile does nothing; listeners that need
                    // the button again re-enable it.
                    button.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDarkHighlight(tutorialView,
                                            com.github.amlcurran.showcaseview.targets.Target.NONE);
                                    v.setEnabled(false);
                                    listener.onClick(v);
                                }
                            });
                }
            }
        }
    }

    /**
     * Same blocking as highlightButtonWithClick, but the target is marked through showStep instead
     * of a dark overlay, and the button stays enabled after its click.
     */
    protected void highlightButtonEnabled(final TutorialView tutorialView,
                                          int buttonId,
                                          final View.OnClickListener listener
    ) {
        View view = tutorialView.getView();
        if (view != null) {
            blockTouchOn(view, R.id.footer_button_left,
                    R.id.footer_button_right,
                    R.id.footer_button_center);
            final View button = view.findViewById(buttonId);
            if (button != null) {
                tutorialView.highlightTarget();
                button.setOnTouchListener(null);
                button.setEnabled(true);
                tutorialView.showStep(buttonId);
                if (listener != null) {
                    button.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDarkHighlight(tutorialView,
                                            com.github.amlcurran.showcaseview.targets.Target.NONE);
                                    listener.onClick(v);
                                }
                            });
                }
            }
        }
    }

    protected void highlightButtonAndAdvance(
            final TutorialView tutorialView,
            final int buttonId
    ) {
        // On click the tutorial is cleared, and the screen's own listener is put back on the
        // button and run once, so later taps behave as normal.
        highlightButton(tutorialView, buttonId, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tutorialView.clearTutorial();
                View.OnClickListener clickListener = tutorialView
                        .getClickListener();
                view.setOnClickListener(clickListener);
                clickListener.onClick(view);
            }
        });
    }

    @Override
    public void onClick(View v) {
        showMessage(R.string.unavailable_tutorial_step);
    }

    protected void showMessage(int messageRes) {
        GameStateView villageScreen = getVillageScreen();
        if (villageScreen != null) {
            showProgressDialog(villageScreen.getFragmentManager(),
                    villageScreen.getString(messageRes));
        }
    }

    private void showProgressDialog(FragmentManager fragmentManager,
                                    String message) {
        // Null or empty messages show nothing; otherwise a previous dialog still referenced is
        // dismissed first, so only one is up at a time.
        if ((message != null) && (!message.isEmpty())) {
            if (progressDialogRef != null && progressDialogRef.get() != null) {
                progressDialogRef.get().dismiss();
            }
            DelayedTasksTutorialDialog dialog = DelayedTasksTutorialDialog
                    .newInstance(message, dialogStyle, 0);
            progressDialogRef = new WeakReference<>(dialog);
            dialog.show(fragmentManager, DelayedTasksTutorialDialog.TAG);
        }
    }

    protected void showTitleDialog(final TutorialView tutorialView,
                                   int titleId, int messageId) {
        View view = tutorialView.getView();
        if (view != null) {
            Resources resources = view.getResources();
            String title = resources.getString(titleId);
            String message = resources.getString(messageId);
            // The title string goes in the dialog's message slot and the message string in its
            // subtitle slot.
            showHelpWithSubtitle(tutorialView.getFragmentManager(), title,
                    message);
        }
    }

    protected void showDialogFor(final TutorialView tutorialView,
                                 String message) {
        showHelp(tutorialView.getFragmentManager(), message);
    }

    private void showHelp(FragmentManager fragmentManager,
                          String message) {
        showHelpWithSubtitle(fragmentManager, message, null);
    }

    private void showHelpWithSubtitle(FragmentManager fragmentManager,
                                      String message,
                                      String subtitle) {
        // Same single-dialog rule as showProgressDialog, under its own fragment tag.
        if ((message != null) && (!message.isEmpty())) {
            if (helpDialogRef != null && helpDialogRef.get() != null) {
                helpDialogRef.get().dismiss();
            }
            WomanTutorialDialog dialog = WomanTutorialDialog.newInstance(
                    message, subtitle, dialogStyle);
            helpDialogRef = new WeakReference<>(dialog);
            dialog.show(fragmentManager, "TutorialHelpDialog");
        }
    }

    protected void closeHelpDialog(boolean withAnimation) {
        // Acts only on a dialog still added to its fragment manager, and drops the reference only
        // after closing it.
        if (helpDialogRef != null && helpDialogRef.get() != null
                && helpDialogRef.get().isAdded()) {
            if (withAnimation) {
                helpDialogRef.get().animateOut();
            } else {
                helpDialogRef.get().dismiss();
            }
            helpDialogRef.clear();
            helpDialogRef = null;
        }
    }

    /**
     * Leaves gameState, taskIndex and skipFlag as they are.
     */
    public void reset() {
        closeHelpDialog(false);
        villageScreenRef = null;
    }

    protected void highlightBuilding(
            final GameStateView villageScreen, AccountBuildingResponse buildingData
    ) {
        // A null building does nothing, so an earlier posted task is not cancelled either.
        if (buildingData != null) {
            final VillageView village = villageScreen.getVillageView();
            if (pendingHighlightTask != null) {
                // cancel the previously scheduled highlight, if any
                village.removeCallbacks(pendingHighlightTask);
            }
            ActionDetector actionDetector = village.getActionDetector();
            // Panning and zooming are switched off before the building rectangle is measured.
            actionDetector.setScrollEnabled(false);
            actionDetector.setZoomEnabled(false);
            Context context = village.getContext();
            Rect rect = findBuildingRect(context, buildingData);
            if (rect != null) {
                final MapViewRectProvider provider =
                        new MapViewRectProvider(village, rect);
                // The overlay is shown without a target at once; the building becomes the target
                // in the task posted 500 ms later.
                showDarkHighlight(villageScreen, com.github.amlcurran.showcaseview.targets.Target.NONE);
                pendingHighlightTask = new Runnable() {
                    @Override
                    public void run() {
                        if (village.isRendering()) {
                            // postpone again
                            village.postDelayed(this, 250L);
                        }
                        showDarkHighlight(villageScreen, provider);
                    }
                };
                village.postDelayed(pendingHighlightTask, 500L);
            }
        }
    }

    protected void showCurrentHighlight() {
        if (getVillageScreen() != null) {
            showDarkHighlight(getVillageScreen(), com.github.amlcurran.showcaseview.targets.Target.NONE);
        }
    }

    protected void showHighlight(
            final TutorialView tutorialView,
            com.github.amlcurran.showcaseview.targets.Target highlightTarget) {
        // Same call as showHighlightWithStyle with the dark style, except that it passes 1 where
        // that passes 0.
        tutorialView.showArrow(highlightTarget, R.style.DarkShowcase, 1);
    }

    protected void showDarkHighlight(final TutorialView tutorialView,
                                     com.github.amlcurran.showcaseview.targets.Target highlightTarget) {
        showHighlightWithStyle(tutorialView, highlightTarget,
                R.style.DarkShowcase);
    }

    protected void showHighlightWithStyle(
            final TutorialView tutorialView,
            com.github.amlcurran.showcaseview.targets.Target highlightTarget,
            int highlightStyle
    ) {
        tutorialView.showArrow(highlightTarget, highlightStyle, 0);
    }

    private Rect findBuildingRect(Context context,
                                  AccountBuildingResponse buildingData) {
        return BuildingImages.getBuildingRect(context, buildingData);
    }

    protected void showBuildingTutorial(GameStateView villageScreen,
                                        String image) {
        showBuildingTutorialWith(villageScreen, image, false);
    }

    protected void showBuildingTutorialWith(GameStateView villageScreen,
                                            String image,
                                            boolean animateIn) {
        AccountBuildingResponse data = null;
        // Reads the screen's own tutorial args rather than the stored gameState, and compares
        // image with each building's type; with no args the screen's highlightBuilding is called
        // with null.
        GameStateResponse gameState = (GameStateResponse) villageScreen
                .getTutorialArgs();
        if (gameState != null) {
            data = findBuildingByTitleIn(image, gameState.getBuildings());
            highlightBuilding(villageScreen, data);
        }
        villageScreen.highlightBuilding(data, animateIn);
    }

    protected AccountBuildingResponse findBuildingByTitle(String type) {
        AccountBuildingResponse result = null;
        if (gameState != null) {
            result = findBuildingByTitleIn(type, gameState.getBuildings());
        }
        return result;
    }

    protected AccountBuildingResponse findBuildingByTitleIn(String type,
                                                            List<AccountBuildingResponse> buildings) {
        // Returns the first building whose type equals the argument, or null; the list must not be
        // null.
        for (AccountBuildingResponse building : buildings) {
            String itemType = building.getType();
            if (itemType != null && itemType.equals(type)) {
                return building;
            }
        }
        return null;
    }

    protected void showBuildingTutorialByName(GameStateView villageScreen,
                                              String name) {
        AccountBuildingResponse data = null;
        GameStateResponse gameState = (GameStateResponse) villageScreen
                .getTutorialArgs();
        if (gameState != null) {
            data = findBuildingByNameIn(name, gameState.getBuildings());
            highlightBuilding(villageScreen, data);
        }
        villageScreen.highlightBuilding(data);
    }

    protected AccountBuildingResponse findBuildingByName(String name) {
        AccountBuildingResponse result = null;
        if (gameState != null) {
            result = findBuildingByNameIn(name, gameState.getBuildings());
        }
        return result;
    }

    protected AccountBuildingResponse findBuildingByNameIn(String name,
                                                           List<AccountBuildingResponse> buildings) {
        // Matches on the building's image, not its type; the first match wins.
        for (AccountBuildingResponse building : buildings) {
            String buildingName = building.getImage();
            if (buildingName != null && buildingName.equals(name)) {
                return building;
            }
        }
        return null;
    }

    /**
     * State values set here: 1 for a building found by image, 2 for one found by type (below), 0
     * on completion. Each edits the building inside gameState directly, then posts it.
     */
    protected void markBuildingUpgrading(String name, int days) {
        AccountBuildingResponse building = findBuildingByName(name);
        if (building != null) {
            building.setIsFirstBuildingInProgress(true);
            building.setState(1);
            building.setWorkTurns(days);
            postBuilding(building);
        }
    }

    protected void markBuildingInProgress(String type, int days) {
        AccountBuildingResponse building = findBuildingByTitle(type);
        if (building != null) {
            building.setIsFirstBuildingInProgress(true);
            building.setState(2);
            building.setWorkTurns(days);
            postBuilding(building);
        }
    }

    protected void completeBuilding(AccountBuildingResponse building) {
        if (building != null) {
            building.setState(0);
            building.setIsFirstBuildingInProgress(false);
            // Each completion raises the level by one, e.g. level 2 becomes 3.
            building.setLevel(building.getLevel() + 1);
            postBuilding(building);
        }
    }

    protected void postBuilding(AccountBuildingResponse updatedBuilding) {
        if (updatedBuilding != null) {
            List<AccountBuildingResponse> buildings = new ArrayList<>();
            buildings.add(updatedBuilding);
            postBuildings(buildings);
        }
    }

    protected void postBuildings(List<AccountBuildingResponse> buildings) {
        // A null or empty list posts no event.
        if (buildings != null && !buildings.isEmpty()) {
            EventBus.getDefault().post(new AccountBuildingsHolder(buildings));
        }
    }

    protected void postQuestRewards(QuestResponse quest) {
        if ((quest != null) && (quest.getRewards() != null)) {
            List<DailyRewardItem> rewards = quest.getRewards();
            // Example: rewards of type 25 quantity 5 and type 4 quantity 2 become RewardItems (13,
            // 5) and (4, 2).
            RewardItem[] rewardItems = new RewardItem[rewards.size()];
            for (int i = 0; i < rewards.size(); i++) {
                DailyRewardItem questItem = rewards.get(i);
                // quest reward type 25 is stored as type 13
                int questItemType = questItem.getType();
                int type = (questItemType == 25) ?
                        13 :
                        questItem.getType();
                RewardItem reward =
                        new RewardItem(type, questItem.getQuantity());
                rewardItems[i] = reward;
            }
            postRewards(rewardItems);
        }
    }

    protected void postRewards(RewardItem... rewards) {
        if ((rewards != null) && (rewards.length > 0)) {
            ValueStore store = ValueStore.getInstance();
            for (RewardItem reward : rewards) {
                // Each reward adds its quantity to the stored total for its type, e.g. 10 plus 5
                // gives 15; repeated types add up. The store is posted once after all rewards are
                // applied.
                int resource = store.getValue(reward.getType());
                int newValue = resource + reward.getQuantity();
                store.setValue(reward.getType(), newValue);
            }
            EventBus.getDefault().post(new VillageDataHolder(store));
        }
    }

    protected void postEmptyBooster() {
        // A booster response with nothing set, posted on the first village step.
        postBooster(new VillageBoosterResponse());
    }

    protected void postBoost(String boostName, int turns) {
        // Wraps one free boost with the given name and turn count in a booster response.
        List<VillageBoostInProgressResponse> boostInProgress = new ArrayList<>();
        VillageBoostInProgressResponse villageBoost =
                new VillageBoostInProgressResponse();
        villageBoost.setIsFreeBoost(true);
        villageBoost.setWorkTurns(turns);
        villageBoost.setName(boostName);
        boostInProgress.add(villageBoost);
        VillageBoosterResponse boosterData =
                new VillageBoosterResponse().setBuildingInProgress(boostInProgress);
        postBooster(boosterData);
    }

    private void postBooster(VillageBoosterResponse boostData) {
        EventBus.getDefault().post(new BoosterEvent(boostData));
    }

    protected void nextTask() {
        taskIndex++;
    }

    public void startVillageTutorial(
            TutorialView tutorialView,
            final VillageTutorialData tutorialData) {
        // Only fragment-backed views create a tutorial; their activity must be a
        // DispatcherActivity, which is both the context and the callbacks target. Any other view
        // leaves villageTutorial unchanged.
        if (tutorialView instanceof BaseViewFragment) {
            DispatcherActivity activity = (DispatcherActivity) ((BaseViewFragment) tutorialView)
                    .getActivity();
            villageTutorial = createVillageTutorial(activity, tutorialData
                    .getStepId());
            villageTutorial.setCallbacks(activity);
            villageTutorial.setTranslations(tutorialData.getTranslatedStrings());
        }
    }

    private void storeVillageScreen(GameStateView villageScreen) {
        villageScreenRef = new WeakReference<>(villageScreen);
    }

    protected GameStateView getVillageScreen() {
        // Null when no village screen was stored, after reset, or once the screen has been
        // collected.
        return villageScreenRef != null ? villageScreenRef.get() : null;
    }

    protected abstract C createVillageTutorial(Context context, int step);

    /**
     * Called for every screen except an end-turn report, after onVillageStep when that ran.
     */
    protected abstract void onTutorialStep(
            TutorialView tutorialView,
            View tutorialLayout);

    protected abstract void onVillageStep(
            GameStateView screen, View tutorialLayout);
}
