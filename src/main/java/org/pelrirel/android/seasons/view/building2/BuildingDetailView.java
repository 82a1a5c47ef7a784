/*
 * Base for building detail screens. It binds the shared building layout and its optional
 * extra-info area, renders the construction progress panel and the footer's center button from the
 * model, and turns finish and cancel actions into controller commands. The model is read under two
 * keys: "progress", holding a BuildingProgress, and "data", holding a BuildingData. Finishing
 * either sends the command at once for a free boost or opens the building-progress screen.
 * Cancelling goes through a confirmation dialog. When no BuildingData is present, the request
 * methods re-enable input instead of sending, and a successful result reloads the building info by
 * type and key.
 */
package org.pelrirel.android.seasons.view.building2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.view.BuildingInfo;
import org.pelrirel.android.seasons.custom.widget.BuildingInfoUpgrade;
import org.pelrirel.android.seasons.custom.widget.CapitalTextView;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.building.CancelProgressDialog;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;

/**
 * M is the JSON model type and C the request controller type; the model is read as a map by its
 * "progress" and "data" keys.
 */
public abstract class BuildingDetailView<M extends GenericJson, C extends BuildingRequests> extends
        BaseViewFragment<M, C> {

    protected BuildingInfo buildingInfo;
    protected CapitalTextView descriptionText;
    protected BuildingInfoUpgrade buildingUpgrade;
    protected TextView maxLevelText;
    protected TextView inactivityText;
    protected FrameLayout extraInfoLayout;
    /**
     * True when the dispatcher's current view is anything other than GameStateView; it is set when
     * the first model arrives and drives both the slide transition and the up button.
     */
    protected boolean isEmbedded;
    /**
     * Cleared each time the views are set up, and set to true only when the user confirms the
     * cancel dialog.
     */
    protected boolean cancelRequested;

    @Override
    protected int getLayoutRes() {
        return R.layout.view_building;
    }

    /**
     * Computes the embedded flag when the first model arrives; hasSlideTransition and hasUpButton
     * read it afterwards.
     */
    @Override
    protected void onFirstModel() {
        updateEmbeddedFlag();
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.default_footer_layout;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden text takes no space in the layout.
     */
    protected void setMaxLevelVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        maxLevelText.setVisibility(visibility);
    }

    /**
     * Installs the footer center button with the upgrade label and icon; updateButton later swaps
     * these for the cancel or unavailable variants.
     */
    protected void addUpgradeButton(View parent) {
        String upgradeString = getString(R.string.upgrade);
        setupCenterButton(parent,
                upgradeString, R.drawable.selector_upgrade_center);
    }

    @Override
    protected void setupViews(View parent) {
        buildingInfo = (BuildingInfo) parent.findViewById(R.id.building_info);

        View changeFrame = parent.findViewById(R.id.building_upgrade_change);
        buildingUpgrade = (BuildingInfoUpgrade) changeFrame;
        // The listener is attached only when the layout contains the upgrade panel; the finish-now
        // click itself is handled in onClick below.
        if (buildingUpgrade != null) {
            buildingUpgrade.setFinishConstructionClickListener(this);
        }
        inactivityText = (TextView) parent.findViewById(R.id.building_inactivity_description);
        descriptionText = (CapitalTextView) parent.findViewById(R.id.building_description);

        maxLevelText = (TextView) parent.findViewById(R.id.max_level_reached);
        // Extra info is inflated before the footer button is added, and cancelRequested is reset
        // last so each freshly set-up view starts with no confirmed cancel.
        initExtraInfo(parent);
        addUpgradeButton(parent);
        cancelRequested = false;
    }

    /**
     * A nonzero value from getExtraInfoLayoutRes is treated as a layout resource and inflated into
     * the extra-info frame; zero, the default, leaves the frame untouched and extraInfoLayout stays
     * null.
     */
    private void initExtraInfo(View parent) {
        int layoutRes = getExtraInfoLayoutRes();
        if (layoutRes != 0) {
            extraInfoLayout = (FrameLayout) parent.findViewById(R.id.building_extra_info_layout);
            extraInfoLayout.setVisibility(View.VISIBLE);
            // Because a root is passed, the inflated layout is attached as a child of the
            // extra-info frame.
            LayoutInflater.from(getContext()).inflate(layoutRes, extraInfoLayout);
        }
    }

    /**
     * The base class sees the click first; only the upgrade panel's finish-now button is handled
     * here, with input disabled before the request path starts so it cannot be triggered twice.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_construction_finish_now) {
            disableInput();
            startFinishNow();
        }
    }

    private void startFinishNow() {
        // Assumes a BuildingProgress is stored under "progress"; a free boost skips the progress
        // screen and sends the finish command directly.
        BuildingProgress buildingProgress = (BuildingProgress) model.get("progress");
        boolean freeBoost = buildingProgress.getIsFreeBoost();
        if (!freeBoost) {
            openFinishDialog(buildingProgress);
        } else {
            sendFinishRequest();
        }
    }

    /**
     * The name, level and key are written into this fragment's own argument bundle, which is then
     * handed to openBuildingProgress, so those entries remain in the fragment's arguments
     * afterwards.
     */
    private void openFinishDialog(BuildingProgress buildingProgress) {
        BuildingData buildingData = getBuildingData();
        if (buildingData != null) {
            Bundle args = getArguments();
            args.putString("building_name", buildingData.getName());
            args.putInt("building_level", buildingData.getLevel());
            args.putString("building_key", buildingData.getKeyString());
            controller.openBuildingProgress(getArguments(), buildingProgress);
        } else {
            enableInput();
        }
    }

    public void sendFinishRequest() {
        BuildingData buildingData = getBuildingData();
        if (buildingData != null) {
            String buildingKey = buildingData.getKeyString();
            // The command carries this fragment's class name, the whole model and the building
            // key.
            controller.sendBuildingCommand(getClassName(), model,
                    buildingKey);
        } else {
            enableInput();
        }
    }

    /**
     * Hook read by initExtraInfo during setupViews; subclasses return a layout resource to fill
     * the extra-info frame.
     */
    protected int getExtraInfoLayoutRes() {
        return 0;
    }

    /**
     * When visible, hideButton switches the panel to a "change" title with no finish button.
     * Otherwise the finish button shows either the free variant or a boost button labelled with
     * the number of instant finishes left. In every visible case progress must be non-null,
     * because the time, progress bar and builders info are all read from it. When not visible,
     * progress is not read.
     */
    protected void updateUpgradeButton(boolean visible, boolean hideButton,
                                       BuildingProgress progress) {
        if (visible) {
            buildingUpgrade.setVisibility(View.VISIBLE);
            if (hideButton) {
                String changeString = getString(R.string.change);
                buildingUpgrade.setTitle(changeString);
                buildingUpgrade.hideFinishButton();
            } else {
                boolean freeBoost = progress.getIsFreeBoost();
                if (freeBoost) {
                    buildingUpgrade.setFreeButton();
                } else {
                    int finishCost = progress.getInstantFinishesLeft();
                    int boostBtnTextRes = R.string.boost_btn;
                    buildingUpgrade.setFinishButton(finishCost, boostBtnTextRes);
                }
            }
            int requiredTime = progress.getWorkTurns();
            int maxWorkersTurns = progress.getMaxWorkersTurns();
            buildingUpgrade.setTimeInfo(requiredTime, maxWorkersTurns);
            // Example: workRequired 120 and workDone 30 set the bar's maximum to 120 and its
            // position to 30, a quarter full; the builders info gets the same workDone together
            // with workPerTurn and the builder counts.
            int maxProgress = progress.getWorkRequired();
            buildingUpgrade.setMaxProgress(maxProgress);
            int currentProgress = progress.getWorkDone();
            buildingUpgrade.setProgress(currentProgress);
            int productionPerTurn = progress.getWorkPerTurn();
            int workers = progress.getBuilders();
            int maxWorkers = progress.getMaxWorkers();
            buildingUpgrade.setBuildersInfo(workers, maxWorkers, currentProgress,
                    productionPerTurn);
        } else {
            buildingUpgrade.setVisibility(View.GONE);
        }
    }

    /**
     * Embedded views (those not opened while GameStateView is current) slide in and show an up
     * button; otherwise neither applies.
     */
    @Override
    public boolean hasSlideTransition() {
        return isEmbedded;
    }

    @Override
    protected boolean hasUpButton() {
        return isEmbedded;
    }

    private void updateEmbeddedFlag() {
        // Compares the dispatcher's current view class name with GameStateView's fully qualified
        // class name.
        isEmbedded = !DispatcherActivity.getCurrentViewClass().equals(GameStateView.class.getName());
    }

    /**
     * Only a level of 6 has any effect: it shows the max-level text and hides the center footer
     * text and button. It also hides the whole footer when there is neither a left nor a right
     * footer button. Any other level leaves the footer unchanged.
     */
    protected void hideForLevel(int level) {
        boolean isHeroic = level == 6;
        if (isHeroic) {
            setMaxLevelVisible(true);
            centerFooterText.setVisibility(View.GONE);
            centerFooterButton.setVisibility(View.GONE);
            if (rightFooterButton == null && leftFooterButton == null) {
                hideFooter();
            }
        }
    }

    /**
     * A pending progress entry always gives the cancel label and icon, whatever the item's
     * availability. Otherwise the upgrade label is used, with the red icon when the item is
     * unavailable and the normal icon when it is available. The unavailable-reason value is what
     * reaches hideForLevel, so a reason of 6 also hides the center button.
     */
    protected void updateButton(BuildingListItem listItem) {
        String centerButtonDescription;
        int resource;
        boolean canUpgrade = listItem.getAvailable();
        int level = listItem.getUnavailableReason();
        if (hasPendingProgress()) {
            centerButtonDescription = getString(R.string.cancel_upgrade);
            resource = R.drawable.selector_cancel_upgrade_center;
        } else {
            centerButtonDescription = getString(R.string.upgrade);
            if (!canUpgrade) {
                hideForLevel(level);
                resource = R.drawable.selector_upgrade_center_red;
            } else {
                resource = R.drawable.selector_upgrade_center;
            }
        }
        centerFooterText.setText(centerButtonDescription);
        centerFooterButton.setImageResource(resource);
    }

    /**
     * True only when the model holds a non-null "progress" entry; a key mapped to null counts as
     * no progress.
     */
    protected boolean hasPendingProgress() {
        boolean result = false;
        if (model.containsKey("progress")) {
            Object progress = model.get("progress");
            if (progress != null) {
                result = true;
            }
        }
        return result;
    }

    /**
     * A missing "close_view" argument reads as false, so the view is dismissed only when the flag
     * was explicitly set.
     */
    protected boolean closeIfRequested() {
        Bundle args = getArguments();
        boolean closeRequested = args.getBoolean("close_view");
        if (closeRequested) {
            dismissView();
        }
        return closeRequested;
    }

    /**
     * Null progress shows nothing. A positive button marks the cancel as requested, disables input
     * and sends the cancel; any other button changes nothing here.
     */
    protected void showCancelDialog(BuildingProgress progress) {
        if (progress != null) {
            CommonDialog dialog = CancelProgressDialog.createForBuilding(getContext(), progress,
                     2, new CommonDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, Bundle args, int button) {
                            if (button == DialogInterface.BUTTON_POSITIVE) {
                                cancelRequested = true;
                                disableInput();
                                sendCancelRequest();
                            }
                        }
                    });
            dialog.show(getFragmentManager(), "cancel_building");
        }
    }

    /**
     * Unlike the finish command, the cancel command also carries the building type and goes
     * through sendBuildingCommandWithProgress; with no BuildingData it only re-enables input.
     */
    protected void sendCancelRequest() {
        BuildingData buildingData = getBuildingData();
        if (buildingData != null) {
            String type = buildingData.getType();
            String buildingKey = buildingData.getKeyString();
            controller.sendBuildingCommandWithProgress(getClassName(), model,
                    type, buildingKey);
        } else {
            enableInput();
        }
    }

    /**
     * A null model, a missing "data" entry or an entry of another type all give null, which the
     * request methods treat as nothing to send.
     */
    protected BuildingData getBuildingData() {
        BuildingData result = null;
        if (model != null && model.get("data") instanceof BuildingData) {
            result = (BuildingData) model.get("data");
        }
        return result;
    }

    /**
     * A failed result does nothing beyond the base class. On success the building info is reloaded
     * by type and key, with input disabled during the load; without BuildingData the content is
     * only refreshed and input re-enabled.
     */
    @Override
    public void onResult(boolean successful, Bundle callbackData) {
        super.onResult(successful, callbackData);
        if (successful) {
            Bundle args = getArguments();
            BuildingData buildingData = getBuildingData();
            if (buildingData != null) {
                String buildingType = buildingData.getType();
                String buildingKey = buildingData.getKeyString();
                disableInput();
                controller.loadBuildingInfo(getClassName(), buildingType,
                        buildingKey, args);
            } else {
                refreshContent();
                enableInput();
            }
        }
    }
}
