/*
 * Handles the guild hall. loadGuildHall sends the given parameters through hireWorkers in an
 * AsyncRequest and returns the GuildHallResponse for GuildHallView. setGuildHallEnabled sends a
 * toggle on a plain background thread and reports nothing back.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.buildersguild.GuildHallView;
import org.pelrirel.api.seasons.model.GuildHallParam;
import org.pelrirel.api.seasons.model.GuildHallResponse;

public class GuildHallActions2 extends BuildingRequests {

	public void loadGuildHall(final GuildHallParam params) {
		new AsyncRequest<GuildHallResponse>(callbacks) {

			@Override
			protected RequestResult<GuildHallResponse> fetchResponse(Bundle extras) throws IOException {
				// The hall data comes back from the hireWorkers call itself; no separate load
				// request is made.
				GuildHallResponse response = getApi().getAdministration().hireWorkers(getSessionKey(),
						params).execute();
				return new RequestResult<GuildHallResponse>(GuildHallView.class
						.getName(), response);
			}
		}.executeWithBundle(null, true);
	}
	
	public void setGuildHallEnabled(final boolean enabled){
		// The toggle's result is not reported, and a failure is only printed, so the UI is not
		// told when the change did not apply.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					SeasonsApi.getApiEndpoint().getAdministration()
							.toggleAutofillWorkers(getSessionKey(), enabled).execute();
				} catch (IOException | SecurityException e) {
					e.printStackTrace();
				}
				
			}
		}).start();
	}
}
