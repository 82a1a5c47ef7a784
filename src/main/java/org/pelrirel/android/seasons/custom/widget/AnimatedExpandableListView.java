package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Expandable list whose groups open and close through expandGroupAnimated and
 * collapseGroupAnimated; its adapters extend {@link BaseExpandableAdapter} and give their child
 * rows through the getAnimatedChild* hooks. Groups open and close at once, without a running
 * animation.
 */
public class AnimatedExpandableListView extends ExpandableListView {

	public AnimatedExpandableListView(Context context) {
		super(context);
	}

	public AnimatedExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Returns the platform's result for expandGroup.
	 */
	public boolean expandGroupAnimated(int groupPos) {
		return expandGroup(groupPos);
	}

	public boolean collapseGroupAnimated(int groupPos) {
		return collapseGroup(groupPos);
	}

	/**
	 * Adapter for this list: the child hooks of the platform adapter are answered by the
	 * getAnimatedChild* ones.
	 */
	public static abstract class BaseExpandableAdapter extends BaseExpandableListAdapter {

		public abstract View getAnimatedChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent);

		public abstract int getAnimatedChildrenCount(int groupPosition);

		/**
		 * The result must lie from 0 up to getAnimatedChildTypeCount() - 1. The default is one
		 * type, 0.
		 */
		public int getAnimatedChildType(int groupPosition, int childPosition) {
			return 0;
		}

		public int getAnimatedChildTypeCount() {
			return 1;
		}

		/**
		 * Final, so a subclass can only give its rows through the getAnimatedChild* hooks.
		 */
		@Override
		public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			return getAnimatedChildView(groupPosition, childPosition, isLastChild, convertView,
					parent);
		}

		@Override
		public final int getChildrenCount(int groupPosition) {
			return getAnimatedChildrenCount(groupPosition);
		}

		/**
		 * The platform recycles child rows by this type. It must agree with getChildTypeCount.
		 */
		@Override
		public final int getChildType(int groupPosition, int childPosition) {
			return getAnimatedChildType(groupPosition, childPosition);
		}

		@Override
		public final int getChildTypeCount() {
			return getAnimatedChildTypeCount();
		}
	}
}
