/*
 * Feeds an animated expandable list in which each group row shows a title, an icon and an up or
 * down arrow, and each child row is a BonusView filled from one PremiumBonus. getGroup and
 * getChild go through getBonusGroup and getBonus, which index straight into the list given to the
 * constructor. The count methods treat a null list, null group or null bonus list as empty, but
 * the lookup methods do not check for null. The list view must therefore only ask for positions
 * below the counts reported here.
 */
package org.pelrirel.android.seasons.view.premium;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.widget.AnimatedExpandableListView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.PremiumBonus;

public class BonusGroupAdapter extends AnimatedExpandableListView.BaseExpandableAdapter {

    /**
     * Kept as given and never copied here, so later edits the caller makes to the same list are
     * seen by the next call.
     */
    private List<BonusGroup> groups;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getBonus(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getBonusGroup(groupPosition);
    }

    public BonusGroupAdapter(List<BonusGroup> groups) {
        this.groups = groups;
    }

    @Override
    public View getAnimatedChildView(int groupPosition, int childPosition,
                                     boolean isLastChild, View convertView, ViewGroup parent) {
        PremiumBonus bonus = getBonus(groupPosition, childPosition);
        // A recycled view is reused when supplied; the cast relies on recycled child views being
        // ones this method created.
        BonusView bonusView = (BonusView) convertView;
        if (bonusView == null) {
            bonusView = new BonusView(parent.getContext());
        }
        // The icon is chosen from the bonus type, and the value line shows the bonus icon text.
        bonusView.setBonusImage(PremiumIcons.getBonusIcon(bonus.getType()));
        bonusView.setBonusDescription(bonus.getDescription());
        bonusView.setBonusValue(bonus.getIconText());
        return bonusView;
    }

    @Override
    public int getAnimatedChildrenCount(int groupPosition) {
        // Example: a group whose bonus list holds 4 entries reports 4 children; a null group or
        // null list reports 0 instead of throwing.
        boolean empty = (groups == null || groups.get(groupPosition) == null
                || groups.get(groupPosition).getBonuses() == null);
        return empty ? 0 : groups.get(groupPosition).getBonuses().size();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    public BonusGroup getBonusGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public PremiumBonus getBonus(int groupPosition, int childPosition) {
        // Has no null or range checks, unlike getAnimatedChildrenCount, and casts each entry to
        // PremiumBonus.
        return (PremiumBonus) groups.get(groupPosition).getBonuses().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group shares id 0 and every child id 1, so ids cannot tell rows apart;
        // hasStableIds reports false to match.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Inflated only when no recycled row is given; attach is false so the parent supplies
        // layout params without the view being added twice.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vip_level_group_parent, parent, false);
        }
        // sets the group title
        TextView vipLevelNameTxt = (TextView) convertView.findViewById(R.id.tv_vip_group_name);
        ImageView titleImageView = (ImageView) convertView.findViewById(R.id.title_image);
        BonusGroup group = getBonusGroup(groupPosition);

        vipLevelNameTxt.setText(group.getTitle());

        // Typeface and the 14sp size are applied on every bind, so a reused row always ends up
        // with the same styling.
        Typeface trajanTypeface = ImperiaSeasonsApp.getTrajanTypeface(parent.getContext());
        vipLevelNameTxt.setTypeface(trajanTypeface);
        vipLevelNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleImageView.setImageResource(group.getIconRes());

        ImageView expandIndicator = (ImageView) convertView.findViewById(R.id.indicator);

        // Both branches set the arrow because a recycled row may still show the previous group's
        // state.
        if (isExpanded) {
            expandIndicator.setImageResource(R.drawable.arrow_up);
        } else {
            expandIndicator.setImageResource(R.drawable.arrow_down);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected, so tapping one selects nothing in the list.
        return false;
    }
}
