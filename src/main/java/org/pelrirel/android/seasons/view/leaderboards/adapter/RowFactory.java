/*
 * Fixes the generic ItemFactory to LeaderboardItem rows so leaderboard code can name a single
 * short interface.
 */
package org.pelrirel.android.seasons.view.leaderboards.adapter;

import org.pelrirel.android.seasons.adapter.ItemAdapter;
import org.pelrirel.android.seasons.adapter.ItemFactory;
import org.pelrirel.api.seasons.model.LeaderboardItem;

public interface RowFactory extends ItemFactory<LeaderboardItem, ItemAdapter<LeaderboardItem>> {
}
