package org.pelrirel.android.sdk.crossPromotion;

/**
 * Service that provides access to the cross promotion service.
 * CONSUMER NOTE: to use this service you have to register the URL of the cross promotion server in the
 * shared preferences. This is done by writing the following in your application class' onCreate() method:
 *
 * <p><code>PreferencesUtil.putString(this, CrossPromotionService.PROMOTION_URL_KEY, "http://YOUR_URL/api/registrations/message");</code></p>
 *
 */
public interface CrossPromotionService<C> {
    /**
     * This is the key used to store the url of the service in shared preferences.
     */
    String PROMOTION_URL_KEY = "promotionUrl";

    /**
     * This method is part of the public API of the SDK. Calling it will initiate a url registration with the promotion url as specified by {@link #PROMOTION_URL_KEY} in the shared preferences.
     * @param client the context object
     * @param apiKey the API key to be included as part of the request
     */
    void getCrossPromotionCode(C client, String apiKey);
}
