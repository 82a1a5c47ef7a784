/*
 * Claims an achievement reward and then reloads the achievement list, both inside one background
 * AsyncRequest using the session key from BaseRequestHandler. The claim reply is posted to
 * BundleEventDispatcher, and its success flag is stored in an extras bundle that travels with the
 * reloaded achievements to AchievementsFragment through the inherited callbacks.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.custom.achievements.AchievementsFragment;
import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.util.SkuCatalog;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.api.seasons.model.AchievementsResponse;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;

public class AchievementController extends BaseRequestHandler {

    public void claimAchievement(final String type) {
        final Bundle extras = new Bundle();
        // extras is created on the calling thread but filled inside fetchResponse, so the flag
        // exists only after the claim call returns; the bundle parameter of fetchResponse is not
        // used.
        new AsyncRequest<AchievementsResponse>(callbacks) {
            @Override
            protected RequestResult<AchievementsResponse> fetchResponse(Bundle bundle) throws IOException {
                String sessionKey = getSessionKey();
                ApiResponseBoolean apiResponseBoolean = getApi().getAccount().receiveAchievementReward(sessionKey, type).execute();
                BundleEventDispatcher.postEvent(apiResponseBoolean);
                boolean done = apiResponseBoolean.getSuccess();
                extras.putBoolean(SkuCatalog.getAwardCollectedKey(), done);
                // The reload runs only after the claim call has returned; if the claim call
                // throws, no reload is made and no result is built.
                AchievementsResponse achievementsResponse = getApi().getAccount().loadAchievements(sessionKey).execute();
                return new RequestResult<AchievementsResponse>(AchievementsFragment.class.getCanonicalName(), achievementsResponse, extras);
            }
        }.executeWithBundle(null, false);
    }
}
