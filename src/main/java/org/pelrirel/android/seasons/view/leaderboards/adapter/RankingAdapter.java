/*
 * Drives the leaderboard list by handing layout choice and holder creation to a swappable
 * RowFactory. During binding it highlights each row whose item matches the stored key or the
 * stored name.
 */
package org.pelrirel.android.seasons.view.leaderboards.adapter;

import android.view.View;

import org.pelrirel.android.seasons.adapter.ItemAdapter;
import org.pelrirel.android.seasons.adapter.ListAdapter2;
import org.pelrirel.android.seasons.adapter.ListContext;
import org.pelrirel.api.seasons.model.LeaderboardItem;

public class RankingAdapter extends ListAdapter2<LeaderboardItem, ItemAdapter<LeaderboardItem>> {

    private RowFactory rowFactory;
    private String filterId;
    private String filterName;

    public RankingAdapter(ListContext context, RowFactory rowFactory) {
        super(context);
        this.rowFactory = rowFactory;
    }

    @Override
    protected int getContentLayout(int position) {
        LeaderboardItem item = (LeaderboardItem) getItem(position);
        return rowFactory.getLayoutId(item);
    }

    @Override
    protected void onBindContent(ItemAdapter<LeaderboardItem> holder, int position, int processed) {
        // The cast requires every holder the factory returns to extend BaseRow, which both shown
        // factories do.
        bindRow((BaseRow) holder, position, processed);
    }

    protected void bindRow(BaseRow holder, int position, int viewPosition) {
        // The item is looked up by viewPosition, the processed index, not by the raw position.
        // This method sets only the highlight.
        LeaderboardItem item = (LeaderboardItem) getItem(viewPosition);
        holder.setHighlighted(matchesFilter(item));
    }

    @Override
    protected ItemAdapter<LeaderboardItem> createItemHolder(View view, int viewType) {
        return rowFactory.createViewHolder(view, viewType);
    }

    private boolean matchesFilter(LeaderboardItem item) {
        // && binds tighter than ||, so this reads as id match or name match. A null filter on one
        // side never matches, and with both filters null no row is highlighted.
        return filterId != null && filterId.equals(item.getKeyString())
                || filterName != null && filterName.equals(item.getName());
    }

    /**
     * Rows bound from now on come from the given factory (the list is refilled after).
     */
    public void setRowFactory(RowFactory rowFactory) {
        this.rowFactory = rowFactory;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}
