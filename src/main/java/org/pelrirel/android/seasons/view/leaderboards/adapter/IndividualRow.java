/*
 * Binds an individual player's leaderboard row: BaseRow fills rank, name, score and arrow, and
 * this class adds a rewards label plus an optional second line showing reward amounts. bindItem
 * decides whether that line appears. When it does, bindRewards sorts the item's rewards by type
 * code into a first amount and a single second amount with its icon, and showSecondRow moves the
 * name to the top of the row. When there are no rewards, hideSecondRow collapses the line and
 * centers the name vertically. IndividualRowFactory always builds this holder with the individual
 * layout.
 */
package org.pelrirel.android.seasons.view.leaderboards.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.adapter.ItemAdapter;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.arena.ArenaResources;
import org.pelrirel.android.seasons.view.inventory.ItemHelper;
import org.pelrirel.api.seasons.model.LeaderboardItem;
import org.pelrirel.api.seasons.model.LeaderboardRewardItems;

public class IndividualRow extends BaseRow {

    private final TextView rewardText;
    private final TextView firstAmountText;
    private final TextView secondAmountText;
    private final ImageView secondRewardImage;
    private final ViewGroup secondRewardRow;

    @Override
    public void bind(Object item) {
        bindItem((LeaderboardItem) item);
    }

    /**
     * Fills BaseRow's protected fields and the five reward views. leaderboard_second_row must be a
     * ViewGroup, and the name view must sit in a RelativeLayout because the show and hide methods
     * cast its layout params.
     */
    public IndividualRow(View view) {
        super(view);

        rankText = (TextView) view.findViewById(R.id.tv_rank);
        rankImage = (ImageView) view.findViewById(R.id.image_ranking_place);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        scoreText = (TextView) view.findViewById(R.id.tv_score);
        rowView = view.findViewById(R.id.leaderboard_row);
        arrowImage = (ImageView) view.findViewById(R.id.arrow);

        rewardText = (TextView) view.findViewById(R.id.tv_reward);
        firstAmountText = (TextView) view.findViewById(R.id.tv_first_amount);
        secondAmountText = (TextView) view.findViewById(R.id.tv_second_amount);
        secondRewardImage = (ImageView) view.findViewById(R.id.image_second_reward);
        secondRewardRow = (ViewGroup) view.findViewById(R.id.leaderboard_second_row);
    }

    @Override
    public void bindItem(LeaderboardItem item) {
        super.bindItem(item);

        // The label is rebuilt on every bind from the rewards string with a trailing colon, read
        // through the label's own context.
        String rewards = String.format("%s:", rewardText.getContext().getString(R.string.rewards));
        rewardText.setText(rewards);

        if (hasRewards(item)) {
            bindRewards(item.getRewards());
            showSecondRow();
        } else {
            hideSecondRow();
        }
    }

    private boolean hasRewards(LeaderboardItem item) {
        // A null list and an empty list both count as no rewards.
        return item.getRewards() != null && !item.getRewards().isEmpty();
    }

    private void hideSecondRow() {
        secondRewardRow.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
        // addRule with 0 clears a rule. Each toggle clears the opposite rule first, so a reused
        // row never ends up both top-aligned and vertically centered.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        nameText.setLayoutParams(params);
    }

    private void showSecondRow() {
        secondRewardRow.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        nameText.setLayoutParams(params);
    }

    private void bindRewards(List<LeaderboardRewardItems> rewards) {
        LeaderboardRewardItems sumRewards = null;
        LeaderboardRewardItems daysOnTopReward = null;
        List<LeaderboardRewardItems> diamondRewards = new ArrayList<LeaderboardRewardItems>();
        List<LeaderboardRewardItems> rewardsToSum = new ArrayList<LeaderboardRewardItems>();

        // -1 means there is no second reward. Otherwise the value ends as the group of the last
        // matching entry in list order, so rewards of type 3 then type 29 show the days amount and
        // drop the summed one.
        int secondRewardType = -1;
        for(LeaderboardRewardItems reward : rewards) {
            switch (reward.getType()) {
                case 2:
                    // If several type 2 entries appear, the last one wins and only its quantity is
                    // shown as the first amount.
                    sumRewards = reward;
                    break;
                case 3: // types 3 to 6 are summed into one amount
                case 4:
                case 5:
                case 6:
                    rewardsToSum.add(reward);
                    secondRewardType = 3;
                    break;
                case 29: // days
                    secondRewardType = 29;
                    daysOnTopReward = reward;
                    break;
                case 59: // items
                    diamondRewards.add(reward);
                    secondRewardType = 59;
                    break;
            }
        }
        if (sumRewards != null) {
            firstAmountText.setVisibility(View.VISIBLE);
            firstAmountText.setText(String.valueOf(sumRewards.getQuantity()));
        } else {
            firstAmountText.setVisibility(View.GONE);
        }
        if (secondRewardType < 0) {
            secondAmountText.setVisibility(View.GONE);
            secondRewardImage.setVisibility(View.GONE);
        } else {
            secondAmountText.setVisibility(View.VISIBLE);
            secondRewardImage.setVisibility(View.VISIBLE);
            String amount;
            int amountRewardAmount = 0;
            switch (secondRewardType) {
                case 3:
                    for(LeaderboardRewardItems reward : rewardsToSum) {
                        amountRewardAmount += reward.getQuantity();
                    }
                    // Sums under 100000 keep their full digits with grouping, and larger sums are
                    // abbreviated. For example, quantities 40000 and 70000 total 110000 and take
                    // the abbreviated form.
                    if(amountRewardAmount < 100000) {
                        amount = NumberFormatter.formatGrouped(amountRewardAmount);
                    } else {
                        amount = NumberFormatter.formatAbbreviated(amountRewardAmount);
                    }

                    break;
                case 29: // days
                    amount = String.format(Locale.US, "%d %s",
                            daysOnTopReward.getQuantity(),
                            resourceString(R.string.days_plain));
                    break;
                case 59: // items
                    // Shows the number of type 59 entries, not their quantities: three entries
                    // give x3.
                    amount = String.format(Locale.US, "%s%d", "x", diamondRewards.size());
                    // Only the first item's effect selects the icon
                    amountRewardAmount = diamondRewards.get(0).getTurnsType();
                    break;
                default:
                    amount = "";
            }
            secondAmountText.setText(amount);
            // For types 3 and 29, amountRewardAmount holds the sum or 0 and rewardIcon ignores it.
            // Only type 59 passes a real effect, the first item's turns type.
            secondRewardImage.setImageResource(rewardIcon(secondRewardType, amountRewardAmount));
        }
    }

    private String resourceString(int resId) {
        return itemView.getContext().getString(resId);
    }

    /**
     * Type 59 icons come from ItemHelper and depend on both type and effect. Every other type uses
     * the arena reward icon for its type alone.
     */
    private int rewardIcon(int type, int effect) {
        int rewardIcon;
        switch (type) {
            case 59:
                rewardIcon = ItemHelper.getItemIcon(type, effect);
                break;
            default:
                rewardIcon = ArenaResources.getRewardIcon(type);
        }
        return rewardIcon;
    }

    public static class IndividualRowFactory implements RowFactory {

        @Override
        public int getLayoutId(LeaderboardItem item) {
            return R.layout.leaderboard_individual_list_item;
        }

        @Override
        public ItemAdapter<LeaderboardItem> createViewHolder(View itemView, int layoutId) {
            return new IndividualRow(itemView);
        }
    }
}
