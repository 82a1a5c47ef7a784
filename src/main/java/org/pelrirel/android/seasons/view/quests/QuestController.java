/*
 * Sends quest claim requests to the game API and hands the results back through the inherited
 * callbacks. Each request method wraps its API call in an AsyncRequest whose fetchResponse writes
 * outcome keys into the Bundle given to executeWithBundle. It posts the API response to
 * BundleEventDispatcher and returns a RequestResult that carries the caller's class name and data.
 * openCategory makes no API call and delivers a ready-made result at once.
 */
package org.pelrirel.android.seasons.view.quests;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.QuestResponse;

public class QuestController extends BaseRequestHandler {

    /**
     * The result bundle holds "collect_all" set to the server's success flag. The same className
     * and data come back unchanged in the RequestResult.
     */
    public void claimAll(final String className, final GenericJson data) {
        AsyncRequest<GenericJson> request = new AsyncRequest<GenericJson>(callbacks) {
            @Override
            protected RequestResult<GenericJson> fetchResponse(final Bundle result) throws IOException {
                ApiResponseBoolean apiResponse = getApi().getQuest().collectAllNewQuests(getSessionKey()).execute();
                result.putBoolean("collect_all", apiResponse.getSuccess());
                BundleEventDispatcher.postEvent(apiResponse);
                return new RequestResult<GenericJson>(className, data, result);
            }
        };
        // The fresh Bundle becomes the result argument of fetchResponse, so every call starts with
        // empty keys.
        request.executeWithBundle(new Bundle(), false);
    }

    public void claimQuest(final String className, final GenericJson data, final Integer questId) {
        AsyncRequest<GenericJson> request = new AsyncRequest<GenericJson>(callbacks) {
            @Override
            protected RequestResult<GenericJson> fetchResponse(final Bundle result) throws IOException {
                ApiResponseBoolean apiResponse = getApi().getQuest().collectNewQuest(getSessionKey(), questId).execute();
                // QuestDetailFragment.refreshContent reads these keys. "quest_id" makes it go
                // back, and "close_view" makes it show an error toast and dismiss.
                if (apiResponse.getSuccess()) {
                    result.putInt("quest_id", questId);
                } else {
                    result.putBoolean("close_view", true);
                }
                BundleEventDispatcher.postEvent(apiResponse);
                return new RequestResult<GenericJson>(className, data, result);
            }
        };
        request.executeWithBundle(new Bundle(), false);
    }

    /**
     * Runs synchronously and calls callbacks.onSuccess directly. The result names
     * QuestDetailFragment and passes the category number under "category" together with the given
     * quest.
     */
    public void openCategory(final int category, final QuestResponse data) {
        Bundle arguments = new Bundle();
        arguments.putInt("category", category);
        RequestResult<QuestResponse> requestResult =
                new RequestResult<QuestResponse>(QuestDetailFragment.class.getName(), data, arguments);
        callbacks.onSuccess(requestResult);
    }
}
