package org.pelrirel.android.seasons;

import org.pelrirel.android.seasons.free.R;

/**
 * The attribute arrays (declare-styleable in res/values/attrs.xml) that the custom views read
 * with obtainStyledAttributes. Each view reads its values by index, in the order the attributes
 * are declared there.
 */
public final class ResourceIds {

	private ResourceIds() {
	}

	/**
	 * Each array is used as indices into a TypedArray from obtainStyledAttributes; edits to
	 * attrs.xml can move the indices noted below, so check the generated R afterwards.
	 */
	public static final class CapitalizedTextViewAttributes {

		/** 0 outline width (dimension), 1 outline colour. */
		public static final int[] OutlineTextView = R.styleable.OutlineTextView;

		/**
		 * 0 left value, 1 right value (integers), 2 indicator, 3 left fill, 4 right fill,
		 * 5 background (drawables), 6 left, 7 top, 8 right, 9 bottom padding (fractions).
		 */
		public static final int[] ProgressBarWithTwoColors = R.styleable.ProgressBarWithTwoColors;

		/** 0 key, 1 value (strings), 2 text size, 3 icon, 4 padded (boolean). */
		public static final int[] SowInfoRow = R.styleable.SowInfoRow;

		/**
		 * 0 background, 1 timer text background (drawables), 2 timer bottom margin, 3 start,
		 * 4 end, 5 top, 6 bottom padding of the image (dimensions).
		 */
		public static final int[] AnimatedImageViewWithTimer = R.styleable.AnimatedImageViewWithTimer;

		/** 0 text, 1 text size (dimension). */
		public static final int[] CapitalizedTextView = R.styleable.CapitalizedTextView;

		/** 0 minimum text size (dimension), 1 precision, 2 scale factor (floats), 3 size to fit. */
		public static final int[] AutofitTextView = R.styleable.AutofitTextView;

		/** 0 id of the header's click target (0: the whole header). */
		public static final int[] verticalExpandableView = R.styleable.verticalExpandableView;
	}

	/**
	 * The same index rule as above applies here.
	 */
	public static final class Styleable {

		/**
		 * 0 formation lines (integer), 1 marked unit drawable, 2 background enabled,
		 * 3 legion size (dimension), 4 size ratio (float).
		 */
		public static final int[] BattleFormationLayout = R.styleable.BattleFormationLayout;
	}
}
