/*
 * Village variant of the end-turn progress dialog: it sends the village end-turn request, keeps
 * its timing under its own preference key and shows the returned game state.
 */
package org.pelrirel.android.seasons.dialog;

import org.pelrirel.api.seasons.model.EndTurnCompletedResponse;
import org.pelrirel.api.seasons.model.EndTurnReportResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

public class GameStateEndTurnDialog extends EndTurnProgressDialog {
	@Override
	protected void requestTurn(int currentTurn) {
		presenter.startVillageEndTurn(this, currentTurn);
	}

	@Override
	public void onSuccess(EndTurnCompletedResponse response, long responseTime) {
		GameStateResponse gameState = response.getGameStateResponse();
		EndTurnReportResponse endTurnReport = response
				.getEndTurnReportResponse();
		// Copies the village tutorial from the game state into the report before the shared
		// handling runs, and only when both parts are present.
		if (gameState != null && endTurnReport != null) {
			endTurnReport.setVillageTutorial(gameState.getVillageTutorial());
		}
		super.onSuccess(response, responseTime);
	}

	@Override
	protected String getTimestampKey() {
		return "lastGameStateResponseTime";
	}

	@Override
	protected void showResponse(EndTurnCompletedResponse response,
			boolean dontShowScreen) {
		if (response != null) {
			presenter.showGameState(response.getGameStateResponse(),
					dontShowScreen);
		} else {
			// A null response still reaches the controller, with the dont-show flag forced to
			// false.
			presenter.showGameState((GameStateResponse) null, false);
		}
	}
}
