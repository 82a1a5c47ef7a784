/*
 * Arena leaderboard tab: it sets the leaderboard name to arena before the base loader runs, and
 * reads rankings from the statistics model's leaderboard.
 */
package org.pelrirel.android.seasons.view.arena;

import org.pelrirel.api.seasons.model.BrawStatisticResponse;
import org.pelrirel.api.seasons.model.LeaderboardItemsResponse;

public class ArenaLeaderboardFragment extends ArenaRankingTab<BrawStatisticResponse> {

	@Override
	public LeaderboardItemsResponse getRankingResponse() {
		return model.getLeaderboard();
	}

	@Override
	protected void loadLeaderboard() {
		leaderboardName = "arena";
		super.loadLeaderboard();
	}
}
