/*
 * Shows the detail of one quest: its progress bar, title and description, reward grid, a picture,
 * and claim or hint buttons. refreshContent first checks the arguments for a claim outcome written
 * by QuestController. "close_view" shows an error and dismisses the view, and "quest_id" returns
 * to the previous screen. Otherwise it either shows the no-quest state or fills every section from
 * the model and syncs the completed-quest flag in the shared game state. Button taps go to the
 * claim and hint handlers inherited from QuestListView.
 */
package org.pelrirel.android.seasons.view.quests;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.animation.RewardItem;
import org.pelrirel.android.seasons.animation.ViewAnimations;
import org.pelrirel.android.seasons.custom.view.RewardGridContainer;
import org.pelrirel.android.seasons.custom.widget.CapitalTextView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.ImageUtil;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.inventory.ItemHelper;
import org.pelrirel.api.seasons.model.DailyRewardItem;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.ItemResponse;
import org.pelrirel.api.seasons.model.QuestResponse;

public class QuestDetailFragment extends QuestListView<QuestResponse> {

    private RewardGridContainer rewardsContainer;
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView taskText;
    private CapitalTextView longText;
    private ImageView womanImage;
    private TextView rewardsText;
    private Button claimButton;
    private Button hintButton;

    @Override
    protected int getLayoutRes() {
        return R.layout.new_quests_view_layout;
    }

    @Override
    protected void setupViews(View view) {
        rewardsContainer = (RewardGridContainer) view.findViewById(R.id.rewards_container);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        progressText = (TextView) view.findViewById(R.id.tv_progress);
        longText = (CapitalTextView) view.findViewById(R.id.long_text);
        womanImage = (ImageView) view.findViewById(R.id.woman);
        taskText = (TextView) view.findViewById(R.id.task);
        rewardsText = (TextView) view.findViewById(R.id.rewards_text);
        claimButton = (Button) view.findViewById(R.id.button_claim);
        claimButton.setOnClickListener(this);
        // Both buttons carry the model present when views are set up, and onClick reads it back
        // from the tag.
        claimButton.setTag(model);
        hintButton = (Button) view.findViewById(R.id.btn_hint);
        hintButton.setOnClickListener(this);
        hintButton.setTag(model);
    }

    /**
     * The animation starts from the view's current alpha and runs for 700 ms.
     */
    private void fadeView(View v, float alpha) {
        v.animate().alpha(alpha).setDuration(700);
    }

    @Override
    protected void refreshContent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String key = "close_view";
            if (bundle.containsKey(key)) {
                // The key is removed before acting, so a later refresh with the same arguments
                // does not repeat the toast and dismiss.
                bundle.remove(key);
                showToast(R.string.probem_occurred);
                dismissView();
                return;
            }

            key = "quest_id";
            // A successful single claim leaves the detail screen. enableInput runs first so input
            // is live again after navigating back.
            if (bundle.containsKey(key)) {
                enableInput();
                onBackPressed();
                return;
            }
        }

        // With no quest, every progress, reward and button view is hidden. Only the default
        // picture and the no-quest text are shown, and both fade to full opacity.
        if (model == null) {
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            taskText.setVisibility(View.GONE);
            rewardsText.setVisibility(View.GONE);
            rewardsContainer.setVisibility(View.GONE);
            claimButton.setVisibility(View.GONE);
            hintButton.setVisibility(View.GONE);
            loadWoman("quest_woman.png");
            longText.setText(getString(R.string.no_quest));
            fadeView(womanImage, 1f);
            fadeView(longText, 1f);
        } else {
            updateProgress();
            updateRewards();
            updateTexts();
            loadWoman(model.getImage());
            updateButtons();
            updateGameState();
        }
    }

    private void updateGameState() {
        // Integer.equals compares values, so a max of 5 with current 5 counts as completed while 5
        // and 3 do not.
        boolean completed = model.getMaxProgress().equals(model.getCurrentProgress());
        GameStateView gameStateView = getDialogFragment();
        GameStateResponse gameState = (GameStateResponse) gameStateView.getGameState();
        // The game state is only written back on a change. If a quest shows 3 of 5 while the flag
        // is true, the flag becomes false, the quest title is stored as the new quest title, and
        // setGameState is called. A completed quest sets the flag to true without touching the
        // title.
        if (completed != gameState.getHasNewCompletedQuest()) {
            gameState.setHasNewCompletedQuest(completed);
            if (!completed) {
                gameState.setNewQuestTitle(model.getTitle());
            }
            gameStateView.setGameState(gameState);
        }
    }

    private void updateButtons() {
        // Claim and hint are never shown together. A completed quest gets only claim, and an
        // unfinished one gets hint only when canHint allows it.
        if (model.getMaxProgress().equals(model.getCurrentProgress())) {
            hintButton.setVisibility(View.GONE);
            claimButton.setVisibility(View.VISIBLE);
        } else {
            claimButton.setVisibility(View.GONE);
            if (canHint(model)) {
                hintButton.setVisibility(View.VISIBLE);
            } else {
                hintButton.setVisibility(View.GONE);
            }
        }
    }

    private void loadWoman(String image) {
        // The image name is looked up under the quests folder, for example "quest_woman.png"
        // becomes "quests/quest_woman.png".
        String path = String.format("quests/%s", image);
        Bitmap bitmap = ImageUtil.loadBitmap(getActivity(),
                ImperiaSeasonsApp.getVillageCache(), path);
        womanImage.setImageBitmap(bitmap);
    }

    private void updateTexts() {
        taskText.setText(model.getTitle());
        String description = model.getDescription();
        // A null description hides the long text instead of showing an empty line.
        if (description != null) {
            longText.setVisibility(View.VISIBLE);
            longText.setText(description);
        } else {
            longText.setVisibility(View.GONE);
        }
    }

    private void updateProgress() {
        int progress = model.getCurrentProgress();
        int maxProgress = model.getMaxProgress();
        // For 3 of 10 the text reads "3 / 10" and the bar gets max 10 and progress 3. Locale.US
        // keeps the digits in ASCII form.
        String progressFormat = String.format(Locale.US, "%d / %d", progress, maxProgress);
        progressText.setText(progressFormat);
        progressBar.setMax(maxProgress);
        progressBar.setProgress(progress);
    }

    private void updateRewards() {
        // Cleared first so that repeated refreshes do not add the same rewards twice.
        rewardsContainer.removeAllViews();

        final List<DailyRewardItem> rewards = model.getRewards();
        final List<ItemResponse> items = model.getItems();

        if (rewards != null && isAdded()) {
            for (DailyRewardItem item : rewards) {
                int amount = item.getQuantity();
                // Rewards with a zero or negative quantity are left out of the grid.
                if (amount > 0) {
                    rewardsContainer.addReward(0, item.getType(), 0, 0, String.valueOf(amount));
                }
            }
        }
        if (items != null && isAdded()) {
            for (ItemResponse item : items) {
                int value = item.getEffect();
                String itemValue = ItemHelper.formatItemValue(getContext(), item.getEffect(), item.getType());
                // Items with an effect of zero or less are skipped, although their formatted value
                // has already been computed.
                if (value > 0) {
                    rewardsContainer.addReward(item.getTier(), item.getType(), item.getTimeReductionType(), item.getQuantity(),
                            itemValue);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag of the tapped view holds the QuestResponse set in setupViews.
        super.onClick(v);
        QuestResponse questResponse = (QuestResponse) v.getTag();
        switch (v.getId()) {
            case R.id.button_claim:
                onClaimed(v, questResponse);
                break;
            case R.id.btn_hint:
                saveQuest(questResponse);
                break;
            // A tap on any other id only re-enables input.
            default:
                enableInput();
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.quests_title);
    }

    @Override
    public void fillRewards(View view) {
        // The animated rewards go into quest_rewards_layout inside mainFrame. Unlike the grid,
        // collectRewards applies no quantity or effect filter.
        ViewGroup mainFrameContainer = (ViewGroup) mainFrame.findViewById(R.id.quest_rewards_layout);
        List<RewardItem> rewardItems = new ArrayList<RewardItem>();
        collectRewards(rewardItems, model.getRewards(), model.getItems());
        ViewAnimations.showRewards(rewardItems, mainFrameContainer);
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
