/*
 * Issues building actions and opens building screens through the callbacks inherited from
 * BaseRequestHandler. Command and info requests run as AsyncRequests and return the caller's class
 * name with either the caller's model or the fetched data. The two open methods skip the network
 * and call onSuccess directly on the calling thread, without onStart, onFinished or an attachment
 * check.
 */
package org.pelrirel.android.seasons.request;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.IOException;

import org.pelrirel.android.seasons.view.boost.BuildingBoostFragment;
import org.pelrirel.android.seasons.view.building2.BuildingDetailFragment;
import org.pelrirel.android.seasons.view.building2.BuildingViewFactory;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;

public class BuildingRequests extends BaseRequestHandler {

    public void sendBuildingCommand(final String className, final GenericJson model, final
                                    String command) {
        // The bundle is created here and filled on the pool thread. The request is started with
        // executeWithBundle, so onStart gets a null action and fetchResponse ignores its null
        // argument.
        final Bundle bundle = new Bundle();
        AsyncRequest<GenericJson> driver = new AsyncRequest<GenericJson>(callbacks) {
            @Override
            protected RequestResult<GenericJson> fetchResponse(Bundle initialBundle) throws IOException {
                ApiResponseBoolean responseBoolean = getApi().getVillage().newInstantFinish(getSessionKey(), command).execute();
                BundleEventDispatcher.postEvent(responseBoolean);
                // close_view is set only on success. The result carries the caller's model, not
                // the API response, which goes to BundleEventDispatcher instead.
                if (responseBoolean != null && responseBoolean.getSuccess()) {
                    bundle.putBoolean("close_view", true);
                }
                return new RequestResult<GenericJson>(className, model, bundle);
            }
        };
        driver.executeWithBundle(null, false);
    }

    public void openBuildingView(String className, BuildingListItem buildingListItem,
                                 boolean buildState) {

        final Bundle bundle = new Bundle();
        bundle.putString("building_key", className);
        bundle.putBoolean("building_build_state", buildState);
        RequestResult<BuildingListItem> result =
            new RequestResult<BuildingListItem>(
                BuildingDetailFragment.class.getCanonicalName(),
                buildingListItem,
                bundle
            );

        callbacks.onSuccess(result);
    }

    public void openBuildingProgress(Bundle bundle, BuildingProgress buildingProgress) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Writes into the caller's bundle when one is given, so the flag stays on that object.
        bundle.putBoolean("has_up_level_button", true);

        RequestResult<BuildingProgress> result =
            new RequestResult<BuildingProgress>(
                BuildingBoostFragment.class.getCanonicalName(),
                buildingProgress,
                bundle
            );

        callbacks.onSuccess(result);
    }

    public void sendBuildingCommandWithProgress(final String className, final GenericJson model, final String
        buildingId, final String command) {
        AsyncRequest<GenericJson> driver = new AsyncRequest<GenericJson>(callbacks) {
            @Override
            protected RequestResult<GenericJson> fetchResponse(Bundle bundle) throws IOException {
                String sessionKey = getSessionKey();
                ApiResponseBoolean responseBoolean = getApi().getVillage().newCancelBuilding(sessionKey, command, buildingId).execute();
                BundleEventDispatcher.postEvent(responseBoolean);
                if (responseBoolean != null) {
                    // Unlike sendBuildingCommand, close_view is written on failure too. Clearing
                    // progress changes the caller's model object from the pool thread.
                    bundle.putBoolean("close_view", responseBoolean.getSuccess());
                    if (model != null && model.containsKey("progress")) {
                        model.set("progress", null);
                    }
                }
                return new RequestResult<GenericJson>(className, model, bundle);
            }
        };
        // This fresh bundle is the one fetchResponse fills and returns.
        driver.executeWithBundle(new Bundle(), false);
    }

    public void loadBuildingInfo(final String className, final String type, final String buildingId, Bundle b) {
        AsyncRequest<GenericJson> driver = new AsyncRequest<GenericJson>(callbacks) {
            @Override
            protected RequestResult<GenericJson> fetchResponse(Bundle bundle) throws IOException {
                // The factory picks the API call from type and building id. b reaches only
                // onStart, through the ViewRequest, and the result carries no bundle.
                GenericJson buildingInfo = BuildingViewFactory.createPresenter(getApi(), type, buildingId).execute();
                return new RequestResult<GenericJson>(className, buildingInfo);
            }
        };
        ViewRequest viewAction = new ViewRequest(className, b);
        driver.executeWithAction(viewAction, false);
    }
}
