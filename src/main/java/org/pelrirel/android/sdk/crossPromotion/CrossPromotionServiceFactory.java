package org.pelrirel.android.sdk.crossPromotion;

import android.app.Activity;
import android.content.Context;

/**
 * Factory that constructs and provides access to the {@link CrossPromotionService}.
 */
public final class CrossPromotionServiceFactory {

    private CrossPromotionServiceFactory() {
        // hidden
    }

    public static CrossPromotionService<Activity> getCrossPromotionService(Context context) {
        // Every call builds a new instance, so the lazily created request queue is not shared
        // between callers.
        return new CrossPromotionServiceImpl(context);
    }
}
