package org.pelrirel.android.seasons.view.arena;

import org.pelrirel.api.seasons.model.BrawResponse;
import org.pelrirel.api.seasons.model.LeaderboardItemsResponse;

/**
 * Leaderboard tab for the previous arena, fed from the leaderboards in the arena response.
 */
public class OldArenaFragment extends ArenaRankingTab<BrawResponse> {

    @Override
    public LeaderboardItemsResponse getRankingResponse() {
        return model.getLeaderboards();
    }

    @Override
    protected void loadNextPage() {
        // Sets the leaderboard type before the base loadNextPage runs, which may depend on it.
        leaderboardType = "oldArena";
        super.loadNextPage();
    }
}
