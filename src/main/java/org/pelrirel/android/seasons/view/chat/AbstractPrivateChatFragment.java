/*
 * Base fragment for a one-to-one chat, with a header switch that mutes the contact. The first
 * refreshContent with a model creates and connects the message database. It then lets the subclass
 * fill the chat fields through loadChatData, sets the title and connects the contact database.
 * After that, onMessageUpdate stores new messages and refreshes the list, and each refresh with a
 * database marks the conversation seen. Sending is refused while the switch is on or after
 * onContactRemoved reported true. A sent message also updates both sides' conversation timestamps.
 * Mute results arrive as a chat_muted argument, which showMuteResult turns into a toast and a
 * switch state.
 */
package org.pelrirel.android.seasons.view.chat;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.api.client.json.GenericJson;

import java.util.List;

import org.pelrirel.android.seasons.actions.ChatActions;
import org.pelrirel.android.seasons.custom.widget.BitmapImageView;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.ChatAvatars;
import org.pelrirel.android.seasons.view.BaseListView;
import org.pelrirel.android.seasons.view.chat.firebase.ContactDatabaseHelper;
import org.pelrirel.android.seasons.view.chat.firebase.Message;
import org.pelrirel.android.seasons.view.chat.firebase.MessageDatabaseHelper;
import org.pelrirel.android.seasons.view.chat.firebase.filter.ProfanityFilter;

public abstract class AbstractPrivateChatFragment<M extends GenericJson> extends BaseListView<M, ChatActions, Object> implements
        SEASwitch.SwitchListener, ContactDatabaseHelper.OnContactRemovedListener, MessageDatabaseHelper.IMessageUpdateListener {

    /**
     * Created on the first load, and only when getDatabasePath gives a non-empty path.
     */
    private MessageDatabaseHelper messageDatabase;
    private ContactDatabaseHelper contactDatabase;
    private List<Message> messages;
    private EditText messageInput;
    private ProfanityFilter cipher;
    private boolean loadPending;
    /**
     * The last value from onContactRemoved; while it is true, the send button and the switch only
     * show the ignored toast.
     */
    private boolean contactIgnored;
    /**
     * The own values serve rows whose name equals userName and the other values serve all
     * remaining rows; they are protected, and this class only reads them.
     */
    protected String otherFrame;
    protected String otherAvatar;

    protected String ownFrame;
    protected String ownAvatar;
    protected SEASwitch ignoreSwitch;

    /**
     * chatId is first set to the session account id in setupViews. chatKey, contactId and userName
     * are left to subclasses, and chatKey becomes the title.
     */
    protected String chatId;
    protected String chatKey;
    protected String contactId;
    protected String userName;
    /**
     * The mute state last confirmed through setIgnoreState. onSwitched compares the switch against
     * it to skip taps that change nothing and to revert refused changes.
     */
    private boolean ignored;


    @Override
    protected void bindItem(View view, int position, Object item) {
        bindMessageView(view, position, (Message) item);
    }

    @Override
    public ChatActions createController() {
        return createChatController();
    }

    @Override
    protected Object[] loadItems() {
        return toMessageArray();
    }

    @Override
    public void onItemClick(View view, int i, Object object) {
        onMessageClicked(view, i, (Message) object);
    }

    @Override
    protected void initControllers() {
        super.initControllers();
        // Arms the one-time setup that the next refreshContent with a model performs.
        loadPending = true;
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        setupListView();
        setupFooter();
        // The own account id, used with contactId for seen status and conversation updates.
        chatId = AccountSession.getAccountId();
        setupInput(view);
        setupTitle(view);
        cipher = ProfanityFilter.getInstance(getContext());
        setEmptyText(getString(R.string.no_messages));
    }


    private void setupInput(View view) {
        messageInput = (EditText) view.findViewById(R.id.send_message_edit_text);
        messageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
        messageInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            protected void onTextUpdated(CharSequence charSequence) {
                messageInput.setText(charSequence);
                messageInput.setSelection(charSequence.length());
            }
        });

        Button sendButton = (Button) view.findViewById(R.id.send_btn);
        sendButton.setOnClickListener(this);
    }

    /**
     * Leaves messageDatabase null for a null or empty path.
     */
    private void setupMessageDatabase() {
        String path = getDatabasePath();
        if (path != null && !path.isEmpty()) {
            messageDatabase = new MessageDatabaseHelper(path);
        }
    }

    protected abstract String getDatabasePath();

    private void setupFooter() {
        ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp55);
        footerView.setLayoutParams(layoutParams);
    }

    private void setupListView() {
        ListView chatList = (ListView) containerView;
        chatList.setClipChildren(true);
        chatList.setClipToPadding(true);
        chatList.setStackFromBottom(true);
        chatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        chatList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Auto-scroll to new messages only while the end of the list is visible.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem + visibleItemCount < totalItemCount) {
                    view.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
                } else {
                    view.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                }
            }
        });
    }

    @Override
    protected void onHeaderCreated(View view) {
        ignoreSwitch = (SEASwitch) view.findViewById(R.id.ignore_switch);
        ignoreSwitch.setOnSwitchListener(this);
    }

    @Override
    protected void refreshContent() {
        showMuteResult();
        if (loadPending && model != null) {
            // The two following lines need messageDatabase, so getDatabasePath must give a
            // non-empty path by the time the first refresh with a model runs.
            setupMessageDatabase();
            messageDatabase.setUpdateListener(this);
            messageDatabase.connect();
            // Runs after the database connects but before setTitle and connectContactDatabase,
            // which read chatKey and contactId.
            loadChatData();
            setTitle(chatKey);
            connectContactDatabase();
            loadPending = false;
        } else {
            super.refreshContent();
        }
        // Once the database exists, each refresh marks the conversation between chatId and
        // contactId as seen, so messages that arrive while the screen is open are marked too.
        if (messageDatabase != null) {
            messageDatabase.updateSeenStatus(chatId, contactId);
        }
    }

    protected abstract void loadChatData();

    /**
     * Skipped while contactId is null, leaving contactDatabase null, so resume and pause ignore
     * it.
     */
    protected void connectContactDatabase() {
        if (this.contactId != null) {
            contactDatabase = new ContactDatabaseHelper(this.contactId);
            contactDatabase.connect();
        }
    }

    /**
     * Consumes a chat_muted argument once. Example: chat_muted=true shows pm_mute and sets the
     * confirmed state and the switch to on; the key is then removed, so the next refresh does
     * nothing here.
     */
    protected void showMuteResult() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("chat_muted")) {
            boolean IS_MUTED = arguments.getBoolean("chat_muted");
            arguments.remove("chat_muted");
            if (IS_MUTED) {
                showToast(R.string.pm_mute);
            } else {
                showToast(R.string.pm_unmute);
            }
            setIgnoreState(IS_MUTED);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.chat_list_item;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.chat_footer_layout;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.chat_private_header_layout;
    }

    /**
     * Drops the messages held for the list, so the next reload shows none.
     */
    protected void clearChatContent() {
        messages = null;
    }

    /**
     * Shows the text where the list shows its empty text.
     */
    protected void showInfoText(String text) {
        setEmptyText(text);
    }

    /**
     * Copies the list into a new array in order and returns null rather than an empty array when
     * there are no messages.
     */
    protected Message[] toMessageArray() {
        Message[] messageArray = null;
        if (messages != null && !messages.isEmpty()) {
            messageArray = new Message[messages.size()];
            for (int i = 0; i < messages.size(); i++) {
                messageArray[i] = messages.get(i);
            }
        }
        return messageArray;
    }


    protected void bindMessageView(View messageView, int position, final Message messageData) {
        TextView sender = (TextView) messageView.findViewById(R.id.sender);
        sender.setText(messageData.getName());
        int idColor = ChatAvatars.getChatNameColor(messageData.isAdmin(), isOwnUser(messageData.getName()));
        sender.setTextColor(resolveColor(idColor));
        ((TextView) messageView.findViewById(R.id.message)).setText(messageData.getMsg());
        ((TextView) messageView.findViewById(R.id.time)).setText(ChatAvatars.formatChatTime(messageData.getTs()));
        if (isAdded()) {
            BitmapImageView avatarImage = (BitmapImageView) messageView.findViewById(R.id.image);
            // The pictures follow the sender's name rather than fields of the message, so every
            // row from one side shows the same avatar and frame.
            avatarImage.setBackgroundBitmap(getAvatarBitmap(getAvatarPath(messageData.getName())));
            avatarImage.setForegroundBitmap(getFrameBitmap(getFramePath(messageData.getName())));
        }
    }

    private Bitmap getFrameBitmap(String keyFrame) {
        return ChatAvatars.getLargeAvatar(getContext(), keyFrame);
    }

    /**
     * Uses the default avatar when the named WebP avatar gives null.
     */
    private Bitmap getAvatarBitmap(String path) {
        Bitmap rawImage = ChatAvatars.getLargeWebpAvatar(getContext(), path);
        if (rawImage == null) {
            rawImage = ChatAvatars.getDefaultAvatar(getContext());
        }
        return rawImage;
    }


    private String getAvatarPath(final String accountKey) {
        if (isOwnUser(accountKey)) {
            return ownAvatar;
        } else {
            return otherAvatar;
        }
    }

    private String getFramePath(final String accountKey) {
        if (isOwnUser(accountKey)) {
            return ownFrame;
        } else {
            return otherFrame;
        }
    }


    /**
     * Unlike the group chat, userName is the receiver here, so a null name returns false while a
     * null userName throws.
     */
    private boolean isOwnUser(String name) {
        return userName.equals(name);
    }

    public ChatActions createChatController() {
        return new ChatActions();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.chat);
    }

    /**
     * Message taps do nothing in this class.
     */
    public void onMessageClicked(View messageView, int position, Message messageData) {
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageDatabase != null) {
            messageDatabase.setUpdateListener(this);
            messageDatabase.connect();
        }
        if (contactDatabase != null) {
            contactDatabase.setOnContactRemovedListener(this);
            contactDatabase.connect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (messageDatabase != null) {
            messageDatabase.setUpdateListener(null);
            messageDatabase.stop();
        }
        if (contactDatabase != null) {
            contactDatabase.setOnContactRemovedListener(null);
            contactDatabase.stop();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Input is re-enabled on every click, before the send checks run.
        enableInput();
        if (view.getId() == R.id.send_btn) {
            // The switch's current position is checked, not the confirmed state, so a switch that
            // is on blocks sending even before a mute result arrives.
            if (ignoreSwitch.getIsSwitchedOn()) {
                showToast(R.string.pm_mute);

            } else if (contactIgnored) {
                showToast(R.string.ignored_in_chat_message);
            } else {
                sendMessage();
            }
        }
    }

    /**
     * Empty text sends nothing. Otherwise the censored text goes out with null chat values, and
     * updateConversation runs, though it does its own checks.
     */
    private void sendMessage() {
        String message = messageInput.getText().toString().trim();
        if (!message.isEmpty()) {
            if (messageDatabase != null) {
                message = cipher.censor(message);
                messageDatabase.sendMessage(null, null, message, userName);
            }
            updateConversation(message);
        }
        this.messageInput.setText("");
        dismissTutorial();
    }

    private void updateConversation(String message) {
        // Updates both sides' timestamps but only the contact's last message. Skipped unless the
        // database exists and both ids are known.
        if (messageDatabase != null && chatId != null && contactId != null) {
            messageDatabase.updateConversationTimeStamp(chatId, contactId);
            messageDatabase.updateConversationTimeStamp(contactId, chatId);
            messageDatabase.updateConversationLastMsg(contactId, chatId, message);
        }
    }

    @Override
    public void onContactRemoved(boolean exists) {
        // The value passed in is stored as the contact-ignored flag.
        contactIgnored = exists;
    }

    @Override
    public void onMessageUpdate(List<Message> messageList) {
        this.messages = messageList;
        refreshContent();
    }

    @Override
    public void onSwitched(boolean switchedOn, View view) {
        if (view.getId() == R.id.ignore_switch) {
            // Acts only when the new position differs from the confirmed state. If the contact has
            // ignored the user, the switch is put back. Otherwise input is disabled and a mute or
            // unmute request is sent with this class's canonical name.
            if (ignored != switchedOn) {
                if (contactIgnored) {
                    showToast(R.string.ignored_in_chat_message);
                    ignoreSwitch.setSwitchState(ignored);
                } else {
                    disableInput();
                    if (switchedOn) {
                        controller.muteChat(getClass().getCanonicalName(), contactId, model);
                    } else {
                        controller.unmuteChat(getClass().getCanonicalName(), contactId, model);
                    }
                }
            }
        }
    }

    /**
     * Records the confirmed state and moves the switch to match it. ignoreSwitch must exist, so
     * this works only after onHeaderCreated.
     */
    public void setIgnoreState(boolean ignored) {
        this.ignored = ignored;
        ignoreSwitch.setSwitchState(ignored);
    }
}
