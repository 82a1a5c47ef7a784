/*
 * Lists the message categories with each row's unread count and routes a row click to the matching
 * MessageNavigationController call. The alliance, military and system rows are always shown;
 * personal and chat rows are added only when the game state holds a chat response. Counts for the
 * first three rows come from the loaded UnreadMessagesCountResponse model. The personal row's
 * count comes from an UnseenContactsList, connected in onStart, stopped in onStop and detached in
 * onPause. Row position is the shared key: loadItems, onItemClick, bindItem, getIconRes and
 * getTitleRes all assume the same 0–4 order.
 */
package org.pelrirel.android.seasons.view.messages;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.actions.MessageNavigationController;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseListView;
import org.pelrirel.android.seasons.view.chat.firebase.UnseenContactsList;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.FirebaseChatResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.UnreadMessagesCountResponse;

public class MessageCategoriesFragment
        extends BaseListView<UnreadMessagesCountResponse, MessageNavigationController, Integer> implements
        UnseenContactsList.CountListener {

    /**
     * Last unseen-contacts count reported by chatManager; reset to 0 in setupViews and shown on
     * row 3.
     */
    private int chatUnreadCount;
    private UnseenContactsList chatManager;
    /**
     * Taken from the game state in setupViews; while it is null, only the first three rows are
     * listed.
     */
    private FirebaseChatResponse chatResponse;

    @Override
    public MessageNavigationController createController() {
        return new MessageNavigationController();
    }

    @Override
    protected Integer[] loadItems() {
        // Five rows with a chat response, three without. The chat rows come last, so positions 0–2
        // mean the same thing in both cases.
        int size = chatResponse != null ? 5 : 3;
        Integer[] indexes = new Integer[size];
        // The model's counts are read at 6, 3 and 4 to fill the alliance, military and system
        // rows, in that row order.
        indexes[0] = model.getUnreadMessagesCount().get(6);
        indexes[1] = model.getUnreadMessagesCount().get(3);
        indexes[2] = model.getUnreadMessagesCount().get(4);
        if (3 < indexes.length && 4 < indexes.length) {
            indexes[3] = chatUnreadCount;
            // The chat row carries -1, which bindItem shows with no badge and an empty message
            // line.
            indexes[4] = -1;
        }

        return indexes;
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);

        // Reset on each setupViews, so a fresh view shows 0 until the listener reports a count.
        chatUnreadCount = 0;
        chatManager = new UnseenContactsList();
        chatManager.setListener(this);

        if (containerView != null && getActivity() != null) {
            int paddingLeft = containerView.getPaddingLeft();
            int paddingRight = containerView.getPaddingRight();
            int paddingTop = getResources().getDimensionPixelSize(R.dimen.dp20);
            containerView.setPadding(paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingTop);
            // Messages chat response will be used.
            chatResponse = ((GameStateResponse) getDialogFragment().getGameState()).getChatResponse();
        }
        GameStateView gameStateView = getDialogFragment();
        GameStateResponse response = (GameStateResponse) gameStateView.getGameState();
        // Opening the categories clears the game state's unread-messages counter, and the changed
        // response is passed back through setGameState.
        response.setUnreadMessages(0);
        gameStateView.setGameState(response);
    }

    @Override
    public void onItemClick(View view, int which, Integer integer) {
        // which is the row position, so the cases follow loadItems' order; a position without a
        // case does nothing.
        switch (which) {
            case 0:
                controller.loadAllianceNotifications(getArguments());
                break;
            case 1:
                controller.loadMilitaryMessages(getArguments());
                break;
            case 2:
                controller.loadSystemMessages();
                break;
            case 3:
                controller.showChatTab(chatResponse);
                break;
            case 4:
                controller.showChat(chatResponse);
                break;
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.messages_item_layout;
    }

    @Override
    protected void bindItem(View view, int position, Integer integer) {
        ImageView image = (ImageView) view.findViewById(R.id.image);
        ImageView separator = (ImageView) view.findViewById(R.id.sepator);
        TextView text = (TextView) view.findViewById(R.id.title_msg);
        TextView message_count = (TextView) view.findViewById(R.id.message_count);
        TextView message = (TextView) view.findViewById(R.id.message);

        image.setImageResource(getIconRes(position));
        text.setText(getTitleRes(position));

        // The personal messages row shows the chat's unseen count
        int count = position == 3
                ? chatUnreadCount : integer;

        // Examples: the chat row's -1 hides the badge and leaves the line empty; a count of 0
        // shows "no new messages"; a count of 2 shows the badge "2".
        if (count > 0) {
            message_count.setVisibility(View.VISIBLE);
            message_count.setText(String.valueOf(count));
            message.setText(getString(R.string.count_new_messages, String.valueOf(integer)));
        } else {
            message_count.setVisibility(View.GONE);
            if (count == 0) {
                message.setText(R.string.no_new_messages);
            } else {
                message.setText("");
            }
        }
        // Only the last row hides its separator. loadItems is rebuilt here just to learn the row
        // count, which is 3 or 5.
        if (position == loadItems().length - 1) {
            separator.setVisibility(View.GONE);
        } else {
            separator.setVisibility(View.VISIBLE);
        }
    }

    private int getIconRes(int position) {
        // Positions outside 0–4 fall through and return 0 as the resource id; getTitleRes behaves
        // the same way.
        int result = 0;
        switch (position) {
            case 0:
                result = R.drawable.alliance_msg;
                break;
            case 1:
                result = R.drawable.military_msg;
                break;
            case 2:
                result = R.drawable.system_msg;
                break;
            case 3:
                result = R.drawable.personal_msg;
                break;
            case 4:
                result = R.drawable.alliance_msg;
                break;
        }
        return result;
    }

    private int getTitleRes(int position) {
        int result = 0;
        switch (position) {
            case 0:
                result = R.string.alliance;
                break;
            case 1:
                result = R.string.military;
                break;
            case 2:
                result = R.string.system_message;
                break;
            case 3:
                result = R.string.messages_personal;
                break;
            case 4:
                result = R.string.chat;
                break;
        }
        return result;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.messages);
    }

    @Override
    public void onResult(boolean aSuccess, Bundle callersLabel) {
        // A result from another screen reloads the unread counts with the fragment's own
        // arguments.
        controller.loadUnreadMessages(getArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stop() in onStop, so the connection follows the fragment's start/stop cycle.
        chatManager.connect();
    }

    @Override
    public void onStop() {
        chatManager.stop();
        super.onStop();
    }

    @Override
    public void onPause() {
        // The listener is detached before the base pause runs.
        chatManager.removeListener();
        super.onPause();
    }

    @Override
    public void onCountChanged(int unseenContactsCount) {
        // An unchanged count causes no redraw. refreshContent is also skipped while the model is
        // null, since loadItems reads from it.
        if (chatUnreadCount != unseenContactsCount) {
            chatUnreadCount = unseenContactsCount;
            if (model != null) {
                refreshContent();
            }
        }
    }
}
