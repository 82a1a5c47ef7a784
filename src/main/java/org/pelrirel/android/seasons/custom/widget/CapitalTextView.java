/*
 * Renders text with a drop cap. The first character goes into its own TextView at three times the
 * main text size. The rest goes into a second TextView with a leading-margin span that indents its
 * first lines by the cap's width. The cap is laid out first; a one-shot global layout listener
 * then reads its measured size, works out how many lines and how much margin to reserve, and only
 * then sets the main text. Text and size come either from XML attributes, applied at the end of
 * initViews, or from setText and setTextSize.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.ResourceIds;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.LocaleManager;

public class CapitalTextView extends RelativeLayout {

	private TextView firstLetterView;
	private TextView wholeTextView;
	private String text;
	private int textSize;

	public CapitalTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
		initViews();
	}

	public CapitalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
		initViews();
	}

	/**
	 * Without attributes the fields stay null and 0, so applyText at the end of initViews sets
	 * nothing.
	 */
	public CapitalTextView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Index 0 of the styleable array is read as the text and index 1 as a pixel size, with -1 when
	 * that attribute is absent.
	 */
	private void readAttributes(AttributeSet attrs) {
		TypedArray attr = getContext().getTheme().obtainStyledAttributes(attrs, ResourceIds.CapitalizedTextViewAttributes.CapitalizedTextView, 0, 0);
		text = attr.getString(0);
		textSize = attr.getDimensionPixelSize(1, -1);
		attr.recycle();
	}

	private void applyText(String text, int textSize) {
		// Only positive sizes are applied, so the -1 default keeps the layout's size. Blank text
		// is skipped, leaving the views as inflated.
		if (textSize > 0)
			wholeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		if (text == null || text.trim().equals(""))
			return;
		setText(text);
	}

	/**
	 * Sets the text; its first letter is shown enlarged as a drop cap.
	 * @param text
	 * Text to set
	 */
	public void setText(String text) {
		this.text = text;
		updateDisplay();
	}
	
	/**
	 * Sets the size of the main text and redraws the drop cap.
	 * @param size
	 * Text size to set
	 */	
	public void setTextSize(int size) {
		this.textSize = size;
		// The single-argument TextView.setTextSize treats the value as scaled pixels, unlike
		// applyText, which passes raw pixels.
		wholeTextView.setTextSize(size);
		updateDisplay();
	}

	private void updateDisplay() {
		// Text with one character or less after trimming, including null, is shown unsplit in the
		// main view.
		if (text != null && text.trim().length() > 1) {
			String firstLetter = text.substring(0, 1);
			SpannableStringBuilder sb = new SpannableStringBuilder(firstLetter);
			// 3x larger than the rest of the text
			int largeTextSize = (int) (wholeTextView.getTextSize() * 3.0f);
			sb.setSpan(new AbsoluteSizeSpan(largeTextSize, false), 0,
			        firstLetter.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            firstLetterView.setText(sb);
            // The main text waits for the next layout, so that firstLetterView has measured its
            // height and width at the new size. Each call adds its own listener, which removes
            // itself after running once.
            firstLetterView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {

                                @Override
                                public void onGlobalLayout() {
                                    // This reads the text field at layout time, so the latest text
                                    // set is the one that gets split.
                                    setMainText(text);
                                    if (DeviceUtils
                                            .isJellyBeanOrLater()) {
                                        firstLetterView
                                                .getViewTreeObserver()
                                                .removeOnGlobalLayoutListener(
                                                        this);
                                    } else {
                                        firstLetterView
                                                .getViewTreeObserver()
                                                .removeGlobalOnLayoutListener(
                                                        this);
                                    }
                                }
                            });
		} else {
			wholeTextView.setText(text);
		}
	}

	private void setMainText(String text) {
		if (text == null)
			return;
		String mainText = text.substring(1, text.length());
		SpannableStringBuilder sb2 = new SpannableStringBuilder(mainText);
		// The whole number of lines the first letter will span

		int height = firstLetterView.getHeight();
        int lineHeight = (int) wholeTextView.getLineHeight();
        
        // Example: a cap 90 px tall over 40 px lines gives ceil(2.25) = 3 indented lines. A cap
        // shorter than one line still reserves 2.
        int lines = Math.max(2, (int) Math.ceil(height / (double)lineHeight));

		int width;
		
		if(LocaleManager.isRightToLeft()){
			Rect rtlBounds = new Rect();
	        Paint p = firstLetterView.getPaint();
	        // In right-to-left locales, measures up to the first three characters and adds
	        // 20 percent, since the cap view's own width is not used there.
	        String firstCharacters = text.substring(0, Math.min(3, text.length()));
	        p.getTextBounds(firstCharacters, 0, firstCharacters.length(), rtlBounds);
	        // For example, bounds 40 px wide give a width of 48.
	        width = (int) ((rtlBounds.width()) * 1.2f);
		}else{
			width = firstLetterView.getWidth();
		}
		
		// The margin adds 10 percent to the cap width; for example, 50 px becomes 55.
		int leadingMargin = (int) (width * 1.1);  

		sb2.setSpan(new DropCapSpan(lines, leadingMargin), 0, sb2.length() - 1,
		        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		wholeTextView.setText(sb2);
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout view = (RelativeLayout) inflater.inflate(
				R.layout.component_capitalized_textview, this, true);
		
		// Right-to-left locales use a separate cap view from the layout.
		if(LocaleManager.isRightToLeft()){
			firstLetterView = (TextView) view.findViewById(R.id.first_letter_rtl);
		}else{
			firstLetterView = (TextView) view.findViewById(R.id.first_letter);
		}
		
		wholeTextView = (TextView) view.findViewById(R.id.whole_text);

		// The custom font is loaded from assets only when DeviceUtils allows it, and never in the
		// layout editor preview.
		if (DeviceUtils.shouldUseCustomFont() && !isInEditMode()) {
			Typeface type = Typeface
					.createFromAsset(getContext().getAssets(), "fonts/minionpro_medium.otf");
			firstLetterView.setTypeface(type);
			wholeTextView.setTypeface(type);
		}

		// Runs last because it needs wholeTextView, while the attributes were read before
		// inflation.
		applyText(text, textSize);
	}

	/**
	 * A leading margin applied to the first lines of the text, leaving room
	 * for the drop cap.
	 */
	private class DropCapSpan implements LeadingMarginSpan.LeadingMarginSpan2 {

		private int margin, lines;

		DropCapSpan(int lines, int margin) {
			this.margin = margin;
			this.lines = lines;
		}

		/**
		 * With LeadingMarginSpan2, the layout passes first as true for the lines counted by
		 * getLeadingMarginLineCount. Only those lines are indented, and later lines start at the
		 * edge.
		 */
		@Override
		public int getLeadingMargin(boolean first) {
			return first ? margin : 0;
		}

		/**
		 * Draws nothing; the margin is blank space that the separate cap view covers.
		 */
		@Override
		public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
		        int top, int baseline, int bottom, CharSequence text, int start,
		        int end, boolean first, Layout layout) {
		}

		@Override
		public int getLeadingMarginLineCount() {
			return lines;
		}
	}
}
