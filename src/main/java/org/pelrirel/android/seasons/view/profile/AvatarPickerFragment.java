/*
 * Lets the player pick an avatar from male, female and other groups in an animated expandable
 * list, three avatars per row, then confirm a free one or buy a priced one. A tap in the inner
 * adapter reaches selectAvatar, which records selectedAvatar and shows the OK button, the buy
 * button with a price, or neither. refreshContent has two paths: after a save flagged by the
 * "is_success" argument it records the new avatar in the model, the arguments and the game state;
 * otherwise it re-resolves the selection, rebuilds the groups and refreshes the list. setupViews
 * must run before refreshContent, since it finds the buttons and creates the group list.
 */
package org.pelrirel.android.seasons.view.profile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.widget.AnimatedExpandableListView;
import org.pelrirel.android.seasons.custom.widget.BitmapImageView;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ProfileActions;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.util.ChatAvatars;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.api.seasons.model.AvatarResponse;
import org.pelrirel.api.seasons.model.AvatarsResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

public class AvatarPickerFragment extends TabViewLayout implements
        ExpandableListView.OnGroupExpandListener {
    /**
     * View ids of the avatar slots in one row; COLUMNS follows this array's length, so adding an
     * id here changes how many avatars each row holds.
     */
    private static final int[] AVATAR_IDS = {R.id.first_avatar, R.id.second_avatar, R.id.third_avatar};
    private static final int COLUMNS = AVATAR_IDS.length;

    private AnimatedExpandableListView avatarList;
    private AvatarPickerAdapter adapter;
    /**
     * The same list object is handed to the adapter, so buildGroups refilling it in place changes
     * what the adapter shows.
     */
    private List<AvatarGroup> groups;

    private ImageView okButton;
    private Button buyButton;

    /**
     * Avatar last tapped or restored; null until one is picked. The OK and buy handlers read it,
     * so those buttons must only be visible while it is set.
     */
    private AvatarResponse selectedAvatar;

    @Override
    public RequestHost createController() {
        return createAvatarPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_avatar_picker;
    }

    @Override
    public boolean isSubviewOpen() {
        return false;
    }

    @Override
    protected void setupViews(View view) {
        resetScroll();
        avatarList = (AnimatedExpandableListView) view
                .findViewById(R.id.avatars_list);
        avatarList.setOnGroupExpandListener(this);
        okButton = (ImageView) view.findViewById(R.id.ok_button);
        okButton.setOnClickListener(this);
        buyButton = (Button) view.findViewById(R.id.buy_btn);
        buyButton.setOnClickListener(this);

        // Must exist before refreshContent, because buildGroups clears and refills this list.
        groups = new ArrayList<>();
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.avatar_picker_footer_layout;
    }

    @Override
    protected void refreshContent() {
        Bundle bundle = getArguments();
        if (bundle.getBoolean("is_success")) {
            // The flag is removed at once so the next refresh takes the normal path instead of
            // repeating the save handling.
            bundle.remove("is_success");
            bundle.putString("avatarImage", selectedAvatar.getImageName());
            // The saved avatar becomes the model's current one, so both buttons hide and
            // selectAvatar will treat it as already in use.
            buyButton.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);
            ((AvatarsResponse) model).setCurrentAvatar(selectedAvatar
                    .getImageName());

            showToast(R.string.changes_saved);
            updateProfileAvatar();
        } else {
            // The previous choice is looked up again by image name in the reloaded model, so
            // selectedAvatar points at the fresh object and its current price; if it no longer
            // exists, both buttons are hidden.
            revertSelection();
            buildGroups();
            refreshList();
        }
    }

    private void updateProfileAvatar() {
        // The game state comes from the dialog fragment; its chat data gets the new image name so
        // it matches the saved avatar.
        GameStateResponse game = (GameStateResponse) getDialogFragment().getGameState();
        game.getChatResponse().setAccountChatImage(selectedAvatar.getImageName());
    }

    private void revertSelection() {
        if (selectedAvatar != null) {
            AvatarResponse avatar = findAvatar(selectedAvatar.getImageName());
            if (avatar != null) {
                selectAvatar(avatar);
            } else {
                selectedAvatar = null;
                buyButton.setVisibility(View.GONE);
                okButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tries male, then female, then other; the first image-name match wins and null means no
     * match. All three lists must be non-null here, because findAvatarIn iterates them directly,
     * unlike addGroup, which skips null lists.
     */
    private AvatarResponse findAvatar(String id) {
        AvatarResponse avatar = findAvatarIn(id, ((AvatarsResponse) model).getMaleAvatars());
        if (avatar == null) {
            avatar = findAvatarIn(id, ((AvatarsResponse) model).getFemaleAvatars());
        }
        return avatar == null ? findAvatarIn(id, ((AvatarsResponse) model).getOtherAvatars())
                : avatar;
    }

    private AvatarResponse findAvatarIn(String id,
                                        List<AvatarResponse> avatars) {
        for (AvatarResponse temp : avatars) {
            if (id.equals(temp.getImageName())) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Cleared first so repeated refreshes do not duplicate groups. Null or empty lists are
     * skipped, so positions shift: with no female avatars, "other" sits at position 1.
     */
    private void buildGroups() {
        groups.clear();
        addGroup(R.string.male, ((AvatarsResponse) model).getMaleAvatars());
        addGroup(R.string.female, ((AvatarsResponse) model).getFemaleAvatars());
        addGroup(R.string.other, ((AvatarsResponse) model).getOtherAvatars());
    }

    private void addGroup(int titleRes, List<AvatarResponse> avatars) {
        if (avatars != null && !avatars.isEmpty()) {
            AvatarGroup group = new AvatarGroup(titleRes, avatars);
            groups.add(group);
        }
    }

    private void refreshList() {
        // The adapter is built once; later refreshes hand over the group list and notify it so
        // rows are rebuilt.
        if (adapter == null) {
            setupAdapter();
        } else {
            adapter.setGroups(groups);
            adapter.notifyDataSetChanged();
        }
    }

    private void setupAdapter() {
        // The model's current avatar starts out highlighted in the adapter.
        String currentAvatarImage = ((AvatarsResponse) model).getCurrentAvatar();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        adapter = new AvatarPickerAdapter(inflater, groups);
        adapter.setSelectedId(currentAvatarImage);

        avatarList.setAdapter(adapter);

        // Only the first group containing the current avatar is expanded; the break stops the
        // search there.
        if (currentAvatarImage != null && groups != null && !groups.isEmpty()) {
            for (int i = 0; i < groups.size(); ++i) {
                if (containsAvatar(currentAvatarImage, groups.get(i))) {
                    avatarList.expandGroup(i);
                    break;
                }
            }
        }
    }

    private boolean containsAvatar(String currentAvatarImage, AvatarGroup avatarGroup) {
        for (AvatarResponse avatar : avatarGroup.getAvatars()) {
            if (currentAvatarImage.equals(avatar.getImageName())) {
                return true;
            }
        }
        return false;
    }

    public ProfileActions createAvatarPresenter() {
        return new ProfileActions();
    }

    public void selectAvatar(AvatarResponse avatar) {
        selectedAvatar = avatar;
        int price = avatar.getPrice();

        // Three cases: the avatar already in use shows no button, a priced one shows the buy
        // button with its price, and a free one shows OK. For example, a price of 0 on an avatar
        // that is not current shows only OK.
        if (avatar.getImageName().equals(
                ((AvatarsResponse) model).getCurrentAvatar())) {
            buyButton.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);
        } else if (price > 0) {
            showPrice(price);
            okButton.setVisibility(View.GONE);
            buyButton.setVisibility(View.VISIBLE);
        } else {
            okButton.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Expanding one group collapses every other group, so picking a section closes the rest.
        for (int i = 0, count = adapter.getGroupCount(); i < count; ++i) {
            if (i != groupPosition) {
                avatarList.collapseGroup(i);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The base class gets the click first; the switch acts only on the OK and buy ids.
        super.onClick(view);
        switch (view.getId()) {
            // OK sends the model and the selected image name to the controller through
            // showAvatarFlagged.
            case R.id.ok_button:
                ((ProfileActions) controller).showAvatarFlagged(
                        (AvatarsResponse) model, selectedAvatar.getImageName());
                break;
            case R.id.buy_btn:
                onBuyClick();
                break;
        }
    }

    private void showPrice(int price) {
        ValueStore valueStore = getSessionInfo();
        // This is the same session value that onBuyClick compares against the price.
        int diamonds = valueStore.getValueTwo();
        String priceText = getString(R.string.buy_format, NumberFormatter.formatAbbreviated(price));
        setPriceText(buyButton, priceText);
        // The label colour shows whether that balance covers the price.
        setPriceColor(buyButton, price, diamonds);
    }

    private void onBuyClick() {
        int price = selectedAvatar.getPrice();
        ValueStore valueStore = getSessionInfo();

        // Without session info no request is sent, and input is handed back.
        if (valueStore != null) {
            int diamonds = valueStore.getValueTwo();
            int gold = valueStore.getValueNone();

            // A price equal to the balance still buys: a price of 100 with a balance of 100 sends
            // the update. Anything higher opens the no-diamonds dialog with that price.
            if (price <= diamonds) {
                ((ProfileActions) controller).updateAvatar(selectedAvatar.getImageName(),
                        ((AvatarsResponse) model).getCurrentAvatar(),
                        ((AvatarsResponse) model).getCurrentFrame());
                trackPurchase(price, diamonds, gold);
                refreshBalance(price);
            } else {
                showBuyDialog(price);
            }
        } else {
            handleMissingValueStore();
        }
    }

    /**
     * Without the balance the purchase does not go ahead, so input is given back.
     */
    private void handleMissingValueStore() {
        enableInput();
    }

    private void refreshBalance(int price) {
        getSessionInfo();
    }

    /**
     * Tracking is skipped when the fragment has no activity or the activity has no tracker
     * service; the balances passed are those read before the purchase.
     */
    private void trackPurchase(int cost, int diamonds, int gold) {
        DispatcherActivity activity = (DispatcherActivity) getActivity();

        if (activity != null && activity.getTrackerService() != null) {
            TrackerEvents.trackDiamondPurchase(activity.getTrackerService(), cost, gold, diamonds,
                    "buyAvatar", "buyAvatar");
        }
    }

    protected void showBuyDialog(int cost) {
        NoDiamondsDialog
                .newInstance(getActivity(), controller, cost)
                .show(getFragmentManager(), NoDiamondsDialog.TAG);
    }

    protected void setPriceText(TextView priceText, String text) {
        // The text gets a trailing "." placeholder. The span covers exactly that character, so the
        // diamond icon replaces it: for text of length 6, the span runs from 6 to 7.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        builder.append(".");
        builder.setSpan(
                new ImageSpan(getActivity(), R.drawable.img_res_diamonds,
                        ImageSpan.ALIGN_BASELINE), text.length(), text.length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        priceText.setText(builder, TextView.BufferType.SPANNABLE);
        builder.clear();
        builder.clearSpans();
    }

    protected void setPriceColor(TextView priceText, int cost, int diamonds) {
        // The negative colour appears only when the balance is below the cost; an equal balance
        // gets the dark colour.
        if (diamonds < cost) {
            priceText.setTextColor(resolveColor(R.color.TextColorNegative));
        } else {
            priceText.setTextColor(resolveColor(R.color.TextColorDark));
        }
    }

    /**
     * Each child row holds up to COLUMNS avatars. selectedId marks which one gets a green frame,
     * and the adapter also handles taps on avatar views.
     */
    private class AvatarPickerAdapter extends AnimatedExpandableListView.BaseExpandableAdapter
            implements View.OnClickListener {
        private LayoutInflater inflater;
        private List<AvatarGroup> groups;
        private String selectedId;

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getAvatar(groupPosition, childPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getAvatarGroup(groupPosition);
        }

        private AvatarPickerAdapter(LayoutInflater inflater, List<AvatarGroup> groups) {
            this.inflater = inflater;
            this.groups = groups;
        }

        @Override
        public View getAnimatedChildView(int groupPosition, int childPosition,
                                         boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_avatars_row, parent, false);
            }

            // Row childPosition shows avatar indices COLUMNS * childPosition + i: row 2 shows
            // indices 6, 7 and 8. Indices past the end give null, and that slot is hidden.
            for (int i = 0; i < COLUMNS; ++i) {
                BitmapImageView avatarView = (BitmapImageView) convertView
                        .findViewById(AVATAR_IDS[i]);
                AvatarResponse avatar = getAvatar(groupPosition, COLUMNS * childPosition + i);
                bindAvatar(avatar, avatarView);
            }
            return convertView;
        }

        private void bindAvatar(AvatarResponse avatar, BitmapImageView avatarView) {
            if (avatar != null) {
                String imageName = avatar.getImageName();
                Bitmap bitmap = loadBitmap(imageName);
                avatarView.setBackgroundBitmap(bitmap);
                // The tag carries the avatar to onClick, and only bound slots get this listener.
                avatarView.setTag(avatar);
                avatarView.setOnClickListener(this);
                avatarView.setVisibility(View.VISIBLE);

                if (imageName.equals(selectedId)) {
                    avatarView.setBackgroundResource(R.drawable.unit_frame_green);
                } else {
                    // Clears any frame left on a recycled slot from an earlier selection.
                    avatarView.setBackgroundResource(0);
                }
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space in the row.
                avatarView.setVisibility(View.INVISIBLE);
            }
        }

        private Bitmap loadBitmap(String imageName) {
            return ChatAvatars.getSmallWebpAvatar(AvatarPickerFragment.this.getActivity(), imageName);
        }

        @Override
        public int getAnimatedChildrenCount(int groupPosition) {
            AvatarGroup group = groups.get(groupPosition);
            List<AvatarResponse> avatars = group.getAvatars();
            // Ceiling division: 7 avatars give (7 + 2) / 3 = 3 rows, 6 give 2 and 0 give 0. The
            // group itself is not null-checked, but addGroup never adds empty groups.
            return avatars == null ? 0 : (avatars.size() + COLUMNS - 1) / COLUMNS;
        }

        @Override
        public int getGroupCount() {
            return groups == null ? 0 : groups.size();
        }

        public AvatarGroup getAvatarGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        public AvatarResponse getAvatar(int groupPosition, int childPosition) {
            List<AvatarResponse> avatars = getAvatarGroup(groupPosition).getAvatars();
            // An index past the end returns null, which bindAvatar turns into a hidden slot.
            return childPosition < avatars.size() ? avatars.get(childPosition) : null;
        }

        @Override
        public long getGroupId(int groupPosition) {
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
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.avatar_picker_group_title, parent, false);
            }
            AvatarGroup group = getAvatarGroup(groupPosition);

            TextView titleView = (TextView) convertView.findViewById(R.id.title);
            titleView.setText(group.getTitleRes());

            ImageView expandIndicator = (ImageView) convertView.findViewById(R.id.expand_indicator);

            if (isExpanded) {
                expandIndicator.setImageResource(R.drawable.arrow_up);
            } else {
                expandIndicator.setImageResource(R.drawable.arrow_down);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        @Override
        public void onClick(View view) {
            // The tag is always an AvatarResponse because bindAvatar sets it together with this
            // listener. The highlight id is updated, the fragment's buttons are updated, and then
            // notifyDataSetChanged redraws the frames.
            AvatarResponse avatar = (AvatarResponse) view.getTag();
            selectedId = avatar.getImageName();
            AvatarPickerFragment.this.selectAvatar(avatar);
            notifyDataSetChanged();
        }

        public void setGroups(List<AvatarGroup> groups) {
            this.groups = groups;
        }

        public void setSelectedId(String selectedId) {
            this.selectedId = selectedId;
        }
    }

    /**
     * Pairs a title string resource with its avatar list, held exactly as passed.
     */
    private static class AvatarGroup {
        private int titleRes;
        private List<AvatarResponse> avatars;

        public AvatarGroup(int titleRes, List<AvatarResponse> avatars) {
            this.titleRes = titleRes;
            this.avatars = avatars;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public List<AvatarResponse> getAvatars() {
            return avatars;
        }
    }
}
