/*
 * Lists the rewards of one temple casket type and lets the player pick one. The casket comes from
 * the temple model according to the parent TempleFragment's current tab. setupViews styles the
 * list holder, resolves the casket and fills the list, then remembers the current tab and switches
 * the parent back to its previous tab. A row's select button hands the reward to the parent,
 * returns to the remembered tab and refreshes the tabs.
 */
package org.pelrirel.android.seasons.view.temple;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.custom.widget.StrikeTextView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.TempleController;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.android.seasons.view.TabListFragment;
import org.pelrirel.api.seasons.model.TempleCasketTypeResponse;
import org.pelrirel.api.seasons.model.TempleResponse;
import org.pelrirel.api.seasons.model.TempleRewardResponse;

public class TempleCasketListView extends TabListFragment {

    /**
     * Tab that was current during setup, shown again after a reward is picked.
     */
    private int selectedIndex;
    private TempleCasketTypeResponse casket;

    @Override
    public TempleController createController() {
        return createTempleController();
    }

    public TempleController createTempleController() {
        return new TempleController();
    }

    @Override
    public boolean isSubviewOpen() {
        return false;
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.listView_holder);
        rl.setBackgroundResource(R.drawable.templ_bgr);
        RelativeLayout.LayoutParams frameLp = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        int margin = getResources().getDimensionPixelSize(R.dimen.dp6);
        frameLp.rightMargin = frameLp.leftMargin = margin;
        rl.setClipChildren(true);
        rl.setClipToPadding(true);
        // The casket must be set before refreshContent, because loadItems reads it through
        // getCasketRewards.
        casket = getCasketType(getPickedIndex());
        refreshContent();
        TempleFragment parent = (TempleFragment) getParentFragment();
        // Read before showTab, which changes the parent's current tab.
        selectedIndex = parent.getCurrentTab();
        parent.showTab(parent.getPreviousTab());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.view_chose_gift_list_item;
    }

    /**
     * A missing casket or reward list yields an empty array, so the list shows no rows instead of
     * failing.
     */
    protected TempleRewardResponse[] getCasketRewards() {
        TempleRewardResponse[] items;
        if (casket == null || casket.getRewards() == null) {
            items = new TempleRewardResponse[0];
        } else {
            List<TempleRewardResponse> chosenRewards = casket.getRewards();
            items = chosenRewards.toArray(new TempleRewardResponse[chosenRewards.size()]);
        }
        return items;
    }

    @Override
    public void onItemClick(View rowView, int index, Object item) {
        onItemBound(rowView, index, (TempleRewardResponse) item);
    }

    /**
     * Row clicks arrive here through onItemClick; in this class it does nothing.
     */
    public void onItemBound(View view, int rewardIndex, TempleRewardResponse reward) {
    }

    @Override
    protected void bindItem(View container, int index, Object item) {
        bindReward(container, index, (TempleRewardResponse) item);
    }

    protected void bindReward(View rewardView, int rewardIndex, final TempleRewardResponse item) {
        ImageView icon = (ImageView) rewardView.findViewById(R.id.image);
        StrikeTextView title = (StrikeTextView) rewardView.findViewById(R.id.or_empty);
        TextView prize = (TextView) rewardView.findViewById(R.id.upto);
        prize.setText(TempleRewardHelper.getRewardText(item, getActivity()));
        Button button = (Button) rewardView.findViewById(R.id.select_button);
        // Rewards that are not emptyable get their title struck through.
        if (item.getEmptyable()) {
            title.setAddStrike(false);
        } else {
            title.setAddStrike(true);
        }
        icon.setImageResource(TempleRewardHelper.getTempleIcon(item.getType().intValue()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reward is stored in the parent before the tab switch and refresh, so the
                // refreshed tabs can reflect the choice.
                selectReward(item);
                ((TempleFragment) getParentFragment()).showTab(selectedIndex);

                ((TabHostFragment) getParentFragment()).refreshTabs();
            }
        });
    }

    /**
     * Only tab indexes 1, 3 and 4 map to a casket (normal, extra, extra plus); any other index, or
     * a model without casket data, gives null.
     */
    private TempleCasketTypeResponse getCasketType(int index) {
        TempleCasketTypeResponse ctr = null;
        if (((TempleResponse) model).getCasket() == null) {
            return ctr;
        }
        switch (index) {
            case 1:
                ctr = ((TempleResponse) model).getCasket().getNormalCasket();
                break;
            case 3:
                ctr = ((TempleResponse) model).getCasket().getExtraCasket();
                break;
            case 4:
                ctr = ((TempleResponse) model).getCasket().getExtraPlusCasket();
                break;
            default:
                ctr = null;
                break;
        }
        return ctr;
    }

    private int getPickedIndex() {
        return ((TempleFragment) getParentFragment()).getCurrentTab();
    }

    private void selectReward(TempleRewardResponse reward) {
        ((TempleFragment) getParentFragment()).setReward(reward);
    }

    @Override
    protected Object[] loadItems() {
        return getCasketRewards();
    }

}
