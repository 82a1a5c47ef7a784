/*
 * Shows the temple history tab: five summary gift slots filled from the history items, and a
 * full-height list with one row per history step. setupViews gathers the slot views into two
 * parallel lists, and refreshContent binds the slots and attaches a new adapter each time. The
 * adapter uses a five-slot row layout for the first step and a seven-slot layout for every later
 * step. In each row, slots before the step's casket count are ticked, the next slot is
 * highlighted, and the rest show chest icons for the step's type.
 */
package org.pelrirel.android.seasons.view.temple;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.custom.widget.FullSizeListView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.TempleController;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.api.seasons.model.TempleResponse;
import org.pelrirel.api.seasons.model.TempleRewardItem;
import org.pelrirel.api.seasons.model.TempleRewardStep;

public class TempleHistoryView extends TabViewLayout {

    /**
     * Parallel to giftAmounts: index i pairs a slot's icon with its amount text, and both hold
     * exactly five views in layout order.
     */
    private List<ImageView> giftIcons;
    private List<TextView> giftAmounts;
    private FullSizeListView historyList;

    @Override
    public TempleController createController() {
        return createTempleController();
    }

    public TempleController createTempleController() {
        return new TempleController();
    }

    @Override
    public boolean isSubviewOpen() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_history_tab;
    }

    @Override
    protected void setupViews(View rootView) {
        enableInput();
        containerView.setBackgroundResource(R.drawable.templ_bgr);
        RelativeLayout.LayoutParams frameLp = (RelativeLayout.LayoutParams) containerView.getLayoutParams();
        int margin = getResources().getDimensionPixelSize(R.dimen.dp6);
        frameLp.rightMargin = frameLp.leftMargin = margin;
        giftIcons = new ArrayList<ImageView>();
        ImageView gift1 = (ImageView) rootView.findViewById(R.id.historical_gift_1);
        giftIcons.add(gift1);
        ImageView gift2 = (ImageView) rootView.findViewById(R.id.historical_gift_2);
        giftIcons.add(gift2);
        ImageView gift3 = (ImageView) rootView.findViewById(R.id.historical_gift_3);
        giftIcons.add(gift3);
        ImageView gift4 = (ImageView) rootView.findViewById(R.id.historical_gift_4);
        giftIcons.add(gift4);
        ImageView gift5 = (ImageView) rootView.findViewById(R.id.historical_gift_5);
        giftIcons.add(gift5);
        giftAmounts = new ArrayList<TextView>();
        TextView amount1 = (TextView) rootView.findViewById(R.id.gift_1_amount);
        giftAmounts.add(amount1);
        TextView amount2 = (TextView) rootView.findViewById(R.id.gift_2_amount);
        giftAmounts.add(amount2);
        TextView amount3 = (TextView) rootView.findViewById(R.id.gift_3_amount);
        giftAmounts.add(amount3);
        TextView amount4 = (TextView) rootView.findViewById(R.id.gift_4_amount);
        giftAmounts.add(amount4);
        TextView amount5 = (TextView) rootView.findViewById(R.id.gift_5_amount);
        giftAmounts.add(amount5);
        historyList = (FullSizeListView) rootView.findViewById(R.id.list);
    }

    @Override
    protected void refreshContent() {
        bindGifts();
        // A null history gives the adapter no steps, so the list shows empty.
        historyList.setAdapter(new HistoryAdapter(getActivity(), ((TempleResponse) model).getHistory() == null
                ? null : ((TempleResponse) model).getHistory().getSteps()));
    }

    private void bindGifts() {
        // A missing history or item list returns early, leaving the slots as they were last drawn.
        if (((TempleResponse) model).getHistory() == null
                || ((TempleResponse) model).getHistory().getItems() == null) {
            return;
        }
        List<TempleRewardItem> team = ((TempleResponse) model).getHistory().getItems();
        // draw 5 gifts
        for (int i = 0; i < 5; i++) {
            // Items past the fifth are ignored, and slots beyond the item count are cleared; with
            // three items, slots 0 to 2 are filled and 3 and 4 emptied.
            if (i < team.size()) {
                bindGift(i, team.get(i));
            } else {
                bindGift(i, null);
            }
        }
    }

    private void bindGift(int i, TempleRewardItem team) {
        ImageView icon = giftIcons.get(i);
        TextView title = giftAmounts.get(i);

        if (team == null) {
            // Resource id 0 removes the image, so an empty slot shows nothing.
            icon.setImageResource(0);
            title.setText("");
        } else {
            icon.setImageResource(TempleRewardHelper.getTempleIcon(team.getType().intValue()));
            title.setText(team.getValue().toString());
        }
    }

    private class HistoryAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<TempleRewardStep> steps;

        private HistoryAdapter(Context context, List<TempleRewardStep> steps) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.steps = steps;
        }

        @Override
        public int getCount() {
            // A null step list counts as zero rows, so getView never reaches steps.get.
            return ((null == steps) ? 0 : steps.size());
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types tell the ListView to recycle rows only between rows of the same type.
            // A reused convertView therefore always has the layout that branch expects.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final TempleRewardStep data = steps.get(position);
            // The slot lists are rebuilt from the row view on every call, since a recycled view
            // carries no stored references.
            List<ImageView> gifts = new ArrayList<ImageView>();
            List<ImageView> boxes = new ArrayList<ImageView>();
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.temple_history_line, parent, false);
                }
                gifts.add((ImageView) convertView.findViewById(R.id.gift_1));
                gifts.add((ImageView) convertView.findViewById(R.id.gift_2));
                gifts.add((ImageView) convertView.findViewById(R.id.gift_3));
                gifts.add((ImageView) convertView.findViewById(R.id.gift_4));
                gifts.add((ImageView) convertView.findViewById(R.id.gift_5));
                boxes.add((ImageView) convertView.findViewById(R.id.gift_box_1));
                boxes.add((ImageView) convertView.findViewById(R.id.gift_box_2));
                boxes.add((ImageView) convertView.findViewById(R.id.gift_box_3));
                boxes.add((ImageView) convertView.findViewById(R.id.gift_box_4));
                boxes.add((ImageView) convertView.findViewById(R.id.gift_box_5));
            } else {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.temple_history_full_line, parent, false);
                }
                gifts.add((ImageView) convertView.findViewById(R.id.gift_1));
                gifts.add((ImageView) convertView.findViewById(R.id.gift_2));
                gifts.add((ImageView) convertView.findViewById(R.id.gift_3));
                gifts.add((ImageView) convertView.findViewById(R.id.gift_4));
                gifts.add((ImageView) convertView.findViewById(R.id.gift_5));
                gifts.add((ImageView) convertView.findViewById(R.id.gift_6));
                gifts.add((ImageView) convertView.findViewById(R.id.gift_7));
                boxes.add((ImageView) convertView.findViewById(R.id.gift_box_1));
                boxes.add((ImageView) convertView.findViewById(R.id.gift_box_2));
                boxes.add((ImageView) convertView.findViewById(R.id.gift_box_3));
                boxes.add((ImageView) convertView.findViewById(R.id.gift_box_4));
                boxes.add((ImageView) convertView.findViewById(R.id.gift_box_5));
                boxes.add((ImageView) convertView.findViewById(R.id.gift_box_6));
                boxes.add((ImageView) convertView.findViewById(R.id.gift_box_7));

            }

            // The casket value is passed as the done count and the step value as the chest type.
            bindRow(data.getCasket(), data.getStep(), gifts, boxes);
            return convertView;
        }

        /**
         * Example with five slots and done = 2: slots 0 and 1 get a tick and a grey box. Slot 2
         * gets a green selected box and the chest for type, slot 3 a blue box and the same chest,
         * and the last slot a yellow box and chest 7. With done at or above the slot count every
         * slot is ticked, the last on yellow. Every branch sets both box and padding, so recycled
         * rows carry no leftover state.
         */
        private void bindRow(int done, int type, List<ImageView> gifts, List<ImageView> boxes) {
            for (int i = 0; i < gifts.size(); i++) {
                ImageView gift = gifts.get(i);
                ImageView box = boxes.get(i);
                if (i < done) {
                    gift.setImageResource(R.drawable.temple_tick);
                    int pad = getResources().getDimensionPixelOffset(R.dimen.dp10);
                    gift.setPadding(pad, pad, pad, pad);
                    if (i < gifts.size() - 1) {
                        box.setBackgroundResource(R.drawable.box_grey);
                    } else {
                        box.setBackgroundResource(R.drawable.box_yellow);
                    }
                } else {
                    if (i == done && i < gifts.size() - 1) {
                        box.setBackgroundResource(R.drawable.box_green_selected);
                    } else if (i < gifts.size() - 1) {
                        box.setBackgroundResource(R.drawable.box_blue);
                    } else {
                        box.setBackgroundResource(R.drawable.box_yellow);
                    }
                    // The tick branch adds padding, so it is reset here for rows reused from a
                    // ticked state.
                    gift.setPadding(0, 0, 0, 0);
                    if (i < gifts.size() - 1) {
                        gift.setImageResource(TempleRewardHelper.getChestIcon(type));
                    } else {
                        gift.setImageResource(TempleRewardHelper.getChestIcon(7));
                    }
                }
            }
        }
    }

}
