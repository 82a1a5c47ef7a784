/*
 * A drop-down picker built on VerticalExpandableView. The header shows the current choice and an
 * arrow, and the expandable panel lists one TextView per string of a string-array resource.
 * onFinishInflate looks up views inside both holders, so setItemsResource and setSelection depend
 * on it having run outside edit mode. Each item carries its index as a tag. Clicking an item shows
 * it in the header, collapses the panel and reports the index to the listener. The arrow image
 * swaps on press and release of the header.
 */
package org.pelrirel.android.seasons.custom.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.VerticalExpandableView;

public class SpinnerView extends VerticalExpandableView {

    private ImageView arrowView;
    private TextView selectedTextView;
    /**
     * Replaced by setItemsResource; until then setSelection ignores every index.
     */
    private List<String> items;
    private LinearLayout childHolder;
    private OnItemSelectedListener onItemSelectedListener;

    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the item's index from setItemsResource. The header text is updated and
            // the panel collapsed before the listener hears of the change.
            int i = (int) v.getTag();
            setSelection(i);
            collapse();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(SpinnerView.this, i);
            }
        }
    };

    public SpinnerView(Context context) {
        this(context, null);
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getExpanderHolderId() {
        return R.layout.view_custom_spinner;
    }

    @Override
    protected int getExpandableHolderId() {
        return R.layout.leaderboard_drop_down_spinner_view;
    }


    /**
     * Returning false leaves the event unconsumed, so the header's normal touch and click handling
     * still run after the arrow swap.
     */
    View.OnTouchListener arrowTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //handle arrow behaviour
                arrowView.setImageResource(R.drawable.arrow_button_down);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //handle arrow behaviour
                arrowView.setImageResource(R.drawable.arrow_button_up);
            }
            return false;
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview the lookups are skipped and these fields stay null.
        if (!isInEditMode()) {
            arrowView = (ImageView) expanderHolder.findViewById(R.id.spinner_arrow);
            expanderHolder.setOnTouchListener(arrowTouchListener);

            selectedTextView = (TextView) expanderHolder.findViewById(R.id.tv_spinner_root_element);
            childHolder = (LinearLayout) expandableHolder.findViewById(R.id.spinner_child_holder);
        }
    }


    public interface OnItemSelectedListener {
        void onItemSelected(View spinner, int position);
    }

    /**
     * Views are appended in array order, and tag i matches position i in items, so a click maps
     * back to the same string.
     */
    public void setItemsResource(int resId) {
        items = Arrays.asList(getResources().getStringArray(resId));
        int count = items.size();
        for (int i = 0; i < count; i++) {
            String item = items.get(i);
            final TextView itemView = createItemView(item);
            itemView.setTag(i);
            itemView.setOnClickListener(itemClickListener);

            childHolder.addView(itemView);
        }
    }

    private TextView createItemView(String item) {

        TextView itemView = new TextView(getContext());
        itemView.setText(item);
        itemView.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorWhite));
        // Each item is full width with a fixed dp25 height, inset dp2 on the left and dp5 from the
        // top.
        itemView.setPadding(getDimen(R.dimen.dp2),
                getDimen(R.dimen.dp5), 0, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, getDimen(R.dimen.dp25));
        params.setMargins(getDimen(R.dimen.dp2), 0, 0, 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        itemView.setLayoutParams(params);
        return itemView;
    }

    public void setSelection(int index) {
        // With three items, indexes 0 to 2 update the header, while -1 or 3 return and leave the
        // text unchanged.
        if (items == null || items.isEmpty() || index < 0 || index > items.size() - 1) {
            return;
        }
        selectedTextView.setText(items.get(index));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private int getDimen(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }
}
