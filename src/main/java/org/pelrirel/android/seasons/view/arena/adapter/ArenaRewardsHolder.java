/*
 * Binds one arena rewards row from its adapter position and a LeaderboardItem. The position sets
 * the place number, spacing, text size and rank image, and the item's reward list fills one or two
 * reward labels. Rewards of type 2 go to the first label and all other types go to the second,
 * whose trailing icon comes from ArenaResources.getRewardIcon.
 */
package org.pelrirel.android.seasons.view.arena.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.adapter.ItemAdapter;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.arena.ArenaResources;
import org.pelrirel.api.seasons.model.LeaderboardItem;
import org.pelrirel.api.seasons.model.LeaderboardRewardItems;

public class ArenaRewardsHolder extends ItemAdapter<LeaderboardItem> {

	private ViewGroup  itemContainer;
	private ImageView rankImage;
	private TextView rankText;
	private TextView firstRewardView;
	private TextView secondRewardView;
	private ViewGroup rewardsContainer;
	private TextView plusView;
	private int highlightRank;

	@Override
	public void bind(LeaderboardItem item) {
		bindItem(item);
	}

	public ArenaRewardsHolder(View itemView, int highlithRank) {
		super(itemView, false);
		this.highlightRank = highlithRank;
		bindViews(itemView);
	}

	private void bindViews(View itemView) {
		itemContainer = (ViewGroup) itemView.findViewById(R.id.item_container);
		rankImage = (ImageView) itemView.findViewById(R.id.image_rank);
		rankText = (TextView) itemView.findViewById(R.id.text_rank);
		firstRewardView = (TextView) itemView.findViewById(R.id.first_reward);
		secondRewardView = (TextView) itemView.findViewById(R.id.second_reward);
		rewardsContainer = (ViewGroup) itemView
				.findViewById(R.id.rewards_container);
		plusView = (TextView) itemView.findViewById(R.id.tv_plus);
	}

	public void bindItem(LeaderboardItem item) {
		// The first three positions get the dp15 padding and 16sp text, and later rows get the dp7
		// padding and 12sp text.
		int margin = getAdapterPosition() <= 2 ? getDimen(R.dimen.dp15) : getDimen(R.dimen.dp7);
		int dp7 = getDimen(R.dimen.dp7);
		int textDimen = getAdapterPosition() <= 2 ? 16 : 12;
		itemContainer.setPadding(dp7, margin, dp7, margin);
		// Place numbers start at one, so position 0 reads "1" followed by the place string.
		String rank = String.format(Locale.US, "%d %s", (getAdapterPosition() + 1), getStringById(R.string.arena_place));
		rankText.setText(rank);
		// Places up to highlightRank pass their own number to getRankIcon, and later places pass
		// 0. With highlightRank 3, position 1 gives 2 (silver) and position 4 gives 0 (lock). With
		// highlightRank 5, position 3 gives 4, which has no image.
		int highlight = highlightRank >= getAdapterPosition() + 1 ? getAdapterPosition() + 1 : 0;
		rankImage.setImageResource(ArenaResources.getRankIcon(highlight));

		bindRewards(item, textDimen);

	}

	private void bindRewards(LeaderboardItem item, int textDimen) {
		List<LeaderboardRewardItems> rewards = item.getRewards();
		if (rewards != null && !rewards.isEmpty()) {
			rewardsContainer.setVisibility(View.VISIBLE);
			// A single reward shows only its own label and hides the plus sign. Two or more
			// rewards show both labels and the plus sign.
			boolean hasOne = rewards.size() == 1;
			plusView.setVisibility(hasOne ? View.GONE : View.VISIBLE);
			boolean hideFirst = hasOne && rewards.get(0).getType() != 2;
			firstRewardView.setVisibility(hideFirst ? View.GONE : View.VISIBLE);
			firstRewardView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textDimen);
			boolean hideSecond = hasOne && rewards.get(0).getType() == 2;
			secondRewardView
					.setVisibility(hideSecond ? View.GONE : View.VISIBLE);
			secondRewardView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textDimen);
			// With several rewards that are not type 2, each one overwrites the second label, so
			// the last one wins.
			for (int i = 0; i < rewards.size(); i++) {
				LeaderboardRewardItems reward = rewards.get(i);
				if (reward.getType() == 2) {
					firstRewardView.setText(NumberFormatter.formatAbbreviated(reward.getQuantity()));
				} else {
					int count = reward.getQuantity();
					String value;
					if (reward.getType() == 29) {
						value = String.format(Locale.US, "%d %s", count,
								getStringById(R.string.days_plain));
					} else if (count >= 100000) {
						value = NumberFormatter.formatAbbreviated(count);
					} else {
						value = NumberFormatter.formatGrouped(count);
					}
					secondRewardView.setText(value);
					secondRewardView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							ArenaResources.getRewardIcon(reward.getType()), 0);
				}
			}
		} else {
			rewardsContainer.setVisibility(View.GONE);
		}
	}
	
	private int getDimen(int resId) {
		return getViewContext().getResources().getDimensionPixelSize(resId);
	}
	
	private Context getViewContext() {
		return itemView.getContext();
	}
	
	private String getStringById(int resId) {
		return itemView.getContext().getString(resId);
	}
}
