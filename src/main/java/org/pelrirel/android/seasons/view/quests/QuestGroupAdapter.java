/*
 * Feeds quest groups into an AnimatedExpandableListView. Each group header shows the category
 * title, icon and holder image, plus a claim-all button for the completed group. Each child is a
 * MainQuestView bound to one quest. The list and listener are fixed at construction. Claim and
 * hint taps from rows, and claim-all taps from headers, all reach the same MainQuestListener.
 */
package org.pelrirel.android.seasons.view.quests;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.widget.AnimatedExpandableListView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.QuestResponse;

public class QuestGroupAdapter extends AnimatedExpandableListView.BaseExpandableAdapter {
    private final List<QuestGroup> groups;
    private final MainQuestView.MainQuestListener actionListener;

    public QuestGroupAdapter(List<QuestGroup> groups, MainQuestView.MainQuestListener listener) {
        this.groups = groups;
        this.actionListener = listener;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group gets id 0 and every child id 1, which is why hasStableIds reports false.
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

    /**
     * A claim-all tap reports onClaim with a null quest in place of a single quest.
     */
    private View.OnClickListener groupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (actionListener != null) {
                actionListener.onClaim(view, null);
            }
        }
    };

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Recycled headers are reused as they are. Every text, listener, visibility and image
            // below is reset on each call, so nothing from the previous group remains.
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quest_list_group_perent, viewGroup, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.group_title);
        ImageView icon = (ImageView) convertView.findViewById(R.id.group_title_icon);
        ImageView holder = (ImageView) convertView.findViewById(R.id.group_title_holder);
        Button claimAll = (Button) convertView.findViewById(R.id.button_claim_all);
        claimAll.setOnClickListener(groupClickListener);
        QuestGroup group = getGroupData(groupPosition);
        title.setText(group.getTitleRes());
        title.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(viewGroup.getContext()));
        setButtonVisibility(group, claimAll);
        setIcons(group.getCategory(), icon, holder);
        return convertView;
    }

    // "Claim all" is only offered in the completed group (category 0) when it holds more than one quest
    private void setButtonVisibility(QuestGroup category, Button claimAll) {
        boolean hasMore = category.getCategory() == 0
                && category.getQuests() != null && category.getQuests().size() > 1;
        // For example, category 0 with two quests shows the button, while the same group with one
        // quest or category 1 hides it.
        claimAll.setVisibility(hasMore ? View.VISIBLE : View.GONE);
    }

    /**
     * An unknown category changes neither image, so a recycled header keeps the images of the
     * group it showed before.
     */
    private void setIcons(int category, ImageView icon, ImageView holder) {
        switch (category) {
            case 1:
                icon.setImageResource(R.drawable.icon_civil);
                holder.setImageResource(R.drawable.quest_holder_civil);
                break;
            case 2:
                icon.setImageResource(R.drawable.icon_military);
                holder.setImageResource(R.drawable.quest_holder_military);
                break;
            case 3:
                icon.setImageResource(R.drawable.icon_farming);
                holder.setImageResource(R.drawable.quest_holder_farming);
                break;
            case 4:
                icon.setImageResource(R.drawable.icon_diamonds);
                holder.setImageResource(R.drawable.quest_holder_categories);
                break;
            case 0:
                icon.setImageResource(R.drawable.icon_complited);
                holder.setImageResource(R.drawable.quest_holder_complited);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getAnimatedChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final QuestResponse quest = getQuest(groupPosition, childPosition);
        // A recycled row is cast to MainQuestView, so the list must only hand back rows created
        // here.
        MainQuestView questView = (MainQuestView) convertView;
        if (questView == null) {
            questView = new MainQuestView(parent.getContext());
        }
        questView.setQuestTitle(quest.getTitle());
        // A quest can be claimed exactly when its current progress equals its max, for example 4
        // of 4 but not 3 of 4.
        questView.bind(quest, quest.getCurrentProgress().equals(quest.getMaxProgress()), actionListener);

        return questView;
    }

    @Override
    public int getAnimatedChildrenCount(int groupPosition) {
        // A null list, a null group or a null quest list each give zero children instead of
        // throwing.
        boolean noQuests = groups == null || groups.get(groupPosition) == null || groups
                .get(groupPosition).getQuests() == null;
        return noQuests ? 0 : groups.get(groupPosition).getQuests().size();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getQuest(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupData(groupPosition);
    }

    public QuestGroup getGroupData(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * Unlike the child count, this has no null guard and fails on a missing group, missing quest
     * list or index out of range.
     */
    public QuestResponse getQuest(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getQuests().get(childPosition);
    }
}
