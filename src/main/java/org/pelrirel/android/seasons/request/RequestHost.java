/*
 * Contract between request handlers and the UI: handlers receive Callbacks through setCallbacks
 * and report start, finish, error, success and login needs through them.
 */
package org.pelrirel.android.seasons.request;

import com.google.api.client.json.GenericJson;

public interface RequestHost {

    public interface Callbacks {

        public void onStart(ViewRequest action);

        public void onFinished();

        public void onError(Throwable error);

        public <M extends GenericJson> void onSuccess(RequestResult<M> result);

        public boolean isAttached();

        public void onLoginRequired();
    }

    public void setCallbacks(Callbacks callbacks);

    public void requestPurchaseOffers();
    
    public void requestBanStatus();
}
