/*
 * Shows the player or alliance leaderboard in one list, chosen by loadType, under a league header
 * that sets sortType. Footer clicks and league picks lead to restart, which swaps the row factory,
 * clears the rows, updates the title and loads again from the start. loadType also chooses the
 * title and what a row click opens. The first page is requested from setupViews.
 */
package org.pelrirel.android.seasons.view.leaderboards;

import android.view.View;
import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.leaderboards.adapter.AllianceRow;
import org.pelrirel.android.seasons.view.leaderboards.adapter.IndividualRow;
import org.pelrirel.android.seasons.view.leaderboards.adapter.RowFactory;
import org.pelrirel.api.seasons.model.LeaderboardItem;

/**
 * The player and alliance leaderboards, opened with no model (AllianceActions.showLeaderboards,
 * ScreenRouter.openLeaderboards); the footer's left button shows the players, the right one the
 * alliances, and a row opens that player's profile or that alliance.
 */
public class LeaderboardsView extends LeaderboardBaseView<GenericJson> {

    /** Load type of the player leaderboard. */
    public static final int LOAD_PLAYERS = 0;

    /** Load type of the alliance leaderboard. */
    public static final int LOAD_ALLIANCES = 1;

    @Override
    protected RowFactory createDataSource() {
        // Read again at each restart, so the rows follow the current loadType; any value other
        // than LOAD_ALLIANCES gives player rows.
        return loadType == LOAD_ALLIANCES ? new AllianceRow.AllianceRowFactory()
                : new IndividualRow.IndividualRowFactory();
    }

    /**
     * The league picker heads the list; a league picked loads that league's players.
     */
    @Override
    protected int getHeaderLayoutId() {
        return R.layout.leaderboard_league_header;
    }

    @Override
    protected void onHeaderCreated(View rootView) {
        TopLeagueView leagueView = (TopLeagueView) rootView.findViewById(R.id.top_league_view);
        leagueView.setListener(new TopLeagueView.LeagueListener() {
            @Override
            public void onLeagueSelected(int league) {
                // The picked league becomes sortType for this and every later page, and the list
                // starts over even if the same league is picked again.
                sortType = league;
                restart();
            }
        });
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        setupLeftButton(footerView, getString(R.string.individual), R.drawable.individual_quest_tab_selector);
        setupRightButton(footerView, getString(R.string.alliance), R.drawable.selector_chat_leaders_tab);
        // The screen opens with no model, so no refresh starts the first page.
        loadNextPage();
    }

    @Override
    protected void onLeftFooterClick(View v) {
        super.onLeftFooterClick(v);
        showLeaderboard(LOAD_PLAYERS);
    }

    @Override
    protected void onRightFooterClick(View v) {
        super.onRightFooterClick(v);
        showLeaderboard(LOAD_ALLIANCES);
    }

    /**
     * Shows the players' or the alliances' leaderboard.
     */
    private void showLeaderboard(int type) {
        // Input comes back before the early return, so tapping the tab already shown still unlocks
        // the screen after a row click.
        enableInput();
        if (type == loadType) {
            return;
        }
        loadType = type;
        restart();
    }

    /**
     * Starts the leaderboard over from its first page.
     */
    private void restart() {
        // Going back to 0 lets loadNextPage run even after the last page or during a load, and
        // clearing the adapter makes the next request's offset 0.
        loadState = 0;
        getRankingAdapter().setRowFactory(createDataSource());
        getRankingAdapter().clearItems();
        setTitle(getTitleText());
        loadNextPage();
    }

    @Override
    public void onItemClick(View view, LeaderboardItem item, int position) {
        // Input stays off until something turns it back on, such as a footer click through
        // showLeaderboard, which blocks a second tap while the next screen opens.
        disableInput();
        if (loadType == LOAD_ALLIANCES) {
            // The row's key string names the alliance here, and the member in the player branch
            // below.
            controller.showAlliance(item.getKeyString(), new Bundle());
        } else {
            controller.showAllianceMember(item.getKeyString());
        }
    }

    @Override
    protected String getTitleText() {
        return getString(loadType == LOAD_ALLIANCES ? R.string.alliance : R.string.individual);
    }
}
