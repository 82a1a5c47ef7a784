/*
 * Two builders guild requests. joinBuildersGuild makes two server calls in a fixed order: it moves
 * a building type to the front of the queue and posts that boolean result as an event, then
 * fetches the guild state and returns it with a close_view flag. showGuildBuilding fetches the
 * construction in progress at one location and routes it to the construction fragment.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.view.buildersguild.BuildersGuildView;
import org.pelrirel.android.seasons.view.building.ConstructionInProgressFragment;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.BuildersGuildResponse;
import org.pelrirel.api.seasons.model.BuildingResponse;

public class BuildersGuildActions extends BuildingRequests {
    public void joinBuildersGuild(final String type, final String code) {
        final Bundle args = new Bundle();
        // The flag is set before the request starts and is never cleared, so it is returned
        // whether or not the queue call succeeded.
        args.putBoolean("close_view", true);
        new AsyncRequest<BuildersGuildResponse>(callbacks) {
            @Override
            protected RequestResult<BuildersGuildResponse> fetchResponse(Bundle bundle) throws IOException {
                String session = BuildersGuildActions.this.getSessionKey();
                ApiResponseBoolean apiResponseBoolean = getApi().getAdministration().putFirstInBuildingQueue(session,
                        type).execute();
                // Posting happens before the second call, so listeners get the queue result even
                // if the guild fetch then throws.
                BundleEventDispatcher.postEvent(apiResponseBoolean);
                // The same session key is reused for both calls, and the guild is fetched only
                // after the queue call has returned.
                BuildersGuildResponse response = getApi().getAdministration().buildersGuildRequest(session, code).execute();
                return new RequestResult<BuildersGuildResponse>(BuildersGuildView.class.getCanonicalName(),
                        response, args);
            }
        }.executeWithBundle(null, false);
    }

    public void showGuildBuilding(final String loc) {
        // Unlike most requests here, this one starts with executeWithAction and a ViewRequest
        // naming the same fragment as the result, with null arguments.
        new AsyncRequest<BuildingResponse>(callbacks) {
            @Override
            protected RequestResult<BuildingResponse> fetchResponse(Bundle bundle) throws IOException {
                BuildingResponse response = getApi().getVillage().newGetConstructionInProgress(BuildersGuildActions.this.getSessionKey(), loc).execute();
                return new RequestResult<BuildingResponse>(ConstructionInProgressFragment.class.getCanonicalName(), response);
            }
        }.executeWithAction(new ViewRequest(ConstructionInProgressFragment.class.getCanonicalName(), null), false);
    }
}
