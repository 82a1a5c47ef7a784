/*
 * A horizontal key/value row that inflates sow_info_row into itself, fills the key and value
 * TextViews from styled attributes, and offers setters to change text, icon, color and column
 * weights later. Every constructor funnels into applyAttributes. applyAttributes assigns keyView
 * and valueView, so the setters rely on it having run. The weight sum starts at 1, and
 * setColumnWeights replaces it and splits it between the two columns.
 */
package org.pelrirel.android.seasons.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.ResourceIds;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.NumberFormatter;

public class SowInfoRow extends LinearLayout {

    private TextView keyView;
    private TextView valueView;

    public SowInfoRow(Context context) {
        super(context);
        applyAttributes(null);
    }

    public SowInfoRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public SowInfoRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SowInfoRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setWeightSum(1f);
        setGravity(Gravity.CENTER_VERTICAL);
        String key = null;
        String value = null;
        TypedArray array = null;
        int textSize;
        int icon;
        boolean shouldPad;
        try {
            // Attributes are read by position: key text, value text, text size, icon and padding
            // flag. With null attrs, as from the one-argument constructor, each falls back to its
            // default.
            array = getContext().getTheme().obtainStyledAttributes(
                    attrs, ResourceIds.CapitalizedTextViewAttributes.SowInfoRow, 0, 0);
            key = array.getString(0);
            value = array.getString(1);
            // -1 marks a missing size; only positive sizes are applied, in pixels, further down.
            textSize = array.getDimensionPixelSize(2, -1);
            icon = array.getResourceId(3, 0);
            shouldPad = array.getBoolean(4, true);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
        // Inflating with this as root adds the layout's children directly to this row, which is
        // what lets the findViewById calls below find key and value.
        inflate(getContext(), R.layout.sow_info_row, this);
        if (shouldPad) {
            int padding = getResources().getDimensionPixelOffset(R.dimen.dp8);
            // Vertical padding is half the horizontal; for example, 16px gives 16 left and right
            // and 8 top and bottom.
            setPadding(padding, padding / 2, padding, padding / 2);
        }

        keyView = (TextView) findViewById(R.id.key);
        keyView.setText(key);
        // An icon id of 0 leaves the key with no left drawable.
        keyView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        valueView = (TextView) findViewById(R.id.value);
        valueView.setText(value);
        if (textSize > 0) {
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setSetKey(String text) {
        keyView.setText(text);
    }

    public void setSetKey(int textId) {
        keyView.setText(textId);
    }

    public void setValue(String text) {
        valueView.setText(text);
    }

    /**
     * Shown with digit grouping, the same formatting RewardsContainer uses for rewards.
     */
    public void setValue(long value) {
        valueView.setText(NumberFormatter.formatGrouped(value));
    }

    public void setValueRes(int resId) {
        valueView.setText(resId);
    }

    public void setRowImage(int resId) {
        keyView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setColumnWeights(float total, float keyWeight) {
        // The key must leave a positive share for the value: total 3 with key 1 gives the value 2,
        // while total 1 with key 1 returns and keeps the current weights.
        boolean invalid = total <= keyWeight;
        if(invalid) {
            return;
        }
        setWeightSum(total);
        // The cast holds because both views are children of this LinearLayout; setting the params
        // back triggers a new layout pass.
        LayoutParams keyLayoutParams = (LayoutParams) keyView.getLayoutParams();
        keyLayoutParams.weight = keyWeight;
        keyView.setLayoutParams(keyLayoutParams);

        LayoutParams valueLayoutParams = (LayoutParams) valueView.getLayoutParams();
        valueLayoutParams.weight = total - keyWeight;
        valueView.setLayoutParams(valueLayoutParams);
    }

    /**
     * Takes a color resource id, which is resolved here, rather than a color value.
     */
    public void setValueTextColor(int color) {
        valueView.setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
