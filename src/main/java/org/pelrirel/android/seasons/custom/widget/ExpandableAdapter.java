/*
 * Base for two-level group/child list adapters. It keeps one expanded/collapsed state per group,
 * indexed by group position and created on first use, while subclasses supply counts, group and
 * child views, indicator handling and holder ids.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableAdapter {
	private List<GroupState> groupStates;

	public ExpandableAdapter(int groups) {
		super();
		// The number of groups is fixed here: a position outside 0..groups-1 later throws
		// IndexOutOfBoundsException from the list.
		groupStates = new ArrayList<GroupState>(groups);
		for (int i = 0; i < groups; i++) {
			groupStates.add(null); //initialize list
		}
	}

	/**
	 * Creates a collapsed state the first time a group is asked for and stores it, so later
	 * setExpanded calls on the returned object are seen by isGroupExpanded and by subclasses.
	 */
	public final GroupState getGroupState(int groupPos) {
		GroupState state = groupStates.get(groupPos);
		if (state == null) {
			state = new GroupState();
			groupStates.set(groupPos, state);
		}
		return state;
	}

	public final boolean isGroupExpanded(int groupPos) {
		return getGroupState(groupPos).isExpanded();
	}

	public abstract int getGroupCount();

	public abstract int getChildrenCount(int groupPosition);

	public abstract View getGroupView(int groupPosition, ViewGroup parent);

	public abstract View getChildView(int groupPosition, int childPosition,
			ViewGroup parent);

	public abstract void updateIndicator(View indicator, int groupPos);

	public abstract int getIndicatorId();

	public abstract int getGroupHolderId(int groupPosition);

	public class GroupState {
		private boolean isExpanded;

		public boolean isExpanded() {
			return isExpanded;
		}

		public void setExpanded(boolean isExpanded) {
			this.isExpanded = isExpanded;
		}
	}
}
