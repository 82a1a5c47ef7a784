/*
 * Drives the military-building screens. Most public methods start an AsyncRequest whose
 * fetchResponse calls one server endpoint with the controller's session key and a building key.
 * The others hand an object the caller already holds straight to the inherited callbacks. Every
 * result is wrapped in a RequestResult labelled with a view class name: mostly
 * MilitaryBuildingFragment, otherwise the change list, change, upgrade or boost view. Some results
 * also carry an extras Bundle. The methods keep no state between calls and need no call order, and
 * the session key is read when a request runs, not when it is created.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.view.boost.MilitaryBoostFragment;
import org.pelrirel.android.seasons.view.building2.BuildingChangeListView;
import org.pelrirel.android.seasons.view.building2.BuildingChangeView;
import org.pelrirel.android.seasons.view.buildings2.BuildingUpgradeView;
import org.pelrirel.android.seasons.view.buildings2.MilitaryBuildingFragment;
import org.pelrirel.api.seasons.model.BuildingList;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.MilitaryBuildingResponse;

/**
 * Holds no fields of its own; callbacks, getApi, getSessionKey and sendBuildingCommand all come
 * from BuildingRequests.
 */
public class MilitaryBuildingController extends BuildingRequests {
    public MilitaryBuildingController() {
    }

    /**
     * Changes the building's legion to the given unit type. The result goes to
     * MilitaryBuildingFragment, with no bundle passed to the request.
     */
    public void changeLegion(final String key, final String type) {
        // The anonymous subclass captures key and type, and its fetchResponse is where this method
        // contacts the server.
        AsyncRequest<MilitaryBuildingResponse> asyncRequest = new AsyncRequest<MilitaryBuildingResponse>(
                callbacks) {
            @Override
            protected RequestResult<MilitaryBuildingResponse> fetchResponse(
                    Bundle args) throws IOException {
                // The qualified MilitaryBuildingController.this makes the session key come from
                // the controller rather than the anonymous request, and it is read only when
                // fetchResponse runs.
                MilitaryBuildingResponse activity = getApi()
                        .getMilitary()
                        .changeUnitType(MilitaryBuildingController.this.getSessionKey(), key, type)
                        .execute();
                return new RequestResult<>(
                        MilitaryBuildingFragment.class.getCanonicalName(),
                        activity);
            }
        };
        // A null bundle is enough because fetchResponse uses only captured values and never reads
        // its args.
        asyncRequest.executeWithBundle(null, false);
    }

    /**
     * Fetches the building by key through militaryBuilding and labels the response for
     * MilitaryBuildingFragment, with no extras.
     */
    public void loadMilitaryBuildingByKey(final String key) {
        AsyncRequest<MilitaryBuildingResponse> asyncRequest = new AsyncRequest<MilitaryBuildingResponse>(
                callbacks) {
            @Override
            protected RequestResult<MilitaryBuildingResponse> fetchResponse(
                    Bundle args) throws IOException {
                MilitaryBuildingResponse activity = getApi()
                        .getMilitary()
                        .militaryBuilding(MilitaryBuildingController.this.getSessionKey(), key)
                        .execute();
                return new RequestResult<>(
                        MilitaryBuildingFragment.class.getCanonicalName(),
                        activity);
            }
        };
        asyncRequest.executeWithBundle(null, false);
    }

    /**
     * Makes the same militaryBuilding call as loadMilitaryBuildingByKey, but starts it through
     * executeWithAction with a null ViewRequest instead of executeWithBundle.
     */
    public void loadBuildingTypeDetails(final String key) {
        ViewRequest action = null;
        AsyncRequest<MilitaryBuildingResponse> asyncRequest = new AsyncRequest<MilitaryBuildingResponse>(
                callbacks) {
            @Override
            protected RequestResult<MilitaryBuildingResponse> fetchResponse(
                    Bundle args) throws IOException {
                MilitaryBuildingResponse result = getApi()
                        .getMilitary()
                        .militaryBuilding(MilitaryBuildingController.this.getSessionKey(), key)
                        .execute();
                return new RequestResult<>(MilitaryBuildingFragment.class.getCanonicalName(), result);
            }
        };
        asyncRequest.executeWithAction(action, false);
    }

    /**
     * Only key reaches the server, through newListChanges; type and buildState are stored only in
     * the extras.
     */
    public void changeBuilding(final String key, final String type, final boolean buildState) {
        // The same Bundle instance is handed to both the ViewRequest and the RequestResult, so
        // both are given the building_key, building_type and building_build_state entries.
        final Bundle extras = new Bundle();
        extras.putString("building_key", key);
        extras.putString("building_type", type);
        extras.putBoolean("building_build_state", buildState);
        AsyncRequest<BuildingList> asyncRequest = new AsyncRequest<BuildingList>(
                callbacks) {
            @Override
            protected RequestResult<BuildingList> fetchResponse(
                    Bundle args) throws IOException {
                BuildingList result = getApi()
                        .getVillage()
                        .newListChanges(MilitaryBuildingController.this.getSessionKey(), key)
                        .execute();
                return new RequestResult<>(BuildingChangeListView.class.getCanonicalName(),
                        result, extras);
            }
        };
        // Names BuildingChangeListView, the same label the result carries, and is built before the
        // request is started with it.
        ViewRequest action = new ViewRequest(
                BuildingChangeListView.class.getCanonicalName(), extras);
        asyncRequest.executeWithAction(action, false);
    }

    /**
     * Makes no server call: the caller's item is passed to callbacks.onSuccess directly within
     * this call, labelled for BuildingUpgradeView.
     */
    public void openBuildingUpgrade(String key, BuildingListItem item, boolean buildState) {
        // Unlike changeBuilding, no building_type entry is stored, only the key and the build
        // state.
        Bundle extras = new Bundle();
        extras.putString("building_key", key);
        extras.putBoolean("building_build_state", buildState);
        RequestResult<BuildingListItem> result = new RequestResult<>(
                BuildingUpgradeView.class.getCanonicalName(), item, extras);
        callbacks.onSuccess(result);
    }

    /**
     * The server call is recoverArmyByDiamonds with the session key and building key;
     * diamondsSpent is not sent and only appears under diamonds_spent in the result extras.
     */
    public void restoreAllArmy(final String key,
                                        final int diamondsSpent) {
        // extras is captured by the anonymous class, so it must stay effectively final;
        // reassigning it would not compile.
        Bundle extras = new Bundle();
        extras.putInt("diamonds_spent", diamondsSpent);
        final AsyncRequest<MilitaryBuildingResponse> request = new AsyncRequest<MilitaryBuildingResponse>(
                callbacks) {
            @Override
            protected RequestResult<MilitaryBuildingResponse> fetchResponse(
                    Bundle arg0) throws IOException {
                MilitaryBuildingResponse response = getApi()
                        .getMilitary()
                        .recoverArmyByDiamonds(MilitaryBuildingController.this.getSessionKey(), key)
                        .execute();
                return new RequestResult<>(
                        MilitaryBuildingFragment.class.getCanonicalName(),
                        response, extras);
            }
        };
        request.executeWithBundle(null, false);
    }

    /**
     * Like restoreAllArmy, but mode is passed through to the server call. diamondsSpent
     * again only reaches the result extras.
     */
    public void restoreArmy(final String key,
                                             final int diamondsSpent, final boolean mode) {
        // The endpoint here is recoverAllArmyByDiamonds, while restoreAllArmy calls
        // recoverArmyByDiamonds.
        final Bundle extras = new Bundle();
        extras.putInt("diamonds_spent", diamondsSpent);
        final AsyncRequest<MilitaryBuildingResponse> request = new AsyncRequest<MilitaryBuildingResponse>(
                callbacks) {
            @Override
            protected RequestResult<MilitaryBuildingResponse> fetchResponse(
                    Bundle arg0) throws IOException {
                MilitaryBuildingResponse response = getApi()
                        .getMilitary()
                        .recoverAllArmyByDiamonds(MilitaryBuildingController.this.getSessionKey(), key, mode)
                        .execute();
                return new RequestResult<>(
                        MilitaryBuildingFragment.class.getCanonicalName(),
                        response, extras);
            }
        };
        request.executeWithBundle(null, false);
    }

    /**
     * The server call made is upgradeMilitaryTraditions, and the result is labelled for
     * MilitaryBuildingFragment with explicitly null extras.
     */
    public void cancelMilitaryBuilding(final String key) {
        AsyncRequest<MilitaryBuildingResponse> request = new AsyncRequest<MilitaryBuildingResponse>(
                callbacks) {
            @Override
            protected RequestResult<MilitaryBuildingResponse> fetchResponse(
                    Bundle args) throws IOException {
                MilitaryBuildingResponse result = getApi()
                        .getMilitary()
                        .upgradeMilitaryTraditions(MilitaryBuildingController.this.getSessionKey(), key)
                        .execute();
                return new RequestResult<>(MilitaryBuildingFragment.class.getCanonicalName(), result, null);
            }
        };
        request.executeWithBundle(null, false);
    }

    /**
     * Sends stopBuilding for the key; the request is created and started in one expression because
     * no reference to it is kept.
     */
    public void pauseBuilding(final String key) {
        new AsyncRequest<MilitaryBuildingResponse>(callbacks) {
            @Override
            protected RequestResult<MilitaryBuildingResponse> fetchResponse(
                    Bundle args) throws IOException {
                MilitaryBuildingResponse result = getApi()
                        .getMilitary()
                        .stopBuilding(MilitaryBuildingController.this.getSessionKey(), key)
                        .execute();
                return new RequestResult<>(MilitaryBuildingFragment.class.getCanonicalName(), result);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Follows the same pattern as pauseBuilding but calls the resumeBuilding endpoint, and uses
     * the two-argument RequestResult with no extras.
     */
    public void resumeBuilding(final String key) {
        new AsyncRequest<MilitaryBuildingResponse>(callbacks) {
            @Override
            protected RequestResult<MilitaryBuildingResponse> fetchResponse(
                    Bundle args) throws IOException {
                MilitaryBuildingResponse result = getApi()
                        .getMilitary()
                        .resumeBuilding(MilitaryBuildingController.this.getSessionKey(), key)
                        .execute();
                return new RequestResult<>(MilitaryBuildingFragment.class.getCanonicalName(), result);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * The free finish of the building's construction, as sendBuildingCommand.
     */
    public void reloadBuilding(String className, GenericJson model, String key) {
        sendBuildingCommand(className, model, key);
    }

    /**
     * A response already in hand goes straight to callbacks.onSuccess; a null one is first fetched
     * by key through militaryBuilding, so passing null forces a load.
     */
    public void showMilitaryBuilding(MilitaryBuildingResponse response, final String key) {
        if (response == null) {
            AsyncRequest<MilitaryBuildingResponse> request = new AsyncRequest<MilitaryBuildingResponse>(
                    callbacks) {
                @Override
                protected RequestResult<MilitaryBuildingResponse> fetchResponse(Bundle args) throws IOException {
                    MilitaryBuildingResponse result = getApi()
                            .getMilitary()
                            .militaryBuilding(MilitaryBuildingController.this.getSessionKey(), key)
                            .execute();
                    // Unlike the other branch, whatever Bundle AsyncRequest passes to
                    // fetchResponse is attached as extras; getName gives the same string as
                    // getCanonicalName for a top-level class.
                    return new RequestResult<>(MilitaryBuildingFragment.class.getName(), result, args);
                }
            };
            request.executeWithBundle(null, false);
        } else {
            RequestResult<MilitaryBuildingResponse> result = new RequestResult<>(MilitaryBuildingFragment.class.getName(), response, null);
            callbacks.onSuccess(result);
        }
    }

    /**
     * Fetches the next-tier building for the key through newGetNextTierBuilding and labels it for
     * BuildingChangeView; type is kept only in the extras.
     */
    public void loadBuildingItem(final String key, String type) {
        final Bundle extras = new Bundle();
        extras.putString("building_key", key);
        extras.putString("building_type", type);
        AsyncRequest<BuildingListItem> asyncRequest = new AsyncRequest<BuildingListItem>(
                callbacks) {
            @Override
            protected RequestResult<BuildingListItem> fetchResponse(
                    Bundle args) throws IOException {
                BuildingListItem result = getApi()
                        .getVillage()
                        .newGetNextTierBuilding(MilitaryBuildingController.this.getSessionKey(), key)
                        .execute();
                return new RequestResult<>(BuildingChangeView.class.getCanonicalName(),
                        result, extras);
            }
        };
        // Unlike the other methods here, the extras are also handed to executeWithBundle instead
        // of only being attached to the result.
        asyncRequest.executeWithBundle(extras, false);
    }

    /**
     * Writes the legion fields into the caller's own Bundle. buildingData and its legion must be
     * non-null, or a NullPointerException is thrown before the bundle changes or anything is
     * delivered.
     */
    public void showLegion(Bundle bundle, MilitaryBuildingResponse buildingData) {
        bundle.putInt("legionLevel", buildingData.getLegion().getLevel());
        bundle.putInt("legionMaxLevel", buildingData.getMaxRank());
        bundle.putString("legionType", buildingData.getLegion().getUnitType());
        // The payload is only the military boost, not the whole response; legion level, max rank
        // and unit type travel alongside it in the bundle.
        RequestResult result = new RequestResult<>(MilitaryBoostFragment.class.getCanonicalName(),
                buildingData.getMilitaryBoost(), bundle);
        callbacks.onSuccess(result);
    }
}
