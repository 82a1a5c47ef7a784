/*
 * Requests for farm buildings and the building change list. Each public method makes one server
 * call inside an AsyncRequest and returns its response under a fixed view class name.
 * showBuildingList packs location and mode values into a bundle that goes both into the starting
 * ViewRequest and into the result; the four cattle farm methods all route to the cattle farm view
 * and differ only in which farm call they make and whether caller extras are passed on.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.view.building2.BuildingChangeListView;
import org.pelrirel.android.seasons.view.production.CattleFarmView;
import org.pelrirel.api.seasons.model.BuildingList;
import org.pelrirel.api.seasons.model.CattleFarmResponse;

public class CattleFarmActions extends BuildingRequests {
    /**
     * Lists the changes possible at locationKey and opens the building change list view with that
     * list.
     */
    public void showBuildingList(final String locationKey, final String status, final String type,
                                 final boolean isDowngrade) {
        final Bundle args = new Bundle();
        args.putString("building_key", locationKey);
        // The keys take the parameters as written: type is stored under fragment_class_name,
        // status under building_type and isDowngrade under building_build_state.
        args.putString("fragment_class_name", type);
        args.putString("building_type", status);
        args.putBoolean("building_build_state", isDowngrade);
        new AsyncRequest<BuildingList>(callbacks) {
            @Override
            protected RequestResult<BuildingList> fetchResponse(Bundle bundle) throws IOException {
                // locationKey is both sent to the server and stored in args under building_key, so
                // the view and the list refer to the same location.
                BuildingList list = getApi().getVillage().newListChanges(CattleFarmActions.this.getSessionKey(), locationKey).execute();
                // The same args bundle is returned here and given to the ViewRequest below, so
                // anything added to one is seen in the other.
                return new RequestResult<BuildingList>(BuildingChangeListView.class.getCanonicalName(), list, args);
            }
        }.executeWithAction(new ViewRequest(BuildingChangeListView.class.getCanonicalName(), args),
                false);
    }

    /**
     * Calls stopAnimalFarm for locationKey and returns the resulting farm state with null
     * arguments.
     */
    public void showCattleFarm(final String locationKey) {
        new AsyncRequest<CattleFarmResponse>(callbacks) {
            @Override
            protected RequestResult<CattleFarmResponse> fetchResponse(Bundle bundle) throws IOException {
                CattleFarmResponse list = getApi().getAnimalFarm().stopAnimalFarm(CattleFarmActions.this.getSessionKey(), locationKey).execute();
                return new RequestResult<CattleFarmResponse>(CattleFarmView.class.getCanonicalName(),
                        list, null);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Calls resumeAnimalFarm for buildingKey and returns the farm state with null arguments.
     */
    public void showCattleFarmStatus(final String buildingKey) {
        new AsyncRequest<CattleFarmResponse>(callbacks) {
            @Override
            protected RequestResult<CattleFarmResponse> fetchResponse(Bundle bundle) throws IOException {
                CattleFarmResponse list = getApi().getAnimalFarm().resumeAnimalFarm(CattleFarmActions.this.getSessionKey(), buildingKey).execute();
                return new RequestResult<CattleFarmResponse>(CattleFarmView.class.getCanonicalName(),
                        list, null);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Calls boostAgricultureFromAnimal with countCattle for locationKey; the caller's extras are
     * passed through to the result unchanged.
     */
    public void showCattleFarmById(final int countCattle, final String locationKey, final Bundle extras) {
        new AsyncRequest<CattleFarmResponse>(callbacks) {
            @Override
            protected RequestResult<CattleFarmResponse> fetchResponse(Bundle bundle) throws IOException {
                CattleFarmResponse list = getApi().getAnimalFarm().boostAgricultureFromAnimal(CattleFarmActions.this.getSessionKey(), countCattle,
                        locationKey).execute();
                return new RequestResult<CattleFarmResponse>(CattleFarmView.class.getCanonicalName(),
                        list, extras);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Calls slaughterAnimals with countCattle and the getCattle flag for buildingKey, returning
     * the farm state together with the caller's extras.
     */
    public void showCattleFarmDetails(final String buildingKey, final int countCattle,
                                      final boolean getCattle, final Bundle extras) {
        new AsyncRequest<CattleFarmResponse>(callbacks) {
            @Override
            protected RequestResult<CattleFarmResponse> fetchResponse(Bundle bundle) throws IOException {
                // countCattle comes before getCattle and buildingKey in the server call, an order
                // different from this method's own parameters.
                CattleFarmResponse list = getApi().getAnimalFarm().slaughterAnimals(CattleFarmActions.this.getSessionKey(), countCattle,
                        getCattle, buildingKey).execute();
                return new RequestResult<CattleFarmResponse>(CattleFarmView.class.getCanonicalName(),
                        list, extras);
            }
        }.executeWithBundle(null, false);
    }
}
