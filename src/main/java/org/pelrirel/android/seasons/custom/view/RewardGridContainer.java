/*
 * Lays out reward item views in a grid of four columns, building one ItemView for each addReward
 * call. A text colour set beforehand is applied to each new item; 0 means no colour was set, and
 * items added before a colour is set keep their default.
 */
package org.pelrirel.android.seasons.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.inventory.ItemView;

public class RewardGridContainer extends GridLayout {

	private int textColor;

	public RewardGridContainer(Context context) {
		// The shorter constructors chain into the three-argument one, so init runs once for them.
		this(context, null);
	}

	public RewardGridContainer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RewardGridContainer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public RewardGridContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		// These params assume a RelativeLayout parent; a parent can replace them when it adds the
		// view.
		setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		setColumnCount(4);
		setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp5));
	}

	public void addReward(int tier, int type, int item, int amount, String itemName) {
		addView(createItemView(tier, type, item, amount, itemName));
	}

	private ItemView createItemView(int tier, int type, int item, int amount, String itemName) {
		ItemView itemView = new ItemView(getContext());
		itemView.setTier(tier);
		itemView.setItem(type, item);
		itemView.setQuantityValue(amount, type);
		itemView.setEffect(itemName);
		// A colour value of exactly 0 cannot be chosen, since it means no colour was set.
		if (textColor != 0) {
			itemView.setEffectTextColor(textColor);
		}
		return itemView;
	}

	/**
	 * Applies only to rewards added after this call.
	 */
	public void setRewardTextColor(int textColor) {
		this.textColor = textColor;
	}
}
