/*
 * LinearLayout that shows a header part above a content part. When the header is clicked, it
 * animates the content's height between 0 and its measured height. The constructor inflates both
 * parts from the layout IDs the subclass supplies. onMeasure records the full content height once
 * and collapses the content if it is not expanded. setExpanded and collapse drive
 * ViewHeightAnimator, whose callbacks this class receives in order to notify
 * ExpandableViewListener and OnExpandListener. The expanded flag is shared by the click handler,
 * the animator callbacks and collapseView, and its value when a callback runs decides which
 * listener method fires.
 */
package org.pelrirel.android.seasons.view;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.pelrirel.android.seasons.ResourceIds;
import org.pelrirel.android.seasons.animation.ViewHeightAnimator;
import org.pelrirel.android.seasons.free.R;

public abstract class VerticalExpandableView extends LinearLayout implements
		Animator.AnimatorListener {

	@SuppressWarnings("unused")
	private static final String TAG = VerticalExpandableView.class
			.getSimpleName();

	protected View expandableHolder;

	protected View expanderHolder;

	protected boolean expanded;

	protected ViewHeightAnimator heightAnimator;

	/**
	 * Full content height in pixels. It stays -1 until onMeasure first sees the content at least
	 * minHeight tall, and after that it is kept.
	 */
	protected int expandedHeight;

	private int contentResId;

	/**
	 * Pixel threshold read from min_height_for_collapsible_view. Content that measures less is
	 * never recorded and never collapsed.
	 */
	private final int minHeight;

	protected ExpandableViewListener expandableViewListener;

	protected OnExpandListener onExpandListener;

	public interface OnExpandListener {
		public void onExpand(View view);
	}

	public interface ExpandableViewListener {
		public void onExpandStart();

		public void onExpanded(View view);

		public void onCollapseStart();

		public void onCollapsed();
	}

	private OnClickListener headerClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Toggle the expandable view on header click
			setExpanded(!expanded);
		}
	};

	public VerticalExpandableView(Context context) {
		this(context, null, 0);
	}

	public VerticalExpandableView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VerticalExpandableView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		expanded = false;
		expandedHeight = -1;
		minHeight = context.getResources().getDimensionPixelSize(
				R.dimen.min_height_for_collapsible_view);
		// In layout preview nothing is inflated and the animator stays null, so only the bare
		// LinearLayout is drawn.
		if (isInEditMode()) {
			return;
		}
		inflateViews(context);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				ResourceIds.CapitalizedTextViewAttributes.verticalExpandableView);
		// Optional ID of a child inside the header that becomes the click target in place of the
		// whole header. A value of 0 keeps the header itself as the target.
		contentResId = typedArray.getResourceId(0, 0);
		typedArray.recycle();
		setOrientation(LinearLayout.VERTICAL);
		heightAnimator = new ViewHeightAnimator();
		heightAnimator.addListener(this);
	}

	private void inflateViews(Context context) {
		View header = inflate(context, R.layout.abstract_expandable_layout,
				this);
		FrameLayout headerHolder = (FrameLayout) header
				.findViewById(R.id.expander_view_holder);
		FrameLayout contentHolder = (FrameLayout) header
				.findViewById(R.id.expandable_view_holder);
		// Because a root is given, inflate returns the holder frame. expanderHolder and
		// expandableHolder are therefore the holders that contain the subclass layouts.
		expanderHolder = inflate(context, getExpanderHolderId(), headerHolder);
		expandableHolder = inflate(context, getExpandableHolderId(),
				contentHolder);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Sets the content to height 0 without animation on detach, so a reattached view starts
		// collapsed. expandedHeight is kept.
		collapseView(expandableHolder);
	}

	@Override
    protected void onFinishInflate() {
		super.onFinishInflate();
		// The inflated abstract layout counts as one child, and more than two children in total
		// throws.
		checkChildCount();
		setupExpander(expanderHolder);
		if (expandableHolder != null) {
			expandableHolder.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// For content measuring 240 px with a minHeight of 100, expandedHeight becomes 240, and if
		// the view is not expanded the height is set to 0. Content of 60 px leaves expandedHeight
		// at -1 and stays at full height.
		if (expandableHolder != null
				&& expandableHolder.getMeasuredHeight() >= minHeight
				&& expandedHeight == -1) {
			expandedHeight = expandableHolder.getMeasuredHeight();

			if (!expanded) {
				collapseView(expandableHolder);
				// Measures again right away, so this pass reports the collapsed size rather than
				// the full one.
				measure(widthMeasureSpec, heightMeasureSpec);
			}
		}
	}

	protected void collapseView(View view) {
		if (view != null) {
			ViewGroup.LayoutParams pb = view.getLayoutParams();
			// Sets the height directly to 0 without animation and reports onCollapsed at once.
			pb.height = 0;
			view.setLayoutParams(pb);
			expanded = false;
			if (expandableViewListener != null) {
				expandableViewListener.onCollapsed();
			}
		}
	}

	private void checkChildCount() {
		int childCount = getChildCount();
		if (childCount > 2) {
			throw new IllegalStateException("This View Group has "
					+ childCount + " child views when max permited is 2");
		}
	}

	private void setupExpander(View view) {
		if (view != null) {
			if (contentResId != 0) {
				// If the ID is not found under the header, findViewById returns null and
				// setExpander keeps the previous target.
				view = view.findViewById(contentResId);
			}
			// Set the expandable view to open upon header click
			setExpander(view);
		}
	}

	public void setExpander(View headerView) {
		if (headerView != null) {
			// The old target loses its listener, so only one view toggles the content.
			clearClickListener(expanderHolder);
			expanderHolder = headerView;
			expanderHolder.setOnClickListener(headerClickListener);
		}
	}

	private void clearClickListener(View view) {
		if (view != null) {
			view.setOnClickListener(null);
		}
	}

	public void setAnimationInterpolator(TimeInterpolator interpolator) {
		if (heightAnimator != null) {
			heightAnimator.setInterpolator(interpolator);
		}
	}

	protected abstract int getExpanderHolderId();

	protected abstract int getExpandableHolderId();

	protected void setExpanded(boolean expand) {
		if (expand != expanded) {
			// The flag is set after the animation starts. notifyExpandStart treats expanded as the
			// state before the toggle, and notifyExpandEnd treats it as the state after the
			// toggle.
			if (expand) {
				// Animates over 300 ms toward the height recorded in onMeasure.
				heightAnimator.expand(expandableHolder, expandedHeight,
						300L);
				expanded = true;
			} else {
				heightAnimator.collapse(expandableHolder, expandedHeight,
						300L);
				expanded = false;
			}
		}
	}

	/**
	 * Unlike setExpanded, this animates only from the expanded state and has no expanding
	 * counterpart.
	 */
	public void collapse() {
		if (expanded) {
			heightAnimator.collapse(expandableHolder, expandedHeight,
					300L);
			expanded = false;
		}
	}

	public void setExpandableViewListener(
			ExpandableViewListener expandableHeaderListener) {
		expandableViewListener = expandableHeaderListener;
	}

	public void setOnExpandListener(OnExpandListener listener) {
		onExpandListener = listener;
	}

	/*
	 * Animator Callbacks
	 */
	@Override
	public void onAnimationStart(Animator animation) {
		notifyExpandStart(expandableViewListener);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		notifyExpandEnd(expandableViewListener);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		/* Empty */
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		/* Empty */
	}

	private void notifyExpandStart(ExpandableViewListener memorabiliaListener) {
		if (memorabiliaListener != null) {
			// expanded is read as the state being left, so true means a collapse is starting.
			if (expanded) {
				memorabiliaListener.onCollapseStart();
			} else {
				memorabiliaListener.onExpandStart();
			}
		}
	}

	private void notifyExpandEnd(ExpandableViewListener memorabiliaListener) {
		if (memorabiliaListener != null) {
			// onExpandListener fires only when an ExpandableViewListener is also set, and it fires
			// before that listener's onExpanded.
			if (expanded) {
				if (onExpandListener != null) {
					onExpandListener.onExpand(this);
				}
				memorabiliaListener.onExpanded(this);
			} else {
				memorabiliaListener.onCollapsed();
			}
		}
	}

	/*
	 * Animator Callbacks END
	 */

}
