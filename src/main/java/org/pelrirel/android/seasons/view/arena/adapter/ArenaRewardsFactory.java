/*
 * Adapter for the arena rewards list. Every row uses the same item layout whatever the view type,
 * and each holder is built with the rank limit given at construction, which ArenaRewardsHolder
 * uses to choose rank images.
 */
package org.pelrirel.android.seasons.view.arena.adapter;

import android.view.View;

import org.pelrirel.android.seasons.adapter.DataAdapter;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.LeaderboardItem;

public class ArenaRewardsFactory extends DataAdapter<LeaderboardItem, ArenaRewardsHolder> {

	private final int highlightRank;

	@Override
	protected ArenaRewardsHolder newViewHolder(View itemView, int viewType) {
		return createRewardsHolder(itemView, viewType);
	}

	public ArenaRewardsFactory(int highlightRank) {
		super();
		this.highlightRank = highlightRank;
	}

	@Override
	protected int getItemLayout(int viewType) {
		return R.layout.arena_rewards_item;
	}

	protected ArenaRewardsHolder createRewardsHolder(View itemView, int viewType) {
		return new ArenaRewardsHolder(itemView, this.highlightRank);
	}

}
