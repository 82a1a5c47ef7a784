/*
 * Compound view showing one reward as an icon and an amount text, inflated from a layout and set
 * through setImage and setText. The child views are looked up once in initViews, which every
 * constructor reaches, so the setters work right after construction.
 */
package org.pelrirel.android.seasons.view.dailyQuests;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

public class SimpleRewardItem extends LinearLayout {

  private ImageView image;
  private TextView amount;

  public SimpleRewardItem(Context context) {
    this(context, null);
  }

  public SimpleRewardItem(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SimpleRewardItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public SimpleRewardItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initViews();
  }

  private void initViews() {
    inflate(getContext(), R.layout.simple_reward_item, this);
    image = (ImageView) findViewById(R.id.image);
    amount = (TextView) findViewById(R.id.amount);
  }

  public void setImage(int resource) {
    image.setImageResource(resource);
  }

  public void setText(String text) {
    amount.setText(text);
  }
}
