/*
 * Shows arena rankings in a leaderboard list whose data comes from a subclass through
 * getRankingResponse, not from paged fetching. Each loadNextPage call shows that whole response as
 * page 0 when connected, or an error when offline. The adapter uses the arena separator row
 * factory, and the header is hidden while no players are listed. The center button and state
 * save/restore are empty, and tapping a row asks the controller, as AllianceActions, to show that
 * member.
 */
package org.pelrirel.android.seasons.view.arena;

import android.os.Bundle;
import android.view.View;

import com.google.api.client.json.GenericJson;

import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.actions.AllianceActions;
import org.pelrirel.android.seasons.view.arena.adapter.ArenaRankingAdapter;
import org.pelrirel.android.seasons.view.arena.adapter.ArenaSeparatorHolder;
import org.pelrirel.android.seasons.view.leaderboards.LeaderboardBaseView;
import org.pelrirel.android.seasons.view.leaderboards.adapter.RankingAdapter;
import org.pelrirel.android.seasons.view.leaderboards.adapter.RowFactory;
import org.pelrirel.api.seasons.model.LeaderboardItem;
import org.pelrirel.api.seasons.model.LeaderboardItemsResponse;

public abstract class ArenaRankingTab<M extends GenericJson> extends LeaderboardBaseView<M> {

    @Override
    protected RankingAdapter createAdapter() {
        return new ArenaRankingAdapter(this, createDataSource());
    }

    @Override
    protected RowFactory createDataSource() {
        return new ArenaSeparatorHolder.ArenaSeparatorHolderFactory();
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.leaderboard_arena_ranking_header;
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        setEmptyText(getString(R.string.arena_no_players_yet));
    }

    @Override
    protected void setupCenterButton(View parent, String title, int sortBy) {

    }

    @Override
    protected void loadNextPage() {

        loadState = 2;

        if (getConnectionInfo().isConnected()) {
            // The full held response is passed as page 0, with no request made.
            showResponse(getRankingResponse(), 0);
        } else {
            // The first argument is true once retries has dropped to zero or below.
            showError(retries <= 0, errorTitle, errorMessage);
        }
    }

    @Override
    protected void onListUpdated(View view) {
        updateHeaderState();
    }

    private void updateHeaderState() {
        final List<LeaderboardItem> players = getRankingResponse().getLeaderboardItems();
        // A null or empty list hides the header frame, leaving only the empty text set in
        // setupViews.
        final boolean playersListIsEmpty = players == null || players.isEmpty();
        headerFrame.setVisibility(playersListIsEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    public void onItemClick(View v, LeaderboardItem item, int position) {
        // Input is disabled before the controller is asked to show the member by key.
        disableInput();
        ((AllianceActions) controller).showAllianceMember(item.getKeyString());
    }

    public abstract LeaderboardItemsResponse getRankingResponse();
}
