/*
 * Lists alliance notification messages from an AllianceNotificationMessagesResponse model.
 * loadItems turns the model's list into an array, and BaseListView hands each entry back through
 * bindItem and onItemClick. Messages of type 1 are treated as pending alliance invitations: their
 * JSON body is rewritten into a localized invitation line, they get an arrow and a selector
 * background, and only they react to a click, through the MessageNavigationController that
 * createController builds.
 */
package org.pelrirel.android.seasons.view.messages;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.List;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.MessageNavigationController;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.BaseListView;
import org.pelrirel.api.seasons.model.AllianceNotificationMessagesResponse;
import org.pelrirel.api.seasons.model.Message;

public class AllianceMessageListFragment extends BaseListView {


    @Override
    protected void bindItem(View view, int position, Object item) {
        // The cast holds because loadItems supplies only Message objects.
        bindMessage(view, position, (Message) item);
    }

    @Override
    public RequestHost createController() {
        return createMessageNavigationController();
    }

    @Override
    protected Object[] loadItems() {
        return toMessageArray();
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        handleMessageClick(view, position, (Message) item);
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // The transparent list selector keeps rows without a pressed state; invitation rows get
        // one from their own background in bindMessage.
        setEmptyText(getString(R.string.no_messages));
        ((ListView) containerView).setSelector(android.R.color.transparent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.alliance);
    }

    public MessageNavigationController createMessageNavigationController() {
        return new MessageNavigationController();
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    public String getWinSoundPath() {
        return null;
    }

    public void handleMessageClick(View v, int position, Message item) {
        int type = item.getType();
        // Only type 1, the invitation type also tested in bindMessage, opens a message. Clicks on
        // any other type do nothing.
        boolean isUnread = type == 1;
        if (isUnread) {
            ((MessageNavigationController) controller).showMessage(item);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.alliance_message_item;
    }

    protected Message[] toMessageArray() {
        Message[] messages = null;
        // A null model or a null message list leaves the result null rather than an empty array.
        if (model != null) {
            List<Message> list = ((AllianceNotificationMessagesResponse) model).getMessages();
            if (list != null) {
                messages = new Message[list.size()];
                // The array is presized to the list, so toArray fills it in place and keeps the
                // list's order.
                list.toArray(messages);
            }
        }
        return messages;
    }

    protected void bindMessage(View view, int position, Message message) {
        // Message title.
        TextView messageType = (TextView) view.findViewById(R.id.message_type);
        messageType.setText(message.getSender());
        Typeface typeface = ImperiaSeasonsApp.getTrajanTypeface(getContext());
        messageType.setTypeface(typeface);
        // The sender line always uses the Trajan typeface at a fixed 12sp, whatever the layout
        // declares.
        messageType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // Message body.
        TextView messageDescription = (TextView) view.findViewById(R.id.message_description);
        // For invitations the body is JSON, not display text. It is replaced by the formatted
        // invitation string, which is empty when the JSON cannot be read.
        boolean pendingAllianceInvitation = (message.getType() == 1);
        messageDescription.setText(toSpanned(pendingAllianceInvitation ? getPendingInvitationText(message.getBody())
                : message.getBody()));
        ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
        arrow.setVisibility(pendingAllianceInvitation ? View.VISIBLE : View.GONE);
        TextView messageCount = (TextView) view.findViewById(R.id.message_count);
        // Binding marks the message read. The badge shows on the first bind, and later rebinds of
        // the same Message object hide it.
        if (!message.getIsRead()) {
            messageCount.setVisibility(View.VISIBLE);
            message.setIsRead(true);
        } else {
            messageCount.setVisibility(View.INVISIBLE);
        }

        // Message date.
        TextView date = (TextView) view.findViewById(R.id.date);
        date.setText(formatDate(message));

        // Only invitation rows get a pressable background, matching the click handling.
        view.setBackgroundResource(pendingAllianceInvitation ? R.drawable.selector_list_item
                : android.R.color.transparent);
    }

    private String getPendingInvitationText(String jsonBody) {
        Gson gson = new GsonBuilder().create();
        // A body that is not valid JSON makes Gson throw here, and an empty body gives a null
        // info: either way there is no invitation to show.
        AllianceMessageInfo info;
        try {
            info = gson.fromJson(jsonBody, AllianceMessageInfo.class);
        } catch (JsonParseException e) {
            return "";
        }
        if (info == null) {
            return "";
        }
        return getString(R.string.pending_alliance_invitation, info.getAllianceName());
    }

    @SuppressWarnings("deprecation")
    private Spanned toSpanned(String html) {
        // From API 24 (N) on, the flag overload is used, and FROM_HTML_MODE_LEGACY keeps the same
        // paragraph handling as the older single-argument call used below it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) :
                Html.fromHtml(html);
    }

    public String formatDate(Message message) {
        long sentBeforeMillis = message.getSentBeforeMillis();
        com.google.api.client.util.DateTime time = message.getTime();
        // The formatter receives both the relative offset and the absolute send time and chooses
        // how to render them.
        return TimeFormatter.formatMessageTime(getContext(), sentBeforeMillis, time);
    }
}
