/*
 * Formation screen for an army response. It reads garrison figures and deployed legions from the
 * model cast to ArmyResponse and submits the chosen formation through ArmyActions, recalling or
 * sending according to the inherited isSiegeDefending flag.
 */
package org.pelrirel.android.seasons.view.formation;

import java.util.List;

import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ArmyActions;
import org.pelrirel.api.seasons.model.ArmyParam;
import org.pelrirel.api.seasons.model.ArmyResponse;
import org.pelrirel.api.seasons.model.BattleLegionResponse;

public class ArmyFragment extends ArmyFormationView {

    @Override
    public RequestHost createController() {
        return createArmyActions();
    }

    @Override
    protected void applyGarrisonInfo() {
        // The field garrison count sets the layout's field count, and the siege garrison count
        // becomes the inherited defaultLegionCount.
        int wallCount = ((ArmyResponse) model).getFieldGarrisonCount();
        defaultLegionCount = ((ArmyResponse) model).getSiegeGarrisonCount();
        int wallRank = ((ArmyResponse) model).getSiegeGarrisonRank();
        formationLayout.setFieldGarrisonCount(wallCount);
        formationLayout.setSiegeGarrisonRank(wallRank);
    }

    @Override
    protected List<BattleLegionResponse> getDeployedLegions() {
        return ((ArmyResponse) model).getLegions();
    }


    @Override
    protected void submitArmy(ArmyParam param) {
        // The siege-defending case recalls the army with these parameters; every other case sends
        // it.
        if (isSiegeDefending) {
            ((ArmyActions) controller).recallArmy(param);
        } else {
            ((ArmyActions) controller).sendArmy(param);
        }

    }

    public ArmyActions createArmyActions() {
        // createController delegates here, so overriding this method replaces the controller.
        return new ArmyActions();
    }
}
