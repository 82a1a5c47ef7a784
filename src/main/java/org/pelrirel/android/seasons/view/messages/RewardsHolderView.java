/*
 * Compound view that shows a message's rewards as item tiles. setRewards rebuilds the tiles on
 * each call. Children that come from the inflated layout are kept, and only tiles added by earlier
 * calls are removed. Diamond rewards go into a fixed view from the layout, every other reward gets
 * a new ItemView, and an empty or null list hides the whole view.
 */
package org.pelrirel.android.seasons.view.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.inventory.ItemView;

public class RewardsHolderView extends RelativeLayout {

	private List<MessageRewardItem> rewards;
	private ViewGroup rewardsHolder;
	private ItemView diamondsReward;
	/**
	 * Number of children the layout itself puts in rewardsHolder. Views past this index are the
	 * dynamic tiles.
	 */
	private int baseChildCount;

	public RewardsHolderView(Context context) {
		this(context, null);
	}

	public RewardsHolderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RewardsHolderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public RewardsHolderView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.message_rewards_holder_view, this);
		diamondsReward = (ItemView) findViewById(R.id.diamonds_reward);
		rewardsHolder = (ViewGroup) findViewById(R.id.rewards_holder);
		// Must be read right after inflation, before any tile is added, or the layout's own views
		// would be counted as removable.
		baseChildCount = rewardsHolder.getChildCount();
	}

	public void setRewards(List<MessageRewardItem> rewards) {
		this.rewards = rewards;
		// For example, if the layout gives 2 children and the last call added 3 tiles, this
		// becomes removeViews(2, 3).
		rewardsHolder.removeViews(baseChildCount, rewardsHolder.getChildCount() - baseChildCount);
		if ((rewards != null) && (!rewards.isEmpty())) {
			setVisibility(View.VISIBLE);
			// The diamond view starts hidden and is shown only if a type 2 reward turns up. With
			// several type 2 rewards, the last one's quantity is shown.
			diamondsReward.setVisibility(View.GONE);
			for (MessageRewardItem reward : rewards) {
				// Diamonds are shown in their own dedicated view
				if (reward.getType() == 2) {
					diamondsReward.setVisibility(View.VISIBLE);
					diamondsReward.setItem(reward.getType(), 0);
					diamondsReward.setEffect(String.valueOf(reward.getQuantity()));
					diamondsReward.setQuantity(null);
					continue;
				}
				// Item views added by an earlier call were removed above, so each call shows only
				// the current items.
				ItemView itemView = new ItemView(getContext());
				itemView.setQuantity(null);
				itemView.setItem(reward.getType(), reward.getTurnsType());
				int quantity = reward.getQuantity();
				String effect;
				// Type 29 shows its quantity as days, e.g. 5 becomes "5 " followed by the
				// days_plain string.
				if (reward.getType() == 29) {
					effect = String.format(Locale.US, "%d %s", quantity, getContext().getString(R.string.days_plain));
				} else {
					// Quantities up to 99999 are shown grouped in full. From 100000 on they are
					// abbreviated.
					effect = quantity < 100000 ? NumberFormatter.formatGrouped(quantity) :
							NumberFormatter.formatAbbreviated(quantity);
				}
				itemView.setEffect(effect);
				rewardsHolder.addView(itemView);
			}
			return;
		}
		// Null or empty rewards hide the view. The tiles were already cleared above.
		setVisibility(View.GONE);
	}
}
