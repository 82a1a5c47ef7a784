/*
 * Shows a list of group titles and, under each title, that title's rows from a map, for an
 * expandable list. Group views show the title with an arrow that points up while the group is
 * open, and child views are plain text built from each row. Group and child counts are read from
 * the list and the map on every call, so a title with no map entry counts zero children.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import org.pelrirel.android.seasons.free.R;

/**
 * Expandable adapter of text groups whose children are the end turn report's rows, shown as text;
 * MarketExpandableAdapter2 is its version with icons and progress bars.
 */
public class MarketExpandableAdapter extends ExpandableAdapter {

	private List<String> groupNames;
	/**
	 * Rows are looked up by group title, so two groups with the same title show the same rows.
	 */
	private HashMap<String, List<String[]>> childData;

	public MarketExpandableAdapter(List<String> groupNames, HashMap<String, List<String[]>> childData) {
		super(groupNames.size());
		this.groupNames = groupNames;
		this.childData = childData;
	}

	@Override
	public int getGroupCount() {
		return groupNames.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<String[]> children = childData.get(groupNames.get(groupPosition));
		return children == null ? 0 : children.size();
	}

	@Override
	public int getIndicatorId() {
		return R.id.indicator;
	}

	@Override
	public void updateIndicator(View indicator, int groupPosition) {
		((ImageView) indicator).setImageResource(getGroupState(groupPosition).isExpanded()
				? R.drawable.arrow_up : R.drawable.arrow_down);
	}

	@Override
	public View getGroupView(int groupPosition, ViewGroup parent) {
		// A new view is inflated on every call; no recycled view is reused.
		View groupView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.market_group_parrent, parent, false);
		TextView tvGroupName = (TextView) groupView.findViewById(R.id.tv_market_group_name);
		tvGroupName.setText(groupNames.get(groupPosition));
		tvGroupName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		// The arrow is set from the group's open state each time the view is built, so a rebuild
		// shows the current state.
		updateIndicator(groupView.findViewById(R.id.indicator), groupPosition);
		return groupView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, ViewGroup parent) {
		Context context = parent.getContext();
		TextView textView = new TextView(context);
		// A row is {key, label, value} with an optional "positive" or "negative" style.
		String[] row = childData.get(groupNames.get(groupPosition)).get(childPosition);
		// Only the label and the value are shown, so {"k", "Wood", "+5"} reads "Wood +5".
		textView.setText(row[1] + " " + row[2]);
		textView.setTextColor(ContextCompat.getColor(context, R.color.TextColorDark));
		// Any fourth element replaces the dark colour: "negative" gives the negative colour, and
		// any other value gives the positive one.
		if (row.length > 3) {
			textView.setTextColor(ContextCompat.getColor(context, "negative".equals(row[3])
					? R.color.TextColorNegative : R.color.TextColorPositive));
		}
		int padding = context.getResources().getDimensionPixelSize(R.dimen.dp10);
		// The row gets side and bottom padding but no top padding.
		textView.setPadding(padding, 0, padding, padding);
		return textView;
	}

	@Override
	public int getGroupHolderId(int groupPosition) {
		return R.id.market_group_holder;
	}
}
