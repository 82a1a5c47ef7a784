/*
 * Shows the scouts outpost detail screen from a ScoutsOutpostResponse model. Every model access
 * casts the inherited model field. refreshContent redraws the header, pause button, scouts bar,
 * upkeep, description, footer buttons and restore button from the model, then syncs the stopped
 * flag into the cached game state. The right footer button pauses the outpost after a
 * confirmation, or resumes it directly, through ScoutsOutpostActions. It also sets
 * awaitingPauseUpdate so the next refresh copies the new state into the GameStateView's building
 * list. The restore button opens a RestoreArmyDialog with three priced options, each checked
 * against the session's available amount before a controller call or a NoDiamondsDialog is shown.
 */
package org.pelrirel.android.seasons.view.buildings2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.actions.ScoutsOutpostActions;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.custom.widget.CapitalTextView;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.dialog.RestoreArmyDialog;
import org.pelrirel.android.seasons.dialog.BaseDialog.DialogType;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.ScoutsOutpostResponse;

public class ScoutsOutpostView extends BuildingDetailView {

    private CustomProgressBarHorizontalWithImage scoutsProgressBar;
    private TextView upkeepValue;
    private CapitalTextView descriptionText2;
    private TextView pausedLabel;
    private Button restoreButton;
    private ImageView divider;
    /**
     * Set just before a pause or resume request and cleared by the next syncPauseState call, so
     * the game-state copy happens at most once per request.
     */
    private boolean awaitingPauseUpdate;

    /**
     * Delegates to createScoutsOutpostActions. The rest of the class casts the inherited
     * controller to ScoutsOutpostActions, so whatever is returned must stay of that type.
     */
    @Override
    public ScoutsOutpostActions createController() {
        return createScoutsOutpostActions();
    }

    @Override
    protected void setupViews(View v) {
        super.setupViews(v);
        divider = (ImageView) v.findViewById(R.id.divider);
        pausedLabel = (TextView) v.findViewById(R.id.scouts_paused);
        scoutsProgressBar = (CustomProgressBarHorizontalWithImage)
                v.findViewById(R.id.scouts_progress_bar);
        upkeepValue = (TextView) v.findViewById(R.id.upkeep_value);
        descriptionText2 = (CapitalTextView) v.findViewById(R.id.description_text);
        restoreButton = (Button) v.findViewById(R.id.restore_scouts);
        // Restore clicks are routed to onClick below. The button starts hidden, and refreshContent
        // decides its visibility on every refresh.
        restoreButton.setOnClickListener(this);
        restoreButton.setVisibility(View.GONE);
    }

    @Override
    protected void addUpgradeButton(View v) {
        setupCenterButton(v, getString(R.string.upgrade), R.drawable.selector_upgrade_center);
        // The right button starts as pause; updatePauseButton later swaps its icon and text when
        // the model reports the outpost as stopped.
        setupRightButton(v, getString(R.string.pause), R.drawable.selector_pause);
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected int getExtraInfoLayoutRes() {
        return R.layout.view_scouts_outpost;
    }

    @Override
    protected void refreshContent() {
        // Stops before touching any view when the base class reports a pending close.
        if (closeIfRequested()) {
            return;
        }
        updateHeader();
        updatePauseButton();
        updateProgress();
        updateUpkeep();
        updateDescription();
        updateRestoreButton();
        // Runs after the view updates, so the game state receives the isStopped value from the
        // same model that was just drawn.
        syncPauseState();

        // The divider is hidden only when progress exists and reports construction in progress.
        if (((ScoutsOutpostResponse) model).getProgress() != null
                && ((ScoutsOutpostResponse) model).getProgress().getConstructionInProgress()) {
            divider.setVisibility(View.GONE);
        }
        // The restore button shows only for a positive restore price on a running outpost; a price
        // of 0 or a stopped outpost hides it.
        if (((ScoutsOutpostResponse) model).getRestorePrice() > 0
                && !((ScoutsOutpostResponse) model).getIsStopped()) {
            restoreButton.setVisibility(View.VISIBLE);
        } else {
            restoreButton.setVisibility(View.GONE);
        }
    }

    // After a pause/unpause request, copy the new state into the cached game state's scouts outpost entry.
    private void syncPauseState() {
        // Without a pending pause or resume request, the cached game state is left untouched.
        if (!awaitingPauseUpdate) {
            return;
        }
        awaitingPauseUpdate = false;
        GameStateView gsv = getDialogFragment();
        GameStateResponse gs = (GameStateResponse) gsv.getGameState();
        // Scans the cached buildings for the first entry whose type equals "SO" and stops there.
        // setGameState is called only when that entry's stopped flag differs, and it passes back
        // the same response object after the in-place change.
        for (AccountBuildingResponse abr : gs.getBuildings()) {
            if (abr.getType().equals("SO")) {
                if (abr.getIsStopped() != ((ScoutsOutpostResponse) model).getIsStopped()) {
                    abr.setIsStopped(((ScoutsOutpostResponse) model).getIsStopped());
                    gsv.setGameState(gs);
                }
                break;
            }
        }
    }

    /**
     * Fills the title and level from the model's building data and shows a fixed outpost image
     * together with the help text. The title text passed is empty because getTitleText returns "".
     * The base descriptionText is hidden because descriptionText2 shows the long description
     * instead.
     */
    private void updateHeader() {
        String buildingName = ((ScoutsOutpostResponse) model).getData().getName();
        int buildingLevel = ((ScoutsOutpostResponse) model).getData().getLevel();
        String buildingDescription = ((ScoutsOutpostResponse) model).getData().getHelp();
        setTitle(buildingName);
        setTitleCount(buildingLevel);
        String buildingImagePath = "village/other/scouts_title_img.png";
        buildingInfo.setBuildingImage(this, buildingImagePath, getTitleText(), buildingDescription);
        descriptionText.setVisibility(View.GONE);
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    /**
     * When stopped, the button shows unpause with the play icon and the paused label is visible.
     * When running, it shows pause with the pause icon and the label is hidden.
     */
    private void updatePauseButton() {
        String buttonText;
        int buttonIcon;
        if (((ScoutsOutpostResponse) model).getIsStopped()) {
            buttonText = getString(R.string.unpause);
            buttonIcon = R.drawable.selector_play;
            pausedLabel.setVisibility(View.VISIBLE);
        } else {
            buttonText = getString(R.string.pause);
            buttonIcon = R.drawable.selector_pause;
            pausedLabel.setVisibility(View.GONE);
        }
        rightFooterButton.setImageResource(buttonIcon);
        rightFooterText.setText(buttonText);
    }

    private void updateProgress() {
        int currentScouts = ((ScoutsOutpostResponse) model).getCurrScouts();
        // A stopped outpost gets a bar maximum of 0 while the current count is still passed in;
        // for example, 4 of 10 scouts while stopped becomes progress 4 against a maximum of 0.
        int maxScouts = ((ScoutsOutpostResponse) model).getIsStopped()
                ? 0 : ((ScoutsOutpostResponse) model).getMaxScouts();
        scoutsProgressBar.setImage(R.drawable.icon_scout);
        scoutsProgressBar.setMax(maxScouts);
        scoutsProgressBar.setProgressWithLabel(currentScouts, getString(R.string.scouts));
    }

    private void updateUpkeep() {
        int upkeep = ((ScoutsOutpostResponse) model).getUpkeep();
        upkeepValue.setText(String.valueOf(upkeep));
    }

    /**
     * The long description goes to descriptionText2 from the extra layout, since updateHeader
     * hides the base descriptionText.
     */
    private void updateDescription() {
        String text = ((ScoutsOutpostResponse) model).getData().getLongDescription();
        descriptionText2.setText(text);
    }

    @Override
    protected void onRightFooterClick(View v) {
        super.onRightFooterClick(v);
        // Resuming needs no confirmation: a stopped outpost sets the flag and calls
        // loadScoutsOutpostQueue at once, while pausing goes through showPauseConfirmation.
        if (((ScoutsOutpostResponse) model).getIsStopped()) {
            awaitingPauseUpdate = true;
            ((ScoutsOutpostActions) controller)
                    .loadScoutsOutpostQueue(((ScoutsOutpostResponse) model).getData().getKeyString());
        } else {
            showPauseConfirmation();
        }
    }

    /**
     * Only the positive button acts: it disables input, sets awaitingPauseUpdate and calls
     * loadScoutsOutpost with the building key. Any other button closes the dialog without setting
     * the flag, so the next refresh leaves the game state alone.
     */
    private void showPauseConfirmation() {
        String title = getString(R.string.cancel_build_dialog_title);
        String message = getString(R.string.pause_military_building);
        CommonDialog
                .newInstance(DialogType.SIMPLE_CONFIRMATION_DIALOG, title, message, null, null, null,
                        new CommonDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(CommonDialog dialog, Bundle extraParams,
                                                      int buttonId) {
                                switch (buttonId) {
                                    case DialogInterface.BUTTON_POSITIVE: {
                                        disableInput();
                                        String bKey = ((ScoutsOutpostResponse) model).getData().getKeyString();
                                        awaitingPauseUpdate = true;
                                        ((ScoutsOutpostActions) controller).loadScoutsOutpost(bKey);
                                        break;
                                    }
                                    default: {
                                        break;
                                    }
                                }
                            }
                        })
                .show(getChildFragmentManager(), "pause_scouts");
    }

    /**
     * Public factory used by createController.
     */
    public ScoutsOutpostActions createScoutsOutpostActions() {
        return new ScoutsOutpostActions();
    }

    @Override
    protected void onCenterFooterClick(View v) {
        super.onCenterFooterClick(v);
        String buildingType = ((ScoutsOutpostResponse) model).getData().getKeyString();
        // A non-null progress means work is already running, so the centre button offers to cancel
        // it. Otherwise it opens the upgrade building view with the model's upgrade item and the
        // base cancelRequested flag.
        BuildingProgress buildingProgress = ((ScoutsOutpostResponse) model).getProgress();
        if (buildingProgress != null) {
            showCancelDialog(buildingProgress);
        } else {
            BuildingListItem upgrade = ((ScoutsOutpostResponse) model).getUpgrade();
            ((ScoutsOutpostActions) controller)
                    .openBuildingView(buildingType, upgrade, cancelRequested);
        }
    }

    /**
     * Despite its name, this method updates the footer. It passes progress presence and the
     * blocked state to updateUpgradeButton, refreshes the upgrade item only when not blocked, and
     * disables both the centre and right buttons when blocked.
     */
    private void updateRestoreButton() {
        BuildingProgress progress = ((ScoutsOutpostResponse) model).getProgress();
        boolean hasProgress = progress != null;
        // Only progress state 3 counts as blocked; a null progress is never blocked.
        boolean isBlocked = progress != null && progress.getState() == 3;
        updateUpgradeButton(hasProgress, isBlocked, progress);
        if (!isBlocked) {
            updateButton(((ScoutsOutpostResponse) model).getUpgrade());
        }
        centerFooterButton.setEnabled(!isBlocked);
        rightFooterButton.setEnabled(!isBlocked);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // Only the restore button is handled here; every other id relies on the base handling done
        // by super.onClick.
        switch (viewId) {
            case R.id.restore_scouts: {
                showRestoreArmyDialog();
            }
        }
    }

    /**
     * Reads all prices once from the model, shows the three-option restore dialog and returns it.
     * The listener closes over these final values, so the prices shown and charged are the ones
     * the model had when the dialog opened, not those of later refreshes.
     */
    public RestoreArmyDialog showRestoreArmyDialog() {

        DispatcherActivity activity = (DispatcherActivity) getActivity();
        TrackerService trackerService = activity.getTrackerService();

        final int restorePriceWithoutArmy = ((ScoutsOutpostResponse) model).getRestorePrice();
        final int extraCostForRestoreWithArmy =
                ((ScoutsOutpostResponse) model).getArmyRestoreAllPriceWithWeapon();
        // The weapon surcharge is added to both army options but not to the plain restore. For
        // example, restore price 30, army price 50, army-and-scouts price 80 and weapon price 20
        // give options of 30, 70 and 100.
        final int restorePriceWithArmy = ((ScoutsOutpostResponse) model).getArmyRestoreAllPrice()
                + extraCostForRestoreWithArmy;
        final int restorePriceWithArmyAndScouts = ((ScoutsOutpostResponse) model).getArmyRestoreAllAndScoutsPrice()
                + extraCostForRestoreWithArmy;
        final BuildingData currentBuildingData = ((ScoutsOutpostResponse) model).getData();
        // This session value is the amount each option's price is compared against.
        final int available = getSessionInfo().getValueTwo();

        // Stays empty when everything can be hired; otherwise the cant_hire_all message is passed
        // to the dialog.
        String canHireAllString = "";
        boolean canHireAll = ((ScoutsOutpostResponse) model).getCanHireAll();
        if (!canHireAll) {
            canHireAllString = getString(R.string.cant_hire_all);
        }

        RestoreArmyDialog dialog =
                RestoreArmyDialog.newInstance(getActivity(),
                        restorePriceWithoutArmy, restorePriceWithArmy,
                        restorePriceWithArmyAndScouts, available,
                        canHireAllString,
                        true,
                        false,
                        new CommonDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(CommonDialog dialog, Bundle extraParams, int buttonId) {
                                switch (buttonId) {
                                    // Plain restore: if it is affordable, the event is tracked
                                    // with no extra cost and loadScoutsOutpostStatus is called.
                                    // For example, available 25 against price 30 shows a
                                    // NoDiamondsDialog for 30 instead.
                                    case R.id.building_boosts: {
                                        if (available >= restorePriceWithoutArmy) {
                                            String buildingKey =
                                                    currentBuildingData.getKeyString();
                                            // Tracking is skipped when the activity has no tracker
                                            // service, but the controller call still happens.
                                            if (trackerService != null) {
                                                ValueStore vs = getSessionInfo();
                                                TrackerEvents.trackArmyRestored(trackerService, vs,
                                                        restorePriceWithoutArmy,
                                                        0,
                                                        false);
                                            }
                                            ((ScoutsOutpostActions) controller)
                                                    .loadScoutsOutpostStatus(buildingKey);
                                        } else {
                                            NoDiamondsDialog.newInstance(getActivity(), controller,
                                                    restorePriceWithoutArmy)
                                                    .show(getFragmentManager(),
                                                            NoDiamondsDialog.TAG);
                                        }
                                        break;
                                    }
                                    // Army restore: the event is tracked with the weapon surcharge
                                    // and true, then setScoutsOutpostActive is called with false.
                                    case R.id.industry_boosts: {
                                        if (available >= restorePriceWithArmy) {
                                            String buildingKey =
                                                    currentBuildingData.getKeyString();
                                            if (trackerService != null) {
                                                ValueStore valueStore = getSessionInfo();
                                                TrackerEvents.trackArmyRestored(trackerService,
                                                        valueStore,
                                                        restorePriceWithArmy,
                                                        extraCostForRestoreWithArmy,
                                                        true);
                                            }
                                            ((ScoutsOutpostActions) controller).setScoutsOutpostActive(
                                                    buildingKey, false);
                                        } else {
                                            NoDiamondsDialog.newInstance(getActivity(), controller,
                                                    restorePriceWithArmy)
                                                    .show(getFragmentManager(),
                                                            NoDiamondsDialog.TAG);
                                        }
                                        break;
                                    }
                                    // Army-and-scouts restore: same as the army option, except
                                    // that setScoutsOutpostActive receives true.
                                    case R.id.industry_plus_boosts: {
                                        if (available >= restorePriceWithArmyAndScouts) {
                                            String buildingKey =
                                                    currentBuildingData.getKeyString();
                                            if (trackerService != null) {
                                                ValueStore valueStore = getSessionInfo();
                                                TrackerEvents
                                                        .trackArmyRestored(trackerService, valueStore,
                                                                restorePriceWithArmyAndScouts,
                                                                extraCostForRestoreWithArmy,
                                                                true);
                                            }
                                            ((ScoutsOutpostActions) controller).setScoutsOutpostActive(
                                                    buildingKey, true);
                                        } else {
                                            NoDiamondsDialog.newInstance(getActivity(), controller,
                                                    restorePriceWithArmyAndScouts)
                                                    .show(getFragmentManager(),
                                                            NoDiamondsDialog.TAG);
                                        }
                                        break;
                                    }
                                }

                            }
                        });

        // However the dialog is dismissed, input is re-enabled.
        dialog.setDismissListener(new CommonDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                enableInput();
            }
        });
        dialog.show(getFragmentManager(), "restore_army_all");
        return dialog;
    }

    @Override
    public String getWinSoundPath() {
        return "win/win_scouts_outpost.mp3";
    }

}
