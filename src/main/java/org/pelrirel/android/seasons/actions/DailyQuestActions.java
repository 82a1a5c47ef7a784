/*
 * Routes daily-quest data to the quest tabs fragment, tagging every result with the tab to open
 * under current_tab. One method wraps JSON the caller already has and delivers it at once. The
 * other two send an account request with the session key, multiplier and promo code and pass the
 * server's reply on. One of those starts a quest and the other collects its reward.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.dailyQuests.DailyQuestTabsFragment;
import org.pelrirel.api.seasons.model.DailyQuestsResponse;

public class DailyQuestActions extends BaseRequestHandler {

    /**
     * No request is made: the given JSON reaches the success callbacks before this method returns.
     */
    public void showDailyQuests(int questType, GenericJson dailyQuestsResponse) {
        Bundle extras = new Bundle();
        extras.putInt("current_tab", questType);
        RequestResult<GenericJson> result = new RequestResult<>(
                DailyQuestTabsFragment.class.getName(), dailyQuestsResponse, extras);
        callbacks.onSuccess(result);
    }

    public void loadDailyQuests(int questType, final long multiplier, final String promoCode) {
        // Built before the request and captured by the background step; the bundle handed to
        // fetchResponse is ignored.
        final Bundle extras = new Bundle();
        extras.putInt("current_tab", questType);
        AsyncRequest<DailyQuestsResponse> asyncRequest = new AsyncRequest<DailyQuestsResponse>(callbacks) {
            @Override
            protected RequestResult<DailyQuestsResponse> fetchResponse(Bundle bundle) throws IOException {
                DailyQuestsResponse dailyQuestsResponse = getApi().getAccount()
                        .startDailyQuest(DailyQuestActions.this.getSessionKey(), multiplier, promoCode).execute();
                return new RequestResult<>(DailyQuestTabsFragment.class.getCanonicalName(),
                        dailyQuestsResponse, extras);
            }
        };
        asyncRequest.executeWithBundle(null, false);
    }

    public void completeDailyQuests(final int questType, final long multiplier, final String promoCode) {
        final Bundle extras = new Bundle();
        extras.putInt("current_tab", questType);
        AsyncRequest<DailyQuestsResponse> asyncRequest = new AsyncRequest<DailyQuestsResponse>(callbacks) {
            @Override
            protected RequestResult<DailyQuestsResponse> fetchResponse(Bundle bundle) throws IOException {
                // Same flow as loadDailyQuests, but the account call collects the quest reward
                // instead of starting a quest.
                DailyQuestsResponse dailyQuestsResponse = getApi().getAccount()
                        .collectDailyQuestReward(DailyQuestActions.this.getSessionKey(), multiplier, promoCode).execute();
                return new RequestResult<>(DailyQuestTabsFragment.class.getCanonicalName(),
                        dailyQuestsResponse, extras);
            }
        };
        asyncRequest.executeWithBundle(null, false);
    }
}
