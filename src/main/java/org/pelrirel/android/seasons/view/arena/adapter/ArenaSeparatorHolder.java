/*
 * A leaderboard row for the separator item. The factory picks the separator layout for any item
 * with a negative rank and the normal individual row otherwise. It then builds the matching holder
 * from the layout id. The separator row cannot be clicked, and binding or highlighting it changes
 * nothing.
 */
package org.pelrirel.android.seasons.view.arena.adapter;

import android.view.View;

import org.pelrirel.android.seasons.adapter.ItemAdapter;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.leaderboards.adapter.BaseRow;
import org.pelrirel.android.seasons.view.leaderboards.adapter.IndividualRow;
import org.pelrirel.android.seasons.view.leaderboards.adapter.RowFactory;
import org.pelrirel.api.seasons.model.LeaderboardItem;

public class ArenaSeparatorHolder extends BaseRow {
	
	@Override
	public void bind(Object item) {
		bindItem((LeaderboardItem) item);
	}
	
	/**
	 * The constructor is private, so instances come only from the nested factory.
	 */
	private ArenaSeparatorHolder(View itemView) {
		super(itemView);
		setClickable(false);
	}

	public static class ArenaSeparatorHolderFactory implements RowFactory {

		@Override
		public int getLayoutId(LeaderboardItem item) {
			return item.getRank() < 0 ? R.layout.arena_ranking_sepataror : R.layout.leaderboard_individual_list_item;
		}

		@Override
		public ItemAdapter<LeaderboardItem> createViewHolder(
				View view, int layout) {
			return layout == R.layout.arena_ranking_sepataror ? new ArenaSeparatorHolder(
					view) : new IndividualRow(view);
		}

	}

	@Override
	public void bindItem(LeaderboardItem item) {
	}

	@Override
	public void setHighlighted(boolean value) {
	}
}
