/*
 * Shows the main quest screen: a header for the recommended quest above an expandable list with
 * one group per category that has quests, every group kept expanded. refreshContent first applies
 * results left in the fragment arguments (a failure flag, a quest id to drop, a collect-all
 * outcome) to the model's unclaimed list. It then redraws the header, rebuilds the groups and
 * closes the screen when nothing is left to show. Header and hint clicks open a category through
 * the controller, and hinted rewards appear in a popup placed in mainFrame until the next refresh.
 */
package org.pelrirel.android.seasons.view.quests;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.animation.RewardItem;
import org.pelrirel.android.seasons.animation.ViewAnimations;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.MainQuestResponse;
import org.pelrirel.api.seasons.model.QuestResponse;

public class MainQuestListView extends QuestListView<MainQuestResponse>
        implements ExpandableListView.OnGroupClickListener {

    /**
     * Order sets the group order; getQuestsForCategory maps 0 to unclaimed quests and 1 to 4 to
     * the civil, military, farming and diamond lists.
     */
    private static final int[] CATEGORIES = new int[] { 0, 1, 2, 3, 4 };

    private ViewGroup recommendedHeader;
    private ExpandableListView questList;
    private ImageView recommendedIcon;
    private TextView questTitle;
    private TextView recommendedText;
    private Button hintButton;
    private LinearLayout groupPopup;
    /**
     * The same list instance is cleared and refilled on each rebuild and is read by
     * findGroupIndex, so group positions always match the current adapter.
     */
    private List<QuestGroup> groups;

    @Override
    protected int getLayoutRes() {
        return R.layout.quest_list_view;
    }

    @Override
    protected void setupViews(View view) {
        resetScroll();
        recommendedHeader = (ViewGroup) view.findViewById(R.id.recommended_header);
        recommendedHeader.setOnClickListener(this);
        questList = (ExpandableListView) view.findViewById(R.id.list);
        questList.setOnGroupClickListener(this);
        recommendedIcon = (ImageView) view.findViewById(R.id.recommended_quest_icon);
        questTitle = (TextView) view.findViewById(R.id.quest_title);
        recommendedText = (TextView) view.findViewById(R.id.recommended_text);
        hintButton = (Button) view.findViewById(R.id.btn_hint);
        hintButton.setOnClickListener(this);

    }

    @Override
    protected void refreshContent() {
        // Each key is removed once read so a later refresh does not apply the same result twice; a
        // close_view failure skips the quest removal, but the collect-all result is still handled.
        Bundle result = getArguments();
        if (result != null) {
            if (result.containsKey("close_view")) {
                result.remove("close_view");
                showToast(R.string.probem_occurred);
                enableInput();
            } else {
                handleQuestRemoval(result);
            }
            handleCollectAll(result);
        }
        updateRecommended();
        rebuildGroups();
        // A reward popup from an earlier fillRewards call would otherwise stay over the rebuilt
        // list.
        if (groupPopup != null) {
            mainFrame.removeView(groupPopup);
            groupPopup = null;
        }
        QuestGroupAdapter adapter = new QuestGroupAdapter(groups, groupListener);
        questList.setAdapter(adapter);
        // Expanding every group shows all quests at once, and onGroupClick keeps them from
        // collapsing.
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                questList.expandGroup(i);
            }
        }
        // With no recommended quest and no non-empty group the screen has nothing to show, so it
        // dismisses itself.
        if (model.getRecommendedQuest() == null && (groups == null || groups.isEmpty())) {
            dismissView();
        }
    }

    private void handleCollectAll(Bundle result) {
        if (result.containsKey("collect_all")) {
            boolean success = result.getBoolean("collect_all");
            result.remove("collect_all");
            // On success the unclaimed list is emptied, so category 0 yields no group on the next
            // rebuild; on failure the list is left as it was.
            if (success) {
                model.getUnclaimedQuests().clear();
            } else {
                showToast(R.string.probem_occurred);
                enableInput();
            }
        }
    }

    private void handleQuestRemoval(Bundle result) {
        if (result.containsKey("quest_id")) {
            int questId = result.getInt("quest_id");
            result.remove("quest_id");
            // Only the first quest with a matching id is removed; breaking right after the removal
            // stops the loop before it steps over the modified list. A missing key or no match
            // leaves the list unchanged.
            for (QuestResponse q : model.getUnclaimedQuests()) {
                if (q.getQuestId() == questId) {
                    model.getUnclaimedQuests().remove(q);
                    break;
                }
            }
        }
    }

    private void updateRecommended() {
        QuestResponse recommended = model.getRecommendedQuest();
        if (recommended == null) {
            recommendedHeader.setVisibility(View.GONE);
        } else {
            recommendedHeader.setVisibility(View.VISIBLE);
            recommendedIcon.setImageResource(QuestIcons.getIconRes(recommended.getCategory()));
            recommendedText.setBackgroundResource(QuestIcons.getHolderRes(recommended.getCategory()));
            questTitle.setText(recommended.getTitle());
            // The quest stored as the button tag is what onClick later passes to saveQuest.
            if (canHint(recommended)) {
                hintButton.setTag(recommended);
                hintButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the header layout does
                // not shift.
                hintButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void rebuildGroups() {
        if (groups == null) {
            groups = new ArrayList<QuestGroup>();
        } else {
            groups.clear();
        }
        for (int category : CATEGORIES) {
            addGroup(category);
        }
    }

    private void addGroup(int category) {
        List<QuestResponse> quests = getQuestsForCategory(category);
        // Null or empty lists add no group, so positions shift: with no unclaimed quests but some
        // civil ones, the civil group sits at position 0.
        if (quests != null && !quests.isEmpty()) {
            QuestGroup group = new QuestGroup(category, quests);
            groups.add(group);
        }
    }

    private List<QuestResponse> getQuestsForCategory(int category) {
        List<QuestResponse> quests = null;
        switch (category) {
            case 0:
                quests = model.getUnclaimedQuests();
                break;
            case 1:
                quests = model.getCivilQuests();
                break;
            case 2:
                quests = model.getMilitaryQuests();
                break;
            case 3:
                quests = model.getFarmingQuests();
                break;
            case 4:
                quests = model.getDiamondQuests();
                break;
        }
        return quests;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The tag is read for every clicked view before the id is checked; only the hint button
        // path uses it.
        QuestResponse quest = (QuestResponse) view.getTag();
        switch (view.getId()) {
            case R.id.recommended_header:
                ViewAnimations.pulseScale(view, 1.2f, 50L);
                ((QuestController) controller).openCategory(0, model.getRecommendedQuest());
                break;
            case R.id.btn_hint:
                saveQuest(quest);
                break;
            default:
                // Any other view id just re-enables input.
                enableInput();
        }
    }

    @Override
    public void fillRewards(View hinted) {
        QuestResponse quest = (QuestResponse) hinted.getTag();
        positionPopup(hinted);
        ArrayList<RewardItem> items = new ArrayList<RewardItem>();
        collectRewards(items, quest.getRewards(), quest.getItems());
        mainFrame.addView(groupPopup);
        ViewAnimations.showRewards(items, groupPopup);
    }

    private void positionPopup(View hinted) {
        groupPopup = new LinearLayout(getContext());
        groupPopup.setOrientation(LinearLayout.VERTICAL);
        groupPopup.setGravity(Gravity.CENTER);
        int popupHeight = getDimen(R.dimen.dp150);
        // Width matches the hinted view; with the view at screen (40, 500), mainFrame at (0, 100)
        // and a 300 px popup, the margins become left 40 and top 500 - 100 - 300 = 100.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(hinted.getWidth(), popupHeight);
        int[] headerRect = new int[2];
        hinted.getLocationOnScreen(headerRect);
        int[] mainRect = new int[2];
        mainFrame.getLocationOnScreen(mainRect);
        // place the popup right above the hinted view
        lp.setMargins(headerRect[0] - mainRect[0], headerRect[1] - mainRect[1] - popupHeight, 0, 0);
        groupPopup.setLayoutParams(lp);
    }

    private int getDimen(int dimen) {
        return getResources().getDimensionPixelSize(dimen);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.quests_title);
    }

    @Override
    public void onResult(boolean becameVisible, Bundle reason) {
        super.onResult(becameVisible, reason);
        handleQuestRemoval(reason);
        refreshContent();
        // The value stored under category is used directly as a group position to expand.
        int category = reason.getInt("category");
        questList.expandGroup(category, true);
    }

    // groups always stay expanded
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    protected void releaseResources() {
        if (model != null && model.getUnclaimedQuests() != null && !model.getUnclaimedQuests().isEmpty()
                && getDialogFragment() != null) {
            // Leaving with unclaimed completed quests flags the shared game state so the rest of
            // the UI can show that quests wait; when the activity is destroyed the village has
            // gone first and there is nothing to flag.
            GameStateResponse gsResponse = (GameStateResponse) getDialogFragment().getGameState();
            gsResponse.setHasNewCompletedQuest(true);
            getDialogFragment().setGameState(gsResponse);
        }
        super.releaseResources();
    }

    private MainQuestView.MainQuestListener groupListener = new MainQuestView.MainQuestListener() {
        @Override
        public void onClaim(View popupTrigger, QuestResponse quest) {
            // Input is locked before claiming; a null quest means the whole unclaimed list is
            // handled at once.
            MainQuestListView.this.disableInput();
            if (quest != null) {
                onClaimed(popupTrigger, quest);
            } else {
                onQuestsLoaded(model.getUnclaimedQuests());
            }
        }

        @Override
        public void onHint(View draggedIcon, QuestResponse quest) {
            ViewAnimations.pulseScale(draggedIcon, 1.2f, 50L);
            QuestController questController = (QuestController) controller;
            questController.openCategory(findGroupIndex(quest), quest);
        }

        // finished quests belong to the first group
        private int findGroupIndex(QuestResponse q) {
            // Progress values are compared with equals, not ==, so equal boxed values match. For
            // an unfinished quest with groups [civil, military], a military quest gives position
            // 1; no matching group falls back to 0.
            if (q.getCurrentProgress().equals(q.getMaxProgress())) {
                return 0;
            }
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).getCategory() == q.getCategory()) {
                    return i;
                }
            }
            return 0;
        }
    };

    @Override
    public void lockInput() {
        // The listener reads inputLocked at touch time, so touches are consumed only while locked;
        // each call replaces the previous listener.
        questList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return inputLocked;
            }
        });
        super.lockInput();
    }

}
