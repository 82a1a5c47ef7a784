/*
 * Shrinks a TextView's text until it fits the view's width within its line limit, and restores the
 * original size when turned off. create reads optional XML attributes into a helper and enables
 * it. Enabling attaches a text watcher and a layout listener, and each of these, like every setter
 * that changes a value, calls refit. refit runs the static autofit, which binary-searches for the
 * largest size that fits and then sets it on the view in pixels. Registered listeners hear about
 * each change in size.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.ResourceIds;

public class AutofitHelper {

    public interface OnTextSizeChangeListener {

        public void onTextSizeChange(float textSize, float oldTextSize);
    }

    public static AutofitHelper create(TextView textView) {
        return create(textView, null, 0);
    }

    /**
     * Attributes are read by index from the styled array; missing ones fall back to the helper's
     * current values. setEnabled runs last, so the first refit uses the values read from XML.
     */
    public static AutofitHelper create(TextView textView, AttributeSet attrs, int defStyle) {
        final AutofitHelper helper = new AutofitHelper(textView);
        boolean sizeToFit = true;

        if (attrs != null) {
            final Context context = textView.getContext();
            final int minTextSize = (int) helper.getMinTextSize();
            final float precision = helper.getPrecision();

            final TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.CapitalizedTextViewAttributes.AutofitTextView, defStyle, 0);
            // A new helper starts disabled, so passing false here leaves the view's text size and
            // listeners untouched.
            sizeToFit = ta.getBoolean(3, true);
            final int minSize = ta.getDimensionPixelSize(0, minTextSize);
            final float precisionValue = ta.getFloat(1, precision);
            ta.getFloat(2, 1f);
            ta.recycle();

            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minSize).setPrecision(precisionValue);
        }

        helper.setEnabled(sizeToFit);
        return helper;
    }

    /**
     * Sizes are in pixels. When the text fits at maxTextSize that size is kept, otherwise a
     * smaller one is searched for. The result is never set below minTextSize, even if the text
     * then overflows.
     */
    private static void autofit(TextView textView, TextPaint paint, float minTextSize, float maxTextSize, int maxLines, float precision, float spacingMult) {

        // -1 means no limit could be read and Integer.MAX_VALUE is TextView's unlimited setting;
        // neither gives a line count to fit into.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return;
        }

        final int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // The view has not been laid out yet; the layout listener refits once it has a width.
        if (targetWidth <= 0) {
            return;
        }

        final Context context = textView.getContext();
        final Resources res = (context == null) ? Resources.getSystem() : context.getResources();
        final DisplayMetrics displayMetrics = res.getDisplayMetrics();

        CharSequence text = textView.getText();
        final TransformationMethod method = textView.getTransformationMethod();
        if (method != null) {
            // Measures the text as it is shown, for example after a single-line transformation,
            // rather than the raw text.
            text = method.getTransformation(text, textView);
        }

        // Copies typeface and other settings from the view's paint so measurements match its
        // rendering; the text size is then overwritten for each trial.
        paint.set(textView.getPaint());
        paint.setTextSize(maxTextSize);

        float size = maxTextSize;
        // A single line is checked by raw width, since StaticLayout would wrap it instead of
        // reporting overflow; for any limit, more wrapped lines than allowed also triggers the
        // search.
        if ((maxLines == 1 && paint.measureText(text, 0, text.length()) > targetWidth) || countLines(text, paint, size, targetWidth, displayMetrics) > maxLines) {
            size = findTextSize(text, paint, targetWidth, maxLines, 0, maxTextSize, precision, displayMetrics);
            size *= spacingMult;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (size < minTextSize) ? minTextSize : size);
    }

    /**
     * Binary search over [low, high]: too many lines or too wide moves to the lower half, too few
     * lines or spare width to the upper half. With low 0, high 40 and precision 0.5 the range
     * halves 40, 20, 10 … 0.3125, so the search stops after about seven halvings.
     */
    private static float findTextSize(CharSequence text, TextPaint paint, float targetWidth, int maxLines, float low, float high, float precision, DisplayMetrics displayMetrics) {
        final float mid = (low + high) / 2f;

        // applyDimension with COMPLEX_UNIT_PX returns mid unchanged, so the trial size is mid
        // pixels.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, displayMetrics));

        StaticLayout layout = null;
        int lineCount = 1;
        // For one line no layout is built and lineCount stays 1, so only the width test below
        // decides.
        if (maxLines != 1) {
            layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
            lineCount = layout.getLineCount();
        }

        if (lineCount > maxLines) {
            // Once the range is narrower than precision, low is returned, the size at the bottom
            // of the interval.
            return (((high - low) < precision) ? low : findTextSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics));
        } else if (lineCount < maxLines) {
            return findTextSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
        } else {
            float maxLineWidth = 0;

            // The widest wrapped line decides whether this line count still has room to grow.
            if (maxLines == 1) {
                maxLineWidth = paint.measureText(text, 0, text.length());
            } else {
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }

            if ((high - low) < precision) {
                return low;
            } else if (maxLineWidth > targetWidth) {
                return findTextSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
            } else if (maxLineWidth < targetWidth) {
                return findTextSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
            } else {
                return mid;
            }
        }
    }

    /**
     * Also leaves textSize set on the shared paint as a side effect.
     */
    private static int countLines(CharSequence text, TextPaint paint, float textSize, float targetWidth, DisplayMetrics displayMetrics) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, displayMetrics));
        StaticLayout layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);

        return layout.getLineCount();
    }

    /**
     * getMaxLines exists only from API 16, so older devices get -1, which turns off fitting unless
     * the view is single-line.
     */
    private static int getMaxLines(TextView textView) {
        int maxLines = -1;

        TransformationMethod method = textView.getTransformationMethod();

        if (method != null && method instanceof SingleLineTransformationMethod) {
            maxLines = 1;
        } else if (Build.VERSION.SDK_INT >= 16) {
            maxLines = textView.getMaxLines();
        }

        return maxLines;
    }

    private TextView textView;
    private ArrayList<OnTextSizeChangeListener> listeners;

    /**
     * Scratch paint reused for every measurement, so the view's own paint is never changed.
     */
    private TextPaint textPaint;

    private final TextWatcher textWatcher = new TextChangeWatcher();
    private final View.OnLayoutChangeListener layoutListener = new LayoutChangeListener();

    private float originalTextSize;
    private float spacingMultiplier = 1.0f;
    private int maxLines;
    private float minTextSize;
    private float maxTextSize;

    private float precision;
    private boolean enabled;
    /**
     * True only while autofit sets the view's size, so storeOriginalTextSize ignores sizes the
     * fitter sets itself.
     */
    private boolean updating;

    private AutofitHelper(TextView textView) {
        Context context = textView.getContext();
        float pixDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.textView = textView;
        textPaint = new TextPaint();
        setOriginalTextSize(textView.getTextSize());
        maxLines = getMaxLines(textView);
        // 8 scaled pixels: at a scaledDensity of 2 the default minimum is 16 px.
        minTextSize = 8 * pixDensity;
        // The view's size at creation is both the size to restore and the largest size the fit may
        // use.
        maxTextSize = originalTextSize;
        precision = 0.5f;
    }

    /**
     * Duplicates are not filtered; a listener added twice is called twice for each change.
     */
    public AutofitHelper addListener(OnTextSizeChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<AutofitHelper.OnTextSizeChangeListener>();
        }

        listeners.add(listener);
        return this;
    }

    public float getPrecision() {
        return precision;
    }

    public AutofitHelper setPrecision(float precision) {

        if (this.precision != precision) {
            this.precision = precision;
            refit();
        }

        return this;
    }

    public AutofitHelper setSpacingMultiplier(float spacingMultiplier) {
        if (this.spacingMultiplier != spacingMultiplier) {
            this.spacingMultiplier = spacingMultiplier;
            refit();
        }

        return this;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * The size is converted to pixels first: 8 in COMPLEX_UNIT_SP at scaledDensity 2 is stored as
     * 16 px. A refit only happens if that pixel value differs.
     */
    public AutofitHelper setMinTextSize(int unit, float size) {
        final Context context = textView.getContext();
        final Resources r = (context == null) ? Resources.getSystem() : context.getResources();
        setMinTextSizePx(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
        return this;
    }

    private void setMinTextSizePx(float minTextSize) {
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            refit();
        }
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    public AutofitHelper setMaxTextSizeSp(float size) {
        return setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public AutofitHelper setMaxTextSize(int unit, float size) {
        final Context context = textView.getContext();
        final Resources r = (context == null) ? Resources.getSystem() : context.getResources();
        setMaxTextSizePx(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
        return this;
    }

    private void setMaxTextSizePx(float maxTextSize) {
        if (maxTextSize != this.maxTextSize) {
            this.maxTextSize = maxTextSize;
            refit();
        }
    }

    /**
     * Sets the size (in sp) the text is fitted from: it becomes the original and the maximum size.
     */
    public AutofitHelper setTextSize(float size) {
        // Stores the original size before the maximum, so the refit triggered by setMaxTextSizeSp
        // already sees the new original.
        storeOriginalTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return setMaxTextSizeSp(size);
    }

    public AutofitHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            refit();
        }

        return this;
    }

    /**
     * Listeners are added or removed only when the flag actually changes, so they are never
     * registered twice.
     */
    public AutofitHelper setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                textView.addTextChangedListener(textWatcher);

                textView.addOnLayoutChangeListener(layoutListener);
                refit();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                // Turning fitting off puts back the stored original size in pixels, undoing any
                // shrink.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            }
        }

        return this;
    }

    /**
     * Converts to pixels with the view's display metrics, falling back to system metrics when
     * there is no context.
     */
    public void storeOriginalTextSize(int unit, float size) {
        if (!updating) {
            final Context context = textView.getContext();
            final Resources res = (context == null) ? Resources.getSystem() : context.getResources();
            final DisplayMetrics metrics = res.getDisplayMetrics();
            setOriginalTextSize(TypedValue.applyDimension(unit, size, metrics));
        }
    }

    private void setOriginalTextSize(float size) {
        if (originalTextSize != size) {
            originalTextSize = size;
        }
    }

    /**
     * Listeners are told only when the size in pixels actually changed.
     */
    private void refit() {
        final float oldTextSize = textView.getTextSize();

        updating = true;
        autofit(textView, textPaint, minTextSize, maxTextSize, maxLines, precision, spacingMultiplier);
        updating = false;
        final float newTextSize = textView.getTextSize();
        if (newTextSize != oldTextSize) {
            notifyListeners(newTextSize, oldTextSize);
        }
    }

    private void notifyListeners(float newSize, float oldSize) {
        if (listeners != null) {
            for (OnTextSizeChangeListener listener : listeners) {
                listener.onTextSizeChange(newSize, oldSize);
            }
        }
    }

    private class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        /**
         * Every edit triggers a full refit, with no debouncing.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refit();
        }

        @Override
        public void afterTextChanged(Editable s) {}

    }

    private class LayoutChangeListener implements View.OnLayoutChangeListener {

        /**
         * Fires on every layout pass, including ones where the bounds are unchanged.
         */
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            refit();
        }
    }
}
