/*
 * PvE variant of the end-turn progress dialog: it sends the PvE end-turn request, stores timing
 * under its own key and shows the returned PvE map.
 */
package org.pelrirel.android.seasons.dialog;

import org.pelrirel.api.seasons.model.EndTurnCompletedResponse;
import org.pelrirel.api.seasons.model.PVEMapResponse;

public class PveEndTurnDialog extends EndTurnProgressDialog {
	@Override
	protected void requestTurn(int currentTurn) {
		presenter.startPveEndTurn(this, currentTurn);
	}

	@Override
	protected String getTimestampKey() {
		return "lastPveResponseTime";
	}

	@Override
	protected void showResponse(EndTurnCompletedResponse response,
			boolean dontShowScreen) {
		if (response != null) {
			presenter.showPveMap(response.getPveMapResponse(), dontShowScreen);
		} else {
			// A null response still reaches the controller, with the dont-show flag cleared.
			presenter.showPveMap((PVEMapResponse) null, false);
		}
	}
}
