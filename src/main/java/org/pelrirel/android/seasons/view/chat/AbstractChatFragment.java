/*
 * Base fragment for a shared chat list backed by a MessageDatabaseHelper. refreshContent drives
 * loading. The first call after setupViews, once a model exists, reads the user's chat values from
 * the model and only then connects the database. After that, onMessageUpdate stores each new
 * message list and calls refreshContent again, so the rows reload through loadItems and bindItem.
 * Tapping another non-admin user's message fetches that profile on a background AsyncTask and
 * opens a player options dialog with conversation, profile, reply and report actions. onResume and
 * onPause reattach or detach the listener and connect or stop the database, and subclasses supply
 * the database path.
 */
package org.pelrirel.android.seasons.view.chat;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import org.pelrirel.android.seasons.request.RequestTracker;
import org.pelrirel.android.seasons.actions.ChatActions;
import org.pelrirel.android.seasons.custom.widget.BitmapImageView;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.BaseDialog.DialogType;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.ChatAvatars;
import org.pelrirel.android.seasons.view.TabListFragment;
import org.pelrirel.android.seasons.view.chat.firebase.Message;
import org.pelrirel.android.seasons.view.chat.firebase.MessageDatabaseHelper;
import org.pelrirel.android.seasons.view.chat.firebase.filter.ProfanityFilter;
import org.pelrirel.api.seasons.model.FirebaseChatResponse;
import org.pelrirel.api.seasons.model.FirebaseProfileResponse;

public abstract class AbstractChatFragment extends TabListFragment<FirebaseChatResponse, ChatActions, Object> implements MessageDatabaseHelper.IMessageUpdateListener {

    /**
     * Obtained in setupViews through ProfanityFilter.getInstance; sendMessage passes the trimmed
     * text through its censor before sending.
     */
    private ProfanityFilter messageCipher;
    /**
     * Stays null until connectMessageDatabase finds a non-empty path; every use in this class
     * except setDatabasePath checks for null first.
     */
    protected MessageDatabaseHelper messageDatabase;
    /**
     * The latest list delivered by onMessageUpdate, null before the first update; toMessageArray
     * turns a null or empty list into a null item array.
     */
    private List<Message> messages;
    /**
     * chatId, chatKey and userName are filled by readChatData and passed to the database on send;
     * userName also decides which messages count as the user's own.
     */
    private String chatId;
    private String chatKey;
    private String userName;
    protected EditText messageInput;
    protected View sendButton;
    /**
     * Set in setupViews so that the next refreshContent with a model does the one-time chat setup
     * instead of a normal reload.
     */
    private boolean loadPending;


    @Override
    protected void bindItem(View view, int position, Object item) {
        // loadItems only ever supplies Message objects, so this cast holds for every bound row.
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
    protected void setupViews(View view) {
        super.setupViews(view);
        // Each setupViews call re-arms the one-time setup in refreshContent, so a recreated view
        // reads the chat data and connects again.
        loadPending = true;
        setupListView();
        adjustFooterLayout();

        // The holder clips its children to its bounds and padding, while adjustFooterLayout lets
        // the footer's own content draw outside the footer.
        final RelativeLayout listViewHolder = (RelativeLayout) view.findViewById(R.id.listView_holder);
        listViewHolder.setClipChildren(true);
        listViewHolder.setClipToPadding(true);
        setupInput(view);
        messageCipher = ProfanityFilter.getInstance(getContext());

        setEmptyText(getString(R.string.no_messages));
    }

    private void setupInput(View view) {
        this.messageInput = (EditText) view.findViewById(R.id.send_message_edit_text);
        // Caps the input at 150 characters; Android applies input filters to text set through
        // setText as well as to typed text.
        messageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
        messageInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            protected void onTextUpdated(CharSequence charSequence) {
                messageInput.setText(charSequence);
                messageInput.setSelection(charSequence.length());
            }
        });

        this.sendButton = view.findViewById(R.id.send_btn);
        // The fragment itself handles the click, and onClick sends only when the clicked view's id
        // is send_btn.
        sendButton.setOnClickListener(this);
    }

    /**
     * Does nothing when getDatabasePath gives null or empty, leaving messageDatabase null so
     * sending, resume and pause skip database work. The listener is attached before connect so
     * that updates from the new connection reach onMessageUpdate.
     */
    protected void connectMessageDatabase() {
        String path = getDatabasePath();
        if (path != null && !path.isEmpty()) {
            this.messageDatabase = new MessageDatabaseHelper(path);
            messageDatabase.setUpdateListener(this);
            messageDatabase.connect();
        }
    }

    /**
     * Requires connectMessageDatabase to have created messageDatabase; with a null or empty path
     * this call throws. The listener is set again after the path changes.
     */
    protected void setDatabasePath(String path) {
        messageDatabase.changeDatabasePath(path);
        messageDatabase.setUpdateListener(this);
    }


    /**
     * Read when the first refreshContent with a model runs, so an implementation may use model,
     * which is non-null at that point; null or empty means no database.
     */
    protected abstract String getDatabasePath();

    /**
     * Fixes the footer height to the dp55 dimension and turns off the footer's clipping so its
     * children may draw beyond its bounds.
     */
    private void adjustFooterLayout() {
        ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp55);
        footerView.setLayoutParams(layoutParams);
        footerView.setClipToPadding(false);
        footerView.setClipChildren(false);
    }

    private void setupListView() {
        ListView chatList = (ListView) containerView;
        // Starts the list at the bottom and keeps scrolling to the newest item as items arrive,
        // until the scroll listener below switches this off.
        chatList.setStackFromBottom(true);
        chatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        chatList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Auto-scroll to new messages only while the end of the list is visible.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with 20 items, first visible 5 and 10 visible, 15 < 20, so the user has
                // scrolled up and new messages do not pull the list down; with first visible 10
                // the sum reaches 20 and auto-scroll resumes.
                if (firstVisibleItem + visibleItemCount < totalItemCount) {
                    view.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
                } else {
                    view.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                }
            }
        });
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
    protected void refreshContent() {

        // Three cases. The first load with a model does setup; otherwise an is_success argument
        // shows the report-sent toast and is removed so it shows only once; otherwise the base
        // class reloads the items. The toast case skips the reload for that call.
        if (loadPending && model != null) {
            // Cleared before setup so that later refreshes, including those from onMessageUpdate,
            // go to the other branches.
            loadPending = false;
            readChatData();
            // Must follow readChatData, because sending and own-message checks rely on userName,
            // chatId and chatKey.
            connectMessageDatabase();
        } else {
            Bundle arguments = getArguments();
            if (arguments != null && arguments.containsKey("is_success")) {
                arguments.remove("is_success");
                showToast(R.string.player_report_sent);

            } else {
                super.refreshContent();
            }
        }
    }

    /**
     * Copies three account chat values from the model into chatId, chatKey and userName; model
     * must be non-null, which refreshContent ensures before calling this.
     */
    protected void readChatData() {
        chatId = model.getAccountChatImage();
        chatKey = model.getAccountChatFrame();
        userName = model.getAccountChatName();
    }

    /**
     * Copies the list into a new array in the same order and returns null, not an empty array,
     * when there are no messages.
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
        // The name colour depends on two things: whether the sender is an admin, and whether the
        // sender's name equals the current userName.
        int nameColor = ChatAvatars.getChatNameColor(messageData.isAdmin(), isOwnUser(messageData.getName()));
        sender.setTextColor(getResources().getColor(nameColor));
        ((TextView) messageView.findViewById(R.id.message)).setText(messageData.getMsg());
        ((TextView) messageView.findViewById(R.id.time)).setText(ChatAvatars.formatChatTime(messageData.getTs()));
        // Avatar bitmaps need the fragment's Context, so they are set only while the fragment is
        // attached. A row bound while detached keeps whatever images its view already had.
        if (isAdded()) {
            BitmapImageView avatarImage = (BitmapImageView) messageView.findViewById(R.id.image);
            avatarImage.setBackgroundBitmap(getAvatarBitmap(messageData));
            avatarImage.setForegroundBitmap(getFrameBitmap(messageData.getFrame()));
        }
    }

    private Bitmap getFrameBitmap(String keyFrame) {
        return ChatAvatars.getLargeAvatar(getContext(), keyFrame);
    }

    /**
     * Admins always get the admin avatar. Other users get the WebP avatar named by the message's
     * image, with the default avatar used when that lookup gives null.
     */
    private Bitmap getAvatarBitmap(Message currentMessage) {
        Bitmap rawImage;
        if (currentMessage.isAdmin()) {
            rawImage = ChatAvatars.getAdminAvatar(getContext());
        } else {
            rawImage = ChatAvatars.getLargeWebpAvatar(getContext(), currentMessage.getImage());
            if (rawImage == null) {
                rawImage = ChatAvatars.getDefaultAvatar(getContext());
            }
        }
        return rawImage;
    }

    public ChatActions createChatController() {
        return new ChatActions();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Only messages from non-admin users other than the current one open a profile. Input is
     * disabled while the request runs. It is re-enabled only if the profile is null or the
     * fragment is detached; on success the dialog opens with input still disabled.
     */
    public void onMessageClicked(View messageView, int position, Message messageData) {
        if (!messageData.isAdmin() && !isOwnUser(messageData.getName())) {
            disableInput();
            ProfileTask profileTask = new ProfileTask();
            profileTask.setCallback(new ProfileCallback() {
                @Override
                public void onProfileReceived(FirebaseProfileResponse response) {
                    if (response == null || !isAdded()) {
                        enableInput();
                    } else {
                        showProfileDialog(response);
                    }
                }
            });
            // Runs the fetch off the main thread; AsyncTask delivers the result to the callback on
            // the main thread through onPostExecute.
            profileTask.execute(messageData.getAccKey());
        }
    }

    /**
     * Own messages are recognised by display name, not by account key; a null name throws
     * NullPointerException here.
     */
    private boolean isOwnUser(String name) {
        return name.equals(userName);
    }

    /**
     * The values are copied into final locals so the dialog's button listener can still use them
     * after this method returns.
     */
    private void showProfileDialog(FirebaseProfileResponse model) {
        final String accountKey = model.getAccountKeyString();
        final String name = model.getAccountName();
        final String image = model.getAccountImage();
        final String frame = model.getAccountFrameImage();
        final String allianceName = model.getAllianceName();
        final boolean reported = model.getReported();
        PlayerOptionsDialog.newInstance(getString(R.string.military_building_info_tab_title), name, image, frame,
                allianceName, reported, new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle data, int action) {
                        switch (action) {
                            case R.id.send_message_btn:
                                controller.loadConversation(accountKey);
                                break;
                            case R.id.profile_btn:
                                controller.loadAllianceMember(accountKey);
                                break;
                            // Reply fills the input with the player's name plus ": " and puts the
                            // cursor at the end, so the user types straight after the prefix.
                            case R.id.reply_btn:
                                String userName = name + ": ";
                                messageInput.setText(userName);
                                messageInput.setSelection(userName.length());
                                break;
                            case R.id.report_player:
                                // Uses the reported flag as it was when the profile was fetched,
                                // not a fresh value.
                                if (reported) {
                                    showToast(R.string.player_is_already_reported);
                                } else {
                                    showReportDialog(model);
                                }
                                break;
                        }
                    }
                }).show(getFragmentManager(), PlayerOptionsDialog.TAG);
    }

    /**
     * Asks for confirmation first. Only the positive button acts: it disables input and hands the
     * account key, the fragment's own model and its arguments to the controller.
     */
    private void showReportDialog(FirebaseProfileResponse profile) {
        final String id = profile.getAccountKeyString();
        String title = getString(R.string.cancel_build_dialog_title);
        String message = getString(R.string.report_player_confirmation);
        CommonDialog.newInstance(DialogType.SIMPLE_CONFIRMATION_DIALOG, title, message, getString(R.string.yes),
                null, getString(R.string.no), new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle data, int action) {
                        if (action == Dialog.BUTTON_POSITIVE) {
                            disableInput();
                            controller.markChatSuccess(id, model, getArguments());
                        }
                    }
                }).show(getFragmentManager(), "confirm_dialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        // messageDatabase exists only after the first load, so a resume before that does nothing
        // here; otherwise this reattaches the listener that onPause removed.
        if (messageDatabase != null) {
            messageDatabase.setUpdateListener(this);
            messageDatabase.connect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (messageDatabase != null) {
            // The listener is removed before stopping, so no update reaches the fragment while it
            // is paused.
            messageDatabase.setUpdateListener(null);
            messageDatabase.stop();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The base onClick runs first for every click; after a send, input is re-enabled.
        if (view.getId() == R.id.send_btn) {
            sendMessage();
            enableInput();
        }
    }

    protected void sendMessage() {
        // Empty or whitespace-only input sends nothing, but the box is still cleared and the
        // tutorial dismissed.
        String message = this.messageInput.getText().toString().trim();
        if (!message.isEmpty() && messageDatabase != null) {
            // The text is censored after trimming and sent with the chat values that readChatData
            // stored.
            message = messageCipher.censor(message);
            messageDatabase.sendMessage(chatId, chatKey, message, userName);
        }
        this.messageInput.setText("");
        dismissTutorial();
    }

    protected List<Message> getMessages() {
        return messages;
    }

    @Override
    public void onMessageUpdate(List<Message> messageList) {
        // The delivered list object is kept as it is, and refreshContent then rebuilds the rows
        // from it.
        this.messages = messageList;
        refreshContent();
    }

    /**
     * Empties the held list in place and refreshes; a null or already empty list skips the
     * refresh.
     */
    protected void clearMessages() {
        if (messages != null && !messages.isEmpty()) {
            messages.clear();
            refreshContent();
        }
    }

    @Override
    public boolean isSubviewOpen() {
        return true;
    }

    /**
     * Lets ProfileTask hand the fetched profile back to the fragment; the value is null when the
     * fetch gave nothing.
     */
    private interface ProfileCallback {
        void onProfileReceived(FirebaseProfileResponse response);
    }

    /**
     * Static, so the task holds no implicit reference to the fragment and reaches it only through
     * the callback it is given.
     */
    private static class ProfileTask extends AsyncTask<String, Void, FirebaseProfileResponse> {

        private ProfileCallback callback;

        @Override
        protected FirebaseProfileResponse doInBackground(String... params) {
            return fetchProfile(params);
        }

        /**
         * Uses the session's account id as the requester and params[0] as the profile to open. It
         * returns null when there are no parameters or the request throws IOException, and the
         * callback treats null as no profile.
         */
        protected FirebaseProfileResponse fetchProfile(String... params) {
            FirebaseProfileResponse response = null;
            if (params.length > 0) {
                String userId = AccountSession.getAccountId();
                String profileId = params[0];
                try {
                    response = SeasonsApi.getApiEndpoint().getMessage().OpenProfile(userId, profileId).execute();
                    RequestTracker.logResponseWithFlag(response, false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(FirebaseProfileResponse result) {
            deliverProfile(result);
        }

        protected void deliverProfile(FirebaseProfileResponse response) {
            if (callback != null) {
                callback.onProfileReceived(response);
            }
        }

        void setCallback(ProfileCallback callback) {
            this.callback = callback;
        }
    }
}
