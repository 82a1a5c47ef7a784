/*
 * Confirmation screen for changing an existing building into the type held in the BuildingListItem
 * model. refreshContent fills the title, info image, description, unavailable reason and
 * requirements. It shows the footer only when the item counts as available. Tapping the center
 * footer builds a warning from the old type and tier and asks for confirmation in a dialog. On a
 * positive answer, performChange tracks the event and asks BuildingActions2 to construct the new
 * type under the old building key. The changeCancelled flag, shared by the dialog callbacks,
 * decides whether input is re-enabled when the dialog closes.
 */
package org.pelrirel.android.seasons.view.building2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.BuildingActions2;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.battle.UnitResources;
import org.pelrirel.android.seasons.view.building.CancelMessageDialog;
import org.pelrirel.android.seasons.view.buildings2.MilitaryBuildingFragment;
import org.pelrirel.api.seasons.model.BuildingListItem;

public class BuildingChangeView extends AbstractBuildingUpgradeView {
    /**
     * True unless a change was confirmed. The dismiss listener re-enables input only while this is
     * true.
     */
    private boolean changeCancelled;

    @Override
    public BuildingActions2 createController() {
        return createBuildingActions();
    }

    @Override
    protected void addUpgradeButton(View view) {
        setupCenterButton(view, getString(R.string.building_change), R.drawable.selector_change_center);
    }

    @Override
    protected void refreshContent() {
        Bundle args = getArguments();
        // The close_view argument makes a refresh dismiss this screen instead of redrawing it.
        // getArguments must be non-null here.
        if (args.containsKey("close_view")) {
            dismissView();
        } else {
            // Reset so that dismissing a dialog opened after this refresh re-enables input, unless
            // a change is confirmed meanwhile.
            changeCancelled = true;
            String unitName = MilitaryBuildingFragment.getUnitTypeName(getActivity(), ((BuildingListItem) model).getData().getType());
            if (unitName.equals("")) {
                unitName = ((BuildingListItem) model).getData().getName();
            }
            setHeader(((BuildingListItem) model).getData().getLevel(), unitName);
            String icon = BuildingImages.getBuildingIcon(((BuildingListItem) model).getData());
            openBuildingInfo(((BuildingListItem) model).getData().getName(), ((BuildingListItem) model).getData().getHelp(), icon);
            updatePropertyRows();

            boolean isAvailable = ((BuildingListItem) model).getAvailable();
            // Reason 7 still counts as available, so the footer stays visible and the requirements
            // are built with enabled set to true.
            if (((BuildingListItem) model).getUnavailableReason() == 7) {
                isAvailable = true;
            }
            descriptionText.setText(((BuildingListItem) model).getData().getLongDescription());
            // Called before setRequirements, whose worker check may show the message again after
            // this call hides it.
            showUnavailableReason(isAvailable, ((BuildingListItem) model).getUnavailableReason());
            setRequirements(((BuildingListItem) model).getRequirements(), isAvailable);
            setChangeEnabled(isAvailable);
        }
    }

    @Override
    protected void showUnavailableReason(boolean show, int sourceType) {
        // Unlike the base version, code 7 also hides the message, matching the available treatment
        // in refreshContent.
        if (sourceType == 0 || sourceType == 7) {
            notMetRequirementsText.setVisibility(View.GONE);
        } else {
            notMetRequirementsText.setVisibility(View.VISIBLE);
            String unavailableReasonText = getUnavailableReasonText(sourceType);
            notMetRequirementsText.setText(unavailableReasonText);
        }
    }

    private String getUnavailableReasonText(int sourceType) {
        String text = null;
        switch (sourceType) {
            case 1:
                text = getString(R.string.unavailable_by_requirements);
                break;
            case 2:
                text = getString(R.string.unavailable_by_resources);
                break;
            case 3:
                text = getString(R.string.unavailable_by_workers);
                break;
            case 4:
                text = getString(R.string.another_building_in_progress);
                break;
            case 7:
                text = getString(R.string.building_queue_is_full);
                break;
            default:
                // No default action defined
                break;
        }
        return text;
    }

    /**
     * Availability toggles the footer that holds the center change button set up in
     * addUpgradeButton.
     */
    private void setChangeEnabled(boolean enabled) {
        if (enabled) {
            showFooter();
        } else {
            hideFooter();
        }
    }

    @Override
    protected void setHeader(int level, String buildingName) {
        setTitle(buildingName);
        setTitleCount(0);
    }

    /**
     * Intentionally empty; this view shows no property rows.
     */
    @Override
    protected void updatePropertyRows() {
    }

    public BuildingActions2 createBuildingActions() {
        return new BuildingActions2();
    }

    @Override
    public void onCenterFooterClick(View view) {
        super.onClick(view);
        final Bundle args = getArguments();
        String message = getString(R.string.confirm_change_dialog_message);
        // building_type is the type being replaced. A switch on a null String throws, so the
        // arguments must hold this key.
        String buildingType = args.getString("building_type");
        String changeMessage = getChangeMessage(buildingType);
        // Differing tiers replace the whole formatted message. For example, when getUnitTier gives
        // 1 for the old type and 2 for the new one, only change_building_between_tiers is shown
        // and the per-type warning is dropped.
        int oldUnitGroup = UnitResources.getUnitTier(buildingType);
        int newUnitGroup = UnitResources.getUnitTier(((BuildingListItem) model).getData().getType());
        message = String.format(message, changeMessage);
        if(oldUnitGroup != newUnitGroup) {
            message = getString(R.string.change_building_between_tiers);
        }
        // Captured as finals for the dialog callback: the old building's key and the new type
        // taken from the model.
        final String buildingKey = args.getString("building_key");
        final String buildingType1 = ((BuildingListItem) model).getData().getType();
        CancelMessageDialog dialog = CancelMessageDialog.createForMessage(getActivity(), 0, message,
                new CommonDialog.ButtonListener() {
            @Override
            public void onButtonClick(CommonDialog aDialog, Bundle aArgs, int aWhichButton) {
                switch (aWhichButton) {
                    case DialogInterface.BUTTON_POSITIVE:
                        performChange(buildingKey, buildingType1);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        changeCancelled = true;
                        break;
                    default:
                        break;
                }
            }
        });
        // Runs on any dismissal, whether a button was pressed or not. After a confirmed change,
        // changeCancelled is false and enableInput is skipped.
        dialog.setDismissListener(new CommonDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                if (changeCancelled) {
                    enableInput();
                }
            }
        });
        dialog.show(getFragmentManager(), "confirmation_dialog");
    }

    public void performChange(String buildingKey, String buildingType) {
        // Cleared so the dismiss listener skips enableInput once a change is confirmed.
        changeCancelled = false;
        TrackerEvents.trackBuilding(((DispatcherActivity) getActivity())
                .getTrackerService(), ((BuildingListItem) model).getData().getType(),
                ((BuildingListItem) model).getData().getLevel());
        ((BuildingActions2)controller).constructBuilding(buildingKey, buildingType,
                    getArguments(), (BuildingListItem) model);
    }

    /**
     * Returns the warning inserted into confirm_change_dialog_message for the replaced type. CF
     * gives pause_cattle_farm_message, the listed military codes give change_military_building,
     * and GF or OR give lost_yeld. VG or any other code gives an empty string, which formats into
     * the message as nothing.
     */
    private String getChangeMessage(String buildingType) {
        String message = "";
        switch (buildingType) {
            case "CF":
                message = getString(R.string.pause_cattle_farm_message);
                break;
            case "VG":
                break;
            case "AR":
            case "IB":
            case "ST":
            case "SW":
            case "AR2T":
            case "IB2T":
            case "ST2T":
            case "SW2T":
                message = getString(R.string.change_military_building);
                break;
            case "GF":
            case "OR":
                message = getString(R.string.lost_yeld);
                break;
            default:
                break;
        }
        return message;
    }

    @Override
    public boolean hasSlideTransition() {
        return true;
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }
}
