/*
 * Drives the mercenary camp screen: every method hands a MercenaryBuildingResponse tagged with
 * MercenaryCampView2 to the callbacks inherited from BuildingRequests. showMercenaryBuilding
 * delivers a response the caller already holds without any network call. The other five each run
 * one military API call in a background AsyncRequest: open camp, generate, hire, restore or
 * retire. Each of these uses the session key from getSessionKey(). The extras bundle sent with
 * each of those results is created fresh and never filled.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.mercenary.MercenaryCampView2;
import org.pelrirel.api.seasons.model.MercenaryBuildingResponse;

public class MercenaryBuildingController extends BuildingRequests {

    /**
     * Synchronous: calls callbacks.onSuccess on the current thread with the given response and
     * contacts no server.
     */
    public void showMercenaryBuilding(MercenaryBuildingResponse response) {
        RequestResult<MercenaryBuildingResponse> buildingResult = new RequestResult<MercenaryBuildingResponse>(MercenaryCampView2.class.getCanonicalName(), response);
        callbacks.onSuccess(buildingResult);
    }

    /**
     * Opens the camp with openMercenaryCamp and shows the returned camp state.
     */
    public void loadMercenaries() {
        final Bundle extras = new Bundle();
        new AsyncRequest<MercenaryBuildingResponse>(callbacks) {
            @Override
            protected RequestResult<MercenaryBuildingResponse> fetchResponse(Bundle bundle) throws IOException {
                String sessionKey = getSessionKey();
                MercenaryBuildingResponse buildingResponse = getApi().getMilitary().openMercenaryCamp(sessionKey).execute();
                // extras is never written to, so the view receives an empty bundle rather than
                // null.
                return new RequestResult<MercenaryBuildingResponse>(MercenaryCampView2.class.getCanonicalName(), buildingResponse, extras);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Asks the server to generate mercenaries for the session through generateMercenaries and
     * shows the camp state it returns.
     */
    public void loadMercenaryOptions() {
        final Bundle extras = new Bundle();
        new AsyncRequest<MercenaryBuildingResponse>(callbacks) {
            @Override
            protected RequestResult<MercenaryBuildingResponse> fetchResponse(Bundle bundle) throws IOException {
                String sessionKey = getSessionKey();
                MercenaryBuildingResponse buildingResponse = getApi().getMilitary().generateMercenaries(sessionKey).execute();
                return new RequestResult<MercenaryBuildingResponse>(MercenaryCampView2.class.getCanonicalName(), buildingResponse, extras);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Hires the mercenary with the given id through hireMercenary and shows the camp state
     * returned by that call.
     */
    public void loadMercenaryBuilding(final String id) {
        final Bundle extras = new Bundle();
        new AsyncRequest<MercenaryBuildingResponse>(callbacks) {
            @Override
            protected RequestResult<MercenaryBuildingResponse> fetchResponse(Bundle bundle) throws IOException {
                String sessionKey = getSessionKey();
                MercenaryBuildingResponse buildingResponse = getApi().getMilitary().hireMercenary(sessionKey, id).execute();
                return new RequestResult<MercenaryBuildingResponse>(MercenaryCampView2.class.getCanonicalName(), buildingResponse, extras);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Sends the id and the enabled flag to restoreMercenary; both are final so the background step
     * can capture them.
     */
    public void setMercenaryEnabled(final String id, final boolean enabled) {
        final Bundle extras = new Bundle();
        new AsyncRequest<MercenaryBuildingResponse>(callbacks) {
            @Override
            protected RequestResult<MercenaryBuildingResponse> fetchResponse(Bundle bundle) throws IOException {
                String sessionKey = getSessionKey();
                MercenaryBuildingResponse buildingResponse = getApi().getMilitary().restoreMercenary(sessionKey, id, enabled).execute();
                return new RequestResult<MercenaryBuildingResponse>(MercenaryCampView2.class.getCanonicalName(), buildingResponse, extras);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Calls retireMercenary for the given id; the returned camp state goes to MercenaryCampView2
     * like the other calls.
     */
    public void loadMercenaryInfo(final String id) {
        final Bundle extras = new Bundle();
        new AsyncRequest<MercenaryBuildingResponse>(callbacks) {
            @Override
            protected RequestResult<MercenaryBuildingResponse> fetchResponse(Bundle bundle) throws IOException {
                String sessionKey = getSessionKey();
                MercenaryBuildingResponse buildingResponse = getApi().getMilitary().retireMercenary(sessionKey, id).execute();
                return new RequestResult<MercenaryBuildingResponse>(MercenaryCampView2.class.getCanonicalName(), buildingResponse, extras);
            }
        }.executeWithBundle(null, false);
    }
}
