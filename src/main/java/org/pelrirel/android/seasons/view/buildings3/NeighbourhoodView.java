/*
 * Shows the neighbourhood's detail screen: residents against capacity as a progress bar, plus the
 * description, level, upgrade state, a housing-limit warning and two switches for stopping
 * immigration and feeding the unemployed. A switch flip goes through onSwitched, which disables
 * input, sets cancelRequested and sends a NeighbourhoodController request; refreshContent then
 * shows the NeighbourhoodResponse in model. The switchChanged flag links these two steps. It is
 * set when the immigration switch is flipped and consumed on the next refreshContent, which copies
 * the immigration state into the GameStateView's population and refreshes its resources.
 */
package org.pelrirel.android.seasons.view.buildings3;

import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.NeighbourhoodController;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.NeighbourhoodResponse;

/**
 * Class that represents the neighbourhood building view.
 */
public class NeighbourhoodView extends BuildingDetailView implements SEASwitch.SwitchListener {

    /**
     * These views are bound in setupViews, and both refreshContent and onSwitched need them to be
     * bound already.
     */
    private SEASwitch stopImmigrationSwitch, stopFeedingSwitch;
    private TextView housingLimitView;

    /**
     * A copy of the model's immigration flag, taken on each refresh. onSwitched reads it to choose
     * which request to send, and the housing warning reads it to decide visibility.
     */
    private boolean immigrationStopped;
    /**
     * Set when the immigration switch is flipped and cleared by applyImmigrationChange, so the
     * game state is updated once per flip.
     */
    private boolean switchChanged;

    @Override
    public NeighbourhoodController createController() {
        return createNeighbourhoodController();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.neighborhood);
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        stopImmigrationSwitch = (SEASwitch) rootView
                .findViewById(R.id.stop_imigration_button);
        stopFeedingSwitch = (SEASwitch) rootView
                .findViewById(R.id.stop_feeding_button);
        housingLimitView = (TextView) rootView.findViewById(R.id.housing_limit_reached);
        TextView divider = (TextView) rootView.findViewById(R.id.neigbourhood_divider);
        applyTitleStyle(divider, 12);
        TextView socialTitle = (TextView) rootView.findViewById(R.id.social_title);
        applyTitleStyle(socialTitle, 12);
        // The view itself listens to both switches, and onSwitched tells them apart by view id.
        stopImmigrationSwitch.setOnSwitchListener(this);
        stopFeedingSwitch.setOnSwitchListener(this);
    }

    @Override
    protected int getExtraInfoLayoutRes() {
        return R.layout.view_neighbourhood;
    }

    @Override
    protected void refreshContent() {
        if (closeIfRequested())
            return;

        setHeaderInfo();
        setDescription();
        setHousingLevel();

        BuildingProgress progress = ((NeighbourhoodResponse) model).getProgress();
        updateUpgradeButton(progress != null, false, progress);

        // This must be assigned before updateHousingLimitWarning runs, because that method reads
        // this field rather than the model.
        immigrationStopped = ((NeighbourhoodResponse) model).getImmigrationStopped();
        updateHousingLimitWarning();

        updateButton(((NeighbourhoodResponse) model).getUpgrade());
        updateSwitches();
        // This runs last, so the game state is updated from the same model that was just shown.
        applyImmigrationChange();
    }

    private void applyImmigrationChange() {
        if (switchChanged) {
            switchChanged = false;
            boolean stopImmigration = ((NeighbourhoodResponse) model).getImmigrationStopped();
            // The value pushed into the shared game state comes from the model, not from the
            // switch position.
            GameStateView fragment = getDialogFragment();
            ((GameStateResponse) fragment.getGameState()).getPopulation().setImmigrationStopped(stopImmigration);
            fragment.refreshResources();
        }
    }

    private void updateSwitches() {
        // The immigration switch is on when immigration is allowed, hence the negation. The
        // feeding switch mirrors the model value directly.
        stopImmigrationSwitch.setSwitchState(!((NeighbourhoodResponse) model).getImmigrationStopped());
        stopFeedingSwitch.setSwitchState(((NeighbourhoodResponse) model).getIsFeedingTheUnemployed());
    }

    private void updateHousingLimitWarning() {
        // Population 50 with a maximum of 50 and immigration allowed shows the warning. With
        // immigration stopped, or at 49 of 50, the warning is hidden.
        if (((NeighbourhoodResponse) model).getPopulation() >= ((NeighbourhoodResponse) model)
                .getMaxPopulation() && !immigrationStopped) {
            housingLimitView.setVisibility(View.VISIBLE);
        } else {
            housingLimitView.setVisibility(View.GONE);
        }
    }

    private void setHousingLevel() {
        setTitleCount(((NeighbourhoodResponse) model).getData().getLevel());
    }

    private void setDescription() {
        String description = ((NeighbourhoodResponse) model).getData().getLongDescription();
        // Padding here comes from a dimension resource and applies to all four sides, unlike the
        // fixed top-only padding in the clinic and school views.
        int padding = getResources().getDimensionPixelSize(R.dimen.dp12_5);
        descriptionText.setPadding(padding, padding,
                padding, padding);
        descriptionText.setText(description);
    }

    private void setHeaderInfo() {
        String buildingTitle = getTitleText();
        String buildingLevel = ((NeighbourhoodResponse) model).getData().getHelp();
        String buildingIcon = BuildingImages.getBuildingIcon(((NeighbourhoodResponse) model)
                .getData());
        buildingInfo.setBuildingImage(this, buildingIcon, buildingTitle, buildingLevel);
        buildingInfo.clearProperties();

        // A single progress bar shows the current population against the maximum population.
        buildingInfo.addProgressBar(R.drawable.houses, ((NeighbourhoodResponse) model).getPopulation(),
                ((NeighbourhoodResponse) model).getMaxPopulation(),
                getString(R.string.residential_capacity), false);
    }

    public NeighbourhoodController createNeighbourhoodController() {
        return new NeighbourhoodController();
    }

    @Override
    protected void onCenterFooterClick(View v) {
        super.onCenterFooterClick(v);
        if (hasPendingProgress()) {
            showCancelDialog(((NeighbourhoodResponse) model).getProgress());
        } else {
            String properties = ((NeighbourhoodResponse) model).getData().getKeyString();
            BuildingListItem upgrade = ((NeighbourhoodResponse) model).getUpgrade();
            ((NeighbourhoodController) controller)
                    .openBuildingView(properties, upgrade, cancelRequested);
        }
    }

    @Override
    public String getWinSoundPath() {
        return "win/win_houses.mp3";
    }

    @Override
    public void onSwitched(boolean isOn, View v) {
        // Input is disabled before any request is sent, and only the default branch re-enables it
        // here.
        disableInput();
        String properties = ((NeighbourhoodResponse) model).getData().getKeyString();
        switch (v.getId()) {
            case R.id.stop_imigration_button:
                cancelRequested = true;
                // Both branches set switchChanged. The current immigrationStopped value chooses
                // the request: loadNeighbourhood when immigration is stopped,
                // loadNeighbourhoodByKey otherwise.
                if (immigrationStopped) {
                    switchChanged = true;
                    ((NeighbourhoodController) controller).loadNeighbourhood(properties);
                } else {
                    switchChanged = true;
                    ((NeighbourhoodController) controller).loadNeighbourhoodByKey(properties);
                }
                break;

            case R.id.stop_feeding_button:
                cancelRequested = true;
                // The requested feeding state is the inverse of the model's current state, not the
                // isOn value passed in.
                boolean isFeeding = !((NeighbourhoodResponse) model).getIsFeedingTheUnemployed();
                ((NeighbourhoodController) controller).loadNeighbourhoodWithState(properties, isFeeding);
                break;

            default:
                enableInput();
                break;
        }
    }
}
