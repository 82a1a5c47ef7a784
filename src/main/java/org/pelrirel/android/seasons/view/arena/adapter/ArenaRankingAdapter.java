/*
 * A ranking list adapter that keeps at most one separator row between entries valued 15 or more
 * and entries below 15. Every replace, prepend or append runs insertSeparator. The
 * separatorInserted flag blocks a second separator until setItems resets it. Prepend and append
 * also drop a loading row found at the edge they extend.
 */
package org.pelrirel.android.seasons.view.arena.adapter;

import java.util.List;

import org.pelrirel.android.seasons.adapter.ListContext;
import org.pelrirel.android.seasons.view.leaderboards.adapter.RankingAdapter;
import org.pelrirel.android.seasons.view.leaderboards.adapter.RowFactory;
import org.pelrirel.api.seasons.model.LeaderboardItem;

public class ArenaRankingAdapter extends RankingAdapter {

	private boolean separatorInserted = false;

	public ArenaRankingAdapter(ListContext listContext, RowFactory rowFactory) {
		super(listContext, rowFactory);
	}

	@Override
	public void setItems(List<LeaderboardItem> dataBlocks) {
		items.clear();
		separatorInserted = false;
		if (dataBlocks != null) {
			items.addAll(dataBlocks);
			insertSeparator(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public void prependItems(List<LeaderboardItem> dataBlocks) {
		if (dataBlocks != null && !dataBlocks.isEmpty()) {
			// When position 0 is a loading row, it ends up at index size after the new block is
			// inserted, and it is removed from there.
			boolean first = isLoadingPosition(0);
			int size = dataBlocks.size();
			items.addAll(0, dataBlocks);
			if (first) {
				items.remove(size);
			}
			if (insertSeparator(items)) {
				size++;
			}
			notifyItemRangeInserted(0, size);
			if (first) {
				notifyItemRemoved(size);
			}
		}
	}

	@Override
	public void appendItems(List<LeaderboardItem> dataBlocks) {
		if (dataBlocks != null && !dataBlocks.isEmpty()) {
			int position = items.size();
			// A trailing loading row is kept at the end by inserting the new block before it. It
			// is then removed from just past the new block and any separator.
			boolean last = isLoadingPosition(items.size() - 1);
			if (last) {
				position--;
			}
			items.addAll(position, dataBlocks);
			int size = dataBlocks.size();
			if (insertSeparator(items)) {
				size++;
			}
			notifyItemRangeInserted(position, size);
			if (last) {
				items.remove(position + size);
				notifyItemRemoved(position + size);
			}
		}
	}

	// Adds a single separator row before the first item scoring below 15; returns true only when added now.
	private boolean insertSeparator(List<LeaderboardItem> items) {
		boolean inserted = false;
		// For example, values 20, 16, 14 with no separator yet put a rank -1 item at index 2,
		// which ArenaSeparatorHolderFactory renders as the separator. A null value stops the
		// search with nothing added.
		if (!separatorInserted
				&& items != null
				&& getFirstItem() != null
				&& getLastItem() != null
				&& ((LeaderboardItem) getFirstItem()).getValue() >= 15
				&& ((LeaderboardItem) getLastItem()).getValue() < 15) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i) != null) {
					if (items.get(i).getValue() == null) {
						break;
					}
					if (items.get(i).getValue() < 15) {
						LeaderboardItem separator = new LeaderboardItem();
						separator.setRank(-1);
						items.add(i, separator);
						separatorInserted = true;
						inserted = true;
						break;
					}
				}
			}
		}
		return inserted;
	}
}
