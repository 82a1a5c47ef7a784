/*
 * Reads and writes the messages at one chat path as a FirebaseList of Message. The query keeps the
 * newest messages by timestamp, and each update passes the values to the IMessageUpdateListener.
 * sendMessage stores a new entry built by toMap under a key from getKey, and the update methods
 * set conversation fields under Account, the partner key and the conversation key.
 */
package org.pelrirel.android.seasons.view.chat.firebase;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrirel.android.seasons.util.AccountSession;

public class MessageDatabaseHelper extends FirebaseList<Message> {

    public interface IMessageUpdateListener {
        void onMessageUpdate(List<Message> messages);
    }

    private static final int DEFAULT_MESSAGE_LIMIT = 50;

    private static final String LAST_MSG = "lastMsg";
    private static final String SEEN = "seen";

    private static final String TIMESTAMP = "ts";

    private static final String MESSAGE = "msg";
    private static final String ACCOUNT_KEY = "accKey";
    private static final String IMAGE = "image";
    private static final String FRAME = "frame";
    private static final String SENDER = "name";

    private int mMessagesLimit;
    private IMessageUpdateListener mUpdateListener;

    public MessageDatabaseHelper(String path) {
        this(path, DEFAULT_MESSAGE_LIMIT);
    }

    public MessageDatabaseHelper(String path, int messagesLimit) {
        super(path);
        this.mMessagesLimit = messagesLimit;
    }

    @Override
    protected Query getQuery(DatabaseReference databaseRef) {
        // limitToLast keeps the newest mMessagesLimit entries, 50 by default, still delivered in
        // ascending ts order.
        return databaseRef.orderByChild(TIMESTAMP)
                .limitToLast(mMessagesLimit);
    }

    @Override
    protected Class<Message> getType() {
        return Message.class;
    }

    @Override
    protected void notifyListener(List<String> keys, List<Message> values) {
        if (mUpdateListener != null) {
            mUpdateListener.onMessageUpdate(values);
        }
    }

    public void sendMessage(String image, String frame, String message, String name) {
        // An empty message is skipped and nothing is written.
        if (!message.isEmpty()) {
            String key = getKey();
            Map<String, Object> messageData = new HashMap<>();
            // Wrapping the entry in a map keyed by the new key writes it as one child through
            // updateChildren.
            messageData.put(key, toMap(image, frame, message, name));
            updateChildren(messageData);
        }
    }

    private Map<String, Object> toMap(String image, String frame, String message, String name) {
        Map<String, Object> message1 = new HashMap<>();
        // Null fields are left out of the entry rather than stored as null.
        if (image != null) {
            message1.put(IMAGE, image);
        }
        if (frame != null) {
            message1.put(FRAME, frame);
        }
        if (message != null) {
            message1.put(MESSAGE, message);
        }
        if (name != null) {
            message1.put(SENDER, name);
        }
        message1.put(ACCOUNT_KEY, AccountSession.getAccountId());
        // The server replaces this placeholder with its own time in milliseconds, so ts does not
        // depend on the device clock.
        message1.put(TIMESTAMP, ServerValue.TIMESTAMP);
        return message1;
    }

    public void updateConversationLastMsg(String partnerKey, String key, String lastMsg) {
        // Sets lastMsg and clears seen in two separate updates on the entry reached by Account,
        // partnerKey and key.
        updateChildren(lastMsg, "Account", partnerKey, key, LAST_MSG);
        updateChildren(Boolean.FALSE, "Account", partnerKey, key, SEEN);
    }

    public void updateSeenStatus(String partnerKey, String key) {
        updateChildren(Boolean.TRUE, "Account", partnerKey, key, SEEN);
    }

    public void updateConversationTimeStamp(String partnerKey, String key) {
        updateChildren(ServerValue.TIMESTAMP, "Account", partnerKey, key, TIMESTAMP);
    }

    public void setUpdateListener(IMessageUpdateListener listener) {
        mUpdateListener = listener;
    }
}
