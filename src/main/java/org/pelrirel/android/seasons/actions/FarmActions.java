/*
 * Farm and building requests that each deliver a server reply to a view through the shared
 * callbacks. The building list call prepares its argument bundle up front. That same bundle serves
 * as the pending view request and as the result extras, so the change list view sees the same keys
 * either way. The three farm calls stop, resume or boost a farm and send the returned farm state
 * to the farm fragment.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.view.building2.BuildingChangeListView;
import org.pelrirel.android.seasons.view.production.FarmFragment;
import org.pelrirel.api.seasons.model.BuildingList;
import org.pelrirel.api.seasons.model.FarmResponse;

public class FarmActions extends BuildingRequests{

    /**
     * Loads the list of buildings for the given building key.
     */
    public void showBuildingList(final String buildingUrl, final String listClass,
                                 final String fragmentName, final boolean forUpgrading) {
        final Bundle args = new Bundle();
        args.putString("building_key", buildingUrl);
        args.putString("fragment_class_name", fragmentName);
        // building_type holds the list class name, and building_build_state holds the forUpgrading
        // flag.
        args.putString("building_type", listClass);
        args.putBoolean("building_build_state", forUpgrading);

        AsyncRequest<BuildingList> asyncRequest = new AsyncRequest<BuildingList>(callbacks) {
            @Override
            protected RequestResult<BuildingList> fetchResponse(Bundle extras) throws IOException {
                BuildingList buildingList = getApi().getVillage()
                        .newListChanges(FarmActions.this.getSessionKey(), buildingUrl).execute();
                return new RequestResult<>(BuildingChangeListView.class.getCanonicalName(), buildingList, args);
            }
        };
        // The view request names the same view and shares the same args object that the result
        // reuses.
        asyncRequest.executeWithAction(new ViewRequest(BuildingChangeListView.class.getCanonicalName(), args), false);
    }

    public void showFarm(final String farmKey) {
        AsyncRequest<FarmResponse> asyncRequest = new AsyncRequest<FarmResponse>(callbacks) {
            @Override
            protected RequestResult<FarmResponse> fetchResponse(Bundle bundle) throws IOException {
                FarmResponse farmResponse = getApi().getAgriculture()
                        .stopFarm(FarmActions.this.getSessionKey(), farmKey).execute();
                // No extras: the fragment receives only the farm state.
                return new RequestResult<>(FarmFragment.class
                        .getCanonicalName(), farmResponse, null);
            }};
        asyncRequest.executeWithBundle(null, false);
    }

    /**
     * Same flow as showFarm, but resumes the farm instead of stopping it.
     */
    public void showFarmOther(final String farmKey) {
        AsyncRequest<FarmResponse> asyncRequest = new AsyncRequest<FarmResponse>(callbacks) {
            @Override
            protected RequestResult<FarmResponse> fetchResponse(Bundle bundle) throws IOException {
                FarmResponse farmResponse = getApi().getAgriculture()
                        .resumeFarm(FarmActions.this.getSessionKey(), farmKey).execute();
                return new RequestResult<>(FarmFragment.class
                        .getCanonicalName(), farmResponse, null);
            }
        };
        asyncRequest.executeWithBundle(null, false);
    }

    public void showFarmAction(final int action, final String farmKey, final Bundle extras) {
        AsyncRequest<FarmResponse> asyncRequest = new AsyncRequest<FarmResponse>(callbacks) {
            @Override
            protected RequestResult<FarmResponse> fetchResponse(Bundle bundle) throws IOException {
                // action goes straight to boostAgriculture along with the farm key; the caller's
                // extras reach the fragment unchanged.
                FarmResponse farmResponse = getApi().getAgriculture()
                        .boostAgriculture(FarmActions.this.getSessionKey(), action, farmKey).execute();
                return new RequestResult<>(FarmFragment.class
                        .getCanonicalName(), farmResponse, extras);
            }
        };
        asyncRequest.executeWithBundle(null, false);
    }
}
