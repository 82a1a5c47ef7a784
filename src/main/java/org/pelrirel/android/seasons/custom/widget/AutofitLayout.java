/*
 * Applies autofit text sizing to each child added to this FrameLayout, using settings read once
 * from the layout's XML attributes. Each added child gets its own AutofitHelper, configured with
 * the enabled flag and, when set, the text size and minimum size.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.WeakHashMap;

import org.pelrirel.android.seasons.ResourceIds;

public class AutofitLayout extends FrameLayout {

	/**
	 * Keyed weakly by child view, so an entry is dropped once its view is garbage-collected.
	 */
	private WeakHashMap<View, AutofitHelper> helpers = new WeakHashMap<>();
    private boolean autofitEnabled;
    private float minTextSize;
    private float textSize;

    public AutofitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    @SuppressWarnings("unused")
	public AutofitLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        boolean enabled = true;
        // A value of -1 marks a size as unset. addView applies only sizes above zero, so unset,
        // zero and negative values leave the helper's defaults in place.
        int minSize = -1;
        float size = -1;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.CapitalizedTextViewAttributes.AutofitTextView,
                    defStyle, 0);
            enabled = ta.getBoolean(3, true);
            minSize = ta.getDimensionPixelSize(0, -1);
            size = ta.getFloat(1, -1);
            ta.recycle();
        }
        autofitEnabled = enabled;
        minTextSize = minSize;
        textSize = size;
    }

    @Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Every child must be a TextView; any other view makes this cast throw after the view has
        // already been added.
        TextView textView = (TextView) child;
        AutofitHelper helper = AutofitHelper.create(textView);
        helper.setEnabled(autofitEnabled);
        if (textSize > 0) {
        	helper.setTextSize(textSize);
		}
        if (minTextSize > 0) {
        	helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
		}
        helpers.put(textView, helper);
    }
}
