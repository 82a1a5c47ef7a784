/*
 * Guides the player on the village screen. When the account's village id is 8, it highlights the
 * head task's building that is not under construction and ends the guide once that building is
 * pressed. Otherwise it hints the end-turn button, and then the center footer button on the
 * end-turn and report pages. Other pages end the step, and resetPage also puts the view back as
 * the village's tap listener.
 */
package org.pelrirel.android.seasons.tutorial.steps;

import java.util.List;

import org.pelrirel.android.seasons.custom.view.village.Building;
import org.pelrirel.android.seasons.custom.view.village.MapView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.EndTurnReportView;
import org.pelrirel.android.seasons.view.endturn.EndTurnView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

public class VillageStep extends GuideStep {

    @Override
    public void applyToVillage(final GameStateView view) {
        GameStateResponse response = (GameStateResponse) view.getTutorialArgs();
        int villageId = response.getAccount().getVillageId();
        // With village id 8 but no matching building outside construction, nothing is marked and
        // no timeout starts.
        if (villageId == 8) {
            final String taskName = getTaskName();
            AccountBuildingResponse building = findBuildingById(taskName, response.getBuildings());
            if (building != null) {
                setPage(view);
                view.highlightBuilding(building, true);
                // Every event is forwarded to the view so the map keeps working. Only a press on
                // the task's building ends the guide; taps and releases leave the highlight in
                // place.
                view.getVillageView().setOnTileTapListener(new MapView.TileTapListener<Building>() {
                    @Override
                    public void onTileTap(Building tapped) {
                        view.onTileTap(tapped);
                    }

                    @Override
                    public void onTileDown(Building tapped) {
                        view.onTileDown(tapped);
                        // Compares the pressed tile's key with the task title captured when this
                        // listener was made.
                        if(tapped.getKey().equals(taskName)) {
                            finishStep();
                        }
                    }

                    @Override
                    public void onTileUp(Building tapped) {
                        view.onTileUp(tapped);
                    }
                });
                scheduleTimeout();
            }
        } else {
            tapButton(view, R.id.end_turn_new);
        }
    }

    @Override
    public void apply(BaseViewFragment page) {
        if (page instanceof EndTurnView) {
            tapButton(page, R.id.footer_button_center);
        } else if (page instanceof EndTurnReportView) {
            tapButton(page, R.id.footer_button_center);
        } else {
            finishStep();
        }
    }

    @Override
    AccountBuildingResponse findBuildingById(String id, List<AccountBuildingResponse> buildings) {
        for (AccountBuildingResponse building : buildings) {
            String compareId = building.getKeyString();
            if (compareId.equals(id) && !building.getConstructonInProgress()) {
                return building;
            }
        }
        return null;
    }

    @Override
    protected void resetPage() {
        super.resetPage();
        BaseViewFragment page = getPage();
        if (page instanceof GameStateView) {
            GameStateView fragment = (GameStateView) page;
            fragment.highlightBuilding(null);
            fragment.getVillageView().setOnTileTapListener(fragment);
        }
    }
}
