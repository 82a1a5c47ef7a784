/*
 * Fetches daily-reward data from the account API in a background request and delivers it to the
 * daily reward view. One call collects the day's reward and passes the caller's bundle through as
 * the extras. The other opens the reward data and builds a fresh bundle holding the requested
 * month.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.endturn.DailyRewardView;
import org.pelrirel.api.seasons.model.DailyRewardResponse;

public class DailyRewardActions extends BaseRequestHandler{
    /**
     * The caller's bundle becomes the result extras as is; nothing is added to it.
     */
    public void showDailyReward(final Bundle extra) {
        AsyncRequest<DailyRewardResponse> asyncRequest = new AsyncRequest<DailyRewardResponse>(callbacks) {
            @Override
            protected RequestResult<DailyRewardResponse> fetchResponse(Bundle bundle) throws IOException {
                DailyRewardResponse dailyRewardResponse = getApi().getAccount()
                        .collectDailyReward(DailyRewardActions.this.getSessionKey()).execute();
                return new RequestResult<>(DailyRewardView.class
                        .getCanonicalName(), dailyRewardResponse, extra);
            }
        };
        asyncRequest.executeWithBundle(null, false);
    }

    public void showMonthReward(final int month) {
        AsyncRequest<DailyRewardResponse> asyncRequest = new AsyncRequest<DailyRewardResponse>(callbacks) {
            @Override
            protected RequestResult<DailyRewardResponse> fetchResponse(Bundle bundle) throws IOException {
                DailyRewardResponse dailyRewardResponse = getApi().getAccount()
                        .openDailyReward(DailyRewardActions.this.getSessionKey()).execute();
                // Built inside the background step, after the reply has arrived.
                Bundle extras = new Bundle();
                // The view has to read the month under this exact key string.
                extras.putInt("currnt_month", month);
             return new RequestResult<>(DailyRewardView.class
                   .getCanonicalName(), dailyRewardResponse, extras);
            }
        };
        asyncRequest.executeWithBundle(null, false);
    }
}
