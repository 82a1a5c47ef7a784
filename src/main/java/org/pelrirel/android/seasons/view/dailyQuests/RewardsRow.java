/*
 * Horizontal row of four fixed reward slots inflated from a layout. The row starts hidden with
 * every slot gone. showReward fills one slot by index and makes both that slot and the row
 * visible, while hideAll hides the slots without hiding the row itself.
 */
package org.pelrirel.android.seasons.view.dailyQuests;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.pelrirel.android.seasons.free.R;

public class RewardsRow extends LinearLayout {

  /**
   * Slots for indices 0 to 3 in showReward.
   */
  private SimpleRewardItem first;
  private SimpleRewardItem second;
  private SimpleRewardItem third;
  private SimpleRewardItem fourth;

  public RewardsRow(Context context) {
    this(context, null);
  }

  public RewardsRow(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RewardsRow(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public RewardsRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initViews();
  }

  private void initViews() {
    inflate(getContext(), R.layout.rewards_row, this);
    first = (SimpleRewardItem) findViewById(R.id.first);
    second = (SimpleRewardItem) findViewById(R.id.second);
    third = (SimpleRewardItem) findViewById(R.id.third);
    fourth = (SimpleRewardItem) findViewById(R.id.fourth);
    setupLayout();
  }

  private void setupLayout() {
    int dp4 = getResources().getDimensionPixelOffset(R.dimen.dp4);
    setPadding(dp4, dp4, dp4, dp4);
    setOrientation(HORIZONTAL);
    // A weight sum of 4 with weight 1 per slot gives each slot a quarter of the width. One params
    // object, taken from the first slot, is set on all four.
    setWeightSum(4);
    // The row stays hidden until showReward shows at least one slot.
    setVisibility(GONE);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) first.getLayoutParams();
    params.weight = 1;
    first.setLayoutParams(params);
    second.setLayoutParams(params);
    third.setLayoutParams(params);
    fourth.setLayoutParams(params);
    hideAll();
  }

  public void hideAll() {
    first.setVisibility(GONE);
    second.setVisibility(GONE);
    third.setVisibility(GONE);
    fourth.setVisibility(GONE);
  }

  public void showReward(int index, int imageResource, String amount) {
    SimpleRewardItem itemToShow = null;
    // Indices outside 0 to 3 leave itemToShow null, so nothing changes.
    switch (index) {
      case 0:
        itemToShow = first;
        break;
      case 1:
        itemToShow = second;
        break;
      case 2:
        itemToShow = third;
        break;
      case 3:
        itemToShow = fourth;
        break;
    }
    if (itemToShow != null) {
      itemToShow.setVisibility(VISIBLE);
      itemToShow.setImage(imageResource);
      itemToShow.setText(amount);
      setVisibility(VISIBLE);
    }
  }
}
