package org.pelrirel.android.seasons.custom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView whose groups can open and close with their children sliding in and out.
 * While a group animates, its adapter (an AnimatedAdapter) shows one stand-in row drawing the
 * group's real children, whose height grows or shrinks; then the real children come back.
 */
public class AnimatedExpandableListView extends ExpandableListView {
	private static final int ANIMATION_DURATION = 300;

	private AnimatedAdapter adapter;

	public AnimatedExpandableListView(Context context) {
		super(context);
	}

	public AnimatedExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter instanceof AnimatedAdapter) {
			this.adapter = (AnimatedAdapter) adapter;
			this.adapter.listView = this;
		} else {
			this.adapter = null;
		}
	}

	/**
	 * Opens the group, its children sliding in; false if it was open already.
	 */
	public boolean expandGroupAnimated(int groupPosition) {
		if (adapter == null || isGroupExpanded(groupPosition)
				|| adapter.getActualChildrenCount(groupPosition) == 0) {
			return expandGroup(groupPosition);
		}
		adapter.animating.put(groupPosition, true);
		return expandGroup(groupPosition);
	}

	/**
	 * Closes the group, its children sliding out; false if it was closed already.
	 */
	public boolean collapseGroupAnimated(int groupPosition) {
		if (adapter == null || !isGroupExpanded(groupPosition)
				|| adapter.getActualChildrenCount(groupPosition) == 0) {
			return collapseGroup(groupPosition);
		}
		adapter.animating.put(groupPosition, false);
		adapter.notifyDataSetChanged();
		return true;
	}

	private void finishAnimation(int groupPosition, boolean expanding) {
		adapter.animating.delete(groupPosition);
		if (expanding) {
			adapter.notifyDataSetChanged();
		} else {
			collapseGroup(groupPosition);
		}
	}

	/**
	 * Adapter base of an AnimatedExpandableListView: subclasses give their children through
	 * getActualChildView and getActualChildrenCount (and child types through getActualChildType
	 * and getActualChildTypeCount) instead of the ExpandableListAdapter methods.
	 */
	public static abstract class AnimatedAdapter extends BaseExpandableListAdapter {
		private AnimatedExpandableListView listView;
		/** Groups animating now: true while opening, false while closing. */
		private final SparseBooleanArray animating = new SparseBooleanArray();

		public abstract View getActualChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent);

		public abstract int getActualChildrenCount(int groupPosition);

		public int getActualChildType(int groupPosition, int childPosition) {
			return 0;
		}

		public int getActualChildTypeCount() {
			return 1;
		}

		private boolean isAnimating(int groupPosition) {
			return animating.indexOfKey(groupPosition) >= 0;
		}

		@Override
		public final int getChildrenCount(int groupPosition) {
			return isAnimating(groupPosition) ? 1 : getActualChildrenCount(groupPosition);
		}

		/** Type 0 is the stand-in row; the subclass's types follow it. */
		@Override
		public final int getChildType(int groupPosition, int childPosition) {
			return isAnimating(groupPosition) ? 0 : getActualChildType(groupPosition, childPosition) + 1;
		}

		@Override
		public final int getChildTypeCount() {
			return getActualChildTypeCount() + 1;
		}

		@Override
		public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			if (!isAnimating(groupPosition)) {
				return getActualChildView(groupPosition, childPosition, isLastChild, convertView, parent);
			}
			return createAnimatedRow(groupPosition, animating.get(groupPosition), parent);
		}

		private View createAnimatedRow(final int groupPosition, final boolean expanding, ViewGroup parent) {
			final ChildrenRow row = new ChildrenRow(parent.getContext());
			int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
			int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int count = getActualChildrenCount(groupPosition);
			int fullHeight = 0;
			for (int i = 0; i < count; i++) {
				View child = getActualChildView(groupPosition, i, i == count - 1, null, parent);
				if (child.getLayoutParams() == null) {
					child.setLayoutParams(new AbsListView.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				child.measure(widthSpec, heightSpec);
				child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
				fullHeight += child.getMeasuredHeight();
				row.children.add(child);
			}
			final AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, expanding ? 0 : fullHeight);
			row.setLayoutParams(params);

			ValueAnimator animator = expanding ? ValueAnimator.ofInt(0, fullHeight)
					: ValueAnimator.ofInt(fullHeight, 0);
			animator.setDuration(ANIMATION_DURATION);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					params.height = (Integer) animation.getAnimatedValue();
					row.requestLayout();
				}
			});
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					if (listView != null && isAnimating(groupPosition)) {
						listView.finishAnimation(groupPosition, expanding);
					}
				}
			});
			animator.start();
			return row;
		}
	}

	/**
	 * The stand-in row: draws the group's children one under another, cut to its own height.
	 */
	private static class ChildrenRow extends View {
		private final List<View> children = new ArrayList<View>();

		ChildrenRow(Context context) {
			super(context);
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			canvas.save();
			canvas.clipRect(0, 0, getWidth(), getHeight());
			for (View child : children) {
				child.draw(canvas);
				canvas.translate(0, child.getHeight());
			}
			canvas.restore();
		}
	}
}
