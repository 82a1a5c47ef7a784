/*
 * Binds one alliance leaderboard row: BaseRow fills the shared rank, name, score and trend views,
 * and this class adds a war-availability icon on top. The constructor is private, so
 * AllianceRowFactory is the only way to build the row, and it returns the alliance layout whatever
 * the item is.
 */
package org.pelrirel.android.seasons.view.leaderboards.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.adapter.ItemAdapter;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.LeaderboardItem;

public class AllianceRow extends BaseRow {

    private final ImageView availableWarIcon;

    @Override
    public void bind(Object item) {
       bindItem((LeaderboardItem) item);
    }

    /**
     * Every view that BaseRow.bindItem writes to is looked up here, so the layout must contain all
     * seven ids or a later setText or setImageResource call hits null.
     */
    private AllianceRow(View view) {
        super(view);

        rankText = (TextView) view.findViewById(R.id.tv_rank);
        rankImage = (ImageView) view.findViewById(R.id.image_ranking_place);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        scoreText = (TextView) view.findViewById(R.id.tv_score);
        rowView = view.findViewById(R.id.leaderboard_row);
        arrowImage = (ImageView) view.findViewById(R.id.arrow);
        availableWarIcon = (ImageView) view.findViewById(R.id.available_for_war_icon);
    }

    @Override
    public void bindItem(LeaderboardItem item) {
        super.bindItem(item);

        // The icon is green when getCanDeclareWarTo() is true and red otherwise. It is set on
        // every bind, so a reused row never keeps the previous alliance's color.
        int imageRes = item.getCanDeclareWarTo() ? R.drawable.green : R.drawable.red;
        availableWarIcon.setImageResource(imageRes);
    }

    public static class AllianceRowFactory implements RowFactory {

        @Override
        public int getLayoutId(LeaderboardItem item) {
            return R.layout.leaderboard_alliance_list_item;
        }

        @Override
        public ItemAdapter<LeaderboardItem> createViewHolder(View itemView, int layoutId) {
            return new AllianceRow(itemView);
        }
    }
}
