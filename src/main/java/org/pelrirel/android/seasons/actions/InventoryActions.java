/*
 * Drives the inventory screen. showInventoryTab synchronously returns a response the caller
 * already holds, together with the selected tab index. loadItems fetches a page of items in the
 * background and returns it to InventoryFragment with no extras.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.inventory.InventoryFragment;
import org.pelrirel.api.seasons.model.ItemsResponse;

public class InventoryActions extends BaseRequestHandler {

	public void showInventoryTab(int currentTab, GenericJson response){
		Bundle extras = new Bundle();
		extras.putInt("current_tab", currentTab);
		// No request is made; the result is delivered on the calling thread with response exactly
		// as given.
		RequestResult result = new RequestResult(InventoryFragment.class.getName(), response, extras);
		callbacks.onSuccess(result);
	}
	
	public void loadItems(final int type, final int offset, final int limit) {
		new AsyncRequest<ItemsResponse>(callbacks) {

			@Override
			protected RequestResult<ItemsResponse> fetchResponse(
					Bundle extras) throws IOException {
				String sessionKey = getSessionKey();
				// The API takes limit, offset, type, the reverse of this method's parameters; for
				// example loadItems(2, 40, 20) requests 20 items of type 2 starting at offset 40.
				ItemsResponse response = getApi().getAccount().useItem(sessionKey, limit, offset, type).execute();
				return new RequestResult<ItemsResponse>(
						InventoryFragment.class.getCanonicalName(), response);
			}
		}.executeWithBundle(null, false);
	}
}
