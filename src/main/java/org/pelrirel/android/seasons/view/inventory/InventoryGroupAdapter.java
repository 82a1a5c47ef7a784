/*
 * Feeds an ExpandableAdapter from a list of group names and a map from each name to its prebuilt
 * InventoryItem views. Each group header is inflated fresh, given its name in the Trajan typeface
 * at 12sp, and shows an up or down arrow depending on whether the group is expanded. Child rows
 * are not inflated here: the views stored in the map are returned as they are, so the map owns the
 * row views.
 */
package org.pelrirel.android.seasons.view.inventory;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.widget.ExpandableAdapter;
import org.pelrirel.android.seasons.free.R;

class InventoryGroupAdapter extends ExpandableAdapter {

    private Context context;
    private List<String> groupNames;
    private HashMap<String, List<InventoryItem>> childMap;

    InventoryGroupAdapter(Context context, List<String> groupNames, HashMap<String, List<InventoryItem>> childMap) {
        // The group count is fixed when the adapter is built, so names added to the list later are
        // not counted by the superclass.
        super(groupNames.size());
        this.context = context;
        this.groupNames = groupNames;
        this.childMap = childMap;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, ViewGroup parent) {
        // Returns the stored InventoryItem itself, with no recycling, so each child view object
        // belongs to one row.
        return getChild(groupPosition, childPosition);
    }

    @Override
    public View getGroupView(int position, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A new header view is inflated on every call, and none is reused.
        View view = layoutInflater.inflate(R.layout.market_group_parrent, parent, false);

        String headerTitle = (String) getGroup(position);
        TextView headerTextView = (TextView) view.findViewById(R.id.tv_market_group_name);
        headerTextView.setText(headerTitle);
        headerTextView.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(context));

        headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        View indicator = view.findViewById(R.id.indicator);
        updateIndicator(indicator, position);
        return view;
    }

    public InventoryItem getChild(int groupPosition, int childPosition) {
        // Has no null checks, so callers must stay within getChildrenCount; a group name with no
        // entry in the map throws here.
        return childMap.get(groupNames.get(groupPosition)).get(childPosition);
    }

    public Object getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public void updateIndicator(View indicator, int groupPosition) {
        // The indicator view is assumed to be an ImageView; the arrow points up while the group is
        // open.
        if (isGroupExpanded(groupPosition)) {
            ((ImageView) indicator).setImageResource(R.drawable.arrow_up);
        } else {
            ((ImageView) indicator).setImageResource(R.drawable.arrow_down);
        }
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the map, the name list, the group's name or its child list is null, so
        // such a group shows as empty.
        return (childMap != null) && (groupNames != null) && (groupNames.get(groupPosition) != null)
                && (childMap.get(groupNames.get(groupPosition)) != null) ? childMap.get(groupNames.get(groupPosition)).size() : 0;
    }

    @Override
    public int getGroupHolderId(int groupPosition) {
        return R.id.market_group_holder;
    }

    @Override
    public int getIndicatorId() {
        return R.id.indicator;
    }
}
