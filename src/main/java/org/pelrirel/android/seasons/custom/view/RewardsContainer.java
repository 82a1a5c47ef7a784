/*
 * Lays out reward entries, each an icon with text, as a vertical stack of centered horizontal
 * rows. A new row starts once the current one holds rewardsPerRow items. addRewardValue formats a
 * number with digit grouping and, while value checking is on, skips values that are not positive
 * before handing off to addReward. addReward inflates one reward view and places it in the row
 * returned by getLastLineView. currentRow is the shared state tracking the row being filled, and
 * clear resets it so the next reward opens a fresh row.
 */
package org.pelrirel.android.seasons.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.NumberFormatter;

public class RewardsContainer extends LinearLayout {

    /**
     * Zero means no custom color, so createRewardView keeps the layout's own color; a color value
     * of 0 therefore cannot be applied through this field.
     */
    private int rewardTextColor;
    /**
     * Read only when a reward is added, so changing it affects later rows and leaves existing rows
     * as they are.
     */
    private int rewardsPerRow;
    private boolean checkValues;
    /**
     * Row currently being filled; it is null before the first reward and after clear.
     */
    private LinearLayout currentRow;

    public RewardsContainer(Context context) {
        this(context, null);
    }

    public RewardsContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RewardsContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        rewardsPerRow = 3; // default to 3 items per row
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.VERTICAL);
        checkValues = true;
    }

    public void addRewardValue(int rewardIcon, int rewardValue) {
        // With checking on, 0 and -5 are skipped and 1200 is added; with checking off, every value
        // is formatted and shown.
        if (!checkValues || rewardValue > 0) {
            addReward(rewardIcon, NumberFormatter.formatGrouped(rewardValue));
        }
    }

    public void addReward(int rewardIcon, String rewardText) {
        // The row is fetched first so the inflater can build layout params for the real parent
        // while not attaching; the view is attached explicitly below.
        LinearLayout installInPart = getLastLineView();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = createRewardView(inflater, installInPart, rewardIcon, rewardText);

        installInPart.addView(view);
    }

    private View createRewardView(LayoutInflater inflater, ViewGroup parent, int imageId, String rewardText) {

        // Prepare the currently being constructed view
        View totalView = inflater.inflate(
                R.layout.reward_layout, parent, false);

        ((ImageView) totalView.findViewById(R.id.reward_image)).setImageResource(imageId);

        // Set the reward text
        TextView rewardTextView = ((TextView) totalView.findViewById(R.id.reward_text));
        rewardTextView.setText(rewardText);

        // a custom text color is applied only when one was set
        if (rewardTextColor != 0) {
            rewardTextView.setTextColor(rewardTextColor);
        }

        return totalView;
    }

    private LinearLayout getLastLineView() {
        // Example with rewardsPerRow 3: rewards one to three share a row and the fourth opens a
        // second one. Using >= also opens a new row when the limit was lowered below the current
        // count, and a limit of 0 or less gives every reward its own row.
        if (currentRow == null || currentRow.getChildCount() >= rewardsPerRow) {
            currentRow = getLineView();
            addView(currentRow);
        }
        return currentRow;
    }

    private LinearLayout getLineView() {
        LinearLayout line;
        line = new LinearLayout(getContext());
        line.setOrientation(LinearLayout.HORIZONTAL);

        // Wrap-content rows are centered by this container's CENTER_HORIZONTAL gravity, and the
        // bottom padding spaces consecutive rows apart.
        line.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        line.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp5));
        line.setGravity(Gravity.CENTER);
        return line;
    }

    public void setRewardTextColor(int color) {
        rewardTextColor = color;
    }

    public void clear() {
        removeAllViews();
        // make sure we don't have a reference to the current row
        // when the views are removed
        currentRow = null;
    }

    /**
     * Takes effect on the next getLastLineView check only.
     */
    public void setRewardsPerRow(int itemsCount) {
        rewardsPerRow = itemsCount;
    }

    /**
     * Sets if the rewards container should check if the number of the rewards is above 0 before
     * adding the reward. This is true by default.
     */
    public void setCheckValues(boolean checkValues) {
        this.checkValues = checkValues;
    }
}
