/*
 * Pages through a leaderboard. refreshContent or reaching the bottom calls loadNextPage, which
 * checks connectivity and asks the AllianceActions controller for PAGE_SIZE rows starting at the
 * adapter's current count. Answers come back through onLoaded, which drops answers for another
 * load type and passes the page to showResponse. showResponse appends the rows, scrolls to the
 * player's row and sets the next load state. loadState gates the cycle so only one request runs at
 * a time and none follows the last page, while retries counts errors down to decide when the error
 * text becomes final.
 */
package org.pelrirel.android.seasons.view.leaderboards;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.actions.AllianceActions;
import org.pelrirel.android.seasons.adapter.ListContext;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseRecyclerFragment;
import org.pelrirel.android.seasons.view.leaderboards.adapter.IndividualRow;
import org.pelrirel.android.seasons.view.leaderboards.adapter.RankingAdapter;
import org.pelrirel.android.seasons.view.leaderboards.adapter.RowFactory;
import org.pelrirel.api.seasons.model.LeaderboardItem;
import org.pelrirel.api.seasons.model.LeaderboardItemsResponse;

import java.util.List;

/**
 * Leaderboard list: rows of {@link LeaderboardItem} loaded page by page through
 * {@link AllianceActions#loadLeaderboard}, or, in subclasses, shown from a response already held.
 * <p>
 * Hooks: the row factory {@link #createDataSource()}, the load {@link #loadNextPage()} and
 * {@link #loadLeaderboard()}, and {@link #onListUpdated(View)} after each shown page.
 *
 * @param <M> the model provided by the view
 */
public abstract class LeaderboardBaseView<M extends GenericJson>
        extends BaseRecyclerFragment<M, AllianceActions, LeaderboardItem>
        implements ListContext, AllianceActions.LeaderboardCallback {

    /** Rows asked for in one page. */
    protected static final int PAGE_SIZE = 50;

    /** 0: a page may be loaded, 1: a page is loading, 2: every page is loaded. */
    protected int loadState;

    /** Load attempts left after an error. */
    protected int retries = 3;

    protected String errorTitle;
    protected String errorMessage;

    /** The leaderboard asked for (the filter value of the request; the request needs one, "" for none). */
    protected String leaderboardName = "";

    /** The kind of leaderboard asked for (the filter name of the request). */
    protected String leaderboardType = "";

    /** The load type passed to and handed back by the request. */
    protected int loadType;

    /** The league asked for (1 to 5; the request's sort type), 0 until one is picked. */
    protected int sortType;

    @Override
    public AllianceActions createController() {
        return new AllianceActions(this);
    }

    @Override
    protected RankingAdapter createAdapter() {
        return new RankingAdapter(this, createDataSource());
    }

    /**
     * The player's own row is brought to the middle of the list.
     */
    @Override
    protected void setupLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new CenterLayoutManager(getActivity()));
    }

    protected RowFactory createDataSource() {
        return new IndividualRow.IndividualRowFactory();
    }

    protected RankingAdapter getRankingAdapter() {
        return (RankingAdapter) getRecyclerView().getAdapter();
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        errorTitle = getString(R.string.no_internet_title);
        errorMessage = getString(R.string.no_internet_message);
    }

    /**
     * The pages come from {@link #showResponse}, not from the base's item list.
     */
    @Override
    protected List<LeaderboardItem> getItems() {
        return null;
    }

    @Override
    protected void refreshContent() {
        super.refreshContent();
        // A refresh starts a load only when idle, never while one is pending or after the last
        // page.
        if (loadState == 0) {
            loadNextPage();
        }
    }

    /**
     * Loads the next page when the network is there, else shows the error.
     */
    protected void loadNextPage() {
        NetworkInfo info = getConnectionInfo();
        if (info != null && info.isConnected()) {
            loadLeaderboard();
        } else {
            // With no connection no request is made and loadState stays as it was; the error
            // counts as final only once retries are already spent.
            showError(retries <= 0, errorTitle, errorMessage);
        }
    }

    protected void loadLeaderboard() {
        // Set before the request so onBottomReached and refreshContent cannot start a second one
        // while it is pending.
        loadState = 1;
        // The offset is the adapter's count at request time, so after two full pages of 50 the
        // next request starts at 100.
        int offset = getRankingAdapter().getItemCount();
        controller.loadLeaderboard(loadType, leaderboardName, PAGE_SIZE, sortType, leaderboardType, offset);
    }

    protected NetworkInfo getConnectionInfo() {
        ConnectivityManager manager = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager yields null, which loadNextPage treats the same as being offline.
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    @Override
    public void onLoaded(LeaderboardItemsResponse result, int loadType) {
        // An answer for another load type, such as player rows arriving after the list switched to
        // alliances, is dropped, as is any answer after the view is gone.
        if (isAdded() && getView() != null && loadType == this.loadType) {
            showResponse(result, loadType);
        }
    }

    /**
     * Appends the page, the player's own row highlighted and scrolled to; a page shorter than
     * {@link #PAGE_SIZE} is the last one.
     */
    protected void showResponse(LeaderboardItemsResponse response, int loadType) {
        List<LeaderboardItem> items = response != null ? response.getLeaderboardItems() : null;
        RankingAdapter adapter = getRankingAdapter();
        // The loading row is removed before counting, so offset is the index where the first new
        // row lands.
        adapter.removeBottomLoading();
        int offset = adapter.getItemCount();
        // The filter id changes only when the response carries a user key; otherwise the earlier
        // one stays.
        if (response != null && response.getUserKey() != null) {
            adapter.setFilterId(response.getUserKey());
        }
        adapter.appendItems(items);
        // Every row whose key equals the user key scrolls to offset plus its index: index 7 of a
        // page appended after 50 rows scrolls to 57.
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.get(i) != null && items.get(i).getKeyString() != null
                    && items.get(i).getKeyString().equals(response.getUserKey())) {
                getRecyclerView().smoothScrollToPosition(offset + i);
            }
        }
        // Once 2, the state stays 2; otherwise a missing page or one shorter than 50 rows (say 37)
        // ends paging, and a full page of 50 allows another.
        if (loadState != 2) {
            loadState = items == null || items.size() < PAGE_SIZE ? 2 : 0;
        }
        // The loading row is added only when another page can still be fetched.
        if (loadState == 0) {
            adapter.addBottomLoading();
        }
        super.updateEmptyState();
        onListUpdated(getView());
    }

    protected void onListUpdated(View view) {
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        // Each error spends one retry and sets loading back to idle, so a later refresh or bottom
        // reach tries again; from the third error on, retries is 0 or below and the message
        // becomes final.
        retries--;
        loadState = 0;
        if (isAdded() && getView() != null) {
            showError(retries <= 0, errorTitle, errorMessage);
        }
    }

    /**
     * Shows the error in place of the list; with no retries left the message is final.
     */
    protected void showError(boolean isFinal, String title, String message) {
        // A final error shows the title and message on two lines, any other shows the message
        // alone, and the loading row is dropped either way.
        setEmptyText(isFinal ? title + "\n" + message : message);
        getRankingAdapter().removeBottomLoading();
    }

    @Override
    public void onTopReached() {
    }

    @Override
    public void onBottomReached() {
        // Reaching the bottom loads only when idle, so scrolling during a load or after the last
        // page does nothing.
        if (loadState == 0) {
            loadNextPage();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    /**
     * A tab of a host has no title of its own.
     */
    @Override
    protected String getTitleText() {
        return null;
    }

    protected void saveState(Bundle outState) {
        // Only loadType is written here, under this key.
        outState.putInt("leaderboard_load_type", loadType);
    }

    @Override
    public void onDestroy() {
        if (controller != null) {
            // Detaches this fragment from the controller it was handed to in createController.
            controller.clearCallback();
        }
        super.onDestroy();
    }
}
