/*
 * Handles end-of-turn screen requests: loading the end-turn data and buying or using items, all
 * delivered to the end-turn view. Loading runs together with a view request that carries the turn
 * number. The item calls send the account id and item details to the account API. They then return
 * the end-turn response they were given, with extras recording what was bought or used.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.android.seasons.view.endturn.EndTurnView;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.EndTurnResponse;
import org.pelrirel.api.seasons.model.ItemsResponse;

public class TurnActions extends BaseRequestHandler {

    public void endTurn(final int turnNumber) {
        final Bundle extras = new Bundle();
        // current_turn goes into the view request below; the result itself carries the bundle
        // handed to fetchResponse.
        extras.putInt("current_turn", turnNumber);
        AsyncRequest<EndTurnResponse> asyncRequest = new AsyncRequest<EndTurnResponse>(callbacks) {
            @Override
            protected RequestResult<EndTurnResponse> fetchResponse(Bundle bundle) throws IOException {
                String accountId = TurnActions.this.getSessionKey();
                EndTurnResponse endTurnResponse = getApi().getAccount()
                        .loadEndTurnData(accountId).execute();
                return new RequestResult<>(EndTurnView.class
                        .getCanonicalName(), endTurnResponse, bundle);
            }
        };

        ViewRequest action = new ViewRequest(EndTurnView.class
                .getCanonicalName(), extras);
        asyncRequest.executeWithAction(action, false);
    }

    public void buyItem(final EndTurnResponse response, final int itemType,
                               final int itemEffect, final int itemQuantity) {
        AsyncRequest<EndTurnResponse> asyncRequest = new AsyncRequest<EndTurnResponse>(callbacks) {

            @Override
            protected RequestResult<EndTurnResponse> fetchResponse(Bundle extras) throws IOException {
                String accountId = TurnActions.this.getSessionKey();
                ApiResponseBoolean responseBoolean = getApi().getAccount()
                        .buyItems(accountId, itemEffect, itemQuantity, itemType).execute();
                BundleEventDispatcher.dispatchBundle(responseBoolean);
                // A null or unsuccessful reply throws before any extras are set, so no result is
                // built for it.
                if (responseBoolean == null || !responseBoolean.getSuccess()) {
                    throw new NullPointerException("buyItems request failed");
                }
                // Records the purchase for the view; the response returned is the one the caller
                // gave, not a fresh fetch.
                extras.putBoolean("successfully_bought", true);
                extras.putInt("item_type", itemType);
                extras.putInt("item_quantity", itemQuantity);
                extras.putInt("item_effect", itemEffect);
                return new RequestResult<>(EndTurnView.class
                        .getCanonicalName(), response, extras);
            }
        };
        // Each call gets its own empty bundle.
        asyncRequest.executeWithBundle(new Bundle(), false);
    }

    public void useItem(final EndTurnResponse response, final int itemType, final int itemEffect, final int itemQuantity) {
        AsyncRequest<EndTurnResponse> asyncRequest = new AsyncRequest<EndTurnResponse>(callbacks) {

            @Override
            protected RequestResult<EndTurnResponse> fetchResponse(Bundle extras) throws IOException {
                String accountId = TurnActions.this.getSessionKey();
                ItemsResponse itemsResponse = getApi().getAccount()
                        .useItem(accountId, itemQuantity, itemEffect, itemType).execute();
                BundleEventDispatcher.dispatchBundle(itemsResponse);
                // Any non-null reply counts as success; a null reply still returns the result, but
                // without item extras.
                if (itemsResponse != null) {
                    extras.putBoolean("successfully_used", true);
                    extras.putInt("item_type",  itemType);
                    extras.putInt("item_quantity", itemQuantity);
                    extras.putInt("item_effect", itemEffect);
                }
                return new RequestResult<>(EndTurnView.class
                        .getCanonicalName(), response, extras);
            }
        };
        asyncRequest.executeWithBundle(new Bundle(), false);
    }
}
