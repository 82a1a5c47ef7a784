/*
 * Base RequestHost that turns account-level requests into AsyncRequests bound to the callbacks set
 * through setCallbacks. Each request fetches for AccountSession's current account id and tags both
 * the start action and the result with the target view's class name.
 */
package org.pelrirel.android.seasons.request;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.api.seasons.model.BanResponse;
import org.pelrirel.api.seasons.model.PurchaseOffersResponse;
import org.pelrirel.android.seasons.view.ban.BanScreen;
import org.pelrirel.android.seasons.view.payments.PaymentsView;

public abstract class BaseRequestHandler implements RequestHost {

    /**
     * Must be set before any request method runs, because AsyncRequest reads it at construction
     * and calls isAttached on it.
     */
    protected Callbacks callbacks;

    @Override
    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void requestPurchaseOffers() {
        AsyncRequest<PurchaseOffersResponse> driver = new AsyncRequest<PurchaseOffersResponse>(callbacks) {
            @Override
            protected RequestResult<PurchaseOffersResponse> fetchResponse(Bundle bundle) throws IOException {
                // Runs on the pool thread; the bundle argument is null here because the request is
                // started with executeWithAction.
                PurchaseOffersResponse response = getApi().getAccount().openAllPurchaseOffers(AccountSession.getAccountId()).execute();
                return new RequestResult<PurchaseOffersResponse>(PaymentsView.class.getCanonicalName(), response, null);
            }
        };
        ViewRequest action = new ViewRequest(PaymentsView.class.getCanonicalName(), null);
        driver.executeWithAction(action, false);
    }
    @Override
    public void requestBanStatus() {
        AsyncRequest<BanResponse> driver = new AsyncRequest<BanResponse>(callbacks) {
            @Override
            protected RequestResult<BanResponse> fetchResponse(Bundle bundle) throws IOException {
                BanResponse response = getApi().getAccount().getBanInfo(AccountSession.getAccountId()).execute();
                return new RequestResult<BanResponse>(BanScreen.class.getCanonicalName(), response, null);
            }
        };
        ViewRequest action = new ViewRequest(BanScreen.class.getCanonicalName(), null);
        driver.executeWithAction(action, false);
    }

    /**
     * Returns the account id, which subclasses pass as the session key to village calls.
     */
    protected String getSessionKey() {
        return AccountSession.getAccountId();
    }

}
